/*
 * Lets a user reset a password by phone in two steps: request an SMS code, then submit that code
 * with a new password. onClick sends the send-code button to sendCode and the submit button to
 * commit. sendCode checks the phone number, posts it, and when the response code is 1 stores the
 * part of the message after the colon in verifyCode. commit checks every field, requires the typed
 * code to equal that stored value, then posts the encoded password and opens the login screen on
 * success. Both requests show a progress dialog, and each of their callbacks dismisses it first.
 */
package com.raltalia.pay.moudle.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.api.result.Response;
import com.raltalia.pay.common.http.HttpManager;
import com.raltalia.pay.common.util.encrypt.PasswordEncoder;
import com.raltalia.pay.common.util.toast.ToastUtil;
import com.raltalia.pay.common.util.tools.PhoneUtils;
import com.raltalia.pay.common.view.button.CountButton;
import com.raltalia.pay.moudle.misc.repo.MiscRepository;
import com.raltalia.pay.moudle.user.api.UserRepository;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class ForgetpassActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.txt_phone)
    EditText txt_phone;
    @BindView(R.id.txt_code)
    EditText txt_code;
    @BindView(R.id.txt_pwd)
    EditText txt_pwd;
    @BindView(R.id.btn_send_code)
    CountButton btn_send_code;
    @BindView(R.id.qr_txt_pwd)
    EditText qr_txt_pwd;
    @BindView(R.id.btn_register)
    Button btn_register;
    UserRepository userService;
    MiscRepository accountService;
    /**
     * Holds the code extracted from the send-code response, and commit compares the typed code
     * against it. It is written only by a successful sendCode.
     */
    private String verifyCode="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_layout);
        ButterKnife.bind(this);
        userService=new UserRepository();
        accountService=new MiscRepository();
        initView();
    }

    private void initView() {
        btn_send_code.setOnClickListener(this);
        btn_register.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_send_code:
                sendCode();
                break;
            case R.id.btn_register:
                commit();
                break;
        }
    }

    private void sendCode() {
        String phone=txt_phone.getText().toString().trim();
        // The checks run in order and stop at the first failure, so the user sees one snackbar
        // message at a time.
        if (phone.length()==0){
            showSnackbarMessage("手机号不能为空");
            return;
        }
        if (!PhoneUtils.isPhoneNumber(phone)){
            showSnackbarMessage("手机号格式不正确");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("tel",phone);
        showProgressDialog();
        HttpManager.post("http://203.0.113.10:8080/PayService/rbac/forgetPassValidateCode", params, new HttpManager.RequestCallback() {
            @Override
            public void requestSuccess(String result) {
                dismissProgressDialog();
                Gson gson = new Gson();
                final Response response = gson.fromJson(result, Response.class);
                // With code 1 the message carries the verification code. For a message like
                // "sent:123456", indexOf returns 4 and substring(5) yields "123456". With no
                // colon, indexOf returns -1 and substring(0) keeps the whole message.
                if(response.getCode() == 1){
                    // the code follows the colon in the message
                    verifyCode=response.getMsg().substring(response.getMsg().indexOf(":")+1);
                    ToastUtil.showToast(ForgetpassActivity.this,"短信发送成功");
                }else{
                    showSnackbarMessage(response.getMsg());
                }
            }
            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
            }
        });
    }

    private void commit() {
        String phone=txt_phone.getText().toString().trim();
        String code=txt_code.getText().toString().trim();
        String pwd=txt_pwd.getText().toString().trim();
        String qr_pwd=qr_txt_pwd.getText().toString().trim();
        if (phone.length()==0){
            showSnackbarMessage("手机号不能为空");
            return;
        }
        if (!PhoneUtils.isPhoneNumber(phone)){
            showSnackbarMessage("手机号格式不正确");
            return;
        }
        if (code.length()==0){
            showSnackbarMessage("验证码不能为空");
            return;
        }
        // The new password needs at least 6 characters after trimming. The confirmation field only
        // has to be non-empty here, because the equality check below covers the rest.
        if (pwd.length()<6){
            showSnackbarMessage("新密码长度必须不少于6位");
            return;
        }
        if (qr_pwd.length()==0){
            showSnackbarMessage("确认不能为空");
            return;
        }
        if (!pwd.equals(qr_pwd)){
            showSnackbarMessage("密码不一致，请重新输入");
            return;
        }
        // The typed code must match the one captured by sendCode in this activity instance, so
        // commit stops with this toast until a code has been requested and its response processed.
        if (!code.equals(verifyCode)){
            ToastUtil.showToast(this, "验证码不正确，请重新输入");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("code",code);
        try {
            // At this point qr_pwd equals pwd, so the confirmed value is the one that gets encoded
            // and sent.
            params.put("UserPass", PasswordEncoder.encode(qr_pwd));
        }catch (Exception e){
            e.printStackTrace();
        }
        params.put("UserAccTel",phone);
        params.put("type","1");
        showProgressDialog();
        HttpManager.post("http://203.0.113.10:8080/PayService/rbac/updateUpwd", params, new HttpManager.RequestCallback() {
            @Override
            public void requestSuccess(String result) {
                dismissProgressDialog();
                Gson gson = new Gson();
                // A JsonSyntaxException from parsing the reply is caught and shown as a
                // data-format message instead of propagating out of the callback.
                try {
                    final Response response = gson.fromJson(result, Response.class);
                    if(response.getCode() == 1){
                        ToastUtil.showToast(ForgetpassActivity.this,response.getMsg());
                        // On success the login screen is started and this activity is finished, so
                        // pressing back does not return to the reset form.
                        Intent intent=new Intent(ForgetpassActivity.this,LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }else{
                        showSnackbarMessage(response.getMsg());
                    }
                }catch (JsonSyntaxException e){
                    showSnackbarMessage("数据格式有误");
                }

            }
            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
                showSnackbarMessage("请链接网络");
            }
        });
    }
}
