package com.raltalia.pay.common.util.format;

import java.util.Locale;

public class AmountFormatter {

    /** A sum of money as the server takes it: yuan with two decimals, such as 120.00. */
    public static String format(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }
}
