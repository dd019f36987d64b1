/*
 * Shows the logged-in user's assets and team counts on the Wealth tab and routes its buttons to
 * the related screens. ButterKnife binds the views in createView, and initView creates the
 * repository and attaches one shared click listener. The figures are loaded by loadFigures, which
 * onResume and onHiddenChanged call while the tab is visible. onClick stops guests with a login
 * dialog before any navigation. The withdrawal button also requires a pay password and passes the
 * displayed cash amount to TakeActivity.
 */
package com.raltalia.pay.moudle.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltalia.pay.R;
import com.raltalia.pay.common.api.RxSubscribe;
import com.raltalia.pay.common.fragment.BaseFragment;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.common.util.dialog.DialogUtils;
import com.raltalia.pay.common.view.badge.MaterialBadgeTextView;
import com.raltalia.pay.moudle.activity.notice.NoticeActivity;
import com.raltalia.pay.moudle.activity.paycard.MerchantActivity;
import com.raltalia.pay.moudle.activity.profit.ShareMoneyActivity;
import com.raltalia.pay.moudle.activity.profit.ShareMoneyTwoActivity;
import com.raltalia.pay.moudle.activity.quick.TakeActivity;
import com.raltalia.pay.moudle.activity.user.LoginActivity;
import com.raltalia.pay.moudle.activity.user.SetupPaypassActivity;
import com.raltalia.pay.moudle.api3.MerchantRepository;
import com.raltalia.pay.moudle.model.Withdrawals;

/**
 * The Wealth tab: total assets, extension and profit-share income, the cash that can be
 * withdrawn and the team by level, with the profit-share and withdrawal records, the withdrawal,
 * the merchants and the messages behind it. A guest is asked to log in first.
 */
public class WealthFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Filled as a number with two decimals; the other money fields get the server's text as it is.
     */
    @BindView(R.id.zong_money)
    TextView zong_money;
    @BindView(R.id.extension)
    TextView extension;
    @BindView(R.id.profit)
    TextView profit;
    /**
     * Clicking it opens the withdrawal records, and its current text is the amount handed to
     * TakeActivity.
     */
    @BindView(R.id.txt_cash)
    TextView txt_cash;
    @BindView(R.id.totalNumber)
    TextView totalNumber;
    @BindView(R.id.VIP)
    TextView VIP;
    @BindView(R.id.indirectVIP)
    TextView indirectVIP;
    @BindView(R.id.agent)
    TextView agent;
    @BindView(R.id.indirectAgent)
    TextView indirectAgent;
    @BindView(R.id.members)
    TextView members;
    @BindView(R.id.indirectMembers)
    TextView indirectMembers;
    @BindView(R.id.partner)
    TextView partner;
    @BindView(R.id.indirectPartner)
    TextView indirectPartner;
    @BindView(R.id.btn_fenrun)
    Button btn_fenrun;
    @BindView(R.id.btn_tixian)
    Button btn_tixian;
    @BindView(R.id.merchant_layout)
    LinearLayout merchant_layout;
    @BindView(R.id.xiaoxi)
    RelativeLayout xiaoxi;
    @BindView(R.id.just_new_feature)
    MaterialBadgeTextView just_new_feature;

    /**
     * Created in initView; loadFigures depends on it.
     */
    private MerchantRepository merchantRepository;

    @Override
    public View createView(LayoutInflater inflater) {
        // Inflated without a parent, so the layout's root size attributes are not applied against
        // a container.
        mRootView = inflater.inflate(R.layout.fragment_wealth, null);
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void initView() {
        // A single listener handles all five clickable views, and onClick tells them apart by view
        // id.
        merchantRepository = new MerchantRepository();
        btn_fenrun.setOnClickListener(this);
        btn_tixian.setOnClickListener(this);
        txt_cash.setOnClickListener(this);
        merchant_layout.setOnClickListener(this);
        xiaoxi.setOnClickListener(this);
    }

    /**
     * The figures are loaded in onResume, which also runs when the tab is first shown, and when
     * the hidden tab is shown again; a hidden tab loads nothing when the activity resumes.
     */
    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tabs switched by hiding and showing also get onResume while hidden. This check lets only
        // the visible tab make the request.
        if (!isHidden()) {
            loadFigures();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the tab again reloads the figures, so a balance changed elsewhere, such as by a
        // withdrawal, appears here.
        if (!hidden) {
            loadFigures();
        }
    }

    /**
     * Loads the logged-in user's assets and team, anew each time the tab shows (after a
     * withdrawal the cash is shown anew); a guest's figures stay empty.
     */
    private void loadFigures() {
        // Guests get no request, so the views keep the text from the layout.
        if (!UserPrefs.getInstance().isLogin(mContext)) {
            return;
        }
        // The user ID is read again on every load, so a login since the last load is picked up.
        String userID = UserPrefs.getInstance().getUserInfo(mContext).getUserID();
        merchantRepository.loadWithdrawals(userID, new RxSubscribe<Withdrawals>() {
            @Override
            protected void _onNext(Withdrawals wealth) {
                // Formatted with the default locale, so 1234.5 becomes "1234.50".
                zong_money.setText(String.format("%.2f", wealth.getTotalAssets()));
                extension.setText(wealth.getPromote());
                profit.setText(wealth.getCompany());
                txt_cash.setText(wealth.getTrading());
                // The counts are turned into strings first, because setText with an int would
                // treat it as a string resource id.
                totalNumber.setText(String.valueOf(wealth.getTotalNumber()));
                members.setText(String.valueOf(wealth.getMembers()));
                indirectMembers.setText(String.valueOf(wealth.getIndirectMembers()));
                VIP.setText(String.valueOf(wealth.getVip()));
                indirectVIP.setText(String.valueOf(wealth.getIndirectVIP()));
                agent.setText(String.valueOf(wealth.getAgent()));
                indirectAgent.setText(String.valueOf(wealth.getIndirectAgent()));
                partner.setText(String.valueOf(wealth.getPartner()));
                indirectPartner.setText(String.valueOf(wealth.getIndirectPartner()));
            }

            @Override
            protected void _onError(String message) {
                // On an error, the values already shown are left as they are.
                showSnackbarInActivity(message);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Every button on this tab needs a login. The dialog's button opens LoginActivity, and the
        // tapped action is not resumed afterwards.
        if (!UserPrefs.getInstance().isLogin(mContext)) {
            DialogUtils.showDialog(mContext, "账号未登录", "您需要登录账号,才能操作", "登录", new DialogUtils.DialogClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            });
            return;
        }
        switch (view.getId()) {
            case R.id.btn_fenrun:
                startActivity(new Intent(mContext, ShareMoneyActivity.class));
                break;
            case R.id.txt_cash:
                startActivity(new Intent(mContext, ShareMoneyTwoActivity.class));
                break;
            case R.id.btn_tixian:
                // Without a pay password, the user is sent to set one up instead of to the
                // withdrawal.
                if (!UserPrefs.getInstance().hasPayPass(mContext)) {
                    startActivity(new Intent(mContext, SetupPaypassActivity.class));
                    break;
                }
                Intent intent = new Intent(mContext, TakeActivity.class);
                // Passes the cash text as displayed, so before the first load it is the layout's
                // own text.
                intent.putExtra("money", txt_cash.getText().toString());
                startActivity(intent);
                break;
            case R.id.merchant_layout:
                startActivity(new Intent(mContext, MerchantActivity.class));
                break;
            case R.id.xiaoxi:
                startActivity(new Intent(mContext, NoticeActivity.class));
                break;
        }
    }
}
