package com.fenvetix.cashier.model;

/**
 * The bank fields of one account type, kept while the other type is on the form.
 */
public class BankInfo {
    public String bankName;
    public String bankNo;
    public String accountNo;
    public String accountName;
    public String bankbranch;
}
