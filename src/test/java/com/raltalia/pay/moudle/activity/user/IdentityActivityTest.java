/*
 * Checks that the identity screen shows the real name and ID number held on the server. It also
 * checks that submitting a picked region plus a street saves the merchant address there. The user
 * map is edited in place before the screens load and read back after the submit.
 */
package com.raltalia.pay.moudle.activity.user;

import static com.raltalia.pay.TestScreens.click;
import static com.raltalia.pay.TestScreens.finished;
import static com.raltalia.pay.TestScreens.next;
import static com.raltalia.pay.TestScreens.pick;
import static com.raltalia.pay.TestScreens.snackbar;
import static com.raltalia.pay.TestScreens.text;
import static com.raltalia.pay.TestScreens.textIs;
import static com.raltalia.pay.TestScreens.type;
import static org.junit.Assert.assertEquals;

import com.raltalia.pay.R;
import com.raltalia.pay.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class IdentityActivityTest {

    @Test
    public void theRealNameShowsAndTheMerchantAddressChangesOnTheServer() {
        TestServer.start();
        Map<String, Object> user = TestServer.loggedIn("13800138007", "06");
        user.put("FullName", "李四");
        user.put("idCardNo", "440305199001011234");
        RealNameActivity menu = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        click(menu, R.id.menu_name);
        // next only reports which class was started, so IdentityActivity is then built directly to
        // test it.
        assertEquals(IdentityActivity.class.getName(), next(menu));
        IdentityActivity screen = Robolectric.buildActivity(IdentityActivity.class).setup().get();
        TestServer.waitFor(textIs(screen, R.id.realName, "李四"));
        assertEquals("440305199001011234", text(screen, R.id.idCardNo));
        click(screen, R.id.btn_ok);
        // Submitting with no region picked is refused with a snackbar.
        assertEquals("请选择地址", snackbar(screen));

        click(screen, R.id.choice);
        // Picks entries 2, 1 and 1 in the picker's three columns. The server then holds codes
        // 440000 and 440300, with the district name placed before the typed street.
        pick(2, 1, 1);
        type(screen, R.id.address, "科技园1号");
        click(screen, R.id.btn_ok);

        TestServer.waitFor(finished(screen));
        assertEquals("身份信息修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("440000", user.get("merState"));
        assertEquals("440300", user.get("merCity"));
        assertEquals("南山区科技园1号", user.get("merAddress"));
    }
}
