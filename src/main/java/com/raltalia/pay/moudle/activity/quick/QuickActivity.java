/*
 * Lets the user type an amount on an on-screen keypad and pick a payment route for it. onCreate
 * starts loading the user's grades into the rates list, then wires every keypad and action button
 * to the single onClick handler, which edits the txt_number text. The collect button opens a
 * bottom dialog listing rates. Choosing a rate posts the route, formatted amount and user ID to
 * the server, then opens PayWebActivity for route "3" or PaymentActivity for any other route.
 */
package com.raltalia.pay.moudle.activity.quick;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.api.RxSubscribe;
import com.raltalia.pay.common.api.result.Response;
import com.raltalia.pay.common.http.HttpManager;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.common.util.format.AmountFormatter;
import com.raltalia.pay.common.view.TopBar;
import com.raltalia.pay.moudle.adapter.RateAdapter;
import com.raltalia.pay.moudle.activity.bankcard.AddCreditActivity;
import com.raltalia.pay.moudle.grade.GradeRepository;
import com.raltalia.pay.moudle.model.Rate;
import com.raltalia.pay.moudle.model.TUserGrade;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class QuickActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.txt_number)
    TextView txt_number;
    @BindView(R.id.yi)
    Button yi;
    @BindView(R.id.er)
    Button er;
    @BindView(R.id.san)
    Button san;
    @BindView(R.id.si)
    Button si;
    @BindView(R.id.wu)
    Button wu;
    @BindView(R.id.liu)
    Button liu;
    @BindView(R.id.qi)
    Button qi;
    @BindView(R.id.ba)
    Button ba;
    @BindView(R.id.jiu)
    Button jiu;
    @BindView(R.id.dian)
    Button dian;
    @BindView(R.id.ling)
    Button ling;
    @BindView(R.id.del)
    Button del;
    @BindView(R.id.btn_rece)
    Button btn_rece;
    Context mContext;
    @BindView(R.id.btn_addCard)
    Button btn_addCard;
    @BindView(R.id.topbar)
    TopBar topBar;

    /**
     * Rows for the route dialog, filled asynchronously by initDate; the adapter built in
     * showRateDialog holds this same list.
     */
    List<Rate> rates;

    private GradeRepository rateRepository;
    private RateAdapter rateAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quick);
        ButterKnife.bind(this);
        mContext=this;
        rateRepository = new GradeRepository();
        // initDate runs first but only starts a request, so rates may still be empty if the dialog
        // opens before the grade request returns.
        initDate();
        initView();
    }

    private void initView() {
        btn_addCard.setOnClickListener(this);
        btn_rece.setOnClickListener(this);
        qi.setOnClickListener(this);
        ba.setOnClickListener(this);
        jiu.setOnClickListener(this);
        si.setOnClickListener(this);
        wu.setOnClickListener(this);
        liu.setOnClickListener(this);
        yi.setOnClickListener(this);
        er.setOnClickListener(this);
        san.setOnClickListener(this);
        dian.setOnClickListener(this);
        ling.setOnClickListener(this);
        del.setOnClickListener(this);
        // The amount starts at "0", the value the digit handlers treat as empty.
        txt_number.setText("0");
    }

    @Override
    public void onClick(View v) {
        // Every digit key follows one rule: if the text is exactly "0" it is replaced, otherwise
        // the digit is appended. Example: "0" then 1 gives "1", then 2 gives "12"; "0." is not
        // "0", so 5 makes "0.5".
        String content = txt_number.getText().toString();
        switch (v.getId()){
            case R.id.qi:
                if (content.equals("0")){
                    txt_number.setText("7");
                }else {
                    txt_number.append("7");
                }

                break;
            case R.id.ba:
                if (content.equals("0")){
                    txt_number.setText("8");
                }else {
                    txt_number.append("8");
                }
                break;
            case R.id.jiu:
                if (content.equals("0")){
                    txt_number.setText("9");
                }else {
                    txt_number.append("9");
                }
                break;
            case R.id.si:
                if (content.equals("0")){
                    txt_number.setText("4");
                }else {
                    txt_number.append("4");
                }
                break;
            case R.id.wu:
                if (content.equals("0")){
                    txt_number.setText("5");
                }else {
                    txt_number.append("5");
                }
                break;
            case R.id.liu:
                if (content.equals("0")){
                    txt_number.setText("6");
                }else {
                    txt_number.append("6");
                }
                break;
            case R.id.yi:
                if (content.equals("0")){
                    txt_number.setText("1");
                }else {
                    txt_number.append("1");
                }
                break;
            case R.id.er:
                if (content.equals("0")){
                    txt_number.setText("2");
                }else {
                    txt_number.append("2");
                }
                break;
            case R.id.san:
                if (content.equals("0")){
                    txt_number.setText("3");
                }else {
                    txt_number.append("3");
                }
                break;
            case R.id.ling:
                // Zero is not appended to a lone "0", so the amount never starts with "00".
                if (!content.equals("0")){
                    txt_number.append("0");
                }

                break;
            case R.id.dian:
                // Only one decimal point is allowed; the number of digits after it is not limited.
                if (!content.contains(".")){
                    txt_number.append(".");
                }

                break;
            case R.id.del:
                // Deletes the last character, falling back to "0" when one or no characters
                // remain. Example: "12.5" to "12." to "12" to "1" to "0".
                String tran = txt_number.getText().toString();
                if (tran.length()==0){
                    txt_number.setText("0");
                }else {
                    if ((tran.length()-1)==0){
                        txt_number.setText("0");
                    }else {
                        txt_number.setText(tran.substring(0,tran.length()-1));
                    }

                }
                break;
            case R.id.btn_addCard:
                startActivity(new Intent(this,AddCreditActivity.class));
                break;
            case R.id.btn_rece:
                // The amount is checked only when a route is chosen in the dialog, not here.
                showRateDialog();
                break;
            default:

                break;
        }

    }
    /**
     * Shows the progress dialog and asks GradeRepository for the user's grades; each TUserGrade
     * becomes one Rate in the shared list.
     */
    private void initDate() {
        rates = new ArrayList<>();
        String userID = UserPrefs.getInstance().getUserInfo(mContext).getUserID();
        showProgressDialog();
        rateRepository.loadGrades(userID, new RxSubscribe() {
            @Override
            protected void _onNext(Object result) {
                bindGrades((List<TUserGrade>) result);
            }
            protected void bindGrades(List<TUserGrade> tUserGrades) {
                dismissProgressDialog();
                Log.d("tUserGrades",tUserGrades.toString());
                // Each Rate takes the grade's route source, an empty string, rate, bigNum and
                // routeNo, in that order; results are appended, so the list only grows while this
                // activity lives.
                for (int i = 0; i <tUserGrades.size() ; i++) {
                   rates.add(new Rate(tUserGrades.get(i).getRouteSource(),"",tUserGrades.get(i).getRouteRate(),tUserGrades.get(i).getBigNum(),tUserGrades.get(i).getRouteNo()));
                }
            }

            @Override
            protected void _onError(String message) {
                // Errors leave rates empty, so the dialog opens with no routes.
                dismissProgressDialog();
                showSnackbarMessage("暂无可用通道");
            }
        });


    }

    /**
     * Builds a fresh bottom dialog each time, with a new RateAdapter over rates and a cancel
     * button; the window is pinned to the bottom, spans the screen width and takes the content's
     * measured height.
     */
    private void showRateDialog() {
                final Dialog dialog = new Dialog(this, R.style.BottomDialog);
                LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(
                        R.layout.collect_bottom_dialog, null);
                //初始化视图
        root.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        RecyclerView recyclerView = (RecyclerView)root.findViewById(R.id.recyclerView);
        rateAdapter = new RateAdapter(mContext,rates);
        recyclerView.setAdapter(rateAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rateAdapter.setOnRateClickListener(new RateAdapter.OnRateClickListener() {
            @Override
            public void onClick(final int position) {
                // A new Bundle is captured by the request callback below and filled only once the
                // server has answered.
                final Bundle bundle=new Bundle();
                String txt_money = QuickActivity.this.txt_number.getText().toString().trim();
                // Amounts below 20 are refused locally without a request. Example: "19.5" shows
                // the minimum message, while "20" or "120" goes on; the dialog is dismissed in
                // either case.
                if (Double.parseDouble(txt_money)>=20){
                    // The formatted amount is both sent to the server and, for non-web routes,
                    // passed on as txt_money for PaymentActivity to display and submit.
                    final String amount = AmountFormatter.format(Double.parseDouble(txt_money));
                    String userID = UserPrefs.getInstance().getUserInfo(mContext).getUserID();
                    showProgressDialog();
                    Map<String, String> params = new HashMap<>();
                    params.put("routeNo", rates.get(position).getRouteNo());
                    params.put("money", amount);
                    params.put("UserID", userID);
                    showProgressDialog();
                    HttpManager.post("http://203.0.113.10:8080/PayServer/yibao/queryCalcUsergradeNew", params, new HttpManager.RequestCallback() {
                        @Override
                        public void requestSuccess(String result) {
                            dismissProgressDialog();
                            try {
                                Gson gson = new Gson();
                                Response resultBean = gson.fromJson(result, Response.class);
                                // A code other than 1 shows the server's own msg and opens
                                // nothing.
                                if (resultBean.getCode() != 1) {
                                    showSnackbarMessage(resultBean.getMsg());
                                } else if (rates.get(position).getRouteNo().equals("3")){
                                    Intent payIntent = new Intent(QuickActivity.this, PayWebActivity.class);
                                    bundle.putString("payUrl",""+resultBean.getData());
                                    payIntent.putExtras(bundle);
                                    startActivity(payIntent);
                                } else {
                                    // Other routes go to PaymentActivity, which reads txt_money,
                                    // type and routeNo from these extras and posts them with the
                                    // chosen card.
                                    bundle.putString("txt_money",amount);
                                    Intent intent = new Intent(QuickActivity.this, PaymentActivity.class);
                                    bundle.putString("type",rates.get(position).getRateBignum());
                                    bundle.putString("routeNo",rates.get(position).getRouteNo());
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            } catch (JsonSyntaxException e) {
                                // A malformed reply shows a parse-error message instead of ending
                                // the callback with an exception.
                                e.printStackTrace();
                                showSnackbarMessage("数据解析错误");
                            }
                        }

                        @Override
                        public void requestFailure(Request call, IOException e) {
                            // Network failure closes the progress dialog and reports a connection
                            // error.
                            dismissProgressDialog();
                            showSnackbarMessage("网络连接异常");
                        }
                    });
                }else {
                    showSnackbarMessage("单笔不能小于20");
                }

                // The route dialog closes as soon as a row is tapped; any request started above
                // continues in the background.
                dialog.dismiss();
            }
        });
                dialog.setContentView(root);
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.x = 0;
                lp.y = 0;
                lp.width = getResources().getDisplayMetrics().widthPixels;
                // measure(0, 0) passes UNSPECIFIED specs, so the height taken below is the
                // content's natural height.
                root.measure(0, 0);
                lp.height = root.getMeasuredHeight();
                lp.alpha = 9f; //设置本身透明度
                dialogWindow.setAttributes(lp);
                dialog.show();
    }
}
