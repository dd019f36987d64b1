/*
 * Connects LogisticsActivity's RecyclerView and its two header TextViews to views by id, and
 * clears all three fields on unbind; calling unbind twice throws IllegalStateException.
 */
package com.raltalia.pay.moudle.activity.shoppingmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalia.pay.R;

public class LogisticsActivity_ViewBinding<T extends LogisticsActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws, naming the field, when its id is absent or the view has the wrong type, so
   * all three ids must exist in the inflated layout.
   */
  @UiThread
  public LogisticsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.oddNumber = Utils.findRequiredViewAsType(source, R.id.oddNumber, "field 'oddNumber'", TextView.class);
    target.expressName = Utils.findRequiredViewAsType(source, R.id.expressName, "field 'expressName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.oddNumber = null;
    target.expressName = null;

    this.target = null;
  }
}
