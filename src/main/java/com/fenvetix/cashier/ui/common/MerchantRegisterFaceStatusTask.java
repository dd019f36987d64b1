/*
 * Runnable wrapper that calls the activity's checkFaceStatus, so the check can be posted or run on
 * another thread.
 */
package com.fenvetix.cashier.ui.common;

class MerchantRegisterFaceStatusTask implements Runnable {
    final MerchantRegisterActivity activity;

    MerchantRegisterFaceStatusTask(MerchantRegisterActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.checkFaceStatus();
    }
}
