/*
 * Part of the stand-in backend server (see StandInServer): the real-name data of a user beyond
 * the ID card (Accounts keeps that): the settlement card and the bank branches it is opened at,
 * the photos, and the merchant address. Each step moves the user's state on: 02 (settlement card
 * missing) to 04 (hand-held photo missing) to 06 (verified).
 */
package standin;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RealName {
    /** The settlement card's fields, as the app sends them and reads them back. */
    private static final String[] CARD = {"bankName", "openBankName", "openBankCode", "openBankState", "openBankCity",
            "BankCard", "nature", "BankLogo", "BankResTel"};
    /** Bank branches: id, city id, bank, name. */
    public final List<String[]> branches = new ArrayList<>();
    private final Accounts accounts;

    RealName(StandInServer server) {
        accounts = server.accounts;
        branches.add(new String[]{"102100000013", "110100", "中国工商银行", "中国工商银行北京东城支行"});
        branches.add(new String[]{"102100000021", "110100", "中国工商银行", "中国工商银行北京西单支行"});
        branches.add(new String[]{"103100000018", "110100", "中国农业银行", "中国农业银行北京朝阳支行"});
        branches.add(new String[]{"105290000012", "310100", "中国建设银行", "中国建设银行上海浦东分行"});
        branches.add(new String[]{"308584000013", "440300", "招商银行", "招商银行深圳南山支行"});
        server.route("branch/branchlist", this::branchList);
        server.route("rbac/BankCardFace", r -> card(r, "BankCardFace"));
        server.route("rbac/editBankData", r -> card(r, null));
        server.route("rbac/updateUserInfoBankCard", r -> card(r, null));
        server.route("rbac/PerfectBankData", r -> photos(r, "BankCardPic", "HandBCardPic", "CardFrontPic", "CardBackPic"));
        server.route("rbac/updateBankDataT", this::handPhoto);
        server.route("rbac/modifyUserMerData", this::merchant);
    }

    /** The branches of a bank (named with or without "中国") in a city. */
    private Reply branchList(Request r) {
        String city = r.need("cityID");
        String bank = r.need("bankName").replace("中国", "");
        List<Map<String, String>> found = new ArrayList<>();
        for (String[] branch : branches) {
            if (branch[1].equals(city) && !bank.isEmpty() && branch[2].replace("中国", "").equals(bank)) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("bankbranchid", branch[0]);
                row.put("bankbranchname", branch[3]);
                found.add(row);
            }
        }
        return Reply.ok(found);
    }

    /** Sets the settlement card (and its photo, when the call carries one); state 02 moves to 04. */
    private Reply card(Request r, String photo) {
        Map<String, Object> user = accounts.user(r.need("UserID"));
        for (String field : new String[]{"bankName", "openBankName", "BankCard", "BankResTel"}) {
            if (r.need(field).trim().isEmpty()) {
                return Reply.fail("银行卡信息不完整");
            }
        }
        if (!r.get("BankCard").matches("\\d{15,19}")) {
            return Reply.fail("银行卡号格式不正确");
        }
        for (String field : CARD) {
            user.put(field, r.get(field));
        }
        if (photo != null) {
            user.put(photo, r.get(photo));
        }
        if ("02".equals(user.get("Userstate"))) {
            user.put("Userstate", "04");
        }
        return Reply.ok("银行卡信息已保存", 1);
    }

    private Reply photos(Request r, String... fields) {
        Map<String, Object> user = accounts.user(r.need("UserID"));
        for (String field : fields) {
            user.put(field, r.get(field));
        }
        return Reply.ok("照片已保存", 1);
    }

    /** The hand-held ID photo; state 04 moves to 06 (verified). */
    private Reply handPhoto(Request r) {
        Map<String, Object> user = accounts.user(r.need("UserID"));
        if (r.need("HandBCardPic").trim().isEmpty()) {
            return Reply.fail("请上传手持身份证照片");
        }
        user.put("HandBCardPic", r.get("HandBCardPic"));
        if ("04".equals(user.get("Userstate"))) {
            user.put("Userstate", "06");
        }
        return Reply.ok("认证资料已提交", 1);
    }

    private Reply merchant(Request r) {
        Map<String, Object> user = accounts.user(r.need("UserID"));
        if (r.need("merAddress").trim().isEmpty()) {
            return Reply.fail("请输入详细地址");
        }
        user.put("merState", r.get("merState"));
        user.put("merCity", r.get("merCity"));
        user.put("merAddress", r.get("merAddress"));
        return Reply.ok("身份信息修改成功", 1);
    }
}
