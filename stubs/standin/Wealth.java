/*
 * Part of the stand-in backend server (see StandInServer): the income credited to users (profit
 * shares and extension rewards, each raising the balance that Payments keeps and withdrawals
 * lower), and what the Wealth tab shows from it: total assets, the income and withdrawal records
 * page by page, the team (the users who named the user as referrer, and theirs) and the merchants
 * the user referred with their POS payments.
 */
package standin;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Wealth {
    /** The kind of income from a referral; any other kind is a profit share. */
    public static final String PROMOTE = "promote";
    /** Income credited: UserID, kind, amount, the balance after it, time. */
    public final List<Map<String, Object>> income = new ArrayList<>();
    private final StandInServer server;

    Wealth(StandInServer server) {
        this.server = server;
        server.route("monthleague/queryTotalAssets", this::totalAssets);
        server.route("funRun/funRunDetail", r -> Reply.ok(page(r, income, "amount")));
        server.route("funRun/funRunWithdrawal", r -> Reply.ok(page(r, server.payments.withdrawals, "money")));
        server.route("monthleague/queryMerchantsDetail", this::merchants);
    }

    /** Credits income of this kind to the user's balance. */
    public Map<String, Object> credit(String userId, String kind, String amount) {
        BigDecimal money = new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP);
        BigDecimal balance = server.payments.balances.getOrDefault(userId, BigDecimal.ZERO).add(money);
        server.payments.balances.put(userId, balance);
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("UserID", userId);
        entry.put("kind", kind);
        entry.put("amount", money.toPlainString());
        entry.put("balance", balance.toPlainString());
        entry.put("time", System.currentTimeMillis());
        income.add(entry);
        return entry;
    }

    private BigDecimal sum(String userId, boolean promote) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (Map<String, Object> entry : income) {
            if (entry.get("UserID").equals(userId) && PROMOTE.equals(entry.get("kind")) == promote) {
                sum = sum.add(new BigDecimal((String) entry.get("amount")));
            }
        }
        return sum;
    }

    /** The users who named one of these as referrer. */
    private List<Map<String, Object>> referredBy(List<String> referrers) {
        List<Map<String, Object>> team = new ArrayList<>();
        for (Map<String, Object> user : server.accounts.users.values()) {
            if (referrers.contains(user.get("ReferrerID"))) {
                team.add(user);
            }
        }
        return team;
    }

    private static List<String> ids(List<Map<String, Object>> users) {
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> user : users) {
            ids.add((String) user.get("UserID"));
        }
        return ids;
    }

    /** Team members by grade code (1 member, 2 VIP, 3 agent, 4 partner), under these keys. */
    private static void count(Map<String, Object> assets, List<Map<String, Object>> team, String... keys) {
        for (int grade = 1; grade <= 4; grade++) {
            int n = 0;
            for (Map<String, Object> user : team) {
                n += String.valueOf(grade).equals(user.get("UserGradeCode")) ? 1 : 0;
            }
            assets.put(keys[grade - 1], n);
        }
    }

    /**
     * promote and company: the extension and profit-share income; totalAssets: all income;
     * trading: the balance that can be withdrawn.
     */
    private Reply totalAssets(Request r) {
        String userId = server.accounts.id(r.need("UserID"));
        Map<String, Object> assets = new LinkedHashMap<>();
        BigDecimal promote = sum(userId, true);
        BigDecimal company = sum(userId, false);
        assets.put("promote", promote.toPlainString());
        assets.put("company", company.toPlainString());
        assets.put("trading", server.payments.balances.getOrDefault(userId, BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP).toPlainString());
        assets.put("totalAssets", promote.add(company));
        List<Map<String, Object>> direct = referredBy(Collections.singletonList(userId));
        List<Map<String, Object>> indirect = referredBy(ids(direct));
        count(assets, direct, "members", "vip", "agent", "partner");
        count(assets, indirect, "indirectMembers", "indirectVIP", "indirectAgent", "indirectPartner");
        assets.put("totalNumber", direct.size() + indirect.size());
        return Reply.ok(assets);
    }

    /** A page (pn from 1) of the user's records, newest first, as the app's Profit rows. */
    private List<Map<String, Object>> page(Request r, List<Map<String, Object>> records, String amountKey) {
        String userId = server.accounts.id(r.need("UserID"));
        List<Map<String, Object>> page = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (Map<String, Object> record : StandInServer.page(records, userId, r.need("pn"))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("fenrunID", String.valueOf(records.indexOf(record) + 1));
            row.put("UserID", userId);
            row.put("BookedTime", format.format(new Date((Long) record.get("time"))));
            row.put("EnterAmount", new BigDecimal((String) record.get(amountKey)));
            row.put("NetAmount", new BigDecimal((String) record.get(amountKey)));
            row.put("totalAmount", new BigDecimal((String) record.get("balance")));
            page.add(row);
        }
        return page;
    }

    /** The users the user referred, activated once registered as a POS merchant, with their payments. */
    private Reply merchants(Request r) {
        String userId = server.accounts.id(r.need("UserID"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> user : referredBy(Collections.singletonList(userId))) {
            String phone = (String) user.get("UserAccTel");
            int count = 0;
            BigDecimal sum = BigDecimal.ZERO.setScale(2);
            for (Map<String, String> payment : server.pos.payments) {
                if (phone.equals(payment.get("account"))) {
                    count++;
                    sum = sum.add(new BigDecimal(payment.get("amount")));
                }
            }
            Map<String, Object> merchant = new LinkedHashMap<>();
            merchant.put("FullName", user.get("FullName") == null ? phone : user.get("FullName"));
            merchant.put("isuse", server.pos.merchants.containsKey(phone) ? 1 : 0);
            merchant.put("count", String.valueOf(count));
            merchant.put("sum", sum.toPlainString());
            list.add(merchant);
        }
        return Reply.ok(list);
    }
}
