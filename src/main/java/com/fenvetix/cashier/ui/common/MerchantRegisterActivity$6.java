package com.fenvetix.cashier.ui.common;

import android.content.DialogInterface;
import android.widget.TextView;

class MerchantRegisterActivity$6 implements DialogInterface.OnClickListener {
    final MerchantRegisterActivity activity;
    final MerchantRegisterActivity$SpinnerDialog val$spinnerDialog;

    MerchantRegisterActivity$6(MerchantRegisterActivity activity, MerchantRegisterActivity$SpinnerDialog spinnerDialog) {
        this.activity = activity;
        this.val$spinnerDialog = spinnerDialog;
    }

    public void onClick(DialogInterface dialog, int which) {
        MerchantRegisterActivity$SpinnerDialog$AreaInfo region = this.val$spinnerDialog.getSelectionRegion();
        ((TextView) this.activity.findViewById(this.activity.getId("userAddress_province"))).setText(region.getInfo());
        this.activity.registerInfo.setProvinceName(region.getName());
        this.activity.registerInfo.setProvinceCode(region.getCode());
        this.activity.registerInfo.setCityName(region.getChild().getName());
        this.activity.registerInfo.setCityCode(region.getChild().getCode());
        this.activity.registerInfo.setDistrictName(region.getChild().getChild().getName());
        this.activity.registerInfo.setDistrictCode(region.getChild().getChild().getCode());
    }
}
