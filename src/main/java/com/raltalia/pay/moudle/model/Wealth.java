/*
 * Holds one record per user with three values as doubles and the rest as Strings, all set through
 * setters after the implicit no-argument constructor, with no checks or derived values.
 */
package com.raltalia.pay.moudle.model;

/**
 * No toString is declared, so printing an instance shows Object's class name and hash code rather
 * than the field values.
 */
public class Wealth {

    private String welthID;
    private String UserID;
    private String UserAccTel;
    /**
     * The three doubles start at 0.0 rather than null, so an amount that was never set cannot be
     * told apart from a real zero.
     */
    private double tranben;
    private double ExtComm;
    private double Compaward;
    /**
     * whiteFrac, redFrac and GradeFrac are Strings despite sitting beside numeric fields, so
     * combining them with the doubles requires parsing.
     */
    private String whiteFrac;
    private String redFrac;
    private String GradeFrac;
    private String remark;

    public String getGradeFrac() {
        return GradeFrac;
    }

    public void setGradeFrac(String gradeFrac) {
        GradeFrac = gradeFrac;
    }

    public String getWelthID() {
        return welthID;
    }

    public void setWelthID(String welthID) {
        this.welthID = welthID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getUserAccTel() {
        return UserAccTel;
    }

    public void setUserAccTel(String userAccTel) {
        UserAccTel = userAccTel;
    }

    public double getTranben() {
        return tranben;
    }

    public void setTranben(double tranben) {
        this.tranben = tranben;
    }

    public double getExtComm() {
        return ExtComm;
    }

    public void setExtComm(double extComm) {
        ExtComm = extComm;
    }

    public double getCompaward() {
        return Compaward;
    }

    public void setCompaward(double compaward) {
        Compaward = compaward;
    }

    public String getWhiteFrac() {
        return whiteFrac;
    }

    public void setWhiteFrac(String whiteFrac) {
        this.whiteFrac = whiteFrac;
    }

    public String getRedFrac() {
        return redFrac;
    }

    public void setRedFrac(String redFrac) {
        this.redFrac = redFrac;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
