/*
 * Butter Knife view binding for ShopCartActivity: the constructor looks up each bound id in the
 * source view and assigns the cast view to the matching field, and unbind sets those fields back
 * to null. A binding can be used once; unbind clears target, so a second call fails.
 */
package com.raltalia.pay.moudle.activity.shoppingmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalia.pay.R;
import com.raltalia.pay.common.view.TopBar;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ShopCartActivity_ViewBinding<T extends ShopCartActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShopCartActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has a different class, and
    // names the field in its message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.selectAll = Utils.findRequiredViewAsType(source, R.id.selectAll, "field 'selectAll'", TextView.class);
    target.btn_balance = Utils.findRequiredViewAsType(source, R.id.btn_balance, "field 'btn_balance'", Button.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", TopBar.class);
    target.txt_total = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txt_total'", TextView.class);
    target.shopCart_before = Utils.findRequiredViewAsType(source, R.id.shopCart_before, "field 'shopCart_before'", RelativeLayout.class);
    target.shopCart_after = Utils.findRequiredViewAsType(source, R.id.shopCart_after, "field 'shopCart_after'", RelativeLayout.class);
    target.btn_guanguang = Utils.findRequiredViewAsType(source, R.id.btn_guanguang, "field 'btn_guanguang'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.selectAll = null;
    target.btn_balance = null;
    target.topBar = null;
    target.txt_total = null;
    target.shopCart_before = null;
    target.shopCart_after = null;
    target.btn_guanguang = null;

    this.target = null;
  }
}
