/*
 * Draws letter headers in a RecyclerView from a map of adapter position to letter. getItemOffsets
 * leaves one header height of space above each mapped row, and onDraw paints that row's header
 * into the space. onDrawOver paints, above all rows, the header of the group holding the top
 * visible row, and slides it up as the next group's header reaches it. The map is held by
 * reference, so changes made by its owner show at the next layout and drawing.
 */
package com.raltalia.pay.common.index;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.raltalia.pay.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A letter header above the first row of each group of a list, given as the position of that row
 * and its letter; the header of the group at the top stays at the top until the next one pushes
 * it away. The map is read as it is at each drawing.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    /**
     * onDrawOver walks this in insertion order and keeps the last key at or before the top row,
     * which yields that row's group only when keys were added in ascending order.
     */
    private final LinkedHashMap<Integer, String> headers;
    private final int height;
    private final float padding;
    private final Paint background = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickyHeaderDecoration(Context context, LinkedHashMap<Integer, String> headers) {
        this.headers = headers;
        float density = context.getResources().getDisplayMetrics().density;
        // 28dp and 16dp converted to pixels; density 2 gives 56 and 32.
        height = (int) (28 * density);
        padding = 16 * density;
        background.setColor(ContextCompat.getColor(context, R.color.division));
        text.setColor(ContextCompat.getColor(context, R.color.text_dark));
        text.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only a group's first row gets top space, and onDraw paints the header there.
        outRect.set(0, headers.containsKey(parent.getChildAdapterPosition(view)) ? height : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            String letter = headers.get(parent.getChildAdapterPosition(child));
            if (letter != null) {
                // The band spans from height above the child's top down to its top, inside the
                // offset gap.
                draw(c, parent, letter, child.getTop() - height);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        String letter = null;
        for (Map.Entry<Integer, String> header : headers.entrySet()) {
            if (header.getKey() <= first) {
                letter = header.getValue();
            }
        }
        // No header starts at or before the top row, for example when the first group begins below
        // it, so nothing is pinned.
        if (letter == null) {
            return;
        }
        int top = 0;
        if (parent.getChildCount() > 1) {
            View next = parent.getChildAt(1);
            // If the second visible row starts a group, its header occupies next.getTop()-height
            // up to next.getTop(). When that overlaps the pinned band at 0..height, the pinned
            // band moves up so its bottom meets it. With height 56 and next at 90, the new header
            // starts at 34 and the pinned top is 90-112 = -22.
            if (headers.containsKey(parent.getChildAdapterPosition(next)) && next.getTop() - height < height) {
                top = next.getTop() - 2 * height;
            }
        }
        draw(c, parent, letter, top);
    }

    private void draw(Canvas c, RecyclerView parent, String letter, int top) {
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height, background);
        // The baseline is centered vertically in the band, the same way the letter bar centers its
        // labels.
        c.drawText(letter, parent.getPaddingLeft() + padding, top + (height - text.ascent() - text.descent()) / 2, text);
    }
}
