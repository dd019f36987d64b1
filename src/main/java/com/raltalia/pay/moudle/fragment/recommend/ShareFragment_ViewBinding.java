/*
 * Assigns ShareFragment's three bound views from the inflated layout and releases them again;
 * ButterKnife.bind uses this class to fill the fragment's package-private fields.
 */
package com.raltalia.pay.moudle.fragment.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalia.pay.R;

public class ShareFragment_ViewBinding<T extends ShareFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ShareFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the field if the id is absent or the
    // view has a different type, so a layout mismatch shows up at bind time.
    target.item_img = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'item_img'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.next_step = Utils.findRequiredViewAsType(source, R.id.next_step, "field 'next_step'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; once cleared, the fragment's view fields are null and must
    // not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.item_img = null;
    target.recyclerView = null;
    target.next_step = null;

    this.target = null;
  }
}
