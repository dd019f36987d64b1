/*
 * Shows shopping-cart lines with a buy count kept between 1 and 5 and a per-line selection icon,
 * and sends each count change to the server. The add and subtract handlers read the shown count,
 * update the ShopCart, post it through updateGoodsNum and call notifyDataSetChanged. That rebind
 * resets both buttons from the stored count. Each bind also tells the OnRefreshListener whether
 * every line is selected, and a tap on the icon flips the line's selection and notifies the
 * OnCheckChangeListener.
 */
package com.raltalia.pay.moudle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.raltalia.pay.R;
import com.raltalia.pay.common.http.HttpManager;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.moudle.model.ShopCart;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopCartAdapter extends RecyclerView.Adapter<ShopCartViewHolder>{
    private OnRefreshListener refreshListener;
    private OnCheckChangeListener checkListener;
    /**
     * Scratch count shared by all add and subtract handlers; each tap reads it afresh from the
     * row's text.
     */
    int value;
    @Override
    public void onBindViewHolder(ShopCartViewHolder shopCartViewHolder, int i) {
        bindCart(shopCartViewHolder, i);
    }

    @Override
    public ShopCartViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createCartViewHolder(viewGroup, i);
    }

    public ShopCartAdapter(Context context,List<ShopCart> list){
        this.mContext = context;
        this.carts = list;
        inflater = LayoutInflater.from(mContext);
    }
    private Context mContext;
    private LayoutInflater inflater;
    private List<ShopCart> carts;
    public ShopCartViewHolder createCartViewHolder(ViewGroup parent, int viewType){
        View itemView = inflater.inflate(R.layout.item_shop_cart,parent,false);
        return new ShopCartViewHolder(itemView);
    }
    public void bindCart(final ShopCartViewHolder holder, final int position){
        holder.nameText.setText(carts.get(position).getResName());
        holder.pointsText.setText(carts.get(position).getCommodityPrice() + "积分  ");
        Glide.with(mContext).load(carts.get(position).getPicPath()).placeholder(R.mipmap.mayixiaka).into(holder.item_img);
        holder.numberText.setText(carts.get(position).getBuyNum() + "");
        // The limits are 1 to 5: add is off at 5 and subtract is off at 1, so a count of 3 leaves
        // both on.
        holder.btn_add.setEnabled(carts.get(position).getBuyNum() != 5);
        holder.subtractButton.setEnabled(carts.get(position).getBuyNum() != 1);

        holder.btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count is parsed from the TextView, not the model, so the text must hold a
                // plain integer.
                value = Integer.parseInt(holder.numberText.getText().toString().trim());
                if (value != 5) {
                    value++;
                    // Reaching the top, for example going from 4 to 5, disables add at once; the
                    // later rebind keeps it off because buyNum is then 5.
                    if (value == 5) {
                        holder.btn_add.setEnabled(false);
                    }
                    holder.numberText.setText(String.valueOf(value));
                    // The post is sent before the model is updated, and its callbacks are empty,
                    // so the local count changes regardless of the server's answer.
                    updateGoodsNum(holder.numberText.getText().toString().trim(), carts.get(position).getResID());
                    holder.subtractButton.setEnabled(true);
                    carts.get(position).setBuyNum(value);
                    notifyDataSetChanged();
                }
            }
        });

        holder.subtractButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                value = Integer.parseInt(holder.numberText.getText().toString().trim());
                if (value != 1) {
                    value--;
                    // Mirrors add: going from 2 to 1 disables subtract, and any step down
                    // re-enables add.
                    if (value == 1) {
                        holder.subtractButton.setEnabled(false);
                    }
                    holder.numberText.setText(String.valueOf(value));
                    updateGoodsNum(holder.numberText.getText().toString().trim(), carts.get(position).getResID());
                    holder.btn_add.setEnabled(true);
                    carts.get(position).setBuyNum(value);
                    notifyDataSetChanged();
                }
            }
        });

        // flag ends true only if every cart line is selected. The loop stops at the first
        // unselected line, and an empty list leaves flag false. This runs on every bind, so the
        // listener hears it once per row bound.
        if (refreshListener != null) {
            boolean flag = false;
            for (int i = 0; i < carts.size(); i++) {
                if (carts.get(i).getIsSelect() == true) {
                    flag = true;
                } else {
                    flag = false;
                    break;
                }
            }

            refreshListener.onResfresh(flag);
        }
        if (carts.get(position).getIsSelect() == true) {
            holder.checkIcon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.xuanzhong));
        } else {
            holder.checkIcon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.weixuan));

        }

        holder.checkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the line's shop-select flag, copies it into its select flag, and reports
                // the new value with the position. The full rebind then redraws the icon and
                // reruns the all-selected check.
                carts.get(position).setShopSelect(carts.get(position).getIsShopSelect() ? false : true);
                if (carts.get(position).getResID() == carts.get(position).getResID()) {
                    carts.get(position).setSelect(carts.get(position).getIsShopSelect());//选中
                    checkListener.onCheckChanged(carts.get(position).getIsSelect(), position);
                    Log.d("item_Check", carts.get(position).getIsSelect()+"----"+position );
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return carts.size();
    }
    public void setOnRefreshListener(OnRefreshListener onRefreshListener){
        this.refreshListener = onRefreshListener;
    }
    public void setOnCheckListener(OnCheckChangeListener listener) {
        this.checkListener = listener;
    }

    /**
     * Called with the line's new selection state and its position after each icon tap.
     */
    public interface OnCheckChangeListener {
        void onCheckChanged(boolean flag, int position);

    }

    /**
     * Called on each bind with whether all cart lines are selected.
     */
    public interface OnRefreshListener {
        void onResfresh(boolean flag);
    }
    /**
     * 编辑商品数量
     */
    public void updateGoodsNum(String buyNum, String resId) {
        // Sends UserID from UserPrefs, BuyNum and ResID as parameters through HttpManager. Both
        // callbacks are empty, so the reply and any IOException are ignored.
        String userID = UserPrefs.getInstance().getUserInfo(mContext).getUserID();
        String url = "http://203.0.113.10:8080/payserver/shopcart/goodsNum";
        Map<String, String> params = new HashMap<>();
        params.put("UserID", userID);
        params.put("BuyNum", buyNum);
        params.put("ResID", resId);
        HttpManager.post(url, params, new HttpManager.RequestCallback() {
            @Override
            public void requestSuccess(String result) {

            }

            @Override
            public void requestFailure(okhttp3.Request call, IOException e) {

            }
        });
    }

}
