/*
 * Creates and shows a waiting dialog with a fixed message, and returns it so the caller can
 * dismiss it.
 */
package com.raltalia.pay.common.util.dialog;

import android.app.Activity;
import android.app.ProgressDialog;

public class ProgressDialogUtils {

    /** Creates the waiting dialog and shows it. */
    public static ProgressDialog createProgressDialog(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("请稍候...");
        // Only touches outside the dialog are kept from closing it; the back key is left as the
        // platform sets it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }
}
