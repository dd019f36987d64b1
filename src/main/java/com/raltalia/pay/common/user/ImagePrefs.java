/*
 * Keeps four photo addresses in one private SharedPreferences file, reached through a lazily
 * created single instance. Each save writes one key with apply. Each load method wraps the whole
 * file in an Images view, so any of them can read any of the four addresses. An address never
 * saved reads as null. clear empties the file; UserPrefs.clearAll calls it at logout.
 */
package com.raltalia.pay.common.user;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The addresses of the user's uploaded photos: the hand-held ID photo, the bank card, and the
 * front and back of the ID card.
 */
public class ImagePrefs {
    private static final String FILE = "image_prefs";
    private static ImagePrefs instance;

    /**
     * Synchronized so that two threads cannot each create an instance. The object itself holds no
     * data; everything lives in the file.
     */
    public static synchronized ImagePrefs getInstance() {
        if (instance == null) {
            instance = new ImagePrefs();
        }
        return instance;
    }

    public static class Images {
        private final SharedPreferences prefs;

        Images(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public String getHoldImgUrl() {
            return prefs.getString("holdImg", null);
        }

        public String getBankImgUrl() {
            return prefs.getString("bankImg", null);
        }

        public String getFontImgUrl() {
            return prefs.getString("fontImg", null);
        }

        public String getBackImgUrl() {
            return prefs.getString("backImg", null);
        }
    }

    private static SharedPreferences prefs(Context context) {
        // Looked up on each call with the caller's context, so no reference to a context or file
        // is kept.
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public void saveHoldImg(Context context, String url) {
        prefs(context).edit().putString("holdImg", url).apply();
    }

    public void saveBankImg(Context context, String url) {
        prefs(context).edit().putString("bankImg", url).apply();
    }

    /** Forgets every photo address: they belong to the user who logs out. */
    public void clear(Context context) {
        prefs(context).edit().clear().apply();
    }

    /**
     * All four load methods return the same view of all four keys; the method name does not limit
     * which address can be read.
     */
    public Images loadHoldImg(Context context) {
        return new Images(prefs(context));
    }

    public Images loadBankImg(Context context) {
        return new Images(prefs(context));
    }

    public Images loadFontImg(Context context) {
        return new Images(prefs(context));
    }

    public Images loadBackImg(Context context) {
        return new Images(prefs(context));
    }
}
