package com.cytalin.liveness.sample.util;

import android.content.Context;
import android.os.Build;

import com.raltalia.pay.common.util.helper.DeviceIdUtil;

/**
 * The device facts the face service's requests carry.
 */
public class DeviceUtil {

    public static String getPhoneOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The same device id as a login sends. */
    public static String getDeviceId(Context context) {
        return DeviceIdUtil.getDeviceId(context);
    }
}
