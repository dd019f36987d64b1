/*
 * Shows a full-width bottom share sheet built from R.layout.share_dialog that cannot be closed by
 * tapping outside it. A tap on one of the four targets calls the OnItemClickListener with this
 * dialog and a code from 1 to 4, and lay_cancel dismisses the dialog. Only the three-argument
 * constructor sets the listener, so a dialog built any other way ignores taps on the targets. The
 * dialog never closes itself after a target tap; the listener gets the dialog instance so that it
 * can dismiss it.
 */
package com.raltalia.pay.common.view.dialog.bottom;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.raltalia.pay.R;

/**
 * @Description: 分享对话框
 */
public class ShareDialog extends Dialog implements View.OnClickListener
{

    /**
     * Stays null unless the three-argument constructor was used, which is why every target branch
     * checks it before calling.
     */
    private OnItemClickListener mListener;
    private Activity mContext;

    public ShareDialog(Activity context)
    {
        super(context);
        mContext = context;
    }

    public ShareDialog(Activity context, int theme)
    {
        super(context, theme);
        mContext = context;
    }

    public ShareDialog(Activity context, int theme, OnItemClickListener listener)
    {
        super(context, theme);
        mContext = context;
        mListener = listener;
    }

    protected ShareDialog(Activity context, boolean cancelable, DialogInterface.OnCancelListener cancelListener)
    {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        //加载布局
        setContentView(R.layout.share_dialog);

        // 设置点击外部区域不消失
        setCanceledOnTouchOutside(false);
        // Called after setContentView so that all five views exist when their click listeners are
        // attached.
        initView();

        // 设置动画特效形式
        getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 设置宽度为屏宽
        lp.width = mContext.getWindowManager().getDefaultDisplay().getWidth();
        getWindow().setAttributes(lp);
    }

    private void initView()
    {
        findViewById(R.id.wechat).setOnClickListener(this);
        findViewById(R.id.wechatmoments).setOnClickListener(this);
        findViewById(R.id.classic_qq).setOnClickListener(this);
        findViewById(R.id.classic_qzone).setOnClickListener(this);
        findViewById(R.id.lay_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // The codes are fixed: wechat gives 1, wechatmoments 2, classic_qq 3 and classic_qzone
            // 4. Listeners tell the targets apart only by these numbers, so renumbering a case
            // changes which action they run.
            case R.id.wechat:
                if (mListener != null)
                {
                    mListener.onClick(this, 1);
                }
                break;
            case R.id.wechatmoments:
                if (mListener != null)
                {
                    mListener.onClick(this, 2);
                }
                break;
            case R.id.classic_qq:
                if (mListener != null)
                {
                    mListener.onClick(this, 3);
                }
                break;
            case R.id.classic_qzone:
                if (mListener != null)
                {
                    mListener.onClick(this, 4);
                }
                break;
            // This is the only branch that closes the dialog from inside, and it does not notify
            // the listener.
            case R.id.lay_cancel:
                dismiss();
                break;
        }

    }

    /**
     * which is one of the codes 1 to 4 passed in onClick, and dialog is the ShareDialog that was
     * tapped.
     */
    public interface OnItemClickListener
    {
        void onClick(Dialog dialog, int which);
    }

}
