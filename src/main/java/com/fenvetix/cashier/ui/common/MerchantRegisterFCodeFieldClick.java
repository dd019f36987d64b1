/*
 * Focuses the F code input and forces the soft keyboard up when its row is tapped. When the field
 * is disabled nothing happens, so a locked field gets neither focus nor the keyboard.
 */
package com.fenvetix.cashier.ui.common;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class MerchantRegisterFCodeFieldClick implements View.OnClickListener {
    final MerchantRegisterActivity activity;

    MerchantRegisterFCodeFieldClick(MerchantRegisterActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        EditText editText = (EditText) this.activity.findViewById(this.activity.getId("edit_f_code"));
        if (editText.isEnabled()) {
            editText.setFocusable(true);
            editText.requestFocus();
            this.activity.imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        }
    }
}
