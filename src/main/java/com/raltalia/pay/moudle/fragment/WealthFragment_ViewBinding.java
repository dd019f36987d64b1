/*
 * Connects a WealthFragment to the views of its inflated layout and later releases them. The
 * constructor looks up each view by id under the given root and stores it in the fragment's field
 * of the same name. unbind clears those same fields, then drops the fragment reference, so a
 * binder can be unbound only once.
 */
package com.raltalia.pay.moudle.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalia.pay.R;
import com.raltalia.pay.common.view.badge.MaterialBadgeTextView;

/**
 * The type bound lets one binder serve WealthFragment or any subclass of it. target holds the
 * bound fragment from construction until unbind.
 */
public class WealthFragment_ViewBinding<T extends WealthFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WealthFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in the error. The layout must therefore hold all 18 views: 13 TextViews, two
    // Buttons, a LinearLayout, a RelativeLayout and a MaterialBadgeTextView.
    target.zong_money = Utils.findRequiredViewAsType(source, R.id.zong_money, "field 'zong_money'", TextView.class);
    target.extension = Utils.findRequiredViewAsType(source, R.id.extension, "field 'extension'", TextView.class);
    target.profit = Utils.findRequiredViewAsType(source, R.id.profit, "field 'profit'", TextView.class);
    target.txt_cash = Utils.findRequiredViewAsType(source, R.id.txt_cash, "field 'txt_cash'", TextView.class);
    target.totalNumber = Utils.findRequiredViewAsType(source, R.id.totalNumber, "field 'totalNumber'", TextView.class);
    target.VIP = Utils.findRequiredViewAsType(source, R.id.VIP, "field 'VIP'", TextView.class);
    target.indirectVIP = Utils.findRequiredViewAsType(source, R.id.indirectVIP, "field 'indirectVIP'", TextView.class);
    target.agent = Utils.findRequiredViewAsType(source, R.id.agent, "field 'agent'", TextView.class);
    target.indirectAgent = Utils.findRequiredViewAsType(source, R.id.indirectAgent, "field 'indirectAgent'", TextView.class);
    target.members = Utils.findRequiredViewAsType(source, R.id.members, "field 'members'", TextView.class);
    target.indirectMembers = Utils.findRequiredViewAsType(source, R.id.indirectMembers, "field 'indirectMembers'", TextView.class);
    target.partner = Utils.findRequiredViewAsType(source, R.id.partner, "field 'partner'", TextView.class);
    target.indirectPartner = Utils.findRequiredViewAsType(source, R.id.indirectPartner, "field 'indirectPartner'", TextView.class);
    target.btn_fenrun = Utils.findRequiredViewAsType(source, R.id.btn_fenrun, "field 'btn_fenrun'", Button.class);
    target.btn_tixian = Utils.findRequiredViewAsType(source, R.id.btn_tixian, "field 'btn_tixian'", Button.class);
    target.merchant_layout = Utils.findRequiredViewAsType(source, R.id.merchant_layout, "field 'merchant_layout'", LinearLayout.class);
    target.xiaoxi = Utils.findRequiredViewAsType(source, R.id.xiaoxi, "field 'xiaoxi'", RelativeLayout.class);
    target.just_new_feature = Utils.findRequiredViewAsType(source, R.id.just_new_feature, "field 'just_new_feature'", MaterialBadgeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws here instead of touching the fragment
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here, so the fragment no longer references
    // those views once the binding is released.
    target.zong_money = null;
    target.extension = null;
    target.profit = null;
    target.txt_cash = null;
    target.totalNumber = null;
    target.VIP = null;
    target.indirectVIP = null;
    target.agent = null;
    target.indirectAgent = null;
    target.members = null;
    target.indirectMembers = null;
    target.partner = null;
    target.indirectPartner = null;
    target.btn_fenrun = null;
    target.btn_tixian = null;
    target.merchant_layout = null;
    target.xiaoxi = null;
    target.just_new_feature = null;

    // This is cleared last, after the fields, so the null check above marks the binder as spent.
    this.target = null;
  }
}
