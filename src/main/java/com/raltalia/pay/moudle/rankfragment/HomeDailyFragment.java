package com.raltalia.pay.moudle.rankfragment;

/** The ranking of income today, on the home page. */
public class HomeDailyFragment extends RankFragment {

    public static HomeDailyFragment newInstance(int type) {
        return withType(new HomeDailyFragment(), type);
    }
}
