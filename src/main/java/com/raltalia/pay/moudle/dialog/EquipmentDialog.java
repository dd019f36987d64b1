/*
 * Shows a full-width dialog, which closes when the user touches outside it, reporting the device
 * model and the current time. onCreate inflates the layout and fills the two text views, then
 * applies the window animation and width.
 */
package com.raltalia.pay.moudle.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.raltalia.pay.R;
import com.raltalia.pay.common.util.date.DateUtil;

public class EquipmentDialog extends Dialog implements View.OnClickListener {

    private Activity mContext;
    private EquipmentClickListener callback;

    public interface EquipmentClickListener {
        void onClick(Dialog dialog, int type);
    }

    public EquipmentDialog(Activity context, int theme,
                           EquipmentClickListener callback) {
        super(context, theme);
        this.mContext = context;
        this.callback = callback;

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.equipment_dialog);
        setCanceledOnTouchOutside(true);

        initView();
        getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Sets the window width to the default display width so the dialog spans the screen
        // horizontally.
        lp.width = mContext.getWindowManager().getDefaultDisplay().getWidth();
        getWindow().setAttributes(lp);
    }

    private void initView() {
        TextView equipmentName = (TextView) findViewById(R.id.equipmentName);
        equipmentName.setText(android.os.Build.MODEL);
        TextView time_eq = (TextView) findViewById(R.id.time_eq);
        // Joins DateUtil.getCurrentTime() and Build.MODEL with one space, so the time is read when
        // the dialog is created and is not refreshed while it stays open.
        time_eq.setText(DateUtil.getCurrentTime() + " " + Build.MODEL);


    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        }
    }

}
