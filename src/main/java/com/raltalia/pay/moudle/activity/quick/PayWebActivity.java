/*
 * Shows a payment page in an X5 web view. onCreate binds the views and reads the launch extras,
 * then loadPayPage sets the top bar title and loads the "payUrl" extra. loadUrl shows
 * BaseActivity's progress dialog before loading, and the WebViewClient set just before it closes
 * that dialog when a page finishes.
 */
package com.raltalia.pay.moudle.activity.quick;

import android.content.Context;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.view.TopBar;
import com.raltalia.pay.common.view.webview.X5WebView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class PayWebActivity extends BaseActivity {
    @BindView(R.id.webview)
    X5WebView webview;

    Context mContext;
    @BindView(R.id.topbar)
    TopBar topbar;
    Bundle bundle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_web_layout);
        ButterKnife.bind(this);
        bundle=getIntent().getExtras();
        mContext = this;
        loadPayPage();
    }

    private void loadPayPage() {
        String payUrl = bundle.getString("payUrl");
        String title=bundle.getString("title");
        // The title extra is optional: callers that pass only payUrl get the fixed default title.
        if (title==null){
            topbar.setCenterText("支付");
        }else {
            topbar.setCenterText(title);
        }
        webview.loadUrl(payUrl);

        if (webview != null) {
            // Set before loadUrl so that the onPageFinished of that load closes the dialog opened
            // there.
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView webView, String url) {
                    dismissProgressDialog();
                }
            });
            loadUrl(payUrl);
        }
    }

    public void loadUrl(String url) {
        if (webview != null) {
            showProgressDialog();
            webview.loadUrl(url);
            webview.reload();
        }
    }
}
