package com.raltalia.pay.common.view.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.raltalia.pay.common.util.tools.SmsCountDownTimer;

/**
 * The button that asks for an SMS code: after each click it waits 60 seconds, showing the count,
 * before it can be clicked again.
 */
public class CountButton extends Button {
    private final SmsCountDownTimer timer = new SmsCountDownTimer(this, 60000L, 1000L);

    public CountButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnClickListener(final OnClickListener listener) {
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                timer.start();
                listener.onClick(v);
            }
        });
    }
}
