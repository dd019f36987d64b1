/*
 * Caches the views of one item_dynamic row: the user name, content description and read count
 * texts, two images, and three image buttons with the ids zan, comment and zhuanfa. Each view is
 * looked up once by id when the row is inflated.
 */
package com.raltalia.pay.moudle.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltalia.pay.R;

/**
 * 动态列表ViewHolder
 */
class DynamicViewHolder extends RecyclerView.ViewHolder {
    TextView userName;
    TextView countDescView;
    ImageView userImage; //用户头像
    ImageView countImage; //内容图片
    ImageButton zanButton;
    ImageButton commentButton;
    ImageButton shareButton;
    TextView readCountView;

    public DynamicViewHolder(View view) {
        super(view);

        // When an id is missing from the layout, its field is left null rather than failing here;
        // a cast fails only if the id names a view of another type.
        this.userName = (TextView) view.findViewById(R.id.userName);
        this.countDescView = (TextView) view.findViewById(R.id.countDesc);
        this.userImage = (ImageView) view.findViewById(R.id.userImg);
        this.countImage = (ImageView) view.findViewById(R.id.countImg);
        this.zanButton = (ImageButton) view.findViewById(R.id.zan);
        this.commentButton = (ImageButton) view.findViewById(R.id.comment);
        this.shareButton = (ImageButton) view.findViewById(R.id.zhuanfa);
        this.readCountView = (TextView) view.findViewById(R.id.readcount);
    }
}
