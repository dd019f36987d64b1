/*
 * Shows a list of Groom items in a RecyclerView, one item_xihuan row each, and opens
 * ShopDetailsActivity for the tapped item. The RecyclerView calls onCreateViewHolder and
 * onBindViewHolder, which hand off to createGroomViewHolder and bindGroom. The inflater is built
 * once in the constructor from the given context, and that same context also loads the images and
 * starts the activity.
 */
package com.raltalia.pay.moudle.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.raltalia.pay.R;
import com.raltalia.pay.moudle.activity.shoppingmall.ShopDetailsActivity;
import com.raltalia.pay.moudle.model.Groom;

import java.util.List;

public class GroomAdapter extends RecyclerView.Adapter<GroomViewHolder> {

    @Override
    public void onBindViewHolder(GroomViewHolder groomViewHolder, int i) {
        bindGroom(groomViewHolder, i);
    }

    @Override
    public GroomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createGroomViewHolder(viewGroup, i);
    }

    public GroomAdapter(Context context, List<Groom> list) {
        this.mContext = context;
        this.grooms = list;
        inflater = LayoutInflater.from(mContext);
    }

    private Context mContext;
    private LayoutInflater inflater;
    private List<Groom> grooms;

    public GroomViewHolder createGroomViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_xihuan, parent, false);
        return new GroomViewHolder(view);
    }

    /**
     * Fills the row from grooms.get(position) and wires the tap. The position is captured at bind
     * time, so the list must not change without a notify call that rebinds the rows.
     */
    public void bindGroom(GroomViewHolder holder, final int position) {

        holder.groomName.setText(grooms.get(position).getGroomName());
        // The red HTML font wraps only the points number; the points label follows in the default
        // colour.
        holder.jifen.setText(Html.fromHtml("<font color='#ff0000'>" + grooms.get(position).getGroomJifen() + "</font>" + "积分"));
        // The image field may hold several comma-separated URLs, and only the first is shown:
        // "a.jpg,b.jpg" loads "a.jpg". The full string still goes to the details screen as
        // picPath.
        String[] arr = grooms.get(position).getGroomImgUrl().split(",");
        Glide.with(mContext).load(arr[0]).placeholder(R.mipmap.mayixiaka).into(holder.groomImage);
        holder.detailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                Intent intent = new Intent(mContext, ShopDetailsActivity.class);
                bundle.putString("shopid", grooms.get(position).getShopId());
                bundle.putString("shopName", grooms.get(position).getGroomName());
                bundle.putString("picPath", grooms.get(position).getGroomImgUrl());
                bundle.putString("shopJIfen", grooms.get(position).getGroomJifen() + "积分");
                bundle.putString("praise", grooms.get(position).getPraise());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return grooms.size();
    }
}
