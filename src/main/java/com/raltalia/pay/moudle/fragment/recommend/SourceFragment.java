/*
 * Shows an auto-playing advert banner above a vertical list of matter items. createView binds the
 * views and configures the banner, including a click handler that opens PayWebActivity with the
 * clicked advert's URL. initView calls loadBanners, which posts the advert request and then calls
 * loadMatters to fetch the list through MatterRepository. The banner images come from the advert
 * response, and the list is built only when the repository delivers its data.
 */
package com.raltalia.pay.moudle.fragment.recommend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.raltalia.pay.R;
import com.raltalia.pay.common.api.RxSubscribe;
import com.raltalia.pay.common.fragment.BaseFragment;
import com.raltalia.pay.common.http.HttpManager;
import com.raltalia.pay.moudle.activity.quick.PayWebActivity;
import com.raltalia.pay.moudle.adapter.MatterAdapter;
import com.raltalia.pay.moudle.matter.MatterRepository;
import com.raltalia.pay.moudle.model.Matter;
import com.raltalia.pay.moudle.model.SourBannerResponse;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class SourceFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.banner)
    Banner banner;
    private List<Matter> matters;
    /**
     * Starts empty and is replaced by the response data; the click handler looks adverts up by the
     * same position the banner uses for its images.
     */
    private List<SourBannerResponse.SourBanner> banners = new ArrayList<SourBannerResponse.SourBanner>();
    private MatterAdapter matterAdapter;
    MatterRepository matterRepository;
    List<String> imageUrls;

    @Override
    public View createView(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.source_layout, null);
        ButterKnife.bind(this, mRootView);
        // loadMatters calls this repository, so it must exist before loadMatters runs.
        matterRepository = new MatterRepository();
        //设置图片加载器
        banner.setImageLoader(new BannerImageLoader());
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Accordion);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Bundle bundle = new Bundle();
                Intent intent = new Intent(getContext(), PayWebActivity.class);
                // The position indexes banners, which holds the adverts in the same order as the
                // image URLs handed to the banner.
                bundle.putString("payUrl", banners.get(position).getAdvertURL());
                bundle.putString("title", "详情");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        return mRootView;
    }

    @Override
    public void initView() {
        loadBanners();
    }

    @Override
    protected void initData() {

    }

    /**
     * Posts the advert query with advertThe set to "3". loadMatters is called right after the post
     * call and not from the callback, so the matter list does not depend on the advert request
     * succeeding.
     */
    private void loadBanners() {
        imageUrls = new ArrayList<>();
        String url = "http://203.0.113.10:8080/AntsLinePayPro/advert/queryAdverByAdvertThe.do";
        Map<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("advertThe", "3");
        HttpManager.post(url, mapParams, new HttpManager.RequestCallback() {

            @Override
            public void requestSuccess(String result) {
                SourBannerResponse bannerResponse = new Gson().fromJson(result, SourBannerResponse.class);
                // Only a non-null response with code 1 changes the banner; other codes and request
                // failures leave it as it was.
                if (bannerResponse != null && bannerResponse.getCode() == 1) {
                    banners = bannerResponse.getData();
                    // Maps each advert to its advertAdress in order, so banner position i matches
                    // banners.get(i).
                    if (banners.size() > 0) {
                        List<String> urlList = new ArrayList<>();
                        List<String> mTitle = new ArrayList<>();
                        for (int i = 0; i < banners.size(); i++) {
                            SourBannerResponse.SourBanner banner = banners.get(i);
                            urlList.add(banner.getAdvertAdress());
                            mTitle.add(banner.getAdvertCont());
                        }
                        banner.setImages(urlList);
                        banner.start();
                    }
                    Log.d("advertThe", result);
                    Gson gson = new Gson();
                    // Reads the "data" array a second time, collects the image addresses into
                    // imageUrls, then gives that list to the banner and starts it again.
                    JsonArray array = new JsonParser().parse(result).getAsJsonObject().getAsJsonArray("data");
                    for (JsonElement element : array) {
                        SourBannerResponse.SourBanner advert = gson.fromJson(element, SourBannerResponse.SourBanner.class);
                        imageUrls.add(advert.getAdvertAdress());
                    }
                    banner.setImages(imageUrls);
                    //banner开始轮播
                    banner.start();
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });
        loadMatters();
    }

    public static SourceFragment newInstance(int type) {
        Bundle b = new Bundle();
        b.putInt("type", type);
        SourceFragment f = new SourceFragment();
        f.setArguments(b);
        return f;
    }

    /**
     * Replaces matters with a fresh list, then asks the repository for data; the adapter is set
     * only on the success path, so after an error the RecyclerView keeps its previous adapter.
     */
    public void loadMatters() {
        matters = new ArrayList<>();
        matterRepository.loadMatters(new RxSubscribe() {
            @Override
            protected void _onNext(Object data) {
                // The cast checks only that the payload is a List; a non-List throws here, and
                // wrong element types fail when addMatters reads them.
                addMatters((List<Matter>) data);
            }

            @Override
            protected void _onError(String message) {

            }

            protected void addMatters(List<Matter> data) {
                for (int i = 0; i < data.size(); i++) {
                    // Copies each entry into a new Matter with the same eight values, keeping the
                    // repository order.
                    matters.add(new Matter(data.get(i).getPicPath(), data.get(i).getMatCont(), data.get(i).getMatURL(),
                            data.get(i).getMatPass(), data.get(i).getIsUserShow(),
                            data.get(i).getIsUserShowCode(), data.get(i).getMatID(), data.get(i).getMatTitle()
                    ));
                }
                setupRecyclerView();
            }
        });
    }

    /**
     * Creates a new adapter over matters on each call and sets a vertical, non-reversed
     * LinearLayoutManager.
     */
    private void setupRecyclerView() {
        matterAdapter = new MatterAdapter(getActivity(), matters);
        recyclerView.setAdapter(matterAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

    }

    /**
     * Image loader used by the banner: each path it receives is loaded with Glide into the given
     * view, which the cast in displayImage requires to be an ImageView.
     */
    public class BannerImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, View imageView) {
            loadImage(context, path, (ImageView) imageView);
        }

        public void loadImage(Context context, final Object url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

    }
}
