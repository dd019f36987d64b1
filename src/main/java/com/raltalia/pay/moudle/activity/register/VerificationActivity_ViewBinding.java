/*
 * Connects VerificationActivity's views to its layout and routes clicks on the resend button to
 * onViewClicked. The button view is kept in sendSmsView so that unbind can remove its listener as
 * well as clear the target's fields.
 */
package com.raltalia.pay.moudle.activity.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltalia.pay.R;
import com.raltalia.pay.common.view.inputet.VerifyCodeView;

public class VerificationActivity_ViewBinding<T extends VerificationActivity> implements Unbinder {
  protected T target;

  private View sendSmsView;

  @UiThread
  public VerificationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.txt_prompt = Utils.findRequiredViewAsType(source, R.id.txt_prompt, "field 'txt_prompt'", TextView.class);
    target.mVerifyCodeView = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'mVerifyCodeView'", VerifyCodeView.class);
    // The view is looked up once, kept untyped for the listener and then cast for the mBtSendsms
    // field.
    sendSmsView = Utils.findRequiredView(source, R.id.verifi_bt_sendsms, "field 'mBtSendsms' and method 'onViewClicked'");
    target.mBtSendsms = Utils.castView(sendSmsView, R.id.verifi_bt_sendsms, "field 'mBtSendsms'", Button.class);
    // DebouncingOnClickListener calls doClick for accepted clicks, which forwards the view to the
    // activity's handler.
    sendSmsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_prompt = null;
    target.mVerifyCodeView = null;
    target.mBtSendsms = null;

    // Removing the listener drops the reference from the view back to the activity.
    sendSmsView.setOnClickListener(null);
    sendSmsView = null;
    this.target = null;
  }
}
