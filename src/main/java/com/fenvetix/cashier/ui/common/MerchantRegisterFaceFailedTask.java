package com.fenvetix.cashier.ui.common;

class MerchantRegisterFaceFailedTask implements Runnable {
    final MerchantRegisterActivity activity;
    final StringBuffer val$stringBuffer;

    MerchantRegisterFaceFailedTask(MerchantRegisterActivity activity, StringBuffer stringBuffer) {
        this.activity = activity;
        this.val$stringBuffer = stringBuffer;
    }

    public void run() {
        // Submits the face result with status "0". The buffer is read when this runs, not when the
        // runnable is created.
        this.activity.submitFaceStatus(this.val$stringBuffer.toString(), "0");
    }
}
