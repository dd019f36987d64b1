package com.fenvetix.cashier.util;

import android.widget.Toast;

import com.fenvetix.cashier.common.AppConfig;

public class MessageUtils {

    /** A short toast; on the main thread. */
    public static void showToast(String message) {
        Toast.makeText(AppConfig.context, message, Toast.LENGTH_SHORT).show();
    }
}
