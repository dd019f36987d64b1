/*
 * Connects MyFragment's view fields to the views in its inflated layout. The constructor looks up
 * each view by id in source and assigns it to the matching field. unbind sets every one of those
 * fields back to null and drops the target. Each instance can be unbound only once.
 */
package com.raltalia.pay.moudle.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalia.pay.R;
import com.raltalia.pay.common.view.MyListView;
import com.raltalia.pay.common.view.RoundImageView;

/**
 * The type parameter lets one binding class serve MyFragment and its subclasses alike.
 */
public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException if the id is missing or the view has
    // another type. The quoted field name is used in that error message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", MyListView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", RoundImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.jifen = Utils.findRequiredViewAsType(source, R.id.jifen, "field 'jifen'", TextView.class);
    target.dengji = Utils.findRequiredViewAsType(source, R.id.dengji, "field 'dengji'", TextView.class);
    target.renzheng = Utils.findRequiredViewAsType(source, R.id.renzheng, "field 'renzheng'", TextView.class);
    target.btn_saomiao = Utils.findRequiredViewAsType(source, R.id.btn_saomiao, "field 'btn_saomiao'", ImageView.class);
    target.layout_sign = Utils.findRequiredViewAsType(source, R.id.layout_sign, "field 'layout_sign'", LinearLayout.class);
    target.layout_my_shop = Utils.findRequiredViewAsType(source, R.id.layout_my_shop, "field 'layout_my_shop'", LinearLayout.class);
    target.layout_grade = Utils.findRequiredViewAsType(source, R.id.layout_grade, "field 'layout_grade'", LinearLayout.class);
    target.before = Utils.findRequiredViewAsType(source, R.id.before, "field 'before'", LinearLayout.class);
    target.after = Utils.findRequiredViewAsType(source, R.id.after, "field 'after'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the last step below clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.headImg = null;
    target.userName = null;
    target.jifen = null;
    target.dengji = null;
    target.renzheng = null;
    target.btn_saomiao = null;
    target.layout_sign = null;
    target.layout_my_shop = null;
    target.layout_grade = null;
    target.before = null;
    target.after = null;

    // Clearing target lets the fragment and its views be collected, and it makes the check above
    // catch a repeated unbind.
    this.target = null;
  }
}
