/*
 * Sets up each screen with a styled status bar and a window-inset layout as its content, keeps the
 * shared payment singleton in a field, and offers helpers for OCR token setup, a single progress
 * dialog and snackbar messages. The progress dialog lives in one field, so showing a new one first
 * cancels any visible one. Snackbar messages carry an action that reopens their text in a
 * confirmation dialog.
 */
package com.raltalia.pay.common.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.fenvetix.cashier.ui.core.FenvetixPayment;
import com.raltalia.pay.R;
import com.raltalia.pay.common.util.dialog.DialogUtils;
import com.raltalia.pay.common.util.dialog.ProgressDialogUtils;
import com.raltalia.pay.common.util.ui.StatusBarUtils;

public class BaseActivity extends AppCompatActivity {
    private QMUIWindowInsetLayout insetLayout;
    private ProgressDialog mProgressDialog;
    FenvetixPayment fenvetixPayment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.initStatusBar(this);
        // This layout becomes the content view below, so it stays the root until a subclass calls
        // setContentView again.
        insetLayout = new QMUIWindowInsetLayout(this);

        fenvetixPayment = FenvetixPayment.getInstance();
        setContentView(insetLayout);
    }

    /****
     * 初始化OCR访问令牌
     */
    public void initOcrAccessToken() {

        // The token request is asynchronous and its outcome is only logged, so callers get no
        // signal of success or failure.
        OCR.getInstance().initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                Log.i("getOcrSing", "成功:," + accessToken.getAccessToken());
            }

            @Override
            public void onError(OCRError error) {
                Log.e("getOcrSing", "失败:" + error);

            }
        }, getApplicationContext());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                default:
                    break;

            }
        }
    }

    /**
     * 显示ProgressDialog
     *
     */
    public void showProgressDialog() {
        // Cancelling first keeps an older dialog from staying on screen once the field is
        // overwritten and the reference to it is lost.
        dismissProgressDialog();
        mProgressDialog = ProgressDialogUtils.createProgressDialog(this);
    }

    /**
     * 关闭ProgressDialog
     *
     */
    public void dismissProgressDialog() {
        // The null check covers a call before any dialog exists; the isShowing check skips one
        // that is already closed.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }
    }

    protected void showSnackbarMessage(String message) {
        // android.R.id.content is the window's root content frame, so the snackbar anchors to the
        // whole screen.
        showSnackbar(message, findViewById(android.R.id.content));
    }

    protected void showSnackbar(String message, View view) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
        final TextView snackbar_text = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        snackbar_text.setTextColor(ContextCompat.getColor(this, R.color.white));
        snackbar.setAction("详情", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is read when the action is tapped, so the dialog shows whatever the
                // snackbar currently displays.
                showDetailDialog(snackbar_text.getText().toString());
            }
        });
        snackbar.show();
    }

    public void showDetailDialog(String message) {
        DialogUtils.showDialog(this, "提示", message, "确定", new DialogUtils.DialogClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

}
