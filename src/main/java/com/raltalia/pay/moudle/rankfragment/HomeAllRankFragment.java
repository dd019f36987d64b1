package com.raltalia.pay.moudle.rankfragment;

/** The ranking of income all time, on the home page. */
public class HomeAllRankFragment extends RankFragment {

    public static HomeAllRankFragment newInstance(int type) {
        return withType(new HomeAllRankFragment(), type);
    }
}
