/*
 * Computes an age in whole years from a birth date and the current date, using the default time
 * zone.
 */
package com.raltalia.pay.common.util.date;

import java.util.Calendar;
import java.util.Date;

public class AgeCalculator {

    /** Full years from the birthday to today. */
    public static int calculate(Date birthday) {
        Calendar born = Calendar.getInstance();
        born.setTime(birthday);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        // Takes one year off if this year's birthday has not come yet. Someone born on day 15 of
        // month 6 in year Y is 23 on day 14 of month 6 of year Y+24, and 24 one day later.
        if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH) || now.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return age;
    }
}
