/*
 * Holds one repayment option as four strings (method id, method, repayment count and custom
 * count), all set by the only constructor and exposed through getters and setters. toString prints
 * all four fields.
 */
package com.raltalia.pay.moudle.model;

public class Pattern {

    private String rpmid;//方式id

    private String mpdelNo;//还款方式

    /**
     * The counts are strings, so code comparing repayNum with consNum must parse them first; no
     * relation between the two is enforced here.
     */
    private String repayNum;//还款次数

    private String consNum;//自定义还款次数

    public Pattern(String rpmid, String mpdelNo, String repayNum, String consNum) {
        super();
        this.rpmid = rpmid;
        this.mpdelNo = mpdelNo;
        this.repayNum = repayNum;
        this.consNum = consNum;
    }

    public String getRpmid() {
        return rpmid;
    }

    public void setRpmid(String rpmid) {
        this.rpmid = rpmid;
    }

    public String getMpdelNo() {
        return mpdelNo;
    }

    public void setMpdelNo(String mpdelNo) {
        this.mpdelNo = mpdelNo;
    }

    public String getRepayNum() {
        return repayNum;
    }

    public void setRepayNum(String repayNum) {
        this.repayNum = repayNum;
    }

    public String getConsNum() {
        return consNum;
    }

    public void setConsNum(String consNum) {
        this.consNum = consNum;
    }


    @Override
    public String toString() {
        return "Pattern{" +
                "rpmid='" + rpmid + '\'' +
                ", mpdelNo='" + mpdelNo + '\'' +
                ", repayNum='" + repayNum + '\'' +
                ", consNum='" + consNum + '\'' +
                '}';
    }
}
