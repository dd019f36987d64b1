/*
 * Lists Video items in item_video rows. Each holder gets its own TxVideoPlayerController when it
 * is created, so recycled rows reuse their controller, and binding only hands the row's Video to
 * the holder's bindVideo.
 */
package com.raltalia.pay.moudle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltalia.pay.R;
import com.raltalia.pay.moudle.adapter.holder.VideoViewHolder;
import com.raltalia.pay.moudle.model.Video;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoViewHolder> {
    private Context mContext;
    private List<Video> videos;

    public VideoAdapter(Context mContext, List<Video> videos) {
        this.mContext = mContext;
        this.videos = videos;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_video, parent, false);
        VideoViewHolder viewHolder = new VideoViewHolder(view);
        // Created per holder rather than per bind, so the number of controllers follows the number
        // of holders, not the number of videos.
        TxVideoPlayerController controller = new TxVideoPlayerController(mContext);
        viewHolder.setController(controller);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        holder.bindVideo(videos.get(position));
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }
}
