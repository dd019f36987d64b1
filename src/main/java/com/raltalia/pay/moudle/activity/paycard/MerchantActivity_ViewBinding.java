/*
 * Binds MerchantActivity's recyclerView and its "after" and "before" containers by id from a root
 * view, and unbind sets all three and the held target back to null.
 */
package com.raltalia.pay.moudle.activity.paycard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalia.pay.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MerchantActivity_ViewBinding<T extends MerchantActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MerchantActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The layout that MerchantActivity sets must contain all three ids with these view types, or
    // the lookup fails and names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.after = Utils.findRequiredViewAsType(source, R.id.after, "field 'after'", LinearLayout.class);
    target.before = Utils.findRequiredViewAsType(source, R.id.before, "field 'before'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Bindings clear only once; a second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.after = null;
    target.before = null;

    this.target = null;
  }
}
