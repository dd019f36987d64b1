/*
 * Fetches the current user's notices with a POST carrying "userID" and shows a progress dialog
 * until the reply or a network failure arrives. A successful reply's "data" array is parsed with
 * Gson into Notice objects and appended to the shared list, and only then does initView build the
 * adapter and the vertical list. Tapping a row opens NoticeDetailsActivity with the tapped Notice
 * passed as the Serializable extra "notice". A reply without "data" but with "msg" shows that
 * message as a snackbar instead.
 */
package com.raltalia.pay.moudle.activity.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.http.HttpManager;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.moudle.adapter.NoticeAdapter;
import com.raltalia.pay.moudle.model.Notice;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知公告界面
 */
public class NoticeActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate, so it is set before the request callback reaches
     * initView.
     */
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;
    
    NoticeAdapter noticeAdapter;
    /**
     * The same list object backs the adapter and the click handler, so a click position indexes
     * directly into it.
     */
    List<Notice> notices;
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_layout);
        // Binding has to come before initData, because the success path ends in initView, which
        // uses recyclerView.
        ButterKnife.bind(this);
        mContext = this;
        initData();
    }

    private void initData() {
        notices = new ArrayList<>();
        String userid = UserPrefs.getInstance().getUserInfo(mContext).getUserID();

        Map<String, String> params = new HashMap<>();
        params.put("userID", userid);
        // Both callbacks dismiss this dialog, on success and on network failure.
        showProgressDialog();
        HttpManager.post("http://203.0.113.10:8080/AppServer/notice/listNotice", params, new HttpManager.RequestCallback() {

            @Override
            public void requestSuccess(String data) throws JSONException {
                dismissProgressDialog();
                JSONObject object = new JSONObject(data);
                // "data" is checked before "msg", so a reply with both shows the list; a reply
                // with neither only closes the dialog.
                if(object.has("data")) {
                    String dataJson = object.getJSONArray("data").toString();
                    Gson gson = new Gson();
                    // The anonymous TypeToken keeps the generic element type Notice, which a plain
                    // List class would lose to erasure.
                    List<Notice> noticeList = gson.fromJson(dataJson,new TypeToken<List<Notice>>() {}.getType() );
                    if(noticeList != null) {
                        notices.addAll(noticeList);
                        // initView runs only here, so the adapter exists only after a parsed
                        // reply; an empty "data" array still builds an empty list.
                        initView();
                    }
                }else if(object.has("msg")) {
                    String msg = object.getString("msg");
                    showSnackbarMessage(msg);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
                showSnackbarMessage("网络链接失败...");
            }
        });
    }
    
    private void initView(){
        noticeAdapter = new NoticeAdapter(this, notices);
        recyclerView.setAdapter(noticeAdapter);
        noticeAdapter.notifyDataSetChanged();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        noticeAdapter.setOnNoticeClickListener(new NoticeAdapter.OnNoticeClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(mContext,NoticeDetailsActivity.class);
                Bundle bundle =new Bundle();
                // Notice must be Serializable for this extra; NoticeDetailsActivity reads it back
                // under the same "notice" key.
                bundle.putSerializable("notice",notices.get(position));
                intent.putExtras (bundle);
                startActivity(intent);
            }
        });
    }
}
