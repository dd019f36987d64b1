/*
 * Holds two text values, SignTime and SignNum; the implicit constructor leaves both null until
 * their setters run.
 */
package com.raltalia.pay.moudle.model;

public class Sign {
    private String SignTime;
    private String SignNum;

    public String getSignTime() {
        return SignTime;
    }
    public void setSignTime(String signTime) {
        SignTime = signTime;
    }

    public String getSignNum() {
        return SignNum;
    }

    public void setSignNum(String signNum) {
        SignNum = signNum;
    }
}
