package com.fenvetix.cashier.ui.common;

import com.fenvetix.cashier.net.api.RequestManager;

import java.util.List;

class MerchantRegisterActivity$8 implements Runnable {
    final MerchantRegisterActivity activity;

    MerchantRegisterActivity$8(MerchantRegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * Fetches the area list off the UI thread. On failure the error is only printed and no dialog
     * appears.
     */
    public void run() {
        this.activity.showProgressBar();
        try {
            List list = RequestManager.getInstance().getAreaList("G_MT_AREA");
            this.activity.defaultHandler.post(new MerchantRegisterActivity$8$1(this, list));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Hidden on both success and failure.
            this.activity.hideProgressDialog();
        }
    }
}
