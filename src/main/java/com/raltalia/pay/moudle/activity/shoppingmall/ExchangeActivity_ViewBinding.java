/*
 * Connects ExchangeActivity's two button fields to their views by id and clears them again on
 * unbind, which throws if called a second time.
 */
package com.raltalia.pay.moudle.activity.shoppingmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalia.pay.R;

public class ExchangeActivity_ViewBinding<T extends ExchangeActivity> implements Unbinder {
  protected T target;

  /**
   * A missing id or a view that is not a Button makes the lookup throw, naming the field.
   */
  @UiThread
  public ExchangeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btn_order = Utils.findRequiredViewAsType(source, R.id.btn_order, "field 'btn_order'", Button.class);
    target.btn_home = Utils.findRequiredViewAsType(source, R.id.btn_home, "field 'btn_home'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_order = null;
    target.btn_home = null;

    this.target = null;
  }
}
