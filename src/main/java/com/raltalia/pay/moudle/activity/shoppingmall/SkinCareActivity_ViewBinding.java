/*
 * Binds and releases the single RecyclerView field of a SkinCareActivity. The constructor finds it
 * by id under source and fails with an exception if it is absent or of another class; unbind nulls
 * it and throws if called twice.
 */
package com.raltalia.pay.moudle.activity.shoppingmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalia.pay.R;

public class SkinCareActivity_ViewBinding<T extends SkinCareActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SkinCareActivity_ViewBinding(T target, View source) {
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
