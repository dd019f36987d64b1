/*
 * Holds one plan summary row: the repayment count, poundage, creation time and repay sum as text,
 * plus allpaySum as an int. SelectPlan carries a list of these rows. The constructor sets all five
 * values, and setters may replace any of them later.
 */
package com.raltalia.pay.moudle.model;

public class PlanOuts {

    private String repaynum;
    private String poundage;
    private String planAddT;
    /**
     * This is the only numeric field here. It is a plain int, so it can never be null, and
     * toString prints it without quotes, unlike the string fields. It cannot hold a fractional
     * amount.
     */
    private int allpaySum;
    private String repaySum;

    /**
     * Arguments follow the fields' declaration order. Only the fourth is an int, so swapping any
     * two of the four String arguments compiles without complaint.
     */
    public PlanOuts(String repaynum, String poundage, String planAddT, int allpaySum, String repaySum) {
        this.repaynum = repaynum;
        this.poundage = poundage;
        this.planAddT = planAddT;
        this.allpaySum = allpaySum;
        this.repaySum = repaySum;
    }

    public String getRepaynum() {
        return repaynum;
    }

    public void setRepaynum(String repaynum) {
        this.repaynum = repaynum;
    }

    public String getPoundage() {
        return poundage;
    }

    public void setPoundage(String poundage) {
        this.poundage = poundage;
    }

    public String getPlanAddT() {
        return planAddT;
    }

    public void setPlanAddT(String planAddT) {
        this.planAddT = planAddT;
    }

    public int getAllpaySum() {
        return allpaySum;
    }

    public void setAllpaySum(int allpaySum) {
        this.allpaySum = allpaySum;
    }

    public String getRepaySum() {
        return repaySum;
    }

    public void setRepaySum(String repaySum) {
        this.repaySum = repaySum;
    }

    @Override
    public String toString() {
        return "PlanOuts{" +
                "repaynum='" + repaynum + '\'' +
                ", poundage='" + poundage + '\'' +
                ", planAddT='" + planAddT + '\'' +
                ", allpaySum=" + allpaySum +
                ", repaySum='" + repaySum + '\'' +
                '}';
    }
}
