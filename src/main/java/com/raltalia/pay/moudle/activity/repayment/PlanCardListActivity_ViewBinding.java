/*
 * Binds eight views of a PlanCardListActivity into its fields by resource id when constructed, and
 * clears them again in unbind. The constructor gets the inflated root view. Each ButterKnife
 * lookup fails with an exception naming the field if that id is absent or holds a view of another
 * type. The binding keeps the target until unbind, which nulls every bound field and then drops
 * its own reference.
 */
package com.raltalia.pay.moudle.activity.repayment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalia.pay.R;

public class PlanCardListActivity_ViewBinding<T extends PlanCardListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PlanCardListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The order of lookups does not matter. Each one is independent and writes only its own field
    // on the target.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.after = Utils.findRequiredViewAsType(source, R.id.after, "field 'after'", LinearLayout.class);
    target.before = Utils.findRequiredViewAsType(source, R.id.before, "field 'before'", LinearLayout.class);
    target.txt_prompt = Utils.findRequiredViewAsType(source, R.id.txt_prompt, "field 'txt_prompt'", TextView.class);
    target.btn_add_card = Utils.findRequiredViewAsType(source, R.id.btn_add_card, "field 'btn_add_card'", Button.class);
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.btn_fanhui = Utils.findRequiredViewAsType(source, R.id.btn_fanhui, "field 'btn_fanhui'", ImageButton.class);
    target.btn_add_plan = Utils.findRequiredViewAsType(source, R.id.btn_add_plan, "field 'btn_add_plan'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once. The first call sets target to null at the end, so a second call
    // throws here instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.after = null;
    target.before = null;
    target.txt_prompt = null;
    target.btn_add_card = null;
    target.top_title = null;
    target.btn_fanhui = null;
    target.btn_add_plan = null;

    this.target = null;
  }
}
