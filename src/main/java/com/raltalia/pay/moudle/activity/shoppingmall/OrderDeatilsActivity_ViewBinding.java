/*
 * Connects the order details screen's views to its fields. The constructor looks up each of the
 * ten views by id in the source view and stores it in the matching package-visible field of the
 * activity. unbind clears those fields and the stored target, which allows only one unbind per
 * binding.
 */
package com.raltalia.pay.moudle.activity.shoppingmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalia.pay.R;

public class OrderDeatilsActivity_ViewBinding<T extends OrderDeatilsActivity> implements Unbinder {
  /**
   * The activity being bound; it is held until unbind clears it.
   */
  protected T target;

  @UiThread
  public OrderDeatilsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the layout or has the wrong view type, so the layout must contain all ten ids.
    target.kefu = Utils.findRequiredViewAsType(source, R.id.kefu, "field 'kefu'", Button.class);
    target.zailaiyidan = Utils.findRequiredViewAsType(source, R.id.zailaiyidan, "field 'zailaiyidan'", Button.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.orderNo, "field 'orderNo'", TextView.class);
    target.exchange_time = Utils.findRequiredViewAsType(source, R.id.exchange_time, "field 'exchange_time'", TextView.class);
    target.fahuoStatus = Utils.findRequiredViewAsType(source, R.id.fahuoStatus, "field 'fahuoStatus'", TextView.class);
    target.kuaidiNo = Utils.findRequiredViewAsType(source, R.id.kuaidiNo, "field 'kuaidiNo'", TextView.class);
    target.shouhuo = Utils.findRequiredViewAsType(source, R.id.shouhuo, "field 'shouhuo'", TextView.class);
    target.shouhuoAddress = Utils.findRequiredViewAsType(source, R.id.shouhuoAddress, "field 'shouhuoAddress'", TextView.class);
    target.express_details = Utils.findRequiredViewAsType(source, R.id.express_details, "field 'express_details'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call ends here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.kefu = null;
    target.zailaiyidan = null;
    target.orderNo = null;
    target.exchange_time = null;
    target.fahuoStatus = null;
    target.kuaidiNo = null;
    target.shouhuo = null;
    target.shouhuoAddress = null;
    target.express_details = null;
    target.recyclerView = null;

    // Dropping the reference lets the activity be freed and arms the check above.
    this.target = null;
  }
}
