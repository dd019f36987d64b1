/*
 * A daily check-in screen with three parts: a month calendar with the user's check-in days marked,
 * a count of check-in days, and the user's points. onCreate binds the views and sets up the
 * calendar at today's date. It then loads the current month's check-ins and the points. Tapping
 * the sign-in row posts today's record; on success the signed row is shown, and both the month in
 * the title and the points are reloaded. The month arrows page the calendar and reload check-ins
 * for the year and month read back from the title text.
 */
package com.raltalia.pay.moudle.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.api.RxSubscribe;
import com.raltalia.pay.common.api.result.Response;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.common.http.HttpManager;
import com.raltalia.pay.common.util.toast.ToastUtil;
import com.raltalia.pay.common.util.image.ImageUrlUtil;
import com.raltalia.pay.common.view.sign.listener.OnPagerChangeListener;
import com.raltalia.pay.common.view.sign.utils.CalendarUtil;
import com.raltalia.pay.common.view.sign.weiget.CalendarView;
import com.raltalia.pay.moudle.activity.shoppingmall.ShoppingMallctivity;
import com.raltalia.pay.moudle.user.api.UserRepository;
import com.raltalia.pay.moudle.model.Sign;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class SignActivity extends BaseActivity implements View.OnClickListener {

    private UserRepository userService;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.calendar)
    CalendarView calendarView;
    @BindView(R.id.btn_Sign_before)
    LinearLayout btn_Sign_before;
    @BindView(R.id.btn_Sign_after)
    LinearLayout btn_Sign_after;
    @BindView(R.id.btn_shopping)
    Button btn_shopping;
    @BindView(R.id.txt_jifen)
    TextView txt_jifen;
    @BindView(R.id.sign_date)
    TextView sign_date;
    /**
     * Holds year, month and day at indexes 0, 1 and 2, read once when the activity object is
     * built; all check-ins and "today" comparisons use this value.
     */
    private int[] currentDate = CalendarUtil.getCurrentDate();
    Context mContext;
    /**
     * The day strings from the last loadSignData response, split on commas.
     */
    String[] signTimes;
    /**
     * Rebuilt as a new list on each loadSignData call; entries have the form year.month.day.
     */
    List<String> signDates;
    @BindView(R.id.prompt)
    TextView prompt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_layout);
        ButterKnife.bind(this);
        userService = new UserRepository();
        mContext = this;
        initView();
        // The month is formatted with toMonthString and the year is passed as a plain string, in
        // the (month, year) order that loadSignData expects.
        loadSignData(ImageUrlUtil.toMonthString(currentDate[1]), currentDate[0] + "");
        loadPoints();//加载用户积分
    }

    private void initView() {
        btn_shopping.setOnClickListener(this);
        // The title uses the form "<year>年<month>月". lastMonth, nextMonth and the sign-in success
        // handler parse the year and month back out of this text, so changing the format breaks
        // them.
        title.setText(currentDate[0] + "年" + ImageUrlUtil.toMonthString(currentDate[1]) + "月");
        // Sets the calendar's range and disabled range, opens it at the current month and marks
        // today with setSingleDate; loadSignData later rebuilds the calendar with the check-in
        // days added.
        calendarView.setStartEndDate("2016.1", "2028.12")
                .setDisableStartEndDate("2016.10.10", "2028.10.10")
                .setInitDate(currentDate[0] + "." + currentDate[1])
                .setSingleDate(currentDate[0] + "." + currentDate[1] + "." + currentDate[2])
                .init();
        // Keeps the title on the page currently shown. lastMonth and nextMonth read the title
        // right after paging, so they see the new month only if this listener has already run by
        // then.
        calendarView.setOnPagerChangeListener(new OnPagerChangeListener() {
            @Override
            public void onPagerChanged(int[] date) {
                title.setText(date[0] + "年" + ImageUrlUtil.toMonthString(date[1]) + "月");
            }
        });
        // Read once here and captured by the click listener below.
        String userId = UserPrefs.getInstance().getUserInfo(mContext).getUserID();
        //签到
        btn_Sign_before.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog();
                // Always posts today's date from currentDate, with month and day formatted by
                // toMonthString and toDayString, whatever month the calendar is showing.
                userService.addSignRecord(userId, currentDate[0] + "", ImageUrlUtil.toMonthString(currentDate[1]), ImageUrlUtil.toDayString(currentDate[2]), new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        // The result is cast to Integer, but its value is not used after that.
                        handleSignSuccess((Integer) o);
                    }

                    protected void handleSignSuccess(Integer code) {
                        dismissProgressDialog();
                        ToastUtil.show(SignActivity.this, "签到成功");
                        btn_Sign_before.setVisibility(View.GONE);
                        btn_Sign_after.setVisibility(View.VISIBLE);
                        UserPrefs.getInstance().saveSignDate(mContext, ImageUrlUtil.getDate());
                        prompt.setText("今日已签到");
                        // Reloads the month in the title rather than the current month: "YYYY年MM月"
                        // gives the year from the text before the last 年, and the month from the
                        // text between 年 and the last 月.
                        String year_month = title.getText().toString().trim();
                        String yearTime = year_month.substring(0, year_month.lastIndexOf("年"));
                        String monthTime = year_month.substring(year_month.indexOf("年") + 1, year_month.lastIndexOf("月"));
                        loadSignData(monthTime, yearTime);
                        loadPoints();//加载用户积分
                    }

                    @Override
                    protected void _onError(String msg) {
                        dismissProgressDialog();
                        // On error only the message is shown; the sign-in row stays visible so the
                        // user can retry.
                        showSnackbarMessage(msg);
                    }
                });
            }
        });

    }

    /**
     * Takes a View so it matches the click-handler signature; it pages back, then reloads
     * check-ins for the month the title now shows.
     */
    public void lastMonth(View view) {
        calendarView.lastMonth();
        String year_month = title.getText().toString().trim();
        String yearTime = year_month.substring(0, year_month.lastIndexOf("年"));
        String monthTime = year_month.substring(year_month.indexOf("年") + 1, year_month.lastIndexOf("月"));
        loadSignData(monthTime, yearTime);
    }

    /**
     * Works like lastMonth, but pages forward before reading the title.
     */
    public void nextMonth(View view) {
        calendarView.nextMonth();
        String year_month = title.getText().toString().trim();
        String yearTime = year_month.substring(0, year_month.lastIndexOf("年"));
        String monthTime = year_month.substring(year_month.indexOf("年") + 1, year_month.lastIndexOf("月"));
        loadSignData(monthTime, yearTime);
    }

    //加载签到数据
    private void loadSignData(String monthTime, String yearTime) {
        Map<String, String> map = new HashMap<String, String>();
        Log.d("signMonth", monthTime + "----" + yearTime);
        map.put("UserID", UserPrefs.getInstance().getUserInfo(mContext).getUserID());
        map.put("signMonth", monthTime);
        map.put("SignYear", yearTime);
       // Replaced before the request is sent, so the callback fills a new list for this month
       // only.
       signDates = new ArrayList<>();

        HttpManager.post("http://203.0.113.10:8080/PayServer/updateuserSign/queryUsersignNum", map, new HttpManager.RequestCallback() {
            @Override
            public void requestSuccess(String message) {
                Gson gson = new Gson();
                // The response is parsed as a JSON object, and only its "data" member is mapped to
                // Sign; signTime is a comma-separated list of days and signNum is the count shown.
                Sign sign = gson.fromJson(new JsonParser().parse(message).getAsJsonObject().get("data"), Sign.class);
                String signTime = sign.getSignTime();
                sign_date.setText(sign.getSignNum()+"天");
                signTimes = signTime.split(",");//请求返回的数据
                //获取当前日期
                String date = ImageUrlUtil.getDate();
                // Builds "<current year>-<current month>-<last returned day>" and compares it with
                // getDate(). For example, with month 3 and last entry "12" the built string ends
                // in "-03-12". The signed state is shown only when this matches exactly.
                if (date.equals(currentDate[0] + "-" + ImageUrlUtil.toMonthString( currentDate[1]) + "-" + signTimes[signTimes.length - 1])) {
                    btn_Sign_before.setVisibility(View.GONE);
                    btn_Sign_after.setVisibility(View.VISIBLE);
                    prompt.setText("今日已签到");
                } else {
                    btn_Sign_before.setVisibility(View.VISIBLE);
                    btn_Sign_after.setVisibility(View.GONE);
                    prompt.setText("今日未签到，点击签到");
                }
                // Each day gets the loaded year and month prefixed with dots, the same dotted form
                // setSingleDate uses; for example, month "03" and day "12" give "<year>.03.12".
                for(int i = 0;i<signTimes.length;i++){
                        signDates.add(yearTime+"."+monthTime+"."+signTimes[i]);
                }

                // Rebuilds the calendar opened at the loaded month, with the collected days marked
                // by setMultiDate and today still marked as the single date.
                calendarView.setStartEndDate("2016.1","2028.12")
                        .setDisableStartEndDate("2016.10.10","2028.10.10")
                        .setInitDate(yearTime+"."+ monthTime)
                        .setSingleDate(currentDate[0]+"."+ currentDate[1] +"."+ currentDate[2])
                        .setMultiDate(signDates)
                        .init();

            }
            // A network failure is ignored, so the calendar, count and buttons keep their previous
            // state.
            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_shopping:
                startActivity(new Intent(mContext, ShoppingMallctivity.class));
                break;
        }
    }

    //加载用户积分
    private void loadPoints() {
        String userId = UserPrefs.getInstance().getUserInfo(mContext).getUserID();
        Map<String, String> params = new HashMap<String, String>();
        params.put("UserID", userId);
        HttpManager.post("http://203.0.113.10:8080/PayServer/shopcart/AllPoints", params, new HttpManager.RequestCallback() {
            @Override
            public void requestSuccess(String message) {
                Gson gson = new Gson();
                Response response = gson.fromJson(message, Response.class);
                // When data holds a number, its string form, such as "120.0", is cut at the last
                // dot to give "120".
                Object point = response.getData();
                String pointsText = point + "";
                pointsText = pointsText.substring(0, pointsText.lastIndexOf("."));
                txt_jifen.setText(pointsText + "积分");

            }

            // A failure is ignored and the previous points text stays.
            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });
    }
}
