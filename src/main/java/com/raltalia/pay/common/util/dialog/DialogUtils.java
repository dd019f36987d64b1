/*
 * Builds and shows a titled alert with one positive button; the button's click is passed on to the
 * caller's listener.
 */
package com.raltalia.pay.common.util.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class DialogUtils {

    public interface DialogClickListener {
        void onClick(DialogInterface dialog, int which);
    }

    /** A one-button alert. */
    public static AlertDialog showDialog(Context context, String title, String message, String button,
                                         final DialogClickListener listener) {
        // Returns the dialog already shown, so the caller can dismiss it. The listener runs on the
        // click, before the dialog closes itself.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Passes on the same dialog and button code that the platform supplies.
                        listener.onClick(dialog, which);
                    }
                })
                .show();
    }
}
