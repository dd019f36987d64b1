/*
 * Shows a dialog that lists, by readable name, the permissions the system will no longer prompt
 * for. The user can then either open the app's permission settings or give up. The activity given
 * at construction hosts the dialog and is also the context of the library's setting service. Each
 * call of handleAlwaysDenied builds and shows a new dialog.
 */
package com.raltalia.pay.common.util.permission;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.SettingService;

import java.util.List;

/**
 * For permissions the user refused with "don't ask again": the system shows no prompt any more,
 * so the user is offered the app's settings page to grant them there.
 */
public class PermissionDeniedHelper {
    private final Activity activity;

    public PermissionDeniedHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Takes raw permission strings, turns them into display names and joins them with '、'. The
     * dialog is not cancelable, so back presses and outside touches do nothing, and the user must
     * pick one of the two buttons. That way the setting service always gets either execute or
     * cancel.
     */
    public void handleAlwaysDenied(List<String> permissions) {
        List<String> names = Permission.transformText(activity, permissions);
        final SettingService settingService = AndPermission.permissionSetting(activity);
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle("权限被拒绝")
                .setMessage("以下权限已被禁止，请在设置中打开：\n" + TextUtils.join("、", names))
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        settingService.execute();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        settingService.cancel();
                    }
                })
                .show();
    }
}
