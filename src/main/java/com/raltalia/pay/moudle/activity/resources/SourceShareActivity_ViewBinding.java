/*
 * Binds SourceShareActivity's two TextView fields to views looked up by ID in the given source
 * view, requiring each one to exist as a TextView. unbind nulls both fields and drops the target,
 * so calling it twice throws IllegalStateException.
 */
package com.raltalia.pay.moudle.activity.resources;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalia.pay.R;

public class SourceShareActivity_ViewBinding<T extends SourceShareActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SourceShareActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.txt_fanhui = Utils.findRequiredViewAsType(source, R.id.txt_fanhui, "field 'txt_fanhui'", TextView.class);
    target.txt_share = Utils.findRequiredViewAsType(source, R.id.txt_share, "field 'txt_share'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_fanhui = null;
    target.txt_share = null;

    this.target = null;
  }
}
