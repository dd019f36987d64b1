/*
 * Part of the stand-in backend server (see StandInServer): the users' points (kept in the user's
 * record, key "points", which the mall also spends) and their daily check-ins, each of which
 * counts once a day and adds SIGN_POINTS.
 */
package standin;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeSet;

public class Points {
    public static final int SIGN_POINTS = 10;

    /** The days each user checked in on, by UserID. */
    public final Map<String, TreeSet<LocalDate>> checkIns = new HashMap<>();
    private final StandInServer server;

    Points(StandInServer server) {
        this.server = server;
        server.route("updateuserSign/addSignNum", this::checkIn);
        server.route("updateuserSign/queryUsersignNum", this::month);
        server.route("shopcart/AllPoints", r -> Reply.ok(pointsOf(user(r))));
    }

    public int pointsOf(String userId) {
        return Mall.points(server.accounts.user(userId));
    }

    private String user(Request r) {
        return server.accounts.id(r.need("UserID"));
    }

    private static int number(Request r, String field) {
        try {
            return Integer.parseInt(r.need(field));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("bad field " + field);
        }
    }

    /** A check-in for the day the app names, which must be today. */
    private Reply checkIn(Request r) {
        String user = user(r);
        LocalDate day = LocalDate.of(number(r, "SignYear"), number(r, "SignMonth"), number(r, "SignTime"));
        if (!day.equals(LocalDate.now())) {
            return Reply.fail("只能签到今天");
        }
        if (!checkIns.computeIfAbsent(user, k -> new TreeSet<>()).add(day)) {
            return Reply.fail("今日已签到");
        }
        server.accounts.user(user).put("points", pointsOf(user) + SIGN_POINTS);
        return Reply.ok("签到成功", 1);
    }

    /** The days of a month the user checked in on ("dd,dd,...", the latest last) and their number. */
    private Reply month(Request r) {
        String user = user(r);
        int year = number(r, "SignYear");
        int month = number(r, "signMonth");
        StringBuilder days = new StringBuilder();
        int count = 0;
        for (LocalDate day : checkIns.getOrDefault(user, new TreeSet<>())) {
            if (day.getYear() == year && day.getMonthValue() == month) {
                days.append(count++ == 0 ? "" : ",").append(String.format("%02d", day.getDayOfMonth()));
            }
        }
        Map<String, Object> sign = new LinkedHashMap<>();
        sign.put("SignTime", days.toString());
        sign.put("SignNum", String.valueOf(count));
        return Reply.ok(sign);
    }
}
