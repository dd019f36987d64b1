/*
 * Holds a bank branch's id and name with getters only; nothing in this class sets them.
 */
package com.raltalia.pay.moudle.model;

/**
 * A bank branch of branch/branchlist.
 */
public class TBranchBankResponse {
    private String bankbranchid;
    private String bankbranchname;

    public String getBankbranchid() {
        return bankbranchid;
    }

    public String getBankbranchname() {
        return bankbranchname;
    }
}
