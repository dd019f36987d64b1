package com.fenvetix.swiper.util;

import android.util.Log;

/**
 * Settings of the swiper on the UART, and its log.
 */
public class UartSettings {
    private static UartSettings instance;

    /** Asset with the keys the module must hold, checked at start; null checks none. */
    public String keyFile;

    public static synchronized UartSettings getInstance() {
        if (instance == null) {
            instance = new UartSettings();
        }
        return instance;
    }

    public void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
