/*
 * Caches the image and text views of one item_card row, each looked up once by id when the holder
 * is created, so CardAdapter can fill them on every bind without searching again.
 */
package com.raltalia.pay.moudle.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltalia.pay.R;

class CardViewHolder extends RecyclerView.ViewHolder {

    ImageView cardImg;
    ImageView reductionImg;
    TextView cardName;
    TextView cardDesc;
    TextView peopleCountText;

    public CardViewHolder(View itemView) {
        super(itemView);
        cardImg=(ImageView)itemView.findViewById(R.id.cardImg);
        reductionImg=(ImageView)itemView.findViewById(R.id.reduImg);
        cardName=(TextView)itemView.findViewById(R.id.cardTitle);
        cardDesc=(TextView)itemView.findViewById(R.id.card_desc);
        peopleCountText=(TextView)itemView.findViewById(R.id.peopleCount);

    }
}
