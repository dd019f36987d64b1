/*
 * Part of the stand-in backend server (see StandInServer): the collection channels and their
 * rates, collection orders with the pay page that shows one, the users' balances, the pay
 * password check and withdrawals (each with the balance left after it).
 */
package standin;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Answers the collection, pay-page and withdrawal routes from in-memory maps and lists. The
 * constructor seeds three channels, two of which need a bound card. order() rounds the amount to
 * cents and refuses it below 20 or above the channel's bigNum. It charges the channel's rate as a
 * fee, so 1000 at 0.55% gives 5.50. The order number is the list size plus one, and payPage()
 * turns it back into an index. A pay-password check puts the user into verified, and a withdrawal
 * removes them before checking the balance, so each check allows one withdrawal attempt.
 */
public class Payments {
    /** Channels by routeNo, under the JSON keys of the app's TUserGrade; "card": paid with a bound card. */
    public final Map<String, Map<String, Object>> channels = new LinkedHashMap<>();
    public final List<Map<String, Object>> orders = new ArrayList<>();
    /** Balances in yuan by UserID; a user without one has nothing. */
    public final Map<String, BigDecimal> balances = new HashMap<>();
    public final List<Map<String, Object>> withdrawals = new ArrayList<>();
    /** Users whose pay password was just checked: each may then withdraw once. */
    private final Set<String> verified = new HashSet<>();
    private final StandInServer server;

    Payments(StandInServer server) {
        this.server = server;
        channel("1", "银联快捷（无积分）", "0.55%", "20000", true);
        channel("2", "银联快捷（有积分）", "0.60%", "50000", true);
        channel("3", "H5收银台", "0.65%", "5000", false);
        server.route("userGrade/quickUserGrade", r -> {
            server.accounts.user(r.need("userid"));
            return Reply.ok(new ArrayList<>(channels.values()));
        });
        server.route("yibao/queryCalcUsergradeNew", r -> {
            Map<String, Object> channel = channel(r.need("routeNo"));
            return (Boolean) channel.get("card") ? Reply.ok("请选择信用卡", null)
                    : order(r.need("UserID"), channel, r.need("money"), null);
        });
        server.route("yibao/queryCalcUsergrade", r -> {
            Map<String, Object> card = server.cards.find(r.need("userID"), r.need("creditId"));
            return card == null ? Reply.fail("信用卡未绑定")
                    : order(r.need("userID"), channel(r.need("routeNo")), r.need("money"), card);
        });
        server.route("yibao/payPage", this::payPage);
        server.route("rbac/VerifyPassword", this::verifyPassword);
        server.route("withDrawal/UserWithdrawal", this::withdraw);
    }

    private void channel(String routeNo, String name, String rate, String largest, boolean card) {
        Map<String, Object> channel = new LinkedHashMap<>();
        channel.put("routeNo", routeNo);
        channel.put("routeSource", name);
        channel.put("routeRate", rate);
        channel.put("bigNum", largest);
        channel.put("card", card);
        channels.put(routeNo, channel);
    }

    private Map<String, Object> channel(String routeNo) {
        Map<String, Object> channel = channels.get(routeNo);
        if (channel == null) {
            throw new IllegalArgumentException("通道不存在");
        }
        return channel;
    }

    private static BigDecimal amount(String money) {
        try {
            return new BigDecimal(money).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("金额格式不正确");
        }
    }

    /** A collection order of the user's on the channel, answered with the address of its pay page. */
    private Reply order(String userId, Map<String, Object> channel, String money, Map<String, Object> card) {
        server.accounts.user(userId);
        BigDecimal amount = amount(money);
        if (amount.compareTo(new BigDecimal(20)) < 0) {
            return Reply.fail("单笔金额不能低于20元");
        }
        if (amount.compareTo(new BigDecimal((String) channel.get("bigNum"))) > 0) {
            return Reply.fail("超出单笔限额");
        }
        BigDecimal rate = new BigDecimal(((String) channel.get("routeRate")).replace("%", "")).movePointLeft(2);
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderNo", String.valueOf(orders.size() + 1));
        order.put("UserID", userId);
        order.put("routeNo", channel.get("routeNo"));
        order.put("money", amount.toPlainString());
        order.put("fee", amount.multiply(rate).setScale(2, RoundingMode.HALF_UP).toPlainString());
        order.put("creditCard", card == null ? null : card.get("creditCard"));
        order.put("state", "待支付");
        orders.add(order);
        return Reply.ok("http://127.0.0.1:" + server.port() + "/PayServer/yibao/payPage?orderNo=" + order.get("orderNo"));
    }

    private Reply payPage(Request r) {
        int index = Integer.parseInt(r.need("orderNo")) - 1;
        if (index < 0 || index >= orders.size()) {
            return Reply.status(404, "没有该订单");
        }
        Map<String, Object> order = orders.get(index);
        String card = (String) order.get("creditCard");
        String html = "<html><head><meta charset=\"utf-8\"><title>收银台</title></head><body>"
                + "<h3>订单 " + order.get("orderNo") + "</h3>"
                + "<p>通道：" + channels.get(order.get("routeNo")).get("routeSource") + "</p>"
                + "<p>金额：" + order.get("money") + "元</p>"
                + "<p>手续费：" + order.get("fee") + "元</p>"
                + (card == null ? "" : "<p>信用卡：尾号" + card.substring(card.length() - 4) + "</p>")
                + "<p>状态：" + order.get("state") + "</p></body></html>";
        return Reply.bytes("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private Reply verifyPassword(Request r) {
        Map<String, Object> user = server.accounts.user(r.need("UserID"));
        if (!server.accounts.payPasswordIs(user, r.need("PayPass"))) {
            return Reply.fail("支付密码错误");
        }
        verified.add((String) user.get("UserID"));
        return Reply.ok("支付密码正确", null);
    }

    private Reply withdraw(Request r) {
        String userId = server.accounts.id(r.need("UserID"));
        if (!verified.remove(userId)) {
            return Reply.fail("请先验证支付密码");
        }
        BigDecimal amount = r.money("money");
        BigDecimal balance = balances.getOrDefault(userId, BigDecimal.ZERO);
        if (amount.compareTo(balance) > 0) {
            return Reply.fail("可提现余额不足");
        }
        balances.put(userId, balance.subtract(amount));
        Map<String, Object> withdrawal = new LinkedHashMap<>();
        withdrawal.put("UserID", userId);
        withdrawal.put("money", amount.toPlainString());
        withdrawal.put("time", System.currentTimeMillis());
        withdrawal.put("balance", balance.subtract(amount).toPlainString());
        withdrawals.add(withdrawal);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", 1);
        result.put("msg", "提现申请已提交");
        return Reply.ok(result);
    }
}
