package com.fenvetix.cashier.util;

import com.fenvetix.cashier.common.AppConfig;
import com.raltalia.pay.common.util.toast.ToastUtil;

public class MessageUtils {

    /** A short toast; on the main thread. */
    public static void showToast(String message) {
        ToastUtil.show(AppConfig.context, message);
    }
}
