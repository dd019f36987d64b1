/*
 * Checks the entered F code with the server on a worker thread and, once it passes, validates the
 * card and starts registration. Toasts are sent to the UI thread with runOnUiThread. A server
 * rejection and a non-"0000" response both bump the activity's failure count, and once that count
 * reaches 3 with a non-empty code, message 144179 goes to defaultHandler. The finally block always
 * hides the progress dialog and sends message 24, whatever the outcome.
 */
package com.fenvetix.cashier.ui.common;

import android.widget.EditText;

import com.fenvetix.cashier.common.AppConfig;
import com.fenvetix.cashier.model.NetResponse;
import com.fenvetix.cashier.net.api.RequestManager;
import com.fenvetix.cashier.util.MessageUtils;

import org.json.JSONObject;

class MerchantRegisterFCodeSubmitTask implements Runnable {
    final MerchantRegisterActivity activity;

    MerchantRegisterFCodeSubmitTask(MerchantRegisterActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            this.activity.showProgressDialog("正在提交...");
            String fCode = ((EditText) this.activity.findViewById(this.activity.getId("edit_f_code"))).getText().toString().trim();
            // The code is sent in upper case, so "ab12" and "AB12" are checked the same way.
            NetResponse response = RequestManager.getInstance().verifyFCode(fCode.toUpperCase());
            // "0000" marks a handled request; data is then read as a JSONObject, and its isSuccess
            // flag, false when absent, decides the result.
            if ("0000".equals(response.code)) {
                if (((JSONObject) response.data).optBoolean("isSuccess", false)) {
                    // After a pass come the same steps as the plain submit task: the card check,
                    // then the photo upload when enabled, then registration; if the check or the
                    // upload returns false, registration is skipped.
                    if (this.activity.isCardNoLegal(this.activity.registerInfo.getAccountNo(), this.activity.registerInfo.getBankCode())) {
                        if (!AppConfig.photoUploadEnabled) {
                            this.activity.startResgister();
                        } else if (this.activity.postPicData()) {
                            this.activity.startResgister();
                        }
                    }
                } else {
                    // The count is raised before the threshold check below, so this failure itself
                    // counts toward the limit of 3.
                    this.activity.upCheckFCodeCount();
                    this.activity.runOnUiThread(new FCodeRejectedToast(this));
                    // three or more failed F code checks
                    if (!(fCode == null || "".equals(fCode) || this.activity.checkFCodeCount < 3)) {
                        this.activity.defaultHandler.sendEmptyMessage(144179);
                    }
                }
            } else {
                // A non-"0000" reply counts as a failure too, and the server's own message is
                // shown.
                this.activity.upCheckFCodeCount();
                this.activity.runOnUiThread(new ServerMessageToast(this, response.message));
                if (!(fCode == null || "".equals(fCode) || this.activity.checkFCodeCount < 3)) {
                    this.activity.defaultHandler.sendEmptyMessage(144179);
                }
            }
        } catch (Exception e) {
            // Any exception, including a null response or data that is not a JSONObject, ends here
            // with a network error toast and no count change.
            this.activity.runOnUiThread(new NetworkErrorToast(this));
        } finally {
            this.activity.hideProgressDialog();
            this.activity.defaultHandler.sendEmptyMessage(24);
        }
    }

    /**
     * Shown when the server answers "0000" but isSuccess is false.
     */
    static class FCodeRejectedToast implements Runnable {
        final MerchantRegisterFCodeSubmitTask task;

        FCodeRejectedToast(MerchantRegisterFCodeSubmitTask task) {
            this.task = task;
        }

        public void run() {
            MessageUtils.showToast("F码验证未通过");
        }
    }

    static class ServerMessageToast implements Runnable {
        final MerchantRegisterFCodeSubmitTask task;
        final String message;

        ServerMessageToast(MerchantRegisterFCodeSubmitTask task, String message) {
            this.task = task;
            this.message = message;
        }

        public void run() {
            MessageUtils.showToast(this.message);
        }
    }

    static class NetworkErrorToast implements Runnable {
        final MerchantRegisterFCodeSubmitTask task;

        NetworkErrorToast(MerchantRegisterFCodeSubmitTask task) {
            this.task = task;
        }

        public void run() {
            MessageUtils.showToast("网络连接错误");
        }
    }
}
