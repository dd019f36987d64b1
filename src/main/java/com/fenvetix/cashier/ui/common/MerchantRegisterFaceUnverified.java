/*
 * Runnable that returns the face check button to its unverified look. It touches views, so it must
 * run on the UI thread.
 */
package com.fenvetix.cashier.ui.common;

import android.graphics.Color;

class MerchantRegisterFaceUnverified implements Runnable {
    final MerchantRegisterActivity activity;

    MerchantRegisterFaceUnverified(MerchantRegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * Resets the face check button to its unverified, clickable state and clears
     * faceAuthentication.
     */
    public void run() {
        this.activity.btnFaceCheck.setText("去认证");
        this.activity.btnFaceCheck.setTextColor(Color.parseColor("#FF8308"));
        // Both flags are reset so the user can start verification again.
        this.activity.btnFaceCheck.setClickable(true);
        this.activity.btnFaceCheck.setEnabled(true);
        this.activity.faceAuthentication = false;
    }
}
