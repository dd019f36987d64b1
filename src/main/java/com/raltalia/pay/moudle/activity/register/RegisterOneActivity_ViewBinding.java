/*
 * Connects RegisterOneActivity's view fields to the views of its layout. The constructor finds
 * each view by id and assigns it with a type check, and unbind clears the fields so the activity
 * no longer holds them.
 */
package com.raltalia.pay.moudle.activity.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalia.pay.R;

public class RegisterOneActivity_ViewBinding<T extends RegisterOneActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RegisterOneActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field when the id is missing or
    // the view has another type.
    target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", EditText.class);
    target.shanchu = Utils.findRequiredViewAsType(source, R.id.shanchu, "field 'shanchu'", ImageButton.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
    target.sms_quick = Utils.findRequiredViewAsType(source, R.id.sms_quick, "field 'sms_quick'", TextView.class);
    target.btn_fanhui = Utils.findRequiredViewAsType(source, R.id.btn_fanhui, "field 'btn_fanhui'", ImageButton.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind call throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_phone = null;
    target.shanchu = null;
    target.btn_next = null;
    target.sms_quick = null;
    target.btn_fanhui = null;

    this.target = null;
  }
}
