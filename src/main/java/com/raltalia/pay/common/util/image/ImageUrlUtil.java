package com.raltalia.pay.common.util.image;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers for the texts the screens show: card numbers and dates.
 */
public class ImageUrlUtil {

    /** A card number as a list shows it: only its last four digits, after three masked groups. */
    public static String formatCardNumber(String cardNumber) {
        String digits = cardNumber == null ? "" : cardNumber.replace(" ", "");
        return "**** **** **** " + digits.substring(Math.max(0, digits.length() - 4));
    }

    /** A month 1-12 in two digits. */
    public static String toMonthString(int month) {
        return String.format(Locale.US, "%02d", month);
    }

    /** A day of the month in two digits. */
    public static String toDayString(int day) {
        return toMonthString(day);
    }

    /** Today as "yyyy-MM-dd". */
    public static String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
