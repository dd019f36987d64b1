/*
 * Loads the current user's merchants through MerchantRepository while a progress dialog is shown,
 * then switches between two layouts: "before" when the list is empty, and "after", which holds the
 * RecyclerView, when it has entries. The dialog is dismissed on either result or error, and an
 * error message is shown as a snackbar. The adapter and layout manager are set only when at least
 * one merchant arrives.
 */
package com.raltalia.pay.moudle.activity.paycard;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.api.RxSubscribe;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.moudle.adapter.MerchantAdapter;
import com.raltalia.pay.moudle.api3.MerchantRepository;
import com.raltalia.pay.moudle.model.Merchant;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

/**
 * 商户列表
 */
public class MerchantActivity extends BaseActivity {
    @BindView(R.id.after)
    LinearLayout after;
    @BindView(R.id.before)
    RelativeLayout before;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;

    /**
     * Created in onCreate just before initData, which depends on it.
     */
    MerchantRepository merchantModel;

    Context mContext;
    List<Merchant> list;
    MerchantAdapter merchantAdapter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.merchant_layout);
        ButterKnife.bind(this);
        merchantModel = new MerchantRepository();
        mContext = this;
        initData();
    }

    private void initData(){
        String userID = UserPrefs.getInstance().getUserInfo(mContext).getUserID();
        showProgressDialog();
        merchantModel.loadMerchants(userID, new RxSubscribe(){

            // Not an override of RxSubscribe; it is reached only through _onNext.
            protected void showMerchants(List<Merchant> merchants) {
                dismissProgressDialog();
                // 没有商户时显示空视图
                if(merchants.size() == 0){
                    after.setVisibility(View.GONE);
                    before.setVisibility(View.VISIBLE);
                }else {
                    after.setVisibility(View.VISIBLE);
                    before.setVisibility(View.GONE);
                    // Keeps the received list itself; the adapter built in initView wraps this
                    // same reference.
                    list = merchants;
                    initView();
                }
            }

            @Override
            protected void _onError(String message) {
                dismissProgressDialog();
                showSnackbarMessage(message);
            }

            @Override
            protected void _onNext(Object o) {
                // The cast relies on loadMerchants emitting a List of Merchant as its value.
                showMerchants((List<Merchant>)o);
            }
        });
    }
    
    private void initView(){
        merchantAdapter = new MerchantAdapter(this, list);
        recyclerView.setAdapter(merchantAdapter);
        merchantAdapter.notifyDataSetChanged();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }
}
