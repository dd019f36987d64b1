/*
 * Binds a list of Dynamic feed entries to item_dynamic rows held in DynamicViewHolder, filling in
 * the user name, the content description and the read count. The row count follows the size of the
 * list passed in, which is held by reference.
 */
package com.raltalia.pay.moudle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltalia.pay.R;
import com.raltalia.pay.moudle.model.Dynamic;

import java.util.List;

public class DynamicAdapter extends RecyclerView.Adapter {
    private List<Dynamic> dynamics;
    private Context mContext;
    private LayoutInflater inflater;

    public DynamicAdapter(Context mContext,List<Dynamic> dynamics){
        this.mContext = mContext;
        this.dynamics = dynamics;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public DynamicViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View view = inflater.inflate(R.layout.item_dynamic,parent, false);
        DynamicViewHolder holder = new DynamicViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,final int position){
        DynamicViewHolder dynamicViewHolder = (DynamicViewHolder) holder;
        // Rows are recycled, so each text set here must be set on every bind, or a row keeps the
        // previous entry's text.
        dynamicViewHolder.userName.setText(dynamics.get(position).getUserName());
        dynamicViewHolder.countDescView.setText(dynamics.get(position).getCountDesc());
        dynamicViewHolder.readCountView.setText(dynamics.get(position).getReadCount());
    }

    @Override
    public int getItemCount(){ return dynamics.size(); }
}
