/*
 * Confirm handler that copies the region picked in a SpinnerDialog into the form. It sets the
 * province label's text and the province, city and district names and codes in the activity's
 * registerInfo. The region is read as a chain, where getChild gives the city and the city's child
 * gives the district.
 */
package com.fenvetix.cashier.ui.common;

import android.content.DialogInterface;
import android.widget.TextView;

import com.fenvetix.cashier.ui.common.MerchantRegisterActivity.SpinnerDialog;
import com.fenvetix.cashier.ui.common.MerchantRegisterActivity.SpinnerDialog.AreaInfo;

class MerchantRegisterAreaConfirm implements DialogInterface.OnClickListener {
    final MerchantRegisterActivity activity;
    final SpinnerDialog spinnerDialog;

    MerchantRegisterAreaConfirm(MerchantRegisterActivity activity, SpinnerDialog spinnerDialog) {
        this.activity = activity;
        this.spinnerDialog = spinnerDialog;
    }

    public void onClick(DialogInterface dialog, int which) {
        AreaInfo region = this.spinnerDialog.getSelectionRegion();
        ((TextView) this.activity.findViewById(this.activity.getId("userAddress_province"))).setText(region.getInfo());
        this.activity.registerInfo.setProvinceName(region.getName());
        this.activity.registerInfo.setProvinceCode(region.getCode());
        // Requires the selected region to have a city child, and that city to have a district
        // child.
        this.activity.registerInfo.setCityName(region.getChild().getName());
        this.activity.registerInfo.setCityCode(region.getChild().getCode());
        this.activity.registerInfo.setDistrictName(region.getChild().getChild().getName());
        this.activity.registerInfo.setDistrictCode(region.getChild().getChild().getCode());
    }
}
