package com.raltalia.pay.moudle.activity.fenvetix;

import static com.raltalia.pay.TestScreens.finished;
import static com.raltalia.pay.TestScreens.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvetix.protocol.util.HexCodec;
import com.newland.mtype.Device;
import com.raltalia.pay.MainActivity;
import com.raltalia.pay.R;
import com.raltalia.pay.TestServer;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.common.view.dialog.bottom.SelectPosDialog;
import com.uart.jnilib.Uart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PosTest {
    private static final String PHONE = "13800138000";
    private static final String PAN = "6222021234567890123";
    private StandInServer server;
    /**
     * Server-side account of the logged-in user, read for its `UserID`.
     */
    private Map<String, Object> user;

    @Before
    public void setUp() {
        server = TestServer.start();
        user = TestServer.loggedIn(PHONE, "06");
        Uart.reset();
    }

    @After
    public void tearDown() {
        Device.unplug();
    }

    /**
     * Rewrites the saved user info with fixed values, so that only the POS flag passed in changes
     * between calls.
     */
    private void saveLklUse(String lklUse) {
        UserPrefs.getInstance().saveUserInfo(RuntimeEnvironment.getApplication(), (String) user.get("UserID"), "06",
                PHONE, "会员", "1", "", lklUse, "token");
    }

    /**
     * Builds the main screen, shows the POS dialog on it and clicks one of its items. It returns
     * the intent the click started, or null when the click started no screen.
     */
    private Intent choose(int item) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SelectPosDialog dialog = new SelectPosDialog(main, R.style.ActionSheetDialogStyle, null);
        dialog.show();
        dialog.findViewById(item).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void theDialogOpensThePaymentOnlyForAUserWithAPosAndTheApplicationForAnyone() {
        // Before any POS flag is saved, the payment item starts nothing and only shows a toast.
        assertNull(choose(R.id.lay_you));
        assertEquals("您暂无可用的POS机", ShadowToast.getTextOfLatestToast());
        assertEquals(ApplyPosActivity.class.getName(), choose(R.id.lay_wu).getComponent().getClassName());
        saveLklUse("1");
        // After the flag is saved as "1", the same item opens the payment screen.
        assertEquals(FenvetixActivity.class.getName(), choose(R.id.lay_you).getComponent().getClassName());
    }

    @Test
    public void aPosApplicationReachesTheServer() {
        ApplyPosActivity apply = Robolectric.buildActivity(ApplyPosActivity.class).setup().get();
        ((EditText) apply.findViewById(R.id.apply_name)).setText("张三");
        ((EditText) apply.findViewById(R.id.apply_phone)).setText("13900139000");
        ((EditText) apply.findViewById(R.id.apply_address)).setText("文三路1号");
        // The region is still unset here, so this submit must not reach the server.
        apply.findViewById(R.id.btn_apply).performClick();
        assertTrue(server.pos.applications.isEmpty());

        apply.findViewById(R.id.apply_region).performClick();
        // Picks the first province, city and area. The region view then shows the three names
        // joined by spaces, and the split recovers them for the field checks below.
        pick(0, 0, 0);
        String[] region = ((TextView) apply.findViewById(R.id.apply_region)).getText().toString().split(" ");
        apply.findViewById(R.id.btn_apply).performClick();
        // Waits for the screen to finish, so the posted application is on the server before it is
        // read.
        TestServer.waitFor(finished(apply));
        Map<String, String> sent = server.pos.applications.get(0);
        assertEquals(user.get("UserID"), sent.get("userID"));
        assertEquals("张三", sent.get("consigneeName"));
        assertEquals("13900139000", sent.get("consigneeTel"));
        assertEquals(region[0], sent.get("consigneeProvince"));
        assertEquals(region[1], sent.get("consigneeCity"));
        assertEquals(region[2], sent.get("consigneeArea"));
        assertEquals("文三路1号", sent.get("consigneeAdd"));
        assertEquals("申请已提交", ShadowToast.getTextOfLatestToast());
    }

    /** Pays the amount on the payment screen of a registered merchant; gives what the screen ends with. */
    private String pay(String amount) {
        // Registers the phone as a merchant with an account name before the payment screen opens.
        server.pos.merchants.put(PHONE, Collections.singletonMap("accountName", "张三"));
        FenvetixActivity screen = Robolectric.buildActivity(FenvetixActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.pos_amount)).setText(amount);
        final TextView status = (TextView) screen.findViewById(R.id.pos_status);
        final TextView button = (TextView) screen.findViewById(R.id.btn_pos_pay);
        button.performClick();
        // Polls until the pay button reports enabled again, which is taken as the end of the
        // payment; only then is the status read.
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return button.isEnabled();
            }
        });
        return status.getText().toString();
    }

    @Test
    public void aChipCardReadOnTheReaderWithItsPinPaysTheAmountEntered() {
        // The server accepts only this PIN for the PAN.
        server.pos.cardPins.put(PAN, "123456");
        Device device = Device.plug("FFFF9876543210E00001");
        // Inserts a chip card whose track-2 data starts with the PAN.
        device.insert(PAN + "=30122201234567", "001");
        device.enterPin("123456");

        // Order numbers on a fresh server begin at P00000001.
        assertEquals("支付成功：12.34 元，订单号 P00000001", pay("12.34"));
        Map<String, String> paid = server.pos.payments.get(0);
        assertEquals(PHONE, paid.get("account"));
        assertEquals("12.34", paid.get("amount"));
        assertEquals(PAN, paid.get("cardNo"));
        assertEquals("FFFF9876543210E00001", paid.get("ksn"));
        assertEquals("IC", paid.get("cardType"));
        // Under the EMV tag 9F02 (amount authorised), length 06, 12.34 becomes 1234 minor units,
        // padded to twelve digits: 000000001234.
        assertTrue(paid.get("iccData").endsWith("9F0206000000001234"));
    }

    @Test
    public void aWrongPinIsRefusedAndNothingIsPaid() {
        server.pos.cardPins.put(PAN, "123456");
        Device device = Device.plug("FFFF9876543210E00001");
        // Swipes the same PAN, then the reader supplies a PIN that differs from the one the server
        // holds.
        device.swipe("%B" + PAN + "^ZHANG/SAN^3012101?", PAN + "=30121011234567");
        device.enterPin("654321");

        // The refusal text becomes the screen's status, and no payment is recorded.
        assertEquals("密码错误", pay("50"));
        assertTrue(server.pos.payments.isEmpty());
    }

    @Test
    public void aSwipeOnTheBuiltInSwiperPaysWithItsTracksMaskedPanAndKsn() {
        String track1 = "B" + PAN + "^ZHANG/SAN^3012101";
        String track2 = PAN + "=30121011234567";
        // The swiper's reply, KSN and swipe are all queued before `pay` opens the screen.
        Uart.reply(new byte[]{(byte) 0x8F, 0x00, 0x02, 0x22, 0x00, (byte) 0xAF});
        Uart.inject("FFFF0123456789A00001");
        Uart.swipe(track1, track2, "", "ZHANG/SAN");

        assertEquals("支付成功：8.00 元，订单号 P00000001", pay("8.00"));
        Map<String, String> paid = server.pos.payments.get(0);
        assertEquals("8.00", paid.get("amount"));
        // The 19-digit PAN is masked to its first six and last four digits, with nine asterisks
        // between them (6 + 9 + 4 = 19).
        assertEquals("622202*********0123", paid.get("cardNo"));
        assertEquals("FFFF0123456789A00001", paid.get("ksn"));
        // The tracks are expected as the hex encoding of track 1 followed directly by track 2.
        assertEquals(HexCodec.encode((track1 + track2).getBytes()), paid.get("encTracks"));
        // The expiry is the four digits after "=" in track 2: "3012" from "=30121011234567".
        assertEquals("3012", paid.get("expiry"));
    }
}
