/*
 * Numeric EditText capped at six characters by an input filter. A text watcher reports each change
 * to the single listener, if one is set.
 */
package com.raltalia.pay.common.view.inputet;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The field for the 6-digit SMS code. Once all digits are typed the listener hears inputComplete;
 * after any other change, invalidContent.
 */
public class VerifyCodeView extends EditText {
    private static final int LENGTH = 6;
    private InputCompleteListener inputCompleteListener;

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filter keeps the text from growing past six characters, so testing for a length of
        // exactly six is enough to detect completion.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Changes made before a listener is set are dropped and not reported later.
                if (inputCompleteListener == null) {
                    return;
                }
                if (s.length() == LENGTH) {
                    inputCompleteListener.inputComplete();
                } else {
                    // Any length below six counts as invalid, including an empty field after
                    // deletion, so the listener hears this on every change until the sixth digit.
                    inputCompleteListener.invalidContent();
                }
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    /**
     * Returns the raw text, which may be shorter than six digits.
     */
    public String getEditContent() {
        return getText().toString();
    }

    public interface InputCompleteListener {
        void inputComplete();

        void invalidContent();
    }
}
