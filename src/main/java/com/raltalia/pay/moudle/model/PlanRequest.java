/*
 * Gathers the values for one plan: ids, a time, a count, poundage, a total, a single amount, a
 * creation time, and a list of PlanChild sub-entries. The constructor sets only rplantime,
 * singleamt and subConsume. The other six fields stay null until their setters are called.
 */
package com.raltalia.pay.moudle.model;

import java.util.ArrayList;

public class PlanRequest {

    private String outid;
    private String rpid;
    private String rplantime;
    private String repaynum;
    private String poundage;
    private String repaytotal;
    private String singleamt;
    private String PlanAddT;
    /**
     * The same list object is held, returned and replaced by reference: the constructor,
     * getSubConsume and setSubConsume copy nothing. Adding to the list the caller passed in
     * therefore also changes this request's list.
     */
    private ArrayList<PlanChild> subConsume;

    public ArrayList<PlanChild> getSubConsume() {
        return subConsume;
    }

    /**
     * This is the only constructor, so every instance starts with outid, rpid, repaynum, poundage,
     * repaytotal and PlanAddT set to null. A null subConsume is accepted as is.
     */
    public PlanRequest(String rplantime, String singleamt, ArrayList<PlanChild> subConsume) {
        this.rplantime = rplantime;
        this.singleamt = singleamt;
        this.subConsume = subConsume;
    }


    public void setSubConsume(ArrayList<PlanChild> subConsume) {
        this.subConsume = subConsume;
    }

    public String getRplantime() {
        return rplantime;
    }

    public void setRplantime(String rplantime) {
        this.rplantime = rplantime;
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

    public String getOutid() {
        return outid;
    }

    public void setOutid(String outid) {
        this.outid = outid;
    }

    public String getRepaytotal() {
        return repaytotal;
    }

    public void setRepaytotal(String repaytotal) {
        this.repaytotal = repaytotal;
    }

    public String getSingleamt() {
        return singleamt;
    }

    public void setSingleamt(String singleamt) {
        this.singleamt = singleamt;
    }

    public String getRpid() {
        return rpid;
    }

    public void setRpid(String rpid) {
        this.rpid = rpid;
    }

    public String getPlanAddT() {
        return PlanAddT;
    }

    public void setPlanAddT(String planAddT) {
        PlanAddT = planAddT;
    }
}
