/*
 * Fills PurchaseActivity's three EditText fields and its pay Button from a root view by id, and
 * unbind nulls all four and the held target so they no longer point at the views.
 */
package com.raltalia.pay.moudle.activity.paycard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalia.pay.R;

public class PurchaseActivity_ViewBinding<T extends PurchaseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PurchaseActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires its id in the layout with the matching widget type, or it fails, naming
    // the quoted field; the fields are filled in declaration order.
    target.Addressee = Utils.findRequiredViewAsType(source, R.id.Addressee, "field 'Addressee'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.btn_pay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btn_pay'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once unbind has run, target is null, so a repeated call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.Addressee = null;
    target.address = null;
    target.phone = null;
    target.btn_pay = null;

    // Clearing target last is what makes the check above catch a second unbind.
    this.target = null;
  }
}
