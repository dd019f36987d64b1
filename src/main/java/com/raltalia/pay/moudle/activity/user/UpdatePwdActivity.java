/*
 * Lets the signed-in user change the login password, using the same up_pwd_layout as the
 * payment-password screen but with its own title. The button handler trims the three inputs,
 * checks them in order and shows a toast for the first rule that fails. Once every check passes,
 * both passwords are encoded and sent with the user ID through UserRepository.modifyPassword. The
 * callback always dismisses the progress dialog, then either finishes with a success toast or
 * shows the server message in a snackbar.
 */
package com.raltalia.pay.moudle.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.api.RxSubscribe;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.common.util.encrypt.PasswordEncoder;
import com.raltalia.pay.common.util.toast.ToastUtil;
import com.raltalia.pay.common.view.TopBar;
import com.raltalia.pay.moudle.user.api.UserRepository;

public class UpdatePwdActivity extends BaseActivity {

    @BindView(R.id.btn_pwd)
    Button btn_pwd;
    @BindView(R.id.txt_old_pwd)
    EditText txt_old_pwd;
    @BindView(R.id.txt_pwd)
    EditText txt_pwd;
    @BindView(R.id.qr_txt_pwd)
    EditText txt_qr_pwd;
    @BindView(R.id.topbar)
    TopBar topbar;


    private Context mContext;
    private UserRepository userApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_pwd_layout);
        ButterKnife.bind(this);
        mContext=this;
        userApi=new UserRepository();
        initView();
    }




    private void initView() {
        // Since the layout is shared, the title set here is what tells this screen apart from the
        // payment-password one.
        topbar.setCenterText("登录密码修改");
        btn_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitLoginPwd();
            }
        });
    }

    /**
     * 提交新登录密码
     */
    private void submitLoginPwd() {
        String userID= UserPrefs.getInstance().getUserInfo(mContext).getUserID();
        String old_pwd=txt_old_pwd.getText().toString().trim();
        String new_pwd=txt_pwd.getText().toString().trim();
        String qr_pwd=txt_qr_pwd.getText().toString().trim();
        //验证密码
        if(old_pwd.length()==0){
            ToastUtil.show(this,"原密码不能为空");
        }else if(new_pwd.length()==0){
            ToastUtil.show(this,"新密码不能为空");
        }else if(qr_pwd.length()<6){
            ToastUtil.show(this,"新密码长度必须不少于6位");
        }else if(!new_pwd.equals(qr_pwd)){
            ToastUtil.show(this,"两次密码输入不一致");
        }else {
            try {
                // Encoding happens before showProgressDialog, so if it throws, the catch block
                // runs with no dialog to dismiss.
                String oldpwd=PasswordEncoder.encode(old_pwd);
                String newpwd=PasswordEncoder.encode(qr_pwd);
                showProgressDialog();
                userApi.modifyPassword(userID, oldpwd, newpwd, new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                            handleResult((Integer) o);
                    }

                    // The status code is ignored; any value that reaches _onNext is treated as
                    // success.
                    protected void handleResult(Integer statuscode) {
                        dismissProgressDialog();
                        ToastUtil.show(UpdatePwdActivity.this,"密码修改成功");
                       finish();
                    }

                    @Override
                    protected void _onError(String message) {
                        dismissProgressDialog();
                        showSnackbarMessage(message);
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
