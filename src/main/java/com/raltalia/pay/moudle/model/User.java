/*
 * Holds the user data that the server sends, exposed through getters only. Userstate follows the
 * codes in the class comment, so a value of "06" means verified.
 */
package com.raltalia.pay.moudle.model;

/**
 * The user as the server returns it (rbac/userlogin, rbac/userdata). Userstate "01": basic
 * information missing, "02": settlement card missing, "04": hand-held ID photo missing, "06":
 * verified.
 */
public class User {
    /**
     * These eight fields are protected, unlike the private ones below, so subclasses can read them
     * directly.
     */
    protected String UserID;
    protected String Userstate;
    protected String UserAccTel;
    protected String UserGradeCont;
    protected String UserGradeCode;
    protected String ReferenceName;
    protected String LklUse;
    protected String Paypass;
    private String Qrcode;
    private String idCardNo;
    private String FullName;
    private String BankCard;
    private String BankLogo;
    private String UserHead;

    public String getUserID() {
        return UserID;
    }

    public String getUserstate() {
        return Userstate;
    }

    public String getUserAccTel() {
        return UserAccTel;
    }

    public String getUserGradeCont() {
        return UserGradeCont;
    }

    public String getUserGradeCode() {
        return UserGradeCode;
    }

    public String getReferenceName() {
        return ReferenceName;
    }

    public String getLklUse() {
        return LklUse;
    }

    public String getPaypass() {
        return Paypass;
    }

    public String getQrcode() {
        return Qrcode;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getFullName() {
        return FullName;
    }

    public String getBankCard() {
        return BankCard;
    }

    public String getBankLogo() {
        return BankLogo;
    }

    public String getUserHead() {
        return UserHead;
    }

    @Override
    public String toString() {
        // Includes only the ID, state, phone number and grade fields; the name, ID-card number,
        // bank card and pay-password fields never appear in this text.
        return "User{UserID='" + UserID + "', Userstate='" + Userstate + "', UserAccTel='" + UserAccTel
                + "', UserGradeCont='" + UserGradeCont + "', UserGradeCode='" + UserGradeCode + "'}";
    }
}
