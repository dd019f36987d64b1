/*
 * A dialog click listener built with the merchant registration activity; it acts the same for any
 * button, closing the dialog that reported the click.
 */
package com.fenvetix.cashier.ui.common;

import android.content.DialogInterface;

class MerchantRegisterMessageDismiss implements DialogInterface.OnClickListener {
    final MerchantRegisterActivity activity;

    MerchantRegisterMessageDismiss(MerchantRegisterActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Only dismisses the dialog, with no other effect.
        dialog.dismiss();
    }
}
