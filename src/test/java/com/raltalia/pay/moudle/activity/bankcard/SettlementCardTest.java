/*
 * Tests setting the account's settlement card on two screens. UpdateCreditActivity replaces an
 * existing card, and CardPerfectionActivity completes the step for a user in state 02, who must
 * reach 04. scanCard runs a scan with the given BankCardResult into the given image and number
 * views. The branch pickers and phone follow, and the results are read back from the user's map on
 * the server, including the uploaded photos through stored. Both tests end by waiting for the
 * screen to close.
 */
package com.raltalia.pay.moudle.activity.bankcard;

import static com.raltalia.pay.TestScreens.answer;
import static com.raltalia.pay.TestScreens.click;
import static com.raltalia.pay.TestScreens.finished;
import static com.raltalia.pay.TestScreens.next;
import static com.raltalia.pay.TestScreens.pick;
import static com.raltalia.pay.TestScreens.scanCard;
import static com.raltalia.pay.TestScreens.stateIs;
import static com.raltalia.pay.TestScreens.textIs;
import static com.raltalia.pay.TestScreens.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.raltalia.pay.MainActivity;
import com.raltalia.pay.R;
import com.raltalia.pay.TestServer;
import com.raltalia.pay.moudle.activity.user.RealNameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SettlementCardTest {

    /** The photo stored under the key that ends an image URL. */
    private static String stored(StandInServer server, Object url) {
        // The bytes are decoded with the platform's default charset, which is enough for the ASCII
        // text the tests upload as photos.
        return new String(server.uploads.files.get(TestServer.uploadKey(url)));
    }

    @Test
    public void aNewSettlementCardIsSavedOnTheServerAndTheScreenSaysSo() {
        final StandInServer server = TestServer.start();
        Map<String, Object> user = TestServer.loggedIn("13800138005", "06");
        // The account's existing card, which the update replaces.
        user.put("BankCard", "6222021234567890123");
        RealNameActivity menu = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        click(menu, R.id.menu_bankCard);
        // The menu entry only starts the update screen, so the test builds that screen directly.
        assertEquals(UpdateCreditActivity.class.getName(), next(menu));
        final UpdateCreditActivity screen = Robolectric.buildActivity(UpdateCreditActivity.class).setup().get();

        scanCard(server, screen, R.id.img_zhengmian, R.id.txt_bankCode, new BankCardResult("6217 0012 3456 7890 12",
                "中国建设银行", BankCardResult.BankCardType.Debit));
        click(screen, R.id.txt_open_card);
        // Picker indices, one per column; the branch name and region code asserted below follow
        // from them.
        pick(1, 0, 2);
        click(screen, R.id.txt_wangdian);
        pick(0);
        type(screen, R.id.txt_phone, "13900139005");
        click(screen, R.id.btn_next);

        TestServer.waitFor(finished(screen));
        assertEquals("银行卡信息已修改", ShadowToast.getTextOfLatestToast());
        // The server keeps the scanned number without spaces and a shorter bank name than the one
        // scanned, while the branch name carries the full one.
        assertEquals("621700123456789012", user.get("BankCard"));
        assertEquals("建设银行", user.get("bankName"));
        assertEquals("中国建设银行上海浦东分行", user.get("openBankName"));
        assertEquals("310000", user.get("openBankState"));
        assertEquals("http://img.example/bank/CCB.png", user.get("BankLogo"));
        assertEquals("13900139005", user.get("BankResTel"));
    }

    @Test
    public void theScannedCardAndTheHandHeldPhotoCompleteTheSettlementCardStep() throws InterruptedException {
        final StandInServer server = TestServer.start();
        final Map<String, Object> user = TestServer.loggedIn("13800138006", "02");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final CardPerfectionActivity screen = Robolectric.buildActivity(CardPerfectionActivity.class).setup().get();

        scanCard(server, screen, R.id.img_saomiao, R.id.txt_idBankNo, new BankCardResult("6222 0212 3456 7890 123",
                "中国工商银行", BankCardResult.BankCardType.Debit));
        Thread.sleep(1000); // the photos' keys are named by the second
        // Without the pause above, both uploads could share one key, and the hand-held photo would
        // replace the card's.
        CameraActivity.photo = "a hand-held photo".getBytes();
        click(screen, R.id.txt_shouchi);
        answer(screen);
        // The field's text changes once this upload has answered, so the later steps don't race
        // it.
        TestServer.waitFor(textIs(screen, R.id.txt_shouchi, "已上传"));
        click(screen, R.id.province);
        pick(0, 0, 0);
        click(screen, R.id.branchName);
        pick(0);
        type(screen, R.id.bankPhone, "13800138006");
        click(screen, R.id.btn_success);

        // Submitting moves the user's state on the server from 02 to 04.
        TestServer.waitFor(stateIs(user, "04"));
        assertEquals("6222021234567890123", user.get("BankCard"));
        assertEquals("102100000013", user.get("openBankCode"));
        // The hand-held photo's key can reach the user after the state change, so it gets its own
        // wait.
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return user.containsKey("HandBCardPic");
            }
        });
        assertEquals("a card", stored(server, user.get("BankCardPic")));
        assertEquals("a hand-held photo", stored(server, user.get("HandBCardPic")));
        TestServer.waitFor(finished(screen));
        assertEquals(MainActivity.class.getName(), next(screen));
    }
}
