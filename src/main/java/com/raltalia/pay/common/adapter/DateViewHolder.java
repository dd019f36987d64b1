package com.raltalia.pay.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltalia.pay.R;

/** A row of the statement-day list: the date and whether it is the chosen one. */
class DateViewHolder extends RecyclerView.ViewHolder {
    TextView dateText;
    ImageView item_img;
    View itemLayout;

    public DateViewHolder(View itemView) {
        super(itemView);
        dateText = (TextView) itemView.findViewById(R.id.item_date);
        item_img = (ImageView) itemView.findViewById(R.id.item_img);
        itemLayout = itemView.findViewById(R.id.item_layout);
    }
}
