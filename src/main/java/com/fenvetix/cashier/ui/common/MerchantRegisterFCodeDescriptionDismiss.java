/*
 * Closes the dialog it was built with when its button is tapped; the activity reference is kept
 * but never read, and nothing else happens.
 */
package com.fenvetix.cashier.ui.common;

import android.view.View;

import com.fenvetix.cashier.ui.custom.CustomDialog;

class MerchantRegisterFCodeDescriptionDismiss implements View.OnClickListener {
    final MerchantRegisterActivity activity;
    final CustomDialog dialog;

    MerchantRegisterFCodeDescriptionDismiss(MerchantRegisterActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
