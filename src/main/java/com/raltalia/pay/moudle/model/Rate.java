/*
 * Holds one rate option: a name, a description, a time string, another numeric-named string and a
 * route number, all as text. It can be built empty or with all five values at once, and each field
 * also has its own getter and setter.
 */
package com.raltalia.pay.moudle.model;

public class Rate {

    private String rateName;
    private String rateDesc;
    private String rateTimer;
    private String rateBignum;
    private String routeNo;

    /**
     * The no-argument form leaves all five fields null; callers then fill each one through its
     * setter.
     */
    public Rate() {
    }

    public String getRateBignum() {
        return rateBignum;
    }

    public void setRateBignum(String rateBignum) {
        this.rateBignum = rateBignum;
    }

    /**
     * Arguments are stored in field declaration order. Because all five are String, their
     * positions are the only thing that keeps, for example, routeNo from landing in rateBignum.
     */
    public Rate(String rateName, String rateDesc, String rateTimer, String rateBignum, String routeNo) {
        this.rateName = rateName;
        this.rateDesc = rateDesc;
        this.rateTimer = rateTimer;
        this.rateBignum = rateBignum;
        this.routeNo = routeNo;
    }

    public String getRouteNo() {
        return routeNo;
    }

    public void setRouteNo(String routeNo) {
        this.routeNo = routeNo;
    }

    public String getRateName() {
        return rateName;
    }

    public void setRateName(String rateName) {
        this.rateName = rateName;
    }

    public String getRateDesc() {
        return rateDesc;
    }

    public void setRateDesc(String rateDesc) {
        this.rateDesc = rateDesc;
    }

    public String getRateTimer() {
        return rateTimer;
    }

    public void setRateTimer(String rateTimer) {
        this.rateTimer = rateTimer;
    }

    @Override
    public String toString() {
        // The output lists rateName, rateDesc, rateTimer and rateBignum, each printed as null when
        // unset.
        return "Rate{" +
                "rateName='" + rateName + '\'' +
                ", rateDesc='" + rateDesc + '\'' +
                ", rateTimer='" + rateTimer + '\'' +
                ", rateBignum='" + rateBignum + '\'' +
                '}';
    }
}
