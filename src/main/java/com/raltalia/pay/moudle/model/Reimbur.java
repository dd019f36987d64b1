/*
 * Holds one repayment schedule line: a consumption count, a repayment count, a single amount, a
 * pre-sum and a repayment time, all as text. The only constructor takes all five in field order,
 * and setters may later replace any of them.
 */
package com.raltalia.pay.moudle.model;

public class Reimbur {

    private String consnum;
    private String repaynum;
    private String singleamt;
    private String presum;
    private String repaytime;
    /**
     * This is the only constructor, so every instance is created with all five values passed in. A
     * value may still be null, since the constructor checks nothing, and as all five are String a
     * swapped argument compiles.
     */
    public Reimbur(String consnum, String repaynum, String singleamt, String presum, String repaytime) {
        this.consnum = consnum;
        this.repaynum = repaynum;
        this.singleamt = singleamt;
        this.presum = presum;
        this.repaytime = repaytime;
    }


    public String getConsnum() {
        return consnum;
    }

    public void setConsnum(String consnum) {
        this.consnum = consnum;
    }

    public String getRepaynum() {
        return repaynum;
    }

    public void setRepaynum(String repaynum) {
        this.repaynum = repaynum;
    }

    public String getSingleamt() {
        return singleamt;
    }

    public void setSingleamt(String singleamt) {
        this.singleamt = singleamt;
    }

    public String getPresum() {
        return presum;
    }

    public void setPresum(String presum) {
        this.presum = presum;
    }

    public String getRepaytime() {
        return repaytime;
    }

    public void setRepaytime(String repaytime) {
        this.repaytime = repaytime;
    }

}
