/*
 * Stores one string of chosen repayment times in its own private preferences file, reached through
 * a lazily created single instance.
 */
package com.raltalia.pay.common.user;

import android.content.Context;

/**
 * The repayment times chosen for the plan being made.
 */
public class TimePrefs {
    private static final String FILE = "time_prefs";
    private static TimePrefs instance;

    public static synchronized TimePrefs getInstance() {
        if (instance == null) {
            instance = new TimePrefs();
        }
        return instance;
    }

    /** The days chosen, as the plan sends them ("12,15,20"). */
    public void saveTimeStr(Context context, String times) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString("times", times).apply();
    }

    public String getTimeStr(Context context) {
        // Gives "" rather than null when nothing is saved or after clearTimeStr.
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString("times", "");
    }

    public void clearTimeStr(Context context) {
        // Clearing the whole file removes only "times", since that is the only key written to it.
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
