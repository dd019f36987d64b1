package com.raltalia.pay.common.util.bankutil;

/**
 * The bank and kind of a card, told offline from the first digits of its number (the issuer's
 * prefix). A number with a prefix the table lacks has an empty bank and kind.
 */
public class BankCardInfo {
    /** Prefix, bank, kind. */
    private static final String[][] PREFIXES = {
            {"622202", "中国工商银行", "借记卡"},
            {"625807", "中国工商银行", "信用卡"},
            {"622848", "中国农业银行", "借记卡"},
            {"621700", "中国建设银行", "借记卡"},
            {"436742", "中国建设银行", "信用卡"},
            {"622588", "招商银行", "借记卡"},
            {"439225", "招商银行", "信用卡"},
    };

    private String bankName = "";
    private String cardType = "";

    public BankCardInfo(String cardNo) {
        for (String[] prefix : PREFIXES) {
            if (cardNo.startsWith(prefix[0])) {
                bankName = prefix[1];
                cardType = prefix[2];
            }
        }
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardType() {
        return cardType;
    }
}
