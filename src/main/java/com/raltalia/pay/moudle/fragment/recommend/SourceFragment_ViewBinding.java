/*
 * Binds SourceFragment's recyclerView and banner from the layout by id and clears both on unbind.
 */
package com.raltalia.pay.moudle.fragment.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalia.pay.R;
import com.youth.banner.Banner;

public class SourceFragment_ViewBinding<T extends SourceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SourceFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Both views are required; a missing id or a wrong view type throws during binding, which
    // happens in createView before the banner is configured.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if unbind is called after the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.banner = null;

    this.target = null;
  }
}
