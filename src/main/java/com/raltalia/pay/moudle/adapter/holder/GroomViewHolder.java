/*
 * Binds one Groom item to its row and opens ShopDetailsActivity when the row is tapped. bindGroom
 * shows the name, shows the points in red without their fractional part, and loads the first URL
 * of a comma-separated image list. It then replaces the click listener with one that copies the
 * item's fields into a Bundle for the details screen.
 */
package com.raltalia.pay.moudle.adapter.holder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raltalia.pay.R;
import com.raltalia.pay.moudle.activity.shoppingmall.ShopDetailsActivity;
import com.raltalia.pay.moudle.model.Groom;

public class GroomViewHolder extends RecyclerView.ViewHolder{

    ImageView item_img;
    TextView groomName;
    TextView groomPoints;
    LinearLayout shopDetailsLayout;

    public GroomViewHolder(View itemView) {
        super(itemView);
        item_img = (ImageView) itemView.findViewById(R.id.item_groom);
        groomName = (TextView) itemView.findViewById(R.id.item_groom_name);
        groomPoints = (TextView) itemView.findViewById(R.id.item_jifen);
        shopDetailsLayout = (LinearLayout) itemView.findViewById(R.id.item_shop_details);
    }

    public void bindGroom(final Groom groom) {
        groomName.setText(groom.getGroomName());
        String jiFen = groom.getGroomJifen();
        try {
            // Cuts the points text at its last '.', so "120.00" is shown as a red "120". A value
            // without '.' makes substring throw; the catch then shows an empty red span before 积分.
            groomPoints.setText(Html.fromHtml("<font color='#ff0000'>" + jiFen.substring(0, jiFen.lastIndexOf(".")) + "</font>积分"));
        } catch (StringIndexOutOfBoundsException e) {
            e.printStackTrace();
            groomPoints.setText(Html.fromHtml("<font color='#ff0000'></font>积分"));
        }
        // split always returns at least one element, so imgs[0] exists even for an empty string.
        // "a.jpg,b.jpg" loads a.jpg here, while picPath below passes the whole list.
        String[] imgs = groom.getGroomImgUrl().split(",");
        Glide.with(itemView.getContext()).load(imgs[0]).crossFade().into(item_img);
        shopDetailsLayout.setOnClickListener(new View.OnClickListener() {
            // The listener captures the groom passed to this call, so each new bind replaces it,
            // and a tap always opens the item shown last.
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("shopid", groom.getShopId());
                bundle.putString("shopName", groom.getGroomName());
                bundle.putString("picPath", groom.getGroomImgUrl());
                bundle.putString("shopJIfen", groom.getGroomJifen().substring(0, groom.getGroomJifen().lastIndexOf(".")) + "积分");
                bundle.putString("praise", groom.getPraise());
                Intent intent = new Intent(itemView.getContext(), ShopDetailsActivity.class);
                intent.putExtras(bundle);
                itemView.getContext().startActivity(intent);
            }
        });
    }
}
