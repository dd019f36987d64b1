/*
 * Shows the current user's records as a paged list inside a pull-to-refresh layout. onCreate binds
 * the views, and initView builds the list, the adapter and the refresh listeners. initData then
 * shows a progress dialog and fetches page 1. Pulling down resets page to 1 and pulling up
 * increments it; both then call loadRecords, which asks the repository for that page by user ID.
 * The callback ends both refresh animations, clears or extends the shared records list that the
 * adapter shows, and toggles two placeholder layouts when a page comes back empty.
 */
package com.raltalia.pay.moudle.activity.shoppingmall;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.api.RxSubscribe;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.moudle.adapter.RecordAdapter;
import com.raltalia.pay.moudle.api2.CommodityRepository;
import com.raltalia.pay.moudle.model.Recorde;

import java.util.ArrayList;
import java.util.List;

public class RecordActivity extends BaseActivity {
    @BindView(R.id.before)
    RelativeLayout before;
    @BindView(R.id.after)
    LinearLayout after;
    @BindView(R.id.profit_llt_recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.profit_llt_refresh)
    TwinklingRefreshLayout mRefresh;
    RecordAdapter recordAdapter;
    CommodityRepository recordApi;
    private Context mContext;
    /**
     * The same list object is given to the adapter in initView and later changed in place,
     * followed by notifyDataSetChanged.
     */
    private List<Recorde> records = new ArrayList<>();
    /**
     * The one-based page number sent to the server, holding the page most recently requested.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.record_layout);
        // Must run before initView, which uses the bound mRecyclerview and mRefresh fields.
        ButterKnife.bind(this);
        recordApi=new CommodityRepository();
        mContext = this;
        initView();
        initData();
    }

    private void initView() {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Turns off the animation the default animator plays for changed items.
        itemAnimator.setSupportsChangeAnimations(false);
        mRecyclerview.setItemAnimator(itemAnimator);
        // The listener is an anonymous RecordListener that overrides nothing.
        recordAdapter = new RecordAdapter(records, new RecordAdapter.RecordListener() {});
        mRecyclerview.setAdapter(recordAdapter);
        mRefresh.setHeaderView(new SinaRefreshView(mContext));
        mRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                loadRecords();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                page++;
                loadRecords();
            }
        });
    }


    private void loadRecords() {
        String uid = UserPrefs.getInstance().getUserInfo(mContext).getUserID();
        // The page number is sent as a string, and the result comes back untyped through _onNext.
        recordApi.loadRecords(uid, String.valueOf(page),new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                // The cast expects the repository to emit a List of Recorde; any other type throws
                // ClassCastException here.
                onRecordsLoaded( (List<Recorde>) o);
            }

            // The parameter shadows the field of the same name, so the field is reached as
            // RecordActivity.this.records. Example: with 10 rows shown and page 2 returning 10,
            // the list grows to 20; a refresh that returns 5 leaves exactly 5.
            protected void onRecordsLoaded(List<Recorde> records) {
                // Both finish calls run because the callback cannot tell whether a refresh or a
                // load-more started it.
                mRefresh.finishRefreshing();
                mRefresh.finishLoadmore();
                Log.d("xxxxxs",records.toString());
                dismissProgressDialog();
                // the first page replaces the list, later pages are appended
                if (page == 1) {
                    if (RecordActivity.this.records.size() > 0) {
                        RecordActivity.this.records.clear();
                    }
                }
                // An empty first page shows the before layout and hides after; an empty later page
                // does the reverse and tells the user the end was reached.
                if (records.size() == 0) {
                    if (page == 1) {
                        showSnackbarMessage("请求数据为空");
                        before.setVisibility(View.VISIBLE);
                        after.setVisibility(View.GONE);
                    } else {
                        before.setVisibility(View.GONE);
                        after.setVisibility(View.VISIBLE);
                        Snackbar.make(mRefresh, "我是有底线的", Snackbar.LENGTH_SHORT).show();
                    }
                } else {
                    RecordActivity.this.records.addAll(records);
                }
                // Runs on every response, including an empty one, so a cleared first page is
                // redrawn as empty.
                recordAdapter.notifyDataSetChanged();
            }

            @Override
            protected void _onError(String message) {
                // The failed page is asked for again by the next load-more.
                if (page > 1) {
                    page--;
                }
                mRefresh.finishRefreshing();
                mRefresh.finishLoadmore();
                dismissProgressDialog();
                showSnackbarMessage(message);
            }
        });
    }


    /**
     * Used only for the first load; either callback closes the progress dialog it opens.
     */
    protected void initData() {
        showProgressDialog();
        loadRecords();
    }
}
