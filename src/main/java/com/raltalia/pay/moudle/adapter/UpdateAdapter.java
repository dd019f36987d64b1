/*
 * Shows a list of strings, one item_update row each, putting the string at each position into the
 * row's single text view. The adapter holds the caller's list itself, so any change to that list
 * must be followed by a notify call before the view shows it.
 */
package com.raltalia.pay.moudle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltalia.pay.R;

import java.util.List;

public class UpdateAdapter extends RecyclerView.Adapter<UpdateViewHolder> {
   private Context mContext;
   private LayoutInflater inflater;
   private List<String> items;


    public UpdateAdapter(Context mContext, List<String> items) {
        this.mContext = mContext;
        this.items = items;
        inflater=LayoutInflater.from(mContext);
    }

    @Override
    public UpdateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.item_update,parent,false);
        UpdateViewHolder viewHolder=new UpdateViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(UpdateViewHolder holder, int position) {
        // The position always indexes the current list, so this reads whatever string sits there
        // at bind time.
        holder.contextText.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
