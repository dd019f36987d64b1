/*
 * Order confirmation screen for cart items. It reads the selected-cart JSON and the total points
 * from the intent extras and lists only the items marked selected. It loads the user's addresses
 * and shows either an add-address prompt or the default address. Changes in quantity made through
 * the adapter adjust the displayed totals. The pay button parses the total, receiver and phone
 * back out of the displayed text, posts the order, and on success opens ExchangeActivity and
 * closes this screen. The on-screen texts are the shared state here: the quantity listener and
 * submitOrder both recover their numbers by taking those texts apart.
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
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.raltalia.pay.common.api.result.Response;
import com.raltalia.pay.common.http.HttpManager;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.common.util.toast.ToastUtil;
import com.raltalia.pay.moudle.adapter.OrderItemAdapter;
import com.raltalia.pay.moudle.api2.CommodityRepository;
import com.raltalia.pay.moudle.model.OrderDetails;
import com.raltalia.pay.moudle.model.ShopCart;
import com.raltalia.pay.moudle.model.ShoppingAddress;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class OrderFillingActivity extends BaseActivity implements View.OnClickListener {

    Context mContext;
    @BindView(R.id.address_before)
    LinearLayout address_before;
    @BindView(R.id.sshLayout)
    LinearLayout sshLayout;
    @BindView(R.id.btn_pay)
    Button btn_pay;
    @BindView(R.id.heji_jifen)
    TextView heji_jifen;
    @BindView(R.id.take_name)
    TextView take_name;
    @BindView(R.id.shouhuoAddress)
    TextView shouhuoAddress;
    @BindView(R.id.deduct_jifen)
    TextView deduct_jifen;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    Bundle bundle;
    /**
     * The last total worked out by the quantity listener, as a decimal string.
     */
    String pointsTotal;
    CommodityRepository mallApi;

    /**
     * Only the cart entries marked selected, each rebuilt with id, name, count, price and picture.
     */
    List<ShopCart> list;
    private OrderItemAdapter cartAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_filling);
        ButterKnife.bind(this);
        mallApi = new CommodityRepository();
        mContext = this;
        bundle = this.getIntent().getExtras();
        initView();
        // The address loads asynchronously, so the receiver line may still be empty while initData
        // runs.
        loadAddress();

        initData();
    }

    public void initData(){
        Gson gson = new Gson();
        list = new ArrayList<>();

        String selectList = bundle.getString("selectList");
        if (selectList == null){
            // Without "selectList" the method returns before the totals are set or initView is run
            // a second time, so the list stays empty.
            return;
        }

        String jifen = bundle.getString("mTotalPrice");
        heji_jifen.setText("合计：" + jifen);
        // The total text goes into both labels. For example, "120积分" shows as "合计：120积分" and as
        // "-120分", the form the quantity listener later parses.
        deduct_jifen.setText("-" + jifen.replace("积分", "分"));

        JsonElement element = new JsonParser().parse(selectList);
        JsonObject root = element.getAsJsonObject();
        // The extra must be a JSON object with a "data" array of cart entries; entries whose
        // isSelect is false are dropped.
        JsonArray data = root.getAsJsonArray("data");
        for (JsonElement e : data){
            ShopCart shopCart = gson.fromJson(e, ShopCart.class);

            if (shopCart.getIsSelect()){
                Log.d("shopCart", shopCart.toString());
                list.add(new ShopCart(shopCart.getResID(), shopCart.getResName(), shopCart.getBuyNum(),shopCart.getCommodityPrice(), shopCart.getPicPath()));
            }
        }

        // initView runs again so that a new adapter wraps the filled list and the click and
        // quantity listeners are attached again.
        initView();
    }

    private void initView() {
        cartAdapter = new OrderItemAdapter(mContext, list);
        recyclerView.setAdapter(cartAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        address_before.setOnClickListener(this);
        sshLayout.setOnClickListener(this);
        btn_pay.setOnClickListener(this);
        // The adapter reports a quantity change as a number string plus a type, where type 1 adds
        // and type 2 subtracts.
        cartAdapter.setOnNumberChangeListener(new OrderItemAdapter.OnNumberChangeListener() {
            @Override
            public void onNumberChange(String number, int type) {
                int buyNum = Integer.parseInt(number);
                // The current total is read back from the deduct label by removing "-" and "分".
                // For example, "-120分" with number "30" gives 150 for type 1 and 90 for type 2.
                String jifen = deduct_jifen.getText().toString().replace("-", "").replace("分", "");
                if (type == 1){
                    pointsTotal = String.valueOf(buyNum + Integer.parseInt(jifen));
                }else if (type == 2){
                    pointsTotal = String.valueOf(Integer.parseInt(jifen) - buyNum);
                }
                // Both labels are rewritten in their original formats, so the next change and
                // submitOrder can still parse them.
                deduct_jifen.setText("-" + pointsTotal + "分");
                heji_jifen.setText("合计：" + pointsTotal + "积分");
            }
        });

    }


    @Override
    public void onClick(View v) {
        Intent intent = null;
        // This local bundle shadows the field; only the address_before branch uses it, to pass
        // type "1" to CollectActivity.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.address_before:
                bundle.putString("type", "1");
                intent = new Intent(this, CollectActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.sshLayout:
                startActivity(new Intent(this, ShopAddressActivity.class));
                break;
            case R.id.btn_pay:
                // take_name is filled only when loadAddress finds a default address, so an empty
                // line here means no receiver has been chosen yet.
                if (take_name.getText().toString().trim().length() == 0) {
                    showSnackbarMessage("请填写收货地址");
                    return;
                }
                submitOrder();
                break;
        }
    }

    private void loadAddress() {
        String mUserID = UserPrefs.getInstance().getUserInfo(mContext).getUserID();
        mallApi.loadShoppingAddresses(mUserID, new RxSubscribe() {
            @Override
            protected void _onNext(Object result) {
                // The repository's result is cast to a list of ShoppingAddress.
                showAddresses((List<ShoppingAddress>) result);
            }

            protected void showAddresses(List<ShoppingAddress> shoppAddress){
                // An empty list shows the add-address prompt and hides the address block.
                // Otherwise the address block is shown and filled from each address whose
                // defaultAddress is "1", so with several defaults the last one wins, and with none
                // the texts stay as they were.
                if (shoppAddress.size() == 0) {
                    sshLayout.setVisibility(View.GONE);
                    address_before.setVisibility(View.VISIBLE);
                } else {
                    sshLayout.setVisibility(View.VISIBLE);
                    address_before.setVisibility(View.GONE);
                    for (int i = 0; i < shoppAddress.size(); i++) {
                        if ("1".equals(shoppAddress.get(i).getDefaultAddress())) {
                            // The format here, label "：", then name, a space and phone, is what
                            // submitOrder splits apart to get the receiver and phone.
                            take_name.setText("收货信息：" + shoppAddress.get(i).getConsignee() + " " + shoppAddress.get(i).getPhoneNum());
                            shouhuoAddress.setText(shoppAddress.get(i).getShopAddress());
                        }
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                // A failed load is handled the same way as an empty address list.
                sshLayout.setVisibility(View.GONE);
                address_before.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Addresses are reloaded on return from another screen, so an address added or changed
        // there shows up here.
        loadAddress();
    }

    /**
     * 提交订单，商品列表格式为 resID*buyNum，以逗号分隔
     */

    public void submitOrder() {
        StringBuffer orderList = new StringBuffer();
        System.out.print(list.size());
        Log.d("number",  ""+list.size());
        // Builds "resID*buyNum" pairs joined by commas. For example, items (12, 2) and (7, 1) give
        // "12*2,7*1", and an empty list gives "".
        for (int i = 0;i < list.size();i++){
            if (i == 0){
                orderList.append(list.get(i).getResID() + "*" + list.get(i).getBuyNum());
            }else {
                orderList.append("," + list.get(i).getResID() + "*" + list.get(i).getBuyNum());
            }
        }

        String heji = heji_jifen.getText().toString().trim();
        // The total sits between the first "：" and the last "积", so "合计：150积分" yields "150".
        String mTotalPrice = heji.substring(heji.indexOf("：") + 1, heji.lastIndexOf("积"));

        String mUserID = UserPrefs.getInstance().getUserInfo(mContext).getUserID();
        String shoppingInfo = take_name.getText().toString().trim();
        // The receiver is the text between the first "：" and the last space, and the phone is
        // everything from the first '1' character onward.
        String receiver = shoppingInfo.substring(shoppingInfo.indexOf("：") + 1, shoppingInfo.lastIndexOf(" "));
        String phoneNum = shoppingInfo.substring(shoppingInfo.indexOf("1"));

        Map<String, String> params = new HashMap<>();
        params.put("UserID", mUserID);
        params.put("shopInfoList", orderList.toString());
        params.put("Payprice", mTotalPrice);
        params.put("receiptPer", receiver);
        params.put("PhoneNum", phoneNum);
        params.put("shopAddress", shouhuoAddress.getText().toString().trim());

        // Both callbacks dismiss this dialog before handling the result.
        showProgressDialog();
        String url = "http://203.0.113.10:8080/AntsLinePayPro/shopcart/ImmediatePayment";
        HttpManager.post(url, params, new HttpManager.RequestCallback() {
            @Override
            public void requestSuccess(String result) {
                dismissProgressDialog();

                Gson gson = new Gson();
                OrderDetails orderDetails;
                Intent intent;
                Bundle bundle = new Bundle();
                Response response = gson.fromJson(result, Response.class);
                // Only code 1 counts as success; the reply's "data" object is then read as
                // OrderDetails.
                if (response.getCode() == 1) {
                    ToastUtil.show(OrderFillingActivity.this, "兑换成功");
                    //解析
                    JsonElement element = new JsonParser().parse(result);
                    JsonObject root = element.getAsJsonObject();
                    orderDetails = gson.fromJson(root.get("data"), OrderDetails.class);

                    intent = new Intent(OrderFillingActivity.this, ExchangeActivity.class);
                    // These extras use the same keys that OrderDeatilsActivity reads from its own
                    // launching intent.
                    bundle.putString("orderid", orderDetails.getOrderID());
                    bundle.putString("buytime", orderDetails.getBuyTime());
                    // Appending "" turns the delivery status into the string form that is compared
                    // with "0" and "1" on the details screen.
                    bundle.putString("orderstate",orderDetails.getDeliveryStatus() + "");
                    bundle.putString("numbers", orderDetails.getCourierCompany() + " " + orderDetails.getCourierNum());
                    bundle.putString("thedata", orderDetails.getTheContact() + " " + orderDetails.getPhoneNum());
                    bundle.putString("address", orderDetails.getShopAddress());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // Closing the form stops Back from returning to an order that has already been
                    // submitted.
                    finish();
                } else {
                    // Any other code shows the server's message with a failure suffix.
                    showSnackbarMessage(response.getMsg() + ",兑换失败");
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
                showSnackbarMessage("网络链接错误");
            }
        });
    }
}
