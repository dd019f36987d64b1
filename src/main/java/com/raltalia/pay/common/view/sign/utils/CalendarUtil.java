package com.raltalia.pay.common.view.sign.utils;

import java.util.Calendar;

public class CalendarUtil {

    /** Today as {year, month 1-12, day}. */
    public static int[] getCurrentDate() {
        Calendar today = Calendar.getInstance();
        return new int[]{today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)};
    }

    /** A date written "yyyy.M" or "yyyy.M.d" as {year, month, day}, day 1 when it has none. */
    public static int[] parse(String date) {
        String[] parts = date.split("\\.");
        return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
                parts.length > 2 ? Integer.parseInt(parts[2]) : 1};
    }
}
