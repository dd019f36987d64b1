/*
 * Collects a feedback message with up to three pictures and a contact field, and posts them to a
 * feedback endpoint. Tapping a picture slot opens a sheet to take or pick a picture through
 * TakePictureManager. Its success callback shows the picture, reveals the next slot and starts an
 * upload whose completion handler stores the picture's URL in the matching picUrl field. The
 * uploading counter goes up when an upload starts and down when it completes, and submission is
 * blocked while it is above zero. The submit button is enabled only while the message box holds
 * text, and the screen finishes when the server answers with code 1.
 */
package com.raltalia.pay.moudle.activity.about;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.api.result.Response;
import com.raltalia.pay.common.http.HttpManager;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.common.util.qiniu.QiniuTokenHelper;
import com.raltalia.pay.common.view.dialog.alert.ActionSheetDialog;
import com.raltalia.pay.common.view.picture.TakePictureManager;
import com.raltalia.pay.common.view.text.ContainsEmojiEditText;
import com.raltalia.pay.moudle.application.MyApplication;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class OpinionActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set to this activity in onCreate and used as the context for the dialog and for Glide.
     */
    Context mContext;
    @BindView(R.id.ed_opinion)
    ContainsEmojiEditText ed_opinion;
    @BindView(R.id.img1)
    ImageButton img1;

    @BindView(R.id.img2)
    ImageButton img2;

    @BindView(R.id.img3)
    ImageButton img3;

    @BindView(R.id.phone_email)
    EditText phone_email;

    @BindView(R.id.btn_commit)
    Button btn_commit;

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.type_one)
    RadioButton type_one;
    @BindView(R.id.type_two)
    RadioButton type_two;

    /**
     * Replaced on every sheet choice, so only the latest manager receives the forwarded activity
     * and permission results.
     */
    private TakePictureManager takePictureManager;
    /**
     * 0 until a radio button is checked, then 1 or 2; submitFeedback turns a remaining 0 into 1.
     */
    private int feedbackType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.opinion_layout);
        // Binding has to follow setContentView because the views are looked up in the inflated
        // layout, and initView has to follow binding because it uses the bound fields.
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    private void initView() {
        img1.setOnClickListener(this);
        img2.setOnClickListener(this);
        img3.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked option gets white text and the other gets dark text, and
                // feedbackType follows the choice; checking type_two, for example, sets it to 2.
                if (type_one.getId() == checkedId) { //第一个选中
                    type_one.setTextColor(Color.parseColor("#ffffff"));
                    type_two.setTextColor(Color.parseColor("#222222"));
                    feedbackType = 1;
                } else if (type_two.getId() == checkedId) { //第二个选中
                    type_one.setTextColor(Color.parseColor("#222222"));
                    type_two.setTextColor(Color.parseColor("#ffffff"));
                    feedbackType = 2;
                }
            }
        });

        ed_opinion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button's state follows the text length: any character enables it with the
                // clicked background, and clearing the box disables it again.
                if (s.length() > 0) {
                    btn_commit.setEnabled(true);
                    btn_commit.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_yuanjiao_click));
                } else {
                    btn_commit.setEnabled(false);
                    btn_commit.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_yuanjiao));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        // Each image button passes its slot number, 1 to 3, to the picture dialog.
        switch (v.getId()) {
            case R.id.btn_commit://提交意见
                submitFeedback();
                break;

            case R.id.img1://上传图片
                showImageSourceDialog(1);
                break;

            case R.id.img2:
                showImageSourceDialog(2);
                break;

            case R.id.img3:
                showImageSourceDialog(3);
                break;
        }
    }


    /**
     * Index is the slot, from 1 to 3. Both sheet items build a new manager that crops to a 1:1
     * ratio at 350 by 350. Cancelable(false) and no outside-touch dismissal mean the sheet closes
     * only through one of its own items.
     */
    public void showImageSourceDialog(final int index) {
        new ActionSheetDialog(mContext)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // A new manager is assigned before the capture starts, so the
                                // field points at the one whose listener is registered below.
                                takePictureManager = new TakePictureManager(OpinionActivity.this);
                                takePictureManager.setTailor(1, 1, 350, 350);
                                takePictureManager.startTakeWayByCarema();
                                takePictureManager
                                        .setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
                                            @Override
                                            public void successful(boolean isTailor, File outFile, Uri outUri) {
                                                // Slot 1 reveals slot 2, slot 2 reveals slot 3, and
                                                // slot 3 reveals nothing. Choosing a picture for
                                                // slot 2, for example, shows img3, uploads into
                                                // picUrl2 and previews the file in img2.
                                                if (index == 1) {
                                                    img2.setVisibility(View.VISIBLE);
                                                    uploadImage(1, outFile.getAbsolutePath());
                                                    Glide.with(mContext)
                                                            .load(outFile)
                                                            .placeholder(R.mipmap.mayixiaka)
                                                            .into(img1);
                                                } else if (index == 2) {
                                                    img3.setVisibility(View.VISIBLE);
                                                    uploadImage(2, outFile.getAbsolutePath());
                                                    Glide.with(mContext)
                                                            .load(outFile)
                                                            .placeholder(R.mipmap.mayixiaka)
                                                            .into(img2);
                                                } else if (index == 3) {
                                                    uploadImage(3, outFile.getAbsolutePath());
                                                    Glide.with(mContext)
                                                            .load(outFile)
                                                            .placeholder(R.mipmap.mayixiaka)
                                                            .into(img3);
                                                }
                                            }

                                            @Override
                                            public void failed(int errorCode, List<String> deniedPermissions) {

                                            }
                                        });
                            }
                        })
                .addSheetItem("从手机相册选择", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Same flow as the camera item, but the picture comes from the
                                // album.
                                takePictureManager = new TakePictureManager(OpinionActivity.this);
                                takePictureManager.setTailor(1, 1, 350, 350);
                                takePictureManager.startTakeWayByAlbum();
                                takePictureManager
                                        .setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
                                            @Override
                                            public void successful(boolean isTailor, File outFile, Uri outUri) {
                                                if (index == 1) {
                                                    img2.setVisibility(View.VISIBLE);
                                                    uploadImage(1, outFile.getAbsolutePath());
                                                    Glide.with(mContext)
                                                            .load(outFile)
                                                            .placeholder(R.mipmap.mayixiaka)
                                                            .into(img1);
                                                } else if (index == 2) {
                                                    img3.setVisibility(View.VISIBLE);
                                                    uploadImage(2, outFile.getAbsolutePath());
                                                    Glide.with(mContext)
                                                            .load(outFile)
                                                            .placeholder(R.mipmap.mayixiaka)
                                                            .into(img2);
                                                } else if (index == 3) {
                                                    uploadImage(3, outFile.getAbsolutePath());
                                                    Glide.with(mContext)
                                                            .load(outFile)
                                                            .placeholder(R.mipmap.mayixiaka)
                                                            .into(img3);
                                                }
                                            }

                                            @Override
                                            public void failed(int errorCode, List<String> deniedPermissions) {

                                            }
                                        });
                            }
                        })
                .show();
    }

    /**
     * Camera and album results come back through this activity and are handed to the current
     * picture manager.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen made anew while the camera ran has no picture manager: the result is dropped.
        if (takePictureManager != null) {
            takePictureManager.attachToActivityForResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission answers are passed to the same manager, just as the activity results are.
        if (takePictureManager != null) {
            takePictureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * URLs of uploads that finished, one per slot. Each stays null until its upload succeeds, and
     * a later successful upload for the same slot overwrites it.
     */
    String picUrl1;
    String picUrl2;
    String picUrl3;
    /** Uploads started and not yet completed. */
    private int uploading;
    /**
     * Sends the file at path to cloud storage through the Qiniu upload library and, on success,
     * records its public URL for the given slot.
     */
    private void uploadImage(final int index, final String path) {
        // Counted before the upload is queued, so a submit tapped right after picking a picture is
        // already blocked.
        uploading++;
        //建立临时对象
        Configuration config = new Configuration.Builder()
                .chunkSize(256 * 1024)     //分片上传时，每片的大小
                .putThreshhold(512 * 1024)  // 启用分片上传阀值
                .connectTimeout(10) //链接超时
                .responseTimeout(60) //服务器响应超时
                .zone(FixedZone.zone0) //设置七牛存储区域
                .build();
        UploadManager uploadManager = new UploadManager(config);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        // The key is "icon_" followed by 14 digits, from the year down to the second, of the
        // current time.
        String key = "icon_" + formatter.format(new Date());
        // A fresh upload token for the storage bucket is built on every upload.
        String token = QiniuTokenHelper.getQiniuToken(MyApplication.apiKey, MyApplication.apiSecret).uploadToken("antslinepayimg");
        //第二个参数是key，图片的唯一标识
        uploadManager.put(path, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // The counter drops before the success check, so a failed upload also stops
                // blocking submission; that slot's URL just stays as it was.
                uploading--;
                if (info.isOK()) {
                    // The public URL is a fixed host plus the key the upload completed under.
                    String picurl = "http://img.example/" + key;
                    if (picurl != null) {
                        if (index == 1) {
                            picUrl1 = picurl;
                        } else if (index == 2) {
                            picUrl2 = picurl;
                        } else if (index == 3) {
                            picUrl3 = picurl;
                        }
                    }
                }
            }
        }, null);
    }


    /**
     * 提交意见
     */
    private void submitFeedback() {
        // The user ID is read from the stored user info before the upload check.
        String userId = UserPrefs.getInstance().getUserInfo(mContext).getUserID();

        // While any upload has not yet answered, a snackbar asks the user to wait and nothing is
        // sent.
        if (uploading > 0) {
            showSnackbarMessage("图片上传中,请稍后提交");
            return;
        }
        // If no type was chosen, the feedback is sent as type 1.
        if (feedbackType == 0) {
            feedbackType = 1;
        }
        // The uploaded pictures, comma-joined; one whose upload failed is left out.
        String picUrls = null;
        // Only the slots that finished get joined. With picUrl1 and picUrl3 set and picUrl2 null,
        // for example, the result is "url1,url3"; with none set, backPicture is sent as null.
        for (String picUrl : new String[]{picUrl1, picUrl2, picUrl3}) {
            if (picUrl != null) {
                picUrls = picUrls == null ? picUrl : picUrls + "," + picUrl;
            }
        }

        // The message and contact fields are sent trimmed, and the type is sent as its decimal
        // string.
        Map<String, String> params = new HashMap<>();
        params.put("UserID", userId);
        params.put("backType", feedbackType + "");
        params.put("backContent", ed_opinion.getText().toString().trim());
        params.put("backPicture", picUrls);
        params.put("backMail", phone_email.getText().toString().trim());

        // The reply is parsed as a Response. Only code 1 closes the screen; any other code or a
        // network failure leaves it open with no message shown.
        HttpManager.post("http://203.0.113.10:8080/AntsLinePayPro/feed/feedback", params, new HttpManager.RequestCallback() {
            @Override
            public void requestSuccess(String result) {
                Gson gson = new Gson();
                Response model = gson.fromJson(result, Response.class);
                if (model.getCode() == 1) {
                    finish();
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });
    }

}
