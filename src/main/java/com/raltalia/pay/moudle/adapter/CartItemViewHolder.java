/*
 * Holds the views of one cart row: image, name, points, quantity text, and subtract and add
 * buttons. They are looked up once when the row view is created, so later binding reuses them
 * without new findViewById calls.
 */
package com.raltalia.pay.moudle.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltalia.pay.R;

class CartItemViewHolder extends RecyclerView.ViewHolder {

    ImageView itemImage;
    TextView itemName;
    TextView itemPoints;
    TextView numberText;
    /**
     * The fields are package-private, so code in this package reads and writes them directly.
     */
    Button subtractButton;
    Button btn_add;

    public CartItemViewHolder(View itemView) {
        super(itemView);

        itemImage = (ImageView) itemView.findViewById(R.id.item_img);
        itemName = (TextView) itemView.findViewById(R.id.item_Name);
        itemPoints = (TextView) itemView.findViewById(R.id.item_jifen);
        numberText = (TextView) itemView.findViewById(R.id.text_number);
        subtractButton = (Button) itemView.findViewById(R.id.btn_subtract);
        btn_add = (Button) itemView.findViewById(R.id.btn_add);
    }
}
