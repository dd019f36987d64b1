package com.raltalia.pay.common.util.image;

import android.graphics.Bitmap;

import com.raltalia.pay.moudle.application.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a picture to a file of the app that other apps may be handed.
 */
public class ImageSaver {

    /** Writes the bitmap as a PNG called name and returns the file's path. */
    public static String saveBitmap(Bitmap bitmap, String name) throws IOException {
        File dir = MyApplication.context.getExternalFilesDir(null);
        File file = new File(dir == null ? MyApplication.context.getFilesDir() : dir, name);
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }
}
