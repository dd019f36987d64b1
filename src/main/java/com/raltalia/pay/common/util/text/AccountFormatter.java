package com.raltalia.pay.common.util.text;

/**
 * The account name as the screens show it: a phone number with its middle four digits hidden.
 */
public class AccountFormatter {

    public static String format(String account) {
        if (account == null || account.length() < 11) {
            return account;
        }
        return account.substring(0, 3) + "****" + account.substring(7);
    }
}
