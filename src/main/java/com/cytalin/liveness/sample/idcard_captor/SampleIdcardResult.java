/*
 * Shows the image bytes passed in the intent extra "image" as a bitmap filling a plain ImageView
 * that serves as the whole screen.
 */
package com.cytalin.liveness.sample.idcard_captor;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the captured ID card: the image in the extra "image".
 */
public class SampleIdcardResult extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        byte[] image = getIntent().getByteArrayExtra("image");
        ImageView view = new ImageView(this);
        // BitmapFactory returns null for bytes it cannot decode, and the view then stays empty.
        view.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
        setContentView(view);
    }
}
