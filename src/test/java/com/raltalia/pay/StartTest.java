/*
 * Checks the welcome screen's start-up under granted and denied permissions. With all four
 * granted, WelComeActivity finishes and opens MainActivity after a delay of about two seconds, but
 * opens nothing if it is left first. With the camera denied, AndPermission's activity asks, and a
 * refusal leaves the welcome screen up with a toast and no MainActivity opened.
 */
package com.raltalia.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.raltalia.pay.moudle.activity.welcome.WelComeActivity;
import com.raltalia.pay.moudle.application.MyApplication;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static final String[] ASKED = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void grantedPermissionsOpenMainActivityAfterTheWelcomeDelay() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        shadowOf(app).grantPermissions(ASKED);
        // left with back before the delay ends, the welcome screen opens nothing afterwards
        ActivityController<WelComeActivity> left = Robolectric.buildActivity(WelComeActivity.class).setup();
        left.get().onBackPressed();
        // The first screen is destroyed before its delay runs out; idling 2.1 s afterwards shows
        // that nothing it scheduled opens a screen.
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertNull(shadowOf(left.get()).getNextStartedActivity());

        WelComeActivity welcome = Robolectric.buildActivity(WelComeActivity.class).setup().get();

        // After 1.9 s nothing is open, and 200 ms more opens MainActivity, so the delay lies
        // between 1.9 and 2.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(welcome).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertTrue(welcome.isFinishing());
        MainActivity main = TestScreens.follow(welcome, MainActivity.class);
        assertTrue(main.findViewById(R.id.main_tabs).isShown());
    }

    @Test
    public void aDeniedPermissionKeepsTheWelcomeScreenAndSaysSo() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        ActivityController<WelComeActivity> controller = Robolectric.buildActivity(WelComeActivity.class).setup();
        WelComeActivity welcome = controller.get();
        // After the delay the welcome screen asks for the denied camera instead of opening
        // MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // AndPermission asks through its own activity; the user refuses the camera there
        PermissionActivity asking = TestScreens.follow(welcome, PermissionActivity.class);
        asking.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        assertFalse(welcome.isFinishing());
        // Drains every intent the welcome screen started and checks that none targets
        // MainActivity; an intent with no component counts as not MainActivity.
        for (Intent started; (started = shadowOf(welcome).getNextStartedActivity()) != null; ) {
            assertFalse(MainActivity.class.getName().equals(started.getComponent() == null ? null : started.getComponent().getClassName()));
        }
    }
}
