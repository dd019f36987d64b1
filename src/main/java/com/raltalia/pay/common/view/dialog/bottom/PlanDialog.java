/*
 * Shows a full-width bottom dialog built from R.layout.complete_dialog that cannot be closed by
 * tapping outside it. Its one button, btn_complete, opens RepayMentActivity and then closes both
 * the hosting Activity and the dialog. Every constructor stores the Activity, because onCreate
 * needs its WindowManager to size the window and onClick needs it to start and finish screens.
 */
package com.raltalia.pay.common.view.dialog.bottom;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.raltalia.pay.R;
import com.raltalia.pay.moudle.activity.repayment.RepayMentActivity;

public class PlanDialog extends Dialog implements View.OnClickListener
{

    private OnItemClickListener mListener;
    /**
     * Typed as Activity rather than Context because onCreate reads its WindowManager and onClick
     * calls finish on it.
     */
    private Activity mContext;

    public PlanDialog(Activity context)
    {
        super(context);
        mContext = context;
    }

    public PlanDialog(Activity context, int theme)
    {
        super(context, theme);
        mContext = context;
    }

    public PlanDialog(Activity context, int theme, OnItemClickListener listener)
    {
        super(context, theme);
        mContext = context;
        mListener = listener;
    }

    protected PlanDialog(Activity context, boolean cancelable, DialogInterface.OnCancelListener cancelListener)
    {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        //加载布局
        setContentView(R.layout.complete_dialog);

        // 设置点击外部区域不消失
        setCanceledOnTouchOutside(false);
        // Must run after setContentView, because findViewById only finds btn_complete once the
        // layout has been inflated.
        initView();

        // 设置动画特效形式
        getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);

        // Editing lp alone does not resize the window; it takes effect only when written back
        // through setAttributes below.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 设置宽度为屏宽
        lp.width = mContext.getWindowManager().getDefaultDisplay().getWidth();
        getWindow().setAttributes(lp);
    }

    private void initView()
    {

        findViewById(R.id.btn_complete).setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_complete:
                // RepayMentActivity is started before the host is finished, so the user moves on
                // to it instead of dropping back to whatever screen was under the host.
                Intent intent = new Intent(mContext, RepayMentActivity.class);
                mContext.startActivity(intent);
                mContext.finish();
                // Dismissing here takes the dialog window down together with the Activity that
                // owns it, which is finishing.
                dismiss();
                break;
        }

    }

    public interface OnItemClickListener
    {
        void onClick(Dialog dialog, int which);
    }

}
