/*
 * Binds SetupPaypassActivity's two password inputs and its commit button by id from the source
 * view, and clears them in unbind. Each lookup is required and checked for type.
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

public class SetupPaypassActivity_ViewBinding<T extends SetupPaypassActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SetupPaypassActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.payPass = Utils.findRequiredViewAsType(source, R.id.payPass, "field 'payPass'", EditText.class);
        target.qrpayPass = Utils.findRequiredViewAsType(source, R.id.qrpayPass, "field 'qrpayPass'", EditText.class);
        target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.payPass = null;
        target.qrpayPass = null;
        target.btn_commit = null;

        // Clearing target releases the activity and marks this binding as used up.
        this.target = null;
    }
}
