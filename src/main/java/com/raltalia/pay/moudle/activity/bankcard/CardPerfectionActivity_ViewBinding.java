/*
 * Connects CardPerfectionActivity's annotated fields to its layout. The constructor looks up each
 * view by id in the source view and assigns it to the matching field on the target, failing with
 * the field's name if a view is missing or has the wrong type. unbind clears those same fields and
 * the target reference, so each binder can be unbound only once.
 */
package com.raltalia.pay.moudle.activity.bankcard;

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

public class CardPerfectionActivity_ViewBinding<T extends CardPerfectionActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup either returns a view of the requested class or throws, so after construction
   * every bound field is non-null.
   */
  @UiThread
  public CardPerfectionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.txt_province = Utils.findRequiredViewAsType(source, R.id.province, "field 'txt_province'", TextView.class);
    target.txt_city = Utils.findRequiredViewAsType(source, R.id.city, "field 'txt_city'", TextView.class);
    target.txt_idBankNo = Utils.findRequiredViewAsType(source, R.id.txt_idBankNo, "field 'txt_idBankNo'", TextView.class);
    target.txt_bankName = Utils.findRequiredViewAsType(source, R.id.bankName, "field 'txt_bankName'", TextView.class);
    target.txt_branchName = Utils.findRequiredViewAsType(source, R.id.branchName, "field 'txt_branchName'", TextView.class);
    target.card_type = Utils.findRequiredViewAsType(source, R.id.card_type, "field 'card_type'", TextView.class);
    target.txt_bankPhone = Utils.findRequiredViewAsType(source, R.id.bankPhone, "field 'txt_bankPhone'", EditText.class);
    target.btn_success = Utils.findRequiredViewAsType(source, R.id.btn_success, "field 'btn_success'", Button.class);
    target.txt_branch_code = Utils.findRequiredViewAsType(source, R.id.txt_branch_code, "field 'txt_branch_code'", TextView.class);
    target.txt_shouchi = Utils.findRequiredViewAsType(source, R.id.txt_shouchi, "field 'txt_shouchi'", TextView.class);
    target.img_saomiao = Utils.findRequiredViewAsType(source, R.id.img_saomiao, "field 'img_saomiao'", ImageButton.class);
  }

  /**
   * Nulls the view fields so the activity holds no views after unbinding; a second call finds
   * target null and throws IllegalStateException.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_province = null;
    target.txt_city = null;
    target.txt_idBankNo = null;
    target.txt_bankName = null;
    target.txt_branchName = null;
    target.card_type = null;
    target.txt_bankPhone = null;
    target.btn_success = null;
    target.txt_branch_code = null;
    target.txt_shouchi = null;
    target.img_saomiao = null;

    this.target = null;
  }
}
