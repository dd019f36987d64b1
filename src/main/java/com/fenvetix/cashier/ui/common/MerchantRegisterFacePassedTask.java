/*
 * Reports a passed face check by passing the collected result text and status "1" to
 * submitFaceStatus, reading the buffer only when run executes.
 */
package com.fenvetix.cashier.ui.common;

class MerchantRegisterFacePassedTask implements Runnable {
    final MerchantRegisterActivity activity;
    final StringBuffer result;

    MerchantRegisterFacePassedTask(MerchantRegisterActivity activity, StringBuffer result) {
        this.activity = activity;
        this.result = result;
    }

    public void run() {
        this.activity.submitFaceStatus(this.result.toString(), "1");
    }
}
