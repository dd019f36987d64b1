package com.raltalia.pay.common.util.tools;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * The wait before an SMS code can be asked for again: the button is disabled and shows the
 * seconds left, then gets its own text back.
 */
public class SmsCountDownTimer extends CountDownTimer {
    private final Button button;
    private final CharSequence text;

    public SmsCountDownTimer(Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.text = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText((millisUntilFinished + 999) / 1000 + "秒后重新发送");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(text);
    }
}
