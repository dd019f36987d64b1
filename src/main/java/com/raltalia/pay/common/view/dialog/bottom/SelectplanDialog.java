/*
 * Bottom dialog that lists, as a multiple-choice list, the days from today up to the repayment
 * day, wrapping past the end of the month. The checked days start from the string stored in
 * TimePrefs. On commit they are written back there as a comma-separated string, and the listener
 * then receives the same string. Today, repay day and listener are set only by the five-argument
 * constructor, and onCreate and commit both depend on them.
 */
package com.raltalia.pay.common.view.dialog.bottom;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.raltalia.pay.R;
import com.raltalia.pay.common.user.TimePrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Chooses the days of the repayments, from today to the repayment day; the days chosen are kept
 * until the plan is made and handed on as "12,15,20".
 */
public class SelectplanDialog extends Dialog implements View.OnClickListener {
    private Activity mContext;
    private String today;
    private String repayDay;
    private OnCommitClickListener listener;
    private ListView days;
    private final List<String> dayList = new ArrayList<>();

    public interface OnCommitClickListener {
        void onClick(String plan);
    }

    public SelectplanDialog(Activity context) {
        super(context);
        mContext = context;
    }

    public SelectplanDialog(Activity context, String today, String repayDay, int theme, OnCommitClickListener listener) {
        super(context, theme);
        mContext = context;
        this.today = today;
        this.repayDay = repayDay;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_plan_dialog);
        setCanceledOnTouchOutside(false);
        getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = mContext.getWindowManager().getDefaultDisplay().getWidth();
        getWindow().setAttributes(lp);

        // The length of the current month is both the wrap point and the most days listed, so the
        // loop ends even if the repayment day is never reached.
        int last = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        // today and repayDay must be day-of-month numbers; a non-numeric string throws here.
        int day = Integer.parseInt(today);
        List<String> labels = new ArrayList<>();
        for (int n = 0; n < last; n++) {
            dayList.add(String.valueOf(day));
            labels.add(day + "日");
            if (day == Integer.parseInt(repayDay)) {
                break;
            }
            // Wraps to 1 after the month's last day. With 30 days, today 28 and repay day 2, the
            // list is 28, 29, 30, 1, 2.
            day = day % last + 1;
        }
        days = (ListView) findViewById(R.id.plan_days);
        days.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        days.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_multiple_choice, labels));
        // Saved days are matched as strings against the listed days, so a day from an earlier plan
        // is checked again only if it falls in this range.
        List<String> saved = Arrays.asList(TimePrefs.getInstance().getTimeStr(mContext).split(","));
        for (int i = 0; i < dayList.size(); i++) {
            days.setItemChecked(i, saved.contains(dayList.get(i)));
        }
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_commit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_commit) {
            List<String> chosen = new ArrayList<>();
            for (int i = 0; i < dayList.size(); i++) {
                // List positions line up with dayList because the adapter's labels were built in
                // the same loop.
                if (days.isItemChecked(i)) {
                    chosen.add(dayList.get(i));
                }
            }
            // Days come out in list order, not numeric order: choosing all of the example above
            // gives "28,29,30,1,2". With nothing chosen, an empty string is still saved and passed
            // on.
            String plan = TextUtils.join(",", chosen);
            TimePrefs.getInstance().saveTimeStr(mContext, plan);
            listener.onClick(plan);
        }
        // Both buttons end here; cancel dismisses without touching the saved days.
        dismiss();
    }
}
