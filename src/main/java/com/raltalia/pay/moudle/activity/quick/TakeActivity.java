/*
 * Withdrawal screen: it shows the balance passed in the launching intent and the user's bank card,
 * checks the typed amount, then runs a two-step server exchange. Confirming a valid amount opens a
 * PayDialog. When the dialog hands back a password, verifyPayPassword posts it, and only on a
 * success code does withdraw submit the request. Both steps report through the same payDialog
 * field, which validateAndShowDialog must set before any password arrives.
 */
package com.raltalia.pay.moudle.activity.quick;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.api.RxSubscribe;
import com.raltalia.pay.common.api.result.Response;
import com.raltalia.pay.common.http.HttpManager;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.common.util.encrypt.PasswordEncoder;
import com.raltalia.pay.common.view.dialog.pay.PayDialog;
import com.raltalia.pay.moudle.api3.MerchantRepository;
import com.raltalia.pay.moudle.user.api.UserRepository;
import com.raltalia.pay.moudle.model.User;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class TakeActivity extends BaseActivity implements View.OnClickListener, PayDialog.PayInterface {
    @BindView(R.id.txt_all)
    TextView txt_all;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    @BindView(R.id.ed_money)
    EditText ed_money;
    @BindView(R.id.bank_logo)
    ImageView bank_logo;
    /**
     * Extras of the launching intent. The "money" entry is read for the label, for the fill-all
     * action and for the zero-balance check.
     */
    Bundle bundle;

    @BindView(R.id.txt_bankCode)
    TextView txt_bankCode;

    /**
     * Created anew on each successful validation. The password, result and forget callbacks all
     * act on the latest instance.
     */
    PayDialog payDialog;

    boolean processing = false;

    private MerchantRepository withdrawService;

    private Context mContext;

    UserRepository userInfoService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.take_layout);
        ButterKnife.bind(this);
        withdrawService = new MerchantRepository();
        mContext = this;
        bundle = this.getIntent().getExtras();
        userInfoService = new UserRepository();
        initView();
    }

    private void initView() {
        String money = bundle.getString("money");
        balance.setText("可用余额 "+money+"元");
        txt_all.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        // The locally saved user supplies only the ID. The bank details shown come from the server
        // copy fetched with it.
        User user = UserPrefs.getInstance().getUserInfo(mContext);
        String userID = user.getUserID();
        userInfoService.getUserById(userID, new RxSubscribe<User>() {
            @Override
            protected void _onNext(User data) {
                showBankInfo(data);
            }

            protected void showBankInfo(User data) {
                Glide.with(TakeActivity.this.mContext).load(data.getBankLogo())
                    .placeholder(R.mipmap.mayixiaka)
                    .into(bank_logo);
                String bankCard = data.getBankCard();
                // Keeps the last four characters: a card number ending in 1234 gives "1234" inside
                // the card label.
                String lastFour = bankCard.substring(bankCard.length()-4, bankCard.length());
                txt_bankCode.setText("尾号"+lastFour+"储蓄卡");
            }

            // On failure nothing is set, so the logo and card text stay as the layout left them.
            @Override
            protected void _onError(String message) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                validateAndShowDialog();
                break;
            case R.id.txt_all:
                // Copies the balance text into the amount field, where validation treats it like
                // typed input.
                ed_money.setText(bundle.getString("money"));
                break;
            default:
                break;
        }
    }

    public void validateAndShowDialog() {
        String count = ed_money.getText().toString().trim();
        // Trimmed text that is empty, or that parseDouble rejects, gets the same prompt and no
        // dialog.
        if (count.length() == 0) {
            showSnackbarMessage("请输入提现金额");
            return;
        }

        double amount;
        try {
            amount = Double.parseDouble(count);
        } catch (NumberFormatException e) {
            // Only a point, for example, is no amount.
            showSnackbarMessage("请输入提现金额");
            return;
        }
        // Amounts are compared as doubles, but the dialog and the withdrawal use the trimmed text.
        // So "2.0" passes the check and is sent as "2.0".
        double minAmount = 2;

        // The plain balance the screen was opened with; the label around it reads "可用余额 ...元".
        String money = bundle.getString("money");
        // Only the exact string "0.00" counts here. An entry of "0" parses to 0 and is caught by
        // the minimum check instead.
        if (money.equals("0.00")||count.equals("0.00")) {
            showSnackbarMessage("余额不足");
        } else if (amount < minAmount) {
            showSnackbarMessage("单笔提现金额不能低于2元");
        } else {
            // The activity is passed as the dialog's callback, so the entered password comes back
            // through Payfinish.
            payDialog = new PayDialog(this, "提现金额："+ count +"元   ", this);
            payDialog.setColorId(ContextCompat.getColor(this, R.color.status));
            payDialog.show();
        }
    }

    @Override
    public void Payfinish(String password) {
        String userId = UserPrefs.getInstance().getUserInfo(mContext).getUserID();
        verifyPayPassword(userId,password);
    }

    @Override
    public void onSucc() {
        payDialog.cancel();
        this.finish();
    }

    @Override
    public void onForget() {
        // The reminder toast is skipped while the dialog's progress view is showing.
        if (payDialog.payPassView.progress.getVisibility() != View.VISIBLE) {
            Toast.makeText(this, "去找回密码", Toast.LENGTH_SHORT).show();
        }
    }


    public void verifyPayPassword(String useId, String payPassword) {
        final Map<String, String> mParams;
        try {
            // 设置请求参数
            mParams = new HashMap<String, String>();
            mParams.put("UserID", useId);
            // The password is encoded before it is sent. The reply code then decides whether the
            // withdrawal is attempted.
            mParams.put("PayPass", PasswordEncoder.encode(payPassword));
            // 设置请求链接
            HttpManager.post("http://203.0.113.10:8080/AntsLinePayPro//rbac/VerifyPassword", mParams, new HttpManager.RequestCallback() {
                @Override
                public void requestSuccess(String result) {
                    Log.d("xxresultxx",result);
                    Gson gson = new Gson();
                    Response response = gson.fromJson(result, Response.class);
                    // Only code 1 moves on to the withdrawal. Any other code shows a password
                    // error on the dialog, and nothing is submitted.
                    if (response.getCode() == 1) {
                        withdraw();
                    } else {
                        payDialog.setError("支付密码不正确");
                    }
                }

                @Override
                public void requestFailure(Request request, IOException e) {
                    // A transport failure shows a network error on the dialog, and no withdrawal
                    // is attempted.
                    payDialog.setError("网络链接超时");
                }
            });

        } catch (Exception e) {
            // Any exception while building or sending the request closes the dialog without a
            // message.
            payDialog.cancel();
        }
    }

    public void withdraw() {
        // The amount is read again from the field at this point rather than carried over from
        // validation.
        String amount = ed_money.getText().toString().trim();
        String userId = UserPrefs.getInstance().getUserInfo(mContext).getUserID();
        withdrawService.userWithdrawal(userId, amount, new RxSubscribe<Response>() {
            @Override
            protected void _onNext(Response data) {
                handleWithdrawResult(data);
            }

            protected void handleWithdrawResult(Response data) {
                // Code 1 marks the dialog successful. Otherwise the server's own message is shown
                // as the error.
                if (data.getCode() == 1) {
                    payDialog.setSucc();
                } else {
                    payDialog.setError(data.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                payDialog.setError(message);
            }
        });
    }

}
