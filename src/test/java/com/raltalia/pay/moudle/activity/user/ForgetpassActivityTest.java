/*
 * Checks the forgot-password flow against the test server. An SMS code is requested, a wrong code
 * is refused without changing the stored password, and the right code sets a new one. Success is
 * then proved by logging in: the old password is rejected and the new one leads to MainActivity.
 */
package com.raltalia.pay.moudle.activity.user;

import static com.raltalia.pay.TestScreens.click;
import static com.raltalia.pay.TestScreens.finished;
import static com.raltalia.pay.TestScreens.follow;
import static com.raltalia.pay.TestScreens.logIn;
import static com.raltalia.pay.TestScreens.next;
import static com.raltalia.pay.TestScreens.snackbar;
import static com.raltalia.pay.TestScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.raltalia.pay.MainActivity;
import com.raltalia.pay.R;
import com.raltalia.pay.TestServer;
import com.raltalia.pay.common.util.encrypt.PasswordEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ForgetpassActivityTest {
    private static final String PHONE = "13800138020";

    @Test
    public void aResetPasswordWorksAndTheOldOneDoesNot() {
        StandInServer server = TestServer.start();
        // The account is stored with an encoded password, so a later comparison with
        // PasswordEncoder.encode("oldpass1") shows whether the reset changed it. State "06" makes
        // a good login lead to MainActivity.
        Map<String, Object> user = server.accounts.add(PHONE, PasswordEncoder.encode("oldpass1"), "a@b.cn", null);
        user.put("Userstate", "06");
        ForgetpassActivity reset = Robolectric.buildActivity(ForgetpassActivity.class).setup().get();
        type(reset, R.id.txt_phone, PHONE);
        click(reset, R.id.btn_send_code);
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "短信发送成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // Once a code has been sent, the send button stays disabled.
        assertFalse(reset.findViewById(R.id.btn_send_code).isEnabled());

        String code = server.accounts.smsCodes.get(PHONE);
        // Types whichever of two six-digit values is not the real code, so the entry is wrong
        // whatever the server issued: if it issued 000000, 111111 is typed.
        type(reset, R.id.txt_code, code.equals("000000") ? "111111" : "000000");
        type(reset, R.id.txt_pwd, "newpass1");
        type(reset, R.id.qr_txt_pwd, "newpass1");
        click(reset, R.id.btn_register);
        assertEquals("验证码不正确，请重新输入", ShadowToast.getTextOfLatestToast());
        // The refused attempt leaves the stored password exactly as it was.
        assertEquals(PasswordEncoder.encode("oldpass1"), user.get("UserPass"));

        type(reset, R.id.txt_code, code);
        click(reset, R.id.btn_register);
        TestServer.waitFor(finished(reset));
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        // follow requires the finished reset screen to have started LoginActivity, where both
        // logins below are tried.
        follow(reset, LoginActivity.class);
        assertEquals("密码错误", snackbar(logIn(PHONE, "oldpass1")));
        assertEquals(MainActivity.class.getName(), next(logIn(PHONE, "newpass1")));
    }
}
