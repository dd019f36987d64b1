/*
 * Cycles through a list of strings in a TextSwitcher whose two TextViews come from makeView(),
 * styled from the size, padding and colour fields. setTextList shows the first string at once.
 * startAutoScroll then posts the next runnable on the main thread; it advances current, sets the
 * text with the slide animations from setAnimTime, and reposts itself after stillTime until
 * stopAutoScroll removes it. The runnable and the click listener share current, so a tap reports
 * the index of the string on screen.
 */
package com.raltalia.pay.common.view.text;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-line ticker: the texts in turn, each staying for the still time, the next sliding in from
 * below. A tap reports the place of the text shown.
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> texts = new ArrayList<>();
    private float textSize = 14;
    private int padding;
    private int textColor = Color.BLACK;
    private long stillTime = 3000;
    /**
     * Stays -1 while no text is shown; taps are ignored then.
     */
    private int current = -1;
    private OnItemClickListener listener;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!texts.isEmpty()) {
                // Wraps back to the start. Example: three texts with current 2 go to 0.
                current = (current + 1) % texts.size();
                setText(texts.get(current));
            }
            // Reposts even when the list is empty, so the loop keeps running until stopAutoScroll.
            handler.postDelayed(this, stillTime);
        }
    };

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && current >= 0) {
                    listener.onItemClick(current);
                }
            }
        });
    }

    @Override
    public View makeView() {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setMaxLines(1);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setPadding(padding, padding, padding, padding);
        view.setTextColor(textColor);
        return view;
    }

    /** The texts to show, from the first. */
    public void setTextList(ArrayList<String> titles) {
        texts.clear();
        texts.addAll(titles);
        // Restarts from the first text; setCurrentText changes it without animation.
        current = texts.isEmpty() ? -1 : 0;
        setCurrentText(current < 0 ? "" : texts.get(0));
    }

    /** Text size in sp, padding in px and colour of the lines. */
    public void setText(float textSize, int padding, int textColor) {
        this.textSize = textSize;
        this.padding = padding;
        this.textColor = textColor;
        // Restyles the views already made; makeView reads the fields for any view made later.
        for (int i = 0; i < getChildCount(); i++) {
            TextView view = (TextView) getChildAt(i);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            view.setPadding(padding, padding, padding, padding);
            view.setTextColor(textColor);
        }
    }

    public void setTextStillTime(long time) {
        stillTime = time;
    }

    /** How long a text takes to slide in, and the one before it out. */
    public void setAnimTime(long time) {
        // The new text slides in from one of its own heights below to its place, while the old
        // text moves one height up.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(time);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(time);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void startAutoScroll() {
        // Removing first keeps a second start from running two loops at once.
        handler.removeCallbacks(next);
        handler.postDelayed(next, stillTime);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(next);
    }
}
