package com.fenvetix.cashier.ui.core;

/**
 * The card-payment cashier. Every screen takes the one instance when it is created, so making it
 * touches no device.
 */
public class FenvetixPayment {
    private static FenvetixPayment instance;

    private FenvetixPayment() {
    }

    public static synchronized FenvetixPayment getInstance() {
        if (instance == null) {
            instance = new FenvetixPayment();
        }
        return instance;
    }
}
