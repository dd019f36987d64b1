/*
 * Dialog button listener whose onClick does nothing, so a tap has no effect beyond what the dialog
 * does by itself.
 */
package com.fenvetix.cashier.ui.common;

import android.content.DialogInterface;

class MerchantRegisterFCodeLockedConfirm implements DialogInterface.OnClickListener {
    final MerchantRegisterActivity activity;

    MerchantRegisterFCodeLockedConfirm(MerchantRegisterActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
