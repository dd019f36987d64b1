/*
 * Stand-in for the Baidu OCR SDK (a vendor recognition service, not served). It reaches no
 * service: a token exists only when a run or a test hands one in with setAccessToken.
 */
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;

public class OCR {
    private static OCR instance;
    private String accessToken;

    public static synchronized OCR getInstance() {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        if (accessToken == null) {
            listener.onError(new OCRError(110, "no licence for the OCR service"));
        } else {
            listener.onResult(new AccessToken(accessToken));
        }
    }
}
