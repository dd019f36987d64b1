/*
 * Generated ButterKnife binder that looks up the six views of SelectPlanCardActivity by id, writes
 * them into its fields, and nulls them again in unbind.
 */
package com.raltalia.pay.moudle.activity.repayment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalia.pay.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class SelectPlanCardActivity_ViewBinding<T extends SelectPlanCardActivity> implements Unbinder {
	protected T target;

	/**
	 * ButterKnife.bind in onCreate creates this binder. findRequiredViewAsType throws if an id is
	 * missing from source or the view has another type, and it names the field with the quoted
	 * string.
	 */
	@UiThread public SelectPlanCardActivity_ViewBinding(T target, View source) {
		this.target = target;
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
		target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
		target.btn_add_plan = Utils.findRequiredViewAsType(source, R.id.btn_add_plan, "field 'btn_add_plan'", ImageButton.class);
		target.btn_fanhui = Utils.findRequiredViewAsType(source, R.id.btn_fanhui, "field 'btn_fanhui'", ImageButton.class);
		target.layout_before = Utils.findRequiredViewAsType(source, R.id.layout_before, "field 'layout_before'", RelativeLayout.class);
		target.layout_after = Utils.findRequiredViewAsType(source, R.id.layout_after, "field 'layout_after'", LinearLayout.class);
	}

	@CallSuper @Override public void unbind() {
		T target = this.target;
		// A second call throws, because the first call sets target to null at its end.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.recyclerView = null;
		target.top_title = null;
		target.btn_add_plan = null;
		target.btn_fanhui = null;
		target.layout_before = null;
		target.layout_after = null;

		this.target = null;
	}
}
