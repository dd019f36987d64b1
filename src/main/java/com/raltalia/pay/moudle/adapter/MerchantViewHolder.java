/*
 * Keeps the user name, payment sum, payment count and state text views of one item_merchant row,
 * each looked up once by id so MerchantAdapter can set them on every bind.
 */
package com.raltalia.pay.moudle.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.raltalia.pay.R;

class MerchantViewHolder extends RecyclerView.ViewHolder{
    TextView userNameView;
    TextView payMoneyView;
    TextView payCountView;
    TextView userStateView;

    public MerchantViewHolder(View view){
        super(view);
        this.userNameView = (TextView) view.findViewById(R.id.user_name);
        this.payMoneyView = (TextView) view.findViewById(R.id.pay_money);
        this.payCountView = (TextView) view.findViewById(R.id.pay_count);
        this.userStateView = (TextView) view.findViewById(R.id.user_state);
    }
}
