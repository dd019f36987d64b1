/*
 * ButterKnife view binding for PaymentActivity: the constructor looks up all seven required views
 * in the source view by id and expected type and stores them in the target's fields, and unbind
 * nulls the same seven fields before dropping its target.
 */
package com.raltalia.pay.moudle.activity.quick;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalia.pay.R;

public class PaymentActivity_ViewBinding<T extends PaymentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PaymentActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the layout lacks the id
    // or the view has another type.
    target.realName = Utils.findRequiredViewAsType(source, R.id.realName, "field 'realName'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.choice = Utils.findRequiredViewAsType(source, R.id.choice, "field 'choice'", TextView.class);
    target.receivables = Utils.findRequiredViewAsType(source, R.id.receivables, "field 'receivables'", Button.class);
    target.cardNo = Utils.findRequiredViewAsType(source, R.id.cardNo, "field 'cardNo'", TextView.class);
    target.cardPhone = Utils.findRequiredViewAsType(source, R.id.cardPhone, "field 'cardPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.realName = null;
    target.phone = null;
    target.money = null;
    target.choice = null;
    target.receivables = null;
    target.cardNo = null;
    target.cardPhone = null;

    this.target = null;
  }
}
