package com.raltalia.pay.common.util.file;

import android.os.Environment;

public class StorageUtils {

    /** Whether the shared external storage is mounted and writable. */
    public static boolean hasSdCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
