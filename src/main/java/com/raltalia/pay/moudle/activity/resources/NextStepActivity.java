/*
 * Shows a background image loaded from the "imgUrl" extra with the current user's QR code, and
 * shares the two as one picture to a WeChat chat, the WeChat timeline, QQ or Qzone. onCreate
 * starts the Glide load, creates the QQ and WeChat SDK handles and the single ShareListener, and
 * then initView fetches the user so showQrCode can render the code. Each share path reads both
 * bitmaps back out of the ImageViews, shrinks the QR code to 120x120 and draws it at the
 * background's top-right corner. The QQ paths save that picture to a file first, while WeChat
 * sends it in memory. QQ results return through onActivityResult to the same listener.
 */
package com.raltalia.pay.moudle.activity.resources;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baozi.Zxing.encoding.QrCodeEncoder;
import com.bumptech.glide.Glide;
import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.api.RxSubscribe;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.common.util.image.ImageSaver;
import com.raltalia.pay.common.util.file.StorageUtils;
import com.raltalia.pay.common.view.dialog.bottom.ShareDialog;
import com.raltalia.pay.common.view.dialog.toast.BToast;
import com.raltalia.pay.moudle.application.MyApplication;
import com.raltalia.pay.moudle.user.api.UserRepository;
import com.raltalia.pay.moudle.model.User;
import com.tencent.connect.common.Constants;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.IOException;
import java.util.ArrayList;


