/*
 * Renders an HTML string from the "payStr" launch extra in an X5 web view, passing it to loadData
 * as UTF-8 text/html rather than loading a URL; onCreate must bind the view and read the extras
 * before loadPayHtml uses both.
 */
package com.raltalia.pay.moudle.activity.quick;

import android.content.Context;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.view.webview.X5WebView;

public class PayWebBindActivity extends BaseActivity {
    @BindView(R.id.webview)
    X5WebView webview;
    Context mContext;
    /**
     * Launch extras, read once in onCreate; loadPayHtml needs them to be non-null.
     */
    Bundle bundle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_web_layout);
        ButterKnife.bind(this);
        bundle=getIntent().getExtras();
        mContext = this;
        loadPayHtml();
    }
    private void loadPayHtml() {
        String payStr = bundle.getString("payStr");
        webview.loadData(payStr,"text/html;charset=utf-8","utf-8");
    }
}
