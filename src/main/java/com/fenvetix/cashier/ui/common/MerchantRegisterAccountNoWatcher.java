package com.fenvetix.cashier.ui.common;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.regex.Pattern;

/**
 * Keeps the bank account field free of spaces and limited to digits by rewriting the text after
 * each edit.
 */
class MerchantRegisterAccountNoWatcher implements TextWatcher {
    String before;
    int cursorIndex;
    final MerchantRegisterActivity activity;

    MerchantRegisterAccountNoWatcher(MerchantRegisterActivity activity) {
        this.activity = activity;
        this.cursorIndex = activity.bankAccountNo.getSelectionEnd();
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Snapshot of the text and cursor before the edit, used to roll back a rejected change.
        this.before = s.toString();
        this.cursorIndex = this.activity.bankAccountNo.getSelectionEnd();
    }

    public void afterTextChanged(Editable s) {
        StringBuffer sb = new StringBuffer(s.toString());
        // Read now: the setText calls below run this watcher again.
        int cursor = this.cursorIndex;
        if (sb.toString().contains(" ") && sb.toString().matches("[\\d\\s]*")) {
            // Calling setText here fires this watcher again, now with the cleaned text. Text with
            // any other character is only rolled back below: stripping it too would bring back
            // the rolled-back text, and the two would undo each other without end.
            this.activity.bankAccountNo.setText(sb.toString().replace(" ", ""));
            this.activity.bankAccountNo.setSelection(Math.min(cursor, this.activity.bankAccountNo.length()));
        }
        // restore the previous text if anything other than digits was entered
        if (!"".equals(Pattern.compile("[\\d]").matcher(sb).replaceAll("").trim())) {
            this.activity.bankAccountNo.setText(this.before);
            this.activity.bankAccountNo.setSelection(cursor);
        }
    }
}
