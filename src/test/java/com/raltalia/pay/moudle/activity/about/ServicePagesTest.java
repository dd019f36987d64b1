/*
 * Checks the pages behind the customer-service and about screens. Each tap opens a screen whose
 * X5WebView loads a URL, and page fetches that URL directly to read the HTML the local server
 * serves. The same test also walks the hotline call through its permission request.
 */
package com.raltalia.pay.moudle.activity.about;

import static com.raltalia.pay.TestScreens.click;
import static com.raltalia.pay.TestScreens.confirm;
import static com.raltalia.pay.TestScreens.follow;
import static com.raltalia.pay.TestScreens.row;
import static com.raltalia.pay.TestScreens.shows;
import static com.raltalia.pay.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.webkit.WebView;

import com.raltalia.pay.R;
import com.raltalia.pay.TestServer;
import com.raltalia.pay.common.view.webview.X5WebView;
import com.raltalia.pay.moudle.activity.user.CustomerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ServicePagesTest {

    /** The page the screen's web view loads, as the web view fetches it. */
    private static String page(Activity screen) throws Exception {
        // The X5WebView wraps a platform WebView whose getUrl stays null until loading has begun,
        // hence the wait.
        final WebView web = (WebView) ((X5WebView) screen.findViewById(R.id.webview)).getView();
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return web.getUrl() != null;
            }
        });
        try (InputStream in = new URL(web.getUrl()).openStream()) {
            // The \A delimiter matches only at the start of input, so next returns the whole
            // stream as one token.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void theFaqAndTheAboutPageAreServed() throws Exception {
        TestServer.start();
        TestServer.loggedIn("13800138000", "06");
        CustomerActivity service = Robolectric.buildActivity(CustomerActivity.class).setup().get();
        click(service, R.id.common);
        assertTrue(page(follow(service, ProblemActivity.class)).contains("<h1>常见问题</h1>"));

        // the hotline is called once the call permission is granted, which the first tap asks for
        waitFor(shows(service, R.id.recyclerView, 1));
        // The first tap on the first row's call button opens a confirmation; confirming it without
        // the permission only requests CALL_PHONE.
        click(row(service, R.id.recyclerView, 0), R.id.call);
        confirm("拨打电话");
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(service).getLastRequestedPermission().requestedPermissions[0]);
        // Clearing the started activities makes getNextStartedActivity below return the intent
        // from the second tap.
        shadowOf(service).clearNextStartedActivities();
        shadowOf(service.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(row(service, R.id.recyclerView, 0), R.id.call);
        confirm("拨打电话");
        // With the permission granted, confirming starts an intent whose data is the hotline as a
        // tel: URI.
        assertEquals("tel:4008000000", shadowOf(service).getNextStartedActivity().getDataString());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        click(about, R.id.txt_mayi);
        assertTrue(page(follow(about, YiqiXiuActivity.class)).contains("客服热线：4008000000"));
    }
}
