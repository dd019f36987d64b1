/*
 * Connects the two view fields of IdentityThreeActiviy to the views with matching ids under a root
 * view and clears them again on unbind. Build one instance per bind, and call unbind only once,
 * because it nulls target and a second call throws.
 */
package com.raltalia.pay.moudle.activity.identity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalia.pay.R;

public class IdentityThreeActiviy_ViewBinding<T extends IdentityThreeActiviy> implements Unbinder {
  protected T target;

  @UiThread
  public IdentityThreeActiviy_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup fails if the layout lacks the id or the view is of another class.
    target.img_fanian = Utils.findRequiredViewAsType(source, R.id.img_fanian, "field 'img_fanian'", ImageView.class);
    target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_fanian = null;
    target.btn_commit = null;

    this.target = null;
  }
}
