/*
 * Connects HomeFragment's sixteen bound view fields to views in its layout and later clears them.
 * The constructor looks up each id under the source view, checks its class and stores it on the
 * target. unbind nulls those same sixteen fields and then drops the target, so the object can be
 * unbound only once.
 */
package com.raltalia.pay.moudle.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalia.pay.R;
import com.raltalia.pay.common.view.TopBar;
import com.raltalia.pay.common.view.tablayout.SegmentTabLayout;
import com.raltalia.pay.common.view.text.VerticalTextview;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks bindings that are already cleared.
   */
  protected T target;

  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class fails here with a message
    // naming the field, before the fragment can use it.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", TopBar.class);
    target.quick_layout = Utils.findRequiredViewAsType(source, R.id.quick_layout, "field 'quick_layout'", Button.class);
    target.pay_card = Utils.findRequiredViewAsType(source, R.id.pay_card, "field 'pay_card'", Button.class);
    target.btn_card = Utils.findRequiredViewAsType(source, R.id.btn_card, "field 'btn_card'", Button.class);
    target.btn_repayment = Utils.findRequiredViewAsType(source, R.id.btn_repayment, "field 'btn_repayment'", Button.class);
    target.btn_Invitation = Utils.findRequiredViewAsType(source, R.id.btn_Invitation, "field 'btn_Invitation'", Button.class);
    target.shopping_mall = Utils.findRequiredViewAsType(source, R.id.shopping_mall, "field 'shopping_mall'", RelativeLayout.class);
    target.ranking = Utils.findRequiredViewAsType(source, R.id.ranking, "field 'ranking'", ImageView.class);
    target.mLltJifen = Utils.findRequiredViewAsType(source, R.id.ft_home_llt_jifen, "field 'mLltJifen'", LinearLayout.class);
    target.mLltFenxiang = Utils.findRequiredViewAsType(source, R.id.ft_home_llt_fenxiang, "field 'mLltFenxiang'", LinearLayout.class);
    target.flChange = Utils.findRequiredViewAsType(source, R.id.fl_change, "field 'flChange'", FrameLayout.class);
    target.shu = Utils.findRequiredViewAsType(source, R.id.shu, "field 'shu'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tabLayout_5 = Utils.findRequiredViewAsType(source, R.id.tl_5, "field 'tabLayout_5'", SegmentTabLayout.class);
    target.home_notice = Utils.findRequiredViewAsType(source, R.id.home_notice, "field 'home_notice'", VerticalTextview.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * Subclasses that override unbind must call this method so the fields above are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes a second unbind fail loudly instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topBar = null;
    target.quick_layout = null;
    target.pay_card = null;
    target.btn_card = null;
    target.btn_repayment = null;
    target.btn_Invitation = null;
    target.shopping_mall = null;
    target.ranking = null;
    target.mLltJifen = null;
    target.mLltFenxiang = null;
    target.flChange = null;
    target.shu = null;
    target.banner = null;
    target.tabLayout_5 = null;
    target.home_notice = null;
    target.recyclerView = null;

    // Dropping the target releases the fragment and makes any later unbind hit the guard above.
    this.target = null;
  }
}
