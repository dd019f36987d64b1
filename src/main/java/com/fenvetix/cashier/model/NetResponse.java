package com.fenvetix.cashier.model;

/**
 * A reply of the cashier's server: code "0000" is success; data is a JSONObject or a JSONArray.
 */
public class NetResponse {
    public String code;
    public String message;
    public Object data;
}
