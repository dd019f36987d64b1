package com.raltalia.pay.common.view.sign.listener;

public interface OnPagerChangeListener {
    /** The calendar turned to another month: date is {year, month 1-12}. */
    void onPagerChanged(int[] date);
}
