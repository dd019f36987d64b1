/*
 * Stand-in for NiceVideoPlayer 2.x (com.xiao.nicevideoplayer, not served): the controls of a
 * player, with its cover image, title, length, a play button and a full-screen button.
 */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TxVideoPlayerController extends NiceVideoPlayerController {
    private final ImageView cover;
    private final TextView title;
    private final TextView length;
    private final TextView play;

    public TxVideoPlayerController(Context context) {
        super(context);
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(0x99000000);
        length = text(bar, "");
        play = text(bar, "播放");
        TextView fullScreen = text(bar, "全屏");
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        play.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mNiceVideoPlayer.start();
            }
        });
        fullScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mNiceVideoPlayer.exitFullScreen()) {
                    mNiceVideoPlayer.enterFullScreen();
                }
            }
        });
    }

    private static TextView text(LinearLayout bar, String word) {
        TextView view = new TextView(bar.getContext());
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setPadding(24, 16, 24, 16);
        bar.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /** The length in milliseconds, shown as minutes and seconds. */
    public void setLenght(long millis) {
        length.setText(String.format("%02d:%02d", millis / 60000, millis / 1000 % 60));
    }

    public ImageView imageView() {
        return cover;
    }

    /**
     * Gets only whether the player plays, where the library's controller gets a play-state code
     * (preparing, playing, paused, error and others) and updates its views for each; here the
     * cover hides and the play button is disabled while playing.
     */
    @Override
    protected void onPlayStateChanged(boolean playing) {
        cover.setVisibility(playing ? View.GONE : View.VISIBLE);
        play.setEnabled(!playing);
    }

    @Override
    protected void onError() {
        play.setText("播放失败");
    }
}
