package com.raltalia.pay.common.view.badge;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The small badge on a row, such as the one on the Wealth tab's message row: a TextView whose
 * look (the red round mark and its word) comes from the layout.
 */
public class MaterialBadgeTextView extends TextView {

    public MaterialBadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
