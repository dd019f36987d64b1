/*
 * Pairs a time string with an amount string as one sub-entry, and PlanRequest keeps a list of
 * these. With no constructor declared, both fields start null; toString prints them.
 */
package com.raltalia.pay.moudle.model;

public class PlanChild {

    private String rplantime;
    private String singleamt;

    public String getRplantime() {
        return rplantime;
    }

    public void setRplantime(String rplantime) {
        this.rplantime = rplantime;
    }

    public String getSingleamt() {
        return singleamt;
    }

    public void setSingleamt(String singleamt) {
        this.singleamt = singleamt;
    }

    @Override
    public String toString() {
        return "PlanChild{" +
                "rplantime='" + rplantime + '\'' +
                ", singleamt='" + singleamt + '\'' +
                '}';
    }
}
