/*
 * Shows a vertical list of Dynamic items in a RecyclerView. initView fills the list with ten
 * identical entries built from fixed text and sets a DynamicAdapter over it. It then adds a gray
 * divider decoration and attaches a vertical layout manager. initData does nothing.
 */
package com.raltalia.pay.moudle.fragment.find;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltalia.pay.R;
import com.raltalia.pay.common.fragment.BaseFragment;
import com.raltalia.pay.common.view.RecycleViewDivider;
import com.raltalia.pay.moudle.adapter.DynamicAdapter;
import com.raltalia.pay.moudle.model.Dynamic;

import java.util.ArrayList;
import java.util.List;

public class DynamicFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private List<Dynamic> list;
    private DynamicAdapter adapter;

    /**
     * Creates the fragment with the int stored under the key "type" in its argument bundle.
     */
    public static DynamicFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        DynamicFragment finderFragment = new DynamicFragment();
        finderFragment.setArguments(bundle);
        return finderFragment;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.dynamic, null);
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void initView() {
        list = new ArrayList<>();
        // Makes ten entries, each from the same three escaped strings; nothing is loaded from
        // elsewhere.
        for (int i = 0; i < 10; i++) {
            list.add(new Dynamic("\u6587\u7ae0\u63cf\u8ff0\u6587\u7ae0\u63cf\u8ff0\u6587\u7ae0\u63cf\u8ff0\u6587\u7ae0\u63cf\u8ff0\u6587\u7ae0\u63cf\u8ff0\u6587\u7ae0\u63cf\u8ff0\u6587\u7ae0\u63cf\u8ff0\u6587\u7ae0\u63cf\u8ff0\u6587\u7ae0\u63cf\u8ff0\u6587\u7ae0\u63cf\u8ff0\u6587\u7ae0\u63cf\u8ff0\u6587\u7ae0\u63cf\u8ff0\u6587\u7ae0\u63cf\u8ff0\u6587\u7ae0\u63cf\u8ff0\u6587\u7ae0\u63cf\u8ff0\u6587\u7ae0\u63cf\u8ff0\u6587\u7ae0\u63cf\u8ff0","\u6124\u6012\u7684\u5c0f\u9e1f","\u9605\u8bfb168\u6b21"));
        }
        adapter = new DynamicAdapter(getActivity(), list);
        recyclerView.setAdapter(adapter);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        // The divider receives the HORIZONTAL constant, the value 40 and the divide_gray_color
        // resource resolved through getResources. It is built with the mContext field rather than
        // getActivity.
        recyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL, 40, getResources().getColor(R.color.divide_gray_color)));

        // The layout manager is set after the adapter. RecyclerView lays out no items until a
        // layout manager is attached, so this line must stay.
        recyclerView.setLayoutManager(mLinearLayoutManager);
    }

    @Override
    protected void initData() {

    }
}
