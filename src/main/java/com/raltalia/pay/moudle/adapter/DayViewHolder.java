/*
 * Holds the single day text view of a row, looked up once by id so an adapter can set its text on
 * each bind.
 */
package com.raltalia.pay.moudle.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.raltalia.pay.R;

class DayViewHolder extends RecyclerView.ViewHolder {
    TextView dayText;

    public DayViewHolder(View itemView) {
        super(itemView);
        dayText = (TextView) itemView.findViewById(R.id.item_day);

    }
}
