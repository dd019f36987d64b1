/*
 * Checks that the ID-card capture screen, once handed card bytes, finishes by itself and opens
 * SampleIdcardResult with those bytes in the image extra, and that the result screen shows them as
 * a bitmap in the first child of its content view.
 */
package com.cytalin.liveness.sample.idcard_captor;

import static com.raltalia.pay.TestScreens.follow;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cytalin.face.idcardcaptorsdk.captor.IDCardCaptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SampleIdcardCaptorActivityTest {

    @Test
    public void aCapturedCardIsHandedToTheResultScreen() {
        byte[] card = {9, 8, 7, 6, 5};
        // The captor gets a clone, so the expected array stays unchanged whatever the captor does
        // with its copy.
        IDCardCaptor.card = card.clone();
        Activity captor = Robolectric.buildActivity(SampleIdcardCaptorActivity.class).setup().get();
        // Runs the work the captor posted to the main looper before its finishing state is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(captor.isFinishing());

        Activity result = follow(captor, SampleIdcardResult.class);
        assertArrayEquals(card, result.getIntent().getByteArrayExtra("image"));
        ImageView image = (ImageView) ((ViewGroup) result.findViewById(android.R.id.content)).getChildAt(0);
        assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
    }
}
