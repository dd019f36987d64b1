package com.raltalia.pay.moudle.rankfragment;

/** The ranking of income this month, on the home page. */
public class HomeMonthyFragment extends RankFragment {

    public static HomeMonthyFragment newInstance(int type) {
        return withType(new HomeMonthyFragment(), type);
    }
}
