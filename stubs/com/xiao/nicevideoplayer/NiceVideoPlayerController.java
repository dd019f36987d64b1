/*
 * Stand-in for NiceVideoPlayer 2.x (com.xiao.nicevideoplayer, not served): the controls laid over
 * a player, told when it starts or stops playing.
 */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class NiceVideoPlayerController extends FrameLayout {
    protected NiceVideoPlayer mNiceVideoPlayer;

    public NiceVideoPlayerController(Context context) {
        super(context);
    }

    public void setNiceVideoPlayer(NiceVideoPlayer player) {
        mNiceVideoPlayer = player;
    }

    protected abstract void onPlayStateChanged(boolean playing);

    protected abstract void onError();
}
