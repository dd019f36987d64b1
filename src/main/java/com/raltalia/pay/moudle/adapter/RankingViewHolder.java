/*
 * Caches the views of the ranking row layout, which holds two alternative sections. topLayout is
 * the podium, with an image, a name and an amount for each of the lan, chen and hong slots.
 * dataLayout shows one ranking's number, name, phone and amount. All lookups happen once in the
 * constructor, and RankingAdapter chooses which section is visible and fills in the text.
 */
package com.raltalia.pay.moudle.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltalia.pay.R;

class RankingViewHolder extends RecyclerView.ViewHolder {

    LinearLayout topLayout;
    LinearLayout dataLayout;

    ImageView lanImage;
    ImageView chenImage;
    ImageView hongImage;

    TextView lanName;
    TextView lanMoney;

    TextView chenName;
    TextView chenMoney;

    TextView hongName;
    TextView hongMoney;

    TextView rankNumber;
    TextView nickName;
    TextView txt_phone;
    TextView amountText;

    /**
     * findViewById returns null for an id that is absent from the inflated layout, so a layout
     * change shows up later as a NullPointerException when the row is bound, not here.
     */
    public RankingViewHolder(View itemView) {
        super(itemView);

        topLayout = (LinearLayout) itemView.findViewById(R.id.item_top);
        dataLayout = (LinearLayout) itemView.findViewById(R.id.item_data);
        lanImage = (ImageView) itemView.findViewById(R.id.img_lan);
        chenImage = (ImageView) itemView.findViewById(R.id.img_chen);
        hongImage = (ImageView) itemView.findViewById(R.id.img_hong);
        lanName = (TextView) itemView.findViewById(R.id.txt_lan_name);
        lanMoney = (TextView) itemView.findViewById(R.id.txt_lan_money);
        chenName = (TextView) itemView.findViewById(R.id.txt_chen_name);
        chenMoney = (TextView) itemView.findViewById(R.id.txt_chen_money);
        hongName = (TextView) itemView.findViewById(R.id.txt_hong_name);
        hongMoney = (TextView) itemView.findViewById(R.id.txt_hong_money);
        rankNumber = (TextView) itemView.findViewById(R.id.txt_xuhao);
        nickName = (TextView) itemView.findViewById(R.id.txt_nickName);
        txt_phone = (TextView) itemView.findViewById(R.id.txt_phone);
        amountText = (TextView) itemView.findViewById(R.id.txt_jine);
    }
}
