/*
 * Connects the order confirmation screen's views to its fields. The constructor finds each of the
 * eight views by id in the source view and assigns it to the matching field of the activity.
 * unbind sets those fields and the stored target to null, which allows only one unbind per
 * binding.
 */
package com.raltalia.pay.moudle.activity.shoppingmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalia.pay.R;

public class OrderFillingActivity_ViewBinding<T extends OrderFillingActivity> implements Unbinder {
  /**
   * The bound activity; it is kept until unbind and is null afterwards.
   */
  protected T target;

  @UiThread
  public OrderFillingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view is not
    // of the expected type, so the layout must contain all eight ids.
    target.address_before = Utils.findRequiredViewAsType(source, R.id.address_before, "field 'address_before'", LinearLayout.class);
    target.sshLayout = Utils.findRequiredViewAsType(source, R.id.sshLayout, "field 'sshLayout'", LinearLayout.class);
    target.btn_pay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btn_pay'", Button.class);
    target.heji_jifen = Utils.findRequiredViewAsType(source, R.id.heji_jifen, "field 'heji_jifen'", TextView.class);
    target.take_name = Utils.findRequiredViewAsType(source, R.id.take_name, "field 'take_name'", TextView.class);
    target.shouhuoAddress = Utils.findRequiredViewAsType(source, R.id.shouhuoAddress, "field 'shouhuoAddress'", TextView.class);
    target.deduct_jifen = Utils.findRequiredViewAsType(source, R.id.deduct_jifen, "field 'deduct_jifen'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.address_before = null;
    target.sshLayout = null;
    target.btn_pay = null;
    target.heji_jifen = null;
    target.take_name = null;
    target.shouhuoAddress = null;
    target.deduct_jifen = null;
    target.recyclerView = null;

    // Clearing the reference releases the activity and makes any later unbind fail the check
    // above.
    this.target = null;
  }
}
