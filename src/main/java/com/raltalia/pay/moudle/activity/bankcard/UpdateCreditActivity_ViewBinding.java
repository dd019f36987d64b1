/*
 * Binds the seven annotated views of UpdateCreditActivity by id when constructed, and sets them
 * back to null on unbind.
 */
package com.raltalia.pay.moudle.activity.bankcard;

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

public class UpdateCreditActivity_ViewBinding<T extends UpdateCreditActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the id is absent from source or the view has another type, and the
   * message names the field.
   */
  @UiThread
  public UpdateCreditActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.img_zhengmian = Utils.findRequiredViewAsType(source, R.id.img_zhengmian, "field 'img_zhengmian'", ImageView.class);
    target.txt_bankName = Utils.findRequiredViewAsType(source, R.id.txt_bankName, "field 'txt_bankName'", TextView.class);
    target.txt_bankCode = Utils.findRequiredViewAsType(source, R.id.txt_bankCode, "field 'txt_bankCode'", EditText.class);
    target.txt_open_card = Utils.findRequiredViewAsType(source, R.id.txt_open_card, "field 'txt_open_card'", TextView.class);
    target.txt_wangdian = Utils.findRequiredViewAsType(source, R.id.txt_wangdian, "field 'txt_wangdian'", TextView.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
    target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // target is cleared at the end of the first call, so a second unbind throws
    // IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_zhengmian = null;
    target.txt_bankName = null;
    target.txt_bankCode = null;
    target.txt_open_card = null;
    target.txt_wangdian = null;
    target.btn_next = null;
    target.txt_phone = null;

    this.target = null;
  }
}
