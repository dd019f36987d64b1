/*
 * Logs an exception with its stack trace; a null message prints "null".
 */
package com.fenvetix.cashier.util;

import android.util.Log;

public class ExceptionLogger {

    public void log(Exception e) {
        Log.e("fenvetix", String.valueOf(e.getMessage()), e);
    }
}
