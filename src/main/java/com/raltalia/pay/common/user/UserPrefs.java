/*
 * Stores the logged-in user's fields in a private preferences file under the keys UserInfo.read
 * reads back, reached through a lazily created single instance. saveUserInfo writes the login
 * fields in one edit. The state, pay password flag, sign date and real name each have their own
 * save. isLogin and hasPayPass test a key for emptiness. clearAll empties this file and
 * ImagePrefs' file together.
 */
package com.raltalia.pay.common.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The logged-in user, kept on this device. A user is logged in while a user ID is saved.
 */
public class UserPrefs {
    private static final String FILE = "user_prefs";
    private static UserPrefs instance;

    public static synchronized UserPrefs getInstance() {
        if (instance == null) {
            instance = new UserPrefs();
        }
        return instance;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public boolean isLogin(Context context) {
        // An absent or empty UserID counts as logged out, so saving an empty ID does not log a
        // user in.
        return !TextUtils.isEmpty(prefs(context).getString("UserID", null));
    }

    public UserInfo getUserInfo(Context context) {
        // Builds a new object from the file on each call; changing it saves nothing.
        return UserInfo.read(prefs(context));
    }

    public UserInfo getUser(Context context) {
        return getUserInfo(context);
    }

    public void saveUserInfo(Context context, String userID, String userstate, String userAccTel,
                             String userGradeCont, String userGradeCode, String referenceName,
                             String lklUse, String token) {
        // A single edit, so all fields are written together. The token goes under LoginLogUUID,
        // the key UserInfo.read loads into loginLogUuid.
        prefs(context).edit()
                .putString("UserID", userID)
                .putString("Userstate", userstate)
                .putString("UserAccTel", userAccTel)
                .putString("UserGradeCont", userGradeCont)
                .putString("UserGradeCode", userGradeCode)
                .putString("ReferenceName", referenceName)
                .putString("LklUse", lklUse)
                .putString("LoginLogUUID", token)
                .apply();
    }

    public void saveUserState(Context context, String userstate) {
        prefs(context).edit().putString("Userstate", userstate).apply();
    }

    public void savePayPass(Context context, String payPass) {
        prefs(context).edit().putString("Paypass", payPass).apply();
    }

    /** Whether the server said the user has set a pay password (its Paypass flag is not empty). */
    public boolean hasPayPass(Context context) {
        return !TextUtils.isEmpty(prefs(context).getString("Paypass", null));
    }

    public void saveSignDate(Context context, String date) {
        prefs(context).edit().putString("signDate", date).apply();
    }

    public void saveRealName(Context context, String realName) {
        prefs(context).edit().putString("realName", realName).apply();
    }

    /** Logs out: forgets everything saved of the user, their photo addresses too. */
    public void clearAll(Context context) {
        // apply writes to disk later, but the in-memory preferences are cleared at once, so
        // isLogin is false right after this call.
        prefs(context).edit().clear().apply();
        ImagePrefs.getInstance().clear(context);
    }
}
