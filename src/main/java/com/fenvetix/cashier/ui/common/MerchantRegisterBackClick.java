/*
 * Closes the registration screen when the back control is tapped, by finishing the activity with
 * no prompt.
 */
package com.fenvetix.cashier.ui.common;

import android.view.View;

class MerchantRegisterBackClick implements View.OnClickListener {
    final MerchantRegisterActivity activity;

    MerchantRegisterBackClick(MerchantRegisterActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
