/*
 * Handles a pick in the account-type dialog by switching the bank form between a personal and a
 * company account while keeping what was typed for each. Before switching, the values in the
 * visible fields are saved into the info object of the type being left and initBankInfo runs. The
 * fields and registerInfo are then refilled from the other type's object, so flipping back and
 * forth brings back each side's entries. Picking the type already shown changes nothing, and the
 * dialog is dismissed in every case.
 */
package com.fenvetix.cashier.ui.common;

import android.view.View;
import android.widget.AdapterView;

import com.fenvetix.cashier.ui.custom.CustomDialog;

class MerchantRegisterAccountTypeClick implements AdapterView.OnItemClickListener {
    final MerchantRegisterActivity activity;
    final CustomDialog dialog;

    MerchantRegisterAccountTypeClick(MerchantRegisterActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Position 0 is the personal entry and position 1 the company entry; any other position only
     * dismisses the dialog.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                // Compares against the shown label so that re-selecting the current type skips the
                // swap; without it the personal fields would be stored as company data and
                // replaced by stale personal values.
                if (!"个人账户".equals(this.activity.tvOpenBankType.getText().toString().trim())) {
                    this.activity.tvOpenBankType.setText("个人账户");
                    // The bank code is taken from registerInfo rather than from a view, while the
                    // other values come from the visible fields.
                    this.activity.companyBankInfo.bankName = this.activity.mOpenBankEdit.getText().toString();
                    this.activity.companyBankInfo.bankNo = this.activity.registerInfo.getBankCode();
                    this.activity.companyBankInfo.accountNo = this.activity.bankAccountNo.getText().toString();
                    this.activity.companyBankInfo.accountName = this.activity.bankAccountName.getText().toString();
                    this.activity.companyBankInfo.bankbranch = this.activity.mOpenBankBranchEdit.getText().toString();
                    // Runs after the old values are saved and before the new ones are written into
                    // the fields.
                    this.activity.initBankInfo();
                    this.activity.mOpenBankEdit.setText(this.activity.personBankInfo.bankName);
                    this.activity.bankAccountName.setText(this.activity.personBankInfo.accountName);
                    this.activity.bankAccountNo.setText(this.activity.personBankInfo.accountNo);
                    this.activity.mOpenBankBranchEdit.setText(this.activity.personBankInfo.bankbranch);
                    this.activity.registerInfo.setBankName(this.activity.personBankInfo.bankName);
                    // registerInfo gets the restored bank name and code, so later steps such as
                    // the branch picker use the bank of the type now shown.
                    this.activity.registerInfo.setBankCode(this.activity.personBankInfo.bankNo);
                    // Personal accounts use type "0", lock the account name and hide the branch
                    // views.
                    this.activity.accountType = "0";
                    this.activity.bankAccountName.setEnabled(false);
                    this.activity.bankAccountName.setFocusable(false);
                    this.activity.bankAccountName.setFocusableInTouchMode(false);
                    this.activity.setSubBankViewVisibility(View.GONE);
                    break;
                }
                break;
            case 1:
                // Same swap as the personal case, in the other direction: personal values are
                // saved and company values restored.
                if (!"企业账户".equals(this.activity.tvOpenBankType.getText().toString().trim())) {
                    this.activity.tvOpenBankType.setText("企业账户");
                    this.activity.personBankInfo.bankName = this.activity.mOpenBankEdit.getText().toString();
                    this.activity.personBankInfo.bankNo = this.activity.registerInfo.getBankCode();
                    this.activity.personBankInfo.accountNo = this.activity.bankAccountNo.getText().toString();
                    this.activity.personBankInfo.accountName = this.activity.bankAccountName.getText().toString();
                    this.activity.personBankInfo.bankbranch = this.activity.mOpenBankBranchEdit.getText().toString();
                    this.activity.initBankInfo();
                    this.activity.mOpenBankEdit.setText(this.activity.companyBankInfo.bankName);
                    this.activity.bankAccountName.setText(this.activity.companyBankInfo.accountName);
                    this.activity.bankAccountNo.setText(this.activity.companyBankInfo.accountNo);
                    this.activity.mOpenBankBranchEdit.setText(this.activity.companyBankInfo.bankbranch);
                    this.activity.registerInfo.setBankName(this.activity.companyBankInfo.bankName);
                    this.activity.registerInfo.setBankCode(this.activity.companyBankInfo.bankNo);
                    // Company accounts use type "1", make the account name editable, and show the
                    // branch views.
                    this.activity.accountType = "1";
                    this.activity.bankAccountName.setEnabled(true);
                    this.activity.bankAccountName.setFocusable(true);
                    this.activity.bankAccountName.setFocusableInTouchMode(true);
                    this.activity.setSubBankViewVisibility(View.VISIBLE);
                    break;
                }
                break;
        }
        // Reached after either branch or any other position, so the dialog always closes after a
        // tap.
        this.dialog.dismiss();
    }
}
