/*
 * Tests the daily check-in screen. One check-in per day adds 10 points and marks today on the
 * calendar, and moving to the previous month shows that month's check-ins. marked() reads the
 * calendar of the screen field, which each test sets before calling it.
 */
package com.raltalia.pay.moudle.activity.user;

import static com.raltalia.pay.TestScreens.click;
import static com.raltalia.pay.TestScreens.text;
import static com.raltalia.pay.TestScreens.textIs;
import static com.raltalia.pay.TestScreens.waitForSnackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltalia.pay.R;
import com.raltalia.pay.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.Collections;
import java.util.TreeSet;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SignTest {
    private StandInServer server;
    private String userId;
    /**
     * Set by each test before marked() reads its calendar.
     */
    private SignActivity screen;

    @Before
    public void setUp() {
        server = TestServer.start();
        userId = (String) TestServer.loggedIn("13800138000", "06").get("UserID");
    }

    /** Whether the calendar shows this day of its month as checked in. */
    private boolean marked(int day) {
        // Child 0 of the calendar is skipped, and each later child is searched as a row of day
        // cells, top to bottom. The first cell whose text equals the day number decides through
        // isSelected(). A day that is not found fails the test instead of returning false.
        ViewGroup calendar = (ViewGroup) screen.findViewById(R.id.calendar);
        for (int r = 1; r < calendar.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) calendar.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                TextView cell = (TextView) row.getChildAt(c);
                if (cell.getText().toString().equals(String.valueOf(day))) {
                    return cell.isSelected();
                }
            }
        }
        throw new AssertionError("no day " + day);
    }

    @Test
    public void aCheckInAddsItsPointsOnceADay() {
        screen = Robolectric.buildActivity(SignActivity.class).setup().get();
        // A new user starts with no check-in today and 0 points.
        TestServer.waitFor(textIs(screen, R.id.prompt, "今日未签到，点击签到"));
        TestServer.waitFor(textIs(screen, R.id.txt_jifen, "0积分"));

        click(screen, R.id.btn_Sign_before);
        // One check-in adds 10 points and counts one day.
        TestServer.waitFor(textIs(screen, R.id.txt_jifen, "10积分"));
        TestServer.waitFor(textIs(screen, R.id.sign_date, "1天"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_Sign_after).getVisibility());
        assertEquals("今日已签到", text(screen, R.id.prompt));
        assertTrue(marked(LocalDate.now().getDayOfMonth()));

        // a second check-in the same day is refused and adds nothing
        click(screen, R.id.btn_Sign_before);
        assertEquals("今日已签到", waitForSnackbar(screen));
        // The server total stays at 10 after the refused second check-in.
        assertEquals(10, server.points.pointsOf(userId));
    }

    @Test
    public void lastMonthShowsThatMonthsCheckIns() {
        // Day 3 of the previous month is the only check-in seeded, so the current month counts 0
        // days.
        LocalDate day = LocalDate.now().minusMonths(1).withDayOfMonth(3);
        server.points.checkIns.put(userId, new TreeSet<>(Collections.singleton(day)));
        screen = Robolectric.buildActivity(SignActivity.class).setup().get();
        TestServer.waitFor(textIs(screen, R.id.sign_date, "0天"));

        // lastMonth takes a View, and the test calls it directly with null in place of a clicked
        // view.
        screen.lastMonth(null);
        TestServer.waitFor(textIs(screen, R.id.sign_date, "1天"));
        // The title is the year, 年, the month as two digits, then 月: a month value of 3 gives 03.
        assertEquals(day.getYear() + "年" + String.format("%02d", day.getMonthValue()) + "月",
                text(screen, R.id.title));
        assertTrue(marked(3));
    }
}
