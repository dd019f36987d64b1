/*
 * Shows the details of one order and lets the user reorder it or open its shipping details. The
 * header fields come straight from the launching intent's extras. The goods list is fetched by
 * posting the order id and the current user id to the server, then parsing the reply into a
 * vertical list. The extras bundle is stored in onCreate and read again by initData,
 * loadOrderGoods and exchangeOrder, so it must be set before any of them runs. Reordering goes
 * through CommodityRepository.buyAgain, and on success it leaves for the shopping mall screen.
 */
package com.raltalia.pay.moudle.activity.shoppingmall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.api.RxSubscribe;
import com.raltalia.pay.common.http.HttpManager;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.common.util.toast.ToastUtil;
import com.raltalia.pay.common.util.image.ImageUrlUtil;
import com.raltalia.pay.moudle.adapter.OrderListAdapter;
import com.raltalia.pay.moudle.api2.CommodityRepository;
import com.raltalia.pay.moudle.model.OrderList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class OrderDeatilsActivity extends BaseActivity implements View.OnClickListener{

    private Context mContext;

    @BindView(R.id.kefu)
    Button kefu;
    @BindView(R.id.zailaiyidan)
    Button zailaiyidan;

    @BindView(R.id.orderNo)
    TextView orderNo;
    @BindView(R.id.exchange_time)
    TextView exchange_time;
    @BindView(R.id.fahuoStatus)
    TextView fahuoStatus;
    @BindView(R.id.kuaidiNo)
    TextView kuaidiNo;
    @BindView(R.id.shouhuo)
    TextView shouhuo;
    @BindView(R.id.shouhuoAddress)
    TextView shouhuoAddress;

    @BindView(R.id.express_details)
    TextView express_details;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The launching intent's extras, kept so that later calls can read "orderid" again after
     * initData has run.
     */
    Bundle bundle;


    OrderListAdapter orderAdapter;
    /**
     * Delivery state from the extras; initData treats "0" as awaiting shipment and "1" as shipped.
     */
    String orderState;
    /**
     * Goods of this order, rebuilt by every loadOrderGoods call and handed to the adapter.
     */
    List<OrderList> list;
    /**
     * Courier text from the "numbers" extra, shown in the header and forwarded to
     * LogisticsActivity.
     */
    String courierNumber;
    CommodityRepository mallApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_details);
        // Binding has to follow setContentView, because the @BindView fields are looked up in the
        // inflated layout and stay null before this.
        ButterKnife.bind(this);
        mContext = this;
        // Must be assigned before initView and initData run, because initData and everything it
        // calls read this bundle.
        bundle = this.getIntent().getExtras();
        mallApi = new CommodityRepository();

        initView();
        initData();
    }

    private void initView() {
        kefu.setOnClickListener(this);
        zailaiyidan.setOnClickListener(this);
        express_details.setOnClickListener(this);
    }

    private void initData() {
        String orderId = bundle.getString("orderid");
        String buyTime = bundle.getString("buytime");

         orderState = bundle.getString("orderstate");
         courierNumber = bundle.getString("numbers");
        String contact = bundle.getString("thedata");
        String address = bundle.getString("address");

        orderNo.setText("订单号：" + orderId);
        exchange_time.setText("兑换时间：" + buyTime);

        // Only "0" and "1" are handled, and any other state leaves both status texts as the layout
        // sets them. INVISIBLE hides the express details link but keeps its space in the layout.
        if (orderState.equals("0")){
            fahuoStatus.setText("状态：待发货");
            kuaidiNo.setText("快递单号：暂无订单信息");
            express_details.setVisibility(View.INVISIBLE);
        }else if (orderState.equals("1")){
            fahuoStatus.setText("状态：已发货");
            kuaidiNo.setText("快递单号：" + courierNumber);
        }



        shouhuo.setText("收货信息："+contact);
        shouhuoAddress.setText(address);

        loadOrderGoods();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.kefu:
                Toast.makeText(mContext, "正在开发中",Toast.LENGTH_LONG).show();
                break;
            case R.id.zailaiyidan:
                exchangeOrder();
                break;
            case R.id.express_details:
                // This local bundle shadows the field and carries only the courier text, under the
                // same "numbers" key that was read in.
                Bundle bundle = new Bundle();
                bundle.putString("numbers", courierNumber);
                Intent intent = new Intent(mContext,LogisticsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * 根据每一个订单orderID获取订单详情
     */
    public void loadOrderGoods() {
        // A new list on every call keeps goods from an earlier load out of this one.
        list = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        String userId = UserPrefs.getInstance().getUserInfo(mContext).getUserID();
        params.put("orderID", bundle.getString("orderid"));
        params.put("UserID", userId);

        // The server identifies the order by orderID and the owner by UserID; the reply is handled
        // in the callback below.
        HttpManager.post("http://203.0.113.10:8080/AntsLinePayPro/Order/CommodityInformation", params, new HttpManager.RequestCallback() {
            @Override
            public void requestSuccess(String result) {
                Log.d("xxxxJien", result);
                Gson gson = new Gson();
                //解析
                JsonElement element = new JsonParser().parse(result);
                JsonObject root = element.getAsJsonObject();
                JsonArray data = root.getAsJsonArray("data");
                for (JsonElement e : data) {
                    OrderList orderGoods = gson.fromJson(e, OrderList.class);
                    list.add(new OrderList(ImageUrlUtil.getImageUrl(orderGoods.getPicPath()), orderGoods.getResID(),
                            orderGoods.getBuyNum(), orderGoods.getResName(), orderGoods.getNowPrice()));
                }
                // The adapter is built only after every element has been added, so it sees the
                // full list.
                initRecyclerView();


            }

            // On failure nothing changes, so the list view keeps whatever adapter it had, or none.
            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });
    }

    private void initRecyclerView() {
        // Each call makes a new adapter over the current list instead of reusing the old one.
        orderAdapter = new OrderListAdapter(this, list);
        recyclerView.setAdapter(orderAdapter);
        orderAdapter.notifyDataSetChanged();

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // With nested scrolling off, the RecyclerView does not take part in nested scrolling with
        // its parent.
        recyclerView.setNestedScrollingEnabled(false);



    }

    private void exchangeOrder() {
        String mUserID = UserPrefs.getInstance().getUserInfo(mContext).getUserID();

        String orderID = bundle.getString("orderid");

        // Both callbacks below dismiss this dialog, the success path and the error path alike.
        showProgressDialog();

        mallApi.buyAgain(mUserID, orderID, new RxSubscribe() {
            @Override
            protected void _onNext(Object result) {
                // The repository's result is cast to Integer, so any other result type fails here.
                onExchangeSuccess((Integer) result);
            }

            protected void onExchangeSuccess(Integer data){
                dismissProgressDialog();
                Intent intent = new Intent(OrderDeatilsActivity.this,ShoppingMallctivity.class);
                startActivity(intent);
                ToastUtil.show(OrderDeatilsActivity.this,"兑换成功");
                // Finishing means Back from the mall screen does not return to this order.
                finish();
            }

            @Override
            protected void _onError(String message) {
                dismissProgressDialog();
                showSnackbarMessage(message);
            }
        });

    }
}
