/*
 * Caches the picture, title and points views of one item_order_details row, each found once by id
 * when OrderListAdapter inflates the row.
 */
package com.raltalia.pay.moudle.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltalia.pay.R;

class OrderListViewHolder extends RecyclerView.ViewHolder {
    /**
     * 订单列表
     */
    ImageView item_img;
    TextView itemTitleView;
    TextView itemJifenView;

    public OrderListViewHolder(View view){
        super(view);
        this.item_img = (ImageView) view.findViewById(R.id.item_img);
        this.itemTitleView = (TextView) view.findViewById(R.id.item_title);
        this.itemJifenView = (TextView) view.findViewById(R.id.item_jifen);
    }
}
