package com.raltalia.pay.common.util.image;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers for the texts and pictures the screens show: card numbers, dates, and picture
 * addresses as the server keeps them (a field may hold several addresses separated by commas, or
 * a list written as "[a, b]"; a single view shows the first).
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

    /** The first address of a comma-separated picture field. */
    public static String getImageUrl(String picPath) {
        return picPath == null ? null : picPath.split(",")[0].trim();
    }

    /** The first address of a picture list, with its brackets. */
    public static String getFullUrl(String resPic) {
        return resPic == null ? null : getImageUrl(resPic.replace("[", "").replace("]", ""));
    }
}
