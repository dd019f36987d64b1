/*
 * Ranking screen: a segmented tab bar switches among three fragments shown in the fl_change
 * container, one for each title.
 */
package com.raltalia.pay.moudle.activity.ranking;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.view.tablayout.SegmentTabLayout;
import com.raltalia.pay.moudle.rankfragment.AllrankFragment;
import com.raltalia.pay.moudle.rankfragment.DailyrankFragment;
import com.raltalia.pay.moudle.rankfragment.MonthyrankFragment;

import java.util.ArrayList;

public class RankingListActivity extends BaseActivity {
    @BindView(R.id.tl_5)
    SegmentTabLayout tabLayout_5;
    /**
     * mFragments is filled below in the same order as these titles.
     */
    private String[] mTitles = {"日排行", "月排行", "总排行"};
    ArrayList<Fragment> mFragments = new ArrayList<>();
    private Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ranking_layout);
        mContext = this;
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        tabLayout_5.setTabData(mTitles);
        // Each fragment gets its own number argument, 1 to 3, following the title order.
        mFragments.add(DailyrankFragment.newInstance(1));
        mFragments.add(MonthyrankFragment.newInstance(2));
        mFragments.add(AllrankFragment.newInstance(3));
        // This second setTabData call also passes the fragment list and the container id, so the
        // tab bar handles fragment switching.
        tabLayout_5.setTabData(mTitles, this, R.id.fl_change, mFragments );
    }
}
