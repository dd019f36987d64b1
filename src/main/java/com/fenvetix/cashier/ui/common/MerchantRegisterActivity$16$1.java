package com.fenvetix.cashier.ui.common;

import com.fenvetix.cashier.util.MessageUtils;

class MerchantRegisterActivity$16$1 implements Runnable {
    final MerchantRegisterActivity$16 this$1;

    MerchantRegisterActivity$16$1(MerchantRegisterActivity$16 this$1) {
        this.this$1 = this$1;
    }

    /**
     * Posted to the UI thread, because a toast needs a Looper.
     */
    public void run() {
        MessageUtils.showToast("F码验证未通过");
    }
}
