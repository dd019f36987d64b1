/*
 * Part of the stand-in backend server (see StandInServer): the credit-card repayment plans of
 * each user and card. A plan is computed from what the app sends: its repayments add up to the
 * amount, each followed by a consumption of the repayment and its fee. A plan is executed once
 * its card is bound for repayments (through the binding page the execution answers with) or when
 * it is made already paid; executed plans are the history.
 */
package standin;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds repayment plans in make(). Fixed mode splits RePaySum into ceil(RePaySum/PreSum)
 * repayments, everyDayRePayNum a day, with the last taking the rest: 1000 by 300 at two a day
 * gives 300 and 300 today, then 300 and 100 tomorrow. Smart mode cuts RePaySum into rePayNum
 * parts, rounded down to cents, spread over the chosen days, and again the last part takes the
 * rest. Repayments on the same day start at 9:00 and are 30 minutes apart, and each is followed 15
 * minutes later by a consumption of the repayment plus its 0.6% fee. execute() marks a plan paid
 * only when its user and card are in bound. Otherwise bind(), given the card's phone, adds them to
 * bound and marks the plan paid.
 */
public class Plans {
    /** The fee of a repayment, of its amount. */
    static final BigDecimal FEE = new BigDecimal("0.006");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    /** Plans under the JSON keys of the app's PlanResponse; "outs" holds the repayments. */
    public final List<Map<String, Object>> plans = new ArrayList<>();
    /** Cards bound for repayments, as "UserID/creditId". */
    public final Set<String> bound = new HashSet<>();
    private final StandInServer server;

    Plans(StandInServer server) {
        this.server = server;
        server.route("rePay/smartRepayPlan", this::make);
        server.route("rePay/queryRepayPlanList.do", this::list);
        server.route("rePay/queryAlreadyRepayPlanListByPlanMode", this::history);
        server.route("rePay/queryPlanOutListForBeforExe", this::outs);
        server.route("rePay/updateRepayPlanForExe", this::execute);
        server.route("rePay/bindCardForExe", this::bind);
    }

    /** The user's bound card with this id. */
    private Map<String, Object> card(String userId, String creditId) {
        for (Map<String, Object> card : server.cards.of(userId)) {
            if (creditId.equals(card.get("creditId"))) {
                return card;
            }
        }
        throw new IllegalArgumentException("信用卡未绑定");
    }

    private Map<String, Object> plan(String rpid) {
        for (Map<String, Object> plan : plans) {
            if (plan.get("rpID").equals(rpid)) {
                return plan;
            }
        }
        return null;
    }

    private static int count(String text) {
        int count = Integer.parseInt(text);
        if (count < 1) {
            throw new IllegalArgumentException("笔数不正确");
        }
        return count;
    }

