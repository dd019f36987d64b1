/*
 * Connects RepayMentActivity's list, two option rows and two state layouts to its layout's views.
 * The constructor fills the five fields and unbind clears them once.
 */
package com.raltalia.pay.moudle.activity.repayment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalia.pay.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class RepayMentActivity_ViewBinding<T extends RepayMentActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if its id is absent from source or bound to another view type.
   */
  @UiThread
  public RepayMentActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.intelligent = Utils.findRequiredViewAsType(source, R.id.intelligent, "field 'intelligent'", RelativeLayout.class);
    target.custom = Utils.findRequiredViewAsType(source, R.id.custom, "field 'custom'", RelativeLayout.class);
    target.before = Utils.findRequiredViewAsType(source, R.id.before, "field 'before'", RelativeLayout.class);
    target.after = Utils.findRequiredViewAsType(source, R.id.after, "field 'after'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a second call, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.intelligent = null;
    target.custom = null;
    target.before = null;
    target.after = null;

    this.target = null;
  }
}
