/*
 * Shows share thumbnails in item_share rows and turns taps into OnItemClickListener calls carrying
 * the tapped view and its position. The adapter itself is the click listener of every row view:
 * onBindViewHolder stores the position in the row's tag, and onClick reads it back.
 */
package com.raltalia.pay.moudle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.raltalia.pay.R;
import com.raltalia.pay.moudle.model.ShareFrag;

import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private List<ShareFrag> shares;

    private Context mContext;
    private LayoutInflater inflater;

    public ShareAdapter(Context mContext,List<ShareFrag> shares){
        this.mContext = mContext;
        this.shares = shares;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View view = inflater.inflate(R.layout.item_share,parent, false);
        // The listener is attached once, when the view is created, so each tap must take its
        // position from the tag set at bind time.
        view.setOnClickListener(this);
        ShareViewHolder holder = new ShareViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,int position){
        ShareViewHolder shareViewHolder = (ShareViewHolder) holder;

        Glide.with(mContext).load(shares.get(position).getThumbnails()) // load the image with Glide
                .placeholder(R.mipmap.mayixiaka)
                .into(shareViewHolder.thumbnailImage);

        // Rebinding a recycled view overwrites the tag, so a tap reports the row currently shown.
        shareViewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount(){ return shares.size(); }

    @Override
    public void onClick(View v) {
        // Taps are ignored until a listener has been set.
        if(listener != null){
            listener.onClick(v,(int)v.getTag());
        }
    }

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onClick(View view,int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }
}
