/*
 * Rationale callback for the permission library. The library calls showRationale when permissions
 * the user refused once are to be asked again. A non-cancelable dialog names them and hands the
 * user's choice back through the request executor, so the pending request either resumes or ends.
 */
package com.raltalia.pay.common.util.permission;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

/**
 * Tells the user why the app asks again for permissions they refused once; going on asks again,
 * cancelling ends the request as denied.
 */
public class PermissionRationaleImpl implements Rationale {

    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        // Uses the same display-name conversion and '、' joining as the denied-permissions dialog,
        // so both list permissions alike.
        List<String> names = Permission.transformText(context, permissions);
        // Not cancelable, because a back press would otherwise close the dialog without execute or
        // cancel reaching the executor, leaving the request waiting.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage("应用需要以下权限才能正常使用：\n" + TextUtils.join("、", names))
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executor.execute();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executor.cancel();
                    }
                })
                .show();
    }
}
