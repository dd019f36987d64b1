/*
 * Strips emoji from whatever is typed or pasted by filtering each inserted range code point by
 * code point.
 */
package com.raltalia.pay.common.view.text;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

/**
 * A text field that leaves out emoji: characters outside the basic plane and other symbols.
 */
public class ContainsEmojiEditText extends AppCompatEditText {

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                boolean dropped = false;
                for (int i = start; i < end; ) {
                    int c = Character.codePointAt(source, i);
                    // Supplementary code points cover emoji outside the basic plane, and
                    // OTHER_SYMBOL catches symbols inside it. Example: a, U+1F600, b is kept as
                    // "ab".
                    if (Character.isSupplementaryCodePoint(c) || Character.getType(c) == Character.OTHER_SYMBOL) {
                        dropped = true;
                    } else {
                        kept.appendCodePoint(c);
                    }
                    i += Character.charCount(c);
                }
                // Returning null accepts the input as typed; the stripped text is returned only
                // when something was removed.
                return dropped ? kept : null;
            }
        }});
    }
}
