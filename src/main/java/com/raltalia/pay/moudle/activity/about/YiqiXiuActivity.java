/*
 * Asks XiuRepository for the Xiu list with the argument "2" and loads each item's content string
 * as a URL into a single web view. Items load one after another into the same view, so with
 * several items the last one is the page left showing. An error from the query is ignored.
 */
package com.raltalia.pay.moudle.activity.about;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.api.RxSubscribe;
import com.raltalia.pay.common.view.webview.X5WebView;
import com.raltalia.pay.moudle.xiu.XiuRepository;
import com.raltalia.pay.moudle.model.Xiu;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

public class YiqiXiuActivity extends BaseActivity {

	@BindView(R.id.webview)
	X5WebView webview;

	XiuRepository xiuApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yiqixiu_layout);
		ButterKnife.bind(this);
		xiuApi = new XiuRepository();

		initView();
	}

	private void initView() {
		xiuApi.queryXiuList("2", new RxSubscribe<List<Xiu>>() {
			@Override
			protected void _onNext(List<Xiu> xius) {
				// Each item is loaded twice: once directly, and once through loadUrl, which also
				// reloads the view.
				for (int i = 0; i < xius.size(); i++) {
					webview.loadUrl(xius.get(i).getContent());

					if (webview != null) {
						// A new client with an empty onPageFinished replaces the one set for the
						// previous item.
						webview.setWebViewClient(new WebViewClient() {
							@Override
							public void onPageFinished(WebView webView, String s) {
							}
						});
						loadUrl(xius.get(i).getContent());
					}

				}
			}

			@Override
			protected void _onError(String message) {

			}
		});

	}

	/**
	 * Does nothing when webview is null, for example after unbind. Otherwise it loads the URL and
	 * then reloads the view.
	 */
	public void loadUrl(String url) {
		if (webview != null) {
			webview.loadUrl(url);
			webview.reload();
		}
	}

}
