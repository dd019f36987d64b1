package com.raltalia.pay.moudle.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.raltalia.pay.R;
import com.raltalia.pay.TestServer;
import com.raltalia.pay.common.api.RxSubscribe;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.common.util.encrypt.PasswordEncoder;
import com.raltalia.pay.moudle.user.api.UserRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private StandInServer server;
    private Map<String, Object> user;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        user = TestServer.loggedIn("13800138000", "06");
        user.put("UserPass", PasswordEncoder.encode("oldpass1"));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static Callable<Boolean> finishing(final Activity activity) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        };
    }

    /** Opens a password screen (login or pay: one layout) and submits old and new. */
    static <T extends Activity> T change(Class<T> screenClass, String old, String now) {
        T screen = Robolectric.buildActivity(screenClass).setup().get();
        type(screen, R.id.txt_old_pwd, old);
        type(screen, R.id.txt_pwd, now);
        type(screen, R.id.qr_txt_pwd, now);
        screen.findViewById(R.id.btn_pwd).performClick();
        return screen;
    }

    /** What logging in with this password gives: the user's phone, or the server's message. */
    private String login(String password) throws Exception {
        final AtomicReference<String> result = new AtomicReference<>();
        new UserRepository().getUser("13800138000", PasswordEncoder.encode(password), "device", "PB1001", "", "t2",
                new RxSubscribe<com.raltalia.pay.moudle.model.User>() {
                    @Override
                    protected void _onNext(com.raltalia.pay.moudle.model.User u) {
                        result.set(u.getUserAccTel());
                    }

                    @Override
                    protected void _onError(String message) {
                        result.set(message);
                    }
                });
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result.get() != null;
            }
        });
        return result.get();
    }

    @Test
    public void aChangedLoginPasswordIsTheOneThatLogsIn() throws Exception {
        UpdatePwdActivity screen = change(UpdatePwdActivity.class, "oldpass1", "newpass2");
        TestServer.waitFor(finishing(screen));

        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13800138000", login("newpass2"));
        assertEquals("用户名或密码错误", login("oldpass1"));
    }

    @Test
    public void aWrongOldPasswordChangesNothingAndShowsTheServersMessage() throws Exception {
        final UpdatePwdActivity screen = change(UpdatePwdActivity.class, "wrongold", "newpass2");
        final TextView[] shown = new TextView[1];
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shown[0] = (TextView) screen.findViewById(R.id.snackbar_text);
                return shown[0] != null;
            }
        });
        assertEquals("原密码不正确", shown[0].getText().toString());
        assertFalse(screen.isFinishing());
        assertEquals("13800138000", login("oldpass1"));
    }

    @Test
    public void thePayPasswordIsSetThenChanged() throws Exception {
        SetupPaypassActivity set = Robolectric.buildActivity(SetupPaypassActivity.class).setup().get();
        type(set, R.id.payPass, "123456");
        type(set, R.id.qrpayPass, "123456");
        set.findViewById(R.id.btn_commit).performClick();
        TestServer.waitFor(finishing(set));
        assertTrue(server.accounts.payPasswordIs(user, PasswordEncoder.encode("123456")));

        TestServer.waitFor(finishing(change(UpdatePayActivity.class, "123456", "654321")));

        assertEquals("支付密码已修改", ShadowToast.getTextOfLatestToast());
        assertTrue(server.accounts.payPasswordIs(user, PasswordEncoder.encode("654321")));
        assertFalse(server.accounts.payPasswordIs(user, PasswordEncoder.encode("123456")));
    }

    @Test
    public void loggingOutEndsTheSessionOnTheServerAndTheDevice() {
        server.accounts.sessions.add("token");
        SetupActivity screen = Robolectric.buildActivity(SetupActivity.class).setup().get();
        assertEquals("138****8000", ((TextView) screen.findViewById(R.id.userAcctel)).getText().toString());

        screen.findViewById(R.id.login_out).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(finishing(screen));

        assertFalse(server.accounts.sessions.contains("token"));
        assertFalse(UserPrefs.getInstance().isLogin(RuntimeEnvironment.getApplication()));
    }
}
