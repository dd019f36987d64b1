/*
 * Shows the signed-in user's shopping cart, lets them select rows or swipe-delete them, and passes
 * the selection on to order filling. onCreate binds views and calls initData, which posts the user
 * id to the cart endpoint, turns each element of the reply's data array into a ShopCart, and then
 * either shows the empty layout or fills list and calls initView. initView wires the adapter, the
 * swipe menu and the selection listeners; the adapter's refresh callback recomputes the count and
 * points total, and the settle button forwards bundle to OrderFillingActivity. list, bundle,
 * response and mSelect are shared by all these callbacks, and deleteCartItem removes a row only
 * after the server confirms.
 */
package com.raltalia.pay.moudle.activity.shoppingmall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.api.result.Response;
import com.raltalia.pay.common.http.HttpManager;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.common.util.image.ImageUrlUtil;
import com.raltalia.pay.common.view.TopBar;
import com.raltalia.pay.moudle.adapter.ShopCartAdapter;
import com.raltalia.pay.moudle.model.ShopCart;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class ShopCartActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.selectAll)
    TextView selectAll;
    @BindView(R.id.btn_balance)
    Button btn_balance;
    @BindView(R.id.topbar)
    TopBar topBar;
    @BindView(R.id.txt_total)
    TextView txt_total;
    @BindView(R.id.shopCart_before)
    RelativeLayout shopCart_before;
    @BindView(R.id.shopCart_after)
    RelativeLayout shopCart_after;
    @BindView(R.id.btn_guanguang)
    Button btn_guanguang;
    ShopCartAdapter adapter;
    /**
     * Cart rows in adapter order; swipe-menu positions index straight into it, so it should only
     * change together with adapter notifications.
     */
    List<ShopCart> list;
    /**
     * Reused wrapper whose data is set to list and serialized as the selectList JSON, the same
     * shape ShopDetailsActivity builds for a single item.
     */
    Response response = new Response();
    String selectListJson;//传送到下个页面的json
    /**
     * Extras for OrderFillingActivity: the selection callbacks fill selectList, and checkout adds
     * mTotalPrice.
     */
    Bundle bundle;

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_cart_layout);
        ButterKnife.bind(this);
        mContext = this;
        bundle = new Bundle();
        initData();
    }


    private void initData() {
        list = new ArrayList<>();
        String userid = UserPrefs.getInstance().getUserInfo(mContext).getUserID();
        Map<String,String> params =new HashMap<>();
        params.put("userid",userid);
        HttpManager.post("http://203.0.113.10:8080/MallServer/shopcart/viewShopCart", params, new HttpManager.RequestCallback() {
            @Override
            public void requestSuccess(String json) {
                Gson gson = new Gson();
                // Expects a JSON object whose data member is an array, with one element per cart
                // row.
                JsonArray jsonArray = new JsonParser().parse(json).getAsJsonObject().getAsJsonArray("data");
                // An empty array shows the empty-cart layout and skips initView, so in that case
                // the adapter and selection listeners are never attached.
                if (jsonArray.size() == 0) {
                    shopCart_before.setVisibility(View.VISIBLE);
                    shopCart_after.setVisibility(View.GONE);
                } else {
                    shopCart_before.setVisibility(View.GONE);
                    shopCart_after.setVisibility(View.VISIBLE);
                    for (JsonElement element : jsonArray) {
                        ShopCart shopCart = gson.fromJson(element, ShopCart.class);
                        String price = shopCart.getCommodityPrice();
                        // Keeps the text before the last dot to drop the fraction, e.g. "120.00"
                        // becomes "120", so the total can later be parsed as an int; a price
                        // without a dot makes lastIndexOf return -1 and substring throw.
                        String wholePrice = price.substring(0,price.lastIndexOf("."));
                        // Rebuilds each row with the trimmed price and an image URL resolved by
                        // ImageUrlUtil instead of the raw pic path.
                        list.add(new ShopCart(shopCart.getResID(), shopCart.getResName(), shopCart.getBuyNum(), wholePrice, ImageUrlUtil.getImageUrl(shopCart.getPicPath())));
                    }
                    initView();

                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
            }
        });

        // Set right away, independent of the cart request; it opens the mall screen and finishes
        // this one, so going back does not return to the cart.
        btn_guanguang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShopCartActivity.this, ShoppingMallctivity.class);
                startActivity(intent);
                ShopCartActivity.this.finish();
            }
        });
    }

    /**
     * 菜单创建器。在Item要创建菜单的时候调用。
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // Each delete button is as wide as the dp_70 dimension and fills the row height.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            SwipeMenuItem deleteItem = new SwipeMenuItem(ShopCartActivity.this)
                    .setBackground(R.drawable.selector_red)
                    .setImage(R.mipmap.ic_action_delete)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧侧菜单。
        }
    };

    private SwipeMenuItemClickListener swipeItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // 先关闭菜单。
            menuBridge.closeMenu();

            // 左侧还是右侧菜单：
            int direction = menuBridge.getDirection();
            // Item的Position：
            int menuPosition = menuBridge.getAdapterPosition();

            // Only the right menu has an item, so only that direction deletes; the adapter
            // position indexes list directly.
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                // The position is captured now, but the removal happens later, when the
                // asynchronous server reply arrives.
                deleteCartItem(menuPosition, list.get(menuPosition).getResID());
            }
        }
    };

    private void initView() {

        final Gson gson = new Gson();
        // The adapter gets the same list instance, so changes to list and to each row's flags
        // appear after notify calls.
        adapter = new ShopCartAdapter(mContext, list);
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        // 设置菜单点击监听。
        recyclerView.setSwipeMenuItemClickListener(swipeItemClickListener);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        //商店是否选中
        adapter.setOnRefreshListener(new ShopCartAdapter.OnRefreshListener() {
            @Override
            public void onResfresh(boolean isChecked) {
                // Called by the adapter with isChecked meaning every row is selected; the count
                // and total are rebuilt from zero on each call.
                int goodsCount = 0;//商品数量记数
                int totlePrice = 0;//总价格
                // Keeps mSelect in step with the adapter, so the next tap on selectAll toggles
                // from the real state.
                mSelect = isChecked;//判断是否全选
                if (isChecked) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.xuanzhong);
                    selectAll.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    // When all rows are selected, the whole list becomes the response data and is
                    // stored as selectList.
                    response.setData(list);
                    selectListJson = gson.toJson(response);
                    bundle.putString("selectList", selectListJson);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.weixuan);
                    selectAll.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }

                //总价钱
                for (int i = 0; i < list.size(); i++) {
                    String commodityPrice = list.get(i).getCommodityPrice();//取出商品的价钱
                    commodityPrice = commodityPrice.replace("积分", "");
                    // Only selected rows count, each adding price times quantity, e.g. price "120"
                    // with buyNum 2 adds 240.
                    if (list.get(i).getIsSelect()) {
                        goodsCount++;
                        // Needs an integer string: initData trimmed the price at its dot, and the
                        // 积分 suffix is stripped just above.
                        int price = Integer.parseInt(commodityPrice);
                        totlePrice += price * list.get(i).getBuyNum();//积分*商品数量
                    }

                    // Serializes response as it stands, including every row's selection flags; its
                    // data is whatever was last assigned in the all-selected branch.
                    selectListJson = gson.toJson(response);//把商品信息转成json
                    bundle.putString("selectList", selectListJson);


                    // The labels are set inside the loop, so they end with the final counts; with
                    // an empty list the loop never runs and the labels keep their old text.
                    btn_balance.setText("结算(" + goodsCount + ")");
                    txt_total.setText(totlePrice + "积分");
                }

            }
        });


        //全选项的点击事件
        selectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the shared flag that the refresh callback also updates.
                mSelect = !mSelect;
                if (mSelect) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.xuanzhong);
                    selectAll.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    for (int i = 0; i < list.size(); i++) {
                        // Sets both the row flag and the shop flag on every item;
                        // notifyDataSetChanged below then redraws all rows.
                        list.get(i).setSelect(true);
                        list.get(i).setShopSelect(true);
                    }
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.weixuan);
                    selectAll.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelect(false);
                        list.get(i).setShopSelect(false);
                        // Clears the forwarded selection; it runs once per row, with the same
                        // result as running once.
                        bundle.putString("selectList", "");
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        adapter.notifyDataSetChanged();
        //商品是否选中
        adapter.setOnCheckListener(new ShopCartAdapter.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(boolean isChecked, int totalPrice) {

            }

        });


        btn_balance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShopCartActivity.this, OrderFillingActivity.class);
                // Copies the displayed total with its suffix, e.g. "240积分"; selectList holds
                // whatever the selection callbacks stored last.
                bundle.putString("mTotalPrice", txt_total.getText().toString().trim());
                intent.putExtras(bundle);
                startActivity(intent);
                ShopCartActivity.this.finish();
            }
        });
    }

    /**
     * Whether every row is selected; it starts false and is shared by the refresh callback and the
     * selectAll handler.
     */
    private boolean mSelect;


    /**
     * 删除购物车的商品
     */
    public void deleteCartItem(final int position, String resID) {
        String userid = UserPrefs.getInstance().getUserInfo(mContext).getUserID();

        Map<String,String> params =new HashMap<>();
        params.put("UserID",userid);
        params.put("ResID",resID);
        // The row stays in list until the reply arrives, and only a reply code of 1 removes it.
        HttpManager.post("http://203.0.113.10:8080/MallServer/shopcart/deleteShopping", params, new HttpManager.RequestCallback() {
            @Override
            public void requestSuccess(String json) {
                Response response = new Gson().fromJson(json, Response.class);
                if (response.getCode() == 1) {
                    //刷新删除
                    list.remove(position);
                    adapter.notifyItemRemoved(position);
                    showSnackbarMessage(response.getMsg());
                    adapter.notifyDataSetChanged();
                    // Deleting the last row switches back to the empty-cart layout.
                    if (list.size() == 0) {
                        shopCart_before.setVisibility(View.VISIBLE);
                        shopCart_after.setVisibility(View.GONE);
                    }
                }


            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });

    }
}
