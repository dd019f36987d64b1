/*
 * ButterKnife view binding for PayWebActivity: the constructor finds the required web view and top
 * bar in the source view and stores them in the target's fields, and unbind nulls those fields and
 * its own target reference.
 */
package com.raltalia.pay.moudle.activity.quick;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalia.pay.R;
import com.raltalia.pay.common.view.TopBar;
import com.raltalia.pay.common.view.webview.X5WebView;

public class PayWebActivity_ViewBinding<T extends PayWebActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PayWebActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", X5WebView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target is nulled below, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webview = null;
    target.topbar = null;

    this.target = null;
  }
}
