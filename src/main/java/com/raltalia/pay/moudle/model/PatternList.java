/*
 * Holds one repayment plan entry as thirteen string fields, filled all at once by the constructor
 * and then read or replaced one at a time through getters and setters. No field is parsed,
 * validated or derived from another. Amounts, counts and times stay as whatever text the caller
 * passes, and null is stored as it is. toString renders every field for logging.
 */
package com.raltalia.pay.moudle.model;

public class PatternList {
    /**
     * Each field starts null and changes only through the constructor or its own setter; no method
     * reads one field to set another.
     */
    private String rpid;
    private String BankLogo;
    private String FullName;
    private String alreadyRepaySum;
    private String RePayNum;
    private String CreditBankName;
    private String CreditCard;
    private String RePaySum;
    private String poundage;
    private String allPaySum;
    private String PlanAddT;
    private String planmode;
    /**
     * This is a separate field from RePaySum, though the letters match apart from case. The
     * constructor's eighth argument fills RePaySum and its last argument fills this one, and each
     * has its own accessor pair (getRePaySum/setRePaySum versus getRepaysum/setRepaysum). A caller
     * must pick the one it means.
     */
    private String repaysum;

    public String getPlanAddT() {
        return PlanAddT;
    }

    public void setPlanAddT(String planAddT) {
        PlanAddT = planAddT;
    }

    public String getPlanmode() {
        return planmode;
    }

    public void setPlanmode(String planmode) {
        this.planmode = planmode;
    }

    public String getRepaysum() {
        return repaysum;
    }

    public void setRepaysum(String repaysum) {
        this.repaysum = repaysum;
    }

    public String getPoundage() {
        return poundage;
    }

    public void setPoundage(String poundage) {
        this.poundage = poundage;
    }

    public String getAllPaySum() {
        return allPaySum;
    }

    public void setAllPaySum(String allPaySum) {
        this.allPaySum = allPaySum;
    }

    /**
     * Arguments map to fields strictly by position, in the order the fields are declared. All
     * thirteen are String, so swapping two arguments still compiles and silently stores each value
     * in the wrong field. Callers must therefore keep this order. Values are stored as passed,
     * nulls included, with no check.
     */
    public PatternList(String rpid, String bankLogo, String fullName, String alreadyRepaySum, String rePayNum, String creditBankName, String creditCard, String rePaySum, String poundage, String allPaySum, String planAddT, String planmode, String repaysum) {
        this.rpid = rpid;
        BankLogo = bankLogo;
        FullName = fullName;
        this.alreadyRepaySum = alreadyRepaySum;
        RePayNum = rePayNum;
        CreditBankName = creditBankName;
        CreditCard = creditCard;
        RePaySum = rePaySum;
        this.poundage = poundage;
        this.allPaySum = allPaySum;
        PlanAddT = planAddT;
        this.planmode = planmode;
        this.repaysum = repaysum;
    }

    public String getRpid() {
        return rpid;
    }

    public void setRpid(String rpid) {
        this.rpid = rpid;
    }

    public String getBankLogo() {
        return BankLogo;
    }

    public void setBankLogo(String bankLogo) {
        BankLogo = bankLogo;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public String getAlreadyRepaySum() {
        return alreadyRepaySum;
    }

    public void setAlreadyRepaySum(String alreadyRepaySum) {
        this.alreadyRepaySum = alreadyRepaySum;
    }

    public String getRePayNum() {
        return RePayNum;
    }

    public void setRePayNum(String rePayNum) {
        RePayNum = rePayNum;
    }

    public String getCreditBankName() {
        return CreditBankName;
    }

    public void setCreditBankName(String creditBankName) {
        CreditBankName = creditBankName;
    }

    public String getCreditCard() {
        return CreditCard;
    }

    public void setCreditCard(String creditCard) {
        CreditCard = creditCard;
    }

    public String getRePaySum() {
        return RePaySum;
    }

    public void setRePaySum(String rePaySum) {
        RePaySum = rePaySum;
    }


    @Override
    public String toString() {
        // The text is built by concatenation, so a null field prints as null inside the quotes
        // instead of throwing. All thirteen fields appear in declaration order, each under its
        // exact field name.
        return "PatternList{" +
                "rpid='" + rpid + '\'' +
                ", BankLogo='" + BankLogo + '\'' +
                ", FullName='" + FullName + '\'' +
                ", alreadyRepaySum='" + alreadyRepaySum + '\'' +
                ", RePayNum='" + RePayNum + '\'' +
                ", CreditBankName='" + CreditBankName + '\'' +
                ", CreditCard='" + CreditCard + '\'' +
                ", RePaySum='" + RePaySum + '\'' +
                ", poundage='" + poundage + '\'' +
                ", allPaySum='" + allPaySum + '\'' +
                ", PlanAddT='" + PlanAddT + '\'' +
                ", planmode='" + planmode + '\'' +
                ", repaysum='" + repaysum + '\'' +
                '}';
    }
}
