/*
 * Lets the user pick a bill date and a repayment date for one credit card, checks the pair, and
 * then opens the next repayment-plan screen. onCreate binds the views and shows the card details
 * from the intent extras, which are the keys PlanCardListActivity fills. It then asks the server
 * for the user's real name and ID number. The two date fields are filled from a wheel date picker.
 * The submit button runs submitPlan, which checks the dates in order and passes card, dates and
 * real name to RepayplanActivity or PlanFormulateActivity, chosen by the incoming types extra.
 */
package com.raltalia.pay.moudle.activity.repayment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.addapp.pickers.picker.DatePicker;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.http.HttpManager;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.common.util.image.ImageUrlUtil;
import com.raltalia.pay.moudle.model.User;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * @describe 制定还款计划
 */
public class PlanAddCardActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Used as the source context for the Intents that submitPlan builds.
     */
    Context mContext;
    /**
     * Incoming extras, kept for the activity's lifetime because submitPlan reads "types" from them
     * only when the button is pressed.
     */
    Bundle bundle;
    /**
     * Neither value is shown on screen; both are held only so submitPlan can pass them on to the
     * next activity.
     */
    String logo,creditId;
    @BindView(R.id.realName)
    TextView realName;
    @BindView(R.id.idCardNo)
    TextView idCardNo;
    @BindView(R.id.validity)
    TextView validity;
    @BindView(R.id.txtCvn2)
    TextView txtCvn2;
    @BindView(R.id.bankRel)
    TextView bankRel;
    @BindView(R.id.bankName)
    TextView bankName;
    @BindView(R.id.bill)
    TextView bill;
    @BindView(R.id.repay)
    TextView repay;
    @BindView(R.id.shengq)
    Button shengq;
    @BindView(R.id.cardNo)
    TextView cardNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_credit_plan);
        // Binding must come after setContentView so the views exist, and before fillCardInfo,
        // which uses the bound fields straight away.
        ButterKnife.bind(this);
        mContext = PlanAddCardActivity.this;

        /**
         * 接收上个界面传过来的数据，用于页面的显示
         */
        bundle = this.getIntent().getExtras();
        //显示卡片信息并设置点击事件
        fillCardInfo();
        // The request is asynchronous, so realName may still hold its layout text if the user
        // submits before the response arrives; submitPlan forwards whatever text is there.
        loadUserInfo();
    }

    /**
     * @describe 显示卡片信息并设置点击事件
     */
    private void fillCardInfo() {
        bill.setOnClickListener(this);
        repay.setOnClickListener(this);
        shengq.setOnClickListener(this);
        cardNo.setText(bundle.getString("cardNo"));
        validity.setText(bundle.getString("validity"));
        txtCvn2.setText(bundle.getString("CVN2"));
        bankRel.setText(bundle.getString("phone"));
        bankName.setText(bundle.getString("bankName"));
        logo = bundle.getString("cardImgLogo");
        creditId = bundle.getString("creditId");
        // Hint colours only show while a field is empty, which means before a date has been picked
        // for it.
        bill.setHintTextColor(Color.parseColor("#1d7de2"));
        repay.setHintTextColor(Color.parseColor("#1d7de2"));
    }

    @Override
    public void onClick(View v) {
        // Routes each click by view id: submit goes to submitPlan with the incoming types, and the
        // bill and repay fields open the picker with type 1 or 2.
        switch (v.getId()) {
            case R.id.shengq:
                submitPlan(bundle.getString("types"));
                break;
            case R.id.bill:
                showDatePicker(1);
                break;
            case R.id.repay:
                showDatePicker(2);
                break;
        }
    }

    /**
     * The type says which field receives the picked date: 1 fills bill and 2 fills repay.
     */
    public void showDatePicker(final int type) {
        final Date dt = new Date();
        // The '+' between month and day lets each part be cut out by its own separator. The year
        // is the text before '-', the month sits between '-' and '+', and the day sits between '+'
        // and the space. The time part is never read.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM+dd hh:mm:ss");
        String date = dateFormat.format(dt);
        final DatePicker picker = new DatePicker(this);
        picker.setCanLoop(true);//不禁止循环
        picker.setWheelModeEnable(true);
        picker.setTopPadding(15);
        // These bounds limit the dates the wheels can reach.
        picker.setRangeStart(2016, 8, 29);
        picker.setRangeEnd(2111, 1, 11);
        // The formatted text has only one '-', so lastIndexOf and indexOf give the same position
        // here.
        int year=Integer.parseInt(date.substring(0,date.lastIndexOf("-")));
        int month=Integer.parseInt(date.substring(date.indexOf("-")+1,date.lastIndexOf("+")));
        int day=Integer.parseInt(date.substring(date.indexOf("+")+1,date.lastIndexOf(" ")));
        // Preselects the current date, taken from the parsed parts above.
        picker.setSelectedItem(year, month, day);
        picker.setWeightEnable(true);
        picker.setLineColor(Color.BLACK);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {

            @Override
            public void onDatePicked(String year, String month, String day) {
                // The string arguments are ignored; the text is rebuilt from the picker's selected
                // values joined by '-', to match the yyyy-MM-dd pattern that submitPlan parses.
                if (type == 1) {
                    bill.setText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
                } else if (type == 2) {
                    repay.setText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
                }
            }
        });
        picker.show();
    }
    /**
     * 加载用户信息 显示实名信息
     */
    public void loadUserInfo() {
        // The request body carries only the UserID of the stored user.
        final String userID = UserPrefs.getInstance().getUserInfo(this).getUserID();
        Map<String, String> map = new HashMap<>();
        map.put("UserID", userID);
        HttpManager.post("http://203.0.113.10:8080/app/rbac/userdata", map, new HttpManager.RequestCallback() {
            @Override
            public void requestSuccess(String result) {
                // Expects a JSON object whose "data" member maps onto User through Gson.
                JsonParser jp = new JsonParser();
                JsonObject jo = jp.parse(result).getAsJsonObject();
                JsonObject data = jo.getAsJsonObject("data");
                Gson gson = new Gson();
                User user = gson.fromJson(data, User.class);
                realName.setText(user.getFullName());
                // Appending "" turns the value into text, so a null value shows as the word null.
                idCardNo.setText(user.getIdCardNo() + "");
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });
    }
    /**
     * 校验账单日和还款日，跳转到还款计划页面
     */
    public void submitPlan(String types) {
        // Checks run in a fixed order: empty bill, empty repay, the two dates against each other,
        // bill against today, repay against today, then the day gap. The first check that fails
        // shows its message and nothing else happens.
        try {
            String bills = bill.getText().toString().trim();
            String repays = repay.getText().toString().trim();
            if(bills.length()==0){
                showSnackbarMessage("请选择账单日");
            }else if(repays.length()==0){
                showSnackbarMessage("请选择还款日");
            }else if(ImageUrlUtil.compareDate(bills,repays)!=0){
                showSnackbarMessage("还款日必须大于账单日");
            }else if(ImageUrlUtil.compareWithDate(ImageUrlUtil.getDate(), bills)==0){
                showSnackbarMessage("账单未出，无法制定计划");
            }else if(ImageUrlUtil.compareWithDate(ImageUrlUtil.getDate(), repays)!=0){
                showSnackbarMessage("还款日已到或还款日已过");
            }else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date strData= sdf.parse(bills);
                Date reData= sdf.parse(repays);

                // The gap must be at most 25 days: a gap of 26 asks for a more recent bill date,
                // while 25 goes on to the next screen.
                int chaDay=ImageUrlUtil.daysBetween(strData,reData);
                if(chaDay>25){
                    showSnackbarMessage("请选择最近的账单日");
                }else {
                    Bundle bundleTo = new Bundle();
                    // Only "1" and "2" start an activity and any other value does nothing; types
                    // must not be null, because equals is called on it.
                    if (types.equals("1")) {
                        bundleTo.putString("cardNo", cardNo.getText().toString().trim());
                        bundleTo.putString("cardLogo", logo);
                        bundleTo.putString("bill", bill.getText().toString().trim());
                        bundleTo.putString("repay", repay.getText().toString().trim());
                        bundleTo.putString("realName", realName.getText().toString().trim());
                        bundleTo.putString("creditId",creditId);
                        Intent intent = new Intent(mContext, RepayplanActivity.class);
                        intent.putExtras(bundleTo);
                        startActivity(intent);
                    } else if (types.equals("2")) {
                        bundleTo.putString("cardNo", cardNo.getText().toString().trim());
                        bundleTo.putString("cardLogo", logo);
                        bundleTo.putString("bill", bill.getText().toString().trim());
                        bundleTo.putString("repay", repay.getText().toString().trim());
                        bundleTo.putString("realName", realName.getText().toString().trim());
                        bundleTo.putString("creditId", creditId);
                        Intent intent = new Intent(mContext, PlanFormulateActivity.class);
                        intent.putExtras(bundleTo);
                        startActivity(intent);
                    }
                }
            }
        } catch (ParseException e) {
            // A date that fails to parse is only logged, so the user sees no message.
            e.printStackTrace();
        }
    }
}
