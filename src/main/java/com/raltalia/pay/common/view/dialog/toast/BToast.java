/*
 * Builds a normal system toast. When the toast's default view has the standard message TextView,
 * the success or failure drawable is placed left of the text with 12px between them; otherwise the
 * toast shows plain text.
 */
package com.raltalia.pay.common.view.dialog.toast;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.raltalia.pay.R;

/**
 * A toast with a mark for success or failure beside its text.
 */
public class BToast {

    public static void showText(Context context, String text, boolean ok) {
        showText(context, text, Toast.LENGTH_SHORT, ok);
    }

    public static void showText(Context context, String text, int duration, boolean ok) {
        Toast toast = Toast.makeText(context, text, duration);
        View view = toast.getView();
        // A toast may have no view on newer systems, and the message lookup may find nothing, so
        // both are checked for null.
        TextView message = view == null ? null : (TextView) view.findViewById(android.R.id.message);
        if (message != null) {
            message.setCompoundDrawablesWithIntrinsicBounds(ok ? R.drawable.toast_ok : R.drawable.toast_fail, 0, 0, 0);
            message.setCompoundDrawablePadding(12);
        }
        toast.show();
    }
}
