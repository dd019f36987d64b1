package com.raltalia.pay.moudle.model;

/**
 * A service entry of customer/customerService: type 1 entries hold a hotline number in content.
 */
public class Customer {
    private String content;
    private String csid;
    private String type;

    public Customer(String content, String csid, String type) {
        this.content = content;
        this.csid = csid;
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public String getCsid() {
        return csid;
    }

    public String getType() {
        return type;
    }
}
