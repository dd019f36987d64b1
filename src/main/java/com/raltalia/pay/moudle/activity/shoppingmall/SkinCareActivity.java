/*
 * Lists commodities of one category in a two-column grid. onCreate binds the RecyclerView and asks
 * CommodityRepository for commodities with the argument "2". Each result becomes a Groom that
 * keeps the price text unchanged, and setupAdapter then attaches a SkinCareAdapter over that list.
 */
package com.raltalia.pay.moudle.activity.shoppingmall;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.api.RxSubscribe;
import com.raltalia.pay.moudle.adapter.SkinCareAdapter;
import com.raltalia.pay.moudle.api2.CommodityRepository;
import com.raltalia.pay.moudle.model.CommodityManagement;
import com.raltalia.pay.moudle.model.Groom;

import java.util.ArrayList;
import java.util.List;

public class SkinCareActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    CommodityRepository commodityApi;
    private SkinCareAdapter skinCareAdapter;
    private List<Groom> list;
    private Context mContext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skin_care_layout);
        ButterKnife.bind(this);
        commodityApi = new CommodityRepository();
        mContext = this;
        initData();
    }

    private void initData() {
        list = new ArrayList<>();
        commodityApi.loadCommodities("2", new RxSubscribe() {
            // Errors are ignored and the grid stays empty.
            @Override
            protected void _onError(String message) {

            }

            @Override
            protected void _onNext(Object o) {
                // The cast assumes the repository hands back a List of CommodityManagement.
                bindCommodities((List<CommodityManagement>) o);

            }

            protected void bindCommodities(List<CommodityManagement> commodityManagements) {
                // An empty result still reaches setupAdapter, giving an adapter with no items.
                for (int i = 0; i < commodityManagements.size(); i++) {
                    // The price goes through string concatenation, so a price of 12.5 stays 12.5.
                    list.add(new Groom(commodityManagements.get(i).getResID(), commodityManagements.get(i).getResName(), commodityManagements.get(i).getNowPrice() + "", commodityManagements.get(i).getPicPath(), commodityManagements.get(i).getPraise()));
                }

                setupAdapter();
            }
        });
    }


    /**
     * Builds a new adapter each time it is called, over the list filled above.
     */
    private void setupAdapter() {
        skinCareAdapter = new SkinCareAdapter(mContext, list);
        recyclerView.setAdapter(skinCareAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);


    }
}
