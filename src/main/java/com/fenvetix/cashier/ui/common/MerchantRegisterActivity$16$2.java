package com.fenvetix.cashier.ui.common;

import com.fenvetix.cashier.util.MessageUtils;

class MerchantRegisterActivity$16$2 implements Runnable {
    final MerchantRegisterActivity$16 this$1;
    final String val$errMsg;

    MerchantRegisterActivity$16$2(MerchantRegisterActivity$16 this$1, String str) {
        this.this$1 = this$1;
        this.val$errMsg = str;
    }

    /**
     * Shows the server's own message from a response whose code is not 0000.
     */
    public void run() {
        MessageUtils.showToast(this.val$errMsg);
    }
}
