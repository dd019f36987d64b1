package com.cytalin.liveness.sample.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * This app's package facts for the face service's requests.
 */
public class AppUtil {
    private static AppUtil instance;
    private final Context context;

    private AppUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AppUtil getInstance(Context context) {
        if (instance == null) {
            instance = new AppUtil(context);
        }
        return instance;
    }

    /** The app's version code; 0 when the package can't be read. */
    public int getAppVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
