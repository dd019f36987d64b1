/*
 * Shows the withdrawal entries for the user held in UserPrefs as a paged list with
 * pull-to-refresh, titled 提现明细. After the views are bound, initView hands the profits list to a
 * ShareMoneyTwoAdapter by reference and installs the refresh listener. initData shows a progress
 * dialog and fetches page one. Each later refresh or load-more sets page and calls loadProfits.
 * Its callback rewrites or extends profits and redraws the adapter, and on failure it rolls page
 * back.
 */
package com.raltalia.pay.moudle.activity.profit;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.api.RxSubscribe;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.common.view.TopBar;
import com.raltalia.pay.moudle.api3.MerchantRepository;
import com.raltalia.pay.moudle.model.Profit;

import java.util.ArrayList;
import java.util.List;

public class ShareMoneyTwoActivity extends BaseActivity {
    @BindView(R.id.profit_llt_recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.profit_llt_refresh)
    TwinklingRefreshLayout mRefresh;
    @BindView(R.id.topbar)
    TopBar topbar;
    private ShareMoneyTwoAdapter adapter;
    /**
     * This is the same object the adapter reads, so changes made here show once
     * notifyDataSetChanged runs.
     */
    private List<Profit> profits = new ArrayList<>();
    private Context mContext;
    private MerchantRepository profitApi;

    /**
     * One-based page number. Pull-to-refresh resets it to 1 and load-more raises it before each
     * request (a failed one lowers it again); handleProfits reads it to replace or append.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.profit_layout);
        ButterKnife.bind(this);

        // Assigned before initView, which builds the refresh header from it, and before initData,
        // whose request reads the user id through it.
        mContext = this;
        profitApi = new MerchantRepository();

        topbar.setCenterText("提现明细");
        initView();
        initData();
    }

    private void initView() {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Changed rows are not cross-faded.
        itemAnimator.setSupportsChangeAnimations(false);
        mRecyclerview.setItemAnimator(itemAnimator);
        adapter = new ShareMoneyTwoAdapter(profits, new ShareMoneyTwoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {

            }
        });
        mRecyclerview.setAdapter(adapter);

        mRefresh.setHeaderView(new SinaRefreshView(mContext));
        mRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh always starts over from page 1; handleProfits then drops the old rows.
                page = 1;
                loadProfits();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Raised before the request, so loadProfits sends the next page number. For
                // example, after pages 1 and 2 it sends "3".
                page++;
                loadProfits();
            }
        });
    }

    /**
     * 分页加载数据
     */
    public void loadProfits() {
        String uid = UserPrefs.getInstance().getUserInfo(mContext).getUserID();
        // Same paging flow as the profit-share list, but it calls loadWithdrawalDetails.
        profitApi.loadWithdrawalDetails(uid,String.valueOf(page),new RxSubscribe() {
            @Override
            protected void _onNext(Object result) {
                // The cast relies on loadWithdrawalDetails delivering a List of Profit.
                List<Profit> serverProfits = (List<Profit>)result;

                handleProfits(serverProfits);
            }

            protected void handleProfits(List<Profit> results) {
                // Both indicators are closed whichever gesture started the request, and the
                // progress dialog from the first load is dismissed as well.
                mRefresh.finishRefreshing();
                mRefresh.finishLoadmore();
                dismissProgressDialog();
                // Clearing comes before the empty check, so a first page with no rows leaves the
                // list empty and shows the empty-data message.
                if (page == 1 && profits.size()>0) {
                    profits.clear();
                }
                // On a later page, no rows means the end was reached: only a short snackbar is
                // shown and the loaded rows stay.
                if (results.size()==0) {
                    if (page==1) {
                        showSnackbarMessage("请求数据为空");
                    } else {
                        Snackbar.make(mRefresh, "我是有底线的", Snackbar.LENGTH_SHORT).show();
                    }
                }else{
                    profits.addAll(results);
                }
                // A full redraw is used because rows may have been removed as well as added.
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void _onError(String message) {
                // The failed page is asked for again by the next load-more.
                if (page > 1) {
                    // For example, a load-more from 2 to 3 that fails resets page to 2. A failed
                    // refresh keeps it at 1.
                    page--;
                }
                mRefresh.finishRefreshing();
                mRefresh.finishLoadmore();
                dismissProgressDialog();
                // The list is left unchanged.
                showSnackbarMessage(message);
            }
        });
    }

    protected void initData() {
        showProgressDialog();
        loadProfits();
    }

}
