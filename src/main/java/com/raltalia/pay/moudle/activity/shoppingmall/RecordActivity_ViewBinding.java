/*
 * Binds and releases the four views that RecordActivity reads, as the ButterKnife binder for that
 * activity. The constructor looks up each view by id in the source, casts it to the field's type
 * and fails if it is missing. unbind nulls all four fields and the target.
 */
package com.raltalia.pay.moudle.activity.shoppingmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.raltalia.pay.R;

public class RecordActivity_ViewBinding<T extends RecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.before = Utils.findRequiredViewAsType(source, R.id.before, "field 'before'", RelativeLayout.class);
    target.after = Utils.findRequiredViewAsType(source, R.id.after, "field 'after'", LinearLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.profit_llt_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.profit_llt_refresh, "field 'mRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end of unbind, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.before = null;
    target.after = null;
    target.mRecyclerview = null;
    target.mRefresh = null;

    this.target = null;
  }
}
