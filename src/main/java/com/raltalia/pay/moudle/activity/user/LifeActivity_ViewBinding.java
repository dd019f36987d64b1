/*
 * Binds a LifeActivity's top bar and grid view to views found by id in a source view, and clears
 * them again. The constructor throws if either id is missing or holds another widget type.
 * unbind() nulls both fields and the target.
 */
package com.raltalia.pay.moudle.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalia.pay.R;
import com.raltalia.pay.common.view.TopBar;

public class LifeActivity_ViewBinding<T extends LifeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LifeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", TopBar.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind(), so a second call always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topBar = null;
    target.gridView = null;

    this.target = null;
  }
}
