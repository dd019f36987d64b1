package com.fenvetix.cashier.ui.common;

import android.widget.EditText;

import com.fenvetix.cashier.common.AppConfig;
import com.fenvetix.cashier.model.NetResponse;
import com.fenvetix.cashier.net.api.RequestManager;

import org.json.JSONObject;

/**
 * Background job that verifies the F code with the server. On success it runs the same card check
 * and registration as the path without an F code.
 */
class MerchantRegisterActivity$16 implements Runnable {
    final MerchantRegisterActivity activity;

    MerchantRegisterActivity$16(MerchantRegisterActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            this.activity.showProgressDialog("正在提交...");
            String fCode = ((EditText) this.activity.findViewById(this.activity.getId("edit_f_code"))).getText().toString().trim();
            // The code is upper-cased before sending, so input typed in lower case still matches.
            NetResponse response = RequestManager.getInstance().verifyFCode(fCode.toUpperCase());
            // Both a 0000 response code and isSuccess true are required. Either one failing counts
            // as one failed attempt.
            if ("0000".equals(response.code)) {
                if (((JSONObject) response.data).optBoolean("isSuccess", false)) {
                    if (this.activity.isCardNoLegal(this.activity.registerInfo.getAccountNo(), this.activity.registerInfo.getBankCode())) {
                        if (!AppConfig.photoUploadEnabled) {
                            this.activity.startResgister();
                        } else if (this.activity.postPicData()) {
                            this.activity.startResgister();
                        }
                    }
                } else {
                    this.activity.upCheckFCodeCount();
                    this.activity.runOnUiThread(new MerchantRegisterActivity$16$1(this));
                    // three or more failed F code checks
                    if (!(fCode == null || "".equals(fCode) || this.activity.checkFCodeCount < 3)) {
                        this.activity.defaultHandler.sendEmptyMessage(144179);
                    }
                }
            } else {
                this.activity.upCheckFCodeCount();
                this.activity.runOnUiThread(new MerchantRegisterActivity$16$2(this, response.message));
                if (!(fCode == null || "".equals(fCode) || this.activity.checkFCodeCount < 3)) {
                    this.activity.defaultHandler.sendEmptyMessage(144179);
                }
            }
        } catch (Exception e) {
            this.activity.runOnUiThread(new MerchantRegisterActivity$16$3(this));
        } finally {
            this.activity.hideProgressDialog();
            this.activity.defaultHandler.sendEmptyMessage(24);
        }
    }
}
