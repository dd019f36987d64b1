/*
 * Shows one fixed web page in an X5WebView, and a client that overrides link loading keeps the
 * user on that page.
 */
package com.raltalia.pay.moudle.activity.about;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.view.webview.X5WebView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class ProblemActivity extends BaseActivity  {

	@BindView(R.id.webview)
	X5WebView webview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.problem_layout);
		// The webview field is filled by binding, so it must come after setContentView and before
		// loadUrl uses it.
		ButterKnife.bind(this);
		//加载需要显示的网页
		webview.loadUrl("http://203.0.113.10:8080/webapp/");
		//设置Web视图
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				//返回true，页面内点击的链接不会被加载
				return true;
			}
		});

	}
}
