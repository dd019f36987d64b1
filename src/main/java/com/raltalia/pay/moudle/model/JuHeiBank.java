package com.raltalia.pay.moudle.model;

/**
 * The result of the bank-card lookup: bank name, card type (贷记卡 is a credit card), number and logo.
 */
public class JuHeiBank {
    private String bank;
    private String cardtype;
    private String bankcard;
    private String logo;

    public String getBank() {
        return bank;
    }

    public String getCardtype() {
        return cardtype;
    }

    public String getBankcard() {
        return bankcard;
    }

    public String getLogo() {
        return logo;
    }
}
