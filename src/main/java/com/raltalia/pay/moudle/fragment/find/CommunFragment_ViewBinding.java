/*
 * Binds and releases the two views CommunFragment uses. The constructor looks up the list and the
 * index bar by id under the given root and stores them in the fragment, throwing if either is
 * missing or of another type. unbind nulls both fields and the fragment reference, and throws on a
 * second call.
 */
package com.raltalia.pay.moudle.fragment.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalia.pay.R;
import com.raltalia.pay.common.index.IndexBar;

public class CommunFragment_ViewBinding<T extends CommunFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CommunFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.share_add_contact_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.share_add_contact_sidebar, "field 'indexBar'", IndexBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.indexBar = null;

    this.target = null;
  }
}
