package com.fenvetix.cashier.ui.common;

import com.fenvetix.cashier.util.MessageUtils;

class MerchantRegisterErrorToast implements Runnable {
    final MerchantRegisterActivity activity;
    final String val$errMsg;

    MerchantRegisterErrorToast(MerchantRegisterActivity activity, String str) {
        this.activity = activity;
        this.val$errMsg = str;
    }

    public void run() {
        // Shows the captured error text. This must run on the UI thread.
        MessageUtils.showToast(this.val$errMsg);
    }
}
