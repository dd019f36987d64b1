/*
 * Lets the signed-in user change a six-digit payment password. A button click reads the old, new
 * and confirm fields and checks them in order, stopping with a toast at the first rule that fails.
 * Only when every check passes are the old and new values encoded and sent through UserRepository,
 * along with the user ID taken from UserPrefs. The reply callback closes the progress dialog in
 * both outcomes: on success it shows a toast and finishes the screen, on error it shows the
 * message text in a snackbar. Views must be bound in onCreate before initView wires the button.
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

/**
 * Description : 修改支付密码
 */
public class UpdatePayActivity extends BaseActivity {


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
    private UserRepository payApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_pwd_layout);
        // Binding must come before initView, which uses topbar and btn_pwd straight away.
        ButterKnife.bind(this);
        mContext=this;
        payApi=new UserRepository();
        initView();
    }




    private void initView() {
        topbar.setCenterText("支付密码修改");
        btn_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitNewPayPwd();
            }
        });
    }

    /**
     * 提交新支付密码
     */
    private void submitNewPayPwd() {
        String userID= UserPrefs.getInstance().getUserInfo(mContext).getUserID();
        String old_pwd=txt_old_pwd.getText().toString().trim();
        // Each input is trimmed, so a field holding only spaces counts as empty and " 123456 "
        // passes the length check as six characters.
        String new_pwd=txt_pwd.getText().toString().trim();
        String qr_pwd=txt_qr_pwd.getText().toString().trim();
        //验证密码
        if(old_pwd.length()==0){
            ToastUtil.show(this,"原密码不能为空");
        }else if(new_pwd.length()!=6){
            ToastUtil.show(this,"支付密码必须为6位");
        }else if(qr_pwd.length()==0){
            ToastUtil.show(this,"确认密码不能为空");
        }else if(!new_pwd.equals(qr_pwd)){
            ToastUtil.show(this,"两次密码输入不一致");
        }else {
            try {
                // Encoding runs before the dialog is shown, so if it throws, the catch is reached
                // with no dialog left open.
                String oldpwd=PasswordEncoder.encode(old_pwd);
                // At this point qr_pwd equals new_pwd, so encoding either one gives the same
                // string.
                String newpwd=PasswordEncoder.encode(qr_pwd);
                showProgressDialog();
                payApi.updatePayPassword(userID, oldpwd, newpwd, new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleResult((Integer) o);
                    }

                    // statuscode is never examined; any value delivered to _onNext is reported as
                    // success and closes the screen.
                    protected void handleResult(Integer statuscode) {
                        dismissProgressDialog();
                        ToastUtil.show(UpdatePayActivity.this,"支付密码已修改");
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
