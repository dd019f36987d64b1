/*
 * Stand-in for QMUI's QMUIWindowInsetLayout (the 1.x line the app was written against is not
 * served; 2.x is androidx). A FrameLayout that fits the system windows.
 */
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class QMUIWindowInsetLayout extends FrameLayout {

    public QMUIWindowInsetLayout(Context context) {
        super(context);
        setFitsSystemWindows(true);
    }
}
