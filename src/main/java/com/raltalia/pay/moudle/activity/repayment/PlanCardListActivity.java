/*
 * Lists the signed-in user's credit cards for the repayment-plan flow and guards the add buttons
 * behind login and profile checks. onResume reloads the list each time the screen comes to the
 * front through BankRepository.queryBankInfo. An empty result or an error shows the "before"
 * panel, and a non-empty result shows the "after" panel with a RecyclerView of cards. Tapping a
 * card packs its details plus the incoming "types" extra into a Bundle for PlanAddCardActivity.
 * Both add buttons run the same check: no login leads to a login prompt, user states "01", "02"
 * and "04" to identity steps, and any other state to AddCreditActivity.
 */
package com.raltalia.pay.moudle.activity.repayment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.api.RxSubscribe;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.moudle.activity.bankcard.AddCreditActivity;
import com.raltalia.pay.moudle.activity.identity.IdentityOneActiviy;
import com.raltalia.pay.moudle.activity.identity.IdentityThreeActiviy;
import com.raltalia.pay.moudle.activity.identity.IdentityTwoActiviy;
import com.raltalia.pay.moudle.activity.user.LoginActivity;
import com.raltalia.pay.moudle.adapter.CreditCardAdapter;
import com.raltalia.pay.moudle.api.BankRepository;
import com.raltalia.pay.moudle.model.BankInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 还款计划--卡列表
 */
public class PlanCardListActivity extends BaseActivity{
    /**
     * Intent extras from the caller; only "types" is read, and it is passed on unchanged with each
     * tapped card.
     */
    Bundle extras;
    private Context mContext;
    @BindView(R.id.btn_add_plan)
    ImageButton btn_add_plan;
    @BindView(R.id.btn_add_card)
    Button btn_add_card;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Rebuilt on every non-empty load, so it always wraps the current creditCards list.
     */
    private CreditCardAdapter adapter;
    /**
     * Reset to an empty list at the start of each load and replaced only when the server returns
     * at least one card; item clicks index into it by position.
     */
    List<BankInfo> creditCards;
    /**
     * Created once in onCreate and reused by every reload from onResume.
     */
    BankRepository cardRepository;

