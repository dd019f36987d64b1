/*
 * Builds its two children in code: a centred title and a hidden back label, both as tall as the
 * bar's minimum height. setCenterText fills the title. leftClick shows the back label and ties it
 * to finishing the given activity; until it is called, the label takes no space and gets no
 * clicks.
 */
package com.raltalia.pay.common.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltalia.pay.R;

/**
 * The title bar of a screen: a title in the middle and, once leftClick is called, a back button
 * on the left.
 */
public class TopBar extends RelativeLayout {
    private final TextView back;
    private final TextView center;

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        // 48dp converted to pixels for this screen's density. The same value sets the height of
        // both children and, divided by 3, the back label's side padding (for example, 144px gives
        // 48px).
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        setMinimumHeight(height);

        center = new TextView(context);
        center.setTextColor(ContextCompat.getColor(context, R.color.white));
        center.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        centerParams.addRule(CENTER_IN_PARENT);
        center.setGravity(Gravity.CENTER);
        addView(center, centerParams);

        back = new TextView(context);
        back.setText("返回");
        back.setTextColor(ContextCompat.getColor(context, R.color.white));
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        back.setGravity(Gravity.CENTER);
        back.setPadding(height / 3, 0, height / 3, 0);
        // GONE rather than INVISIBLE, so before leftClick the label neither occupies layout space
        // nor receives touches.
        back.setVisibility(GONE);
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        backParams.addRule(ALIGN_PARENT_LEFT);
        addView(back, backParams);
    }

    public void setCenterText(String text) {
        center.setText(text);
    }

    /** Shows the back button, which closes the activity. */
    public void leftClick(final Activity activity) {
        back.setVisibility(VISIBLE);
        // Each call replaces the listener, so the back label finishes the activity passed in the
        // most recent call.
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }
}
