/*
 * Wires the detail screen's views into fields of a ShopDetailsActivity and later clears them. The
 * constructor finds each view by id under the given root and stores it in the matching target
 * field. unbind sets those fields back to null and drops the target, so a binding can be unbound
 * only once.
 */
package com.raltalia.pay.moudle.activity.shoppingmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalia.pay.R;
import com.youth.banner.Banner;

public class ShopDetailsActivity_ViewBinding<T extends ShopDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShopDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is absent from the
    // layout or the view is not of the requested class, so layout and field types must stay in
    // step.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.btn_add_gouwuche = Utils.findRequiredViewAsType(source, R.id.btn_add_gouwuche, "field 'btn_add_gouwuche'", Button.class);
    target.btn_duihuan = Utils.findRequiredViewAsType(source, R.id.btn_duihuan, "field 'btn_duihuan'", Button.class);
    target.ry_gouwuche = Utils.findRequiredViewAsType(source, R.id.ry_gouwuche, "field 'ry_gouwuche'", ImageButton.class);
    target.txt_shopName = Utils.findRequiredViewAsType(source, R.id.txt_shopName, "field 'txt_shopName'", TextView.class);
    target.txt_jifen = Utils.findRequiredViewAsType(source, R.id.txt_jifen, "field 'txt_jifen'", TextView.class);
    target.txt_pm = Utils.findRequiredViewAsType(source, R.id.txt_pm, "field 'txt_pm'", TextView.class);
    target.txt_desc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txt_desc'", TextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.txt_dianzan = Utils.findRequiredViewAsType(source, R.id.txt_dianzan, "field 'txt_dianzan'", TextView.class);
    target.dz_layout = Utils.findRequiredViewAsType(source, R.id.dz_layout, "field 'dz_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, which makes double unbinding visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.banner = null;
    target.btn_add_gouwuche = null;
    target.btn_duihuan = null;
    target.ry_gouwuche = null;
    target.txt_shopName = null;
    target.txt_jifen = null;
    target.txt_pm = null;
    target.txt_desc = null;
    target.txt_time = null;
    target.txt_dianzan = null;
    target.dz_layout = null;

    // Dropping target last is what arms the check above for later calls.
    this.target = null;
  }
}