    @BindView(R.id.btn_fanhui)
    ImageButton btn_fanhui;
    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.txt_prompt)
    TextView txt_prompt;
    /**
     * Shown only when the last load returned cards; each branch that shows it hides "before", and
     * the reverse.
     */
    @BindView(R.id.after)
    LinearLayout after;
    /**
     * Shown when the last load returned no cards or failed, together with the prompt text set in
     * initData.
     */
    @BindView(R.id.before)
    LinearLayout before;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_card_layout);
        ButterKnife.bind(this);
        mContext = PlanCardListActivity.this;

        // Must exist before onResume runs initData, which calls queryBankInfo on it straight away.
        cardRepository = new BankRepository();
        // Read here so later card clicks can copy "types" into the Bundle for the next screen.
        extras = this.getIntent().getExtras();
        btn_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Button listeners are attached once; the card list itself is loaded from onResume so it
        // also refreshes after returning from the add-card or login screens.
        setupClickListeners();
    }

    /**
     * Runs on every onResume. It sets the fixed title and empty-list prompt, resets creditCards,
     * and asks the repository for the user's cards; the result arrives in the subscriber below.
     */
    private void initData() {
        txt_prompt.setText("暂无可用信用卡");
        top_title.setText("信用卡列表");

        // Reads the stored user's ID without a login check, so a stored user record must exist
        // whenever this screen resumes.
        final String userId = UserPrefs.getInstance().getUserInfo(mContext).getUserID();
        creditCards=new ArrayList<>();
        cardRepository.queryBankInfo(userId, new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                // The emitted object is cast to a list of BankInfo, so handleList depends on
                // queryBankInfo emitting exactly that.
                handleList((List<BankInfo>) o);
            }

            // A list of size 0 switches to the empty panel and leaves creditCards as the empty
            // list. Any other size stores the list and builds a new adapter over it.
            protected void handleList(List<BankInfo> cards) {
                if (cards.size() == 0) {//银行卡列表为空
                    after.setVisibility(View.GONE);
                    before.setVisibility(View.VISIBLE);
                } else {
                    after.setVisibility(View.VISIBLE);
                    before.setVisibility(View.GONE);
                    creditCards = cards;
                    setupRecyclerView();
                }
            }

            @Override
            protected void _onError(String message) {
                // On error the message is shown and the empty panel replaces the list, while
                // creditCards stays the empty list set before the request.
                showSnackbarMessage(message);
                after.setVisibility(View.GONE);
                before.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * Sets a new adapter and a vertical LinearLayoutManager on each non-empty load. The click
     * listener reads creditCards when the tap happens, so positions always match the list the
     * adapter was built with.
     */
    private void setupRecyclerView() {
        adapter=new CreditCardAdapter(mContext,creditCards);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager mLayoutManager=new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter.setOnItemClickListener(new CreditCardAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // These keys must match what PlanAddCardActivity reads: creditId, cardImgLogo,
                // validity, cardNo, CVN2, phone and bankName.
                Bundle bundle = new Bundle();
                bundle.putString("creditId", creditCards.get(position).getCreditId());
                bundle.putString("cardImgLogo", creditCards.get(position).getCreditLogo());
                bundle.putString("validity", creditCards.get(position).getValiDate());
                bundle.putString("cardNo", creditCards.get(position).getCreditCard());
                bundle.putString("CVN2", creditCards.get(position).getSignatureLine());
                bundle.putString("phone", creditCards.get(position).getCreditResTel());
                bundle.putString("bankName", creditCards.get(position).getBankName());
                // PlanAddCardActivity treats "1" as opening RepayplanActivity and "2" as opening
                // PlanFormulateActivity; other values make its submit button do nothing.
                bundle.putString("types", extras.getString("types"));
                Intent intent = new Intent(PlanCardListActivity.this, PlanAddCardActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }
    /**
     * Both buttons get the same gate, written out twice. A logged-out user gets a login dialog,
     * and a logged-in user is sent by userstate either to the matching identity step or on to
     * AddCreditActivity.
     */
    public void setupClickListeners() {
        btn_add_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否登录
                if (!UserPrefs.getInstance().isLogin(mContext)) {
                    // The positive button dismisses the dialog and opens LoginActivity; cancel
                    // only dismisses, and the dialog can also be closed with back or an outside
                    // tap.
                    AlertDialog.Builder normalDialog =
                            new AlertDialog.Builder(PlanCardListActivity.this);
                    normalDialog.setTitle("账户未登录");
                    normalDialog.setMessage("需要登录后添加？");
                    normalDialog.setIcon(R.mipmap.dialog);
                    normalDialog.setPositiveButton("去登录",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Intent intent1 = new Intent(mContext, LoginActivity.class);
                                    startActivity(intent1);
                                }
                            });
                    normalDialog.setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    normalDialog.setCancelable(true);
                    normalDialog.create().show();
                } else {
                    // Read only after login is confirmed; equals is called on it, so the stored
                    // state must not be null.
                    final String userSta = UserPrefs.getInstance().getUserInfo(mContext).getUserstate();
                    // State "01" leads to the basic-profile step, IdentityOneActiviy.
                    if (userSta.equals("01")) {
                        AlertDialog.Builder normalDialog =
                                new AlertDialog.Builder(PlanCardListActivity.this);
                        normalDialog.setTitle("基本资料未完善");
                        normalDialog.setMessage("需要去完善基本资料？");
                        normalDialog.setIcon(R.mipmap.dialog);
                        normalDialog.setPositiveButton("去完善",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        Intent intent = new Intent(mContext, IdentityOneActiviy.class);
                                        startActivity(intent);
                                    }
                                });
                        normalDialog.setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        normalDialog.setCancelable(true);
                        normalDialog.create().show();
                    } else if (userSta.equals("02")) {
                        AlertDialog.Builder normalDialog =
                                new AlertDialog.Builder(PlanCardListActivity.this);
                        normalDialog.setTitle("结算卡资料未完善");
                        normalDialog.setMessage("需要去完善结算卡资料？");
                        normalDialog.setIcon(R.mipmap.dialog);
                        normalDialog.setPositiveButton("去完善",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        Intent intent = new Intent(mContext, IdentityTwoActiviy.class);
                                        startActivity(intent);
                                    }
                                });
                        normalDialog.setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        normalDialog.setCancelable(true);
                        normalDialog.create().show();
                    } else if (userSta.equals("04")) {
                        AlertDialog.Builder normalDialog =
                                new AlertDialog.Builder(PlanCardListActivity.this);
                        normalDialog.setTitle("手持身份证");
                        normalDialog.setMessage("需要上传手持身份证照片？");
                        normalDialog.setIcon(R.mipmap.dialog);
                        normalDialog.setPositiveButton("去完善",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        Intent intent = new Intent(mContext, IdentityThreeActiviy.class);
                                        startActivity(intent);
                                    }
                                });
                        normalDialog.setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        normalDialog.setCancelable(true);
                        normalDialog.create().show();
                    } else {
                        // Any other state, for example "03" or "05", opens AddCreditActivity
                        // directly with no dialog.
                        Intent intent = new Intent(PlanCardListActivity.this, AddCreditActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });

        // Runs the same login and userstate gate as the add-card button, and in its final branch
        // it also opens AddCreditActivity.
        btn_add_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserPrefs.getInstance().isLogin(mContext)) {
                    AlertDialog.Builder normalDialog =
                            new AlertDialog.Builder(PlanCardListActivity.this);
                    normalDialog.setTitle("账户未登录");
                    normalDialog.setMessage("需要登录后添加？");
                    normalDialog.setIcon(R.mipmap.dialog);
                    // Confirming opens LoginActivity; the list is reloaded by onResume when the
                    // user comes back.
                    normalDialog.setPositiveButton("去登录",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Intent intent1 = new Intent(mContext, LoginActivity.class);
                                    startActivity(intent1);
                                }
                            });
                    normalDialog.setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    normalDialog.setCancelable(true);
                    normalDialog.create().show();
                } else {
                    // Checked in the same order as the add-card button: "01", then "02", then
                    // "04", then every other state.
                    final String userSta = UserPrefs.getInstance().getUserInfo(mContext).getUserstate();
                    // State "01" sends the user to complete basic details in IdentityOneActiviy.
                    if (userSta.equals("01")) {
                        AlertDialog.Builder normalDialog =
                                new AlertDialog.Builder(PlanCardListActivity.this);
                        normalDialog.setTitle("基本资料未完善");
                        normalDialog.setMessage("需要去完善基本资料？");
                        normalDialog.setIcon(R.mipmap.dialog);
                        normalDialog.setPositiveButton("去完善",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        Intent intent = new Intent(mContext, IdentityOneActiviy.class);
                                        startActivity(intent);
                                    }
                                });
                        normalDialog.setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        normalDialog.setCancelable(true);
                        normalDialog.create().show();
                    } else if (userSta.equals("02")) {
                        AlertDialog.Builder normalDialog =
                                new AlertDialog.Builder(PlanCardListActivity.this);
                        normalDialog.setTitle("结算卡资料未完善");
                        normalDialog.setMessage("需要去完善结算卡资料？");
                        normalDialog.setIcon(R.mipmap.dialog);
                        normalDialog.setPositiveButton("去完善",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        Intent intent = new Intent(mContext, IdentityTwoActiviy.class);
                                        startActivity(intent);
                                    }
                                });
                        normalDialog.setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        normalDialog.setCancelable(true);
                        normalDialog.create().show();
                    } else if (userSta.equals("04")) {
                        AlertDialog.Builder normalDialog =
                                new AlertDialog.Builder(PlanCardListActivity.this);
                        normalDialog.setTitle("手持身份证");
                        normalDialog.setMessage("需要上传手持身份证照片？");
                        normalDialog.setIcon(R.mipmap.dialog);
                        normalDialog.setPositiveButton("去完善",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        Intent intent = new Intent(mContext, IdentityThreeActiviy.class);
                                        startActivity(intent);
                                    }
                                });
                        normalDialog.setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        normalDialog.setCancelable(true);
                        normalDialog.create().show();
                    } else {
                        // Every other state reaches AddCreditActivity without a dialog.
                        Intent intent = new Intent(PlanCardListActivity.this, AddCreditActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }


    /**
     * Reloading here instead of in onCreate makes cards added on other screens appear when the
     * user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //加载信用卡列表
        initData();
    }
}
