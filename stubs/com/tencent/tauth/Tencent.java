/*
 * Stand-in for the QQ Open SDK's Tencent entry point (com.tencent.tauth, not served; a vendor
 * share service). There is no QQ app to hand a share to: a share is started as a request to that
 * app (action SHARE_ACTION, its parameters as extras, request code REQUEST_API), and its answer
 * comes back to the activity's onActivityResult with the kind of share as the result code and
 * the outcome in the extra "result" ("ok", "cancel" or an error message), which handleResultData
 * hands to the listener.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    public static final String SHARE_ACTION = "com.tencent.tauth.SHARE";
    public static final int REQUEST_API = 10100;
    /** The result codes of an answered share to QQ and to Qzone. */
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener, REQUEST_QQ_SHARE);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener, REQUEST_QZONE_SHARE);
    }

    private void share(Activity activity, Bundle params, IUiListener listener, int kind) {
        Intent request = new Intent(SHARE_ACTION).putExtras(params).putExtra("appId", appId).putExtra("kind", kind);
        try {
            activity.startActivityForResult(request, REQUEST_API);
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError(new UiError(-1, "QQ is not installed"));
            }
        }
    }

    /** The answer reaches the listener through handleResultData. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return requestCode == REQUEST_API;
    }

    public static void handleResultData(Intent data, IUiListener listener) {
        if (listener == null) {
            return;
        }
        String result = data == null ? "cancel" : String.valueOf(data.getStringExtra("result"));
        if ("cancel".equals(result)) {
            listener.onCancel();
        } else if ("ok".equals(result)) {
            JSONObject response = new JSONObject();
            try {
                response.put("ret", 0);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            listener.onComplete(response);
        } else {
            listener.onError(new UiError(-1, result));
        }
    }
}
