/*
 * Binds twelve views of a PlanFormulateActivity into its fields by resource id: the card header,
 * the date and money rows, the counter with its two buttons, the scroll container and the submit
 * button. unbind nulls the same twelve fields and releases the target. Each lookup throws, naming
 * the field, if the id is missing from the given root or the view has another type.
 */
package com.raltalia.pay.moudle.activity.repayment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalia.pay.R;

public class PlanFormulateActivity_ViewBinding<T extends PlanFormulateActivity> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread with the activity and the root its layout was inflated into. Every field
   * is assigned before the constructor returns, so the activity can use any of them right after
   * binding.
   */
  @UiThread
  public PlanFormulateActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.item_logo = Utils.findRequiredViewAsType(source, R.id.item_logo, "field 'item_logo'", ImageView.class);
    target.item_name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'item_name'", TextView.class);
    target.bank_card_no = Utils.findRequiredViewAsType(source, R.id.bank_card_no, "field 'bank_card_no'", TextView.class);
    target.statement_date = Utils.findRequiredViewAsType(source, R.id.statement_date, "field 'statement_date'", TextView.class);
    target.repayment_date = Utils.findRequiredViewAsType(source, R.id.repayment_date, "field 'repayment_date'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", EditText.class);
    target.repayment_time = Utils.findRequiredViewAsType(source, R.id.repayment_time, "field 'repayment_time'", TextView.class);
    target.txt_number = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txt_number'", TextView.class);
    target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", Button.class);
    target.btn_reduce = Utils.findRequiredViewAsType(source, R.id.btn_reduce, "field 'btn_reduce'", Button.class);
    target.sv_power = Utils.findRequiredViewAsType(source, R.id.sv_power, "field 'sv_power'", ScrollView.class);
    target.btn_formulate = Utils.findRequiredViewAsType(source, R.id.btn_formulate, "field 'btn_formulate'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one ends by clearing target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every field the constructor set, so the activity holds no views after unbinding.
    target.item_logo = null;
    target.item_name = null;
    target.bank_card_no = null;
    target.statement_date = null;
    target.repayment_date = null;
    target.money = null;
    target.repayment_time = null;
    target.txt_number = null;
    target.btn_add = null;
    target.btn_reduce = null;
    target.sv_power = null;
    target.btn_formulate = null;

    this.target = null;
  }
}
