/*
 * Connects a ShareMoneyActivity to its list, refresh layout and top bar by id, and releases them
 * later. The constructor looks up each id in source and stores the view in the matching field.
 * unbind sets those fields back to null.
 */
package com.raltalia.pay.moudle.activity.profit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.raltalia.pay.R;
import com.raltalia.pay.common.view.TopBar;

public class ShareMoneyActivity_ViewBinding<T extends ShareMoneyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShareMoneyActivity_ViewBinding(T target, View source) {
    this.target = target;

    // If the id is missing or the view has another type, the lookup throws, with the quoted field
    // name in the message.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.profit_llt_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.profit_llt_refresh, "field 'mRefresh'", TwinklingRefreshLayout.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call fails the check above and
    // throws.
    this.target = null;

    target.mRecyclerview = null;
    target.mRefresh = null;
    target.topbar = null;
  }
}
