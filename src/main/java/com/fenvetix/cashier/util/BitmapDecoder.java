package com.fenvetix.cashier.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class BitmapDecoder {

    /** The image of the stream, each side divided by inSampleSize; null when it is no image. */
    public static Bitmap decode(InputStream inputStream, int inSampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeStream(inputStream, null, options);
    }
}
