/*
 * Submits the registration without an F code. The account number and bank code in registerInfo are
 * checked first, photos are uploaded only when photo upload is enabled, and registration starts
 * only if those steps return true. The progress dialog is hidden and message 24 sent after the
 * steps return.
 */
package com.fenvetix.cashier.ui.common;

import com.fenvetix.cashier.common.AppConfig;

class MerchantRegisterSubmitTask implements Runnable {
    final MerchantRegisterActivity activity;

    MerchantRegisterSubmitTask(MerchantRegisterActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.showProgressDialog("正在提交...");
        if (this.activity.isCardNoLegal(this.activity.registerInfo.getAccountNo(), this.activity.registerInfo.getBankCode())) {
            if (!AppConfig.photoUploadEnabled) {
                this.activity.startResgister();
            } else if (this.activity.postPicData()) {
                this.activity.startResgister();
            }
        }
        this.activity.hideProgressDialog();
        this.activity.defaultHandler.sendEmptyMessage(24);
    }
}
