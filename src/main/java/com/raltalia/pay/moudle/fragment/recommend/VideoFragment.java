/*
 * Lists videos vertically and keeps the shared video player tied to the rows. initView asks
 * VideoRepository for data, each Vfvideo is copied into a Video, and the adapter is created only
 * after the list is full. When a row is recycled, the player is released if that row held the
 * current one. Back presses reach the player manager through handleBack.
 */
package com.raltalia.pay.moudle.fragment.recommend;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltalia.pay.MainActivity;
import com.raltalia.pay.R;
import com.raltalia.pay.common.api.RxSubscribe;
import com.raltalia.pay.common.fragment.BaseFragment;
import com.raltalia.pay.moudle.adapter.VideoAdapter;
import com.raltalia.pay.moudle.adapter.holder.VideoViewHolder;
import com.raltalia.pay.moudle.model.Vfvideo;
import com.raltalia.pay.moudle.model.Video;
import com.raltalia.pay.moudle.video.VideoRepository;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends BaseFragment implements MainActivity.BackHandler {
    List<Video> videos;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in createView; loadVideos calls it.
     */
    VideoRepository videoRepository;

    @Override
    public View createView(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.video_layout, null);
        ButterKnife.bind(this, mRootView);
        videoRepository = new VideoRepository();
        return mRootView;
    }

    @Override
    public void initView() {
        loadVideos();
    }

    @Override
    protected void initData() {

    }

    private void loadVideos() {
        videos = new ArrayList<>();
        videoRepository.loadVideos(new RxSubscribe() {
            @Override
            protected void _onNext(Object data) {
                // The cast checks only that the payload is a List; a non-List throws here, and
                // wrong element types fail when addVideos reads them.
                addVideos((List<Vfvideo>) data);
            }

            @Override
            protected void _onError(String message) {

            }

            protected void addVideos(List<Vfvideo> data) {
                for (int i = 0; i < data.size(); i++) {
                    // Copies the id, URL, picture and content of each item, keeping the repository
                    // order.
                    videos.add(new Video(data.get(i).getVfcid(), data.get(i).getVfcURL(), data.get(i).getVfcpic(), data.get(i).getVfccont()
                    ));
                }
                setupRecyclerView();
            }
        });
    }

    private void setupRecyclerView() {
        VideoAdapter videoAdapter = new VideoAdapter(getActivity(), videos);
        recyclerView.setAdapter(videoAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Compares the recycled holder's player with the manager's current one, so recycling the
        // row that holds the current player releases it, while recycling any other row does
        // nothing.
        recyclerView.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                // Every holder VideoAdapter creates must be a VideoViewHolder; any other type
                // throws ClassCastException here.
                VideoViewHolder viewHolder = (VideoViewHolder) holder;
                if (viewHolder.player == NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer()) {
                    NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Stores type under "type" in the arguments Bundle.
     */
    public static VideoFragment newInstance(int type) {
        Bundle b = new Bundle();
        b.putInt("type", type);
        VideoFragment f = new VideoFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home item finishes the hosting activity; the superclass is still called
            // afterwards.
            case android.R.id.home:
                getActivity().finish();
                break;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void handleBack() {
        // Hands the back press to the player manager; its boolean result leads to no further
        // action in this method.
        if (NiceVideoPlayerManager.instance().onBackPressd()) {
        }
    }
}
