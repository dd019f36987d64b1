/*
 * Holds the phone-number text and the tappable call layout of one item_customer row, each looked
 * up once, so CustomerAdapter can bind without searching the view again.
 */
package com.raltalia.pay.moudle.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltalia.pay.R;

class CustomerViewHolder extends RecyclerView.ViewHolder{
    TextView txt_phone;
    LinearLayout callLayout;
    public CustomerViewHolder(View view){
        super(view);
        this.txt_phone = (TextView) view.findViewById(R.id.txt_phone);
        this.callLayout = (LinearLayout) view.findViewById(R.id.call);
    }
}
