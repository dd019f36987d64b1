/*
 * Exercises OpinionActivity's feedback flow from photo to server. photograph taps the first
 * picture and picks the sheet's first choice. It then reads the capture intent's output Uri and
 * writes a JPEG at the matching file, so the screen finds a picture when the result arrives.
 * sendOnceUploaded waits for picUrl1, the uploaded photo's URL, before committing. The second test
 * also recreates the screen while the camera is out, and it holds the server's monitor so that an
 * upload stalls while a commit is tried.
 */
package com.raltalia.pay.moudle.activity.about;

import static com.raltalia.pay.TestScreens.click;
import static com.raltalia.pay.TestScreens.finished;
import static com.raltalia.pay.TestScreens.snackbar;
import static com.raltalia.pay.TestScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;

import com.raltalia.pay.R;
import com.raltalia.pay.TestScreens;
import com.raltalia.pay.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class OpinionTest {

    /**
     * Starts the camera for the first picture (the sheet's first choice), which takes a photo
     * where it is told: the camera's intent, for its result.
     */
    private static Intent photograph(Activity screen) throws Exception {
        click(screen, R.id.img1);
        // The sheet is the latest dialog, and the first child of its content root holds the
        // choices in order.
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        sheet.getChildAt(0).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the provider's pictures are the app's external files
        try (OutputStream out = new FileOutputStream(new File(screen.getExternalFilesDir(null), output.getLastPathSegment()))) {
            // A 640x480 bitmap compressed as JPEG at quality 90 gives a non-empty file, which the
            // first test later checks by length on the server.
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return camera;
    }

    /** Waits until the photo is uploaded, then sends the feedback and waits for the screen to close. */
    private static void sendOnceUploaded(final OpinionActivity screen) {
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // picUrl1 is set once the upload has answered; a commit before that gets the
                // still-uploading snackbar that the second test asserts.
                return screen.picUrl1 != null;
            }
        });
        click(screen, R.id.btn_commit);
        // The screen closes after the post, so waiting for it ensures the server has recorded the
        // feedback before the caller reads it.
        TestServer.waitFor(finished(screen));
    }

    @Test
    public void feedbackReachesTheServerWithItsPhoto() throws Exception {
        final StandInServer server = TestServer.start();
        Map<String, Object> user = TestServer.loggedIn("13800138000", "06");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TestScreens.freshFileProvider();
        OpinionActivity screen = Robolectric.buildActivity(OpinionActivity.class).setup().get();
        type(screen, R.id.ed_opinion, "转账页面打不开");
        type(screen, R.id.phone_email, "a@b.cn");
        shadowOf(screen).receiveResult(photograph(screen), Activity.RESULT_OK, null);
        sendOnceUploaded(screen);
        // The first entry is the only feedback, since start reset the server.
        Map<String, String> feedback = server.service.feedback.get(0);
        assertEquals(user.get("UserID"), feedback.get("UserID"));
        assertEquals("转账页面打不开", feedback.get("backContent"));
        assertEquals("a@b.cn", feedback.get("backMail"));
        // backPicture is the image URL, and its key finds both the bucket and the bytes the upload
        // stored.
        String key = TestServer.uploadKey(feedback.get("backPicture"));
        assertEquals("antslinepayimg", server.uploads.buckets.get(key));
        assertTrue(server.uploads.files.get(key).length > 0);
    }

    @Test
    public void aScreenMadeAnewDuringTheCameraGoesOnAndAPhotoStillUploadingHoldsTheFeedbackBack() throws Exception {
        StandInServer server = TestServer.start();
        TestServer.loggedIn("13800138000", "06");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TestScreens.freshFileProvider();
        ActivityController<OpinionActivity> controller = Robolectric.buildActivity(OpinionActivity.class).setup();
        Intent camera = photograph(controller.get());
        // recreate destroys and rebuilds the activity while the capture intent is still
        // outstanding; the new instance must accept the result and stay open.
        OpinionActivity screen = controller.recreate().get();
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        assertFalse(screen.isFinishing());

        type(screen, R.id.ed_opinion, "转账页面打不开");
        camera = photograph(screen);
        // while the test holds the server, the upload can't finish
        synchronized (server) {
            shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
            click(screen, R.id.btn_commit);
            // With the upload blocked, the commit is refused with the still-uploading message
            // instead of posting.
            assertEquals("图片上传中,请稍后提交", snackbar(screen));
        }
        // Leaving the synchronized block releases the server, so the upload finishes and the next
        // commit goes through.
        sendOnceUploaded(screen);
        // The stored feedback carries the URL the screen holds after its last upload.
        assertEquals(screen.picUrl1, server.service.feedback.get(0).get("backPicture"));
    }
}
