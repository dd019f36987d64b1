/*
 * Butter Knife binding for AboutActivity. The constructor looks up three TextViews in source and
 * writes them into the target's fields, and unbind nulls them again. Each lookup is required, so a
 * missing id or a view of another type fails inside the constructor instead of later.
 */
package com.raltalia.pay.moudle.activity.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalia.pay.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AboutActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.txt_inspect = Utils.findRequiredViewAsType(source, R.id.txt_inspect, "field 'txt_inspect'", TextView.class);
    target.txt_opinion = Utils.findRequiredViewAsType(source, R.id.txt_opinion, "field 'txt_opinion'", TextView.class);
    target.txt_mayi = Utils.findRequiredViewAsType(source, R.id.txt_mayi, "field 'txt_mayi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_inspect = null;
    target.txt_opinion = null;
    target.txt_mayi = null;
  }
}
