/*
 * Binds SignActivity's eight view fields (the CalendarView, the title and other text views, the
 * two sign-in rows and the shopping button) by id from the source view, and nulls all of them in
 * unbind. The calendar field is looked up under the id calendar rather than under its field name.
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
import com.raltalia.pay.common.view.sign.weiget.CalendarView;

public class SignActivity_ViewBinding<T extends SignActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SignActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required and checked for type; one missing or mismatched view throws and
        // stops the rest of the binding.
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'calendarView'", CalendarView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.btn_Sign_before = Utils.findRequiredViewAsType(source, R.id.btn_Sign_before, "field 'btn_Sign_before'", LinearLayout.class);
        target.btn_shopping = Utils.findRequiredViewAsType(source, R.id.btn_shopping, "field 'btn_shopping'", Button.class);
        target.txt_jifen = Utils.findRequiredViewAsType(source, R.id.txt_jifen, "field 'txt_jifen'", TextView.class);
        target.prompt = Utils.findRequiredViewAsType(source, R.id.prompt, "field 'prompt'", TextView.class);
        target.btn_Sign_after = Utils.findRequiredViewAsType(source, R.id.btn_Sign_after, "field 'btn_Sign_after'", LinearLayout.class);
        target.sign_date = Utils.findRequiredViewAsType(source, R.id.sign_date, "field 'sign_date'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The guard makes a second unbind throw instead of clearing fields that are already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.calendarView = null;
        target.title = null;
        target.btn_Sign_before = null;
        target.btn_shopping = null;
        target.txt_jifen = null;
        target.prompt = null;
        target.btn_Sign_after = null;
        target.sign_date = null;

        // Releasing target drops the reference to the activity, and any later unbind then fails at
        // the guard.
        this.target = null;
    }
}
