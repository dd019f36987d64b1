package com.raltalia.pay.moudle.rankfragment;

/** The ranking of income all time. */
public class AllrankFragment extends RankFragment {

    public static AllrankFragment newInstance(int type) {
        return withType(new AllrankFragment(), type);
    }
}
