package com.fenvetix.cashier.ui.common;

import android.content.DialogInterface;

class MerchantRegisterActivity$23 implements DialogInterface.OnClickListener {
    final MerchantRegisterActivity activity;

    MerchantRegisterActivity$23(MerchantRegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * Cancelling the dialog is the only action taken.
     */
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.cancel();
    }
}
