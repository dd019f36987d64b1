package com.raltalia.pay.moudle.fragment;

import static com.raltalia.pay.TestScreens.click;
import static com.raltalia.pay.TestScreens.confirm;
import static com.raltalia.pay.TestScreens.next;
import static com.raltalia.pay.TestScreens.row;
import static com.raltalia.pay.TestScreens.shows;
import static com.raltalia.pay.TestScreens.snackbar;
import static com.raltalia.pay.TestScreens.text;
import static com.raltalia.pay.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.raltalia.pay.MainActivity;
import com.raltalia.pay.R;
import com.raltalia.pay.TestServer;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.common.view.dialog.bottom.SelectPosDialog;
import com.raltalia.pay.moudle.activity.identity.IdentityThreeActiviy;
import com.raltalia.pay.moudle.activity.notice.NoticeActivity;
import com.raltalia.pay.moudle.activity.quick.PayWebActivity;
import com.raltalia.pay.moudle.activity.quick.QuickActivity;
import com.raltalia.pay.moudle.activity.ranking.RankingListActivity;
import com.raltalia.pay.moudle.activity.repayment.RepayMentActivity;
import com.raltalia.pay.moudle.activity.shoppingmall.ShoppingMallctivity;
import com.raltalia.pay.moudle.activity.user.LoginActivity;
import com.raltalia.pay.moudle.activity.user.MyQRcodeActivity;
import com.raltalia.pay.moudle.rankfragment.HomeDailyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Reassigned in each setUp; every test seeds it before the activity is built, as the tests
     * expect the screen to ask for its data once it is set up.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        // The two notices are added in this order; home() waits for the second to be on show, and
        // the ticker later turns to the first.
        server.service.addNotice("系统升级通知", "今晚零点升级");
        server.service.addNotice("新卡上线", "欢迎申请");
    }

    /** The app's main screen on its Home tab, once the notices have arrived. */
    private static MainActivity home() {
        // setup() takes the activity through create, start and resume, so the Home tab is attached
        // before the wait begins.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Matching the later notice makes the wait pass only once the notice list has
                // reached the ticker.
                return "新卡上线".equals(notice(main));
            }
        });
        return main;
    }

    private static String notice(MainActivity main) {
        // A TextSwitcher holds two TextViews and flips between them, so the text must be read from
        // the current view, not from the switcher.
        TextView shown = (TextView) ((TextSwitcher) main.findViewById(R.id.home_notice)).getCurrentView();
        return shown.getText().toString();
    }

    @Test
    public void homeShowsTheServersBannersNoticesGoodsAndRanking() {
        // Two adverts are added, with "1" and "3"; the banner count of 1 asserted below expects
        // only one of them on the Home banner.
        server.promotion.addAdvert("1", "http://img.example/ad/home.jpg", "http://203.0.113.10:8080/webapp/card.html");
        server.promotion.addAdvert("3", "http://img.example/ad/materials.jpg", "http://203.0.113.10:8080/webapp/m.html");
        String[] names = {"张三", "李四", "王五"};
        // Each earner is credited 100 - i * 10, so the three names receive 100, 90 and 80 in array
        // order.
        for (int i = 0; i < names.length; i++) {
            Map<String, Object> earner = server.accounts.add("1390000000" + i, "pw", null, null);
            earner.put("FullName", names[i]);
            server.wealth.credit((String) earner.get("UserID"), "share", String.valueOf(100 - i * 10));
        }

        final MainActivity main = home();
        final ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        final RecyclerView[] ranking = new RecyclerView[1];
        // The ranking list belongs to whichever HomeDailyFragment is visible, so it is looked up
        // again on each poll and stored in a one-element array that the anonymous Callable can
        // write to.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof HomeDailyFragment && fragment.isVisible()) {
                        ranking[0] = (RecyclerView) fragment.getView().findViewById(R.id.recyclerView);
                    }
                }
                // All of these must hold at once: the banner has its adapter, the list found by
                // R.id.recyclerView on the activity shows three rows, and the ranking has at least
                // one row laid out.
                return banner.getAdapter() != null && shows(main, R.id.recyclerView, 3).call()
                        && ranking[0] != null && ranking[0].getChildCount() > 0;
            }
        });
        assertEquals(1, banner.getAdapter().getCount());
        assertEquals("保湿面霜", text(row(main, R.id.recyclerView, 0), R.id.shopName));
        assertEquals("120积分", text(row(main, R.id.recyclerView, 0), R.id.jifen));
        // The slots hold the earners credited 90, 100 and 80, in that order: the lan slot gets the
        // second name, chen the first and hong the third.
        assertEquals("李四 张三 王五", text(ranking[0].getChildAt(0), R.id.txt_lan_name) + " "
                + text(ranking[0].getChildAt(0), R.id.txt_chen_name) + " " + text(ranking[0].getChildAt(0), R.id.txt_hong_name));

        // the ticker turns to the older notice after its still time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("系统升级通知", notice(main));

        // Clicking the banner page must start PayWebActivity with the Home advert's link as its
        // payUrl extra.
        banner.getChildAt(0).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(PayWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://203.0.113.10:8080/webapp/card.html", web.getStringExtra("payUrl"));
    }

    @Test
    public void repliesThatArriveWhileHomeIsLeftShowWhenItIsChosenAgain() {
        server.promotion.addAdvert("1", "http://img.example/ad/home.jpg", "http://203.0.113.10:8080/webapp/card.html");
        final MainActivity main;
        // Holding the server's monitor while the activity is built and the other tab is chosen
        // keeps the replies back until Home is hidden, so they are applied to a page that is off
        // screen.
        synchronized (server) { // the server answers nothing until the user has left Home
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            click(main, R.id.tab_recommend);
        }
        // Fragment 0 is taken to be Home; its views are looked up from its own root, so they are
        // Home's views and not those of the tab now shown.
        final View home = main.getSupportFragmentManager().getFragments().get(0).getView();
        final ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        final RecyclerView goods = (RecyclerView) home.findViewById(R.id.recyclerView);
        final TextSwitcher notices = (TextSwitcher) home.findViewById(R.id.home_notice);
        // This wait passes while Home is still hidden, which shows the replies were applied to its
        // views without it being on screen.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return banner.getAdapter() != null && goods.getAdapter() != null
                        && "新卡上线".equals(((TextView) notices.getCurrentView()).getText().toString());
            }
        });

        // Choosing Home again must show the views that were already filled, with the same banner
        // count and first goods row.
        click(main, R.id.tab_home);
        assertTrue(home.isShown());
        assertEquals(1, banner.getAdapter().getCount());
        assertEquals("保湿面霜", text(row(main, R.id.recyclerView, 0), R.id.shopName));
    }

    @Test
    public void theEntriesSendAGuestToLoginAnUnfinishedProfileToItsStepAndAVerifiedUserToTheScreen() {
        // A guest gets the 账号未登录 prompt from both the quick entry and the notice ticker, and each
        // case ends on LoginActivity.
        MainActivity main = home();
        click(main, R.id.quick_layout);
        confirm("账号未登录");
        assertEquals(LoginActivity.class.getName(), next(main));
        click(main, R.id.home_notice);
        confirm("账号未登录");
        assertEquals(LoginActivity.class.getName(), next(main));

        // With user state "04", the repayment entry raises the 手持身份证未完善 prompt and leads to
        // IdentityThreeActiviy instead of the repayment screen.
        TestServer.loggedIn("13800138000", "04");
        click(main, R.id.btn_repayment);
        confirm("手持身份证未完善");
        assertEquals(IdentityThreeActiviy.class.getName(), next(main));

        // Only the saved state is changed to "06", without logging in again, and with it each
        // entry below opens its own screen directly.
        UserPrefs.getInstance().saveUserState(main, "06");
        Object[][] entries = {{R.id.quick_layout, QuickActivity.class}, {R.id.btn_repayment, RepayMentActivity.class},
                {R.id.shopping_mall, ShoppingMallctivity.class}, {R.id.ft_home_llt_jifen, ShoppingMallctivity.class},
                {R.id.ranking, RankingListActivity.class}, {R.id.ft_home_llt_fenxiang, MyQRcodeActivity.class},
                {R.id.home_notice, NoticeActivity.class}};
        // Each pair is a clickable id and the activity its click must start; the points entry and
        // the shopping-mall entry both lead to ShoppingMallctivity.
        for (Object[] entry : entries) {
            click(main, (Integer) entry[0]);
            assertEquals(((Class<?>) entry[1]).getName(), next(main));
        }
        // The card-pay entry opens a SelectPosDialog instead of a screen, and the card entry only
        // shows a snackbar.
        click(main, R.id.pay_card);
        assertTrue(ShadowDialog.getLatestDialog() instanceof SelectPosDialog);
        click(main, R.id.btn_card);
        assertEquals("正在开发中....", snackbar(main));
    }
}
