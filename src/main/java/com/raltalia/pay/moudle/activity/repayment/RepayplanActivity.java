/*
 * Collects the details of a new repayment plan for one credit card and submits it. onCreate reads
 * card data from the intent extras, and initView shows it and wires the buttons. The two counter
 * buttons keep the repayment count in txt_number between 1 and 20 and enable or disable each other
 * at the limits. btn_formulate runs submitPlan, which checks the two amount fields and sends the
 * plan through PatternRepository. A successful reply opens a PlanDialog.
 */
package com.raltalia.pay.moudle.activity.repayment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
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
import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.api.RxSubscribe;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.common.util.image.ImageUrlUtil;
import com.raltalia.pay.common.view.dialog.bottom.PlanDialog;
import com.raltalia.pay.moudle.pattern.PatternRepository;
import com.raltalia.pay.moudle.model.PlanResponse;

public class RepayplanActivity extends BaseActivity implements View.OnClickListener {
    Bundle bundle;
    /**
     * Scratch value for the counter; each click parses it again from txt_number, so the text view
     * is the real store of the count.
     */
    int value;
    Context mContext;
    /**
     * bill, creditId and repayDate are read from the extras in initView and sent again in
     * submitPlan, so initView must run first.
     */
    String bill;
    String creditId;
    String repayDate;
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
    @BindView(R.id.txt_number)
    TextView txt_number;
    @BindView(R.id.btn_add)
    Button btn_add;
    @BindView(R.id.btn_reduce)
    Button btn_reduce;
    @BindView(R.id.repayment_money)
    EditText repayment_money;
    @BindView(R.id.sv_power)
    ScrollView sv_power;
    @BindView(R.id.btn_formulate)
    Button btn_formulate;
    PatternRepository service;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plan_layout_two);
        ButterKnife.bind(this);
        service = new PatternRepository();
        bundle = this.getIntent().getExtras();
        mContext = this;
        initView();
    }

    private void initView() {
        btn_add.setOnClickListener(this);
        btn_reduce.setOnClickListener(this);
        // The scroll view takes focus before its children, and the touch listener moves focus to
        // it on touch, so touching outside the inputs takes focus from them.
        sv_power.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        sv_power.setFocusable(true);
        sv_power.setFocusableInTouchMode(true);
        sv_power.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocusFromTouch();
                // Returning false leaves the event unconsumed, so the scroll view still scrolls.
                return false;
            }
        });
        String cardLogo = bundle.getString("cardLogo");
        String realName = bundle.getString("realName");

        // While the logo loads, or if it cannot be loaded, the placeholder image is shown.
        Glide.with(mContext).load(cardLogo)
                .placeholder(R.mipmap.mayixiaka)
                .into(item_logo);
        bill = bundle.getString("bill");
        creditId = bundle.getString("creditId");
        statement_date.setText("账单日　" + ImageUrlUtil.subText(bill, 2)+"日");
        repayDate = bundle.getString("repay");
        repayment_date.setText("还款日　" + ImageUrlUtil.subText(repayDate, 2)+"日");
        String cardNo = bundle.getString("cardNo");
        bank_card_no.setText(ImageUrlUtil.formatCardNo(cardNo));
        item_name.setText(realName);
        money.setFocusable(true);
        money.setFocusableInTouchMode(true);
        // Done last, after the scroll view is made focusable, so the total amount field starts
        // with focus.
        money.requestFocus();
        btn_formulate.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                // txt_number must already hold a whole number, or parseInt throws; the layout must
                // give it a starting value.
                value = Integer.parseInt(txt_number.getText().toString().trim());
                // Lowers the count down to a floor of 1. From 2 it goes to 1 and btn_add is
                // disabled, and btn_reduce is enabled again in every case.
                if (value != 1) {
                    value--;
                    if (value == 1) {
                        btn_add.setEnabled(false);
                    }
                    btn_reduce.setEnabled(true);
                    txt_number.setText(String.valueOf(value));
                }
                break;
            case R.id.btn_reduce:
                value = Integer.parseInt(txt_number.getText().toString().trim());
                // Raises the count up to a ceiling of 20. From 19 it goes to 20 and btn_reduce is
                // disabled, and btn_add is re-enabled.
                if (value != 20) {
                    value++;
                    if (value == 20) {
                        btn_reduce.setEnabled(false);
                    }
                    txt_number.setText(String.valueOf(value));
                    btn_add.setEnabled(true);
                }
                break;

            case R.id.btn_formulate:
                submitPlan();
                break;
        }
    }

    /**
     * Only the two amount fields are checked: an empty total or an empty planned amount shows a
     * message and sends nothing. The repayment count is always sent, since the counter keeps
     * txt_number filled.
     */
    private void submitPlan() {
        String userId = UserPrefs.getInstance().getUserInfo(mContext).getUserID();
        String total = money.getText().toString().trim();
        String repaynum = txt_number.getText().toString().trim();
        String singleamt = repayment_money.getText().toString().trim();
        if (total.length() == 0) {
            showSnackbarMessage("还款总金额不能为空");
        } else if (singleamt.length() == 0) {
            showSnackbarMessage("计划本金不能为空");

        } else {

            // Sends the user id, the card values from the extras, the three entered values and
            // fixed arguments in the order the repository method takes them.
            service.smartRepayPlanWithEveryDay(userId, creditId, bill, repayDate, total, "123", "1", repaynum, singleamt, "1", "1", "QQ", new RxSubscribe() {
                @Override
                protected void _onNext(Object response) {
                    onPlanSaved((PlanResponse) response);
                }

                protected void onPlanSaved(PlanResponse item) {
                    // The outer activity is named here because the anonymous RxSubscribe could
                    // otherwise resolve showDialog to one of its own members.
                    RepayplanActivity.this.showDialog();
                }

                @Override
                protected void _onError(String msg) {
                    showSnackbarMessage(msg);
                }
            });
        }
    }

    /**
     * The dialog takes its look from ActionSheetDialogStyle.
     */
    private void showDialog() {
        PlanDialog dialog = new PlanDialog(this, R.style.ActionSheetDialogStyle, new PlanDialog.OnItemClickListener() {
            @Override
            public void onClick(Dialog dialog, int which) {

            }
        });
        dialog.show();
    }
}
