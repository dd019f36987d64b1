/*
 * Opens the cooperation agreement screen when tapped, through ProtocalActivity.showProtocol with
 * the activity's context and the COOPERATION_AGREEMENT type; no registration state changes.
 */
package com.fenvetix.cashier.ui.common;

import android.view.View;

import com.fenvetix.cashier.ui.phone.common.ProtocalActivity;
import com.fenvetix.cashier.ui.phone.common.ProtocalActivity.EProtocalType;

class MerchantRegisterProtocolClick implements View.OnClickListener {
    final MerchantRegisterActivity activity;

    MerchantRegisterProtocolClick(MerchantRegisterActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        ProtocalActivity.showProtocol(this.activity.context, EProtocalType.COOPERATION_AGREEMENT);
    }
}
