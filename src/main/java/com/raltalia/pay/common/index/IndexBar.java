/*
 * Draws a column of labels, each in an equal-height cell, and turns touches on it into listener
 * calls naming the label under the finger. setNavigators replaces the labels and redraws. onDraw
 * and onTouchEvent both split the view height by the label count through cellHeight, so drawing
 * and hit-testing agree. The touched field remembers the last reported cell, so a slide reports a
 * change only when it crosses into a new cell. A press reports start and then the label; a release
 * or cancel reports end.
 */
package com.raltalia.pay.common.index;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.raltalia.pay.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A column of letters beside a list; touching or sliding over it reports the letter under the
 * finger.
 */
public class IndexBar extends View {
    private List<String> navigators = new ArrayList<>();
    private OnLetterTouchListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int touched = -1;

    public interface OnLetterTouchListener {
        void onTouchingLetterChanged(String s);

        void onTouchingStart(String s);

        void onTouchingEnd(String s);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    public void setNavigators(List<String> navigators) {
        this.navigators = navigators;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnLetterTouchListener listener) {
        this.listener = listener;
    }

    private float cellHeight() {
        // This is a float division, so an empty list gives infinity or NaN rather than an
        // exception. onTouchEvent returns before calling it in that case, and onDraw's loop never
        // runs.
        return (float) getHeight() / navigators.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < navigators.size(); i++) {
            // Centers each label in its cell. The cell's middle is cellHeight*(i+0.5), and
            // subtracting half of ascent+descent (ascent is negative) moves the baseline so the
            // glyphs sit centered on that middle. For example, height 260 with 26 labels gives
            // cells of 10, so label 0 is centered at y 5.
            canvas.drawText(navigators.get(i), getWidth() / 2f, cellHeight() * (i + 0.5f) - (paint.ascent() + paint.descent()) / 2,
                    paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without labels or a listener the event is not consumed, so the gesture goes on to other
        // views and none of the calls below can fail.
        if (navigators.isEmpty() || listener == null) {
            return false;
        }
        // Clamped because the finger may leave the view while this view still holds the gesture.
        // With 26 cells of 10 px, y -15 gives -1, clamped to 0, and y 300 gives 30, clamped to 25.
        int index = Math.max(0, Math.min(navigators.size() - 1, (int) (event.getY() / cellHeight())));
        String letter = navigators.get(index);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touched = index;
                listener.onTouchingStart(letter);
                listener.onTouchingLetterChanged(letter);
                break;
            case MotionEvent.ACTION_MOVE:
                // Many move events inside one cell call the listener only once.
                if (index != touched) {
                    touched = index;
                    listener.onTouchingLetterChanged(letter);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touched = -1;
                listener.onTouchingEnd(letter);
                break;
            default:
                break;
        }
        // Consuming every event, ACTION_DOWN included, is what makes the view receive the
        // following move and up events.
        return true;
    }
}
