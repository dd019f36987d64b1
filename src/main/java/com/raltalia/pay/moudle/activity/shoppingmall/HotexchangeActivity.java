/*
 * Shows commodities fetched with the argument "3" in a two-column grid, inflated from
 * skin_care_layout. initData requests them, and the callback turns each CommodityManagement into a
 * Groom and then builds the adapter, so nothing shows until the response. The error callback does
 * nothing, so a failure leaves the screen empty.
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
import com.raltalia.pay.moudle.adapter.GroomAdapter2;
import com.raltalia.pay.moudle.api2.CommodityRepository;
import com.raltalia.pay.moudle.model.CommodityManagement;
import com.raltalia.pay.moudle.model.Groom;

import java.util.ArrayList;
import java.util.List;

public class HotexchangeActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    CommodityRepository api;
    private List<Groom> list;
    private Context mContext;
    private GroomAdapter2 adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.skin_care_layout);
        ButterKnife.bind(this);
        api = new CommodityRepository();
        mContext = this;
        initData();
    }

    private void initData() {
        // A fresh list on each load; the adapter built afterwards holds this same list.
        list = new ArrayList<>();
        api.loadCommodities("3", new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                handleList((List<CommodityManagement>) o);
            }

            protected void handleList(List<CommodityManagement> result) {
                for(int i = 0;i<result.size();i++) {
                    // Each item keeps id, name, price as text, picture path and praise; the price
                    // becomes text through concatenation with an empty string.
                    list.add(new Groom(result.get(i).getResID(),
                            result.get(i).getResName(),
                            result.get(i).getNowPrice() + "",
                            result.get(i).getPicPath(),
                            result.get(i).getPraise()));
                }
                // Called once, after all items are added, so the adapter never sees a partly
                // filled list.
                initRecyclerView();
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    private void initRecyclerView() {
        adapter = new GroomAdapter2(mContext,list);
        recyclerView.setAdapter(adapter);
        // A span count of 2 places two items in each row.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);
    }
}
