package com.raltalia.pay.moudle.rankfragment;

/** The ranking of income today. */
public class DailyrankFragment extends RankFragment {

    public static DailyrankFragment newInstance(int type) {
        return withType(new DailyrankFragment(), type);
    }
}
