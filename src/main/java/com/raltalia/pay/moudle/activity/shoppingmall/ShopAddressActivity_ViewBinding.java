/*
 * Binds the address list and the add button of ShopAddressActivity by id, casting each to its
 * field type and failing if one is absent. unbind nulls both fields and the target, and throws if
 * it is called a second time.
 */
package com.raltalia.pay.moudle.activity.shoppingmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalia.pay.R;

public class ShopAddressActivity_ViewBinding<T extends ShopAddressActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShopAddressActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups use ids from the activity's layout, so they must exist in the view passed in as
    // source.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btn_address = Utils.findRequiredViewAsType(source, R.id.btn_address, "field 'btn_address'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.btn_address = null;

    this.target = null;
  }
}
