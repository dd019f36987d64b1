package com.raltalia.pay.common.util.tool;

import android.content.Context;

import java.io.File;

public class FileUtils {

    /** The file a photo called name is kept in, or null when there is no storage for it. */
    public static File getSaveFile(Context context, String name) {
        File dir = context.getExternalFilesDir(null);
        return dir == null ? null : new File(dir, name + ".jpg");
    }

    public static File getImageFile(Context context, String name) {
        return getSaveFile(context, name);
    }

    public static File createImageFile(Context context, String name) {
        return getSaveFile(context, name);
    }
}
