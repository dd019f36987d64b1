/*
 * Connects UpdatePayActivity's annotated fields to the views under a given layout root, and clears
 * them again. The constructor looks up each id in source, requires it to exist with the stated
 * type, and stores it on target. unbind sets those fields to null and drops target, so a second
 * call to unbind throws IllegalStateException.
 */
package com.raltalia.pay.moudle.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalia.pay.R;
import com.raltalia.pay.common.view.TopBar;

public class UpdatePayActivity_ViewBinding<T extends UpdatePayActivity> implements Unbinder {
    protected T target;

    @UiThread
    public UpdatePayActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.txt_old_pwd = Utils.findRequiredViewAsType(source, R.id.txt_old_pwd, "field 'txt_old_pwd'", EditText.class);
        target.txt_pwd = Utils.findRequiredViewAsType(source, R.id.txt_pwd, "field 'txt_pwd'", EditText.class);
        // The confirm field is read from the view with id qr_txt_pwd.
        target.txt_qr_pwd = Utils.findRequiredViewAsType(source, R.id.qr_txt_pwd, "field 'txt_qr_pwd'", EditText.class);
        target.btn_pwd = Utils.findRequiredViewAsType(source, R.id.btn_pwd, "field 'btn_pwd'", Button.class);
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.txt_old_pwd = null;
        target.txt_pwd = null;
        target.txt_qr_pwd = null;
        target.btn_pwd = null;
        target.topbar = null;

        this.target = null;
    }
}
