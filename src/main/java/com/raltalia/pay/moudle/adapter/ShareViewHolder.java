/*
 * Holds the thumbnail image view of one item_share row, looked up once by id for ShareAdapter to
 * load into.
 */
package com.raltalia.pay.moudle.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.raltalia.pay.R;

/**
 * 分享
 */
class ShareViewHolder extends RecyclerView.ViewHolder{
    ImageView thumbnailImage;

    public ShareViewHolder(View view){
        super(view);
        this.thumbnailImage = (ImageView) view.findViewById(R.id.item_share_img);
    }
}
