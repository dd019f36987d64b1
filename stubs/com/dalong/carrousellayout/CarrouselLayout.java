/*
 * Stand-in for the dalong CarrouselLayout library (com.dalong:carrousellayout, not served), a 3D
 * ring of its child views. Here the children stand flat in a row: the selected one is shown full
 * and the others faded; a tap selects a child, auto rotation selects the next one in turn, and
 * each selection is reported to the listener.
 */
package com.dalong.carrousellayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class CarrouselLayout extends LinearLayout {
    private OnCarrouselItemSelectedListener listener;
    private int selected;
    private boolean autoRotation;
    private boolean rotating;
    private long rotationTime = 2000;

    private final Runnable rotate = new Runnable() {
        @Override
        public void run() {
            if (rotating && getChildCount() > 0) {
                select((selected + 1) % getChildCount());
                postDelayed(this, rotationTime);
            }
        }
    };

    public CarrouselLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                }
            });
        }
        show();
    }

    /** The ring's radius: a flat row has none. */
    public CarrouselLayout setR(float r) {
        return this;
    }

    public CarrouselLayout setAutoRotation(boolean autoRotation) {
        this.autoRotation = autoRotation;
        if (autoRotation) {
            resumeAutoRotation();
        } else {
            stopAutoRotation();
        }
        return this;
    }

    public CarrouselLayout setAutoRotationTime(long time) {
        rotationTime = time;
        return this;
    }

    public void stopAutoRotation() {
        rotating = false;
        removeCallbacks(rotate);
    }

    public void resumeAutoRotation() {
        if (autoRotation && !rotating) {
            rotating = true;
            postDelayed(rotate, rotationTime);
        }
    }

    public int getSelectItem() {
        return selected;
    }

    public void setOnCarrouselItemSelectedListener(OnCarrouselItemSelectedListener listener) {
        this.listener = listener;
    }

    private void select(int position) {
        selected = position;
        show();
        if (listener != null) {
            listener.selected(getChildAt(position), position);
        }
    }

    private void show() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(i == selected ? 1f : 0.4f);
        }
    }
}
