/*
 * Connects UserPerfectionActivity's annotated view fields to views in its inflated layout and
 * later clears them. The constructor looks up each id in source and casts the view to the field's
 * declared type. unbind() nulls the same thirteen fields and then drops the target reference.
 */
package com.raltalia.pay.moudle.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalia.pay.R;

/**
 * The type parameter lets a subclass of the activity reuse this binding.
 */
public class UserPerfectionActivity_ViewBinding<T extends UserPerfectionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserPerfectionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used only in the error ButterKnife raises when a required view is
    // missing or has the wrong type.
    target.edit_address = Utils.findRequiredViewAsType(source, R.id.address, "field 'edit_address'", EditText.class);
    target.txt_idCardNo = Utils.findRequiredViewAsType(source, R.id.idCardNo, "field 'txt_idCardNo'", TextView.class);
    target.trueName = Utils.findRequiredViewAsType(source, R.id.trueName, "field 'trueName'", TextView.class);
    target.qianfa = Utils.findRequiredViewAsType(source, R.id.qianfa, "field 'qianfa'", TextView.class);
    target.validity = Utils.findRequiredViewAsType(source, R.id.validity, "field 'validity'", TextView.class);
    target.txt_payPwd = Utils.findRequiredViewAsType(source, R.id.payPwd, "field 'txt_payPwd'", EditText.class);
    target.sanji = Utils.findRequiredViewAsType(source, R.id.sanji, "field 'sanji'", TextView.class);
    target.btn_xiayibu = Utils.findRequiredViewAsType(source, R.id.btn_xiayibu, "field 'btn_xiayibu'", Button.class);
    target.fontUrl = Utils.findRequiredViewAsType(source, R.id.fontUrl, "field 'fontUrl'", TextView.class);
    target.backUrl = Utils.findRequiredViewAsType(source, R.id.backUrl, "field 'backUrl'", TextView.class);
    target.tx_sex = Utils.findRequiredViewAsType(source, R.id.tx_sex, "field 'tx_sex'", TextView.class);
    target.tx_address = Utils.findRequiredViewAsType(source, R.id.tx_address, "field 'tx_address'", TextView.class);
    target.tx_birthday = Utils.findRequiredViewAsType(source, R.id.tx_birthday, "field 'tx_birthday'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, because the first clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edit_address = null;
    target.txt_idCardNo = null;
    target.trueName = null;
    target.qianfa = null;
    target.validity = null;
    target.txt_payPwd = null;
    target.sanji = null;
    target.btn_xiayibu = null;
    target.fontUrl = null;
    target.backUrl = null;
    target.tx_sex = null;
    target.tx_address = null;
    target.tx_birthday = null;

    this.target = null;
  }
}
