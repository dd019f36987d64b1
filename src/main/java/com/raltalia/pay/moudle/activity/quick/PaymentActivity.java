/*
 * Collects a credit-card payment for an amount and route chosen on the previous screen. onCreate
 * reads the launch extras, wires the card chooser and submit button, and starts an HTTP request
 * that fills in the user's real name. onResume reloads the user's credit cards into the shared
 * cards list each time the screen shows. Picking a card fills the bank, phone and card-number
 * views. Submitting posts those values with the stored route and type, and on success opens
 * PayWebActivity with the returned URL.
 */
package com.raltalia.pay.moudle.activity.quick;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.api.RxSubscribe;
import com.raltalia.pay.common.api.result.Response;
import com.raltalia.pay.common.http.HttpManager;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.moudle.activity.bankcard.AddCreditActivity;
import com.raltalia.pay.moudle.credit.repo.CreditRepository;
import com.raltalia.pay.moudle.model.Credit;
import com.raltalia.pay.moudle.model.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class PaymentActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.realName)
    TextView realName;
    @BindView(R.id.cardPhone)
    TextView cardPhone;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.choice)
    TextView choice;
    @BindView(R.id.receivables)
    Button receivables;
    @BindView(R.id.cardNo)
    TextView cardNo;
    /**
     * Picker entries encoded as bankName:cardNumber+phone; null until the first successful card
     * query, which onChooseCardClick relies on.
     */
    private List<String> cards;

    private Context mContext;

    Bundle bundle;
    /**
     * Route chosen in QuickActivity, read in initData and sent again by submitPayment.
     */
    String routeNo;
    CreditRepository creditRepository;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parment_layout);
        ButterKnife.bind(this);
        creditRepository=new CreditRepository();
        bundle=getIntent().getExtras();
        mContext = this;
        bindClickListeners();
        initData();
    }

    /**
     * The amount shown is the "txt_money" extra, which QuickActivity fills from AmountFormatter;
     * the real-name request runs in the background and may finish after this returns.
     */
    private void initData() {
        loadUserRealName();
        String txt_money = bundle.getString("txt_money");
        routeNo=bundle.getString("routeNo");
        money.setText(txt_money);
    }
    private void loadCreditCards() {
        String userID = UserPrefs.getInstance().getUserInfo(mContext).getUserID();
        // On success the untyped result is cast to List<Credit> and flattened into cards; on error
        // the user is offered a jump to AddCreditActivity.
        creditRepository.queryCredits("1", userID, new RxSubscribe() {
            @Override
            protected void _onNext(Object result) {
                List<Credit> usableCredit =(List<Credit> )result;
                bindCredits(usableCredit);
            }
            protected void bindCredits(List<Credit> credits) {
                // A fresh list replaces any earlier one, so repeated onResume calls never
                // duplicate entries; an empty result leaves cards empty but non-null, and the
                // picker then opens with no options.
                cards =new ArrayList<String>();
                for (int i = 0; i <credits.size() ; i++) {
                    // Example: bank "B", card "123", phone "456" becomes "B:123+456", which
                    // showCardPicker splits back apart.
                    cards.add(credits.get(i).getCreditBankName() + ":" + credits.get(i).getCreditCard() + "+" + credits.get(i).getCreditResTel());
                }
            }

            // Errors leave cards unchanged, so a list from an earlier successful load stays
            // usable.
            @Override
            protected void _onError(String message) {
                AlertDialog.Builder builder= new AlertDialog.Builder(PaymentActivity.this);
                builder.setTitle("无信用卡");
                builder.setMessage("暂无可用信用卡,是否去添加？");
                builder.setIcon(R.mipmap.dialog);
                builder.setPositiveButton("去添加", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent=new Intent(mContext, AddCreditActivity.class);
                        startActivity(intent);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.setCancelable(true);
                builder.create().show();


            }
        });
    }

    /**
     * Reloading here makes a card added in AddCreditActivity appear when the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadCreditCards();
    }


    private void onChooseCardClick() {
        if (cards==null){
            showSnackbarMessage("暂无可用信用卡");
        }else {
            showCardPicker(cards);
        }
    }

    private void bindClickListeners() {
        choice.setOnClickListener(this);
        receivables.setOnClickListener(this);
    }

    /**
     * Posts the user ID and sets realName from the fullName of the "data" object in the JSON
     * reply; a network failure leaves the field as laid out.
     */
    public void loadUserRealName() {
        String userID = UserPrefs.getInstance().getUserInfo(mContext).getUserID();
        Map<String, String> params = new HashMap<>();
        params.put("UserID", userID);
        String firstUrl = "http://203.0.113.10:8080/PayServer/rbac/userdata";
        HttpManager.post(firstUrl, params, new HttpManager.RequestCallback() {
            @Override
            public void requestSuccess(String result) {
                Gson gson = new Gson();
                JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                JsonElement data = jsonObject.get("data");
                User user = gson.fromJson(data, User.class);
                realName.setText(user.getFullName());
            }

            @Override
            public void requestFailure(Request call, IOException e) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.choice:
                onChooseCardClick();
                break;
            case R.id.receivables:
                submitPayment();
                break;
            default:
                break;
        }
    }

    public void showCardPicker(final List<String> cards) {
        // The listener reads only options1, the index into the single-level list built below,
        // which matches the index in cards.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String s = cards.get(options1);
                // Worked example with "B:123+456": bankCard is "B" (before the last colon), tel is
                // "456" (after the last plus) and card is "123" (between the first colon and the
                // last plus).
                String bankCard = s.substring(0, s.lastIndexOf(":"));
                String tel = s.substring(s.lastIndexOf("+") + 1);
                String card = s.substring(s.indexOf(":") + 1, s.lastIndexOf("+"));
                // choice shows the bank, and cardNo holds the number that submitPayment sends as
                // creditId.
                choice.setText(bankCard);
                phone.setText(tel);
                cardNo.setText(card);
            }
        })
                .setTitleText("")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // Only the bank part before the last colon is shown, kept in the same order as cards so
        // the indexes line up.
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < cards.size(); i++) {
            String string = cards.get(i);
            strings.add(string.substring(0, string.lastIndexOf(":")));
        }
        pvOptions.setPicker(strings);
        pvOptions.show();
    }
    /**
     * Builds the request from screen state: amount from the money view, type from the extras,
     * creditId from cardNo (empty text if no card was picked) and routeNo from initData.
     */
    public void submitPayment() {
        String userID = UserPrefs.getInstance().getUserInfo(mContext).getUserID();
        String type=bundle.getString("type");
        String amount = money.getText().toString().trim();
        Map<String, String> params = new HashMap<>();
        params.put("money", amount);
        params.put("type", type);
        params.put("userID", userID);
        params.put("creditId", cardNo.getText().toString().trim());
        params.put("routeNo", routeNo);

        String url = "http://203.0.113.10:8080/PayServer/yibao/queryCalcUsergrade";
        showProgressDialog();
        HttpManager.post(url, params, new HttpManager.RequestCallback() {
            @Override
            public void requestSuccess(String result) {
                dismissProgressDialog();
                Log.d("xxssxx", result);
                Gson gson = new Gson();
                Response response = gson.fromJson(result, Response.class);
                int code = response.getCode();
                // Code 1 means the request was accepted; its "data" field is read as a string and
                // passed as payUrl with no title, so PayWebActivity uses its default title.
                if (code == 1) {
                    Bundle bundle = new Bundle();
                    String data = new JsonParser().parse(result).getAsJsonObject().get("data").getAsString();
                    Intent intent=new Intent(PaymentActivity.this, PayWebActivity.class);
                    bundle.putString("payUrl",data);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    showSnackbarMessage("通道暂不可用");
                }
            }

            // Network failures only close the progress dialog; no message is shown.
            @Override
            public void requestFailure(Request call, IOException e) {
                dismissProgressDialog();
            }
        });
    }

}
