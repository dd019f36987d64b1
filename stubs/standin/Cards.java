/*
 * Part of the stand-in backend server (see StandInServer): the credit cards users bind, with the
 * endpoints that add and list them.
 */
package standin;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Cards {
    /** Bound credit cards; each record's keys are the JSON keys of both the app's Credit and BankInfo. */
    public final List<Map<String, Object>> credits = new ArrayList<>();
    private final StandInServer server;
    private int nextId = 1;

    Cards(StandInServer server) {
        this.server = server;
        server.route("credit/addCredit", this::add);
        server.route("credit/findUserCreditList", r -> {
            List<Map<String, Object>> cards = of(r.need("UserID"));
            return cards.isEmpty() ? Reply.fail("暂无信用卡") : Reply.ok(cards);
        });
        server.route("rePay/queryCreditInfos.do", r -> Reply.ok(of(r.need("userID"))));
    }

    /** The cards a user has bound, in the order they were added. */
    public List<Map<String, Object>> of(String userId) {
        List<Map<String, Object>> cards = new ArrayList<>();
        for (Map<String, Object> card : credits) {
            if (userId.equals(card.get("UserID"))) {
                cards.add(card);
            }
        }
        return cards;
    }

    /** The user's card with this number, or null. */
    public Map<String, Object> find(String userId, String cardNo) {
        for (Map<String, Object> card : of(userId)) {
            if (card.get("creditCard").equals(cardNo)) {
                return card;
            }
        }
        return null;
    }

    private Reply add(Request r) {
        String userId = server.accounts.id(r.need("UserID"));
        String cardNo = r.need("CreditCard");
        if (!cardNo.matches("\\d{15,20}")) {
            return Reply.fail("银行卡格式不对");
        }
        String[] bank = server.lookups.bins.get(cardNo.substring(0, 6));
        if (bank != null && !"贷记卡".equals(bank[1])) {
            return Reply.fail("请绑定信用卡");
        }
        if (find(userId, cardNo) != null) {
            return Reply.fail("该信用卡已绑定");
        }
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("creditId", String.valueOf(nextId++));
        card.put("UserID", userId);
        card.put("userID", userId);
        card.put("creditCard", cardNo);
        card.put("valiDate", r.need("valiDate"));
        card.put("signatureLine", r.need("SignatureLine"));
        card.put("creditResTel", r.need("CreditResTel"));
        card.put("creditBankName", r.need("CreditBankName"));
        card.put("bankName", r.need("CreditBankName"));
        card.put("creditLogo", r.get("BankLogo"));
        card.put("nature", r.get("nature"));
        card.put("isCreditRev", r.get("IsCreditRev"));
        card.put("creditRevMess", r.get("CreditRevMess"));
        card.put("isDel", "0");
        credits.add(card);
        return Reply.ok("添加成功", 1);
    }
}
