/*
 * Shows a repayment plan that was just created, identified by the "rpID" extra, and lets the user
 * confirm it. Loading posts the id to the server. It fills the summary labels from each returned
 * entry and builds one RecyclerView group per entry from its sub-items. Confirming posts the same
 * id with an execute flag. A success code with no data shows PlanDialog, and one with data opens
 * PayWebBindActivity carrying that data. rpid is set by loadPlans and reused by submitRepayPlan,
 * so confirming relies on loading having run first.
 */
package com.raltalia.pay.moudle.activity.repayment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.adapter.entity.PlanChildGroup;
import com.raltalia.pay.common.api.result.Response;
import com.raltalia.pay.common.http.HttpManager;
import com.raltalia.pay.common.view.dialog.bottom.PlanDialog;
import com.raltalia.pay.moudle.adapter.BillGroupAdapter;
import com.raltalia.pay.moudle.activity.quick.PayWebBindActivity;
import com.raltalia.pay.moudle.model.PlanChild;
import com.raltalia.pay.moudle.model.PlanRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class PlanbillActivtiy extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    @BindView(R.id.plan_time)
    TextView plan_time;
    @BindView(R.id.pens)
    TextView pens;
    @BindView(R.id.allMoney)
    TextView allMoney;
    @BindView(R.id.routine)
    TextView routine;

    Context mContext;
    Bundle bundle;
    BillGroupAdapter adapter;
    /**
     * One PlanRequest per loaded entry, holding its amount, plan time and sub-items. It is rebuilt
     * on every load.
     */
    private ArrayList<PlanRequest> planRequests;

    /**
     * All setup runs when setContentView(View) is called. The inner call is the layout-id
     * overload, a different method, which sets the real layout before views are bound.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setContentView(R.layout.plan_complete_layout);
        ButterKnife.bind(this);
        mContext = this;
        bundle = getIntent().getExtras();
        initView();
    }
    private void initView(){
        btn_commit.setOnClickListener(this);
        loadPlans();
    }
    /**
     * Shows the bottom PlanDialog. Its item listener is empty, so choosing an option only
     * interacts with the dialog itself.
     */
    private void showDialog(){
        new PlanDialog(PlanbillActivtiy.this, R.style.ActionSheetDialogStyle
                , new PlanDialog.OnItemClickListener() {
            @Override
            public void onClick(Dialog dialog, int option) {
            }
        }).show();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_commit:
                submitRepayPlan();
                break;
        }
    }

    String rpid;

    /**
     * Needs the "rpID" extra. The response must be a JSON object with a "data" array, and
     * iterating a missing array throws.
     */
    public void loadPlans(){
         planRequests = new ArrayList<>();
        rpid = bundle.getString("rpID");
        Map<String, String> map = new HashMap<>();
        map.put("rpid", rpid);

        HttpManager.post("http://203.0.113.10:8080/PayService/rePay/queryPlanOutListForBeforExe", map, new HttpManager.RequestCallback() {
            @Override
            public void requestSuccess(String result){
                ArrayList<PlanChildGroup> groups = new ArrayList<>();
                Gson gson= new Gson();

                for(JsonElement element: new JsonParser().parse(result).getAsJsonObject().getAsJsonArray("data")){
                    PlanRequest singleRequest = gson.fromJson(element, PlanRequest.class);
                    // The summary labels are rewritten for each entry, so after the loop they show
                    // the last entry's values.
                    plan_time.setText("计划时间："+singleRequest.getPlanAddT());
                    pens.setText("共"+singleRequest.getRepaynum()+"笔");
                    allMoney.setText("还款总金额："+singleRequest.getRepaytotal()+"元");
                    routine.setText("手续费："+singleRequest.getPoundage()+"元");

                    planRequests.add(new PlanRequest(singleRequest.getSingleamt(),singleRequest.getRplantime(),singleRequest.getSubConsume()));
                    // The sub-items are round-tripped through Gson, first serialized and then
                    // parsed as a list of PlanChild, to get typed children from whatever
                    // getSubConsume returns.
                    ArrayList<PlanChild> planChilds =  gson.fromJson(gson.toJson(singleRequest.getSubConsume()), new TypeToken<ArrayList<PlanChild>>(){}.getType());

                    // The group title is the entry's single amount and plan time joined by "+".
                    groups.add(new PlanChildGroup(""+singleRequest.getSingleamt()+"+"+singleRequest.getRplantime(),
                            planChilds
                    ));
                }
                setupRecyclerView(groups);
            }

            @Override
            public void requestFailure(Request call, IOException exception) {
            }
        });

    }

    /**
     * Each load replaces the adapter with one built from the new groups, and sets a vertical
     * linear layout.
     */
    private void setupRecyclerView(ArrayList<PlanChildGroup> groups){
        adapter = new BillGroupAdapter(this,groups);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
    }

   /**
    * Reuses the rpid stored by loadPlans and sends ispay "1". A progress dialog is shown, and each
    * callback path dismisses it.
    */
   public void submitRepayPlan(){
        Map<String, String> map = new HashMap<>();
        map.put("rpid", rpid);
        map.put("ispay", "1");
       showProgressDialog();
        HttpManager.post("http://203.0.113.10:8080/PayService/rePay/updateRepayPlanForExe", map, new HttpManager.RequestCallback() {
            @Override
            public void requestSuccess(String body) {
                dismissProgressDialog();
                Gson gson = new Gson();
                Response response = gson.fromJson(body, Response.class);
                // A code of 1 means success. Its data, turned into a string, becomes the "payStr"
                // extra. Any other code shows a failure message.
                if (response.getCode() == 1) {
                    if(response.getData()==null) {
                        showDialog();
                    }else{
                        Bundle bundle = new Bundle();
                        bundle.putString("payStr",""+response.getData());
                        Intent intent = new Intent(mContext,PayWebBindActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);

                    }
                } else {
                    showSnackbarMessage("账单制定失败");
                }
            }
            @Override
            public void requestFailure(Request call, IOException e) {
                dismissProgressDialog();
                showSnackbarMessage("网络错误,请联系管理员");
            }
        });
    }


}
