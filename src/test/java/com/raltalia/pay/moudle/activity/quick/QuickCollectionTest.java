/*
 * Robolectric tests of quick collection. An amount is typed on the screen's keypad and a channel
 * is picked from a dialog. With a bound credit card, the flow continues through the payment screen
 * to an order and the pay web page. An amount over the channel's limit is refused with the
 * server's message, and no order is made. `collect` drives the keypad and the channel pick for
 * both tests.
 */
package com.raltalia.pay.moudle.activity.quick;

import static com.raltalia.pay.TestScreens.click;
import static com.raltalia.pay.TestScreens.follow;
import static com.raltalia.pay.TestScreens.next;
import static com.raltalia.pay.TestScreens.opened;
import static com.raltalia.pay.TestScreens.pick;
import static com.raltalia.pay.TestScreens.text;
import static com.raltalia.pay.TestScreens.waitForSnackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.raltalia.pay.R;
import com.raltalia.pay.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class QuickCollectionTest {

    /** Types the amount on the keys of the collection screen and picks the channel at this position. */
    private static QuickActivity collect(int channel, int... keys) {
        final QuickActivity quick = Robolectric.buildActivity(QuickActivity.class).setup().get();
        // The rates load asynchronously, and the keys are pressed only after at least one has
        // arrived.
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !quick.rates.isEmpty();
            }
        });
        for (int key : keys) {
            click(quick, key);
        }
        click(quick, R.id.btn_rece);
        RecyclerView channels = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // Measuring and laying out the list in a 1000 by 1000 box makes the `RecyclerView` create
        // its rows, so `getChildAt(channel)` has a view to click.
        channels.measure(0, 0);
        channels.layout(0, 0, 1000, 1000);
        channels.getChildAt(channel).performClick();
        return quick;
    }

    @Test
    public void aCollectionOnABoundCardOpensThePayPageForItsAmount() {
        StandInServer server = TestServer.start();
        String userId = (String) TestServer.loggedIn("13800138000", "06").get("UserID");
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("UserID", userId);
        card.put("creditCard", "6258071234567896");
        card.put("creditBankName", "中国工商银行");
        card.put("creditResTel", "13800138001");
        server.cards.credits.add(card);

        // Keys 1, 2 and 0 type "120", which the payment screen shows as "120.00".
        QuickActivity quick = collect(0, R.id.yi, R.id.er, R.id.ling);
        TestServer.waitFor(opened(quick));

        final PaymentActivity pay = follow(quick, PaymentActivity.class);
        assertEquals("120.00", text(pay, R.id.money));
        // Clicks the card choice again on each poll until an alert dialog is showing, so a click
        // that opens nothing is retried.
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                click(pay, R.id.choice);
                AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
                return picker != null && picker.isShowing();
            }
        });
        // Picks the first bound card, the only one on the server.
        pick(0);
        assertEquals("6258071234567896", text(pay, R.id.cardNo));
        click(pay, R.id.receivables);
        TestServer.waitFor(opened(pay));

        PayWebActivity page = follow(pay, PayWebActivity.class);
        Map<String, Object> order = server.payments.orders.get(0);
        assertEquals("120.00", order.get("money"));
        assertEquals("6258071234567896", order.get("creditCard"));
        // The page URL carries the order number; on a fresh server that number is 1.
        assertTrue(page.webview.getUrl().endsWith("/PayServer/yibao/payPage?orderNo=1"));
    }

    @Test
    public void anAmountOverTheChannelsLimitIsRefusedWithTheServersMessage() {
        StandInServer server = TestServer.start();
        TestServer.loggedIn("13800138000", "06");
        // Keys 6, 0, 0, 0 type 6000 on the third channel, and the server refuses that amount.
        QuickActivity quick = collect(2, R.id.liu, R.id.ling, R.id.ling, R.id.ling);
        assertEquals("超出单笔限额", waitForSnackbar(quick));
        // After the refusal, no screen is started and no order exists.
        assertNull(next(quick));
        assertTrue(server.payments.orders.isEmpty());
    }
}
