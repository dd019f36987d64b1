/*
 * Keeps references to the name and time TextViews of an item_rate row, plus its item_rate layout,
 * so RateAdapter can refill them on each bind without new lookups.
 */
package com.raltalia.pay.moudle.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltalia.pay.R;

class RateViewHolder extends RecyclerView.ViewHolder{
    TextView item_name,rateTime;
    LinearLayout rateLayout;
    public RateViewHolder(View itemView) {
        super(itemView);
        item_name = (TextView) itemView.findViewById(R.id.item_name);
        rateTime = (TextView) itemView.findViewById(R.id.item_time);
        rateLayout = (LinearLayout) itemView.findViewById(R.id.item_rate);
    }
}
