/*
 * Stand-in for the Baidu OCR SDK's native scanning helper (vendor native library, not served):
 * there is no native library to load, so it reports an error only when no licence was given.
 */
package com.baidu.ocr.ui.camera;

import android.content.Context;

public class CameraNativeHelper {

    public interface CameraNativeInitCallbacks {
        void onError(int errorCode, Throwable e);
    }

    public static void init(Context context, String license, CameraNativeInitCallbacks callbacks) {
        if (license == null) {
            callbacks.onError(10, new IllegalStateException("no licence for the OCR service"));
        }
    }

    public static void release() {
    }
}
