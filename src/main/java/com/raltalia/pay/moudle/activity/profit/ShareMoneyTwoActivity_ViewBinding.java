/*
 * Connects a ShareMoneyTwoActivity to its list, refresh layout and top bar by id, and lets them go
 * on unbind. Each view is looked up in source and stored in the activity field of the same role.
 * unbind nulls the fields again.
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

public class ShareMoneyTwoActivity_ViewBinding<T extends ShareMoneyTwoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShareMoneyTwoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw, naming the quoted field in
    // the message.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.profit_llt_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.profit_llt_refresh, "field 'mRefresh'", TwinklingRefreshLayout.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind call throws at the check above.
    this.target = null;

    target.mRecyclerview = null;
    target.mRefresh = null;
    target.topbar = null;
  }
}
