package com.fenvetix.cashier.ui.common;

import com.fenvetix.cashier.util.MessageUtils;

class MerchantRegisterMessageToast implements Runnable {
    final MerchantRegisterActivity activity;
    final String val$msg;

    MerchantRegisterMessageToast(MerchantRegisterActivity activity, String str) {
        this.activity = activity;
        this.val$msg = str;
    }

    public void run() {
        // Shows the captured message. This must run on the UI thread.
        MessageUtils.showToast(this.val$msg);
    }
}
