/*
 * Last sign-up step: collects a password, an email and a referrer's phone number, and registers
 * the account once the agreement box is checked. The phone number comes from the tel extra set by
 * VerificationActivity and still has the spaces from RegisterOneActivity's formatting, which are
 * removed before the call. Inputs are checked in order, and the first failed check is shown as a
 * snackbar. On success, UserRepository's callback shows a toast and opens LoginActivity; errors
 * are shown as a snackbar.
 */
package com.raltalia.pay.moudle.activity.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.api.RxSubscribe;
import com.raltalia.pay.common.util.encrypt.PasswordEncoder;
import com.raltalia.pay.common.util.toast.ToastUtil;
import com.raltalia.pay.common.util.tools.PhoneUtils;
import com.raltalia.pay.moudle.activity.user.LoginActivity;
import com.raltalia.pay.moudle.user.api.UserRepository;

public class RegisterThreeActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.ed_pwd)
    EditText ed_pwd;
    @BindView(R.id.ed_email)
    EditText ed_email;
    @BindView(R.id.ed_groom)
    EditText ed_groom;
    @BindView(R.id.isAgree)
    CheckBox isRead;
    @BindView(R.id.btn_register)
    Button btn_register;

   Bundle bundle;
    UserRepository userApi;
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_three_layout);
        ButterKnife.bind(this);
        mContext = this;
        userApi = new UserRepository();
        bundle = this.getIntent().getExtras();
        initView();

    }

    private void initView() {
        btn_register.setOnClickListener(this);
        // The register button is usable only while the box is checked; its state before the first
        // toggle comes from the layout.
        isRead.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    btn_register.setEnabled(true);
                    btn_register.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_yuanjiao_click));
                } else {
                    btn_register.setEnabled(false);
                    btn_register.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_yuanjiao));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register:
                submitRegister();
                break;
            default:
                break;
        }
    }


    public void submitRegister() {
        try {

            final String tel = bundle.getString("tel");
            final String password = ed_pwd.getText().toString().trim();
            // The plain text is encoded once here, and only the encoded form is sent; the length
            // check below uses the plain, trimmed text.
            String encodedPassword = PasswordEncoder.encode(password);
            final String email = ed_email.getText().toString().trim();
            // Unlike the password and email, the referrer number is not trimmed, so surrounding
            // spaces reach the phone-number check.
            final String tel_groom = ed_groom.getText().toString();

            // Checks stop at the first failure: a password of at least 6 characters, then a
            // non-empty and well-formed email, then a non-empty and well-formed referrer number.
            if (password.length() < 6) {
                showSnackbarMessage("密码长度必须不小于6位");
            } else if (email.length() == 0) {
                showSnackbarMessage("邮箱不能为空");
            } else if (!PhoneUtils.isEmail(email)) {
                showSnackbarMessage("邮箱格式不正确");
            } else if (tel_groom.length() == 0) {
                showSnackbarMessage("推荐人手机号不能为空");
            } else if (!PhoneUtils.isPhoneNumber(tel_groom)) {
                showSnackbarMessage("手机号格式不正确");
            } else {
                showProgressDialog();

                String teldata = tel.replace(" ","");
                userApi.registerUser(teldata,encodedPassword,email,tel_groom, "PB1001",new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        // The value delivered is cast to Integer and not otherwise used.
                        onRegisterSuccess((Integer) o);
                    }
                    protected void onRegisterSuccess(Integer result) {

                        dismissProgressDialog();
                        ToastUtil.show(RegisterThreeActivity.this,"注册成功");
                        //注册成功则进入登录界面
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                        RegisterThreeActivity.this.finish();
                    }

                    @Override
                    protected void _onError(String message) {
                        dismissProgressDialog();
                        showSnackbarMessage(message);
                    }
                });
            }
        } catch (Exception e) {
            // Any exception from the steps above is only printed to the log; no message reaches
            // the user.
            e.printStackTrace();
        }
    }
}
