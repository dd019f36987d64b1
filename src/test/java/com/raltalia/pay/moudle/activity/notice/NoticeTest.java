package com.raltalia.pay.moudle.activity.notice;

import static com.raltalia.pay.TestScreens.follow;
import static com.raltalia.pay.TestScreens.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.raltalia.pay.R;
import com.raltalia.pay.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    @Test
    public void theServersNoticesAreListedNewestFirstAndOpen() {
        StandInServer server = TestServer.start();
        TestServer.loggedIn("13800138000", "06");
        server.service.addNotice("系统维护", "今晚系统维护。");
        server.service.addNotice("费率调整", "下月起费率调整。");

        final NoticeActivity screen = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        // The list loads asynchronously, so the test polls until both rows are bound.
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() == 2;
            }
        });
        // "费率调整" was added second, and it is shown at the top.
        assertEquals("费率调整", text(list.getChildAt(0), R.id.contentTitle));
        assertEquals("系统维护", text(list.getChildAt(1), R.id.contentTitle));

        // Row 1 is the older notice, "系统维护".
        list.getChildAt(1).findViewById(R.id.item_layout).performClick();
        NoticeDetailsActivity details = follow(screen, NoticeDetailsActivity.class);
        assertEquals("系统维护", text(details, R.id.noticedetail_ay_tv_title));
        // The content is prefixed with two ideographic spaces (U+3000).
        assertEquals("\u3000\u3000今晚系统维护。", text(details, R.id.noticedetail_ay_tv_content));
    }
}
