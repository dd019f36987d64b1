/*
 * Builds one text tab per title, and each tab's click goes to setCurrentTab. setCurrentTab
 * recolours the tabs and, when fragments were given, shows the fragment at the same index and
 * hides the rest in one transaction. The fragment version of setTabData must store the manager and
 * the list before building the tabs, because setCurrentTab touches fragments only once the list is
 * set. Tab i and fragment i are paired by position.
 */
package com.raltalia.pay.common.view.tablayout;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltalia.pay.R;

import java.util.ArrayList;

/**
 * A row of segment tabs, one selected. Given fragments and a container, selecting a tab shows its
 * fragment there and hides the others.
 */
public class SegmentTabLayout extends LinearLayout {
    /**
     * The selected index, kept across setTabData calls.
     */
    private int current;
    private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragments;

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(String[] titles) {
        removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Keeps the earlier selection when it still fits. Example: current 3 with two titles
        // selects 1; with no titles the index is -1 and no tab is selected.
        setCurrentTab(Math.min(current, titles.length - 1));
    }

    /** The tabs, each showing its fragment of the list in the activity's container. */
    public void setTabData(String[] titles, FragmentActivity activity, int containerId, ArrayList<Fragment> fragments) {
        this.fragmentManager = activity.getSupportFragmentManager();
        this.fragments = fragments;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            // Fragments already added are skipped, so calling this again does not add them twice.
            if (!fragment.isAdded()) {
                transaction.add(containerId, fragment);
            }
        }
        // Committed before the tabs are built, so the show-and-hide transaction of setCurrentTab
        // comes after it.
        transaction.commit();
        setTabData(titles);
    }

    public void setCurrentTab(int position) {
        current = position;
        int primary = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        int white = ContextCompat.getColor(getContext(), R.color.white);
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            // The selected tab gets a primary background with white text; the others get the
            // reverse.
            tab.setBackgroundColor(i == position ? primary : white);
            tab.setTextColor(i == position ? white : primary);
        }
        if (fragments != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                if (i == position) {
                    transaction.show(fragments.get(i));
                } else {
                    transaction.hide(fragments.get(i));
                }
            }
            transaction.commit();
        }
    }
}
