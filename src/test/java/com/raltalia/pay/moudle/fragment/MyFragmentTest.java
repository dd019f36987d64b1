/*
 * Exercises the Me tab of the main screen for a user whom setUp logs in with state "06" and gives
 * points, a grade and a referrer. me() opens the tab and waits until the points and the masked
 * phone number are shown, and only then do the tests check the profile. The tests cover the shown
 * profile and session, the screens the entries open for this user and then for a guest after the
 * stored prefs are cleared, and the avatar flow from camera through crop and upload to display.
 * The avatar test reads the upload's result from the user map that setUp holds.
 */
package com.raltalia.pay.moudle.fragment;

import static com.raltalia.pay.TestScreens.click;
import static com.raltalia.pay.TestScreens.confirm;
import static com.raltalia.pay.TestScreens.next;
import static com.raltalia.pay.TestScreens.text;
import static com.raltalia.pay.TestScreens.textIs;
import static com.raltalia.pay.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.raltalia.pay.MainActivity;
import com.raltalia.pay.R;
import com.raltalia.pay.TestScreens;
import com.raltalia.pay.TestServer;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.moudle.activity.about.AboutActivity;
import com.raltalia.pay.moudle.activity.bankcard.MyCardListActivity;
import com.raltalia.pay.moudle.activity.shoppingmall.ShoppingMallctivity;
import com.raltalia.pay.moudle.activity.user.CustomerActivity;
import com.raltalia.pay.moudle.activity.user.LoginActivity;
import com.raltalia.pay.moudle.activity.user.MyQRcodeActivity;
import com.raltalia.pay.moudle.activity.user.RealNameActivity;
import com.raltalia.pay.moudle.activity.user.SetupActivity;
import com.raltalia.pay.moudle.activity.user.SignActivity;
import com.raltalia.pay.moudle.activity.user.UpgradeActivity;
import com.raltalia.pay.moudle.dialog.EquipmentDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    private StandInServer server;
    /**
     * The logged-in user's server record; the fields put on it in setUp are expected back on the
     * Me tab, and the avatar test watches it for UserHead.
     */
    private Map<String, Object> user;

    @Before
    public void setUp() {
        server = TestServer.start();
        user = TestServer.loggedIn("13800138000", "06");
        user.put("points", 120);
        user.put("UserGradeCont", "VIP会员");
        user.put("ReferenceName", "13900000000");
    }

    /** The main screen on its Me tab, once the user's profile and points have arrived. */
    private static MainActivity me() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_my);
        // me() returns only after both texts match; 138****8000 keeps the first three and last
        // four digits of 13800138000.
        waitFor(textIs(main, R.id.jifen, "我的积分：120分"));
        waitFor(textIs(main, R.id.userName, "138****8000"));
        return main;
    }

    /** Whether the avatar shows a square picture: the cropped photo, not the 96x60 placeholder. */
    private static Callable<Boolean> showsPhoto(final MainActivity main) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Drawable shown = ((ImageView) main.findViewById(R.id.headImg)).getDrawable();
                // A drawable that is not a BitmapDrawable, or whose bitmap is not square, fails
                // the check; the test writes a 40 by 40 crop, so a square bitmap marks the new
                // photo.
                return shown instanceof BitmapDrawable
                        && ((BitmapDrawable) shown).getBitmap().getWidth() == ((BitmapDrawable) shown).getBitmap().getHeight();
            }
        };
    }

    @Test
    public void meShowsTheUsersNamePointsAndStateAndKeepsTheSession() {
        MainActivity main = me();
        assertEquals("等级：VIP会员", text(main, R.id.dengji));
        // 已认证 is expected for the "06" state given in setUp.
        assertEquals("已认证", text(main, R.id.renzheng));
        ListView menu = (ListView) main.findViewById(R.id.listview);
        // The first menu row must show the ReferenceName put on the user record.
        assertEquals("13900000000", text(menu.getChildAt(0), R.id.menu_user_name));
        // the profile saved again keeps the session's token
        assertEquals("token", UserPrefs.getInstance().getUserInfo(main).getLoginLogUuid());
        assertEquals("VIP会员", UserPrefs.getInstance().getUserInfo(main).getUserGradeCont());
    }

    @Test
    public void theEntriesAskAGuestToLogInAndOpenTheirScreensForAVerifiedUser() {
        MainActivity main = me();
        // The entries mix view ids with ListView positions: 2 to 5 are menu rows, and the rest are
        // generated resource ids, which are far larger than the row count and so go to click.
        Object[][] entries = {{R.id.renzheng, RealNameActivity.class}, {R.id.btn_saomiao, MyQRcodeActivity.class},
                {R.id.layout_sign, SignActivity.class}, {R.id.layout_my_shop, ShoppingMallctivity.class},
                {R.id.layout_grade, UpgradeActivity.class}, {2, MyCardListActivity.class}, {3, CustomerActivity.class},
                {4, AboutActivity.class}, {5, SetupActivity.class}};
        ListView menu = (ListView) main.findViewById(R.id.listview);
        for (Object[] entry : entries) {
            int id = (Integer) entry[0];
            if (id < menu.getCount()) {
                menu.performItemClick(menu.getChildAt(id), id, id);
            } else {
                click(main, id);
            }
            assertEquals(((Class<?>) entry[1]).getName(), next(main));
        }
        // Menu row 1 opens a dialog instead of a screen; it must be an EquipmentDialog that names
        // this device's Build.MODEL.
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        Dialog devices = ShadowDialog.getLatestDialog();
        assertTrue(devices instanceof EquipmentDialog);
        assertEquals(Build.MODEL, ((TextView) devices.findViewById(R.id.equipmentName)).getText().toString());

        // Clearing the stored prefs logs the user out, and a new activity is built so that the Me
        // tab starts from the cleared prefs.
        UserPrefs.getInstance().clearAll(main);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_my);
        // For a guest, the before view goes straight to login, while the sign-in entry first
        // raises the 账号未登录 prompt.
        click(main, R.id.before);
        assertEquals(LoginActivity.class.getName(), next(main));
        click(main, R.id.layout_sign);
        confirm("账号未登录");
        assertEquals(LoginActivity.class.getName(), next(main));
    }

    @Test
    public void aNewAvatarIsPhotographedCroppedUploadedAndShown() throws Exception {
        // The photo flow is set up with mounted external storage and a fresh file provider before
        // the camera is asked for.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TestScreens.freshFileProvider();
        final MainActivity main = me();
        click(main, R.id.headImg);
        // The picker is the latest dialog; its first option, child 0 of the sheet in the content
        // frame, is the one expected to start the camera.
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        sheet.getChildAt(0).performClick();

        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera result is sent with a null data intent, and a crop request must follow it.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test acts as the crop tool: it writes a 40 by 40 JPEG to the output path the crop
        // intent names, and only then sends the crop result.
        try (OutputStream out = new FileOutputStream(new File(cropped.getPath()))) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, null);

        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The upload is taken as done once the user record gains UserHead; its key must
                // start with icon_ and be filed under the antslinepayimg bucket.
                return user.get("UserHead") != null;
            }
        });
        String key = TestServer.uploadKey(user.get("UserHead"));
        assertTrue(key.startsWith("icon_"));
        assertEquals("antslinepayimg", server.uploads.buckets.get(key));
        waitFor(showsPhoto(main));

        // shown again when the page opens anew
        waitFor(showsPhoto(me()));
    }
}
