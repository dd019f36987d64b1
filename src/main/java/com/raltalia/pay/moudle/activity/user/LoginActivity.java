/*
 * Logs a user in with a phone number and password, then opens a screen chosen by the account's
 * state. onCreate binds the views, asks for the phone-state permission and wires the listeners.
 * The phone field regroups its digits as "xxx xxxx xxxx" while typing and enables login only while
 * it holds text. Pressing login validates the input, looks up the device's public IP, then calls
 * login(). login() encodes the password and sends it with the device id, IP and session token
 * through UserRepository. The ip field carries the lookup's answer from its callbacks into
 * login(), and a returned User is saved to UserPrefs before the next screen opens.
 */
package com.raltalia.pay.moudle.activity.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raltalia.pay.MainActivity;
import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.api.RxSubscribe;
import com.raltalia.pay.common.http.HttpManager;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.common.util.encrypt.PasswordEncoder;
import com.raltalia.pay.common.util.toast.ToastUtil;
import com.raltalia.pay.common.util.helper.DeviceIdUtil;
import com.raltalia.pay.common.util.tools.PhoneUtils;
import com.raltalia.pay.common.util.helper.SessionUtil;
import com.raltalia.pay.moudle.activity.identity.IdentityOneActiviy;
import com.raltalia.pay.moudle.activity.identity.IdentityThreeActiviy;
import com.raltalia.pay.moudle.activity.identity.IdentityTwoActiviy;
import com.raltalia.pay.moudle.activity.register.RegisterOneActivity;
import com.raltalia.pay.moudle.model.Ip;
import com.raltalia.pay.moudle.model.User;

import java.io.IOException;

