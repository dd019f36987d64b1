package com.raltalia.pay.common.util.tools;

import java.util.HashMap;
import java.util.Map;

/**
 * The courier lookup's company codes, by the short company name (the name before "快递").
 */
public class ExpressUtils {
    private static final Map<String, String> CODES = new HashMap<>();

    static {
        CODES.put("顺丰", "shunfeng");
        CODES.put("圆通", "yuantong");
        CODES.put("中通", "zhongtong");
        CODES.put("申通", "shentong");
        CODES.put("韵达", "yunda");
        CODES.put("百世", "huitongkuaidi");
        CODES.put("天天", "tiantian");
        CODES.put("德邦", "debangwuliu");
        CODES.put("京东", "jd");
        CODES.put("EMS", "ems");
        CODES.put("邮政", "youzhengguonei");
    }

    /** The code of a company; a name it does not know is passed on as it is. */
    public String toExpressCode(String name) {
        String code = CODES.get(name.trim());
        return code == null ? name : code;
    }
}
