/*
 * Collects the photo of the user holding the ID card, uploads it to Qiniu storage, and then
 * submits its address to the server to finish verification. Tapping img_fanian opens
 * CameraActivity. onActivityResult shows the photo and starts uploadPhoto, which stores the
 * resulting image URL in ImagePrefs only when the upload succeeds. btn_commit runs submit, which
 * reads that stored URL back and refuses to go on without it. A successful submit saves user state
 * "06" locally and replaces this screen with MainActivity.
 */
package com.raltalia.pay.moudle.activity.identity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.raltalia.pay.MainActivity;
import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.activity.CameraActivity;
import com.raltalia.pay.common.api.RxSubscribe;
import com.raltalia.pay.common.user.ImagePrefs;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.common.util.qiniu.QiniuTokenHelper;
import com.raltalia.pay.common.util.toast.ToastUtil;
import com.raltalia.pay.moudle.application.MyApplication;
import com.raltalia.pay.moudle.user.api.UserRepository;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Third identity step: a photo of the user holding the ID card. img_fanian takes it and uploads
 * it; btn_commit submits its address. On success the user is verified ("06") and MainActivity
 * opens.
 */
public class IdentityThreeActiviy extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.img_fanian)
    ImageView img_fanian;

    @BindView(R.id.btn_commit)
    Button btn_commit;

    Context mContext;
    UserRepository userService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.identity_three);
        ButterKnife.bind(this);
        mContext = this;
        userService = new UserRepository();
        img_fanian.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_fanian:
                // Only the result code is checked when the camera returns, so the request code 100
                // is not used to tell results apart.
                startActivityForResult(new Intent(this, CameraActivity.class), 100);
                break;
            case R.id.btn_commit:
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CameraActivity returns the file path of the photo in the "path" extra, and the preview
        // is decoded straight from that file.
        if (resultCode == CameraActivity.RESULT_PHOTO) {
            String path = data.getStringExtra("path");
            img_fanian.setImageBitmap(BitmapFactory.decodeFile(path));
            // The upload starts as soon as the photo is taken, so the user never has to start it
            // separately.
            uploadPhoto(path);
        } else if (resultCode == CameraActivity.RESULT_NO_CAMERA) {
            Toast.makeText(this, "请检查相机权限~", Toast.LENGTH_SHORT).show();
        }
    }

    private void uploadPhoto(String path) {
        // Qiniu takes these timeouts in seconds: 10 to connect and 60 to wait for the response,
        // with the region fixed to zone0.
        Configuration config = new Configuration.Builder()
                .connectTimeout(10)
                .responseTimeout(60)
                .zone(FixedZone.zone0)
                .build();
        // The storage key is the current time to the second, in the form icon_yyyyMMddHHmmss.png.
        String fileName = "icon_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".png";
        // The dialog is closed in the completion handler whether the upload succeeds or fails.
        showProgressDialog();
        new UploadManager(config).put(path, fileName,
                QiniuTokenHelper.create(MyApplication.apiKey, MyApplication.apiSecret).uploadToken("antslinepayimg"),
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        dismissProgressDialog();
                        // A failed upload only closes the dialog and stores nothing, so submit
                        // keeps refusing until an upload succeeds.
                        if (info.isOK()) {
                            // The saved URL is the public base followed by the key the server
                            // returned; submit reads it back from ImagePrefs.
                            ImagePrefs.getInstance().saveHoldImg(mContext, "http://img.example/" + key);
                            ToastUtil.show(mContext, "上传成功");
                        }
                    }
                }, null);
    }

    private void submit() {
        // The URL can come from an earlier successful upload, because ImagePrefs keeps it between
        // visits to this screen.
        String holdImg = ImagePrefs.getInstance().loadHoldImg(mContext).getHoldImgUrl();
        if (holdImg == null || holdImg.length() == 0) {
            showSnackbarMessage("请上传手持身份证照片");
            return;
        }
        String userID = UserPrefs.getInstance().getUserInfo(mContext).getUserID();
        showProgressDialog();
        userService.updateBankCardPhoto(userID, holdImg, "PB1001", new RxSubscribe<Integer>() {
            @Override
            protected void _onNext(Integer result) {
                dismissProgressDialog();
                ToastUtil.show(mContext, "信息完善成功");
                // Saves the verified state locally, so later screens see it without asking the
                // server again.
                UserPrefs.getInstance().saveUserState(mContext, "06");
                startActivity(new Intent(mContext, MainActivity.class));
                // Finishing this screen means Back from MainActivity does not return to the
                // identity steps.
                finish();
            }

            @Override
            protected void _onError(String message) {
                dismissProgressDialog();
                showSnackbarMessage(message);
            }
        });
    }
}
