/*
 * Connects the six annotated views of a ForgetpassActivity to its fields and releases them later.
 * The constructor stores the target, then looks up each view by id in source; a lookup fails if
 * the view is missing or has the wrong type. unbind nulls the same six fields and then the target
 * reference. A second call to unbind therefore throws IllegalStateException instead of passing
 * silently.
 */
package com.raltalia.pay.moudle.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalia.pay.R;
import com.raltalia.pay.common.view.button.CountButton;

public class ForgetpassActivity_ViewBinding<T extends ForgetpassActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ForgetpassActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", EditText.class);
    target.txt_code = Utils.findRequiredViewAsType(source, R.id.txt_code, "field 'txt_code'", EditText.class);
    target.txt_pwd = Utils.findRequiredViewAsType(source, R.id.txt_pwd, "field 'txt_pwd'", EditText.class);
    target.qr_txt_pwd = Utils.findRequiredViewAsType(source, R.id.qr_txt_pwd, "field 'qr_txt_pwd'", EditText.class);
    // The field is typed as the custom CountButton, so the layout view with this id must be that
    // class or the required lookup fails.
    target.btn_send_code = Utils.findRequiredViewAsType(source, R.id.btn_send_code, "field 'btn_send_code'", CountButton.class);
    target.btn_register = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btn_register'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_phone = null;
    target.txt_code = null;
    target.txt_pwd = null;
    target.qr_txt_pwd = null;
    target.btn_send_code = null;
    target.btn_register = null;

    this.target = null;
  }
}
