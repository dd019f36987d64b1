/*
 * Fills a ShareMoneyTwoAdapter ViewHolder with the balance, time and amount TextViews of one
 * withdrawal row, and clears them again on unbind. Every lookup searches source, the root view of
 * the row.
 */
package com.raltalia.pay.moudle.activity.profit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalia.pay.R;

public class ShareMoneyTwoAdapter$ViewHolder_ViewBinding<T extends ShareMoneyTwoAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShareMoneyTwoAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A lookup throws if the row layout has no such id or has a view under it that is not a
    // TextView.
    target.itemBalance = Utils.findRequiredViewAsType(source, R.id.item_balance, "field 'itemBalance'", TextView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", TextView.class);
    target.itemWithdrawals = Utils.findRequiredViewAsType(source, R.id.item_withdrawals, "field 'itemWithdrawals'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is nulled first, a second unbind fails at the check rather than clearing the
    // fields again.
    this.target = null;

    target.itemBalance = null;
    target.itemTime = null;
    target.itemWithdrawals = null;
  }
}
