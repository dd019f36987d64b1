/*
 * Reformats its own text after every change: it strips all spaces, then puts one before every
 * fourth character counted from the start. The spacing flag stops the replacement it makes from
 * running the same reformat again.
 */
package com.raltalia.pay.common.util.bankutil;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A field for a card or phone number that shows what is typed in groups of four digits; its text
 * holds the spaces.
 */
public class ContentWithSpaceEditText extends EditText {
    private boolean spacing;

    public ContentWithSpaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (spacing) {
                    return;
                }
                // Typing a fifth digit into "1234" gives "12345", which is rebuilt as "1234 5";
                // deleting the 5 leaves "1234 ", which is rebuilt as "1234".
                String digits = s.toString().replace(" ", "");
                StringBuilder spaced = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    if (i > 0 && i % 4 == 0) {
                        spaced.append(' ');
                    }
                    spaced.append(digits.charAt(i));
                }
                // Replacing only when the text differs avoids an edit, and the listener call that
                // edit would cause, when nothing has changed.
                if (!spaced.toString().equals(s.toString())) {
                    // s.replace calls afterTextChanged again before it returns; the flag makes
                    // that inner call return at once.
                    spacing = true;
                    s.replace(0, s.length(), spaced);
                    spacing = false;
                }
            }
        });
    }
}
