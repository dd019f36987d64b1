package com.fenvetix.cashier.ui.common;

import android.view.View;

import com.fenvetix.cashier.ui.custom.CustomDialog;

class MerchantRegisterFCodeDescriptionDismiss implements View.OnClickListener {
    final MerchantRegisterActivity activity;
    /**
     * The dialog is captured when the listener is created, and clicking only closes it.
     */
    final CustomDialog val$customDialog;

    MerchantRegisterFCodeDescriptionDismiss(MerchantRegisterActivity activity, CustomDialog customDialog) {
        this.activity = activity;
        this.val$customDialog = customDialog;
    }

    public void onClick(View v) {
        this.val$customDialog.dismiss();
    }
}
