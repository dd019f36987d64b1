/*
 * Groups the plan summaries for one credit card: the bank logo, the card's identifiers and names,
 * two date strings, and a list of PlanOuts rows. Either of the two constructors can build it, and
 * every field can be set afterwards. The class holds values only and computes nothing from them.
 */
package com.raltalia.pay.moudle.model;

import java.util.List;

public class SelectPlan {

    private String BankLogo;
    private List<PlanOuts> planOuts;
    /**
     * All six of these share one declaration and one type, String, and start null unless a
     * constructor or setter assigns them.
     */
    private String creditid, creditbankname, fullname, creditcard,accdate,repaydate;

    public String getAccdate() {
        return accdate;
    }

    public void setAccdate(String accdate) {
        this.accdate = accdate;
    }

    public String getRepaydate() {
        return repaydate;
    }

    public void setRepaydate(String repaydate) {
        this.repaydate = repaydate;
    }

    /**
     * Sets only the logo and the card. planOuts, creditid, creditbankname, fullname, accdate and
     * repaydate all stay null until set.
     */
    public SelectPlan(String bankLogo, String creditcard) {
        BankLogo = bankLogo;
        this.creditcard = creditcard;
    }

    public void setBankLogo(String bankLogo) {
        BankLogo = bankLogo;
    }

    public String getBankLogo() {
        return BankLogo;
    }

    public void setPlanOuts(List<PlanOuts> planOuts) {
        this.planOuts = planOuts;
    }

    /**
     * Returns the held list itself rather than a copy, so changes made through the returned list
     * also change this object. The result is null if no list was ever given.
     */
    public List<PlanOuts> getPlanOuts() {
        return planOuts;
    }

    public void setCreditid(String creditid) {
        this.creditid = creditid;
    }

    public String getCreditid() {
        return creditid;
    }

    public void setCreditbankname(String creditbankname) {
        this.creditbankname = creditbankname;
    }

    public String getCreditbankname() {
        return creditbankname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getFullname() {
        return fullname;
    }

    public void setCreditcard(String creditcard) {
        this.creditcard = creditcard;
    }

    public String getCreditcard() {
        return creditcard;
    }

    /**
     * Fills everything except accdate and repaydate, which stay null until setAccdate and
     * setRepaydate are called. The list is stored by reference.
     */
    public SelectPlan(String bankLogo, List<PlanOuts> planOuts, String creditid, String creditbankname, String fullname, String creditcard) {
        BankLogo = bankLogo;
        this.planOuts = planOuts;
        this.creditid = creditid;
        this.creditbankname = creditbankname;
        this.fullname = fullname;
        this.creditcard = creditcard;
    }

    @Override
    public String toString() {
        // Prints the logo, the list (through each PlanOuts' own toString), creditid,
        // creditbankname, fullname and creditcard; accdate and repaydate are not part of this
        // text.
        return "SelectPlan{" +
                "BankLogo='" + BankLogo + '\'' +
                ", planOuts=" + planOuts +
                ", creditid='" + creditid + '\'' +
                ", creditbankname='" + creditbankname + '\'' +
                ", fullname='" + fullname + '\'' +
                ", creditcard='" + creditcard + '\'' +
                '}';
    }
}