import okhttp3.Request;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.txt_phone)
    EditText txt_phone;
    @BindView(R.id.txt_pwd)
    EditText txt_pwd;
    @BindView(R.id.btn_fanhui)
    ImageButton btn_fanhui;
    @BindView(R.id.forgotPwd)
    TextView forgotPwd;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.shanchu)
    ImageButton shanchu;
    @BindView(R.id.txt_register)
    TextView txt_register;
    @BindView(R.id.btn_show_pass)
    ImageButton btn_show_pass;



    /**
     * Set to this activity in onCreate(); the anonymous callbacks use it for intents, preferences
     * and the device id.
     */
    Context mContext;
    /**
     * Each show-password click flips this; true means the next click reveals the text, false that
     * it masks it again.
     */
    private Boolean passwordVisible = true;
    /**
     * Trimmed phone text as typed, with the formatter's spaces still in it; attemptLogin() strips
     * them into a local before the format check.
     */
    private String UserAccTel;
    /**
     * Trimmed password of the latest attempt, read by the lookup callbacks when they call login().
     */
    private String password;
    /**
     * Created in onCreate(); login() sends its request through it.
     */
    private com.raltalia.pay.moudle.user.api.UserRepository presenter;
    /**
     * Set by the IP lookup before login() reads it. It is an empty string when the lookup fails or
     * its answer is not JSON.
     */
    String ip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);
        ButterKnife.bind(this);
        mContext =this;
        presenter = new com.raltalia.pay.moudle.user.api.UserRepository();

        // The permission is requested only when it is not yet granted, with code 1001, the one
        // onRequestPermissionsResult() matches.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED){

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE},1001);



        }
        // initView() uses the fields ButterKnife.bind() has just set, so it must run after the
        // bind.
        initView();
    }



    /**
     * Makes this activity the click handler for the buttons and the register link, and installs
     * the phone-number formatter.
     */
    private void initView() {
        btn_login.setOnClickListener(this);
        forgotPwd.setOnClickListener(this);
        btn_fanhui.setOnClickListener(this);
        shanchu.setOnClickListener(this);
        txt_register.setOnClickListener(this);
        // Formats the phone number as "xxx xxxx xxxx" while typing
        txt_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text enables login and shows the clear button; the else branch disables and
                // hides them when the field is emptied.
                if (s.length() > 0) {
                    btn_login.setEnabled(true);
                    shanchu.setVisibility(View.VISIBLE);
                    btn_login.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_yuanjiao_click));
                    // Replaces the handler initView() gave this button, which onClick() has no
                    // case for, so the button clears the field only once something has been typed.
                    shanchu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            txt_phone.setText("");
                        }
                    });
                    if (s == null || s.length() == 0) return;
                    // Rebuilds the text: a space is kept only at index 3 or 8, and when the
                    // builder reaches 4 or 9 characters ending in a non-space, a space goes in
                    // before that last character. Example: "13812345678" becomes "138 1234 5678",
                    // and "138 1234 5678" comes out unchanged.
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < s.length(); i++) {
                        if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                            continue;
                        } else {
                            sb.append(s.charAt(i));
                            if ((sb.length() == 4 || sb.length() == 9)) {
                                char c = sb.charAt(sb.length() - 1);
                                if (c != ' ') {
                                    sb.insert(sb.length() - 1, ' ');
                                }
                            }
                        }
                    }
                    // setText() fires this watcher again; on that pass the text is already
                    // formatted, so this test fails and the recursion stops.
                    if (!sb.toString().equals(s.toString())) {
                        // The cursor starts just past the edit point. If a space now sits there,
                        // it moves one further when typing (before == 0) and one back when
                        // deleting. A one-character delete elsewhere moves it back one. A space
                        // dropped at the end leaves the text shorter, and the cursor at its end.
                        int index = start + 1;
                        // Example: typing a fourth digit after "138" gives s "1381", start 3 and
                        // before 0; sb is "138 1" with a space at 3, so index goes from 4 to 5,
                        // the end of the text.
                        if (start < sb.length() && sb.charAt(start) == ' ') {
                            if (before == 0) {
                                index++;
                            } else {
                                index--;
                            }
                        } else {
                            if (before == 1) {
                                index--;
                            }
                        }
                        txt_phone.setText(sb.toString());
                        txt_phone.setSelection(Math.min(index, sb.length()));
                    }
                } else {
                    btn_login.setEnabled(false);
                    shanchu.setVisibility(View.INVISIBLE);
                    btn_login.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_yuanjiao));

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("输入结束执行该方法", "输入结束");
            }
        });
        btn_show_pass.setOnClickListener(this);
    }


    CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                String usrName = txt_phone.getText().toString().trim();
                String password = UserPrefs.getInstance().getUserInfo(mContext).getPassword();

            }
        }
    };
    /**
     * Handles the ids registered in initView(); clicks from any other view, the clear button
     * included, fall through and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_fanhui:
                finish();
                break;
            case R.id.btn_show_pass:
                // True reveals the password, false masks it; either way the cursor is moved to the
                // end of the text and the eye icon is swapped.
                if (passwordVisible) {
                    txt_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    txt_pwd.setSelection(txt_pwd.getText().toString().length());
                    btn_show_pass.setImageDrawable(getResources().getDrawable(R.mipmap.zhengyanjing));
                } else {
                    txt_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    txt_pwd.setSelection(txt_pwd.getText().toString().length());
                    btn_show_pass.setImageDrawable(getResources().getDrawable(R.mipmap.biyanjing));
                }
                passwordVisible = !passwordVisible;

                break;
            case R.id.txt_register:
                Intent i = new Intent(mContext, RegisterOneActivity.class);
                startActivity(i);
                break;
            case R.id.forgotPwd:
                Intent b = new Intent(LoginActivity.this, ForgetpassActivity.class);

                startActivity(b);
                break;
            case R.id.btn_login:
                attemptLogin();
                break;

        }
    }

    /**
     * Checks in order for an empty phone, an empty password and a bad phone format, and shows only
     * the first failure. Only when all three pass does it show the progress dialog and start the
     * IP lookup, whose callbacks call login().
     */
    private void attemptLogin() {
        UserAccTel = txt_phone.getText().toString().trim();
        password = txt_pwd.getText().toString().trim();
        // The format check sees the number without spaces: "138 1234 5678" is checked as
        // "13812345678".
        final String phone = UserAccTel.replace(" ", "");

        if (UserAccTel.length() == 0) {
            showSnackbarMessage("手机号不能为空");
        } else if (password.length() == 0) {
            showSnackbarMessage("密码不能为空");
        } else if (!PhoneUtils.isPhoneNumber(phone)) {
            showSnackbarMessage("手机号格式不正确");

        } else {
            // login()'s subscriber closes this dialog on both a result and an error.
            showProgressDialog();
            // Login runs in both callbacks, so a failed IP lookup, or one that answers without
            // JSON, still logs in, with an empty ip.
            HttpManager.get("http://ip.chinaz.com/getip.aspx", new HttpManager.RequestCallback() {
                @Override
                public void requestSuccess(String result) {
                    Gson gson = new Gson();
                    Ip ipInfo = null;
                    try {
                        ipInfo = gson.fromJson(result, Ip.class);
                    } catch (JsonSyntaxException e) {
                        // not the lookup's reply: as when the lookup fails
                    }
                    // Gson returns null for an empty reply, so that case also leaves ip as an
                    // empty string.
                    ip = ipInfo == null ? "" : ipInfo.getIp();
                    // The device id is read at this point, when the lookup answers, not when the
                    // button is pressed.
                    login(phone,password, DeviceIdUtil.getDeviceId(mContext));


                }

                @Override
                public void requestFailure(Request request, IOException e) {
                    ip = "";
                    login(phone,password, DeviceIdUtil.getDeviceId(mContext));

                }
            });

        }
    }

    /**
     * Sends the phone with spaces stripped, the encoded password, the device id, the institution
     * number, the ip field and the session token. The subscriber handles the reply in _onNext() or
     * _onError().
     */
    private void login(String phone, String password, String device) {

        // The same institution number is sent with every login.
        String instNo = "PB1001";

        // final so the subscriber can save this same token with the user info on success.
        final String token = SessionUtil.getToken();

        try {
            // If encoding throws, the outer catch prints the trace and no request is made.
            String encodedPassword = PasswordEncoder.encode(password);

            presenter.userLogin(phone.replace(" ", ""), encodedPassword, device, instNo, ip, token, new RxSubscribe() {
                @Override
                protected void _onNext(Object o) {
                    // The repository's result is cast to User; a null result reaches
                    // onLoginResult() and is reported as a failed login.
                    onLoginResult((User) o);
                }

                protected void onLoginResult(User user) {
                    dismissProgressDialog();
                    if (user == null) {
                        showSnackbarMessage("用户名或密码错误");

                    } else {

                        ToastUtil.showToast(LoginActivity.this, "登录成功");
                        try {

                            // The user info and token are saved before any screen is started.
                            UserPrefs.getInstance().saveUserInfo(mContext, user.getUserID(), user.getUserstate(), user.getUserAccTel(), user.getUserGradeCont(), user.getUserGradeCode(), user.getReferenceName(),user.getLklUse(), token);
                            UserPrefs.getInstance().savePayPass(mContext, user.getPaypass());
                            /**
                             * 根据userState跳转不同页面
                             * */

                            if ("01".equals(user.getUserstate())) {
                                Intent i = new Intent(LoginActivity.this, IdentityOneActiviy.class);

                                startActivity(i);
                                finish();
                            }else if ("02".equals(user.getUserstate())){
                                Intent bank = new Intent(LoginActivity.this, IdentityTwoActiviy.class);

                                startActivity(bank);
                                finish();
                            }else if ("04".equals(user.getUserstate())){
                                Intent card = new Intent(LoginActivity.this, IdentityThreeActiviy.class);

                                startActivity(card);
                                finish();
                            }else{

                                Intent b = new Intent(LoginActivity.this, MainActivity.class);

                                startActivity(b);
                                finish();
                            }




                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                protected void _onError(String message) {
                    dismissProgressDialog();
                    showSnackbarMessage(message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Only code 1001, the one onCreate() uses, is handled here; a grant is logged and a denial
        // changes nothing, while other codes go to the superclass.
        if (requestCode == 1001) {

            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                Log.e("TGG","=========================成功申请权限:");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


}
