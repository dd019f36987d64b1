package com.raltalia.pay.common.view.webview;

/**
 * A call-back for JavaScript calling Android.
 */
public interface WebViewJavaScriptFunction {
    void onJsFunctionCalled(String tag);
}
