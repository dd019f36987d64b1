/*
 * A settings screen that shows the stored user's formatted account name and handles three taps:
 * change the login password, change or first set the payment password, and log out. onCreate
 * inflates the layout, creates the UserRepository and binds the views before initView attaches
 * listeners and reads UserPrefs. Logging out first asks for confirmation in a dialog, then calls
 * exitUser with the cached userInfo. Whether that call succeeds or fails, the local user prefs are
 * cleared and the activity finishes.
 */
package com.raltalia.pay.moudle.activity.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.api.RxSubscribe;
import com.raltalia.pay.common.user.UserInfo;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.common.util.text.AccountFormatter;
import com.raltalia.pay.moudle.user.api.UserRepository;
import com.raltalia.pay.moudle.model.User;

public class SetupActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.updatepayPwd)
    LinearLayout updatepayPwd;
    @BindView(R.id.updatePwd)
    LinearLayout updatePwd;
    @BindView(R.id.login_out)
    Button login_out;
    @BindView(R.id.userAcctel)
    TextView userAcctel;
    /**
     * Created in onCreate and used only by logout to call exitUser.
     */
    private UserRepository userService;
    private Context mContext;
    /**
     * A snapshot of the stored user, read once in initView; logout sends its user name and login
     * log uuid, so later changes to the prefs are not seen here.
     */
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setup_layout);
        mContext = this;
        userService = new UserRepository();
        // Binding has to come before initView, because initView sets listeners on the bound
        // fields, which are null until bind runs.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        updatePwd.setOnClickListener(this);
        updatepayPwd.setOnClickListener(this);
        login_out.setOnClickListener(this);
        String username = UserPrefs.getInstance().getUserInfo(mContext).getUserName();
        userAcctel.setText(AccountFormatter.format(username));
        userInfo = UserPrefs.getInstance().getUserInfo(mContext);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.updatePwd:
                startActivity(new Intent(this, UpdatePwdActivity.class));
                break;
            case R.id.updatepayPwd:
                // hasPayPass picks the screen: true opens UpdatePayActivity to change the existing
                // payment password, false opens SetupPaypassActivity to create one.
                startActivity(new Intent(this, UserPrefs.getInstance().hasPayPass(this)
                        ? UpdatePayActivity.class : SetupPaypassActivity.class));
                break;
            case R.id.login_out:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("退出登录");
                builder.setMessage("您确定要退出登录吗？");
                builder.setIcon(R.mipmap.dialog);
                // Only the positive button starts the logout; the dialog is dismissed first so it
                // is gone before the network call begins.
                builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        logout(userInfo.getUserName(), userInfo.getLoginLogUuid());
                    }
                });

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                // Being cancelable, the dialog can also be dismissed with back or an outside tap,
                // which leaves the user logged in.
                builder.setCancelable(true);
                builder.create().show();
                break;
        }
    }

    private void logout(String userName, String loginLogUuid) {
        try {
            // exitUser reports through RxSubscribe: _onNext receives the result object and
            // _onError receives a message string.
            userService.exitUser(userName, loginLogUuid, new RxSubscribe() {
                @Override
                protected void _onNext(Object o) {
                    // The result is cast to User, but handleUser does not read its contents; only
                    // the arrival of a result matters.
                    handleUser((User) o);
                }

                protected void handleUser(User user) {
                    dismissProgressDialog();
                    // Success and error both clear the local prefs and finish, so the user is
                    // logged out on the device even when the server call fails.
                    UserPrefs.getInstance().clearAll(mContext);
                    finish();
                }

                @Override
                protected void _onError(String msg) {
                    dismissProgressDialog();
                    UserPrefs.getInstance().clearAll(mContext);
                    finish();
                }
            });
        } catch (Exception e) {
            // An exception thrown while the request is being set up is only printed; prefs stay as
            // they are and the screen stays open.
            e.printStackTrace();
        }
    }
}
