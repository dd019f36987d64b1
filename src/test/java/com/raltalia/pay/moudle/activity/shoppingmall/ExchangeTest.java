/*
 * Tests exchanging goods for points in the mall against a test server started before each test.
 * The tests cover the order form opened from a good's detail, the points charged and the order
 * stored, the exchange history with its paging, refresh and order details with courier steps, and
 * the shipping address list and form. Users are logged in with a set number of points, and
 * addresses and orders are put straight into the server's lists. The order form is kept as an
 * activity controller so that backTo can take it through stop and resume, which makes it load its
 * addresses again.
 */
package com.raltalia.pay.moudle.activity.shoppingmall;

import static com.raltalia.pay.TestScreens.click;
import static com.raltalia.pay.TestScreens.confirm;
import static com.raltalia.pay.TestScreens.drag;
import static com.raltalia.pay.TestScreens.finished;
import static com.raltalia.pay.TestScreens.follow;
import static com.raltalia.pay.TestScreens.next;
import static com.raltalia.pay.TestScreens.pick;
import static com.raltalia.pay.TestScreens.row;
import static com.raltalia.pay.TestScreens.shows;
import static com.raltalia.pay.TestScreens.snackbar;
import static com.raltalia.pay.TestScreens.text;
import static com.raltalia.pay.TestScreens.textIs;
import static com.raltalia.pay.TestScreens.type;
import static com.raltalia.pay.TestScreens.waitForSnackbar;
import static com.raltalia.pay.TestServer.waitFor;
import static com.raltalia.pay.moudle.activity.shoppingmall.ShoppingMallTest.details;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.amap.api.location.AMapLocationClient;
import com.raltalia.pay.R;
import com.raltalia.pay.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.Mall;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    /**
     * Logs in a user for the phone and sets the points balance that exchanges are charged against.
     */
    private Map<String, Object> user(String phone, int points) {
        Map<String, Object> user = TestServer.loggedIn(phone, "06");
        user.put("points", points);
        return user;
    }

    /** The order form of the good in the mall's first slot, opened with "exchange now". */
    private static ActivityController<OrderFillingActivity> orderForm() {
        // Opens the good in the left slot through the mall test's helper, then builds the form
        // from the intent that the exchange button started.
        ShopDetailsActivity details = details(R.id.left_shop);
        click(details, R.id.btn_duihuan);
        ActivityController<OrderFillingActivity> form = Robolectric.buildActivity(OrderFillingActivity.class,
                shadowOf(details).getNextStartedActivity()).setup();
        // The form is returned only once its addresses have loaded, whether or not the user has
        // one.
        waitFor(addressLoaded(form.get()));
        return form;
    }

    private static Callable<Boolean> addressLoaded(final OrderFillingActivity form) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Loaded means that either a consignee line is shown or the view asking for an
                // address is visible.
                return !text(form, R.id.take_name).isEmpty()
                        || form.findViewById(R.id.address_before).getVisibility() == View.VISIBLE;
            }
        };
    }

    /** Back on the form from the screen it opened: it loads the addresses again and shows the default one. */
    private static void backTo(ActivityController<OrderFillingActivity> form, String shown) {
        // Stopping and restarting the form is what a return from another screen does. The wait
        // ends when the consignee line reads as given.
        form.pause().stop().restart().resume();
        waitFor(textIs(form.get(), R.id.take_name, shown));
    }

    private void address(Map<String, Object> user, String name, String phone) {
        Map<String, Object> address = new java.util.LinkedHashMap<>();
        // The address number is "9" followed by the phone, so addresses for different phones get
        // different numbers. Every address added here is marked default.
        address.put("AddressNum", "9" + phone);
        address.put("Consignee", name);
        address.put("PhoneNum", phone);
        address.put("ShopAddress", "北京市东城区景山街1号");
        address.put("defaultAddress", "1");
        server.mall.addressesOf((String) user.get("UserID")).add(address);
    }

    @Test
    public void anExchangeWithEnoughPointsCreatesAnOrderThatTheHistoryListsAndLowersThePoints() {
        Map<String, Object> user = user("13800138021", 1000);
        address(user, "张三", "13800138021");
        OrderFillingActivity form = orderForm().get();
        assertEquals("收货信息：张三 13800138021", text(form, R.id.take_name));
        waitFor(shows(form, R.id.recyclerView, 1));
        // One of the good costs 120 points, and adding one more makes 240.
        assertEquals("合计：120积分", text(form, R.id.heji_jifen));
        click(row(form, R.id.recyclerView, 0), R.id.btn_add);
        assertEquals("合计：240积分", text(form, R.id.heji_jifen));

        click(form, R.id.btn_pay);
        waitFor(finished(form));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // 1000 less 240 leaves 760, and the single order holds two of good "1".
        assertEquals(760, Mall.points(user));
        assertEquals(1, server.mall.orders.size());
        String orderId = (String) server.mall.orders.get(0).get("orderID");
        assertEquals(Collections.singletonMap("1", 2), server.mall.orderLines.get(orderId));

        // The result screen opens once the form finishes, and from there the order detail shows
        // the new order waiting to ship.
        ExchangeActivity result = follow(form, ExchangeActivity.class);
        click(result, R.id.btn_order);
        OrderDeatilsActivity order = follow(result, OrderDeatilsActivity.class);
        assertEquals("订单号：" + orderId, text(order, R.id.orderNo));
        assertEquals("状态：待发货", text(order, R.id.fahuoStatus));
        assertEquals("收货信息：张三 13800138021", text(order, R.id.shouhuo));
        waitFor(shows(order, R.id.recyclerView, 1));
        assertEquals("保湿面霜", text(row(order, R.id.recyclerView, 0), R.id.item_title));

        // The history lists the new order with its title, the 240 points and its status.
        RecordActivity records = Robolectric.buildActivity(RecordActivity.class).setup().get();
        waitFor(shows(records, R.id.profit_llt_recyclerview, 1));
        View first = row(records, R.id.profit_llt_recyclerview, 0);
        assertEquals("保湿面霜", text(first, R.id.item_title));
        assertEquals("240积分", text(first, R.id.item_jifen));
        assertEquals("待发货", text(first, R.id.item_status));
    }

    @Test
    public void anExchangePastTheBalanceIsRefusedWithTheServersMessage() {
        Map<String, Object> user = user("13800138022", 100);
        OrderFillingActivity form = orderForm().get();
        // With no address, the form shows the prompt view and refuses to pay before anything is
        // sent.
        assertEquals(View.VISIBLE, form.findViewById(R.id.address_before).getVisibility());
        click(form, R.id.btn_pay);
        assertEquals("请填写收货地址", snackbar(form));

        address(user, "张三", "13800138022");
        // A new form is needed to load the address just added.
        form = orderForm().get();
        click(form, R.id.btn_pay);
        // The good's 120 points exceed the 100 held, so the server refuses with its own message
        // and the points and orders stay as they were.
        assertEquals("积分不足,兑换失败", waitForSnackbar(form));
        assertFalse(form.isFinishing());
        assertEquals(100, Mall.points(user));
        assertTrue(server.mall.orders.isEmpty());
    }

    private static Callable<Boolean> count(final Activity screen, final int list, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Counts the adapter's items, which include rows that are not on screen.
                RecyclerView.Adapter<?> adapter = ((RecyclerView) screen.findViewById(list)).getAdapter();
                return adapter.getItemCount() == count;
            }
        };
    }

    @Test
    public void theHistoryPagesAgainAfterAFailedPageAndRefreshesAndAnOrderShowsItsCourierAndOrdersAgain() {
        Map<String, Object> user = user("13800138023", 2000);
        for (int i = 0; i < 11; i++) {
            // Eleven orders, the last of them for good "2". That last one is shipped, and as the
            // newest it heads the list.
            server.mall.order(user, Collections.singletonMap(i == 10 ? "2" : "1", 1), "张三", "13800138023", "东城区");
        }
        String shipped = (String) server.mall.orders.get(10).get("orderID");
        server.mall.ship(shipped, "顺丰快递", "SF1001");

        final RecordActivity records = Robolectric.buildActivity(RecordActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.profit_llt_recyclerview);
        View refresh = records.findViewById(R.id.profit_llt_refresh);
        // The first load shows ten orders.
        waitFor(shows(records, R.id.profit_llt_recyclerview, 10));
        assertEquals("已发货", text(row(records, R.id.profit_llt_recyclerview, 0), R.id.item_status));
        // Makes the next order list request fail, so the first try at loading the next page shows
        // the network error.
        server.failNext("Order/OrderDetails");
        list.scrollToPosition(9);
        // Dragging up at the bottom asks for the next page. After three seconds, the same drag
        // loads the eleventh order.
        drag(refresh, 50, 300, 50, 50);
        assertEquals("网络链接失败", waitForSnackbar(records));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        drag(refresh, 50, 300, 50, 50);
        waitFor(count(records, R.id.profit_llt_recyclerview, 11));
        list.scrollToPosition(10);
        drag(refresh, 50, 300, 50, 50);
        // One more drag at the end shows the message that there are no more orders.
        assertEquals("我是有底线的", waitForSnackbar(records));

        server.mall.order(user, Collections.singletonMap("1", 1), "张三", "13800138023", "东城区");
        list.scrollToPosition(0);
        // Dragging down at the top refreshes the list. The new unshipped order comes first, and
        // the list holds ten again, so the refresh keeps only the first page.
        drag(refresh, 50, 50, 50, 300);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View first = row(records, R.id.profit_llt_recyclerview, 0);
                return first != null && "待发货".equals(text(first, R.id.item_status));
            }
        });
        assertEquals(10, list.getAdapter().getItemCount());

        // After the refresh, the shipped order is row 1.
        click(row(records, R.id.profit_llt_recyclerview, 1), R.id.item_shop_details);
        OrderDeatilsActivity order = follow(records, OrderDeatilsActivity.class);
        assertEquals("状态：已发货", text(order, R.id.fahuoStatus));
        // The courier line joins the carrier and the waybill with a space.
        assertEquals("快递单号：顺丰快递 SF1001", text(order, R.id.kuaidiNo));
        click(order, R.id.express_details);
        LogisticsActivity courier = follow(order, LogisticsActivity.class);
        assertEquals("运单号：SF1001", text(courier, R.id.oddNumber));
        assertEquals("国内承运人：顺丰快递", text(courier, R.id.expressName));
        waitFor(shows(courier, R.id.recyclerView, 1));
        assertEquals("顺丰快递已揽收，运单号SF1001", text(row(courier, R.id.recyclerView, 0), R.id.tvAcceptStation));

        int points = Mall.points(user);
        // Ordering again exchanges the shipped order's good once more and goes back to the mall.
        // The 11 seeded orders, the 1 added before the refresh and this one make 13, and the
        // balance drops by 300.
        click(order, R.id.zailaiyidan);
        waitFor(finished(order));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(ShoppingMallctivity.class.getName(), next(order));
        assertEquals(13, server.mall.orders.size());
        assertEquals(points - 300, Mall.points(user));
    }

    @Test
    public void aCarrierWithoutKuaiInItsNameShowsItsWaybillsSteps() {
        Map<String, Object> user = user("13800138025", 1000);
        server.mall.order(user, Collections.singletonMap("1", 1), "张三", "13800138025", "东城区");
        server.mall.ship((String) server.mall.orders.get(0).get("orderID"), "EMS", "E1001");
        LogisticsActivity courier = Robolectric.buildActivity(LogisticsActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), LogisticsActivity.class).putExtra("numbers", "EMS E1001")).setup().get();
        assertEquals("国内承运人：EMS", text(courier, R.id.expressName));
        waitFor(shows(courier, R.id.recyclerView, 1));
        assertEquals("EMS已揽收，运单号E1001", text(row(courier, R.id.recyclerView, 0), R.id.tvAcceptStation));
    }

    @Test
    public void anAddressListThatFailsToLoadSaysSoAndStillOpensTheForm() {
        user("13800138026", 1000);
        // Only the address list request fails; the add button still opens the address form.
        server.failNext("shoppingAddress/sqlShippingaddress");
        ShopAddressActivity addresses = Robolectric.buildActivity(ShopAddressActivity.class).setup().get();
        assertEquals("网络链接失败", waitForSnackbar(addresses));
        click(addresses, R.id.btn_address);
        assertEquals(CollectActivity.class.getName(), next(addresses));
    }

    @Test
    public void theAddressFormStopsLocatingWhenItCloses() throws ReflectiveOperationException {
        user("13800138027", 1000);
        ActivityController<CollectActivity> form = Robolectric.buildActivity(CollectActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), CollectActivity.class).putExtra("type", "1")).setup();
        // The location client is private, so it is read by reflection to check that it runs while
        // the form is open and stops after destroy.
        Field field = CollectActivity.class.getDeclaredField("locationClient");
        field.setAccessible(true);
        final AMapLocationClient client = (AMapLocationClient) field.get(form.get());
        assertTrue(client.isStarted());
        form.pause().stop().destroy();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !client.isStarted();
            }
        });
    }

    @Test
    public void anAddressAddedAndSetAsDefaultIsTheOneTheOrderFormTakes() {
        Map<String, Object> user = user("13800138024", 1000);
        // held is the user's address list on the server, read after each step to check what the
        // screens changed.
        List<Map<String, Object>> held = server.mall.addressesOf((String) user.get("UserID"));
        ActivityController<OrderFillingActivity> form = orderForm();
        click(form.get(), R.id.address_before);
        CollectActivity collect = follow(form.get(), CollectActivity.class);
        // Saving an empty form is refused on the name first.
        click(collect, R.id.btn_complete);
        assertEquals("收货人姓名不能为空", snackbar(collect));
        String first = fill(collect, "张三", "13800138024", R.id.collectArea, 0, "景山街1号");
        waitFor(finished(collect));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The first address is stored as it was filled in and made default, being the only one.
        assertEquals(first, held.get(0).get("ShopAddress"));
        assertEquals("1", held.get(0).get("defaultAddress"));
        backTo(form, "收货信息：张三 13800138024");

        click(form.get(), R.id.sshLayout);
        ShopAddressActivity addresses = follow(form.get(), ShopAddressActivity.class);
        waitFor(shows(addresses, R.id.recyclerView, 1));
        assertEquals("默认地址", text(row(addresses, R.id.recyclerView, 0), R.id.item_address_title));
        click(addresses, R.id.btn_address);
        collect = follow(addresses, CollectActivity.class);
        String second = fill(collect, "李四", "13900139000", R.id.collectProvince, 1, "解放路2号");
        waitFor(finished(collect));
        addresses = follow(collect, ShopAddressActivity.class);
        waitFor(shows(addresses, R.id.recyclerView, 2));
        assertEquals("设为默认", text(row(addresses, R.id.recyclerView, 1), R.id.item_address_title));
        // Setting row 1 as default asks for confirmation. Once confirmed, the server moves the
        // default flag from the first address to the second.
        click(row(addresses, R.id.recyclerView, 1), R.id.df_layout);
        confirm("设置默认地址");
        final ShopAddressActivity list = addresses;
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View row = row(list, R.id.recyclerView, 1);
                return row != null && "默认地址".equals(text(row, R.id.item_address_title));
            }
        });
        assertEquals("0", held.get(0).get("defaultAddress"));
        assertEquals("1", held.get(1).get("defaultAddress"));

        // Deleting the first address, which is no longer default, leaves only the second. Deleting
        // the default one is then refused.
        click(row(addresses, R.id.recyclerView, 0), R.id.item_del);
        confirm("删除收货地址");
        waitFor(shows(addresses, R.id.recyclerView, 1));
        assertEquals(1, held.size());
        assertEquals(second, held.get(0).get("ShopAddress"));
        click(row(addresses, R.id.recyclerView, 0), R.id.item_del);
        confirm("删除收货地址");
        assertEquals("无法删除默认地址", snackbar(addresses));

        // Back on the order form, the new default's consignee and address are shown.
        backTo(form, "收货信息：李四 13900139000");
        assertEquals(second, text(form.get(), R.id.shouhuoAddress));
    }

    /** Fills in the address form, picking the region from the given field, and saves it: the address. */
    private static String fill(CollectActivity collect, String name, String phone, int region, int province,
                               String street) {
        type(collect, R.id.collectName, name);
        type(collect, R.id.collectPhone, phone);
        click(collect, region);
        // Takes the given province index and the first city and area.
        pick(province, 0, 0);
        type(collect, R.id.collectAddress, street);
        click(collect, R.id.btn_complete);
        // Reads the region fields after saving and appends the street, giving the address text the
        // server is expected to store.
        return text(collect, R.id.collectProvince) + text(collect, R.id.collectCity) + text(collect, R.id.collectArea)
                + street;
    }
}
