/*
 * Shows Groom items in item_groom rows; binding hands each Groom to GroomViewHolder.bindGroom,
 * which decides what the row displays.
 */
package com.raltalia.pay.moudle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltalia.pay.R;
import com.raltalia.pay.moudle.adapter.holder.GroomViewHolder;
import com.raltalia.pay.moudle.model.Groom;

import java.util.List;

public class GroomAdapter2 extends RecyclerView.Adapter {
    private Context mContext;
    private List<Groom> grooms;
    private LayoutInflater inflater;

    public GroomAdapter2(Context mContext,List<Groom> grooms){
        this.mContext = mContext;
        this.grooms = grooms;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public GroomViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // Passing false for attachToRoot lets the parent's layout params apply while RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_groom,parent,false);
        GroomViewHolder holder = new GroomViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        GroomViewHolder bindHolder = (GroomViewHolder) holder;
        bindHolder.bindGroom(grooms.get(position));
    }

    @Override
    public int getItemCount(){ return grooms.size(); }
}
