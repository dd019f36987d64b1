/*
 * Shows a horizontal gallery of share items fetched from the server, with a large preview of the
 * chosen item and a next-step button. initView starts the request, and its success callback fills
 * list before it calls initGallery, which builds the adapter and wires the listeners. Selecting or
 * tapping an item loads that item's formal picture into item_img and stores the same URL under
 * "imgUrl" in bundle. The next-step button either asks a logged-out user to log in or opens
 * NextStepActivity with that bundle.
 */
package com.raltalia.pay.moudle.fragment.recommend;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.raltalia.pay.R;
import com.raltalia.pay.common.fragment.BaseFragment;
import com.raltalia.pay.common.http.HttpManager;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.common.view.gallery.ScaleTransformer;
import com.raltalia.pay.moudle.activity.resources.NextStepActivity;
import com.raltalia.pay.moudle.activity.user.LoginActivity;
import com.raltalia.pay.moudle.adapter.ShareAdapter;
import com.raltalia.pay.moudle.model.ShareFrag;

import github.hellocsl.layoutmanager.gallery.GalleryLayoutManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class ShareFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.next_step)
    TextView next_step;
    @BindView(R.id.item_img)
    ImageView item_img;
    private ShareAdapter imageAdapter;
    /**
     * Filled by the request callback and shared with the adapter and both listeners, which index
     * it by gallery position.
     */
    List<ShareFrag> list;
    /**
     * Extras for NextStepActivity; each initGallery call creates it again, and it is updated
     * whenever the shown item changes.
     */
    Bundle bundle;

    @Override
    public View createView(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.share_fragment_layout, null);
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void initView() {
        initDate();

    }

    @Override
    protected void initData() {

    }

    /**
     * Replaces list before posting with an empty parameter map, and expects a JSON object whose
     * "data" array holds ShareFrag entries.
     */
    private void initDate() {
        list = new ArrayList<>();
        String url = "http://203.0.113.10:8080/AntsLinePayPro/oneForward/queryOneForwardList.do";
        Map<String, String> mapParams = new HashMap<String, String>();
        HttpManager.post(url, mapParams, new HttpManager.RequestCallback() {
            @Override
            public void requestSuccess(String result) {
                Gson gson = new Gson();
                // A body that is not a JSON object makes getAsJsonObject throw, and a missing
                // "data" array leaves array null, which makes the loop throw.
                JsonArray array = new JsonParser().parse(result).getAsJsonObject().getAsJsonArray("data");
                for (JsonElement element : array) {
                    ShareFrag picture = gson.fromJson(element, ShareFrag.class);
                    // Copies each parsed entry field by field into a new ShareFrag, keeping the
                    // response order as the gallery order.
                    list.add(new ShareFrag(picture.getOFCont(),
                            picture.getCreatePic(), picture.getOFID(),
                            picture.getOftime(), picture.getForwardNum(),
                            picture.getOrderNo(), picture.getThumbnails(),
                            picture.getFormalPic(), picture.getClickNum(),
                            picture.getIsShow()));
                }
                // The gallery is built only after the loop, so the adapter and the first preview
                // see the complete list.
                initGallery();
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });
    }

    private void initGallery() {
        bundle = new Bundle();
        final GalleryLayoutManager layoutManger = new GalleryLayoutManager(GalleryLayoutManager.HORIZONTAL);
        layoutManger.attach(recyclerView, 0);
        layoutManger.setItemTransformer(new ScaleTransformer());
        imageAdapter = new ShareAdapter(mContext, list);
        recyclerView.setAdapter(imageAdapter);
        // With an empty list no preview is loaded, and bundle has no "imgUrl" until an item is
        // tapped or selected.
        if (!list.isEmpty()) {
            Glide.with(mContext).load(list.get(0).getFormalPic()).placeholder(R.mipmap.mayixiaka).into(item_img);
            bundle.putString("imgUrl",list.get(0).getFormalPic());
        }
        imageAdapter.setOnItemClickListener(new ShareAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Scrolls toward the tapped position and shows its picture at once, without
                // waiting for the selection listener.
                recyclerView.smoothScrollToPosition(position);
                Glide.with(mContext).load(list.get(position).getFormalPic()).placeholder(R.mipmap.mayixiaka).into(item_img);
                bundle.putString("imgUrl", list.get(position).getFormalPic());

            }
        });
        layoutManger.setOnItemSelectedListener(new GalleryLayoutManager.OnItemSelectedListener() {
            @Override
            public void onItemSelected(RecyclerView recyclerView, View item, int position) {
                // Runs when the gallery settles on a position: after a swipe from item 0 to item
                // 2, for example, the preview and "imgUrl" switch to list.get(2).
                Glide.with(mContext).load(list.get(position).getFormalPic()).placeholder(R.mipmap.mayixiaka).into(item_img);
                bundle.putString("imgUrl", list.get(position).getFormalPic());
            }

        });
        next_step.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // A logged-out user gets a cancellable dialog whose positive button opens
                // LoginActivity; NextStepActivity opens only on a later tap once logged in.
                if(!UserPrefs.getInstance().isLogin(mContext)){
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("账号未登录");
                    builder.setMessage("您需要登录账号,才能操作");
                    builder.setIcon(R.mipmap.dialog);
                    builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(getActivity(),LoginActivity.class);
                            startActivity(intent);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setCancelable(true);
                    builder.create().show();
                }else{
                    Intent intent = new Intent(mContext, NextStepActivity.class);
                    // Carries the URL of the most recently selected or tapped item under "imgUrl".
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });


    }


    /**
     * Stores type under "type" in the arguments Bundle, which the fragment keeps across
     * re-creation by the system.
     */
    public static ShareFragment newInstance(int type) {
        Bundle b = new Bundle();
        b.putInt("type", type);
        ShareFragment f = new ShareFragment();
        f.setArguments(b);
        return f;
    }


}
