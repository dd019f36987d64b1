/*
 * First step of sign-up: the user types a phone number, which is reformatted while typing into
 * groups of 3, 4 and 4 digits. Typing also enables the next button once the field is non-empty.
 * Pressing next strips the spaces, checks the number with PhoneUtils and posts it to the server. A
 * response code of 1 carries a code in its message, which is passed with the number to
 * VerificationActivity before this screen closes. Other responses and network failures are shown
 * as snackbar messages; the back button finishes the screen, and sms_quick opens LoginActivity.
 */
package com.raltalia.pay.moudle.activity.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.api.result.Response;
import com.raltalia.pay.common.http.HttpManager;
import com.raltalia.pay.common.util.tools.PhoneUtils;
import com.raltalia.pay.moudle.activity.user.LoginActivity;
import com.raltalia.pay.moudle.user.api.UserRepository;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class RegisterOneActivity extends BaseActivity implements View.OnClickListener  {

    @BindView(R.id.txt_phone)
    EditText txt_phone;
    @BindView(R.id.shanchu)
    ImageButton shanchu;
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.sms_quick)
    TextView sms_quick;
    @BindView(R.id.btn_fanhui)
    ImageButton btn_fanhui;

    /**
     * Kept as the Context for Intents built inside anonymous callbacks, where this refers to the
     * callback object.
     */
    Context mContext;
    UserRepository userApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_one_layout);
        // Binding must come before setupListeners, which dereferences the bound view fields.
        ButterKnife.bind(this);

          userApi = new UserRepository();
        mContext = this;

        setupListeners();

    }

    private void setupListeners() {
        btn_next.setOnClickListener(this);
        shanchu.setOnClickListener(this);
        txt_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text enables next and shows the clear button; the else branch
                // reverses both when the field is emptied.
                if (s.length() > 0) {
                    btn_next.setEnabled(true);
                    shanchu.setVisibility(View.VISIBLE);
                    btn_next.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_yuanjiao_click));

                    // A new clear listener is attached on each change and replaces the one set in
                    // setupListeners, so once text exists a click on shanchu empties the field
                    // instead of reaching onClick.
                    shanchu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            txt_phone.setText("");
                        }
                    });

                    //输入可以插入空格，删除空格，设置光标

                    if (s == null || s.length() == 0) return;

                    // Rebuilds the text so digits fall into groups of 3, 4 and 4. Spaces in s are
                    // dropped unless they sit at index 3 or 8. Whenever the rebuilt text reaches
                    // length 4 or 9 with a digit last, a space is inserted before that digit.
                    // Example: 13812345678 becomes 138 1234 5678, with the space before 1 added at
                    // length 4 and the space before 5 added at length 9.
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
                    // Only rewrite when formatting changed something. setText fires onTextChanged
                    // again, and on that pass the text already matches, so the recursion stops.
                    if (!sb.toString().equals(s.toString())) {
                        // The cursor goes after the edited character. It moves one further to skip
                        // a space just inserted while typing, or back one when deleting. Example:
                        // typing the fourth digit gives s 1381 with start 3 and before 0; sb 138 1
                        // has a space at 3, so index is 5, the end of the text.
                        int index = start + 1;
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
                    btn_next.setEnabled(false);
                    shanchu.setVisibility(View.INVISIBLE);
                    btn_next.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_yuanjiao));
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
                Log.e(  "输入结束执行该方法", "输入结束");
            }
        });
        sms_quick.setOnClickListener(this);
        btn_fanhui.setOnClickListener(this);

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
          case  R.id.btn_next:
                next();
                break;
            case R.id.btn_fanhui:
                this.finish();
                break;
            case  R.id.sms_quick:
              //   跳转到登陆界面
                Intent intent = new Intent(mContext,LoginActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
    /**
     * Validation and the request use the number without spaces, but the formatted text, spaces
     * included, is what is passed on as tel.
     */
    private void next() {
        final String tel = txt_phone.getText().toString();
        if (PhoneUtils.isPhoneNumber(tel.replace(" ", ""))) {
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("tel", tel.replace(" ",""));

             showProgressDialog();
            HttpManager.post("http://203.0.113.10:8080/app/rbac/queryUserOnly",paramsMap, new HttpManager.RequestCallback() {


                @Override
                public void requestSuccess(String jsonResult) {

                     dismissProgressDialog();
                    Gson gson = new Gson();
                    Response response = gson.fromJson(jsonResult, Response.class);
                    if(response.getCode() == 1){

                        String  msg = response.getMsg();
                        //从json串中截取验证码的值
                        int start = msg.indexOf(":");
                        // The code is everything after the first colon in the message; with no
                        // colon, indexOf gives -1 and the whole message is taken.
                        String code = msg.substring(start + 1);

                        //进入到验证界面
                        Bundle bundle = new Bundle();
                        bundle.putString("tel",tel);
                        bundle.putString("code",code);
                        Intent intent = new Intent(mContext,VerificationActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        // Finishing here removes this screen, so leaving verification does not
                        // return to it.
                        RegisterOneActivity.this.finish();
                    }else {
                        showSnackbarMessage(response.getMsg());

                    }
                }
                @Override
                public void requestFailure(Request request, IOException e) {

                    dismissProgressDialog();
                    showSnackbarMessage("请求失败");

                }
            });

        } else {
            showSnackbarMessage("手机号格式不正确");
        }

    }
}
