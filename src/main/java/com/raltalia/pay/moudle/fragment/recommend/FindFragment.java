/*
 * Shows a three-tab segmented switcher in which each tab displays a child fragment inside the
 * fl_change container. createView inflates the layout and binds tabLayout_5. initView then fills
 * mFragments in the same order as mTitles, so tab i shows mFragments.get(i), and passes both lists
 * to the tab layout.
 */
package com.raltalia.pay.moudle.fragment.recommend;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltalia.pay.R;
import com.raltalia.pay.common.fragment.BaseFragment;
import com.raltalia.pay.common.view.tablayout.SegmentTabLayout;
import com.raltalia.pay.moudle.fragment.find.CommunFragment;
import com.raltalia.pay.moudle.fragment.find.DynamicFragment;
import com.raltalia.pay.moudle.fragment.find.FriendsFragment;

import java.util.ArrayList;

public class FindFragment extends BaseFragment {
    /**
     * Package-private so the binding class in this package can assign it when ButterKnife.bind
     * runs.
     */
    @BindView(R.id.tl_5)
    SegmentTabLayout tabLayout_5;
    ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles = {"动态", "好友", "通讯录"};

    @Override
    public View createView(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.find, null);
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void initView() {
        tabLayout_5.setTabData(mTitles);
        mFragments.add(DynamicFragment.newInstance(1));
        mFragments.add(CommunFragment.newInstance(2));
        mFragments.add(FriendsFragment.newInstance(3));
        tabLayout_5.setTabData(mTitles, getActivity(), R.id.fl_change, mFragments);
    }

    @Override
    protected void initData() {

    }
}
