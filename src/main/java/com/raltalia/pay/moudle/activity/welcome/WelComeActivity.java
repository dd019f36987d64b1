/*
 * Shows a full-screen welcome layout, then after a two-second delay either asks for runtime
 * permissions or goes straight to MainActivity. onCreate posts message 1 to the static
 * WelcomeHandler. On API 23 and later its handleMessage calls back into requestPermissions. There,
 * the AndPermission grant callback opens MainActivity and finishes, while the deny callback shows
 * a toast and passes permanently denied permissions to PermissionDeniedHelper. The rationale and
 * the denied helper are created in onCreate and shared with those callbacks.
 */
package com.raltalia.pay.moudle.activity.welcome;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.WindowManager;
import android.widget.Toast;

import com.raltalia.pay.MainActivity;
import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.util.permission.PermissionDeniedHelper;
import com.raltalia.pay.common.util.permission.PermissionRationaleImpl;
import com.yanzhenjie.permission.Rationale;

import java.lang.ref.WeakReference;
import java.util.List;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class WelComeActivity extends BaseActivity {
  private Rationale permissionRationale;
  private PermissionDeniedHelper deniedHelper;

  private final WelcomeHandler handler = new WelcomeHandler(this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Hides the status bar for the whole welcome screen.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.welcome_layout);

    permissionRationale = new PermissionRationaleImpl();
    deniedHelper = new PermissionDeniedHelper(this);

    // The what value 1 must match the case in handleMessage, which ignores any other value.
    handler.sendEmptyMessageDelayed(1,2000);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // a screen left before the delay ends moves on to nothing
    handler.removeCallbacksAndMessages(null);
  }

  /**
   * 请求权限
   */
  private void requestPermissions(String... permissions){

    com.yanzhenjie.permission.AndPermission.with(this)
            .permission(permissions)
            .rationale(permissionRationale)
            .onGranted(new com.yanzhenjie.permission.Action(){
              @Override
              public void onAction(List<String> permissions) {
                // finish removes the welcome screen from the back stack, so Back from MainActivity
                // does not return here.
                startActivity(new Intent(WelComeActivity.this, MainActivity.class));
                finish();
              }
            })
            .onDenied(new com.yanzhenjie.permission.Action(){
              @Override
              public void onAction(@NonNull List<String> permissions) {
                Toast.makeText(WelComeActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
                // On a denial that is not permanent, the screen stays here without retrying or
                // moving on. Only permanently denied permissions reach the helper.
                if (com.yanzhenjie.permission.AndPermission.hasAlwaysDeniedPermission(WelComeActivity.this, permissions))
                  deniedHelper.handleAlwaysDenied(permissions);
              }
            })
            .start();
  }

  /**
   * Static, and holds the activity only weakly, so the delayed message cannot keep a closed
   * welcome screen alive. onDestroy removes the message; a null reference also drops it.
   */
  private static class WelcomeHandler extends Handler{
    private final WeakReference<WelComeActivity> activityRef;
    public WelcomeHandler(WelComeActivity activity){
      this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      WelComeActivity activity = activityRef.get();
      if (activity == null) return;

      switch (msg.what){
        case 1:
          // Runtime permissions exist from API 23. Older devices grant them at install time, so
          // they skip the request.
          if(Build.VERSION.SDK_INT >= 23){
            //跳转到主页 | 入口
            activity.requestPermissions(
                    READ_EXTERNAL_STORAGE,
                    CAMERA, READ_PHONE_STATE,
                    WRITE_EXTERNAL_STORAGE);
          }else {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
          }
          break;
      }
    }
  }
}
