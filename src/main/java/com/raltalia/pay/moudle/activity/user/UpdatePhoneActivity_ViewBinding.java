/*
 * Assigns UpdatePhoneActivity's phone text view and button from a layout root, and requires both
 * ids to be present with the expected types. unbind sets both fields and the held target to null.
 * Calling unbind again finds target null and throws IllegalStateException.
 */
package com.raltalia.pay.moudle.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalia.pay.R;

public class UpdatePhoneActivity_ViewBinding<T extends UpdatePhoneActivity> implements Unbinder {
    protected T target;

    @UiThread
    public UpdatePhoneActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The field txt_phone is filled from the view whose id is phone.
        target.txt_phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'txt_phone'", TextView.class);
        target.btn_phone = Utils.findRequiredViewAsType(source, R.id.btn_phone, "field 'btn_phone'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.txt_phone = null;
        target.btn_phone = null;

        this.target = null;
    }
}
