/*
 * Tests repayment plans for one credit card, which is seeded before each test for a logged-in user
 * with a real name. The tests cover smart plans made on the plan form or posted straight to the
 * server through smartPlan, the bill screen that executes a plan, the plan list and its detail,
 * fixed plans, and the messages shown for bad dates or amounts. All dates are counted from today:
 * the statement date is five days back and the repayment date ten days ahead. Helpers build
 * intents from key and value pairs, pick dates in the date picker and open the add-plan screen
 * from the card list. Each test reads the server's plan list back to check what was stored.
 */
package com.raltalia.pay.moudle.activity.repayment;

import static com.raltalia.pay.TestScreens.click;
import static com.raltalia.pay.TestScreens.finished;
import static com.raltalia.pay.TestScreens.follow;
import static com.raltalia.pay.TestScreens.next;
import static com.raltalia.pay.TestScreens.opened;
import static com.raltalia.pay.TestScreens.pick;
import static com.raltalia.pay.TestScreens.row;
import static com.raltalia.pay.TestScreens.shows;
import static com.raltalia.pay.TestScreens.snackbar;
import static com.raltalia.pay.TestScreens.text;
import static com.raltalia.pay.TestScreens.textIs;
import static com.raltalia.pay.TestScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.raltalia.pay.R;
import com.raltalia.pay.TestServer;
import com.raltalia.pay.common.view.webview.X5WebView;
import com.raltalia.pay.moudle.activity.quick.PayWebBindActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RepaymentPlanTest {
    /**
     * TODAY is read once, when the class loads. BILL and REPAY are ISO dates (yyyy-MM-dd), the
     * form that chooseDate parses; their last two characters give the day of the month.
     */
    private static final LocalDate TODAY = LocalDate.now();
    private static final String BILL = TODAY.minusDays(5).toString();
    private static final String REPAY = TODAY.plusDays(10).toString();
    private StandInServer server;
    private String userId;

    @Before
    public void setUp() {
        server = TestServer.start();
        // The card added below belongs to this user, and the real name set here is the text that
        // addPlan waits for.
        Map<String, Object> user = TestServer.loggedIn("13800138000", "06");
        user.put("FullName", "张三");
        userId = (String) user.get("UserID");
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("creditId", "7");
        card.put("UserID", userId);
        card.put("creditCard", "6258071234567896");
        card.put("valiDate", "0228");
        card.put("signatureLine", "123");
        card.put("creditResTel", "13800138001");
        card.put("creditBankName", "中国工商银行");
        card.put("bankName", "中国工商银行");
        server.cards.credits.add(card);
    }

    /** A smart plan of the card, made as the plan screen asks for it: repayments tomorrow and the day after. */
    private String smartPlan(String amount, String count) {
        // Sends the fields the smart plan form sends, with the two repayment days given as the day
        // of the month of tomorrow and of the day after. The plan just added is the last one in
        // the server's list, so its rpID is returned.
        TestServer.post("http://203.0.113.10:8080/PayServer/rePay/smartRepayPlan", "userID", userId, "creditId", "7",
                "AccDate", BILL, "RePayDate", REPAY, "RePaySum", amount,
                "repayDateList", TODAY.plusDays(1).getDayOfMonth() + "," + TODAY.plusDays(2).getDayOfMonth(),
                "rePayNum", count, "PreSum", "", "planMode", "2", "isPay", "0", "payMethod", "支付宝");
        List<Map<String, Object>> plans = server.plans.plans;
        return (String) plans.get(plans.size() - 1).get("rpID");
    }

    private static Intent intent(Class<? extends Activity> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras come as key and value pairs; an odd count makes the last key read past the end of
        // the array, which throws.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    /** Picks the year, month and day in the date picker that the view opens. */
    private static void chooseDate(Activity screen, int view, String date) {
        LocalDate day = LocalDate.parse(date);
        click(screen, view);
        // The picker's year column is indexed from 2016 and its month and day columns from zero,
        // so 2024-03-15 is picked as 8, 2 and 14.
        pick(day.getYear() - 2016, day.getMonthValue() - 1, day.getDayOfMonth() - 1);
    }

    /** The card's add-plan screen, opened from the card list of the plan kind, with the real name loaded. */
    private PlanAddCardActivity addPlan(String types) {
        final PlanCardListActivity cards = Robolectric.buildActivity(PlanCardListActivity.class,
                intent(PlanCardListActivity.class, "types", types)).setup().get();
        // The card list loads from the server. Its one row is the seeded card, and clicking that
        // row opens the add-plan screen for the card.
        TestServer.waitFor(shows(cards, R.id.recyclerView, 1));
        row(cards, R.id.recyclerView, 0).performClick();
        PlanAddCardActivity add = follow(cards, PlanAddCardActivity.class);
        // Waiting for the real name makes sure the screen's user data has loaded before any date
        // is picked.
        TestServer.waitFor(textIs(add, R.id.realName, "张三"));
        return add;
    }

    private static BigDecimal money(String text) {
        // Keeps only digits and dots, so "还款金额：￥333.33" becomes 333.33.
        return new BigDecimal(text.replaceAll("[^0-9.]", ""));
    }

    @Test
    public void aSmartPlanMadeForACardListsRepaymentsAddingUpToTheAmount() {
        RepayMentActivity home = Robolectric.buildActivity(RepayMentActivity.class).setup().get();
        click(home, R.id.intelligent);
        SelectPlanCardActivity history = follow(home, SelectPlanCardActivity.class);
        click(history, R.id.btn_add_plan);
        // The smart history asks the add-plan screen for plan kind "2"; the fixed history in
        // another test asks for "1".
        assertEquals("2", shadowOf(history).peekNextStartedActivity().getStringExtra("types"));
        PlanAddCardActivity add = addPlan("2");
        assertEquals("6258071234567896", text(add, R.id.cardNo));
        chooseDate(add, R.id.bill, BILL);
        chooseDate(add, R.id.repay, REPAY);
        click(add, R.id.shengq);

        final PlanFormulateActivity form = follow(add, PlanFormulateActivity.class);
        assertEquals("6258 0712 3456 7896", text(form, R.id.bank_card_no));
        type(form, R.id.money, "1000");
        click(form, R.id.btn_reduce);
        click(form, R.id.btn_reduce);
        // Two presses of the reduce button leave three repayments.
        assertEquals("3", text(form, R.id.txt_number));
        click(form, R.id.repayment_time);
        Dialog days = ShadowDialog.getLatestDialog();
        ListView list = (ListView) days.findViewById(R.id.plan_days);
        // The day list has eleven entries, and positions 1 and 3 are picked. The bill then shows
        // its first repayment tomorrow and its third three days out, so position n is today plus n
        // days.
        assertEquals(11, list.getCount());
        list.performItemClick(null, 1, 1);
        list.performItemClick(null, 3, 3);
        days.findViewById(R.id.btn_commit).performClick();
        assertEquals("已选择", text(form, R.id.repayment_time));
        click(form, R.id.btn_formulate);
        TestServer.waitFor(finished(form));

        PlanbillActivtiy bill = follow(form, PlanbillActivtiy.class);
        // Three repayments show as six rows, each repayment row followed by one more row, so the
        // repayment rows are at 0, 2 and 4.
        TestServer.waitFor(shows(bill, R.id.recyclerView, 6));
        assertEquals("共3笔", text(bill, R.id.pens));
        assertEquals("还款总金额：1000.00元", text(bill, R.id.allMoney));
        BigDecimal sum = BigDecimal.ZERO;
        // The amounts in rows 0, 2 and 4 have to add up exactly to the plan's total, however the
        // total is split.
        for (int header = 0; header < 6; header += 2) {
            sum = sum.add(money(text(row(bill, R.id.recyclerView, header), R.id.item_repayment)));
        }
        assertEquals(new BigDecimal("1000.00"), sum);
        assertEquals(TODAY.plusDays(1) + " 09:00", text(row(bill, R.id.recyclerView, 0), R.id.item_date));
        assertEquals(TODAY.plusDays(3) + " 09:00", text(row(bill, R.id.recyclerView, 4), R.id.item_date));
        // A plan made on the form is stored under the card and is not yet paid: isPay is "0".
        Map<String, Object> plan = server.plans.plans.get(0);
        assertEquals("7", plan.get("creditId"));
        assertEquals("0", plan.get("isPay"));
    }

    @Test
    public void executingAPlanBindsTheCardOnItsPageOnceAndMovesThePlanToTheHistory() {
        // 600 over two repayments gives four rows on the bill.
        String rpid = smartPlan("600", "2");
        PlanbillActivtiy bill = Robolectric.buildActivity(PlanbillActivtiy.class,
                intent(PlanbillActivtiy.class, "rpID", rpid)).setup().get();
        TestServer.waitFor(shows(bill, R.id.recyclerView, 4));
        click(bill, R.id.btn_commit);
        // The card is not bound yet, so committing opens the bind page instead of executing the
        // plan.
        TestServer.waitFor(opened(bill));
        PayWebBindActivity page = follow(bill, PayWebBindActivity.class);
        // The bind page's HTML is loaded straight into the web view and names the card by its last
        // four digits. The plan stays unpaid until the page's form is posted.
        String html = shadowOf((WebView) ((X5WebView) page.findViewById(R.id.webview)).getView()).getLastLoadData().data;
        assertTrue(html, html.contains("尾号7896"));
        assertEquals("0", server.plans.plans.get(0).get("isPay"));

        // Reads the form action out of the HTML and posts it with the plan id and the card's
        // phone, as the page would; the reply says the plan has started.
        Matcher action = Pattern.compile("action=\"([^\"]+)\"").matcher(html);
        assertTrue(action.find());
        assertTrue(TestServer.post(action.group(1), "rpid", rpid, "phone", "13800138001").contains("已开始执行"));

        // the card is bound now: the next plan of it is executed at once
        bill = Robolectric.buildActivity(PlanbillActivtiy.class,
                intent(PlanbillActivtiy.class, "rpID", smartPlan("300", "1"))).setup().get();
        // The second plan is 300 in one repayment, so it has two rows. With the card now bound,
        // committing shows the completion dialog instead of the bind page.
        TestServer.waitFor(shows(bill, R.id.recyclerView, 2));
        click(bill, R.id.btn_commit);
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog().findViewById(R.id.btn_complete) != null;
            }
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_complete).performClick();
        assertTrue(bill.isFinishing());
        // Completing closes the bill and goes back to the repayment home screen.
        assertEquals(RepayMentActivity.class.getName(), next(bill));

        // Clearing the log here limits the check below to what is logged while the history loads
        // and shows.
        ShadowLog.clear();
        SelectPlanCardActivity history = Robolectric.buildActivity(SelectPlanCardActivity.class).setup().get();
        TestServer.waitFor(shows(history, R.id.recyclerView, 4));
        // Row 0 shows the card by its last four digits, and each executed plan follows in its own
        // row, in the order the plans were made.
        assertEquals("7896", text(row(history, R.id.recyclerView, 0), R.id.item_bank_no));
        assertEquals("￥600.00", text(row(history, R.id.recyclerView, 1), R.id.item_repayment));
        assertEquals("￥300.00", text(row(history, R.id.recyclerView, 2), R.id.item_repayment));
        // the card's number and holder stay out of the log
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
            // No checked log line may contain the full card number or the holder's name.
            assertFalse(log.msg, log.msg.contains("6258071234567896") || log.msg.contains("张三"));
        }
    }

    @Test
    public void thePlanListOpensAPlansDetailWithItsRepaymentsAndConsumptions() {
        smartPlan("1000", "3");
        RepayMentActivity home = Robolectric.buildActivity(RepayMentActivity.class).setup().get();
        TestServer.waitFor(shows(home, R.id.recyclerView, 1));
        View plan = row(home, R.id.recyclerView, 0);
        assertEquals("尾号7896", text(plan, R.id.item_bank_code));
        assertEquals("日期还款", text(plan, R.id.item_pattern));
        // The consumption total is the 1000 repaid plus the 6.00 fee that the detail screen shows.
        assertEquals("1006.00", text(plan, R.id.item_consumption_money));
        click(plan, R.id.item_plan_details);

        ReimbursementActivity detail = follow(home, ReimbursementActivity.class);
        TestServer.waitFor(shows(detail, R.id.recyclerView, 6));
        assertEquals("共3笔", text(detail, R.id.pens));
        assertEquals("手续费：6.00元", text(detail, R.id.routine));
        // 1000 over three repayments is 333.33, 333.33 and 333.34, with the leftover cent going to
        // the last one. Its consumption row adds a third of the fee: 333.34 + 2.00 = 335.34.
        assertEquals("还款金额：￥333.33", text(row(detail, R.id.recyclerView, 0), R.id.item_repayment));
        assertEquals("还款金额：￥333.34", text(row(detail, R.id.recyclerView, 4), R.id.item_repayment));
        assertEquals("消费金额：￥335.34", text(row(detail, R.id.recyclerView, 5), R.id.item_consume));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aFixedPlanRepaysAtMostThePrincipalSeveralTimesADayAndIsKeptInTheFixedHistory() {
        SelectfixedCardActivity history = Robolectric.buildActivity(SelectfixedCardActivity.class).setup().get();
        click(history, R.id.btn_add_plan);
        assertEquals("1", shadowOf(history).peekNextStartedActivity().getStringExtra("types"));
        PlanAddCardActivity add = addPlan("1");
        chooseDate(add, R.id.bill, BILL);
        chooseDate(add, R.id.repay, REPAY);
        click(add, R.id.shengq);

        RepayplanActivity form = follow(add, RepayplanActivity.class);
        type(form, R.id.money, "1000");
        type(form, R.id.repayment_money, "300");
        click(form, R.id.btn_reduce);
        // Making a fixed plan executes it, so the completion dialog comes up and the stored plan
        // is marked paid (isPay "1").
        click(form, R.id.btn_formulate);
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.findViewById(R.id.btn_complete) != null;
            }
        });
        Map<String, Object> plan = server.plans.plans.get(0);
        assertEquals("1", plan.get("isPay"));
        StringBuilder outs = new StringBuilder();
        // Each entry in "outs" is one repayment. Joining their times and single amounts compares
        // all of them at once.
        for (Map<String, Object> out : (List<Map<String, Object>>) plan.get("outs")) {
            outs.append(out.get("rplantime")).append(' ').append(out.get("singleamt")).append(';');
        }
        // 1000 is repaid at most 300 at a time, at 09:00 and 09:30 each day from today: 300, 300,
        // 300, then the remaining 100.
        assertEquals(TODAY + " 09:00 300.00;" + TODAY + " 09:30 300.00;" + TODAY.plusDays(1) + " 09:00 300.00;"
                + TODAY.plusDays(1) + " 09:30 100.00;", outs.toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_complete).performClick();
        assertEquals(RepayMentActivity.class.getName(), next(form));

        history = Robolectric.buildActivity(SelectfixedCardActivity.class).setup().get();
        // Row 1 of the fixed history is the new plan, with its four repayments and its 1000.00
        // total.
        TestServer.waitFor(shows(history, R.id.recyclerView, 3));
        assertEquals("4", text(row(history, R.id.recyclerView, 1), R.id.item_count));
        assertEquals("￥1000.00", text(row(history, R.id.recyclerView, 1), R.id.item_repayment));
    }

    @Test
    public void aMissingOrWrongDateOrAmountShowsTheScreensMessage() {
        // Each case is a statement date, a repayment date and the expected message. A null picks
        // nothing, so a date picked earlier stays, and the first two cases run before any
        // repayment date is picked. The later cases are: a statement dated tomorrow, a repayment
        // date before the statement, a repayment date of today, and a statement twenty days back
        // that is not the latest.
        Object[][] cases = {
                {null, null, "请选择账单日"},
                {BILL, null, "请选择还款日"},
                {TODAY.plusDays(1), TODAY.plusDays(5), "账单未出，无法制定计划"},
                {BILL, TODAY.minusDays(6), "还款日必须大于账单日"},
                {BILL, TODAY, "还款日已到或还款日已过"},
                {TODAY.minusDays(20), TODAY.plusDays(6), "请选择最近的账单日"},
        };
        PlanAddCardActivity add = Robolectric.buildActivity(PlanAddCardActivity.class, intent(PlanAddCardActivity.class,
                "creditId", "7", "cardNo", "6258071234567896", "types", "2")).setup().get();
        for (Object[] when : cases) {
            if (when[0] != null) {
                chooseDate(add, R.id.bill, when[0].toString());
            }
            if (when[1] != null) {
                chooseDate(add, R.id.repay, when[1].toString());
            }
            click(add, R.id.shengq);
            assertEquals(when[2], snackbar(add));
            // Advances the main looper five seconds between cases, so delayed work from the last
            // message has run before the next click.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }

        RepayplanActivity fixed = Robolectric.buildActivity(RepayplanActivity.class, intent(RepayplanActivity.class,
                "cardNo", "6258071234567896", "bill", BILL, "repay", REPAY, "creditId", "7")).setup().get();
        click(fixed, R.id.btn_formulate);
        // With no total typed, the fixed form refuses on the total first; once a total is typed,
        // it refuses on the principal.
        assertEquals("还款总金额不能为空", snackbar(fixed));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        type(fixed, R.id.money, "1000");
        click(fixed, R.id.btn_formulate);
        assertEquals("计划本金不能为空", snackbar(fixed));

        PlanFormulateActivity smart = Robolectric.buildActivity(PlanFormulateActivity.class, intent(PlanFormulateActivity.class,
                "cardNo", "6258071234567896", "bill", BILL, "repay", REPAY, "creditId", "7")).setup().get();
        click(smart, R.id.repayment_time);
        // Confirming the day dialog with nothing picked leaves the field marked unselected.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_commit).performClick();
        assertEquals("未选择", text(smart, R.id.repayment_time));
        click(smart, R.id.repayment_time);
        Dialog days = ShadowDialog.getLatestDialog();
        ((ListView) days.findViewById(R.id.plan_days)).performItemClick(null, 2, 2);
        days.findViewById(R.id.btn_commit).performClick();
        click(smart, R.id.btn_formulate);
        // With a day picked but no amount, the smart form refuses. None of the refused forms in
        // this test reaches the server, so no plan is stored.
        assertEquals("请输入还款金额", snackbar(smart));
        assertTrue(server.plans.plans.isEmpty());
    }

    @Test
    public void aCardsHistoryMakesItsNextPlanWithTheStatementMonthChosenInTheStatementDialog() {
        smartPlan("600", "2");
        // Marking the plan paid puts it in the card's history. Row 0 of the history opens the next
        // plan for that card, with the card number masked.
        server.plans.plans.get(0).put("isPay", "1");
        SelectPlanCardActivity history = Robolectric.buildActivity(SelectPlanCardActivity.class).setup().get();
        TestServer.waitFor(shows(history, R.id.recyclerView, 3));
        click(row(history, R.id.recyclerView, 0), R.id.rl_plan);

        PlanFormulateActivity form = follow(history, PlanFormulateActivity.class);
        assertEquals("**** **** **** 7896", text(form, R.id.bank_card_no));
        click(form, R.id.statement_date);
        Dialog months = ShadowDialog.getLatestDialog();
        RecyclerView list = (RecyclerView) months.findViewById(R.id.recyclerView);
        // The dialog's list is not attached to a window, so it is measured and laid out by hand.
        // Without that, no view holders exist and findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // half a year from the statement month
        int far = (LocalDate.parse(BILL).getMonthValue() + 5) % 12;
        // Position n shows month n + 1. For a statement in month m, (m + 5) % 12 is the position
        // six months later: a March statement gives position 8, shown as "9月" with the statement's
        // day.
        assertEquals((far + 1) + "月" + BILL.substring(8) + "日",
                text(list.findViewHolderForAdapterPosition(far).itemView, R.id.item_date));
        list.findViewHolderForAdapterPosition(far).itemView.performClick();
        // Idling the main looper lets the click close the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!months.isShowing());
        click(form, R.id.repayment_time);
        // With the statement moved to that month, choosing repayment days is refused because the
        // interval is too long.
        assertEquals("账单日和还款日间隔太长", snackbar(form));
    }
}
