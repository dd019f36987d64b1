/*
 * Binds the six views of a PlanbillActivtiy into its fields by resource id: the commit button,
 * four summary labels and the group list. unbind nulls those fields and drops the target. Each
 * lookup throws, naming the field, if the id is missing from the root or the view has a different
 * type.
 */
package com.raltalia.pay.moudle.activity.repayment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalia.pay.R;

public class PlanbillActivtiy_ViewBinding<T extends PlanbillActivtiy> implements Unbinder {
  protected T target;

  /**
   * Called with the activity and the root of its inflated layout. All six fields are set before
   * the constructor returns.
   */
  @UiThread
  public PlanbillActivtiy_ViewBinding(T target, View source) {
    this.target = target;

    target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
    target.plan_time = Utils.findRequiredViewAsType(source, R.id.plan_time, "field 'plan_time'", TextView.class);
    target.pens = Utils.findRequiredViewAsType(source, R.id.pens, "field 'pens'", TextView.class);
    target.allMoney = Utils.findRequiredViewAsType(source, R.id.allMoney, "field 'allMoney'", TextView.class);
    target.routine = Utils.findRequiredViewAsType(source, R.id.routine, "field 'routine'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind can succeed only once. It ends by clearing target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_commit = null;
    target.plan_time = null;
    target.pens = null;
    target.allMoney = null;
    target.routine = null;
    target.recyclerView = null;

    this.target = null;
  }
}
