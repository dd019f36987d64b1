/*
 * Dialog button listener that closes its dialog and leaves the activity's form and registerInfo as
 * they were.
 */
package com.fenvetix.cashier.ui.common;

import android.content.DialogInterface;

class MerchantRegisterAreaCancel implements DialogInterface.OnClickListener {
    final MerchantRegisterActivity activity;

    MerchantRegisterAreaCancel(MerchantRegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * Cancelling the dialog is the only action taken.
     */
    public void onClick(DialogInterface dialog, int whichButton) {
        // cancel() rather than dismiss() also fires any cancel listener set on the dialog.
        dialog.cancel();
    }
}
