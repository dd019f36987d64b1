/*
 * Shows a full-width dialog listing twelve statement dates, one per month, each built from the
 * month number and the bill day, with the month given in selectedDay marked. Picking an entry
 * reports its position to the StatementClickListener and then dismisses the dialog. onCreate
 * builds the adapter around the shared statementDates list, fills that list, then notifies the
 * adapter and installs the click handler.
 */
package com.raltalia.pay.moudle.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;

import com.raltalia.pay.R;
import com.raltalia.pay.common.adapter.DateAdapter;
import com.raltalia.pay.moudle.model.StatementDate;

import java.util.ArrayList;
import java.util.List;

public class StatementDialog extends Dialog implements View.OnClickListener {

    private Activity mContext;
    private StatementClickListener callback;
    RecyclerView recyclerView;
    /**
     * Shared with DateAdapter by reference; initData appends to it after the adapter exists, so
     * the adapter must be notified afterwards.
     */
    List<StatementDate> statementDates=new ArrayList<>();
    String bill;
    String selectedDay;
    public interface StatementClickListener {
        void onClick(Dialog dialog, int type);
    }

    public StatementDialog(Activity context, String bill, String selectedDay, int theme,
                           StatementClickListener callback) {
        super(context, theme);
        this.mContext = context;
        this.callback = callback;
        this.bill = bill;
        this.selectedDay = selectedDay;

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.statement_dialog);
        setCanceledOnTouchOutside(false);
        getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = mContext.getWindowManager().getDefaultDisplay().getWidth();
        getWindow().setAttributes(lp);
        // initView creates the adapter before initData fills statementDates. Reversing the two calls would
        // make refreshList call notifyDataSetChanged on a null adapter.
        initView();
        initData();
    }

    DateAdapter adapter;
    private void initView() {
        recyclerView=(RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new DateAdapter(mContext,statementDates);
        recyclerView.setAdapter(adapter);
    }

    private void initData(){
        for(int x = 1;x <= 12;x++){
            // selectedDay is parsed once per month and must hold a base-ten integer, or parseInt
            // throws NumberFormatException out of onCreate; a value outside 1 to 12 leaves every
            // entry unselected. Example: bill "15" and selectedDay "3" give "3月15日" marked true
            // and the other eleven entries false.
            if (x == Integer.parseInt(selectedDay)) {
                statementDates.add(new StatementDate(x + "月" + bill + "日", true));
            }else {
                statementDates.add(new StatementDate(x + "月" + bill + "日", false));
            }
        }
        refreshList();

    }
    private void refreshList() {
        adapter.notifyDataSetChanged();
        adapter.setOnDateClickListener(new DateAdapter.OnDateClickListener() {
            @Override
            public void onDateClick(int pos) {
                // The listener gets the position DateAdapter reports before dismiss runs, so it
                // sees the dialog still showing.
                callback.onClick(StatementDialog.this, pos);
                dismiss();
            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        }
    }

}
