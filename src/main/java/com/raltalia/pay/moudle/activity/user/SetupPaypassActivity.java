/*
 * A screen for creating a six-character payment password. Tapping commit checks the two entries,
 * encodes the confirmation and posts it with the stored user id through HttpManager. A response
 * code of 1 stores a flag through savePayPass, shows the server message as a toast and closes the
 * screen. Validation errors, other codes and network failures are shown as snackbars, and the
 * screen stays open so the user can try again.
 */
package com.raltalia.pay.moudle.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.api.result.Response;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.common.http.HttpManager;
import com.raltalia.pay.common.util.encrypt.PasswordEncoder;
import com.raltalia.pay.common.util.toast.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class SetupPaypassActivity extends BaseActivity {
    @BindView(R.id.payPass)
    EditText payPass;
    @BindView(R.id.qrpayPass)
    EditText qrpayPass;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setup_paypass);
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    private void initView() {
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                        String pass = payPass.getText().toString().trim();
                        String qrpass = qrpayPass.getText().toString().trim();
                        // The checks run in order, and only the first failure is shown: the
                        // trimmed first entry must be exactly 6 characters, so "12345" is
                        // rejected; then the confirmation must not be empty; then both entries
                        // must be equal.
                        if(pass.length()!=6){
                            showSnackbarMessage("支付密码长度必须6位");
                        }else if(qrpass.length()==0){
                            showSnackbarMessage("确认密码不能为空");
                        }else if(!pass.equals(qrpass)){
                            showSnackbarMessage("两次密码输入不一致,请重新输入");
                        }else{
                            String userid = UserPrefs.getInstance().getUserInfo(mContext).getUserID();
                            Map<String,String> map = new HashMap<>();
                            map.put("UserID",userid);
                            // The encoded confirmation is sent; it equals the first entry because
                            // the equality check has already passed.
                            map.put("paypass", PasswordEncoder.encode(qrpass));
                            // The progress dialog is shown only after validation passes, and both
                            // callbacks dismiss it.
                            showProgressDialog();
                            HttpManager.post("http://203.0.113.10:8080/PayServer/rbac/setPayPass", map, new HttpManager.RequestCallback() {
                                @Override
                                public void requestSuccess(String message) {
                                    dismissProgressDialog();
                                    Gson gson = new Gson();
                                    Response response = gson.fromJson(message, Response.class);
                                    // Code 1 means success; for any other code the server's
                                    // message is shown as a snackbar and the screen stays open.
                                    if (response.getCode()==1)
                                    {
                                        // Stores "1" through savePayPass before finishing, so the
                                        // user's setup state is recorded locally.
                                        UserPrefs.getInstance().savePayPass(mContext, "1");
                                        ToastUtil.show(SetupPaypassActivity.this,response.getMsg());
                                        finish();
                                    }else{
                                        showSnackbarMessage(response.getMsg());
                                    }
                                }
                                @Override
                                public void requestFailure(Request request, IOException e) {
                                    dismissProgressDialog();
                                    showSnackbarMessage("网络链接失败");
                                }
                            });

                        }
                }catch (Exception e){
                    // Any exception thrown while the click handler runs, for example while reading
                    // the user info or encoding, ends in this generic snackbar.
                    showSnackbarMessage("网络错误请联系管理员");
                }
            }
        });
    }
}
