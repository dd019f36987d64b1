package com.raltalia.pay.moudle.fragment;

import static com.raltalia.pay.TestScreens.click;
import static com.raltalia.pay.TestScreens.drag;
import static com.raltalia.pay.TestScreens.finished;
import static com.raltalia.pay.TestScreens.follow;
import static com.raltalia.pay.TestScreens.next;
import static com.raltalia.pay.TestScreens.row;
import static com.raltalia.pay.TestScreens.shows;
import static com.raltalia.pay.TestScreens.text;
import static com.raltalia.pay.TestScreens.textIs;
import static com.raltalia.pay.TestScreens.type;
import static com.raltalia.pay.TestScreens.waitForSnackbar;
import static com.raltalia.pay.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.raltalia.pay.MainActivity;
import com.raltalia.pay.R;
import com.raltalia.pay.TestScreens;
import com.raltalia.pay.TestServer;
import com.raltalia.pay.common.util.encrypt.PasswordEncoder;
import com.raltalia.pay.moudle.activity.paycard.MerchantActivity;
import com.raltalia.pay.moudle.activity.profit.ShareMoneyActivity;
import com.raltalia.pay.moudle.activity.profit.ShareMoneyTwoActivity;
import com.raltalia.pay.moudle.activity.quick.TakeActivity;
import com.raltalia.pay.moudle.activity.user.LoginActivity;
import com.raltalia.pay.moudle.activity.user.SetupPaypassActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WealthFragmentTest {
    private static final String PHONE = "13800138000";
    private static final String PAY_SERVER = "http://203.0.113.10:8080/PayServer/";
    private StandInServer server;
    /**
     * Set by registered(); the pay-password post and withdraw() send it as UserID.
     */
    private String userId;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    /** A user as registration and the identity steps leave them: verified, with a settlement card. */
    private Map<String, Object> registered() {
        // The password is stored through PasswordEncoder, while the login screen is later given
        // the plain secret1.
        Map<String, Object> user = server.accounts.add(PHONE, PasswordEncoder.encode("secret1"), null, null);
        user.put("Userstate", "06");
        // The card's last four digits, 0128, are what the withdrawal screen must show as
        // 尾号0128储蓄卡.
        user.put("BankCard", "6222021234567890128");
        userId = (String) user.get("UserID");
        return user;
    }

    /** The user with a pay password, logged in on the login screen. */
    private void logIn() {
        registered();
        // The pay password is set by a direct post, so these users skip the set-password screen
        // that the new-user test goes through.
        TestServer.post(PAY_SERVER + "rbac/setPayPass", "UserID", userId, "paypass", "pay");
        TestScreens.logIn(PHONE, "secret1");
    }

    /** A user who registered with this referrer, at this grade. */
    private Map<String, Object> referred(String phone, String referrer, String grade) {
        // referrer is a phone number or null and decides whose team the new user joins.
        Map<String, Object> user = server.accounts.add(phone, "secret", null, referrer);
        user.put("UserGradeCode", grade);
        return user;
    }

    /** Withdrawals as the withdrawal screen makes them: the pay password checked before each. */
    private void withdraw(int times, String money) {
        for (int i = 0; i < times; i++) {
            TestServer.post(PAY_SERVER + "rbac/VerifyPassword", "UserID", userId, "PayPass", "pay");
            TestServer.post(PAY_SERVER + "withDrawal/UserWithdrawal", "UserID", userId, "money", money);
        }
    }

    private static ActivityController<MainActivity> wealthTab() {
        // The controller is returned, not only the activity, so a test can pause and resume it to
        // make the tab reload.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.tab_wealth);
        return main;
    }

    @Test
    public void theTabShowsTheUsersAssetsAndTeamAndWithdrawsTheCash() {
        logIn();
        // 001 and 002 are direct referrals, 003 is one level down through 001, 004 is two levels
        // down and 005 has no referrer; the total of 3 asserted below counts only the first three.
        referred("13800138001", PHONE, "2");
        referred("13800138002", PHONE, "1");
        referred("13800138003", "13800138001", "4");
        referred("13800138004", "13800138003", "3");
        referred("13800138005", null, "3");
        // Cash is 120.50 + 30 - 50 = 100.50, while the total earned, 150.50, leaves the withdrawal
        // out.
        server.wealth.credit(userId, "share", "120.50");
        server.wealth.credit(userId, "promote", "30");
        withdraw(1, "50");

        ActivityController<MainActivity> tab = wealthTab();
        MainActivity main = tab.get();
        waitFor(textIs(main, R.id.txt_cash, "100.50"));
        assertEquals("150.50", text(main, R.id.zong_money));
        assertEquals("30.00", text(main, R.id.extension));
        assertEquals("120.50", text(main, R.id.profit));
        assertEquals("3", text(main, R.id.totalNumber));
        int[] direct = {R.id.members, R.id.VIP, R.id.agent, R.id.partner};
        int[] indirect = {R.id.indirectMembers, R.id.indirectVIP, R.id.indirectAgent, R.id.indirectPartner};
        // Grade "1" counts under members and "2" under VIP, so the direct row is 1, 1, 0, 0; the
        // one indirect user has grade "4" and counts under partner.
        String[] directCounts = {"1", "1", "0", "0"};
        String[] indirectCounts = {"0", "0", "0", "1"};
        for (int i = 0; i < 4; i++) {
            assertEquals(directCounts[i], text(main, direct[i]));
            assertEquals(indirectCounts[i], text(main, indirect[i]));
        }

        click(main, R.id.btn_tixian);
        // The withdrawal screen must offer the same 100.50 as the available balance.
        assertEquals("可用余额 100.50元", text(follow(main, TakeActivity.class), R.id.balance));
        // A further 40 is withdrawn without the app, and pausing then resuming the tab must fetch
        // again, bringing cash to 60.50.
        withdraw(1, "40");
        tab.pause().resume();
        waitFor(textIs(main, R.id.txt_cash, "60.50"));
    }

    @Test
    public void aNewUserSetsAPayPasswordOnTheWayToTheFirstWithdrawal() {
        registered();
        // Unlike logIn, no pay password is set here, so the first withdrawal click must lead to
        // SetupPaypassActivity.
        server.wealth.credit(userId, "share", "100");
        TestScreens.logIn(PHONE, "secret1");
        MainActivity main = wealthTab().get();
        waitFor(textIs(main, R.id.txt_cash, "100.00"));

        click(main, R.id.btn_tixian);
        SetupPaypassActivity set = follow(main, SetupPaypassActivity.class);
        type(set, R.id.payPass, "123456");
        type(set, R.id.qrpayPass, "123456");
        click(set, R.id.btn_commit);
        // The set-password screen must finish before the second click, which then reaches the
        // withdrawal screen.
        waitFor(finished(set));

        click(main, R.id.btn_tixian);
        TakeActivity take = follow(main, TakeActivity.class);
        waitFor(textIs(take, R.id.txt_bankCode, "尾号0128储蓄卡"));
        type(take, R.id.ed_money, "40");
        click(take, R.id.btn_ok);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.pay_password)).setText("123456");
        // No button is pressed after the password is typed. BigDecimal.equals also compares scale,
        // so the server balance must be exactly 60.00, which is 100 - 40.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return new BigDecimal("60.00").equals(server.payments.balances.get(userId));
            }
        });
    }

    /**
     * Opens the list behind this view of the tab, then pages through it to its end; the first
     * load-more fails on the server (its route) and is tried again.
     */
    private Activity pageThrough(MainActivity main, int opener, Class<? extends Activity> type, String route, int records) {
        click(main, opener);
        Activity list = follow(main, type);
        RecyclerView recycler = list.findViewById(R.id.profit_llt_recyclerview);
        View refresh = list.findViewById(R.id.profit_llt_refresh);
        // The first page holds 10 rows, and the next request on the given route is then set to
        // fail once.
        waitFor(shows(list, R.id.profit_llt_recyclerview, 10));
        server.failNext(route);
        // Scrolling to row 9, the last of the first page, and dragging up from y 300 to 50 asks
        // for more rows.
        recycler.scrollToPosition(9);
        drag(refresh, 50, 300, 50, 50);
        assertEquals("网络链接失败", waitForSnackbar(list));
        // Three seconds pass on the main looper before the same drag retries the failed page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        drag(refresh, 50, 300, 50, 50);
        recycler.scrollToPosition(0);
        waitFor(shows(list, R.id.profit_llt_recyclerview, records));
        // Pulling past the last record must end with the end-of-list snackbar and leave the row
        // count unchanged, so no page is added twice.
        recycler.scrollToPosition(records - 1);
        drag(refresh, 50, 300, 50, 50);
        assertEquals("我是有底线的", waitForSnackbar(list));
        recycler.scrollToPosition(0);
        waitFor(shows(list, R.id.profit_llt_recyclerview, records));
        return list;
    }

    @Test
    public void theProfitAndWithdrawalListsShowTheServersRecordsPageByPageAndAFailedPageLoadsAgain() {
        logIn();
        // Credits of 1.00 to 12.00 sum to 78.00, and eleven withdrawals of 2 take 22, leaving
        // 56.00; both lists are longer than the 10-row first page.
        for (int i = 1; i <= 12; i++) {
            server.wealth.credit(userId, "share", i + ".00");
        }
        withdraw(11, "2");

        MainActivity main = wealthTab().get();
        Activity profits = pageThrough(main, R.id.btn_fenrun, ShareMoneyActivity.class, "funRun/funRunDetail", 12);
        View newest = row(profits, R.id.profit_llt_recyclerview, 0);
        // The newest profit row is the last credit, 12.00, shown with the balance after all
        // credits, 78.00.
        assertEquals("+12.00", text(newest, R.id.item_withdrawals));
        assertEquals("余额：78.00", text(newest, R.id.item_balance));

        Activity withdrawals = pageThrough(main, R.id.txt_cash, ShareMoneyTwoActivity.class, "funRun/funRunWithdrawal", 11);
        newest = row(withdrawals, R.id.profit_llt_recyclerview, 0);
        // The newest withdrawal row shows 2.00 taken and the 56.00 left after all eleven
        // withdrawals.
        assertEquals("-2.00", text(newest, R.id.item_withdrawals));
        assertEquals("余额：56.00", text(newest, R.id.item_balance));
    }

    @Test
    public void theMerchantListShowsTheUsersTheUserReferredWithTheirPayments() {
        logIn();
        // 003 was referred by 001, not by the user, so only two rows are expected.
        referred("13800138001", PHONE, "1").put("FullName", "张三");
        referred("13800138002", PHONE, "1");
        referred("13800138003", "13800138001", "1");
        // 001 has an entry in the POS merchants map and must show 已激活; 002 has none and must show
        // 未激活.
        server.pos.merchants.put("13800138001", new HashMap<String, String>());
        // Two payments on 001's account give a count of 2 and a total of 12.34 + 8 = 20.34.
        for (String amount : new String[]{"12.34", "8"}) {
            Map<String, String> payment = new HashMap<>();
            payment.put("account", "13800138001");
            payment.put("amount", amount);
            server.pos.payments.add(payment);
        }

        MainActivity main = wealthTab().get();
        click(main, R.id.merchant_layout);
        MerchantActivity merchants = follow(main, MerchantActivity.class);
        waitFor(shows(merchants, R.id.recyclerView, 2));
        View first = row(merchants, R.id.recyclerView, 0);
        assertEquals("张三", text(first, R.id.user_name));
        assertEquals("已激活", text(first, R.id.user_state));
        assertEquals("2", text(first, R.id.pay_count));
        assertEquals("20.34", text(first, R.id.pay_money));
        View second = row(merchants, R.id.recyclerView, 1);
        // With no FullName set, the row shows the phone number instead.
        assertEquals("13800138002", text(second, R.id.user_name));
        assertEquals("未激活", text(second, R.id.user_state));
        assertEquals("0", text(second, R.id.pay_count));
    }

    @Test
    public void aGuestIsSentToLogin() {
        MainActivity main = wealthTab().get();
        // A guest sees 0.00 cash, and no account data is seeded in this test.
        assertEquals("0.00", text(main, R.id.txt_cash));
        click(main, R.id.btn_tixian);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("账号未登录", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The looper is idled after the click, so the login screen has been started before next
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), next(main));
    }
}
