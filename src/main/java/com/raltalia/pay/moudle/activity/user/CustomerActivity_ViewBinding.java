/*
 * Assigns and clears the two view fields of a CustomerActivity. The constructor finds recyclerView
 * and common in the source view by id, and each lookup requires the view to exist and to have the
 * stated type. unbind nulls both fields and then drops the target, so a second call to unbind
 * throws IllegalStateException.
 */
package com.raltalia.pay.moudle.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalia.pay.R;

public class CustomerActivity_ViewBinding<T extends CustomerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CustomerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.common = Utils.findRequiredViewAsType(source, R.id.common, "field 'common'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.common = null;

    this.target = null;
  }
}
