/*
 * Lists the signed-in user's repayment plans fetched with planMode "1" as expandable card groups.
 * It shares its layout, view ids and flow with SelectPlanCardActivity. onCreate binds the views
 * and calls initData, whose success callback shows layout_before for reply codes 0 and 2 and
 * otherwise turns the data array into PlanGroup entries for setupRecyclerView. Unlike the mode-2
 * screen, it shows no progress dialog and its failure callback is empty. The add button forwards
 * "types" "1" to PlanCardListActivity and closes this screen.
 */
package com.raltalia.pay.moudle.activity.repayment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.adapter.PlanAdapter;
import com.raltalia.pay.common.adapter.entity.PlanGroup;
import com.raltalia.pay.common.api.result.Response;
import com.raltalia.pay.common.http.HttpManager;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.moudle.model.PlanOuts;
import com.raltalia.pay.moudle.model.SelectPlan;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class SelectfixedCardActivity extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.recyclerView)
	SwipeMenuRecyclerView recyclerView;
	@BindView(R.id.top_title)
	TextView top_title;
	@BindView(R.id.btn_add_plan)
	ImageButton btn_add_plan;
	@BindView(R.id.btn_fanhui)
	ImageButton btn_fanhui;
	@BindView(R.id.layout_before)
	RelativeLayout layout_before;
	@BindView(R.id.layout_after)
	LinearLayout layout_after;
	/**
	 * Assigned in setupRecyclerView, once for each successful reply whose code is neither 0 nor 2.
	 */
	PlanAdapter adapter;
	Context mContext;
	ArrayList<SelectPlan> planList;//已经计划的信用卡

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_plan_layout);
		// Views must be bound before initData, so that its callback can switch layout visibility
		// and fill the list.
		ButterKnife.bind(this);
		// mContext must be set before initData runs, because the user ID lookup reads it.
		mContext = this;
		initData();
		top_title.setText("历史计划");
		btn_add_plan.setOnClickListener(this);
		btn_fanhui.setOnClickListener(this);
	}

	private void initData() {
		planList = new ArrayList<>();
		Map<String, String> requestParams = new HashMap<>();
		requestParams.put("UserID", UserPrefs.getInstance().getUserInfo(mContext).getUserID());
		// planMode "1" is the only request parameter that differs from the mode-2 screen's call to
		// the same endpoint.
		requestParams.put("planMode", "1");
		HttpManager.post("http://203.0.113.10:8080/PayService/rePay/queryAlreadyRepayPlanListByPlanMode", requestParams, new HttpManager.RequestCallback() {
			@Override public void requestSuccess(String response) {
				Gson gson = new Gson();
				ArrayList<PlanGroup> groups = new ArrayList<>();
				Response reply = gson.fromJson(response, Response.class);
				// Codes 0 and 2 show layout_before. Every other code shows layout_after and
				// re-parses the raw text with JsonParser to iterate data, expecting each element
				// to be an object Gson can map to SelectPlan.
				if (reply.getCode() == 0 || reply.getCode() == 2) {
					layout_before.setVisibility(View.VISIBLE);
					layout_after.setVisibility(View.GONE);
				} else {
					layout_before.setVisibility(View.GONE);
					layout_after.setVisibility(View.VISIBLE);

					for (JsonElement json : new JsonParser().parse(response).getAsJsonObject().getAsJsonArray("data")){
						SelectPlan plan = gson.fromJson(json, SelectPlan.class);
						planList.add(new SelectPlan(plan.getBankLogo(), plan.getPlanOuts(), plan.getCreditid(),
								plan.getCreditbankname(), plan.getFullname(), plan.getCreditcard()));

						// The plan outputs go out to JSON and back through a TypeToken, so
						// PlanGroup receives a typed ArrayList<PlanOuts>.
						ArrayList<PlanOuts> planOutsList = gson.fromJson(gson.toJson(plan.getPlanOuts()),
								new TypeToken<ArrayList<PlanOuts>>() {
								}.getType());

						// Each title is logo + "+" + card number, so "b.png" and "6011" become
						// "b.png+6011". The group also takes accdate, creditid, repaydate and
						// fullname from the same plan.
						groups.add(new PlanGroup(plan.getBankLogo() + "+" + plan.getCreditcard(), "", plan.getAccdate(), plan.getCreditid(),
								plan.getRepaydate(), plan.getFullname(), planOutsList, true));
					}
					setupRecyclerView(groups);
				}
			}

			// Nothing runs on failure: no dialog is dismissed, and the views keep the state they
			// had from the layout.
			@Override public void requestFailure(Request request, IOException e) {
			}
		});
	}

	private void setupRecyclerView(ArrayList<PlanGroup> groups) {
		// A fresh adapter is built over the groups each time, so the list shows only the latest
		// reply.
		adapter = new PlanAdapter(this, groups);
		recyclerView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// Items are laid out only after this vertical layout manager is attached to the
		// RecyclerView.
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(mLayoutManager);
		adapter.setOnHeaderClickListener(new GroupedRecyclerViewAdapter.OnHeaderClickListener() {
			@Override public void onHeaderClick(GroupedRecyclerViewAdapter parent, BaseViewHolder holder, int position) {
				PlanAdapter adapter = (PlanAdapter) parent;
				// A header tap toggles the tapped group, collapsing it if expanded and expanding
				// it otherwise.
				if (adapter.isGroupExpanded(position)) {
					adapter.collapseGroup(position);
				} else {
					adapter.expandGroup(position);
				}
			}
		});
	}

	@Override public void onClick(View v) {
		Bundle bundle = new Bundle();
		switch (v.getId()) {
			case R.id.btn_add_plan:
				Intent intent = new Intent(mContext, PlanCardListActivity.class);
				// types "1" matches this screen's planMode. finish() then removes this list from
				// the back stack.
				bundle.putString("types", "1");
				intent.putExtras(bundle);
				startActivity(intent);
				finish();
				break;
			case R.id.btn_fanhui:
				// btn_fanhui only finishes this activity.
				finish();
				break;
		}
	}
}
