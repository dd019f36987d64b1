/*
 * Holds the time, content and title text views and the clickable row layout of one item_notice
 * row, each found once by id so NoticeAdapter can bind them and attach its tap listener.
 */
package com.raltalia.pay.moudle.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltalia.pay.R;

/**
 * 消息通知
 */
class NoticeViewHolder extends RecyclerView.ViewHolder{
    TextView txt_time;
    TextView content;//消息内容
    TextView contentTitleView;
    LinearLayout itemLayout;

    public NoticeViewHolder(View view){
        super(view);
        this.content = (TextView) view.findViewById(R.id.content);
        this.contentTitleView = (TextView) view.findViewById(R.id.contentTitle);
        this.txt_time = (TextView) view.findViewById(R.id.txt_time);
        this.itemLayout = (LinearLayout) view.findViewById(R.id.item_layout);
    }
}
