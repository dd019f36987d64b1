/*
 * Runnable that shows the stored error text as a toast; it holds the text until run, so it can be
 * posted to another thread.
 */
package com.fenvetix.cashier.ui.common;

import com.fenvetix.cashier.util.MessageUtils;

class MerchantRegisterErrorToast implements Runnable {
    final MerchantRegisterActivity activity;
    final String errorMessage;

    MerchantRegisterErrorToast(MerchantRegisterActivity activity, String errorMessage) {
        this.activity = activity;
        this.errorMessage = errorMessage;
    }

    public void run() {
        MessageUtils.showToast(this.errorMessage);
    }
}
