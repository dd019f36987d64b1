package com.raltalia.pay.common.util.date;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    /** The time now, as yyyy-MM-dd HH:mm:ss. */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
