/*
 * Binds MyQRcodeActivity's image and share views and sends share clicks to onViewClicked(). The
 * share view is looked up once, cast for the mTvShare field and kept in shareView so that unbind()
 * can remove its listener. unbind() then nulls the fields and the target, and a second call
 * throws. Clicks go through ButterKnife's DebouncingOnClickListener, which drops a click that
 * follows another too closely.
 */
package com.raltalia.pay.moudle.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltalia.pay.R;

public class MyQRcodeActivity_ViewBinding<T extends MyQRcodeActivity> implements Unbinder {
  protected T target;

  private View shareView;

  @UiThread
  public MyQRcodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.myCode = Utils.findRequiredViewAsType(source, R.id.myCode, "field 'myCode'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.myqrcode_tv_share, "field 'mTvShare' and method 'onViewClicked'");
    target.mTvShare = Utils.castView(view, R.id.myqrcode_tv_share, "field 'mTvShare'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myCode = null;
    target.mTvShare = null;

    // The listener is cleared before shareView is nulled; in the other order there would be no
    // reference left to clear it through.
    shareView.setOnClickListener(null);
    shareView = null;

    this.target = null;
  }
}
