/*
 * Tests the settings screens: changing the login password, setting and then changing the pay
 * password, and logging out. setUp gives each test a logged-in user whose stored password is the
 * encoding of oldpass1. A later login then shows which password is current.
 */
package com.raltalia.pay.moudle.activity.user;

import static com.raltalia.pay.TestScreens.click;
import static com.raltalia.pay.TestScreens.finished;
import static com.raltalia.pay.TestScreens.logIn;
import static com.raltalia.pay.TestScreens.text;
import static com.raltalia.pay.TestScreens.type;
import static com.raltalia.pay.TestScreens.waitForSnackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;

import com.raltalia.pay.R;
import com.raltalia.pay.TestServer;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.common.util.encrypt.PasswordEncoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private StandInServer server;
    private Map<String, Object> user;

    @Before
    public void setUp() {
        server = TestServer.start();
        // The returned map is the server's record, so the password put here is the one the server
        // checks at login.
        user = TestServer.loggedIn("13800138000", "06");
        user.put("UserPass", PasswordEncoder.encode("oldpass1"));
    }

    /** Opens a password screen (login or pay: one layout) and submits old and new. */
    private static <T extends Activity> T change(Class<T> screenClass, String old, String now) {
        T screen = Robolectric.buildActivity(screenClass).setup().get();
        type(screen, R.id.txt_old_pwd, old);
        type(screen, R.id.txt_pwd, now);
        type(screen, R.id.qr_txt_pwd, now);
        click(screen, R.id.btn_pwd);
        return screen;
    }

    @Test
    public void aChangedLoginPasswordIsTheOneThatLogsIn() {
        TestServer.waitFor(finished(change(UpdatePwdActivity.class, "oldpass1", "newpass2")));
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        // A login screen that stays open was refused, and one that finishes succeeded; after the
        // change this must be the old password refused and the new one accepted.
        assertFalse(logIn("13800138000", "oldpass1").isFinishing());
        assertTrue(logIn("13800138000", "newpass2").isFinishing());
    }

    @Test
    public void aWrongOldPasswordChangesNothingAndShowsTheServersMessage() {
        UpdatePwdActivity screen = change(UpdatePwdActivity.class, "wrongold", "newpass2");
        // The refused change keeps the screen open, and the old password still logs in.
        assertEquals("原密码不正确", waitForSnackbar(screen));
        assertFalse(screen.isFinishing());
        assertTrue(logIn("13800138000", "oldpass1").isFinishing());
    }

    @Test
    public void thePayPasswordIsSetThenChanged() {
        SetupPaypassActivity set = Robolectric.buildActivity(SetupPaypassActivity.class).setup().get();
        type(set, R.id.payPass, "123456");
        type(set, R.id.qrpayPass, "123456");
        click(set, R.id.btn_commit);
        TestServer.waitFor(finished(set));
        // payPasswordIs compares the stored pay password with the given encoded value.
        assertTrue(server.accounts.payPasswordIs(user, PasswordEncoder.encode("123456")));

        // The change screen takes the current pay password as the old one. Afterwards only the new
        // one matches.
        TestServer.waitFor(finished(change(UpdatePayActivity.class, "123456", "654321")));
        assertEquals("支付密码已修改", ShadowToast.getTextOfLatestToast());
        assertTrue(server.accounts.payPasswordIs(user, PasswordEncoder.encode("654321")));
        assertFalse(server.accounts.payPasswordIs(user, PasswordEncoder.encode("123456")));
    }

    @Test
    public void loggingOutEndsTheSessionOnTheServerAndTheDevice() {
        // A session is added to the server so the logout can be seen removing it.
        server.accounts.sessions.add("token");
        SetupActivity screen = Robolectric.buildActivity(SetupActivity.class).setup().get();
        // The account number is shown masked: first 3 and last 4 digits kept, 4 stars between.
        assertEquals("138****8000", text(screen, R.id.userAcctel));

        click(screen, R.id.login_out);
        // Logout asks for confirmation, and only the positive button goes ahead.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(finished(screen));

        assertFalse(server.accounts.sessions.contains("token"));
        assertFalse(UserPrefs.getInstance().isLogin(RuntimeEnvironment.getApplication()));
    }
}
