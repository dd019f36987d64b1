/*
 * Lists the user's saved repayment plans and opens the two plan-creation screens. onResume calls
 * initData, which asks a PatternRepository for the current user's plans. showPatterns then shows
 * either the empty-state layout or the list, built by setupList. Clicks on the two option rows
 * start SelectPlanCardActivity or SelectfixedCardActivity. The list is loaded again on every
 * resume, so a plan created on one of those screens appears after returning.
 */
package com.raltalia.pay.moudle.activity.repayment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.api.RxSubscribe;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.moudle.adapter.PlanAdapter;
import com.raltalia.pay.moudle.pattern.PatternRepository;
import com.raltalia.pay.moudle.model.PatternList;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

public class RepayMentActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.intelligent)
    RelativeLayout intelligent;
    @BindView(R.id.custom)
    RelativeLayout custom;
    @BindView(R.id.before)
    RelativeLayout before;
    @BindView(R.id.after)
    LinearLayout after;
    /**
     * Holds this activity, used as context for the user lookup, the adapter and the intents.
     */
    Context mContext;
    private List<PatternList> plans;
    private PlanAdapter adapter;
    /**
     * Created in onCreate before any onResume, so initData always finds it set.
     */
    private PatternRepository service;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.repayment);
        service = new PatternRepository();
        ButterKnife.bind(this);
        mContext = this;
        initView();

    }

    private void initView() {
        intelligent.setOnClickListener(this);
        custom.setOnClickListener(this);

    }

    /**
     * Loading here, not in onCreate, refreshes the list each time the activity returns to the
     * foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        // The user id comes from the stored user info, so a user must be saved in UserPrefs before
        // this screen opens.
        String userId = UserPrefs.getInstance().getUserInfo(mContext).getUserID();
        service.loadPatterns(userId, new RxSubscribe() {
            @Override
            protected void _onNext(Object response) {
                // The response is cast without a check, so loadPatterns must deliver a List of
                // PatternList.
                showPatterns((List<PatternList>) response);
            }

            protected void showPatterns(List<PatternList> loadedPlans) {

                // An empty list shows only the before layout and leaves any earlier adapter in
                // place; a non-empty one replaces plans and rebuilds the list.
                if (loadedPlans.size() == 0) {
                    before.setVisibility(View.VISIBLE);
                    after.setVisibility(View.GONE);

                } else {
                    before.setVisibility(View.GONE);
                    after.setVisibility(View.VISIBLE);
                    plans = loadedPlans;
                    setupList();
                }

            }

            @Override
            protected void _onError(String msg) {
                showSnackbarMessage(msg);
            }
        });
    }

    /**
     * Builds a new PlanAdapter from the current plans on each load and sets a vertical
     * LinearLayoutManager.
     */
    private void setupList() {
        adapter = new PlanAdapter(mContext, plans);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);


    }


    @Override
    public void onClick(View v) {
        // Only the two rows registered in initView are handled; other ids fall through and do
        // nothing.
        switch (v.getId()) {
            case R.id.intelligent:
                startActivity(new Intent(mContext, SelectPlanCardActivity.class));
                break;
            case R.id.custom:
                startActivity(new Intent(mContext, SelectfixedCardActivity.class));
                break;
        }
    }
}
