/*
 * Stand-in for the QQ Open SDK's request and result codes (com.tencent.connect, not served; a
 * vendor share service), as the Tencent stand-in uses them.
 */
package com.tencent.connect.common;

import com.tencent.tauth.Tencent;

public class Constants {
    public static final int REQUEST_API = Tencent.REQUEST_API;
    public static final int REQUEST_QQ_SHARE = Tencent.REQUEST_QQ_SHARE;
    public static final int REQUEST_QZONE_SHARE = Tencent.REQUEST_QZONE_SHARE;
    public static final int REQUEST_OLD_SHARE = 11104;
}
