/*
 * Caches the views of one item_shop_cart row so ShopCartAdapter can rebind them cheaply. checkIcon
 * shows the selection, and numberText holds the buy count that the add and subtract buttons read
 * back and rewrite.
 */
package com.raltalia.pay.moudle.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltalia.pay.R;

class ShopCartViewHolder extends RecyclerView.ViewHolder {
    ImageView checkIcon,item_img;
    TextView nameText, pointsText,numberText;
    Button subtractButton,btn_add;
    public ShopCartViewHolder(View itemView) {
        super(itemView);
        checkIcon = (ImageView) itemView.findViewById(R.id.item_Check);
        item_img = (ImageView) itemView.findViewById(R.id.item_img);
        nameText = (TextView) itemView.findViewById(R.id.item_Name);
        pointsText = (TextView) itemView.findViewById(R.id.item_jifen);
        numberText = (TextView) itemView.findViewById(R.id.text_number);
        // The adapter enables and disables subtractButton and btn_add to keep the count within 1
        // to 5.
        subtractButton = (Button) itemView.findViewById(R.id.btn_subtract);
        btn_add = (Button) itemView.findViewById(R.id.btn_add);
    }
}
