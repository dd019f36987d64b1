/*
 * Connects RegisterThreeActivity's view fields to its layout by id with a type check, and clears
 * them again in unbind.
 */
package com.raltalia.pay.moudle.activity.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalia.pay.R;

public class RegisterThreeActivity_ViewBinding<T extends RegisterThreeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RegisterThreeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ed_pwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'ed_pwd'", EditText.class);
    target.ed_email = Utils.findRequiredViewAsType(source, R.id.ed_email, "field 'ed_email'", EditText.class);
    target.ed_groom = Utils.findRequiredViewAsType(source, R.id.ed_groom, "field 'ed_groom'", EditText.class);
    // The field isRead is bound to the view with id isAgree, so the field and id names differ.
    target.isRead = Utils.findRequiredViewAsType(source, R.id.isAgree, "field 'isRead'", CheckBox.class);
    target.btn_register = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btn_register'", Button.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // unbind may run once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field drops the activity's references to the views.
    target.ed_pwd = null;
    target.ed_email = null;
    target.ed_groom = null;
    target.isRead = null;
    target.btn_register = null;

    this.target = null;
  }
}
