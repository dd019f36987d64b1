/*
 * Shows a repayment plan's entries for the plan id passed in the launching intent. onCreate binds
 * the views and reads the intent extras, then initData posts the id and waits for the callback.
 * The callback parses the reply twice, once for its code and once for its data array. The code
 * decides whether the empty-state layout or the plan layout is shown. For a plan, each array
 * element fills the summary text views and becomes one PlanChildGroup, and setupList hands all
 * groups to a BillGroupAdapter on the recycler view.
 */
package com.raltalia.pay.moudle.activity.repayment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.adapter.entity.PlanChildGroup;
import com.raltalia.pay.common.api.result.Response;
import com.raltalia.pay.common.http.HttpManager;
import com.raltalia.pay.moudle.adapter.BillGroupAdapter;
import com.raltalia.pay.moudle.model.PlanChild;
import com.raltalia.pay.moudle.model.PlanRequest;
import com.raltalia.pay.moudle.model.Reimbur;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class ReimbursementActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;


    @BindView(R.id.layout_before)
    RelativeLayout layout_before;
    @BindView(R.id.layout_after)
    LinearLayout layout_after;

    BillGroupAdapter adapter;

    List<Reimbur> list;
    @BindView(R.id.plan_time)
    TextView plan_time;
    @BindView(R.id.pens)
    TextView pens;
    @BindView(R.id.allMoney)
    TextView allMoney;
    @BindView(R.id.routine)
    TextView routine;

    private ArrayList<PlanRequest> planRequests;
    /**
     * Extras of the launching intent; initData expects a "rpId" string in them.
     */
    Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reimburse_layout);
        ButterKnife.bind(this);
        // Must be read before initData runs, because initData takes the plan id from this bundle
        // straight away.
        bundle = this.getIntent().getExtras();

        initData();
    }

    private void initData() {
        planRequests = new ArrayList<>();
        list = new ArrayList<>();


        String rpId = bundle.getString("rpId");
        Map<String, String> map = new HashMap<>();
        // The intent key "rpId" is sent to the server under the lower-case key "rpid".
        map.put("rpid", rpId);
        HttpManager.post("http://203.0.113.10:8080/AntsLinePayPro/rePay/queryPlanOutListForBeforExe", map, new HttpManager.RequestCallback() {
            @Override
            public void requestSuccess(String result) {
                Log.d("resultresult22", result);
                Gson gson = new Gson();
                Response response = gson.fromJson(result, Response.class);
                // A code of 0 or 2 only switches to layout_before and parses nothing more; any
                // other code is treated as carrying a "data" array of plan entries.
                if (response.getCode() == 0 || response.getCode() == 2) {
                    layout_before.setVisibility(View.VISIBLE);
                    layout_after.setVisibility(View.GONE);
                } else {
                    layout_before.setVisibility(View.GONE);
                    layout_after.setVisibility(View.VISIBLE);

                    ArrayList<PlanChildGroup> groups = new ArrayList<>();
                    JsonObject reply = new JsonParser().parse(result).getAsJsonObject();
                    JsonArray array = reply.getAsJsonArray("data");
                    // Each element rewrites the same four summary text views, so after the loop
                    // they show the last element's values; a one-element array shows just that
                    // element.
                    for (JsonElement element : array) {
                        PlanRequest request = gson.fromJson(element, PlanRequest.class);
                        plan_time.setText("计划时间：" + request.getPlanAddT());
                        pens.setText("共" + request.getRepaynum() + "笔");
                        allMoney.setText("还款总金额：" + request.getRepaytotal() + "元");
                        routine.setText("手续费：" + request.getPoundage() + "元");
                        PlanRequest pr = new PlanRequest(request.getSingleamt(), request.getRplantime(), request.getSubConsume());
                        planRequests.add(pr);

                        // getSubConsume is serialised back to JSON and read again with a TypeToken
                        // so its items become typed PlanChild objects whatever shape Gson first
                        // gave them.
                        ArrayList<PlanChild> children = gson.fromJson(gson.toJson(request.getSubConsume()), new TypeToken<ArrayList<PlanChild>>() {
                        }.getType());

                        // The group header joins amount and time with a plus sign, e.g. singleamt
                        // "500" and rplantime "3" give "500+3".
                        PlanChildGroup group = new PlanChildGroup(request.getSingleamt() + "+" + request.getRplantime(), children);
                        groups.add(group);
                    }
                    // Called once after the loop, so an empty data array still installs an adapter
                    // with no groups.
                    setupList(groups);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });

    }

    /**
     * Builds a new BillGroupAdapter on every call and replaces any earlier one, then sets a
     * vertical, non-reversed LinearLayoutManager on the same list.
     */
    private void setupList(ArrayList<PlanChildGroup> groups) {
        adapter = new BillGroupAdapter(this, groups);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);


    }
}
