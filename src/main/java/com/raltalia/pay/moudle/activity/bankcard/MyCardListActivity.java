/*
 * Shows the user's bound credit cards and decides whether a new one may be added. onResume reloads
 * the list from BankRepository on every return, so a card added elsewhere appears when the user
 * comes back, and switches between the list and the empty prompt. Both add buttons run the same
 * checks in onClick. If the user is not logged in, or the profile state still needs a step, ask()
 * opens a dialog that leads to that screen; otherwise AddCreditActivity starts.
 */
package com.raltalia.pay.moudle.activity.bankcard;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.api.RxSubscribe;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.moudle.activity.identity.IdentityOneActiviy;
import com.raltalia.pay.moudle.activity.identity.IdentityThreeActiviy;
import com.raltalia.pay.moudle.activity.identity.IdentityTwoActiviy;
import com.raltalia.pay.moudle.activity.user.LoginActivity;
import com.raltalia.pay.moudle.adapter.CreditCardAdapter;
import com.raltalia.pay.moudle.api.BankRepository;
import com.raltalia.pay.moudle.model.BankInfo;

import java.util.List;

/**
 * 我的银行卡: the credit cards the user has bound, and adding one once logged in with a complete
 * profile.
 */
public class MyCardListActivity extends BaseActivity implements View.OnClickListener {
    RecyclerView recyclerView;
    /**
     * after holds the card list and before holds the empty prompt; the code keeps one of them
     * visible.
     */
    View after, before;
    private BankRepository cardRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_card_layout);
        cardRepository = new BankRepository();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        after = findViewById(R.id.after);
        before = findViewById(R.id.before);
        ((TextView) findViewById(R.id.top_title)).setText("我的银行卡");
        ((TextView) findViewById(R.id.txt_prompt)).setText("暂无信用卡");
        findViewById(R.id.btn_fanhui).setOnClickListener(this);
        findViewById(R.id.btn_add_card).setOnClickListener(this);
        findViewById(R.id.btn_add_plan).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //加载信用卡列表
        String userId = UserPrefs.getInstance().getUserInfo(this).getUserID();
        cardRepository.queryBankInfo(userId, new RxSubscribe<List<BankInfo>>() {
            @Override
            protected void _onNext(List<BankInfo> cards) {
                // An empty list shows the prompt; any card shows the list.
                after.setVisibility(cards.isEmpty() ? View.GONE : View.VISIBLE);
                before.setVisibility(cards.isEmpty() ? View.VISIBLE : View.GONE);
                recyclerView.setAdapter(new CreditCardAdapter(MyCardListActivity.this, cards));
            }

            @Override
            protected void _onError(String message) {
                // On error the prompt is shown as if there were no cards.
                showSnackbarMessage(message);
                after.setVisibility(View.GONE);
                before.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_fanhui) {
            finish();
        } else if (!UserPrefs.getInstance().isLogin(this)) {
            ask("账户未登录", "需要登录后添加？", "去登录", LoginActivity.class);
        } else {
            String userSta = UserPrefs.getInstance().getUserInfo(this).getUserstate();
            // Each unfinished state leads to its own identity step: 01 is basic data, 02 the
            // settlement card, 04 the hand-held ID photo. Any other value counts as complete.
            if (userSta.equals("01")) {
                ask("基本资料未完善", "需要去完善基本资料？", "去完善", IdentityOneActiviy.class);
            } else if (userSta.equals("02")) {
                ask("结算卡资料未完善", "需要去完善结算卡资料？", "去完善", IdentityTwoActiviy.class);
            } else if (userSta.equals("04")) {
                ask("手持身份证", "需要上传手持身份证照片？", "去完善", IdentityThreeActiviy.class);
            } else {
                startActivity(new Intent(this, AddCreditActivity.class));
            }
        }
    }

    /** Asks whether to go to the screen that comes first. */
    private void ask(String title, String message, String go, final Class<?> screen) {
        // The negative button only closes the dialog; the positive one closes it and starts the
        // given screen.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setIcon(R.mipmap.dialog)
                .setPositiveButton(go, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startActivity(new Intent(MyCardListActivity.this, screen));
                    }
                })
                .setNegativeButton("取消", null)
                .setCancelable(true)
                .show();
    }
}
