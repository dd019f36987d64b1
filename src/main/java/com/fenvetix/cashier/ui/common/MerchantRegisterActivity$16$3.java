package com.fenvetix.cashier.ui.common;

import com.fenvetix.cashier.util.MessageUtils;

class MerchantRegisterActivity$16$3 implements Runnable {
    final MerchantRegisterActivity$16 this$1;

    MerchantRegisterActivity$16$3(MerchantRegisterActivity$16 this$1) {
        this.this$1 = this$1;
    }

    /**
     * Generic network error, shown when the F code request throws.
     */
    public void run() {
        MessageUtils.showToast("网络连接错误");
    }
}
