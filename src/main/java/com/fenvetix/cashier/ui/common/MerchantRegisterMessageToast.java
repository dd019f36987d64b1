/*
 * Runnable that shows a message as a toast when run; the text is fixed at construction and the
 * activity reference is never read.
 */
package com.fenvetix.cashier.ui.common;

import com.fenvetix.cashier.util.MessageUtils;

class MerchantRegisterMessageToast implements Runnable {
    final MerchantRegisterActivity activity;
    final String message;

    MerchantRegisterMessageToast(MerchantRegisterActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public void run() {
        MessageUtils.showToast(this.message);
    }
}
