/*
 * Passes a tap on the F code help control to the activity's showFCodeDescription; it keeps no
 * state of its own.
 */
package com.fenvetix.cashier.ui.common;

import android.view.View;

class MerchantRegisterFCodeDescriptionClick implements View.OnClickListener {
    final MerchantRegisterActivity activity;

    MerchantRegisterFCodeDescriptionClick(MerchantRegisterActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.showFCodeDescription();
    }
}
