/*
 * Part of the stand-in backend server (see StandInServer): what the operator publishes to the
 * users (notices, the service lines and the pages they open, the rankings of the income that
 * Wealth credits) and the feedback they send back.
 */
package standin;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Service {
    /** Notices, the newest last; each has the JSON keys of the app's Notice. */
    public final List<Map<String, Object>> notices = new ArrayList<>();
    /** Service lines: type 1 a hotline number, type 2 the address of a help page. */
    public final List<Map<String, Object>> lines = new ArrayList<>();
    public final List<Map<String, String>> feedback = new ArrayList<>();
    private final StandInServer server;

    Service(StandInServer server) {
        this.server = server;
        addLine("1", "4008000000");
        addLine("2", "http://203.0.113.10:8080/webapp/about.html");
        server.route("notice/listNotice", this::listNotices);
        server.route("notice/listNoticeByID", this::listNoticesOfType);
        server.route("customer/customerService", this::listLines);
        server.route("ranking/rankingList", this::ranking);
        server.route("feed/feedback", this::addFeedback);
        server.route("webapp", r -> page("常见问题", "<h3>如何设置支付密码？</h3><p>提现时按提示设置，或在更多设置中设置。</p>"
                + "<h3>提现到哪里？</h3><p>提现到实名认证时绑定的结算卡。</p>"));
        server.route("about.html", r -> page("关于我们", "<p>蚂蚁小卡：信用卡还款、快捷收款、积分商城与分润。</p>"
                + "<p>客服热线：" + lines.get(0).get("content") + "</p>"));
    }

    /** A plain web page with this title and body. */
    private static Reply page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
        return Reply.bytes("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    public Map<String, Object> addNotice(String title, String content) {
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("noticeID", String.valueOf(notices.size() + 1));
        notice.put("noticeTitle", title);
        notice.put("noticeContent", content);
        notice.put("noticetime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        notice.put("noticeType", "1");
        notices.add(notice);
        return notice;
    }

    public void addLine(String type, String content) {
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("csid", String.valueOf(lines.size() + 1));
        line.put("type", type);
        line.put("content", content);
        lines.add(line);
    }

    private Reply listNotices(Request r) {
        server.accounts.user(r.need("userID"));
        return Reply.ok(newestFirst(null));
    }

    /** The notices of one noticeType, as the home page's ticker asks for them. */
    private Reply listNoticesOfType(Request r) {
        return Reply.ok(newestFirst(r.need("noticeType")));
    }

    private List<Map<String, Object>> newestFirst(String type) {
        List<Map<String, Object>> newestFirst = new ArrayList<>();
        for (Map<String, Object> notice : notices) {
            if (type == null || type.equals(notice.get("noticeType"))) {
                newestFirst.add(0, notice);
            }
        }
        return newestFirst;
    }

    private Reply listLines(Request r) {
        String type = r.need("type");
        List<Map<String, Object>> reply = new ArrayList<>();
        for (Map<String, Object> line : lines) {
            if (type.equals(line.get("type"))) {
                reply.add(line);
            }
        }
        return Reply.ok(reply);
    }

    /**
     * The users by the income Wealth credited them today (type 1), this month (2) or all time (3),
     * the most first.
     */
    private Reply ranking(Request r) {
        String type = r.need("type");
        LocalDate today = LocalDate.now();
        Map<String, Double> sums = new LinkedHashMap<>();
        for (Map<String, Object> income : server.wealth.income) {
            LocalDate day = Instant.ofEpochMilli((Long) income.get("time")).atZone(ZoneId.systemDefault()).toLocalDate();
            boolean counts = "1".equals(type) ? day.equals(today)
                    : "2".equals(type) ? day.withDayOfMonth(1).equals(today.withDayOfMonth(1)) : "3".equals(type);
            if (counts) {
                sums.merge((String) income.get("UserID"), Double.parseDouble((String) income.get("amount")), Double::sum);
            }
        }
        List<Map.Entry<String, Double>> order = new ArrayList<>(sums.entrySet());
        order.sort((a, b) -> Double.compare(b.getValue(), a.getValue()));
        List<Map<String, String>> reply = new ArrayList<>();
        for (Map.Entry<String, Double> entry : order) {
            Map<String, Object> user = server.accounts.user(entry.getKey());
            Map<String, String> ranking = new LinkedHashMap<>();
            ranking.put("ranking", String.valueOf(reply.size() + 1));
            ranking.put("realName", (String) user.get("FullName"));
            ranking.put("userPhone", (String) user.get("UserAccTel"));
            ranking.put("rankMoney", String.format("%.2f", entry.getValue()));
            reply.add(ranking);
        }
        return Reply.ok(reply);
    }

    private Reply addFeedback(Request r) {
        server.accounts.user(r.need("UserID"));
        if (r.need("backContent").trim().isEmpty()) {
            return Reply.fail("反馈内容不能为空");
        }
        Map<String, String> entry = new LinkedHashMap<>(r.params);
        feedback.add(entry);
        return Reply.ok("提交成功", null);
    }
}
