/*
 * Shows a full-width bottom dialog built from R.layout.pos_dialog that cannot be closed by tapping
 * outside it, with three click targets. btn_guanbi only dismisses the dialog. lay_you opens
 * FenvetixActivity when the stored user info's lklUse is neither "0" nor empty, and otherwise
 * shows a toast. lay_wu opens ApplyPosActivity. While its views are wired up, the dialog also
 * calls updateUserData, which posts the logged-in user's ID through HttpManager. After either
 * navigation only the dialog is dismissed, and the host Activity stays open.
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
import com.raltalia.pay.common.http.HttpManager;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.common.view.dialog.toast.BToast;
import com.raltalia.pay.moudle.activity.fenvetix.ApplyPosActivity;
import com.raltalia.pay.moudle.activity.fenvetix.FenvetixActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * @Description: 选择POS对话框
 */
public class SelectPosDialog extends Dialog implements View.OnClickListener
{

    private OnItemClickListener mListener;
    /**
     * Serves as the window-width source in onCreate and as the context for the intents, toasts and
     * UserPrefs lookups.
     */
    private Activity mContext;

    public SelectPosDialog(Activity context)
    {
        super(context);
        mContext = context;
    }

    public SelectPosDialog(Activity context, int theme)
    {
        super(context, theme);
        mContext = context;
    }

    public SelectPosDialog(Activity context, int theme, OnItemClickListener listener)
    {
        super(context, theme);
        mContext = context;
        mListener = listener;
    }

    protected SelectPosDialog(Activity context, boolean cancelable, DialogInterface.OnCancelListener cancelListener)
    {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        //加载布局
        setContentView(R.layout.pos_dialog);

        // 设置点击外部区域不消失
        setCanceledOnTouchOutside(false);
        // Runs after setContentView so findViewById finds the three views. Because initView also
        // calls updateUserData, the request goes out whenever onCreate runs.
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

        findViewById(R.id.btn_guanbi).setOnClickListener(this);
        findViewById(R.id.lay_you).setOnClickListener(this);
        findViewById(R.id.lay_wu).setOnClickListener(this);

        // Clicks do not wait for this request; the click handlers read UserPrefs directly and
        // never read its result.
        updateUserData();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_guanbi:
                dismiss();
                break;

            case R.id.lay_you:
                // 用户是否拥有POS机
                String lklUse = UserPrefs.getInstance().getUserInfo(mContext).getLklUse();
                // For example, a value of "0" or "" shows the toast and keeps the dialog open,
                // while "1" opens FenvetixActivity. equals is evaluated first, so lklUse has to be
                // non-null here.
                if (lklUse.equals("0") || lklUse.length() == 0)
                {
                    BToast.showText(mContext, "您暂无可用的POS机", false);
                    // This break leaves the dialog showing, so the user can still choose lay_wu or
                    // close it.
                    break;
                }

                Intent intent = new Intent(mContext, FenvetixActivity.class);
                mContext.startActivity(intent);
                dismiss();
                break;
            case R.id.lay_wu:
                Intent intent2 = new Intent(mContext, ApplyPosActivity.class);
                mContext.startActivity(intent2);
                dismiss();
                break;
        }

    }

    /**
     * 已登录时向服务器请求用户数据，结果不做处理
     */
    public void updateUserData()
    {
        // When no user is logged in, nothing is sent and the method returns without any effect.
        if (UserPrefs.getInstance().isLogin(mContext))
        {
            String userID = UserPrefs.getInstance().getUserInfo(mContext).getUserID();

            Map<String, String> data = new HashMap<String, String>();
            // The request body holds the single key "UserID", taken from the same UserPrefs user
            // info that onClick reads.
            data.put("UserID", userID);

            HttpManager.post("http://203.0.113.10:8080/pay/rbac/userdata", data, new HttpManager.RequestCallback()
            {
                @Override
                public void requestSuccess(String result)
                {

                }

                @Override
                public void requestFailure(Request request, IOException e)
                {
                }
            });

        }
    }

    public interface OnItemClickListener
    {
        void onClick(Dialog dialog, int which);
    }

}
