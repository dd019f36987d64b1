/*
 * Holds a summary made of three text values, one double total and nine int counts split into
 * direct and indirect groups, all filled through setters after the implicit no-argument
 * constructor. No method derives one value from another, and toString prints each value for
 * logging.
 */
package com.raltalia.pay.moudle.model;

public class Withdrawals {

    private String promote;
    private String company;
    private String trading;
    /**
     * Held as a double and printed in Double's text form, e.g. 1500.0, while values of ten million
     * or more switch to exponent form such as 1.0E7.
     */
    private double totalAssets;
    /**
     * Four direct counts followed by four indirect ones, all starting at 0 until their setters
     * run.
     */
    private int members;
    private int vip;
    private int agent;
    private int partner;
    private int indirectMembers;
    private int indirectVIP;
    private int indirectAgent;
    private int indirectPartner;
    /**
     * Keeps whatever setTotalNumber last wrote; no method here adds up the eight counts, so it
     * need not equal their sum.
     */
    private int totalNumber;

    public String getPromote() {
        return promote;
    }

    public void setPromote(String promote) {
        this.promote = promote;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getTrading() {
        return trading;
    }

    public void setTrading(String trading) {
        this.trading = trading;
    }

    public double getTotalAssets() {
        return totalAssets;
    }

    public void setTotalAssets(double totalAssets) {
        this.totalAssets = totalAssets;
    }

    public int getMembers() {
        return members;
    }

    public void setMembers(int members) {
        this.members = members;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getAgent() {
        return agent;
    }

    public void setAgent(int agent) {
        this.agent = agent;
    }

    public int getPartner() {
        return partner;
    }

    public void setPartner(int partner) {
        this.partner = partner;
    }

    public int getIndirectMembers() {
        return indirectMembers;
    }

    public void setIndirectMembers(int indirectMembers) {
        this.indirectMembers = indirectMembers;
    }

    public int getIndirectVIP() {
        return indirectVIP;
    }

    public void setIndirectVIP(int indirectVIP) {
        this.indirectVIP = indirectVIP;
    }

    public int getIndirectAgent() {
        return indirectAgent;
    }

    public void setIndirectAgent(int indirectAgent) {
        this.indirectAgent = indirectAgent;
    }

    public int getIndirectPartner() {
        return indirectPartner;
    }

    public void setIndirectPartner(int indirectPartner) {
        this.indirectPartner = indirectPartner;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    @Override
    public String toString() {
        // Labels vip as VIP and totalNumber as TotalNumber, so the log text differs from the field
        // names; numbers print unquoted, e.g. members=0 and totalAssets=0.0 for a fresh instance.
        return "Withdrawals{" +
                "promote='" + promote + '\'' +
                ", company='" + company + '\'' +
                ", trading='" + trading + '\'' +
                ", totalAssets=" + totalAssets +
                ", members=" + members +
                ", VIP=" + vip +
                ", agent=" + agent +
                ", partner=" + partner +
                ", indirectMembers=" + indirectMembers +
                ", indirectVIP=" + indirectVIP +
                ", indirectAgent=" + indirectAgent +
                ", indirectPartner=" + indirectPartner +
                ", TotalNumber=" + totalNumber +
                '}';
    }
}
