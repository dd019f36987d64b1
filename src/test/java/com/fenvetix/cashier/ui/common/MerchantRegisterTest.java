/*
 * Drives merchant registration against the app's test server. setUp stores a logged-in user with a
 * full name, an ID card number, a face stored for that card and one unbound F code. Each test
 * reaches MerchantRegisterActivity from the payment screen of this unregistered merchant. Helpers
 * find views by resource name, wait for dialogs, fill the bank and region fields, and run the
 * liveness screen and hand its result back. The tests check the face status and the merchant
 * record on the server, the refusal of wrong F codes, and the input rules of the account fields.
 */
package com.fenvetix.cashier.ui.common;

import static com.raltalia.pay.TestScreens.finished;
import static com.raltalia.pay.TestScreens.follow;
import static com.raltalia.pay.TestScreens.textIs;
import static com.raltalia.pay.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.face.livenessdetectorsdk.livenessdetector.LivenessDetector;
import com.cytalin.liveness.sample.liveness.SampleLivenessActivity;
import com.cytalin.liveness.sample.util.UrlUtils;
import com.fenvetix.cashier.ui.custom.CustomDialog;
import com.raltalia.pay.R;
import com.raltalia.pay.TestServer;
import com.raltalia.pay.moudle.activity.fenvetix.FenvetixActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MerchantRegisterTest {
    private static final String PHONE = "13800138000";
    private static final String ID_CARD = "330106199001011234";
    private static final byte[] FACE = {1, 2, 3, 4};
    private StandInServer server;
    private MerchantRegisterActivity screen;

    @Before
    public void setUp() {
        server = TestServer.start();
        // Fields put into this map after login still reach the screen: the first test reads the
        // full name back from edit_bank_account_name.
        Map<String, Object> user = TestServer.loggedIn(PHONE, "06");
        user.put("FullName", "张三");
        user.put("idCardNo", ID_CARD);
        // A liveness check is compared with this face: frames equal to FACE pass, and any other
        // frames fail.
        server.faceService.faces.put(ID_CARD, FACE);
        // A null value marks FENV01 as not yet bound; a successful registration binds it to the
        // phone.
        server.pos.fCodes.put("FENV01", null);
    }

    /** The payment screen of a merchant not registered yet sends them to the registration. */
    private void openFromPayment() {
        // Paying an amount as an unregistered merchant makes the payment screen show its
        // registration notice and open MerchantRegisterActivity, which follow then starts with the
        // intent it was given.
        Activity payment = Robolectric.buildActivity(FenvetixActivity.class).setup().get();
        ((EditText) payment.findViewById(R.id.pos_amount)).setText("10");
        payment.findViewById(R.id.btn_pos_pay).performClick();
        waitFor(textIs(payment, R.id.pos_status, "请先完成商户注册"));
        screen = follow(payment, MerchantRegisterActivity.class);
    }

    /**
     * Resolves a view by its resource name through the screen's getId; the unchecked cast takes
     * whatever view type the caller assigns the result to.
     */
    private <T extends android.view.View> T view(String id) {
        return (T) screen.findViewById(screen.getId(id));
    }

    /**
     * Polls until the latest dialog is both of the given class and showing, so a dialog left over
     * from an earlier step does not count.
     */
    private Dialog waitForDialog(final Class<?> type) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Takes the first bank in the bank list and accepts the region dialog's initial choice with
     * its positive button; the final idle lets the chosen values reach their views.
     */
    private void fillAccount() {
        view("edit_open_bank").performClick();
        CustomDialog banks = (CustomDialog) waitForDialog(CustomDialog.class);
        findList(banks.getWindow().getDecorView()).performItemClick(null, 0, 0);
        ((EditText) view("edit_bank_account_no")).setText("6222021234567890123");
        view("userAddress_province").performClick();
        ((AlertDialog) waitForDialog(MerchantRegisterActivity.SpinnerDialog.class)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth-first and returns the first ListView in child order, or null when the tree
     * has none.
     */
    private static ListView findList(android.view.View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Clicks submit, then polls until the button is enabled; the F-code test reads the toast only
     * after this returns.
     */
    private void submit() {
        view("btn_submit").performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view("btn_submit").isEnabled();
            }
        });
    }

    @Test
    public void anUnregisteredMerchantPassesTheFaceCheckAndRegistersWithAValidFCode() {
        openFromPayment();
        waitFor(textIs(screen, screen.getId("btn_face_check"), "去认证"));
        assertEquals("张三", ((TextView) view("edit_bank_account_name")).getText().toString());

        // the liveness check hands its result back
        screen.onActivityResult(MerchantRegisterActivity.FACE_REQUEST, Activity.RESULT_OK,
                new Intent().putExtra("RESULT", "{\"retCode\":\"000000\"}"));
        waitFor(textIs(screen, screen.getId("btn_face_check"), "已认证"));
        // The server records a passed face check for the phone as "1"; a failed one leaves "0".
        assertEquals("1", server.pos.faces.get(PHONE));

        fillAccount();
        assertEquals("中国工商银行", ((TextView) view("edit_open_bank")).getText().toString());
        assertEquals("浙江省 杭州市 西湖区", ((TextView) view("userAddress_province")).getText().toString());
        ((EditText) view("edit_f_code")).setText("fenv01");
        view("btn_submit").performClick();
        waitFor(finished(screen));

        Map<String, String> merchant = server.pos.merchants.get(PHONE);
        // Account type "0" is the default, since this test never opens the account type list.
        assertEquals("0", merchant.get("accountType"));
        assertEquals("张三", merchant.get("accountName"));
        assertEquals("6222021234567890123", merchant.get("accountNo"));
        assertEquals("ICBC", merchant.get("bankCode"));
        assertEquals("330106", merchant.get("districtCode"));
        assertEquals("FENV01", merchant.get("fCode"));
        assertEquals(PHONE, server.pos.fCodes.get("FENV01"));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
    }

    /** Taps 去认证 with these frames before the camera and hands the liveness screen's result back. */
    private JSONObject faceCheck(byte[] frames) throws JSONException {
        // Sets the frames the liveness detector will see; null gives it no face at all.
        LivenessDetector.frames = frames;
        view("btn_face_check").performClick();
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MerchantRegisterActivity.FACE_REQUEST, started.requestCode);
        Activity check = Robolectric.buildActivity(SampleLivenessActivity.class, started.intent).setup().get();
        waitFor(finished(check));
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
        // The liveness screen returns RESULT_OK even when the check fails; the outcome travels as
        // retCode inside the RESULT JSON.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(check).getResultIntent());
        return new JSONObject(shadowOf(check).getResultIntent().getStringExtra("RESULT"));
    }

    @Test
    public void aLivenessCheckThatMatchesTheStoredFacePassesTheFaceAuthentication() throws JSONException {
        openFromPayment();
        waitFor(textIs(screen, screen.getId("btn_face_check"), "去认证"));
        JSONObject result = faceCheck(FACE.clone());
        assertEquals("000000", result.getString("retCode"));
        // a caller that names no debug flag gets the face service over HTTPS
        assertTrue(UrlUtils.VALIDATE_FACE.startsWith("https:"));
        assertEquals(ID_CARD, result.getJSONObject("retData").getString("idCardCode"));
        waitFor(textIs(screen, screen.getId("btn_face_check"), "已认证"));
        assertEquals("1", server.pos.faces.get(PHONE));
    }

    @Test
    public void aDifferentFaceOrNoFaceFailsTheFaceAuthentication() throws JSONException {
        openFromPayment();
        waitFor(textIs(screen, screen.getId("btn_face_check"), "去认证"));
        // Frames that differ from FACE in the last byte give 000004. The server's status for the
        // phone turns "0" only after the result is handed back, hence the poll.
        assertEquals("000004", faceCheck(new byte[]{1, 2, 3, 5}).getString("retCode"));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "0".equals(server.pos.faces.get(PHONE));
            }
        });
        // With no frames the check gives 000002 with a message, the button keeps its unverified
        // text, and the status stays "0".
        JSONObject noFace = faceCheck(null);
        assertEquals("000002", noFace.getString("retCode"));
        assertEquals("failed to get head image", noFace.getString("retData"));
        assertEquals("去认证", ((TextView) view("btn_face_check")).getText().toString());
        assertEquals("0", server.pos.faces.get(PHONE));
    }

    @Test
    public void aWrongFCodeIsRefusedAndTheThirdRefusalLocksTheField() {
        // Marks the face as already checked, so the screen opens in its verified state and only
        // the F code is tested.
        server.pos.faces.put(PHONE, "1");
        openFromPayment();
        waitFor(textIs(screen, screen.getId("btn_face_check"), "已认证"));
        EditText fCode = view("edit_f_code");
        for (int i = 1; i <= 3; i++) {
            assertTrue(fCode.isEnabled());
            fCode.setText("WRONG1");
            submit();
            assertEquals("F码验证未通过", ShadowToast.getTextOfLatestToast());
        }
        // After the third refusal the field is disabled and emptied, no merchant is stored, and
        // FENV01 stays unbound.
        assertFalse(fCode.isEnabled());
        assertEquals("", fCode.getText().toString());
        assertTrue(server.pos.merchants.isEmpty());
        assertEquals(null, server.pos.fCodes.get("FENV01"));
    }

    /**
     * Opens the account type list and clicks the row at item, passing item as both position and
     * id.
     */
    private void chooseAccountType(int item) {
        view("tv_open_bank_type").performClick();
        findList(waitForDialog(CustomDialog.class).getWindow().getDecorView()).performItemClick(null, item, item);
    }

    @Test
    public void theAccountNumberTakesDigitsOnlyAndEachAccountTypeKeepsItsOwnFields() {
        // The screen is built directly, and real_name fills the account name for account type 0.
        screen = Robolectric.buildActivity(MerchantRegisterActivity.class, new Intent().putExtra("real_name", "张三"))
                .setup().get();
        EditText accountNo = view("edit_bank_account_no");
        accountNo.setText("6222");
        // Text goes through a digits-only filter: x is dropped, only the 1 of " 1" is kept, and
        // setText is filtered the same way.
        accountNo.getText().append("x");
        assertEquals("6222", accountNo.getText().toString());
        accountNo.getText().append(" 1");
        assertEquals("62221", accountNo.getText().toString());
        accountNo.setText("62221 x");
        assertEquals("62221", accountNo.getText().toString());

        EditText accountName = view("edit_bank_account_name");
        // Type 1 makes the name editable. Switching types keeps the current name and number and
        // restores the values last used for the other type.
        chooseAccountType(1);
        assertTrue(accountName.isEnabled());
        accountName.setText("某某科技有限公司");
        accountNo.setText("11001234");
        chooseAccountType(0);
        assertEquals("张三", accountName.getText().toString());
        assertEquals("62221", accountNo.getText().toString());
        assertFalse(accountName.isEnabled());
        chooseAccountType(1);
        assertEquals("某某科技有限公司", accountName.getText().toString());
        assertEquals("11001234", accountNo.getText().toString());
        assertEquals("1", screen.accountType);
    }
}
