/*
 * Lists merchants in item_merchant rows with a name, payment count, payment sum and activation
 * state. Each bind reads the Merchant at its position: an isuse of 1 shows the activated label and
 * any other value the not-activated label. A null count or sum is shown as 0.
 */
package com.raltalia.pay.moudle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltalia.pay.R;
import com.raltalia.pay.moudle.model.Merchant;

import java.util.List;

public class MerchantAdapter extends RecyclerView.Adapter {
    private List<Merchant> merchants;
    private Context mContext;
    private LayoutInflater inflater;

    public MerchantAdapter(Context mContext,List<Merchant> merchants){
        this.mContext = mContext;
        this.merchants = merchants;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public MerchantViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View view = inflater.inflate(R.layout.item_merchant, parent, false);
        MerchantViewHolder holder = new MerchantViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        MerchantViewHolder merchantViewHolder = (MerchantViewHolder) holder;
        merchantViewHolder.userNameView.setText(merchants.get(position).getFullName());
        merchantViewHolder.payCountView.setText(merchants.get(position).getCount());
        // Logs the whole merchant at debug level under a fixed tag every time a row is bound.
        Log.d("mDatasmDatas",merchants.get(position).toString());
        // For example, isuse 0 or 2 both show the second label.
        if(merchants.get(position).getIsuse()==1){
            merchantViewHolder.userStateView.setText("已激活");
        }else {
            merchantViewHolder.userStateView.setText("未激活");
        }
        // This branch sets the final count text, so a null count ends up shown as 0.
        if (merchants.get(position).getCount()==null){
            merchantViewHolder.payCountView.setText("0");
        }else {
            merchantViewHolder.payCountView.setText(merchants.get(position).getCount());
        }

        if(merchants.get(position).getSum()==null){
            merchantViewHolder.payMoneyView.setText("0");
        }else {
            merchantViewHolder.payMoneyView.setText(merchants.get(position).getSum());
        }
    }

    @Override
    public int getItemCount(){ return merchants.size(); }
}
