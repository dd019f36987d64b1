/*
 * Drives registration through its screens against a test server started before each test: the
 * phone step, the SMS code step and the password step, then logging in with the new account.
 * codeSent is the opening both tests share; the first test checks what the server stored and what
 * the new member sees, and the second checks that a wrong code stops at the code screen and
 * creates nothing.
 */
package com.raltalia.pay.moudle.activity.register;

import static com.raltalia.pay.TestScreens.click;
import static com.raltalia.pay.TestScreens.finished;
import static com.raltalia.pay.TestScreens.follow;
import static com.raltalia.pay.TestScreens.logIn;
import static com.raltalia.pay.TestScreens.next;
import static com.raltalia.pay.TestScreens.text;
import static com.raltalia.pay.TestScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.EditText;
import android.widget.ProgressBar;

import com.raltalia.pay.R;
import com.raltalia.pay.TestServer;
import com.raltalia.pay.common.util.encrypt.PasswordEncoder;
import com.raltalia.pay.moudle.activity.identity.IdentityOneActiviy;
import com.raltalia.pay.moudle.activity.user.LoginActivity;
import com.raltalia.pay.moudle.activity.user.UpgradeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * No account is added for this phone beforehand, so any account under it is the one
     * registration made.
     */
    private static final String PHONE = "13800138010";
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    /** Step one with the phone, up to the screen that asks for the code it was sent. */
    private VerificationActivity codeSent() {
        RegisterOneActivity one = Robolectric.buildActivity(RegisterOneActivity.class).setup().get();
        // Appending a space after two digits leaves the text unchanged, and the full number then
        // shows grouped as three, four and four digits.
        type(one, R.id.txt_phone, "13");
        ((EditText) one.findViewById(R.id.txt_phone)).getText().append(" ");
        assertEquals("13", text(one, R.id.txt_phone));
        type(one, R.id.txt_phone, PHONE);
        assertEquals("138 0013 8010", text(one, R.id.txt_phone));
        click(one, R.id.btn_next);
        // Step one has to finish, once the server has sent the code, before the code screen it
        // started can be followed.
        TestServer.waitFor(finished(one));
        return follow(one, VerificationActivity.class);
    }

    @Test
    public void aNewPhoneRegistersWithTheCodeItWasSentAndCanLogIn() {
        // The referrer phone typed on step three has to belong to an existing account; it is
        // stored as ReferenceName.
        server.accounts.add("13900139000", "x", "r@b.cn", null);
        VerificationActivity verify = codeSent();
        assertFalse(verify.findViewById(R.id.verifi_bt_sendsms).isEnabled());
        // Typing the code the server recorded for the phone moves on by itself: no button is
        // pressed before step three opens.
        type(verify, R.id.verify_code_view, server.accounts.smsCodes.get(PHONE));

        RegisterThreeActivity three = follow(verify, RegisterThreeActivity.class);
        type(three, R.id.ed_pwd, "secret1");
        type(three, R.id.ed_email, "new@b.cn");
        type(three, R.id.ed_groom, "13900139000");
        click(three, R.id.isAgree);
        click(three, R.id.btn_register);
        TestServer.waitFor(finished(three));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> user = server.accounts.byPhone(PHONE);
        // The server keeps the password encoded, so the expected value is encoded the same way.
        assertEquals(PasswordEncoder.encode("secret1"), user.get("UserPass"));
        assertEquals("new@b.cn", user.get("usermail"));
        assertEquals("13900139000", user.get("ReferenceName"));

        follow(three, LoginActivity.class);
        // Logging in goes on to the identity screen, and the upgrade screen shows the member grade
        // with the bar at 25.
        assertEquals(IdentityOneActiviy.class.getName(), next(logIn(PHONE, "secret1")));
        UpgradeActivity grade = Robolectric.buildActivity(UpgradeActivity.class).setup().get();
        assertEquals("当前等级：会员", text(grade, R.id.txt_grade));
        assertEquals(25, ((ProgressBar) grade.findViewById(R.id.progressBar)).getProgress());
    }

    @Test
    public void aWrongCodeIsRefused() {
        VerificationActivity verify = codeSent();
        String code = server.accounts.smsCodes.get(PHONE);
        // Picks a six-digit code that differs from the sent one: "111111" if the sent code is
        // "000000", else "000000".
        type(verify, R.id.verify_code_view, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误,请重新输入", ShadowToast.getTextOfLatestToast());
        assertNull(next(verify));
        assertFalse(verify.isFinishing());
        assertNull(server.accounts.byPhone(PHONE));
    }
}
