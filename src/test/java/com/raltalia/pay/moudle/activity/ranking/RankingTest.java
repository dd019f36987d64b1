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
import java.util.Map;
import java.util.concurrent.Callable;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RankingTest {
    private StandInServer server;

    private String earner(String phone, String name, double today, double lastYear) {
        Map<String, Object> user = server.accounts.add(phone, "pw", null, null);
        user.put("FullName", name);
        String id = (String) user.get("UserID");
        if (today > 0) {
            server.service.earn(id, today, LocalDateTime.now());
        }
        if (lastYear > 0) {
            server.service.earn(id, lastYear, LocalDateTime.now().minusYears(1));
        }
        return id;
    }

    /** The names of the list shown in the visible tab, in their order. */
    private static String shown(final RankingListActivity screen) {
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
        earner("13900000001", "张三", 100, 0);
        earner("13900000002", "李四", 0, 500);
        earner("13900000003", "王五", 50, 0);
        earner("13900000004", "赵六", 80, 30);
        earner("13900000005", "钱七", 10, 0);

        RankingListActivity screen = Robolectric.buildActivity(RankingListActivity.class).setup().get();
        assertEquals("张三 100.00,赵六,王五,4钱七", shown(screen));

        ViewGroup tabs = (ViewGroup) screen.findViewById(R.id.tl_5);
        tabs.getChildAt(2).performClick();
        assertEquals("李四 500.00,赵六,张三,4王五,5钱七", shown(screen));
    }
}
