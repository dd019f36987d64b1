/*
 * Shows cart entries on an order form and lets the buyer change each quantity, reporting every
 * step to the OnNumberChangeListener with the unit points and a type of 1 for plus or 2 for minus.
 * The quantity shown in the row drives each step: the click reads that text, changes it, writes
 * the new value back into the ShopCart and rebinds the whole list. The cart list is shared by
 * reference, so the caller sees the updated buy numbers.
 */
package com.raltalia.pay.moudle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.raltalia.pay.R;
import com.raltalia.pay.moudle.model.ShopCart;

import java.util.List;

/**
 * Order form rows show a name, a points price, the first picture and a buy quantity kept between 1 and 5
 * by the plus and minus buttons.
 */
public class OrderItemAdapter extends RecyclerView.Adapter{
    private Context mContext;
    private List<ShopCart> shopCarts;
    private LayoutInflater inflater;
    /**
     * Scratch holder for the quantity during one click; all rows share it, and each click first
     * rewrites it from its own row's text.
     */
    int value;

    public OrderItemAdapter(Context mContext,List<ShopCart> shopCarts){
        this.mContext = mContext;
        this.shopCarts = shopCarts;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public CartItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View view = inflater.inflate(R.layout.item_order, parent, false);
        CartItemViewHolder holder = new CartItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position){
        final CartItemViewHolder shopCartViewHolder = (CartItemViewHolder) holder;
        shopCartViewHolder.itemName.setText(shopCarts.get(position).getResName());
        shopCartViewHolder.itemPoints.setText(shopCarts.get(position).getCommodityPrice()+"积分");
        // picPath holds comma-separated paths and only the first is loaded; for example, a,b loads
        // a, and a path with no comma is used whole.
        String[] picPaths = shopCarts.get(position).getPicPath().split(",");
        Glide.with(mContext).load(picPaths[0]) // load the first picture with Glide
                .placeholder(R.mipmap.mayixiaka)
                .into(shopCartViewHolder.itemImage);
        shopCartViewHolder.numberText.setText(shopCarts.get(position).getBuyNum()+"");
        // Both buttons are enabled from the stored buy number on each bind, so a recycled holder
        // never keeps another row's limits; for example, 5 disables plus and 1 disables minus.
        shopCartViewHolder.btn_add.setEnabled(shopCarts.get(position).getBuyNum() != 5);
        shopCartViewHolder.subtractButton.setEnabled(shopCarts.get(position).getBuyNum() != 1);

        shopCartViewHolder.btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the count from the shown text, which matches the model because bind set
                // that text from getBuyNum.
                value = Integer.parseInt(shopCartViewHolder.numberText.getText().toString().trim());
                if (value != 5) { //数量未达到上限5
                    value++;
                    if(value == 5){
                        shopCartViewHolder.btn_add.setEnabled(false);
                    }
                    String jifen = shopCartViewHolder.itemPoints.getText().toString().trim();
                    // Parses the unit points back from the price label by cutting before the last
                    // 积; for example, 120积分 gives 120.
                    int unitPoints = Integer.parseInt(jifen.substring(0,jifen.lastIndexOf("积")));
                    //回调监听
                    listener.onNumberChange(String.valueOf(unitPoints),1);
                    //改变数据
                    shopCartViewHolder.numberText.setText(String.valueOf(value)); //动态界面刷新
                    shopCartViewHolder.subtractButton.setEnabled(true);
                    shopCarts.get(position).setBuyNum(value);
                    // Rebinds every row, which also resets both buttons from the stored buy
                    // numbers.
                    notifyDataSetChanged();
                }
            }
        });

        shopCartViewHolder.subtractButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                value = Integer.parseInt(shopCartViewHolder.numberText.getText().toString().trim());
                if (value != 1) { //数量未达到下限1
                    value--;
                    if(value == 1){
                        shopCartViewHolder.subtractButton.setEnabled(false);
                    }
                    String jifen = shopCartViewHolder.itemPoints.getText().toString().trim();
                    // Uses the same label parsing as the plus path; the listener then gets type 2
                    // for one unit fewer.
                    int unitPoints = Integer.parseInt(jifen.substring(0,jifen.lastIndexOf("积")));
                    //回调接口
                    listener.onNumberChange(String.valueOf(unitPoints),2);
                    //改变数据
                    shopCartViewHolder.numberText.setText(String.valueOf(value)); //动态界面刷新
                    shopCartViewHolder.btn_add.setEnabled(true);
                    shopCarts.get(position).setBuyNum(value);
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount(){ return shopCarts.size(); }

    private OnNumberChangeListener listener;

    /**
     * number carries the unit points as text, not the new quantity; type 1 means one more unit and
     * type 2 one fewer.
     */
    public interface OnNumberChangeListener{
        void onNumberChange(String number,int type);
    }

    public void setOnNumberChangeListener(OnNumberChangeListener listener){
        this.listener = listener;
    }
}
