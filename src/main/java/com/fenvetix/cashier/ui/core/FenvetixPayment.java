package com.fenvetix.cashier.ui.core;

import android.app.Activity;
import android.content.Context;

import com.fenvetix.cashier.common.AppConfig;

import java.math.BigDecimal;

/**
 * The card-payment cashier. Every screen takes the one instance when it is created, so making it
 * touches no device.
 */
public class FenvetixPayment {
    private static FenvetixPayment instance;

    /** What a payment reports, on the main thread. */
    public interface PayListener {
        void onStatus(String status);

        void onResult(boolean success, String message);
    }

    private FenvetixPayment() {
    }

    public static synchronized FenvetixPayment getInstance() {
        if (instance == null) {
            instance = new FenvetixPayment();
        }
        return instance;
    }

    /** Signs the merchant in to the cashier: the app's account and its session token. */
    public void init(Context context, String account, String token) {
        AppConfig.context = context.getApplicationContext();
        AppConfig.userInfo.account = account;
        AppConfig.userInfo.token = token;
    }

    /**
     * A card payment of the amount, from the main thread. A merchant not registered yet is sent to
     * the registration instead; a registered one's card is read on the built-in swiper when it
     * answers, else on the mPOS.
     */
    public void pay(Activity activity, BigDecimal amount, PayListener listener) {
        new CardPayment(activity, amount, listener).start();
    }
}
