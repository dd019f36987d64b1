package com.fenvetix.cashier.ui.common;

import java.util.List;

class MerchantRegisterActivity$8$1 implements Runnable {
    final MerchantRegisterActivity$8 this$1;
    final List val$regions;

    MerchantRegisterActivity$8$1(MerchantRegisterActivity$8 this$1, List list) {
        this.this$1 = this$1;
        this.val$regions = list;
    }

    public void run() {
        // Posted through defaultHandler, so the dialog is built on that handler's thread rather
        // than the network thread.
        this.this$1.activity.showAreaSelectionDialog(this.val$regions);
    }
}
