/*
 * Opens the web page whose address arrives in the starting intent's "weburl" extra, in a web view
 * with script turned on.
 */
package com.raltalia.pay.moudle.activity.bankcard;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;

/**
 * 功能：信用卡绑定时银行要求的网页验证（extra weburl）
 */
public class AddCreditwebActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_credit_web);
        ButterKnife.bind(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links the page follows load in this view instead of leaving
        // for a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("weburl"));
    }
}
