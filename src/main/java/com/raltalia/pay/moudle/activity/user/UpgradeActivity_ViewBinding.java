/*
 * Assigns UpgradeActivity's six view fields, from the carousel to the commit button, by looking up
 * each id in a layout root and requiring it to exist with the stated type. These types include the
 * carousel library's CarrouselLayout and the swipe-menu RecyclerView. unbind sets all six fields
 * and the target reference to null, so a second call throws IllegalStateException.
 */
package com.raltalia.pay.moudle.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalong.carrousellayout.CarrouselLayout;
import com.raltalia.pay.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class UpgradeActivity_ViewBinding<T extends UpgradeActivity> implements Unbinder {
    protected T target;

    @UiThread
    public UpgradeActivity_ViewBinding(T target, View source) {
        // target is stored first so that unbind can later clear the same instance.
        this.target = target;

        target.carrousel = Utils.findRequiredViewAsType(source, R.id.carrousel, "field 'carrousel'", CarrouselLayout.class);
        target.txt_grade = Utils.findRequiredViewAsType(source, R.id.txt_grade, "field 'txt_grade'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.img_quanyi = Utils.findRequiredViewAsType(source, R.id.img_quanyi, "field 'img_quanyi'", ImageView.class);
        // The view must be a SwipeMenuRecyclerView, because UpgradeActivity sets an adapter and a
        // layout manager on it.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
        target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.carrousel = null;
        target.txt_grade = null;
        target.progressBar = null;
        target.img_quanyi = null;
        target.recyclerView = null;
        target.btn_commit = null;

        this.target = null;
    }
}
