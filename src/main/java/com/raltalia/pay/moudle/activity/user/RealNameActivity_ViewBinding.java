/*
 * Fills a RealNameActivity's two menu layout fields from the source view by id in the constructor
 * and clears them in unbind, so the fields can be used only between those two calls.
 */
package com.raltalia.pay.moudle.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalia.pay.R;

public class RealNameActivity_ViewBinding<T extends RealNameActivity> implements Unbinder {
    protected T target;

    @UiThread
    public RealNameActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.menu_name = Utils.findRequiredViewAsType(source, R.id.menu_name, "field 'menu_name'", LinearLayout.class);
        target.menu_bankCard = Utils.findRequiredViewAsType(source, R.id.menu_bankCard, "field 'menu_bankCard'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, rather than silently clearing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.menu_name = null;
        target.menu_bankCard = null;

        this.target = null;
    }
}
