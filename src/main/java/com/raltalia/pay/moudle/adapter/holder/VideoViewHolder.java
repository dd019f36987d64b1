/*
 * Holds one video row: a NiceVideoPlayer sized to full screen width at 16:9, and a title.
 * setController must be called before bindVideo, because bindVideo writes the length and cover
 * image into the controller and then gives the player the video URL.
 */
package com.raltalia.pay.moudle.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raltalia.pay.R;
import com.raltalia.pay.moudle.model.Video;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

public class VideoViewHolder extends RecyclerView.ViewHolder{

    public NiceVideoPlayer player;
    public TextView titleText;
    public TxVideoPlayerController controller;

    public VideoViewHolder(View itemView) {
        super(itemView);
        player = (NiceVideoPlayer) itemView.findViewById(R.id.nice_video_player);
        titleText = (TextView) itemView.findViewById(R.id.txt_item_videoName);

        // full screen width, 16:9
        ViewGroup.LayoutParams params = player.getLayoutParams();
        params.width = itemView.getResources().getDisplayMetrics().widthPixels;
        // The cast truncates the height: a 1080-pixel-wide screen gives 1080 * 9 / 16 = 607.5, so
        // the player is 607 pixels high.
        params.height = (int) (params.width * 9f / 16f);
        player.setLayoutParams(params);
    }

    public void setController(TxVideoPlayerController controller) {
        this.controller = controller;
        // The controller is kept in a field as well, because bindVideo needs it to set the length
        // and cover image.
        player.setController(controller);
    }

    public void bindVideo(Video video) {
        titleText.setText(video.getTitle());
        controller.setTitle("");
        controller.setLenght(video.getLength());
        Glide.with(itemView.getContext()).load(video.getImageUrl()).error(R.drawable.img_default).crossFade().into(controller.imageView());
        player.setUp(video.getVideoUrl(), null);
    }
}