    /**
     * A plan of the card. Smart (planMode 2): rePayNum repayments spread over the days of the
     * month in repayDateList that fall between today and the repayment day. Fixed (planMode 1):
     * repayments of at most PreSum, everyDayRePayNum a day from today on.
     */
    private Reply make(Request r) {
        String userId = server.accounts.id(r.need("userID"));
        Map<String, Object> card = card(userId, r.need("creditId"));
        LocalDate today = LocalDate.now();
        LocalDate repay = LocalDate.parse(r.need("RePayDate"));
        LocalDate.parse(r.need("AccDate"));
        if (!repay.isAfter(today)) {
            throw new IllegalArgumentException("还款日已过，无法生成计划");
        }
        BigDecimal total = r.money("RePaySum");
        List<LocalDate> slots = new ArrayList<>();
        List<BigDecimal> amounts = new ArrayList<>();
        if ("1".equals(r.need("planMode"))) {
            BigDecimal principal = r.money("PreSum");
            int perDay = count(r.need("everyDayRePayNum"));
            int n = total.divide(principal, 0, RoundingMode.CEILING).intValue();
            for (int i = 0; i < n; i++) {
                slots.add(today.plusDays(i / perDay));
                amounts.add(i < n - 1 ? principal : total.subtract(principal.multiply(new BigDecimal(n - 1))));
            }
        } else {
            List<String> chosen = Arrays.asList(r.need("repayDateList").split(","));
            List<LocalDate> days = new ArrayList<>();
            for (LocalDate day = today; !day.isAfter(repay); day = day.plusDays(1)) {
                if (chosen.contains(String.valueOf(day.getDayOfMonth()))) {
                    days.add(day);
                }
            }
            if (days.isEmpty()) {
                throw new IllegalArgumentException("所选日期不在还款日之前");
            }
            int n = count(r.need("rePayNum"));
            BigDecimal each = total.divide(new BigDecimal(n), 2, RoundingMode.DOWN);
            if (each.signum() == 0) {
                throw new IllegalArgumentException("每笔金额不能低于0.01元");
            }
            for (int i = 0; i < n; i++) {
                slots.add(days.get(i * days.size() / n));
                amounts.add(i < n - 1 ? each : total.subtract(each.multiply(new BigDecimal(n - 1))));
            }
        }
        if (slots.get(slots.size() - 1).isAfter(repay)) {
            throw new IllegalArgumentException("计划本金过低，还款日前无法还完");
        }
        Map<String, Object> plan = new LinkedHashMap<>();
        plan.put("rpID", String.valueOf(plans.size() + 1));
        plan.put("userID", userId);
        plan.put("creditId", card.get("creditId"));
        plan.put("repayDateList", r.need("repayDateList"));
        plan.put("isPay", "1".equals(r.get("isPay")) ? "1" : "0");
        plan.put("payMethod", r.get("payMethod"));
        plan.put("planMode", r.need("planMode"));
        plan.put("accDate", r.need("AccDate"));
        plan.put("rePayDate", r.need("RePayDate"));
        plan.put("planAddT", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        plan.put("rePaySum", total.toPlainString());
        plan.put("preSum", r.get("PreSum"));
        plan.put("rePayNum", String.valueOf(slots.size()));
        plan.put("rePayTotal", total.toPlainString());
        BigDecimal fees = BigDecimal.ZERO;
        List<Map<String, Object>> outs = new ArrayList<>();
        int ofDay = 0;
        for (int i = 0; i < slots.size(); i++) {
            ofDay = i > 0 && slots.get(i).equals(slots.get(i - 1)) ? ofDay + 1 : 0;
            LocalDateTime at = slots.get(i).atTime(9, 0).plusMinutes(30L * ofDay);
            BigDecimal fee = amounts.get(i).multiply(FEE).setScale(2, RoundingMode.HALF_UP);
            fees = fees.add(fee);
            Map<String, Object> consume = new LinkedHashMap<>();
            consume.put("rplantime", at.plusMinutes(15).format(TIME));
            consume.put("singleamt", amounts.get(i).add(fee).toPlainString());
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("outid", plan.get("rpID") + "-" + (i + 1));
            out.put("rpid", plan.get("rpID"));
            out.put("rplantime", at.format(TIME));
            out.put("singleamt", amounts.get(i).toPlainString());
            out.put("subConsume", new ArrayList<>(Arrays.asList(consume)));
            outs.add(out);
        }
        plan.put("planStartT", outs.get(0).get("rplantime"));
        plan.put("poundage", fees.toPlainString());
        plan.put("outs", outs);
        plans.add(plan);
        return Reply.ok("计划已生成", plan);
    }

    private static boolean executed(Map<String, Object> plan) {
        return "1".equals(plan.get("isPay"));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> outsOf(Map<String, Object> plan) {
        return (List<Map<String, Object>>) plan.get("outs");
    }

    /** The user's plans, as the plan list shows them. */
    private Reply list(Request r) {
        Map<String, Object> user = server.accounts.user(r.need("userID"));
        String now = LocalDateTime.now().format(TIME);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> plan : plans) {
            if (!plan.get("userID").equals(user.get("UserID"))) {
                continue;
            }
            Map<String, Object> card = card((String) plan.get("userID"), (String) plan.get("creditId"));
            BigDecimal repaid = BigDecimal.ZERO.setScale(2);
            for (Map<String, Object> out : outsOf(plan)) {
                if (executed(plan) && ((String) out.get("rplantime")).compareTo(now) <= 0) {
                    repaid = repaid.add(new BigDecimal((String) out.get("singleamt")));
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("rpid", plan.get("rpID"));
            row.put("BankLogo", card.get("creditLogo"));
            row.put("FullName", user.get("FullName"));
            row.put("alreadyRepaySum", repaid.toPlainString());
            row.put("RePayNum", plan.get("rePayNum"));
            row.put("CreditBankName", card.get("creditBankName"));
            row.put("CreditCard", card.get("creditCard"));
            row.put("RePaySum", plan.get("rePaySum"));
            row.put("poundage", plan.get("poundage"));
            row.put("allPaySum", allPaySum(plan).toPlainString());
            row.put("PlanAddT", plan.get("planAddT"));
            row.put("planmode", plan.get("planMode"));
            row.put("repaysum", plan.get("rePaySum"));
            rows.add(row);
        }
        return Reply.ok(rows);
    }

    /** What the card is charged: the repayments and their fees. */
    private static BigDecimal allPaySum(Map<String, Object> plan) {
        return new BigDecimal((String) plan.get("rePaySum")).add(new BigDecimal((String) plan.get("poundage")));
    }

    /** The user's executed plans of one mode, by card. */
    @SuppressWarnings("unchecked")
    private Reply history(Request r) {
        Map<String, Object> user = server.accounts.user(r.need("UserID"));
        Map<Object, Map<String, Object>> byCard = new LinkedHashMap<>();
        for (Map<String, Object> plan : plans) {
            if (!plan.get("userID").equals(user.get("UserID")) || !executed(plan)
                    || !plan.get("planMode").equals(r.need("planMode"))) {
                continue;
            }
            Map<String, Object> card = card((String) plan.get("userID"), (String) plan.get("creditId"));
            Map<String, Object> group = byCard.get(card.get("creditId"));
            if (group == null) {
                group = new LinkedHashMap<>();
                group.put("BankLogo", card.get("creditLogo"));
                group.put("planOuts", new ArrayList<Map<String, Object>>());
                group.put("creditid", card.get("creditId"));
                group.put("creditbankname", card.get("creditBankName"));
                group.put("fullname", user.get("FullName"));
                group.put("creditcard", card.get("creditCard"));
                byCard.put(card.get("creditId"), group);
            }
            group.put("accdate", plan.get("accDate"));
            group.put("repaydate", plan.get("rePayDate"));
            Map<String, Object> done = new LinkedHashMap<>();
            done.put("repaynum", plan.get("rePayNum"));
            done.put("poundage", plan.get("poundage"));
            done.put("planAddT", plan.get("planAddT"));
            done.put("allpaySum", allPaySum(plan).setScale(0, RoundingMode.HALF_UP).intValue());
            done.put("repaySum", plan.get("rePaySum"));
            ((List<Map<String, Object>>) group.get("planOuts")).add(done);
        }
        return byCard.isEmpty() ? Reply.envelope(2, "暂无已执行的计划", null) : Reply.ok(new ArrayList<>(byCard.values()));
    }

    /** A plan's repayments, each with the plan's count, total, fee and time. */
    private Reply outs(Request r) {
        Map<String, Object> plan = plan(r.need("rpid"));
        if (plan == null) {
            return Reply.envelope(2, "没有该计划", new ArrayList<>());
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> out : outsOf(plan)) {
            Map<String, Object> row = new LinkedHashMap<>(out);
            row.put("repaynum", plan.get("rePayNum"));
            row.put("poundage", plan.get("poundage"));
            row.put("repaytotal", plan.get("rePayTotal"));
            row.put("PlanAddT", plan.get("planAddT"));
            rows.add(row);
        }
        return Reply.ok(rows);
    }

    /** Executes the plan when its card is bound for repayments, else answers with the binding page. */
    private Reply execute(Request r) {
        Map<String, Object> plan = plan(r.need("rpid"));
        if (plan == null || executed(plan) || !"1".equals(r.need("ispay"))) {
            return Reply.fail(plan == null ? "没有该计划" : "该计划不能执行");
        }
        Map<String, Object> card = card((String) plan.get("userID"), (String) plan.get("creditId"));
        if (bound.contains(plan.get("userID") + "/" + card.get("creditId"))) {
            plan.put("isPay", "1");
            return Reply.ok("计划已执行", null);
        }
        String cardNo = (String) card.get("creditCard");
        return Reply.ok("请先绑定信用卡", "<html><head><meta charset=\"utf-8\"><title>绑定信用卡</title></head><body>"
                + "<h3>开通还款：" + card.get("creditBankName") + " 尾号" + cardNo.substring(cardNo.length() - 4) + "</h3>"
                + "<p>还款总金额：" + plan.get("rePaySum") + "元，共" + plan.get("rePayNum") + "笔</p>"
                + "<form method=\"post\" action=\"http://127.0.0.1:" + server.port() + "/PayService/rePay/bindCardForExe\">"
                + "<input type=\"hidden\" name=\"rpid\" value=\"" + plan.get("rpID") + "\">"
                + "<p>预留手机号：<input name=\"phone\"></p><input type=\"submit\" value=\"确认绑卡并执行\"></form></body></html>");
    }

    /** The binding page's form: binds the card when the phone is the card's, and executes the plan. */
    private Reply bind(Request r) {
        Map<String, Object> plan = plan(r.need("rpid"));
        String result;
        if (plan == null) {
            result = "没有该计划";
        } else {
            Map<String, Object> card = card((String) plan.get("userID"), (String) plan.get("creditId"));
            if (!r.need("phone").equals(card.get("creditResTel"))) {
                result = "预留手机号不正确";
            } else {
                bound.add(plan.get("userID") + "/" + card.get("creditId"));
                plan.put("isPay", "1");
                result = "绑卡成功，还款计划已开始执行";
            }
        }
        return Reply.bytes("text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"></head><body><h3>" + result
                + "</h3></body></html>").getBytes(StandardCharsets.UTF_8));
    }
}
