/*
 * Connects CollectActivity's annotated view fields to the inflated layout and later clears them.
 * The constructor looks up each view by id under source and casts it to the field's type. unbind
 * sets every field back to null and drops the target, so it can succeed only once.
 */
package com.raltalia.pay.moudle.activity.shoppingmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalia.pay.R;

public class CollectActivity_ViewBinding<T extends CollectActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws, naming the field in the quoted text, when the id is absent or the view has
   * another type, so layout and field types must match.
   */
  @UiThread
  public CollectActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ed_collectName = Utils.findRequiredViewAsType(source, R.id.collectName, "field 'ed_collectName'", EditText.class);
    target.ed_collectPhone = Utils.findRequiredViewAsType(source, R.id.collectPhone, "field 'ed_collectPhone'", EditText.class);
    target.ed_collectProvince = Utils.findRequiredViewAsType(source, R.id.collectProvince, "field 'ed_collectProvince'", TextView.class);
    target.ed_collectCity = Utils.findRequiredViewAsType(source, R.id.collectCity, "field 'ed_collectCity'", TextView.class);
    target.ed_collectArea = Utils.findRequiredViewAsType(source, R.id.collectArea, "field 'ed_collectArea'", TextView.class);
    target.ed_collectAddress = Utils.findRequiredViewAsType(source, R.id.collectAddress, "field 'ed_collectAddress'", EditText.class);
    target.btn_complete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'btn_complete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ed_collectName = null;
    target.ed_collectPhone = null;
    target.ed_collectProvince = null;
    target.ed_collectCity = null;
    target.ed_collectArea = null;
    target.ed_collectAddress = null;
    target.btn_complete = null;

    // Clearing target marks the binding as spent; the null check above then rejects a repeat call.
    this.target = null;
  }
}
