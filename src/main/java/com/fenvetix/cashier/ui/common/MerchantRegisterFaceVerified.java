/*
 * Marks face authentication as done: the face-check button shows the verified label in blue, stops
 * taking taps and is disabled, and the activity's faceAuthentication flag becomes true.
 */
package com.fenvetix.cashier.ui.common;

import android.graphics.Color;

class MerchantRegisterFaceVerified implements Runnable {
    final MerchantRegisterActivity activity;

    MerchantRegisterFaceVerified(MerchantRegisterActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.btnFaceCheck.setText("已认证");
        this.activity.btnFaceCheck.setTextColor(Color.parseColor("#03aaf3"));
        this.activity.btnFaceCheck.setClickable(false);
        this.activity.btnFaceCheck.setEnabled(false);
        this.activity.faceAuthentication = true;
    }
}
