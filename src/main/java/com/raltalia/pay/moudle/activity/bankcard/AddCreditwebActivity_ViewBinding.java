/*
 * Binds AddCreditwebActivity's WebView into mWebView by its layout id; unbind clears that field
 * and the target reference, and a second unbind throws IllegalStateException.
 */
package com.raltalia.pay.moudle.activity.bankcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalia.pay.R;

public class AddCreditwebActivity_ViewBinding<T extends AddCreditwebActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddCreditwebActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;

    this.target = null;
  }
}
