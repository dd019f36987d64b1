/*
 * Loads the area list off the UI thread and posts it to the activity's defaultHandler, which shows
 * a selection dialog. The progress indicator is hidden in finally, whether the request succeeds or
 * fails, and a failure only prints the stack trace with no dialog shown.
 */
package com.fenvetix.cashier.ui.common;

import com.fenvetix.cashier.net.api.RequestManager;

import java.util.List;

class MerchantRegisterAreaListTask implements Runnable {
    final MerchantRegisterActivity activity;

    MerchantRegisterAreaListTask(MerchantRegisterActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.showProgressBar();
        try {
            List regions = RequestManager.getInstance().getAreaList("G_MT_AREA");
            // The list reaches the dialog through defaultHandler, so showAreaSelectionDialog runs
            // on that handler's thread and not on this worker.
            this.activity.defaultHandler.post(new ShowAreaDialog(this, regions));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.activity.hideProgressDialog();
        }
    }

    static class ShowAreaDialog implements Runnable {
        final MerchantRegisterAreaListTask task;
        final List regions;

        ShowAreaDialog(MerchantRegisterAreaListTask task, List regions) {
            this.task = task;
            this.regions = regions;
        }

        public void run() {
            this.task.activity.showAreaSelectionDialog(this.regions);
        }
    }
}
