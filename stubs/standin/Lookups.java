/*
 * Part of the stand-in backend server (see StandInServer): the outside lookups the app makes, the
 * bank card information by the card's first digits, the address a request comes from, and the
 * courier's steps of a waybill (the mall's shipped orders).
 */
package standin;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

import java.util.LinkedHashMap;
import java.util.Map;

public class Lookups {
    /** Card number prefixes: bank, card type and the bank's code. */
    public final Map<String, String[]> bins = new LinkedHashMap<>();

    Lookups(StandInServer server) {
        bins.put("622202", new String[]{"中国工商银行", "借记卡", "ICBC"});
        bins.put("625807", new String[]{"中国工商银行", "贷记卡", "ICBC"});
        bins.put("622848", new String[]{"中国农业银行", "借记卡", "ABC"});
        bins.put("621700", new String[]{"中国建设银行", "借记卡", "CCB"});
        bins.put("436742", new String[]{"中国建设银行", "贷记卡", "CCB"});
        bins.put("622588", new String[]{"招商银行", "借记卡", "CMB"});
        bins.put("439225", new String[]{"招商银行", "贷记卡", "CMB"});
        server.route("bankcardinfo/query", this::bankCard);
        server.route("getip.aspx", r -> Reply.json(java.util.Collections.singletonMap("ip", r.remote)));
        server.route("query", r -> server.mall.track(r.need("type"), r.need("postid")));
    }

    private Reply bankCard(Request r) {
        String card = String.valueOf(r.get("bankcard"));
        Map<String, Object> reply = new LinkedHashMap<>();
        String[] bank = card.matches("\\d{15,19}") ? bins.get(card.substring(0, 6)) : null;
        if (bank == null) {
            reply.put("reason", "查询不到该银行卡信息");
            reply.put("result", null);
            reply.put("error_code", 210302);
            return Reply.json(reply);
        }
        Map<String, String> result = new LinkedHashMap<>();
        result.put("bank", bank[0]);
        result.put("cardtype", bank[1]);
        result.put("bankcard", card);
        result.put("logo", "http://img.example/bank/" + bank[2] + ".png");
        reply.put("reason", "查询成功");
        reply.put("result", result);
        reply.put("error_code", 0);
        return Reply.json(reply);
    }
}
