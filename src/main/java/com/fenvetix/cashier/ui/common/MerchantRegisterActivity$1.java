package com.fenvetix.cashier.ui.common;

class MerchantRegisterActivity$1 implements Runnable {
    final MerchantRegisterActivity activity;

    MerchantRegisterActivity$1(MerchantRegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs checkFaceStatus on whichever thread executes this runnable.
     */
    public void run() {
        this.activity.checkFaceStatus();
    }
}
