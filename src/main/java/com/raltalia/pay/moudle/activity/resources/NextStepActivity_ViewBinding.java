/*
 * Wires NextStepActivity's four annotated view fields to views found by ID in the source view,
 * checking each view's type, and clears them again on unbind. The constructor fills the fields;
 * unbind nulls them and the stored target, so a second unbind throws IllegalStateException.
 */
package com.raltalia.pay.moudle.activity.resources;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalia.pay.R;

public class NextStepActivity_ViewBinding<T extends NextStepActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NextStepActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the ID is absent or the view has another type, and the
    // quoted field name goes into that error.
    target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
    target.img_qrcode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'img_qrcode'", ImageView.class);
    target.btn_fanhui = Utils.findRequiredViewAsType(source, R.id.btn_fanhui, "field 'btn_fanhui'", ImageButton.class);
    target.txt_share = Utils.findRequiredViewAsType(source, R.id.txt_share, "field 'txt_share'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_bg = null;
    target.img_qrcode = null;
    target.btn_fanhui = null;
    target.txt_share = null;

    this.target = null;
  }
}
