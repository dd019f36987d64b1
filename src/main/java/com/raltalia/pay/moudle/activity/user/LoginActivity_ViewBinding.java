/*
 * Connects LoginActivity's eight view fields to views in a source view by id and type, and
 * releases them again. The constructor throws if an id is missing or holds another widget type,
 * naming the field in the message. unbind() nulls every field and the target, so a second call
 * throws IllegalStateException. No listeners are set here; LoginActivity registers its own in
 * initView().
 */
package com.raltalia.pay.moudle.activity.user;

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

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches the source view, so the layout must already be inflated; the quoted
    // string only names the field in the error for a missing view.
    target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", EditText.class);
    target.txt_pwd = Utils.findRequiredViewAsType(source, R.id.txt_pwd, "field 'txt_pwd'", EditText.class);
    target.btn_fanhui = Utils.findRequiredViewAsType(source, R.id.btn_fanhui, "field 'btn_fanhui'", ImageButton.class);
    target.forgotPwd = Utils.findRequiredViewAsType(source, R.id.forgotPwd, "field 'forgotPwd'", TextView.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
    target.shanchu = Utils.findRequiredViewAsType(source, R.id.shanchu, "field 'shanchu'", ImageButton.class);
    target.txt_register = Utils.findRequiredViewAsType(source, R.id.txt_register, "field 'txt_register'", TextView.class);
    target.btn_show_pass = Utils.findRequiredViewAsType(source, R.id.btn_show_pass, "field 'btn_show_pass'", ImageButton.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_phone = null;
    target.txt_pwd = null;
    target.btn_fanhui = null;
    target.forgotPwd = null;
    target.btn_login = null;
    target.shanchu = null;
    target.txt_register = null;
    target.btn_show_pass = null;

    this.target = null;
  }
}