public class NextStepActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.img_bg)
    ImageView img_bg;
    @BindView(R.id.img_qrcode)
    ImageView img_qrcode;
    @BindView(R.id.btn_fanhui)
    ImageButton btn_fanhui;
    @BindView(R.id.txt_share)
    TextView txt_share;

    /**
     * Created in onCreate and needed by onActivityResult and both QQ share methods, so none of
     * them may run before onCreate.
     */
    private Tencent tencent;
    UserRepository userRepository;
    /**
     * One instance receives the results of both QQ and Qzone shares and shows a toast for success,
     * failure or cancel.
     */
    ShareListener shareListener;
    Bundle bundle;

    private IWXAPI wxApi;
    Context mContext;

    @Override
    protected void onActivityResult(int code, int resultCode, Intent data) {
        // The result is handed to the QQ SDK first; only REQUEST_API results whose resultCode is a
        // QQ, Qzone or old-style share are then passed on to shareListener.
        tencent.onActivityResult(code, resultCode, data);
        if (code == Constants.REQUEST_API) {
            //判断点击分享的是QQ还是qq空间
            if (resultCode == Constants.REQUEST_QQ_SHARE || resultCode == Constants.REQUEST_QZONE_SHARE || resultCode == Constants.REQUEST_OLD_SHARE)
                Tencent.handleResultData(data, shareListener);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.next_step_layout);
        ButterKnife.bind(this);
        mContext = this;
        // The launching intent must carry extras holding an "imgUrl" string, because bundle is
        // dereferenced without a null check.
        bundle = getIntent().getExtras();
        userRepository = new UserRepository();
        String url = bundle.getString("imgUrl");
        // asBitmap loads the image as a Bitmap, so img_bg ends up holding the BitmapDrawable that
        // the share methods cast to; the placeholder shows until the load completes.
        Glide.with(mContext).load(url).asBitmap().placeholder(R.mipmap.mayixiaka).into(img_bg);
        //实例化Tencent类
        tencent = Tencent.createInstance(MyApplication.APP_ID, this.getApplicationContext());
        wxApi = WXAPIFactory.createWXAPI(this, MyApplication.wxAppId);
        //该回调接口只需实例化一次
        if (shareListener == null) {
            shareListener = new ShareListener();
        }
        initView();

    }

    /**
     * 监听分享的结果
     */
    private class ShareListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            BToast.showText(NextStepActivity.this, "分享成功", Toast.LENGTH_LONG, true);
        }

        @Override
        public void onError(UiError uiError) {
            //失败弹出提示
            BToast.showText(NextStepActivity.this, "分享失败", Toast.LENGTH_LONG, false);
        }

        @Override
        public void onCancel() {
            BToast.showText(NextStepActivity.this, "取消分享", Toast.LENGTH_LONG, false);
        }
    }


    private void initView() {
        // The stored user's ID is used to request the full User through userRepository, and
        // img_qrcode is filled only when _onNext delivers it.
        String id = UserPrefs.getInstance().getUserInfo(mContext).getUserID();
        userRepository.getUserById(id, new RxSubscribe<User>() {
            @Override
            protected void _onNext(User user) {
                showQrCode(user);

            }

            // On failure nothing is shown and img_qrcode keeps whatever the layout gave it.
            @Override
            protected void _onError(String message) {

            }
        });
        btn_fanhui.setOnClickListener(this);
        txt_share.setOnClickListener(this);
    }

    /**
     * 个人二维码显示
     */
    protected void showQrCode(User user) {
        // The app logo is decoded and handed to QrCodeEncoder along with the user's QR text, and
        // the resulting bitmap becomes the displayed code.
        Bitmap logoBitmap = BitmapFactory.decodeResource(this.getResources(),
                R.mipmap.mayi);
        Bitmap bitmap = QrCodeEncoder.createQrCode(user.getQrcode(), logoBitmap);
        img_qrcode.setImageBitmap(bitmap);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_share: {
                // Dialog positions 1 and 2 choose the WeChat chat and timeline scenes, 3 chooses
                // QQ and 4 chooses Qzone; any other position only closes the dialog.
                new ShareDialog(this, R.style.ActionSheetDialogStyle, new ShareDialog.OnItemClickListener() {
                    @Override
                    public void onClick(Dialog dialog, int postion) {
                        dialog.dismiss();
                        switch (postion) {
                            case 1:
                                shareToWeChat(1);
                                break;
                            case 2:
                                shareToWeChat(2);
                                break;
                            case 3:
                                shareToQQ();
                                break;
                            case 4:
                                shareToQzone();
                                break;
                            default:
                                break;

                        }
                    }
                }).show();

            }
            break;
            case R.id.btn_fanhui:
                finish();
                break;
            default:
                break;
        }

    }


    /**
     * 图片合并
     *
     * @param bb0 背景图
     * @param bb1 添加图
     */
    public static Bitmap overlayTopRight(Bitmap bb0, Bitmap bb1) {
        // Returns null when there is no background. Otherwise it returns a new ARGB_8888 bitmap of
        // the background's size with bb1 drawn against the top-right corner. For example, a
        // 720x1280 background with a 120x120 overlay puts the overlay at x=600, y=0. An overlay
        // wider than the background starts at a negative x and is clipped.
        Bitmap mBitmap = null;
        if (bb0 != null) {
            int bb0W = bb0.getWidth();
            int bb0H = bb0.getHeight();
            int bb1W = bb1.getWidth();
            int bb1H = bb1.getHeight();
            mBitmap = Bitmap.createBitmap(bb0W, bb0H, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mBitmap);
            canvas.drawBitmap(bb0, 0, 0, null);
            canvas.drawBitmap(bb1, bb0W - bb1W, 0, null);
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
        }
        return mBitmap;
    }

    /**
     * 生成缩略图
     *
     * @param bitmapToScale 图片
     * @param newWidth      新图宽
     * @param newHeight     新图高
     */
    public static Bitmap scaleBitmap(Bitmap bitmapToScale, int newWidth, int newHeight) {
        int width = bitmapToScale.getWidth();
        int height = bitmapToScale.getHeight();
        Matrix matrix = new Matrix();
        // Separate x and y factors stretch the bitmap to exactly newWidth by newHeight regardless
        // of aspect ratio; for example, 300x300 to 120x120 scales both axes by 0.4. The float cast
        // keeps the factor from dropping to 0 under integer division when shrinking.
        matrix.postScale(newWidth / (float) width, newHeight / (float) height);
        return Bitmap.createBitmap(bitmapToScale, 0, 0, width, height, matrix, true);
    }


    private String appendTimestamp(String name) {
        // A null name gives only the current time in milliseconds; otherwise the milliseconds are
        // appended directly after the name, as in "webpage" followed by the digits.
        return name == null ? String.valueOf(System.currentTimeMillis()) : name + System.currentTimeMillis();
    }


    /**
     * 分享到微信
     */
    public void shareToWeChat(int number) {
        // Both image views must already hold BitmapDrawables. An empty one (the QR code not fetched)
        // shows the same message as the QQ shares.
        if (img_bg.getDrawable() == null || img_qrcode.getDrawable() == null) {
            showSnackbarMessage("请确定手机是否安装该控件");
            return;
        }
        BitmapDrawable bd = (BitmapDrawable) img_bg.getDrawable();
        Bitmap bm = bd.getBitmap();
        BitmapDrawable bd1 = (BitmapDrawable) img_qrcode.getDrawable();
        Bitmap bm1 = bd1.getBitmap();
        // The shared picture is the background with the QR code, reduced to 120x120, placed at its
        // top-right corner.
        Bitmap shareBitmap = overlayTopRight(bm, scaleBitmap(bm1, 120, 120));

        //初始化WXImageObject和WXMediaMessage对象
        WXImageObject imageObject = new WXImageObject(shareBitmap);
        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = imageObject;
        /**
         * 图片真实值太大，设置缩略图参数
         */
        Bitmap bitmap1 = Bitmap.createScaledBitmap(bm1, 150, 210, true);
        // shareBitmap is recycled only after the image object has been built from it.
        shareBitmap.recycle();
        // The thumbnail comes from the QR code bitmap alone, scaled to 150x210, and not from the
        // composed picture.
        mediaMessage.thumbData = StorageUtils.bitmapToByteArray(bitmap1, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = appendTimestamp("webpage");
        req.message = mediaMessage;
        // A number other than 1 or 2 leaves scene at the request's default value.
        if (number == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (number == 2) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        wxApi.sendReq(req);
    }

    /**
     * 分享到QQ好友
     */
    public void shareToQQ() {
        try {
            BitmapDrawable bd = (BitmapDrawable) img_bg.getDrawable();
            Bitmap bm = bd.getBitmap();
            BitmapDrawable bd1 = (BitmapDrawable) img_qrcode.getDrawable();
            Bitmap bm1 = bd1.getBitmap();
            Bitmap shareBitmap = overlayTopRight(bm, scaleBitmap(bm1, 120, 120));
            Bundle params = new Bundle();
            //次键值为qq分享是本地的图片url
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, ImageSaver.saveBitmap(shareBitmap, "qq_share.png"));
            params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "返回");
            // Both puts use the same key, so the bundle keeps only this later value.
            params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "示例应用");
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
            params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, 0);
            params.putString("share_to_qq_ark_info", "汇分享" + MyApplication.APP_ID);
            tencent.shareToQQ(NextStepActivity.this, params, shareListener);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            showSnackbarMessage("请确定手机是否安装该控件");
        }

    }


    /**
     * 分享到QQ空间
     */
    public void shareToQzone() {

        try {
            BitmapDrawable bd = (BitmapDrawable) img_bg.getDrawable();
            Bitmap bm = bd.getBitmap();
            BitmapDrawable bd1 = (BitmapDrawable) img_qrcode.getDrawable();
            Bitmap bm1 = bd1.getBitmap();
            Bundle params = new Bundle();
            params.putInt("req_type", 5);
            Bitmap shareBitmap = overlayTopRight(bm, scaleBitmap(bm1, 120, 120));
            ArrayList<String> url = new ArrayList<>();
            // Qzone takes a list of local image paths; this writes the same qq_share.png file name
            // that the QQ share uses.
            url.add(ImageSaver.saveBitmap(shareBitmap, "qq_share.png"));
            params.putStringArrayList("imageUrl", url);
            params.putInt("cflag", 0);
            tencent.shareToQzone(NextStepActivity.this, params, shareListener);
        } catch (Exception e) {
            e.printStackTrace();
            showSnackbarMessage("请确定手机是否安装该控件");
        }
    }

}
