/*
 * Middle sign-up step: shows the phone number passed from RegisterOneActivity and compares the
 * code typed into VerifyCodeView with the code extra delivered alongside it. A match opens
 * RegisterThreeActivity with only the number and closes this screen; a mismatch shows a toast. A
 * 60-second countdown on the resend button starts at creation and again on each resend. Resending
 * repeats the lookup request and reopens this screen with the new code.
 */
package com.raltalia.pay.moudle.activity.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.api.result.Response;
import com.raltalia.pay.common.http.HttpManager;
import com.raltalia.pay.common.util.toast.ToastUtil;
import com.raltalia.pay.common.util.tools.SmsCountDownTimer;
import com.raltalia.pay.common.view.inputet.VerifyCodeView;
import com.raltalia.pay.moudle.user.api.UserRepository;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class VerificationActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.txt_prompt)
    TextView txt_prompt;
    @BindView(R.id.verify_code_view)
    VerifyCodeView mVerifyCodeView;
    @BindView(R.id.verifi_bt_sendsms)
    Button mBtSendsms;


    /**
     * Extras from the starting Intent, holding tel and code; they are read on creation, during
     * input and on resend.
     */
    Bundle bundle;
    Context mContext;
    private SmsCountDownTimer smsTimer;

    UserRepository  userApi;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verifi_layout);
        ButterKnife.bind(this);

        bundle = this.getIntent().getExtras();
        userApi = new UserRepository();
        mContext = this;

        initView();
    }

    private void initView() {

        //使提示文字的字体大小和颜色发生变化
        txt_prompt.setText(Html.fromHtml("<font color='#666666' size='30'>我们已向<font color='#222222' size='30'>"+bundle.getString("tel")+"</font>发送验证码短信请查看短信并输入验证码</font>"));

        mVerifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                String code = bundle.getString("code");
                String phone = bundle.getString("tel");

                // getEditContent is compared with equals, so it must match the stored code
                // exactly, including any spaces taken from the server message after the colon.
                if (mVerifyCodeView.getEditContent().equals(code)) {
                    // This local bundle shadows the field; phone was already read from the field
                    // above.
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(mContext, RegisterThreeActivity.class);
                    bundle.putString("tel", phone);
                    intent.putExtras(bundle);
                    startActivity(intent);

                    VerificationActivity.this.finish();
                } else {
                    ToastUtil.show(VerificationActivity.this, "验证码错误,请重新输入");
                }
            }

            @Override
            public void invalidContent() {

            }
        });

        // A countdown of 60000 ms ticking every 1000 ms, which gives 60 ticks; SmsCountDownTimer
        // receives the button to update.
        smsTimer = new SmsCountDownTimer(mBtSendsms, 60000L, 1000L);
        smsTimer.start();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * 重新发送验证码按钮的点击回调
     *
     * @param view 事件发生的view
     */
    @OnClick(R.id.verifi_bt_sendsms)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.verifi_bt_sendsms:
                // The timer is restarted before the request is sent, whatever the request's
                // outcome.
                smsTimer.start();
                resendCode();
                break;
            default:
                break;
        }
    }
    private void resendCode() {
        final String tel = bundle.getString("tel");
        //去掉手机号中的空格
        Map<String, String> paramsMap = new HashMap<>();
        // Spaces from the formatted number are removed for the request, as in RegisterOneActivity.
        paramsMap.put("tel", tel.replace(" ",""));

        showProgressDialog();
        HttpManager.post("http://203.0.113.10:8080/app/rbac/queryUserOnly", paramsMap, new HttpManager.RequestCallback() {


            @Override
            public void requestSuccess(String jsonResult) {

                dismissProgressDialog();
                Gson gson = new Gson();
                Response response = gson.fromJson(jsonResult, Response.class);
                if (response.getCode() == 1) {

                    String msg = response.getMsg();
                    //从json串中截取验证码的值
                    int start = msg.indexOf(":");
                    String code = msg.substring(start + 1);

                    //进入到验证界面
                    Bundle bundle = new Bundle();
                    bundle.putString("tel", tel);
                    bundle.putString("code", code);

                    // Instead of updating the extras in place, a new instance of this activity is
                    // started with the fresh code, and the current one finishes.
                    Intent intent = new Intent(mContext, VerificationActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    VerificationActivity.this.finish();
                } else {
                    showSnackbarMessage(response.getMsg());

                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {

                dismissProgressDialog();
                showSnackbarMessage("请求失败，请检查网络");

            }
        });

    }
}
