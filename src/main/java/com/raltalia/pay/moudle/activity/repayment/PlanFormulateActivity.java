/*
 * Lets the user set up a repayment plan for one credit card and submit it. Card, bill and repay
 * details come from the launching Intent's extras. Years and months are kept in string fields.
 * Days are read back from the displayed labels whenever a click handler needs them. The two date
 * rows reopen pickers for the bill and repay month. The repayment_time row checks three day gaps
 * and then opens the plan picker, and a counter holds a number from 1 to 20. Submitting sends
 * everything through PatternRepository. On success it opens PlanbillActivtiy with the returned
 * rpID and closes this screen.
 */
package com.raltalia.pay.moudle.activity.repayment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.api.RxSubscribe;
import com.raltalia.pay.common.user.TimePrefs;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.common.util.image.ImageUrlUtil;
import com.raltalia.pay.common.view.dialog.bottom.SelectplanDialog;
import com.raltalia.pay.moudle.dialog.StatementDialog;
import com.raltalia.pay.moudle.pattern.PatternRepository;
import com.raltalia.pay.moudle.model.PlanResponse;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PlanFormulateActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.item_logo)
    ImageView item_logo;
    @BindView(R.id.item_name)
    TextView item_name;
    @BindView(R.id.bank_card_no)
    TextView bank_card_no;
    @BindView(R.id.statement_date)
    TextView statement_date;
    @BindView(R.id.repayment_date)
    TextView repayment_date;
    @BindView(R.id.money)
    EditText money;
    @BindView(R.id.repayment_time)
    TextView repayment_time;
    @BindView(R.id.txt_number)
    TextView txt_number;
    @BindView(R.id.btn_add)
    Button btn_add;
    @BindView(R.id.btn_reduce)
    Button btn_reduce;
    @BindView(R.id.sv_power)
    ScrollView sv_power;
    @BindView(R.id.btn_formulate)
    Button btn_formulate;
    /**
     * Intent extras read by initView. The activity must be started with extras carrying the card
     * keys, because initView dereferences this without a null check.
     */
    Bundle bundle;
    Context mContext;
    String creditId;
    String bill;
    String repay;
    /**
     * Last count read from txt_number by the counter buttons, kept between 1 and 20 by their
     * handlers.
     */
    int value;

    /**
     * Stays empty until the plan dialog commits a non-empty plan. btn_formulate will not submit
     * while it is empty.
     */
    String selectedPlan = "";
    /**
     * Month and year parts of the bill and repay dates, taken from getDatePart with index 1 for
     * month and 0 for year. The month pickers overwrite the two month fields.
     */
    private String month = "";
    private String repayMonth = "";
    private String billYear = "";
    private String repayYear = "";
    PatternRepository planApi;
    SelectplanDialog planDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.formult_layout);
        ButterKnife.bind(this);
        bundle = getIntent().getExtras();
        mContext = this;
        planApi = new PatternRepository();
        // The ScrollView takes focus ahead of its children and requests focus on every touch.
        // Returning false leaves the touch unconsumed, so scrolling and child clicks still work.
        sv_power.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        sv_power.setFocusable(true);
        sv_power.setFocusableInTouchMode(true);
        sv_power.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocusFromTouch();
                return false;
            }
        });
        // Must run after ButterKnife.bind and after bundle and mContext are set, since initView
        // uses both the bound views and the extras.
        initView();
    }

    private void initView() {

        planDialog = new SelectplanDialog(this);
        btn_add.setOnClickListener(this);
        btn_reduce.setOnClickListener(this);
        repayment_time.setOnClickListener(this);

        String cardLogo = bundle.getString("cardLogo");
        String realName = bundle.getString("realName");
        Glide.with(mContext).load(cardLogo).placeholder(R.mipmap.mayixiaka).into(item_logo);
        bill = bundle.getString("bill");
        repay = bundle.getString("repay");
        creditId = bundle.getString("creditId");
        // The label format is the word, a full-width space, the day, then "日". The click handlers
        // recover the day by cutting between that space and the last "日", so changing this text
        // breaks them.
        statement_date.setText("账单日　" + ImageUrlUtil.getDatePart(bill, 2) + "日");
        month = ImageUrlUtil.getDatePart(bill, 1);
        billYear = ImageUrlUtil.getDatePart(bill, 0);

        repayment_date.setText("还款日　" + ImageUrlUtil.getDatePart(repay, 2) + "日");
        repayMonth = ImageUrlUtil.getDatePart(repay, 1);
        repayYear = ImageUrlUtil.getDatePart(repay, 0);

        String cardNo = bundle.getString("cardNo");
        // A non-empty "cardNo22" extra gives a masked card-number prefix and clickable date rows.
        // Otherwise the number is shown as formatted and both date rows are disabled.
        String limit = bundle.getString("cardNo22");
        if (!TextUtils.isEmpty(limit)) {
            bank_card_no.setText("**** **** **** " + ImageUrlUtil.formatCardNo(cardNo));
            statement_date.setClickable(true);
            repayment_date.setClickable(true);
        } else {
            bank_card_no.setText(ImageUrlUtil.formatCardNo(cardNo));
            statement_date.setEnabled(false);
            repayment_date.setEnabled(false);
        }
        item_name.setText(realName);
        money.setFocusable(true);
        money.setFocusableInTouchMode(true);
        money.requestFocus();
        btn_formulate.setOnClickListener(this);
        statement_date.setOnClickListener(this);
        repayment_date.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.statement_date:
                String billDay = statement_date.getText().toString().trim();
                int a = billDay.indexOf("　");
                int b = billDay.lastIndexOf("日");
                billDay = billDay.substring(a + 1, b);
                new StatementDialog(this, billDay, month, R.style.ActionSheetDialogStyle, new StatementDialog.StatementClickListener() {
                    public void onClick(Dialog dialog, int which) {
                        // Stores the dialog's index directly as the bill month string, with no
                        // offset.
                        month = which + "";
                    }
                }).show();

                break;
            case R.id.repayment_date:
                String repayDay = repayment_date.getText().toString().trim();
                int c = repayDay.indexOf("　");
                int d = repayDay.lastIndexOf("日");
                repayDay = repayDay.substring(c + 1, d);
                // Twelve labels of the form "<month>月<day>日" for months 1 to 12, all using the
                // current repay day. The preselected row is repayMonth minus 1, so repayMonth must
                // parse as a number or parseInt throws.
                final String[] repayList = new String[12];
                for (int i = 1; i <= 12; i++) {
                    repayList[i - 1] = i + "月" + repayDay + "日";
                }
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                builder2.setIcon(R.mipmap.dialog);
                builder2.setTitle("重置还款日");
                builder2.setSingleChoiceItems(repayList, Integer.parseInt(repayMonth) - 1, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // The row index is zero-based, so adding 1 gives the month. Picking a row
                        // also closes the dialog.
                        repayMonth = (which + 1) + "";

                    }
                });
                builder2.setCancelable(true);
                AlertDialog alert2 = builder2.create();
                alert2.show();
                break;
            case R.id.repayment_time:
                // Today's date in the same year-month-day dash format used to build the other two
                // dates passed to daysBetween.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String date = sdf.format(new Date());
                String billDay2 = statement_date.getText().toString().trim();
                int e = billDay2.indexOf("　");
                int f = billDay2.lastIndexOf("日");
                billDay2 = billDay2.substring(e + 1, f);
                String repayDay2 = repayment_date.getText().toString().trim();
                int g = repayDay2.indexOf("　");
                int h = repayDay2.lastIndexOf("日");
                repayDay2 = repayDay2.substring(g + 1, h);

                // intervals between repayment day, statement day and today
                int num = ImageUrlUtil.daysBetween(repayYear + "-" + repayMonth + "-" + repayDay2, billYear + "-" + month + "-" + billDay2);
                int num2 = ImageUrlUtil.daysBetween(date, repayYear + "-" + repayMonth + "-" + repayDay2);
                int num3 = ImageUrlUtil.daysBetween(date, billYear + "-" + month + "-" + billDay2);

                // Today's day of month as two digits, for example "07". It is handed to the plan
                // dialog together with the repay day.
                String today = new SimpleDateFormat("dd").format(new Date());

                // Each of the three gaps must be at most 25 days. The first check that fails shows
                // its message and leaves the switch, so the plan dialog is not opened.
                if (num > 25) {
                    showSnackbarMessage("账单日和还款日间隔太长");
                    break;
                } else if (num2 > 25) {
                    showSnackbarMessage("还款日和当前时间间隔太长");
                    break;
                } else if (num3 > 25) {
                    showSnackbarMessage("账单日和当前时间间隔太长");
                    break;
                }
                
                // A fresh dialog is built on every click. Its callback stores the plan and marks
                // the row "已选择" only when the plan is non-empty.
                new SelectplanDialog(PlanFormulateActivity.this,         today,
                        repayDay2,
                        R.style.ActionSheetDialogStyle,
                        new SelectplanDialog.OnCommitClickListener() {
                            @Override
                            public void onClick(String plan) {
                                if (plan == null || plan.length() == 0) {

                                    repayment_time.setText("未选择");
                                } else {
                                    selectedPlan = plan;
                                    repayment_time.setText("已选择");
                                }
                            }
                        }).show();

                break;
            case R.id.btn_add:
                // btn_add lowers the count by one and stops at 1. Going from 2 to 1 disables
                // btn_add, and any step re-enables btn_reduce.
                value = Integer.parseInt(txt_number.getText().toString().trim());
                if (value != 1) {
                    value -= 1;
                    if (value == 1) {
                        btn_add.setEnabled(false);
                    }
                    btn_reduce.setEnabled(true);
                    txt_number.setText(String.valueOf(value));
                }

                break;
            case R.id.btn_reduce:
                // btn_reduce raises the count by one and stops at 20. Going from 19 to 20 disables
                // btn_reduce, and any step re-enables btn_add.
                value = Integer.parseInt(txt_number.getText().toString().trim());
                if (value != 20) {
                    value += 1;
                    if (value == 20) {
                        btn_reduce.setEnabled(false);
                    }
                    txt_number.setText(String.valueOf(value));
                    btn_add.setEnabled(true);
                }

                break;
            case R.id.btn_formulate:
                // Submission needs a plan chosen in the repayment_time dialog. Without one only a
                // message is shown.
                if (selectedPlan.length() != 0) {
                    submitPlan(selectedPlan);
                } else {
                    showSnackbarMessage("账单日和当前时间间隔太长");
                }
                break;

        }
    }

    /**
     * Sends the user id, credit id, raw bill and repay extras, the typed amount, the chosen plan
     * and the counter value, along with fixed trailing arguments passed as written. An empty
     * amount stops here with a prompt before any request is made.
     */
    private void submitPlan(String plan) {
        String userID = UserPrefs.getInstance().getUserInfo(mContext).getUserID();
        String creditAmount = money.getText().toString().trim();
        String repaymentNum = txt_number.getText().toString().trim();
        if (creditAmount.length() == 0) {
            showSnackbarMessage("请输入还款金额");
            return;
        }

        planApi.smartRepayPlan(userID, creditId, bill, repay, creditAmount, plan, repaymentNum, "", "2", "0", "支付宝", new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                // The success payload is cast to PlanResponse, so the repository must deliver that
                // type here.
                onPlanCreated((PlanResponse) o);
            }

            @Override
            protected void _onError(String message) {
                showSnackbarMessage(message);
            }

            // Passes the new plan's rpID to PlanbillActivtiy, clears the time string stored in
            // TimePrefs, and finishes this activity so Back does not return to the filled form.
            protected void onPlanCreated(PlanResponse t) {
                Log.e("TAG", "=========================:" + new Gson().toJson(t));
                Bundle bundle = new Bundle();
                Intent intent = new Intent(mContext, PlanbillActivtiy.class);
                bundle.putString("rpID", t.getRpID());
                intent.putExtras(bundle);
                startActivity(intent);
                TimePrefs.getInstance().clearTimeStr(mContext);
                finish();
            }
        });
    }
}
