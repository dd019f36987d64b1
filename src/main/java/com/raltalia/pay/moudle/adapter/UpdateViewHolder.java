/*
 * Holds the one text view of an item_update row, looked up by id once so UpdateAdapter can set its
 * string on each bind.
 */
package com.raltalia.pay.moudle.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.raltalia.pay.R;

class UpdateViewHolder extends RecyclerView.ViewHolder {
    TextView contextText;

    public UpdateViewHolder(View itemView) {
        super(itemView);
        contextText=(TextView)itemView.findViewById(R.id.txt_context);
    }
}
