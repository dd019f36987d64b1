package com.raltalia.pay.moudle.activity.quick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

        final QuickActivity quick = Robolectric.buildActivity(QuickActivity.class).setup().get();
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !quick.list.isEmpty();
            }
        });
        for (int key : new int[]{R.id.yi, R.id.er, R.id.ling}) {
            quick.findViewById(key).performClick();
        }
        quick.findViewById(R.id.btn_rece).performClick();
        RecyclerView channels = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        channels.measure(0, 0);
        channels.layout(0, 0, 1000, 1000);
        channels.getChildAt(0).performClick();
        Intent payment = next(quick);
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());

        final PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, payment).setup().get();
        assertEquals("120.00", pay.money.getText().toString());
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                pay.findViewById(R.id.choice).performClick();
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("6258071234567896", pay.cardNo.getText().toString());
        pay.findViewById(R.id.receivables).performClick();
        Intent web = next(pay);
        PayWebActivity page = Robolectric.buildActivity(PayWebActivity.class, web).setup().get();
        Map<String, Object> order = server.payments.orders.get(0);
        assertEquals("120.00", order.get("money"));
        assertEquals("6258071234567896", order.get("creditCard"));
        assertTrue(page.webview.getUrl().endsWith("/PayServer/yibao/payPage?orderNo=1"));
    }

    private static Intent next(final android.app.Activity activity) {
        final Intent[] started = new Intent[1];
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(activity).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }
}
