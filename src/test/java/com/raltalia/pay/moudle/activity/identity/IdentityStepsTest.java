package com.raltalia.pay.moudle.activity.identity;

import static com.raltalia.pay.TestScreens.CARD_PHOTO;
import static com.raltalia.pay.TestScreens.answer;
import static com.raltalia.pay.TestScreens.click;
import static com.raltalia.pay.TestScreens.confirm;
import static com.raltalia.pay.TestScreens.finished;
import static com.raltalia.pay.TestScreens.follow;
import static com.raltalia.pay.TestScreens.logIn;
import static com.raltalia.pay.TestScreens.next;
import static com.raltalia.pay.TestScreens.pick;
import static com.raltalia.pay.TestScreens.scanCard;
import static com.raltalia.pay.TestScreens.snackbar;
import static com.raltalia.pay.TestScreens.stateIs;
import static com.raltalia.pay.TestScreens.text;
import static com.raltalia.pay.TestScreens.type;
import static com.raltalia.pay.TestScreens.waitForSnackbar;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.raltalia.pay.MainActivity;
import com.raltalia.pay.R;
import com.raltalia.pay.TestServer;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.common.util.encrypt.PasswordEncoder;
import com.raltalia.pay.moudle.activity.user.SetupActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;

import standin.StandInServer;
import standin.StandInServer.Reply;

@RunWith(RobolectricTestRunner.class)
public class IdentityStepsTest {
    /**
     * Bytes the stub camera returns for ID and hand-held shots; the uploads are compared against
     * them.
     */
    private static final byte[] PHOTO = "a photo".getBytes();
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        // Grants camera permission up front, so the steps can open the camera without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * State stored on the device; it is compared with the state the server holds.
     */
    private static String localState() {
        return UserPrefs.getInstance().getUserInfo(RuntimeEnvironment.getApplication()).getUserstate();
    }

    /**
     * The OCR result and the photo must be set before the click, because the click opens the
     * camera. `answer` then returns its result to the screen.
     */
    private static void scan(Activity screen, int side, IDCardResult card) {
        OCR.getInstance().handIn(card);
        CameraActivity.photo = PHOTO;
        click(screen, side);
        answer(screen);
    }

    /**
     * Fills every field of step one except the pay password: the front of the ID card, the back
     * with the issuing office, the first region and the address.
     */
    private IdentityOneActiviy stepOneScanned() {
        IdentityOneActiviy one = Robolectric.buildActivity(IdentityOneActiviy.class).setup().get();
        scan(one, R.id.idCardNo, new IDCardResult("张三", "男", "19900315", "110101199003151234", "北京市东城区景山街1号"));
        scan(one, R.id.qianfa, new IDCardResult("北京市公安局东城分局", "20150101", "20350101"));
        click(one, R.id.sanji);
        pick(0, 0, 0);
        type(one, R.id.address, "景山街1号");
        return one;
    }

    @Test
    public void stepOneWithTheScannedIdCardMovesTheUserToStateTwoAndOpensStepTwo() {
        Map<String, Object> user = TestServer.loggedIn("13800138001", "01");
        IdentityOneActiviy one = stepOneScanned();
        assertEquals("北京市公安局东城分局", text(one, R.id.qianfa));
        // Picking index 0 at each of the three levels gives this space-joined region.
        assertEquals("北京市 北京市 东城区", text(one, R.id.sanji));
        type(one, R.id.payPwd, "123456");
        click(one, R.id.btn_xiayibu);

        TestServer.waitFor(stateIs(user, "02"));
        assertEquals("张三", user.get("FullName"));
        assertEquals("110101199003151234", user.get("idCardNo"));
        // The scanned sex "男" is sent as "1".
        assertEquals("1", user.get("sex"));
        assertEquals("北京市公安局东城分局", user.get("issuing"));
        assertEquals("20150101", user.get("expiryStart"));
        assertEquals("20350101", user.get("expiryEnd"));
        // The local state and the next screen are checked only once the screen has finished.
        TestServer.waitFor(finished(one));
        assertEquals("02", localState());
        assertEquals(IdentityTwoActiviy.class.getName(), next(one));
    }

    @Test
    public void stepOneWithAnEmptyFieldShowsItsMessageAndSendsNothing() {
        Map<String, Object> user = TestServer.loggedIn("13800138002", "01");
        IdentityOneActiviy one = Robolectric.buildActivity(IdentityOneActiviy.class).setup().get();
        // Nothing has been scanned yet, so the first missing field stops the submit.
        click(one, R.id.btn_xiayibu);
        assertEquals("身份信息不完善", snackbar(one));

        one = stepOneScanned();
        click(one, R.id.btn_xiayibu);
        assertEquals("支付密码不能为空", snackbar(one));

        // the server's refusal is shown and the progress dialog closes
        server.route("rbac/editUserData", r -> Reply.fail("资料不完整"));
        one = stepOneScanned();
        type(one, R.id.payPwd, "123456");
        click(one, R.id.btn_xiayibu);
        assertEquals("资料不完整", waitForSnackbar(one));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // After the refusal, the account has no name and is still in state 01.
        assertNull(user.get("FullName"));
        assertEquals("01", user.get("Userstate"));
    }

