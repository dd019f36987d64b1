/*
 * Part of the stand-in backend server (see StandInServer): the POS side. The app's applications
 * for a POS machine, and the card-payment cashier's server (routes cashier/..., replies
 * {code: "0000" on success, message, data}): merchants and their registration, F codes, the face
 * check's state, the area, bank and branch lists, the issuer's card PINs and the payments.
 */
package standin;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Pos {
    private static final String OK = "0000";
    private static final String FAILED = "1001";

    /** Applications for a POS machine, as sent. */
    public final List<Map<String, String>> applications = new ArrayList<>();
    /** Registered merchants by account (the app's phone number): the registration's fields. */
    public final Map<String, Map<String, String>> merchants = new LinkedHashMap<>();
    /** F codes that were issued, with the account that used each one (null while unused). */
    public final Map<String, String> fCodes = new HashMap<>();
    /** The face check's state by account: "1" passed. */
    public final Map<String, String> faces = new HashMap<>();
    /** Provinces, each {name, code, children} down to the districts. */
    public final List<Map<String, Object>> areas = new ArrayList<>();
    /** Banks by code: the name, then the branches. */
    public final Map<String, List<String>> banks = new LinkedHashMap<>();
    /** The PIN of each card the issuer knows, by PAN. */
    public final Map<String, String> cardPins = new HashMap<>();
    /** The payments made: the request's fields with the order number. */
    public final List<Map<String, String>> payments = new ArrayList<>();
    private final Accounts accounts;

    Pos(StandInServer server) {
        accounts = server.accounts;
        areas.add(area("浙江省", "330000", area("杭州市", "330100", area("西湖区", "330106"), area("上城区", "330102")),
                area("宁波市", "330200", area("海曙区", "330203"))));
        areas.add(area("广东省", "440000", area("广州市", "440100", area("天河区", "440106")),
                area("深圳市", "440300", area("南山区", "440305"))));
        banks.put("ICBC", Arrays.asList("中国工商银行", "中国工商银行杭州西湖支行", "中国工商银行杭州城站支行"));
        banks.put("CCB", Arrays.asList("中国建设银行", "中国建设银行杭州宝石支行"));
        banks.put("CMB", Arrays.asList("招商银行", "招商银行杭州分行营业部"));
        server.route("apply/Applymachine", this::apply);
        cashier(server, "merchantStatus", this::merchantStatus);
        cashier(server, "merchantRegister", this::register);
        cashier(server, "verifyFCode", r -> reply(OK, "成功",
                Collections.singletonMap("isSuccess", fCodes.containsKey(r.need("fCode")) && fCodes.get(r.need("fCode")) == null)));
        cashier(server, "areaList", r -> "G_MT_AREA".equals(r.need("type")) ? reply(OK, "成功", areas) : reply(FAILED, "无此地区类型", null));
        cashier(server, "faceStatus", r -> reply(OK, "成功", Collections.singletonMap("status", faces.getOrDefault(merchant(r), "0"))));
        cashier(server, "submitFaceStatus", r -> {
            faces.put(merchant(r), "1".equals(r.need("status")) && !r.need("data").isEmpty() ? "1" : "0");
            return reply(OK, "成功", null);
        });
        cashier(server, "bankList", r -> {
            List<Map<String, String>> list = new ArrayList<>();
            banks.forEach((code, bank) -> {
                Map<String, String> item = new LinkedHashMap<>();
                item.put("name", bank.get(0));
                item.put("code", code);
                list.add(item);
            });
            return reply(OK, "成功", list);
        });
        cashier(server, "branchList", r -> banks.containsKey(r.need("bankCode"))
                ? reply(OK, "成功", banks.get(r.need("bankCode")).subList(1, banks.get(r.need("bankCode")).size()))
                : reply(FAILED, "无此银行", null));
        cashier(server, "pay", this::pay);
    }

    private Reply apply(Request r) {
        accounts.user(r.need("userID"));
        Map<String, String> application = new LinkedHashMap<>();
        for (String field : new String[]{"userID", "consigneeName", "consigneeTel", "consigneeProvince", "consigneeCity",
                "consigneeArea", "consigneeAdd"}) {
            if (r.need(field).trim().isEmpty()) {
                return Reply.fail("收货信息不完整");
            }
            application.put(field, r.need(field));
        }
        applications.add(application);
        return Reply.ok("申请已提交", 1);
    }

    private Reply merchantStatus(Request r) {
        Map<String, Object> user = accounts.byPhone(merchant(r));
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("registered", merchants.containsKey(merchant(r)));
        status.put("realName", user.get("FullName"));
        status.put("idCardFront", user.get("idCardFront"));
        status.put("idCardBack", user.get("idCardBack"));
        return reply(OK, "成功", status);
    }

    private Reply register(Request r) {
        String account = merchant(r);
        if (merchants.containsKey(account)) {
            return reply(FAILED, "商户已注册", null);
        }
        if (!"1".equals(faces.get(account))) {
            return reply(FAILED, "人脸认证未通过", null);
        }
        String[][] required = {{"accountName", "请填写开户名"}, {"bankCode", "请选择开户行"}, {"districtCode", "请选择所在地区"}};
        for (String[] field : required) {
            if (r.get(field[0]) == null || r.get(field[0]).trim().isEmpty()) {
                return reply(FAILED, field[1], null);
            }
        }
        if ("1".equals(r.get("accountType")) && (r.get("bankBranch") == null || r.get("bankBranch").isEmpty())) {
            return reply(FAILED, "请选择开户支行", null);
        }
        String fCode = r.get("fCode");
        if (fCode != null && !fCode.isEmpty()) {
            if (!fCodes.containsKey(fCode) || fCodes.get(fCode) != null) {
                return reply(FAILED, "F码无效", null);
            }
            fCodes.put(fCode, account);
        }
        Map<String, String> merchant = new LinkedHashMap<>(r.params);
        merchant.remove("token");
        merchants.put(account, merchant);
        return reply(OK, "注册成功", null);
    }

    private Reply pay(Request r) {
        String account = merchant(r);
        if (!merchants.containsKey(account)) {
            return reply(FAILED, "商户未注册", null);
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.need("amount"));
        } catch (NumberFormatException e) {
            amount = BigDecimal.ZERO;
        }
        if (amount.signum() <= 0) {
            return reply(FAILED, "金额不正确", null);
        }
        String pinBlock = r.get("pinBlock");
        if (pinBlock != null && !pinBlock.isEmpty()) {
            String pin = cardPins.get(r.need("cardNo"));
            if (pin == null) {
                return reply(FAILED, "无效卡", null);
            }
            if (!pin.equals(pinOf(pinBlock, r.need("cardNo")))) {
                return reply(FAILED, "密码错误", null);
            }
        }
        Map<String, String> payment = new LinkedHashMap<>(r.params);
        payment.remove("token");
        payment.put("orderNo", String.format("P%08d", payments.size() + 1));
        payments.add(payment);
        Map<String, String> data = new LinkedHashMap<>();
        data.put("orderNo", payment.get("orderNo"));
        data.put("amount", amount.toPlainString());
        data.put("responseCode", "00");
        return reply(OK, "交易成功", data);
    }

    /** The PIN in an ISO 9564 format 0 PIN block, or null when it is no such block for this PAN. */
    static String pinOf(String pinBlock, String pan) {
        if (!pinBlock.matches("[0-9A-Fa-f]{16}") || pan.length() < 13) {
            return null;
        }
        String panField = "0000" + pan.substring(pan.length() - 13, pan.length() - 1);
        StringBuilder field = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            field.append(Integer.toHexString(Character.digit(pinBlock.charAt(i), 16) ^ Character.digit(panField.charAt(i), 16)));
        }
        int length = Character.digit(field.charAt(1), 16);
        return field.charAt(0) == '0' && length >= 4 && length <= 12 ? field.substring(2, 2 + length) : null;
    }

    /** The merchant a cashier call is for: an account of the app's. */
    private String merchant(Request r) {
        String account = r.need("account");
        if (accounts.byPhone(account) == null) {
            throw new IllegalArgumentException("商户账号不存在");
        }
        return account;
    }

    private static void cashier(StandInServer server, String path, StandInServer.Route route) {
        server.route("cashier/" + path, r -> {
            try {
                return route.handle(r);
            } catch (IllegalArgumentException e) {
                return reply(FAILED, e.getMessage(), null);
            }
        });
    }

    private static Reply reply(String code, String message, Object data) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("code", code);
        json.put("message", message);
        json.put("data", data);
        return Reply.json(json);
    }

    @SafeVarargs
    private static Map<String, Object> area(String name, String code, Map<String, Object>... children) {
        Map<String, Object> area = new LinkedHashMap<>();
        area.put("name", name);
        area.put("code", code);
        area.put("children", Arrays.asList(children));
        return area;
    }
}
