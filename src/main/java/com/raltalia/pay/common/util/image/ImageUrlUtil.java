package com.raltalia.pay.common.util.image;

import java.text.ParseException;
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

    /** A card number in groups of four digits. */
    public static String formatCardNo(String cardNo) {
        return cardNo.replace(" ", "").replaceAll("(\\d{4})(?=\\d)", "$1 ");
    }

    /** A part of a "yyyy-MM-dd" date: 0 the year, 1 the month, 2 the day. */
    public static String getDatePart(String date, int part) {
        return date.split("-")[part];
    }

    public static String subText(String date, int part) {
        return getDatePart(date, part);
    }

    /** The number in a text such as "3月15日" at this place (0 the first). */
    public static String format(String text, int index) {
        return text.replaceAll("^\\D+", "").split("\\D+")[index];
    }

    /** The whole days between two "yyyy-MM-dd" dates, whichever comes first. */
    public static int daysBetween(String one, String other) {
        return daysBetween(parse(one), parse(other));
    }

    public static int daysBetween(Date one, Date other) {
        return (int) Math.abs(Math.round((other.getTime() - one.getTime()) / 86400000.0));
    }

    /** 0 when the second "yyyy-MM-dd" date comes after the first, else 1. */
    public static int compareDate(String first, String second) {
        return parse(second).after(parse(first)) ? 0 : 1;
    }

    public static int compareWithDate(String first, String second) {
        return compareDate(first, second);
    }

    private static Date parse(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date);
        } catch (ParseException e) {
            throw new IllegalArgumentException(date, e);
        }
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
