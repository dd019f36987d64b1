/*
 * Tests logging in against the test server. It covers routing by user state, what is saved on the
 * device and the server after success, input checks that stop a request, phone number formatting,
 * and a failing IP lookup. Each test gets a new server from setUp, and user() adds an account with
 * password secret1 and a chosen state.
 */
package com.raltalia.pay.moudle.activity.user;

import static com.raltalia.pay.TestScreens.click;
import static com.raltalia.pay.TestScreens.logIn;
import static com.raltalia.pay.TestScreens.next;
import static com.raltalia.pay.TestScreens.snackbar;
import static com.raltalia.pay.TestScreens.text;
import static com.raltalia.pay.TestScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.raltalia.pay.MainActivity;
import com.raltalia.pay.R;
import com.raltalia.pay.TestServer;
import com.raltalia.pay.common.user.UserInfo;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.common.util.encrypt.PasswordEncoder;
import com.raltalia.pay.moudle.activity.identity.IdentityOneActiviy;
import com.raltalia.pay.moudle.activity.identity.IdentityThreeActiviy;
import com.raltalia.pay.moudle.activity.identity.IdentityTwoActiviy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.StandInServer;
import standin.StandInServer.Reply;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    /**
     * The returned map is the server's record of the account, so tests can edit it or read it back
     * after a login.
     */
    private Map<String, Object> user(String phone, String state) {
        Map<String, Object> user = server.accounts.add(phone, PasswordEncoder.encode("secret1"), "a@b.cn", null);
        user.put("Userstate", state);
        return user;
    }

    @Test
    public void aRegisteredUserLogsInAndReachesTheScreenTheirStateNames() {
        // Maps each state code to the screen a login must open: 01, 02 and 04 go to the three
        // identity steps, and 06 goes to MainActivity.
        Object[][] routes = {{"01", IdentityOneActiviy.class}, {"02", IdentityTwoActiviy.class},
                {"04", IdentityThreeActiviy.class}, {"06", MainActivity.class}};
        for (int i = 0; i < routes.length; i++) {
            // i = 0 gives 13800138000, which the field shows as 138 0013 8000.
            String phone = "1380013800" + i;
            Map<String, Object> user = user(phone, (String) routes[i][0]);
            LoginActivity login = logIn(phone, "secret1");
            assertEquals("138 0013 800" + i, text(login, R.id.txt_phone));
            // A successful login finishes the login screen; the other tests use isFinishing() as
            // their success check.
            assertTrue(login.isFinishing());
            assertEquals(((Class<?>) routes[i][1]).getName(), next(login));
            assertEquals("登录成功", ShadowToast.getTextOfLatestToast());

            UserInfo saved = UserPrefs.getInstance().getUserInfo(RuntimeEnvironment.getApplication());
            assertEquals(user.get("UserID"), saved.getUserID());
            assertEquals(routes[i][0], saved.getUserstate());
            // The session id saved on the device must be one the server holds. The server also
            // records the client address as 127.0.0.1.
            assertTrue(server.accounts.sessions.contains(saved.getLoginLogUuid()));
            assertEquals("127.0.0.1", user.get("loginIP"));
        }
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndEachCheckItsOwn() {
        user("13800138005", "06");
        LoginActivity login = logIn("13800138005", "wrong1");
        assertEquals("密码错误", snackbar(login));
        assertFalse(login.isFinishing());
        assertFalse(UserPrefs.getInstance().isLogin(RuntimeEnvironment.getApplication()));
        // A refused login leaves no saved login on the device and no session on the server.
        assertTrue(server.accounts.sessions.isEmpty());

        assertEquals("手机号不能为空", snackbar(logIn("", "secret1")));
        assertEquals("密码不能为空", snackbar(logIn("13800138005", "")));
        // A number beginning with 12 fails the format check. The session set stays empty through
        // all three checks.
        assertEquals("手机号格式不正确", snackbar(logIn("12800138005", "secret1")));
        assertTrue(server.accounts.sessions.isEmpty());
    }

    @Test
    public void aSpaceTypedAfterTheFirstDigitsIsDropped() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With two digits typed, an appended space is removed, so the field still reads 13.
        type(login, R.id.txt_phone, "13");
        ((EditText) login.findViewById(R.id.txt_phone)).getText().append(" ");
        assertEquals("13", text(login, R.id.txt_phone));
    }

    /** An IP lookup that answers with no JSON counts as a failed one: the login goes ahead. */
    @Test
    public void anIpLookupWithoutJsonStillLogsIn() {
        String[] answers = {"", "<html>busy</html>"};
        for (int i = 0; i < answers.length; i++) {
            final String answer = answers[i];
            // getip.aspx answers 200 first with an empty body, then with HTML; the login must
            // reach MainActivity both times. Phones 13800138010 and 13800138011 give each pass its
            // own account.
            server.route("getip.aspx", r -> Reply.status(200, answer));
            user("1380013801" + i, "06");
            assertEquals(MainActivity.class.getName(), next(logIn("1380013801" + i, "secret1")));
        }
    }

    @Test
    public void aUserTheServerGivesNoGradeIsAskedToContactServiceForAnUpgrade() {
        // UserGradeCont is removed from the server record before login. The upgrade screen then
        // answers btn_commit with the contact message.
        user("13800138006", "06").remove("UserGradeCont");
        logIn("13800138006", "secret1");
        UpgradeActivity grade = Robolectric.buildActivity(UpgradeActivity.class).setup().get();
        click(grade, R.id.btn_commit);
        assertEquals("请联系客服升级", snackbar(grade));
    }
}
