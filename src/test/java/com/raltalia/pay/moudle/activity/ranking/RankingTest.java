package com.raltalia.pay.moudle.activity.ranking;

import static com.raltalia.pay.TestScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.raltalia.pay.R;
import com.raltalia.pay.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.StandInServer;
import standin.Wealth;

@RunWith(RobolectricTestRunner.class)
public class RankingTest {
    private StandInServer server;

    /** A user with income credited today and a year ago, a profit share or a referral reward. */
    private String earner(String phone, String name, String kind, int today, int lastYear) {
        Map<String, Object> user = server.accounts.add(phone, "pw", null, null);
        user.put("FullName", name);
        String id = (String) user.get("UserID");
        // A zero amount adds no credit, so a user can have income in only one period.
        if (today > 0) {
            server.wealth.credit(id, kind, String.valueOf(today));
        }
        if (lastYear > 0) {
            // The second credit's record gets its time moved back one year, as epoch milliseconds
            // in the system zone.
            server.wealth.credit(id, kind, String.valueOf(lastYear))
                    .put("time", LocalDateTime.now().minusYears(1).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        }
        return id;
    }

    /** The names of the list shown in the visible tab, in their order. */
    private static String shown(final RankingListActivity screen) {
        // Runs pending main-thread work first. The poll then looks for the visible fragment's list
        // with at least one row, since the lists load asynchronously.
        shadowOf(Looper.getMainLooper()).idle();
        final RecyclerView[] visible = new RecyclerView[1];
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                    if (fragment.isVisible()) {
                        visible[0] = (RecyclerView) fragment.getView().findViewById(R.id.recyclerView);
                    }
                }
                return visible[0] != null && visible[0].getChildCount() > 0;
            }
        });
        View top = visible[0].getChildAt(0);
        // The top row holds three names, and only the first name is shown with its amount; each
        // later row adds its rank number and name.
        StringBuilder names = new StringBuilder(text(top, R.id.txt_chen_name) + " " + text(top, R.id.txt_chen_money) + ","
                + text(top, R.id.txt_lan_name) + "," + text(top, R.id.txt_hong_name));
        for (int i = 1; i < visible[0].getChildCount(); i++) {
            names.append(",").append(text(visible[0].getChildAt(i), R.id.txt_xuhao)).append(text(visible[0].getChildAt(i), R.id.txt_nickName));
        }
        return names.toString();
    }

    @Test
    public void eachTabListsTheServersOrderForItsPeriod() {
        server = TestServer.start();
        TestServer.loggedIn("13800138000", "06");
        earner("13900000001", "张三", "share", 100, 0);
        earner("13900000002", "李四", "share", 0, 500);
        earner("13900000003", "王五", Wealth.PROMOTE, 50, 0);
        earner("13900000004", "赵六", "share", 80, 30);
        earner("13900000005", "钱七", Wealth.PROMOTE, 10, 0);

        RankingListActivity screen = Robolectric.buildActivity(RankingListActivity.class).setup().get();
        // Today's income: 张三 100, 赵六 80, 王五 50, 钱七 10. 李四 has nothing today and is absent.
        assertEquals("张三 100.00,赵六,王五,4钱七", shown(screen));

        ViewGroup tabs = (ViewGroup) screen.findViewById(R.id.tl_5);
        tabs.getChildAt(2).performClick();
        // This tab adds the year-old credits: 李四 500, then 赵六 80 + 30 = 110, which moves ahead of
        // 张三's 100.
        assertEquals("李四 500.00,赵六,张三,4王五,5钱七", shown(screen));
    }
}
