/*
 * ButterKnife-style binder for PlanAddCardActivity that connects its ten @BindView fields to views
 * in a layout tree and later clears them. The constructor looks up each id under the source view
 * and casts it to the field's type. unbind sets the same fields and its own target to null, so
 * each binding can be cleared once.
 */
package com.raltalia.pay.moudle.activity.repayment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalia.pay.R;

public class PlanAddCardActivity_ViewBinding<T extends PlanAddCardActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PlanAddCardActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so every id must exist under source with the listed widget type, or
    // binding stops with the quoted field name.
    target.realName = Utils.findRequiredViewAsType(source, R.id.realName, "field 'realName'", TextView.class);
    target.idCardNo = Utils.findRequiredViewAsType(source, R.id.idCardNo, "field 'idCardNo'", TextView.class);
    target.validity = Utils.findRequiredViewAsType(source, R.id.validity, "field 'validity'", TextView.class);
    target.txtCvn2 = Utils.findRequiredViewAsType(source, R.id.txtCvn2, "field 'txtCvn2'", TextView.class);
    target.bankRel = Utils.findRequiredViewAsType(source, R.id.bankRel, "field 'bankRel'", TextView.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bankName, "field 'bankName'", TextView.class);
    target.bill = Utils.findRequiredViewAsType(source, R.id.bill, "field 'bill'", TextView.class);
    target.repay = Utils.findRequiredViewAsType(source, R.id.repay, "field 'repay'", TextView.class);
    target.shengq = Utils.findRequiredViewAsType(source, R.id.shengq, "field 'shengq'", Button.class);
    target.cardNo = Utils.findRequiredViewAsType(source, R.id.cardNo, "field 'cardNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null, because the first call cleared it, and throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.realName = null;
    target.idCardNo = null;
    target.validity = null;
    target.txtCvn2 = null;
    target.bankRel = null;
    target.bankName = null;
    target.bill = null;
    target.repay = null;
    target.shengq = null;
    target.cardNo = null;

    this.target = null;
  }
}
