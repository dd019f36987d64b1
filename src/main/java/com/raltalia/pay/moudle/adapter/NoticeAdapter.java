/*
 * Lists notices in item_notice rows with their content, title and time, and reports a tap on a row
 * to the OnNoticeClickListener set by the caller, passing the bound position. The listener field
 * is read only when a tap happens, so it may be set after the adapter is attached but before any
 * row is tapped.
 */
package com.raltalia.pay.moudle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltalia.pay.R;
import com.raltalia.pay.moudle.model.Notice;

import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter{
    private List<Notice> notices;
    private Context mContext;
    private LayoutInflater inflater;

    public NoticeAdapter(Context mContext,List<Notice> notices){
        this.mContext = mContext;
        this.notices = notices;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View view = inflater.inflate(R.layout.item_notice,parent, false);
        NoticeViewHolder holder = new NoticeViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,final int position){
        NoticeViewHolder noticeViewHolder = (NoticeViewHolder) holder;
        noticeViewHolder.content.setText(notices.get(position).getNoticeContent());
        noticeViewHolder.contentTitleView.setText(notices.get(position).getNoticeTitle());
        noticeViewHolder.txt_time.setText(notices.get(position).getNoticetime());
        // The position captured at bind time is passed on unchanged by the click.
        noticeViewHolder.itemLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                listener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount(){ return notices.size(); }

    private OnNoticeClickListener listener;

    /**
     * The position indexes the same list that was given to the constructor.
     */
    public interface OnNoticeClickListener{
        void onClick(int position);
    }

    public void setOnNoticeClickListener(OnNoticeClickListener listener){
        this.listener = listener;
    }
}
