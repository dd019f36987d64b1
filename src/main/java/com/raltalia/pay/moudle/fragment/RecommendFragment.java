package com.raltalia.pay.moudle.fragment;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.raltalia.pay.R;
import com.raltalia.pay.common.fragment.BaseFragment;
import com.raltalia.pay.common.view.tablayout.SegmentTabLayout;
import com.raltalia.pay.moudle.fragment.recommend.FindFragment;
import com.raltalia.pay.moudle.fragment.recommend.ShareFragment;
import com.raltalia.pay.moudle.fragment.recommend.SourceFragment;
import com.raltalia.pay.moudle.fragment.recommend.VideoFragment;

import java.util.ArrayList;

/**
 * The recommend tab: share posters, materials, training videos and the find page, one segment
 * each. Its container has an id of its own, since the find page fills an R.id.fl_change inside it.
 */
public class RecommendFragment extends BaseFragment {
    private final String[] mTitles = {"分享", "素材", "视频", "发现"};
    private final ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    public View createView(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.recommend, null);
        return mRootView;
    }

    @Override
    public void initView() {
        mFragments.add(ShareFragment.newInstance(1));
        mFragments.add(SourceFragment.newInstance(2));
        mFragments.add(VideoFragment.newInstance(3));
        mFragments.add(new FindFragment());
        SegmentTabLayout tabLayout = (SegmentTabLayout) mRootView.findViewById(R.id.tl_recommend);
        tabLayout.setTabData(mTitles, getActivity(), R.id.fl_recommend, mFragments);
    }

    @Override
    protected void initData() {
    }
}
