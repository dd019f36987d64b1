package com.fenvetix.cashier.common;

import android.content.Context;

import com.raltalia.pay.common.http.ServerAddress;

/**
 * The cashier's settings and the merchant signed in to it.
 */
public class AppConfig {
    /** The cashier's server. */
    public static final String SERVER = ServerAddress.CODE_SERVER + "/PayService/cashier/";
    /** Whether the registration sends the ID card photos with the form. */
    public static boolean photoUploadEnabled;
    /** The merchant: the app's account and its session token. */
    public static final UserInfo userInfo = new UserInfo();
    /** The application, for the cashier's toasts. */
    public static Context context;

    public static class UserInfo {
        public String account;
        public String token;
    }
}
