/*
 * Assigns and clears the five view fields of an IdentityActivity. Each field is found by id in
 * source with a required type, so a missing view or a mismatched class fails when binding happens.
 * unbind nulls the fields and the stored target, and a second call to unbind throws
 * IllegalStateException.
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

public class IdentityActivity_ViewBinding<T extends IdentityActivity> implements Unbinder {
  protected T target;

  @UiThread
  public IdentityActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Field names differ from the ids: the ids realName, idCardNo, address and choice map to
    // fields with a txt_ prefix.
    target.txt_realName = Utils.findRequiredViewAsType(source, R.id.realName, "field 'txt_realName'", TextView.class);
    target.txt_idCardNo = Utils.findRequiredViewAsType(source, R.id.idCardNo, "field 'txt_idCardNo'", TextView.class);
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.address, "field 'txt_address'", EditText.class);
    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", Button.class);
    target.txt_choice = Utils.findRequiredViewAsType(source, R.id.choice, "field 'txt_choice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_realName = null;
    target.txt_idCardNo = null;
    target.txt_address = null;
    target.btn_ok = null;
    target.txt_choice = null;

    this.target = null;
  }
}
