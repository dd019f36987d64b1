package com.fenvetix.cashier.ui.common;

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

import com.fenvetix.cashier.ui.custom.CustomDialog;
import com.raltalia.pay.R;
import com.raltalia.pay.TestServer;
import com.raltalia.pay.moudle.activity.fenvetix.FenvetixActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MerchantRegisterTest {
    private static final String PHONE = "13800138000";
    private StandInServer server;
    private MerchantRegisterActivity screen;

    @Before
    public void setUp() {
        server = TestServer.start();
        TestServer.loggedIn(PHONE, "06").put("FullName", "张三");
        server.pos.fCodes.put("FENV01", null);
    }

    /** The payment screen of a merchant not registered yet sends them to the registration. */
    private void openFromPayment() {
        Activity payment = Robolectric.buildActivity(FenvetixActivity.class).setup().get();
        ((EditText) payment.findViewById(R.id.pos_amount)).setText("10");
        payment.findViewById(R.id.btn_pos_pay).performClick();
        final TextView status = (TextView) payment.findViewById(R.id.pos_status);
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "请先完成商户注册".equals(status.getText().toString());
            }
        });
        Intent started = shadowOf(payment).getNextStartedActivity();
        assertEquals(MerchantRegisterActivity.class.getName(), started.getComponent().getClassName());
        screen = Robolectric.buildActivity(MerchantRegisterActivity.class, started).setup().get();
    }

    private <T extends android.view.View> T view(String id) {
        return (T) screen.findViewById(screen.getId(id));
    }

    private void waitFor(final Callable<Boolean> condition) {
        TestServer.waitFor(condition);
    }

    private void waitForText(final String id, final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(((TextView) view(id)).getText().toString());
            }
        });
    }

    private Dialog waitForDialog(final Class<?> type) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    private void fillAccount() {
        view("edit_open_bank").performClick();
        CustomDialog banks = (CustomDialog) waitForDialog(CustomDialog.class);
        findList(banks.getWindow().getDecorView()).performItemClick(null, 0, 0);
        ((EditText) view("edit_bank_account_no")).setText("6222021234567890123");
        view("userAddress_province").performClick();
        ((AlertDialog) waitForDialog(MerchantRegisterActivity$SpinnerDialog.class)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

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
        waitForText("btn_face_check", "去认证");
        assertEquals("张三", ((TextView) view("edit_bank_account_name")).getText().toString());

        // the liveness check hands its result back
        screen.onActivityResult(MerchantRegisterActivity.FACE_REQUEST, Activity.RESULT_OK,
                new Intent().putExtra("face_data", "liveness-ok"));
        waitForText("btn_face_check", "已认证");
        assertEquals("1", server.pos.faces.get(PHONE));

        fillAccount();
        assertEquals("中国工商银行", ((TextView) view("edit_open_bank")).getText().toString());
        assertEquals("浙江省 杭州市 西湖区", ((TextView) view("userAddress_province")).getText().toString());
        ((EditText) view("edit_f_code")).setText("fenv01");
        view("btn_submit").performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        });

        Map<String, String> merchant = server.pos.merchants.get(PHONE);
        assertEquals("0", merchant.get("accountType"));
        assertEquals("张三", merchant.get("accountName"));
        assertEquals("6222021234567890123", merchant.get("accountNo"));
        assertEquals("ICBC", merchant.get("bankCode"));
        assertEquals("330106", merchant.get("districtCode"));
        assertEquals("FENV01", merchant.get("fCode"));
        assertEquals(PHONE, server.pos.fCodes.get("FENV01"));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongFCodeIsRefusedAndTheThirdRefusalLocksTheField() {
        server.pos.faces.put(PHONE, "1");
        openFromPayment();
        waitForText("btn_face_check", "已认证");
        EditText fCode = view("edit_f_code");
        for (int i = 1; i <= 3; i++) {
            assertTrue(fCode.isEnabled());
            fCode.setText("WRONG1");
            submit();
            assertEquals("F码验证未通过", ShadowToast.getTextOfLatestToast());
        }
        assertFalse(fCode.isEnabled());
        assertEquals("", fCode.getText().toString());
        assertTrue(server.pos.merchants.isEmpty());
        assertEquals(null, server.pos.fCodes.get("FENV01"));
    }

    private void chooseAccountType(int item) {
        view("tv_open_bank_type").performClick();
        findList(waitForDialog(CustomDialog.class).getWindow().getDecorView()).performItemClick(null, item, item);
    }

    @Test
    public void theAccountNumberTakesDigitsOnlyAndEachAccountTypeKeepsItsOwnFields() {
        screen = Robolectric.buildActivity(MerchantRegisterActivity.class, new Intent().putExtra("real_name", "张三"))
                .setup().get();
        EditText accountNo = view("edit_bank_account_no");
        accountNo.setText("6222");
        accountNo.getText().append("x");
        assertEquals("6222", accountNo.getText().toString());
        accountNo.getText().append(" 1");
        assertEquals("62221", accountNo.getText().toString());

        EditText accountName = view("edit_bank_account_name");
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
