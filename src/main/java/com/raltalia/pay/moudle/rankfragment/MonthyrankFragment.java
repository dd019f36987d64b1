package com.raltalia.pay.moudle.rankfragment;

/** The ranking of income this month. */
public class MonthyrankFragment extends RankFragment {

    public static MonthyrankFragment newInstance(int type) {
        return withType(new MonthyrankFragment(), type);
    }
}
