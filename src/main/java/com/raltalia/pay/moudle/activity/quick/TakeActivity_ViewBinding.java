/*
 * Binds the six views of TakeActivity's layout to the activity's fields by id and clears them
 * again on unbind, which may be called only once.
 */
package com.raltalia.pay.moudle.activity.quick;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalia.pay.R;

public class TakeActivity_ViewBinding<T extends TakeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TakeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing from source or the view
    // has another type. A completed constructor therefore leaves none of these fields null.
    target.ed_money = Utils.findRequiredViewAsType(source, R.id.ed_money, "field 'ed_money'", EditText.class);
    target.txt_all = Utils.findRequiredViewAsType(source, R.id.txt_all, "field 'txt_all'", TextView.class);
    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", Button.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.bank_logo = Utils.findRequiredViewAsType(source, R.id.bank_logo, "field 'bank_logo'", ImageView.class);
    target.txt_bankCode = Utils.findRequiredViewAsType(source, R.id.txt_bankCode, "field 'txt_bankCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ed_money = null;
    target.txt_all = null;
    target.btn_ok = null;
    target.balance = null;
    target.bank_logo = null;
    target.txt_bankCode = null;

    this.target = null;
  }
}
