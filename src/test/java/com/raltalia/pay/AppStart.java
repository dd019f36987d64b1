/*
 * Grants every permission the welcome screen asks for, so it does not ask, then shows
 * WelComeActivity and lets its delay pass. It then builds whatever screen the welcome screen
 * started, using that same intent, and prints the shown texts of both screens without asserting
 * anything.
 */
package com.raltalia.pay;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltalia.pay.moudle.activity.welcome.WelComeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as a device would, with the stand-in server in this process: the launcher, the
 * permissions (granted), then the screen it leads to, and prints what that screen shows. Run by
 * the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        TestServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity screen = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        print(screen);
        // Two seconds covers the welcome delay, which StartTest places between 1.9 and 2.1 s. The
        // intent taken next is used as it is, without checking which screen it targets.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(screen).getNextStartedActivity();
        screen = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // One more second lets work that the main screen posted at start run before its texts are
        // printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        print(screen);
    }

    private static void print(Activity activity) {
        StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName() + " ==\n");
        texts(activity.getWindow().getDecorView(), out);
        System.out.println(out);
    }

    /**
     * A view that is not shown is skipped along with its whole subtree. Each shown TextView with
     * non-empty text adds one indented line, in depth-first child order; buttons and edit fields
     * are TextViews too.
     */
    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
