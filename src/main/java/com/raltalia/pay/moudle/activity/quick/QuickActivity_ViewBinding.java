/*
 * Wires the views of a QuickActivity layout into the activity's fields and later clears them. The
 * constructor looks up each view by id under the given root view and assigns it to the matching
 * field on the target. unbind sets those same fields to null and drops the target, and may run
 * only once per binding.
 */
package com.raltalia.pay.moudle.activity.quick;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalia.pay.R;
import com.raltalia.pay.common.view.TopBar;

public class QuickActivity_ViewBinding<T extends QuickActivity> implements Unbinder {
  /**
   * Activity that receives the views. It becomes null once unbind has run, which is how a second
   * unbind call is detected.
   */
  protected T target;

  @UiThread
  public QuickActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent from source or
    // the view is not of the given class. A layout missing any of these sixteen views therefore
    // stops binding here instead of leaving a null field behind.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", TopBar.class);
    target.btn_addCard = Utils.findRequiredViewAsType(source, R.id.btn_addCard, "field 'btn_addCard'", Button.class);
    target.btn_rece = Utils.findRequiredViewAsType(source, R.id.btn_rece, "field 'btn_rece'", Button.class);
    target.txt_number = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txt_number'", TextView.class);
    target.qi = Utils.findRequiredViewAsType(source, R.id.qi, "field 'qi'", Button.class);
    target.ba = Utils.findRequiredViewAsType(source, R.id.ba, "field 'ba'", Button.class);
    target.jiu = Utils.findRequiredViewAsType(source, R.id.jiu, "field 'jiu'", Button.class);
    target.si = Utils.findRequiredViewAsType(source, R.id.si, "field 'si'", Button.class);
    target.wu = Utils.findRequiredViewAsType(source, R.id.wu, "field 'wu'", Button.class);
    target.liu = Utils.findRequiredViewAsType(source, R.id.liu, "field 'liu'", Button.class);
    target.yi = Utils.findRequiredViewAsType(source, R.id.yi, "field 'yi'", Button.class);
    target.er = Utils.findRequiredViewAsType(source, R.id.er, "field 'er'", Button.class);
    target.san = Utils.findRequiredViewAsType(source, R.id.san, "field 'san'", Button.class);
    target.ling = Utils.findRequiredViewAsType(source, R.id.ling, "field 'ling'", Button.class);
    target.dian = Utils.findRequiredViewAsType(source, R.id.dian, "field 'dian'", Button.class);
    target.del = Utils.findRequiredViewAsType(source, R.id.del, "field 'del'", Button.class);
  }

  /**
   * Subclasses that override this must call through to it. Nulling the fields lets the activity
   * drop its references to the unbound view tree.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topBar = null;
    target.btn_addCard = null;
    target.btn_rece = null;
    target.txt_number = null;
    target.qi = null;
    target.ba = null;
    target.jiu = null;
    target.si = null;
    target.wu = null;
    target.liu = null;
    target.yi = null;
    target.er = null;
    target.san = null;
    target.ling = null;
    target.dian = null;
    target.del = null;

    this.target = null;
  }
}
