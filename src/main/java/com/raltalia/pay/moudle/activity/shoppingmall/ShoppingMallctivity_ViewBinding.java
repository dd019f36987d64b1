/*
 * Connects the mall screen's views to the fields of a ShoppingMallctivity and releases them. The
 * constructor resolves every field in one pass from a single root view, by id and class. unbind
 * clears the same fields and then the target, so it may run only once.
 */
package com.raltalia.pay.moudle.activity.shoppingmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalia.pay.R;

public class ShoppingMallctivity_ViewBinding<T extends ShoppingMallctivity> implements Unbinder {
  protected T target;

  /**
   * UiThread marks this constructor as one to call on the main thread.
   */
  @UiThread
  public ShoppingMallctivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the id is missing or the view
    // has another class, so a layout edit that removes or retypes a view fails here at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.duihuan = Utils.findRequiredViewAsType(source, R.id.duihuan, "field 'duihuan'", RelativeLayout.class);
    target.gouwuche = Utils.findRequiredViewAsType(source, R.id.gouwuche, "field 'gouwuche'", RelativeLayout.class);
    target.left_shop = Utils.findRequiredViewAsType(source, R.id.left_shop, "field 'left_shop'", LinearLayout.class);
    target.right_top = Utils.findRequiredViewAsType(source, R.id.right_top, "field 'right_top'", LinearLayout.class);
    target.right_bottom = Utils.findRequiredViewAsType(source, R.id.right_bottom, "field 'right_bottom'", LinearLayout.class);
    target.txt_more = Utils.findRequiredViewAsType(source, R.id.txt_more, "field 'txt_more'", TextView.class);
    target.shopName_left = Utils.findRequiredViewAsType(source, R.id.shopName_left, "field 'shopName_left'", TextView.class);
    target.shopJIfen_left = Utils.findRequiredViewAsType(source, R.id.shopJIfen_left, "field 'shopJIfen_left'", TextView.class);
    target.shopImg_left = Utils.findRequiredViewAsType(source, R.id.shopImg_left, "field 'shopImg_left'", ImageView.class);
    target.shopName_1 = Utils.findRequiredViewAsType(source, R.id.shopName_1, "field 'shopName_1'", TextView.class);
    target.shopJIfen_1 = Utils.findRequiredViewAsType(source, R.id.shopJIfen_1, "field 'shopJIfen_1'", TextView.class);
    target.shopImg_1 = Utils.findRequiredViewAsType(source, R.id.shopImg_1, "field 'shopImg_1'", ImageView.class);
    target.shopName_2 = Utils.findRequiredViewAsType(source, R.id.shopName_2, "field 'shopName_2'", TextView.class);
    target.shopJIfen_2 = Utils.findRequiredViewAsType(source, R.id.shopJIfen_2, "field 'shopJIfen_2'", TextView.class);
    target.shopImg_2 = Utils.findRequiredViewAsType(source, R.id.shopImg_2, "field 'shopImg_2'", ImageView.class);
    // The id and picture-path holders are TextViews like the visible labels, and the activity
    // reads their text back on click.
    target.shopImg_left_id = Utils.findRequiredViewAsType(source, R.id.shopImg_left_id, "field 'shopImg_left_id'", TextView.class);
    target.shopImg_1_id = Utils.findRequiredViewAsType(source, R.id.shopImg_1_id, "field 'shopImg_1_id'", TextView.class);
    target.shopImg_2_id = Utils.findRequiredViewAsType(source, R.id.shopImg_2_id, "field 'shopImg_2_id'", TextView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", TextView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", TextView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", TextView.class);
    target.praise1 = Utils.findRequiredViewAsType(source, R.id.praise1, "field 'praise1'", TextView.class);
    target.praise2 = Utils.findRequiredViewAsType(source, R.id.praise2, "field 'praise2'", TextView.class);
    target.praise3 = Utils.findRequiredViewAsType(source, R.id.praise3, "field 'praise3'", TextView.class);
    // The field skinLayout is bound to the id skin_care; the quoted text names the field, not the
    // id, so error messages show skinLayout.
    target.skinLayout = Utils.findRequiredViewAsType(source, R.id.skin_care, "field 'skinLayout'", LinearLayout.class);
    target.re_more = Utils.findRequiredViewAsType(source, R.id.re_more, "field 're_more'", RelativeLayout.class);
  }

  /**
   * Subclasses overriding unbind must call this version, per CallSuper, or these fields stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Every field set in the constructor is nulled here, so a newly bound field needs a line in
    // both places.
    target.recyclerView = null;
    target.duihuan = null;
    target.gouwuche = null;
    target.left_shop = null;
    target.right_top = null;
    target.right_bottom = null;
    target.txt_more = null;
    target.shopName_left = null;
    target.shopJIfen_left = null;
    target.shopImg_left = null;
    target.shopName_1 = null;
    target.shopJIfen_1 = null;
    target.shopImg_1 = null;
    target.shopName_2 = null;
    target.shopJIfen_2 = null;
    target.shopImg_2 = null;
    target.shopImg_left_id = null;
    target.shopImg_1_id = null;
    target.shopImg_2_id = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.praise1 = null;
    target.praise2 = null;
    target.praise3 = null;
    target.skinLayout = null;
    target.re_more = null;

    // Clearing target last arms the check above.
    this.target = null;
  }
}