    @Test
    public void stepTwoWithTheCardAndABranchMovesTheUserToStateFourAndOpensStepThree() {
        Map<String, Object> user = TestServer.loggedIn("13800138003", "02");
        IdentityTwoActiviy two = Robolectric.buildActivity(IdentityTwoActiviy.class).setup().get();
        // a photo the OCR can't read: the screen says so and lets the user scan again
        CameraActivity.photo = CARD_PHOTO;
        click(two, R.id.img_zhengmian);
        answer(two);
        assertEquals("获取银行卡信息失败，请重新扫描，错误码:216630", snackbar(two));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The card number comes back from the OCR with spaces; the server later holds it without
        // them.
        scanCard(server, two, R.id.img_zhengmian, R.id.txt_bankCode, new BankCardResult("6222 0212 3456 7890 123",
                "中国工商银行", BankCardResult.BankCardType.Debit));
        click(two, R.id.txt_open_card);
        pick(0, 0, 0);
        click(two, R.id.txt_wangdian);
        // Picks the second branch of the list.
        pick(1);
        type(two, R.id.txt_phone, "13800138003");
        click(two, R.id.btn_next);

        TestServer.waitFor(stateIs(user, "04"));
        assertEquals("6222021234567890123", user.get("BankCard"));
        // The stored bank name differs from the OCR's name, and the OCR's debit type is stored as
        // "借记卡".
        assertEquals("工商银行", user.get("bankName"));
        assertEquals("中国工商银行北京西单支行", user.get("openBankName"));
        assertEquals("102100000021", user.get("openBankCode"));
        assertEquals("110100", user.get("openBankCity"));
        assertEquals("借记卡", user.get("nature"));
        // Takes the first key the uploads map gives and checks that the stored card image URL and
        // bytes belong to it.
        String key = server.uploads.buckets.keySet().iterator().next();
        assertEquals("http://images.example/" + key, user.get("BankCardFace"));
        assertArrayEquals(CARD_PHOTO, server.uploads.files.get(key));
        TestServer.waitFor(finished(two));
        assertEquals("04", localState());
        assertEquals(IdentityThreeActiviy.class.getName(), next(two));
    }

    /** The first user's hand-held photo is not the next one's, once the first has logged out. */
    @Test
    public void stepThreeUploadsTheHandHeldPhotoAndSubmitsItThenOpensTheMainScreen() {
        // Starts in state 04, so step three is the screen to submit.
        Map<String, Object> user = TestServer.loggedIn("13800138004", "04");
        final IdentityThreeActiviy three = Robolectric.buildActivity(IdentityThreeActiviy.class).setup().get();
        click(three, R.id.btn_commit);
        assertEquals("请上传手持身份证照片", snackbar(three));

        CameraActivity.photo = PHOTO;
        click(three, R.id.img_fanian);
        answer(three);
        // Waits for the upload toast before submitting, so the photo URL exists when commit is
        // pressed.
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "上传成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        click(three, R.id.btn_commit);

        TestServer.waitFor(stateIs(user, "06"));
        String key = server.uploads.buckets.keySet().iterator().next();
        assertEquals("http://img.example/" + key, user.get("HandBCardPic"));
        assertArrayEquals(PHOTO, server.uploads.files.get(key));
        assertEquals("antslinepayimg", server.uploads.buckets.get(key));
        TestServer.waitFor(finished(three));
        assertEquals("06", localState());
        assertEquals(MainActivity.class.getName(), next(three));

        // Logs the first user out through the settings screen and its confirm dialog.
        SetupActivity settings = Robolectric.buildActivity(SetupActivity.class).setup().get();
        click(settings, R.id.login_out);
        confirm("退出登录");
        TestServer.waitFor(finished(settings));
        // A second account in state 04, logged in through the login screen, lands on step three.
        Map<String, Object> second = server.accounts.add("13800138005", PasswordEncoder.encode("secret1"), null, null);
        second.put("Userstate", "04");
        IdentityThreeActiviy next = follow(logIn("13800138005", "secret1"), IdentityThreeActiviy.class);
        click(next, R.id.btn_commit);
        // Committing at once must ask for a photo, because the first user's photo must not carry
        // over.
        assertEquals("请上传手持身份证照片", snackbar(next));
        TestServer.waitFor(stateIs(second, "04")); // a moment in which a request sent would arrive
        assertEquals("04", second.get("Userstate"));
        // The second account keeps state 04 and has no photo.
        assertNull(second.get("HandBCardPic"));
    }
}
