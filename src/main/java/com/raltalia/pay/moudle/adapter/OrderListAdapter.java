/*
 * Shows the items of an order in item_order_details rows: the picture from picPath loaded by Glide
 * with a placeholder, the resource name, and the current price followed by the points label.
 */
package com.raltalia.pay.moudle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.raltalia.pay.R;
import com.raltalia.pay.moudle.model.OrderList;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter {
    private List<OrderList> orderLists;
    private Context mContext;
    private LayoutInflater inflater;

    public OrderListAdapter(Context mContext,List<OrderList> orderLists){
        this.mContext = mContext;
        this.orderLists = orderLists;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public OrderListViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View view = inflater.inflate(R.layout.item_order_details,parent, false);
        OrderListViewHolder holder = new OrderListViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        OrderListViewHolder viewHolder = (OrderListViewHolder) holder;
        Glide.with(mContext).load(orderLists.get(position).getPicPath()) // load the image with Glide
                .placeholder(R.mipmap.mayixiaka)
                .into(viewHolder.item_img);
        viewHolder.itemTitleView.setText(orderLists.get(position).getResName());
        // Html.fromHtml turns the font tag into a red span on the price alone; for example, 200
        // shows as a red 200 followed by 积分 in the default color.
        viewHolder.itemJifenView.setText(Html.fromHtml("<font color='#ff0000'>" + orderLists.get(position).getNowPrice() +
                "</font>积分"));
    }

    @Override
    public int getItemCount(){ return orderLists.size(); }
}
