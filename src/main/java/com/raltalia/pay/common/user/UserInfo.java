package com.raltalia.pay.common.user;

import android.content.SharedPreferences;

import com.raltalia.pay.moudle.model.User;

/**
 * The logged-in user as this device keeps it (see {@link UserPrefs}): the server's user fields
 * that were saved, and the session's own.
 */
public class UserInfo extends User {
    private String loginLogUuid;
    private String password;

    /** The account name, which is the phone number. */
    public String getUserName() {
        return UserAccTel;
    }

    public String getPassword() {
        return password;
    }

    /** The session token sent at login, and again at logout. */
    public String getLoginLogUuid() {
        return loginLogUuid;
    }

    /** The user's level, the grade code. */
    public String getUserLevel() {
        return UserGradeCode;
    }

    static UserInfo read(SharedPreferences prefs) {
        UserInfo info = new UserInfo();
        info.UserID = prefs.getString("UserID", null);
        info.Userstate = prefs.getString("Userstate", null);
        info.UserAccTel = prefs.getString("UserAccTel", null);
        info.UserGradeCont = prefs.getString("UserGradeCont", null);
        info.UserGradeCode = prefs.getString("UserGradeCode", null);
        info.ReferenceName = prefs.getString("ReferenceName", null);
        info.LklUse = prefs.getString("LklUse", null);
        info.Paypass = prefs.getString("Paypass", null);
        info.loginLogUuid = prefs.getString("LoginLogUUID", null);
        info.password = prefs.getString("password", null);
        return info;
    }
}
