package com.cytalin.liveness.sample.util;

import android.util.Log;

/**
 * Debug logging of the face check, on while DEBUG is set.
 */
public class LogUtil {
    public static boolean DEBUG;

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }
}
