/*
 * Connects HotexchangeActivity's RecyclerView field to the view with id recyclerView and clears it
 * on unbind; a second unbind throws IllegalStateException.
 */
package com.raltalia.pay.moudle.activity.shoppingmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalia.pay.R;

public class HotexchangeActivity_ViewBinding<T extends HotexchangeActivity> implements Unbinder {
  protected T target;

  /**
   * The lookup throws, naming the field, if the id is missing or the view is not a RecyclerView.
   */
  @UiThread
  public HotexchangeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
