/*
 * Drives a password field that submits itself at the sixth character. The watcher locks the field,
 * swaps the message for the progress view and passes the digits to Payfinish. The owner must then
 * call setError or setSucc, each of which hides the progress and shows a message. The forget link
 * calls onForget at any time. All views are looked up in the constructor, so the layout must
 * contain each id.
 */
package com.raltalia.pay.common.view.dialog.pay;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.raltalia.pay.R;

/**
 * 支付密码输入框: six digits, then Payfinish with them while the progress shows; the owner answers
 * with setError (the digits are cleared for another try) or setSucc (onSucc follows a moment
 * later).
 */
public class PayDialog extends Dialog {

    public interface PayInterface {
        void Payfinish(String password);

        void onSucc();

        void onForget();
    }

    /** The password entry's views. */
    public static class PayPassView {
        /**
         * The only view field readable outside the package, so owners can show or hide the
         * progress directly.
         */
        public View progress;
        TextView title;
        EditText password;
        TextView message;
    }

    private static final int PASSWORD_LENGTH = 6;
    public PayPassView payPassView = new PayPassView();
    private final PayInterface payInterface;

    public PayDialog(Activity activity, String title, PayInterface payInterface) {
        super(activity);
        this.payInterface = payInterface;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pay_dialog);
        payPassView.title = (TextView) findViewById(R.id.pay_title);
        payPassView.password = (EditText) findViewById(R.id.pay_password);
        payPassView.message = (TextView) findViewById(R.id.pay_message);
        payPassView.progress = findViewById(R.id.pay_progress);
        payPassView.title.setText(title);
        payPassView.password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly six characters trigger submission. The field is disabled right away, so
                // nothing more is submitted until setError enables it again.
                if (s.length() == PASSWORD_LENGTH) {
                    payPassView.password.setEnabled(false);
                    payPassView.message.setVisibility(View.GONE);
                    payPassView.progress.setVisibility(View.VISIBLE);
                    PayDialog.this.payInterface.Payfinish(s.toString());
                }
            }
        });
        findViewById(R.id.pay_forget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayDialog.this.payInterface.onForget();
            }
        });
    }

    public void setColorId(int color) {
        payPassView.title.setTextColor(color);
    }

    public void setError(String error) {
        showMessage(error);
        // Clearing fires the watcher with length 0, which submits nothing; only afterwards is the
        // field enabled for the next try.
        payPassView.password.setText("");
        payPassView.password.setEnabled(true);
    }

    /**
     * The field stays disabled. onSucc runs one second later from the message view's queue, which
     * leaves time to read the success text. The dialog itself is not dismissed here.
     */
    public void setSucc() {
        showMessage("支付成功");
        payPassView.message.postDelayed(new Runnable() {
            @Override
            public void run() {
                payInterface.onSucc();
            }
        }, 1000);
    }

    /**
     * Shared by both answers: the progress view is hidden and the message shown in its place.
     */
    private void showMessage(String message) {
        payPassView.progress.setVisibility(View.GONE);
        payPassView.message.setText(message);
        payPassView.message.setVisibility(View.VISIBLE);
    }
}
