/*
 * Opens the branch picker for the chosen bank after hiding the soft keyboard. With no bank name
 * entered it shows a message and stops; otherwise it passes the bank name and code held in
 * registerInfo to the picker.
 */
package com.fenvetix.cashier.ui.common;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class MerchantRegisterBankBranchClick implements View.OnClickListener {
    final MerchantRegisterActivity activity;

    MerchantRegisterBankBranchClick(MerchantRegisterActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // The keyboard is hidden only when a focused view with a window token exists, avoiding a
        // null dereference.
        if (!(this.activity.getCurrentFocus() == null || this.activity.getCurrentFocus().getWindowToken() == null)) {
            this.activity.imm.hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        String openBankName = this.activity.mOpenBankEdit.getText().toString().trim();
        if (openBankName == null || "".equals(openBankName)) {
            MerchantRegisterActivity.showMessage(this.activity, "未选择开户行");
            return;
        }
        Intent intent = new Intent(this.activity, FenvetixRegisterBankBranchActivity.class);
        intent.putExtra("bank_name", this.activity.registerInfo.getBankName());
        intent.putExtra("bank_code", this.activity.registerInfo.getBankCode());
        // Request code 816 marks this result when it comes back to the activity's
        // onActivityResult.
        this.activity.startActivityForResult(intent, 816);
    }
}
