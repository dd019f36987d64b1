/*
 * Part of the stand-in backend server (see StandInServer): the users, their sessions and the SMS
 * codes sent to phones, with the account endpoints.
 */
package standin;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.HashSet;

public class Accounts {
    /** Fields of a user record that the server keeps to itself. */
    private static final String PASSWORD = "UserPass";
    private static final String PAY_PASSWORD = "PayPass";

    /** Users by UserID; each record's other keys are the JSON keys of the app's User. */
    public final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    public final Set<String> sessions = new HashSet<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 10001;

    Accounts(StandInServer server) {
        server.route("rbac/queryUserOnly", this::registerCode);
        server.route("rbac/forgetPassValidateCode", this::resetCode);
        server.route("rbac/register", this::register);
        server.route("rbac/userlogin", this::login);
        server.route("rbac/UserExit", this::exit);
        server.route("rbac/userdata", r -> Reply.ok(view(user(r.need("UserID")))));
        server.route("rbac/editUserData", this::editUserData);
        server.route("rbac/modifyUserPass", this::modifyPassword);
        server.route("rbac/updateUpwd", this::resetPassword);
        server.route("rbac/setPayPass", this::setPayPassword);
        server.route("rbac/updePayPass", this::modifyPayPassword);
        server.route("rbac/uselUserHead", this::setHead);
    }

    public Map<String, Object> byPhone(String phone) {
        for (Map<String, Object> user : users.values()) {
            if (phone.equals(user.get("UserAccTel"))) {
                return user;
            }
        }
        return null;
    }

    /** The user of a UserID the app sends; an unknown one is the client's error. */
    public Map<String, Object> user(String userId) {
        Map<String, Object> user = users.get(userId);
        if (user == null) {
            throw new IllegalArgumentException("no user " + userId);
        }
        return user;
    }

    /** The UserID the app sends, once the user is known; an unknown one is the client's error. */
    public String id(String userId) {
        user(userId);
        return userId;
    }

    /** A new user, as registration makes one (state 01: basic information missing). */
    public Map<String, Object> add(String phone, String password, String mail, String referrerPhone) {
        Map<String, Object> user = new LinkedHashMap<>();
        String id = String.valueOf(nextId++);
        Map<String, Object> referrer = referrerPhone == null ? null : byPhone(referrerPhone);
        user.put("UserID", id);
        user.put("UserAccTel", phone);
        user.put(PASSWORD, password);
        user.put("usermail", mail);
        user.put("Userstate", "01");
        user.put("UserGradeCont", "会员");
        user.put("UserGradeCode", "1");
        user.put("ReferenceName", referrer == null ? "" : referrer.get("UserAccTel"));
        user.put("ReferrerID", referrer == null ? null : referrer.get("UserID"));
        user.put("LklUse", "0");
        user.put("Paypass", "");
        user.put("Qrcode", "http://203.0.113.10:8080/app/register?reference=" + phone);
        users.put(id, user);
        return user;
    }

    /** The user as the app sees it: the record without the passwords. */
    public static Map<String, Object> view(Map<String, Object> user) {
        Map<String, Object> view = new LinkedHashMap<>(user);
        view.remove(PASSWORD);
        view.remove(PAY_PASSWORD);
        return view;
    }

    private String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    private Reply registerCode(Request r) {
        String tel = r.need("tel");
        if (byPhone(tel) != null) {
            return Reply.fail("该手机号已注册");
        }
        return Reply.envelope(1, "验证码已发送:" + sendCode(tel), null);
    }

    private Reply resetCode(Request r) {
        String tel = r.need("tel");
        if (byPhone(tel) == null) {
            return Reply.fail("该手机号未注册");
        }
        return Reply.envelope(1, "验证码已发送:" + sendCode(tel), null);
    }

    private Reply register(Request r) {
        String tel = r.need("UserAccTel");
        if (byPhone(tel) != null) {
            return Reply.fail("该手机号已注册");
        }
        String reference = r.get("reference");
        if (reference != null && !reference.isEmpty() && byPhone(reference) == null) {
            return Reply.fail("推荐人不存在");
        }
        add(tel, r.need("UserPass"), r.get("usermail"), reference);
        return Reply.ok("注册成功", 1);
    }

    private Reply login(Request r) {
        Map<String, Object> user = byPhone(r.need("UserAccTel"));
        if (user == null) {
            return Reply.fail("该用户不存在");
        }
        if (!r.need("UserPass").equals(user.get(PASSWORD))) {
            return Reply.fail("密码错误");
        }
        sessions.add(r.need("LoginLogUUID"));
        user.put("loginIP", r.get("loginIP"));
        return Reply.ok("登录成功", view(user));
    }

    private Reply exit(Request r) {
        if (!sessions.remove(r.need("LoginLogUUID"))) {
            return Reply.fail("未登录");
        }
        return Reply.ok("退出成功", view(byPhone(r.need("moveUserNo"))));
    }

    private Reply editUserData(Request r) {
        Map<String, Object> user = user(r.need("UserID"));
        for (String field : new String[]{"FullName", "idCardNo", "UserAddr", "issuing", "expiryStart", "expiryEnd"}) {
            if (r.need(field).trim().isEmpty()) {
                return Reply.fail("资料不完整");
            }
        }
        for (String field : new String[]{"sex", "age", "UserAddr", "FullName", "idCardNo", "issuing", "expiryStart",
                "expiryEnd", "idCardFront", "idCardBack"}) {
            user.put(field, r.get(field));
        }
        if ("01".equals(user.get("Userstate"))) {
            user.put("Userstate", "02");
        }
        return Reply.ok("资料已提交", 1);
    }

    private Reply modifyPassword(Request r) {
        Map<String, Object> user = user(r.need("UserID"));
        if (!r.need("UserPass").equals(user.get(PASSWORD))) {
            return Reply.fail("原密码不正确");
        }
        user.put(PASSWORD, r.need("UserNewPass"));
        return Reply.ok("密码修改成功", 1);
    }

    private Reply resetPassword(Request r) {
        String tel = r.need("UserAccTel");
        Map<String, Object> user = byPhone(tel);
        if (user == null) {
            return Reply.fail("该手机号未注册");
        }
        if (!r.need("code").equals(smsCodes.get(tel))) {
            return Reply.fail("验证码不正确");
        }
        smsCodes.remove(tel);
        user.put(PASSWORD, r.need("UserPass"));
        return Reply.ok("密码重置成功", null);
    }

    private Reply setPayPassword(Request r) {
        Map<String, Object> user = user(r.need("UserID"));
        if (user.get(PAY_PASSWORD) != null) {
            return Reply.fail("支付密码已设置");
        }
        user.put(PAY_PASSWORD, r.need("paypass"));
        user.put("Paypass", "1");
        return Reply.ok("支付密码设置成功", null);
    }

    private Reply modifyPayPassword(Request r) {
        Map<String, Object> user = user(r.need("UserID"));
        if (!r.need("PayPass").equals(user.get(PAY_PASSWORD))) {
            return Reply.fail("原支付密码不正确");
        }
        user.put(PAY_PASSWORD, r.need("PayNewPass"));
        return Reply.ok("支付密码已修改", 1);
    }

    private Reply setHead(Request r) {
        user(r.need("UserID")).put("UserHead", r.need("UserHead"));
        return Reply.ok("头像修改成功", 1);
    }

    /** Whether this is the user's pay password (as the app sends it). */
    public boolean payPasswordIs(Map<String, Object> user, String payPassword) {
        return payPassword != null && payPassword.equals(user.get(PAY_PASSWORD));
    }
}
