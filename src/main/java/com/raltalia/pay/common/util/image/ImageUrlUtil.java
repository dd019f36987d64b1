package com.raltalia.pay.common.util.image;

public class ImageUrlUtil {

    /** A card number as a list shows it: only its last four digits, after three masked groups. */
    public static String formatCardNumber(String cardNumber) {
        String digits = cardNumber == null ? "" : cardNumber.replace(" ", "");
        return "**** **** **** " + digits.substring(Math.max(0, digits.length() - 4));
    }
}
