/*
 * Connects ReimbursementActivity's view fields to the views of its layout and clears them again.
 * The constructor looks up each view by id and stores it in the activity. unbind sets the same
 * seven fields to null and can run only once per binding.
 */
package com.raltalia.pay.moudle.activity.repayment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalia.pay.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ReimbursementActivity_ViewBinding<T extends ReimbursementActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws if an id is missing from source or its view has another type, so
   * the layout must contain all seven views.
   */
  @UiThread
  public ReimbursementActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.layout_before = Utils.findRequiredViewAsType(source, R.id.layout_before, "field 'layout_before'", RelativeLayout.class);
    target.layout_after = Utils.findRequiredViewAsType(source, R.id.layout_after, "field 'layout_after'", LinearLayout.class);
    target.plan_time = Utils.findRequiredViewAsType(source, R.id.plan_time, "field 'plan_time'", TextView.class);
    target.pens = Utils.findRequiredViewAsType(source, R.id.pens, "field 'pens'", TextView.class);
    target.allMoney = Utils.findRequiredViewAsType(source, R.id.allMoney, "field 'allMoney'", TextView.class);
    target.routine = Utils.findRequiredViewAsType(source, R.id.routine, "field 'routine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails here, which keeps unbind to one run per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.layout_before = null;
    target.layout_after = null;
    target.plan_time = null;
    target.pens = null;
    target.allMoney = null;
    target.routine = null;

    // Dropping the reference lets the activity be collected even if this binding object is still
    // held.
    this.target = null;
  }
}
