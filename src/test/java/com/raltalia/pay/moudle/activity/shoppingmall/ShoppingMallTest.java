/*
 * Drives the points mall screens under Robolectric against the server that TestServer.start()
 * returns. What the app shows is checked against the goods, likes and carts that server holds.
 * mall() and details() are shared openers: mall() builds the mall activity and waits until its
 * grid and featured slots are filled, and details() opens a featured slot's product page from a
 * fresh mall and waits until the product text is filled. The like and cart tests read and seed the
 * server's mall maps directly, so setUp starts the server again before each test.
 */
package com.raltalia.pay.moudle.activity.shoppingmall;

import static com.raltalia.pay.TestScreens.click;
import static com.raltalia.pay.TestScreens.confirm;
import static com.raltalia.pay.TestScreens.drag;
import static com.raltalia.pay.TestScreens.follow;
import static com.raltalia.pay.TestScreens.next;
import static com.raltalia.pay.TestScreens.row;
import static com.raltalia.pay.TestScreens.shown;
import static com.raltalia.pay.TestScreens.shows;
import static com.raltalia.pay.TestScreens.snackbar;
import static com.raltalia.pay.TestScreens.text;
import static com.raltalia.pay.TestScreens.textIs;
import static com.raltalia.pay.TestScreens.waitForSnackbar;
import static com.raltalia.pay.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.raltalia.pay.R;
import com.raltalia.pay.TestServer;
import com.raltalia.pay.moudle.activity.user.LoginActivity;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ShoppingMallTest {
    /**
     * Set in setUp before each test; the tests read and seed its mall likes and carts maps.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    /**
     * Returns the mall only after two conditions hold: the grid shows 4 rows and the shopName_2
     * slot has text. Callers can then read any slot or click without racing the load.
     */
    static ShoppingMallctivity mall() {
        final ShoppingMallctivity mall = Robolectric.buildActivity(ShoppingMallctivity.class).setup().get();
        waitFor(shows(mall, R.id.recyclerView, 4));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !text(mall, R.id.shopName_2).isEmpty();
            }
        });
        return mall;
    }

    /** The page of the featured good in this slot of the mall, with its details loaded. */
    static ShopDetailsActivity details(int slot) {
        ShoppingMallctivity mall = mall();
        // slot is a view id in the mall, such as R.id.left_shop or R.id.right_top. The click must
        // start a ShopDetailsActivity, which follow picks up.
        click(mall, slot);
        final ShopDetailsActivity details = follow(mall, ShopDetailsActivity.class);
        // txt_pm holds the product name line, so non-empty text there means the details have been
        // filled in.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !text(details, R.id.txt_pm).isEmpty();
            }
        });
        return details;
    }

    @Test
    public void theMallShowsItsFeaturedGoodsAndGridAndOpensEachList() {
        final ShoppingMallctivity mall = mall();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown(mall.findViewById(R.id.shopImg_left)) != null;
            }
        });
        // Featured slots show name and points in their own views, while grid rows use shopName and
        // jifen inside each row.
        assertEquals("保湿面霜", text(mall, R.id.shopName_left));
        assertEquals("120积分", text(mall, R.id.shopJIfen_left));
        assertEquals("电动牙刷", text(mall, R.id.shopName_1));
        assertEquals("500积分", text(mall, R.id.shopJIfen_2));
        assertEquals("充电宝", text(row(mall, R.id.recyclerView, 0), R.id.shopName));
        assertEquals("40积分", text(row(mall, R.id.recyclerView, 1), R.id.jifen));

        // Each entry holds five things: the view clicked in the mall, the list screen it must
        // open, that screen's row count, and the name and points of its first row. For example,
        // txt_more opens GroomActivity with 3 rows, led by 保湿面霜 at 120积分.
        Object[][] lists = {{R.id.txt_more, GroomActivity.class, 3, "保湿面霜", "120积分"},
                {R.id.skin_care, SkinCareActivity.class, 2, "补水面膜", "80积分"},
                {R.id.re_more, HotexchangeActivity.class, 2, "保温杯", "150积分"}};
        for (Object[] list : lists) {
            // Every pass clicks on the same mall, and follow takes the screen that click started.
            click(mall, (Integer) list[0]);
            // asSubclass turns the table's Class<?> into an Activity class for follow, and throws
            // ClassCastException if an entry names a class that is not an activity.
            Activity screen = follow(mall, ((Class<?>) list[1]).asSubclass(Activity.class));
            waitFor(shows(screen, R.id.recyclerView, (Integer) list[2]));
            assertEquals(list[3], text(row(screen, R.id.recyclerView, 0), R.id.item_groom_name));
            assertEquals(list[4], text(row(screen, R.id.recyclerView, 0), R.id.item_jifen));
        }

        // Grid row 3, the fourth of the 4 rows mall() waited for, opens the details of 台灯 through
        // its item_shop_details view.
        click(row(mall, R.id.recyclerView, 3), R.id.item_shop_details);
        ShopDetailsActivity details = follow(mall, ShopDetailsActivity.class);
        assertEquals("台灯", text(details, R.id.txt_shopName));
        assertEquals("260积分", text(details, R.id.txt_jifen));
    }

    @Test
    public void aProductShowsItsImagesAndALikeCountsOncePerUserAfterLoggingIn() {
        // The left_shop slot is the product whose likes the server keeps under key "1", as the
        // checks below read.
        ShopDetailsActivity details = details(R.id.left_shop);
        assertEquals("品名：保湿面霜", text(details, R.id.txt_pm));
        // The Banner's first child is its ViewPager, so the adapter count is the number of product
        // images: 2 here.
        ViewPager pages = (ViewPager) ((Banner) details.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals("0", text(details, R.id.txt_dianzan));

        // Liking before login shows a "账号未登录" confirmation and leads to LoginActivity, and the
        // server's like set stays empty.
        click(details, R.id.dz_layout);
        confirm("账号未登录");
        assertEquals(LoginActivity.class.getName(), next(details));
        assertTrue(server.mall.likes.get("1").isEmpty());

        // Two users each like product 1. Each pass opens a fresh details page so the page loads
        // under that pass's login.
        for (String phone : new String[]{"13800138011", "13800138012"}) {
            TestServer.loggedIn(phone, "06");
            details = details(R.id.left_shop);
            click(details, R.id.dz_layout);
            // The shown count must equal the server's set size after this like: 1 in the first
            // pass, 2 in the second.
            waitFor(textIs(details, R.id.txt_dianzan, String.valueOf(server.mall.likes.get("1").size())));
            assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
            // A second like from the same user is refused with a snackbar and does not raise the
            // count.
            click(details, R.id.dz_layout);
            assertEquals("您已经赞过了", waitForSnackbar(details));
        }
        // Each user clicked twice, yet the server holds exactly 2 likes, one per user.
        assertEquals(2, server.mall.likes.get("1").size());
        assertEquals("2", text(details, R.id.txt_dianzan));
        // A newly opened page must also show 2, so the count is not only the earlier page's local
        // state.
        assertEquals("2", text(details(R.id.left_shop), R.id.txt_dianzan));
    }


    @Test
    public void aProductAddedToTheCartShowsThereWithTheRightTotal() {
        // One user in state "06" adds product 1 from left_shop and product 2 from right_top to the
        // cart.
        Map<String, Object> user = TestServer.loggedIn("13800138013", "06");
        for (int slot : new int[]{R.id.left_shop, R.id.right_top}) {
            ShopDetailsActivity details = details(slot);
            click(details, R.id.btn_add_gouwuche);
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return "添加成功".equals(ShadowToast.getTextOfLatestToast());
                }
            });
            // Clearing the toast record stops the next pass from matching the first pass's "添加成功".
            ShadowToast.reset();
        }
        // held is the server's own map for this user. It is read again later to see the app's
        // quantity change and deletion reach the server.
        final Map<String, Integer> held = server.mall.carts.get(user.get("UserID"));
        assertEquals("{1=1, 2=1}", held.toString());

        ShopDetailsActivity details = details(R.id.left_shop);
        click(details, R.id.ry_gouwuche);
        final ShopCartActivity screen = follow(details, ShopCartActivity.class);
        waitFor(shows(screen, R.id.recyclerView, 2));
        assertEquals("保湿面霜", text(row(screen, R.id.recyclerView, 0), R.id.item_Name));
        // The total sums price times quantity over checked rows: 120 + 300 = 420, so product 2
        // costs 300 points. The balance button counts the checked rows.
        assertEquals("420积分", text(screen, R.id.txt_total));
        assertEquals("结算(2)", text(screen, R.id.btn_balance));

        // Raising row 0 to 2 gives 2×120 + 300 = 540 on screen at once, while the server's count
        // for "1" is waited for separately.
        click(row(screen, R.id.recyclerView, 0), R.id.btn_add);
        assertEquals("2", text(row(screen, R.id.recyclerView, 0), R.id.text_number));
        assertEquals("540积分", text(screen, R.id.txt_total));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return held.get("1") == 2;
            }
        });

        // Unchecking row 1 leaves 240 and one checked row. selectAll then checks all (540),
        // unchecks all (0), and checks all again, so the deletion and checkout below start with
        // every row checked.
        click(row(screen, R.id.recyclerView, 1), R.id.item_Check);
        assertEquals("240积分", text(screen, R.id.txt_total));
        assertEquals("结算(1)", text(screen, R.id.btn_balance));
        click(screen, R.id.selectAll);
        assertEquals("540积分", text(screen, R.id.txt_total));
        click(screen, R.id.selectAll);
        assertEquals("0积分", text(screen, R.id.txt_total));
        click(screen, R.id.selectAll);

        View second = row(screen, R.id.recyclerView, 1);
        // Drags across row 1 from right to left, 20 px below its top, then clicks the child whose
        // id is 0. That removes the row: the server map drops key 2 and the total falls back to
        // 2×120 = 240.
        drag(screen.findViewById(R.id.recyclerView), second.getWidth() - 5, second.getTop() + 20, 5, second.getTop() + 20);
        second.findViewById(0).performClick();
        waitFor(shows(screen, R.id.recyclerView, 1));
        assertEquals("{1=2}", held.toString());
        assertEquals("删除成功", snackbar(screen));
        assertEquals("240积分", text(screen, R.id.txt_total));

        // Checkout carries the one remaining row, so the order form shows 240积分 and quantity 2.
        click(screen, R.id.btn_balance);
        OrderFillingActivity form = follow(screen, OrderFillingActivity.class);
        assertEquals("合计：240积分", text(form, R.id.heji_jifen));
        waitFor(shows(form, R.id.recyclerView, 1));
        assertEquals("2", text(row(form, R.id.recyclerView, 0), R.id.text_number));
    }

    @Test
    public void theRowThatTakesTheSpotOfADeletedOneAtTheLimitCanStillBeRaised() {
        // Seeds the server cart directly with product 1 at 4 and product 2 at 1. The LinkedHashMap
        // keeps that insertion order.
        Map<String, Object> user = TestServer.loggedIn("13800138014", "06");
        Map<String, Integer> held = new LinkedHashMap<>();
        held.put("1", 4);
        held.put("2", 1);
        server.mall.carts.put((String) user.get("UserID"), held);
        ShopCartActivity screen = Robolectric.buildActivity(ShopCartActivity.class).setup().get();
        waitFor(shows(screen, R.id.recyclerView, 2));
        View first = row(screen, R.id.recyclerView, 0);
        // One step takes the quantity from 4 to 5. At 5 the add button turns disabled, so 5 is the
        // highest quantity a row can reach here.
        click(first, R.id.btn_add);
        assertEquals("5", text(row(screen, R.id.recyclerView, 0), R.id.text_number));
        assertFalse(row(screen, R.id.recyclerView, 0).findViewById(R.id.btn_add).isEnabled());

        first = row(screen, R.id.recyclerView, 0);
        drag(screen.findViewById(R.id.recyclerView), first.getWidth() - 5, first.getTop() + 20, 5, first.getTop() + 20);
        first.findViewById(0).performClick();
        waitFor(shows(screen, R.id.recyclerView, 1));
        // Once product 1's row is deleted, product 2's row sits at position 0. Its add button must
        // be enabled, so the disabled state of the row at the limit does not stay with position 0.
        assertEquals("电动牙刷", text(row(screen, R.id.recyclerView, 0), R.id.item_Name));
        assertTrue(row(screen, R.id.recyclerView, 0).findViewById(R.id.btn_add).isEnabled());
    }
}
