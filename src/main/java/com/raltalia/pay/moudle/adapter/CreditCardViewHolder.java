/*
 * Caches the logo image, card-number text and delete button of one item_credit row, found once by
 * id when the holder is created, so CreditCardAdapter can fill them and show or hide the button on
 * each bind.
 */
package com.raltalia.pay.moudle.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltalia.pay.R;

class CreditCardViewHolder extends RecyclerView.ViewHolder {
    ImageView logo;
    TextView cardNumber;
    Button deleteButton;
    public CreditCardViewHolder(View itemView) {
        super(itemView);
        logo=(ImageView)itemView.findViewById(R.id.item_logo);
        cardNumber=(TextView)itemView.findViewById(R.id.cardNumber);
        deleteButton=(Button)itemView.findViewById(R.id.btn_del);
    }
}
