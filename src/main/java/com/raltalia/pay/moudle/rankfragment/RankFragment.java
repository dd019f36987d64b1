/*
 * Shows one income ranking as a vertical list. The type argument stored by withType is posted to
 * the ranking endpoint. A reply with code 1 refills the rankings list and tells the adapter to
 * redraw; any other code, or a failed request, shows a snackbar instead. createView must run
 * before initView, which needs recyclerView, and the adapter must be set before a reply arrives,
 * because the callback reaches it through recyclerView.getAdapter().
 */
package com.raltalia.pay.moudle.rankfragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raltalia.pay.R;
import com.raltalia.pay.common.api.result.Response;
import com.raltalia.pay.common.fragment.BaseFragment;
import com.raltalia.pay.common.http.HttpManager;
import com.raltalia.pay.moudle.adapter.RankingAdapter;
import com.raltalia.pay.moudle.model.Ranking;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Request;

/**
 * One ranking of income as the server orders it; the kind is the argument "type": 1 today,
 * 2 this month, 3 all time.
 */
public class RankFragment extends BaseFragment {
    RecyclerView recyclerView;
    /**
     * This list is changed in place and never reassigned, so the list handed to RankingAdapter in
     * initView is the same one each reply refills.
     */
    private final List<Ranking> rankings = new ArrayList<>();

    /**
     * Puts type into a new arguments bundle and returns the same fragment, so each subclass's
     * newInstance keeps its own return type; initData reads the value back.
     */
    static <T extends RankFragment> T withType(T fragment, int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.fragment_rank, null);
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.recyclerView);
        return mRootView;
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new RankingAdapter(mContext, rankings));
    }

    @Override
    protected void initData() {
        // A fragment not made through withType has no arguments, so getArguments() is null here.
        // Type 2, for example, is posted as the string "2".
        String type = String.valueOf(getArguments().getInt("type"));
        HttpManager.post("http://203.0.113.10:8080/PayServer/ranking/rankingList", Collections.singletonMap("type", type),
                new HttpManager.RequestCallback() {
                    @Override
                    public void requestSuccess(String result) {
                        Response<List<Ranking>> response = new Gson().fromJson(result,
                                new TypeToken<Response<List<Ranking>>>() {}.getType());
                        // Only code 1 replaces the rows; any other code keeps the old rows and
                        // shows the server's msg.
                        if (response.getCode() == 1) {
                            rankings.clear();
                            rankings.addAll(response.getData());
                            recyclerView.getAdapter().notifyDataSetChanged();
                        } else {
                            showSnackbarInActivity(response.getMsg());
                        }
                    }

                    @Override
                    public void requestFailure(Request request, IOException e) {
                        showSnackbarInActivity("网络链接失败");
                    }
                });
    }
}
