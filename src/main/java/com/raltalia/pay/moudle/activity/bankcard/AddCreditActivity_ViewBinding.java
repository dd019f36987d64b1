/*
 * Binds the seven annotated views of AddCreditActivity: the constructor looks up each view by its
 * layout id in the given root view and assigns it, cast to the field's type, to the matching field
 * of the target. unbind nulls those fields again. findRequiredViewAsType fails with the quoted
 * field name when a view is missing or has another type, so the layout must be set before binding.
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
import com.raltalia.pay.common.util.bankutil.ContentWithSpaceEditText;

public class AddCreditActivity_ViewBinding<T extends AddCreditActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddCreditActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.shengq = Utils.findRequiredViewAsType(source, R.id.shengq, "field 'shengq'", Button.class);
    target.txt_cardNo = Utils.findRequiredViewAsType(source, R.id.cardNo, "field 'txt_cardNo'", ContentWithSpaceEditText.class);
    target.txt_validity = Utils.findRequiredViewAsType(source, R.id.validity, "field 'txt_validity'", TextView.class);
    target.txt_cvn2 = Utils.findRequiredViewAsType(source, R.id.cvn2, "field 'txt_cvn2'", EditText.class);
    target.txt_bankRel = Utils.findRequiredViewAsType(source, R.id.bankRel, "field 'txt_bankRel'", ContentWithSpaceEditText.class);
    target.btn_xiangji = Utils.findRequiredViewAsType(source, R.id.btn_xiangji, "field 'btn_xiangji'", ImageButton.class);
    target.txt_bankName = Utils.findRequiredViewAsType(source, R.id.bankName, "field 'txt_bankName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws; the target reference is cleared last, so this check catches repeat
    // calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shengq = null;
    target.txt_cardNo = null;
    target.txt_validity = null;
    target.txt_cvn2 = null;
    target.txt_bankRel = null;
    target.btn_xiangji = null;
    target.txt_bankName = null;

    this.target = null;
  }
}
