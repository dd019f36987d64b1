/*
 * Holds the views of one item_xihuan row. They are looked up once per inflated view, so
 * GroomAdapter.bindGroom can refill them on each rebind without calling findViewById again.
 */
package com.raltalia.pay.moudle.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltalia.pay.R;

class GroomViewHolder extends RecyclerView.ViewHolder {
    ImageView groomImage;
    TextView groomName, jifen;
    LinearLayout detailsLayout;

    public GroomViewHolder(View itemView) {
        super(itemView);
        groomImage = (ImageView) itemView.findViewById(R.id.shopImg);
        groomName = (TextView) itemView.findViewById(R.id.shopName);
        jifen = (TextView) itemView.findViewById(R.id.jifen);
        // Tapping this layout, not the whole row, opens the details screen.
        detailsLayout = (LinearLayout) itemView.findViewById(R.id.item_shop_details);
    }
}
