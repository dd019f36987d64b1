package com.raltalia.pay.common.util.helper;

import java.util.UUID;

public class SessionUtil {

    /** A new token for a login session; the server keeps it until the user logs out. */
    public static String getToken() {
        return UUID.randomUUID().toString();
    }
}
