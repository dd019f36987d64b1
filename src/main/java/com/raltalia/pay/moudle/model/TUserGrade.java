/*
 * Holds four text values, routeNo, routeSource, routeRate and bigNum, set through setters after
 * the implicit no-argument constructor and printed together by toString.
 */
package com.raltalia.pay.moudle.model;

public class TUserGrade {
    private String routeNo;
    private String routeSource;
    /**
     * Kept as a String like the others, so any arithmetic on it requires parsing first.
     */
    private String routeRate;
    private String bigNum;
    public String getBigNum() {
        return bigNum;
    }

    public void setBigNum(String bigNum) {
        this.bigNum = bigNum;
    }

    public String getRouteNo() {
        return routeNo;
    }
    public void setRouteNo(String routeNo) {
        this.routeNo = routeNo;
    }
    public String getRouteSource() {
        return routeSource;
    }
    public void setRouteSource(String routeSource) {
        this.routeSource = routeSource;
    }
    public String getRouteRate() {
        return routeRate;
    }
    public void setRouteRate(String routeRate) {
        this.routeRate = routeRate;
    }

    @Override
    public String toString() {
        // Fields that were never set print as 'null' inside the quotes.
        return "TUserGrade{" +
                "routeNo='" + routeNo + '\'' +
                ", routeSource='" + routeSource + '\'' +
                ", routeRate='" + routeRate + '\'' +
                ", bigNum='" + bigNum + '\'' +
                '}';
    }
}
