/*
 * Holds one profit-share record: a booked time, entered and net amounts, a user id, a share id, a
 * read flag and a running total. It has no constructor and no logic, so the string fields start
 * null and the amounts start at 0.0 until their setters are called.
 */
package com.raltalia.pay.moudle.model;

public class Profit {

    private String BookedTime;//时间
    /**
     * The amounts are binary doubles. Sums of them can pick up rounding error, for example 0.1
     * plus 0.2 gives 0.30000000000000004, so any code that displays them must format the value
     * itself.
     */
    private double EnterAmount;//入账
    private double NetAmount;//入账净额
    private String UserID;// 用户ID
    private String fenrunID;//分润ID
    private String isRead;//是否已读
    /**
     * Nothing in this class adds entries up; this total holds whatever the setter was last given,
     * and 0.0 if it was never set.
     */
    private double totalAmount;//累计


    public String getBookedTime() {
        return BookedTime;
    }

    public void setBookedTime(String bookedTime) {
        BookedTime = bookedTime;
    }

    public double getEnterAmount() {
        return EnterAmount;
    }

    public void setEnterAmount(double enterAmount) {
        EnterAmount = enterAmount;
    }

    public double getNetAmount() {
        return NetAmount;
    }

    public void setNetAmount(double netAmount) {
        NetAmount = netAmount;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getFenrunID() {
        return fenrunID;
    }

    public void setFenrunID(String fenrunID) {
        this.fenrunID = fenrunID;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

}
