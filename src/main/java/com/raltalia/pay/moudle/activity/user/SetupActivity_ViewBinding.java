/*
 * Binds SetupActivity's four view fields (the two password rows, the logout button and the account
 * text) to views found by id in the source view, and nulls them again in unbind. Each lookup is
 * required, so a missing id or a view of the wrong type makes the constructor throw.
 */
package com.raltalia.pay.moudle.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalia.pay.R;

public class SetupActivity_ViewBinding<T extends SetupActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SetupActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.updatepayPwd = Utils.findRequiredViewAsType(source, R.id.updatepayPwd, "field 'updatepayPwd'", LinearLayout.class);
        target.updatePwd = Utils.findRequiredViewAsType(source, R.id.updatePwd, "field 'updatePwd'", LinearLayout.class);
        target.login_out = Utils.findRequiredViewAsType(source, R.id.login_out, "field 'login_out'", Button.class);
        target.userAcctel = Utils.findRequiredViewAsType(source, R.id.userAcctel, "field 'userAcctel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice is an error: the first call leaves target null, and the second call
        // throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.updatepayPwd = null;
        target.updatePwd = null;
        target.login_out = null;
        target.userAcctel = null;

        // Dropping the reference releases the activity and lets the guard above detect a repeated
        // call.
        this.target = null;
    }
}
