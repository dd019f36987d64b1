/*
 * Shows the signed-in user's QR code with a logo and lets them share the image to WeChat or QQ.
 * onCreate makes the QQ and WeChat SDK handles, then initView() fetches the user by the id saved
 * in UserPrefs and draws the code into myCode when the reply arrives. The share button opens a
 * dialog whose choice calls one of four share paths. Each path reads the bitmap back out of
 * myCode, so sharing depends on the code having loaded. QQ outcomes come back through
 * onActivityResult() to the shared ShareListener, which shows a toast.
 */
package com.raltalia.pay.moudle.activity.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baozi.Zxing.encoding.QrCodeEncoder;
import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.api.RxSubscribe;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.common.util.image.ImageSaver;
import com.raltalia.pay.common.view.dialog.bottom.ShareDialog;
import com.raltalia.pay.common.view.dialog.toast.BToast;
import com.raltalia.pay.moudle.application.MyApplication;
import com.raltalia.pay.moudle.model.User;
import com.raltalia.pay.moudle.user.api.UserRepository;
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

public class MyQRcodeActivity extends BaseActivity {

    /**
     * Created in onCreate() and used only to fetch the user whose code is drawn.
     */
    UserRepository presenter;
    Context mContext;
    @BindView(R.id.myCode)
    ImageView myCode;
    @BindView(R.id.myqrcode_tv_share)
    TextView mTvShare;


    //*****qq和微信
    private IWXAPI wxApi;
    private Tencent tencent;
    /**
     * One listener instance serves both QQ shares and the replay of results in onActivityResult().
     */
    ShareListener shareListener = new ShareListener();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_qrcode);
        ButterKnife.bind(this);
        this.mContext = this;
        presenter = new UserRepository();

        // Both handles are made before initView(), so the share methods and onActivityResult()
        // find them set.
        tencent = Tencent.createInstance(MyApplication.APP_ID, this.getApplicationContext());
        wxApi = WXAPIFactory.createWXAPI(this, MyApplication.wxAppId);
        initView();

    }

    private void initView() {
        // The request is asynchronous: myCode stays empty until _onNext() runs.
        String userID = UserPrefs.getInstance().getUserInfo(mContext).getUserID ();

        presenter.getUserById(userID, new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                showQrCode((User) o);
            }

            protected void showQrCode(User user) {
                Log.d("useruser",user.toString());
                Bitmap imgLogo = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_xiaoka);

                // The user's qrcode string is encoded with the logo drawn over it; the share
                // methods later read this bitmap back from myCode.
                Bitmap bitmap  = QrCodeEncoder.createQrCodeWithLogo(user.getQrcode(), imgLogo);

                myCode.setImageBitmap(bitmap);
            }

            // Errors are ignored and myCode stays empty; the WeChat share then shows its message,
            // and the QQ shares reach their catch blocks.
            @Override
            protected void _onError(String message) {

            }
        });


    }

    //分享
    @OnClick(R.id.myqrcode_tv_share)
    public void onViewClicked() {
        // which is 1 for a WeChat chat, 2 for the WeChat timeline, 3 for QQ and 4 for Qzone; any
        // other value only closes the dialog.
        ShareDialog dialog = new ShareDialog(this, R.style.ActionSheetDialogStyle, new ShareDialog.OnItemClickListener() {
            @Override
            public void onClick(Dialog dialog, int which) {

                dialog.dismiss();
                switch (which){
                    case 1:
                        shareToWeChat(1);
                        break;
                    case 2:
                        shareToWeChat(2);
                        break;
                    case 3:
                        shareToQq();
                        break;
                    case 4:
                        shareToQzone();
                        break;
                }
            }
        });
        dialog.show();
    }


    /**
     * 微信分享
     */
    public void shareToWeChat(int flag) {
        // Shares whatever myCode shows. The cast holds only once setImageBitmap() has set a
        // bitmap; before that (the user's data not loaded), the same message as the QQ shares.
        if (myCode.getDrawable() == null) {
            showSnackbarMessage("请确定手机是否安装该控件");
            return;
        }
        BitmapDrawable bitmapDrawable = (BitmapDrawable) myCode.getDrawable();
        Bitmap bitmap = bitmapDrawable.getBitmap();

        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = imageObject;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The id is "webpage" followed by the current time in milliseconds.
        req.transaction = buildTransactionId("webpage");
        req.message = message;
        // A flag other than 1 or 2 leaves scene at the SDK's default.
        if (flag == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (flag == 2) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        wxApi.sendReq(req);

    }



    public void shareToQq() {
        try {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) myCode.getDrawable();
            Bitmap bitmap = bitmapDrawable.getBitmap();

            Bundle params = new Bundle();
                //本地图片路径
                String imageUrl = ImageSaver.saveBitmap(bitmap, "qq_share.png");
                params.putString("imageLocalUrl", imageUrl);
            params.putString("appName", "返回" );


            // A Bundle keeps the last value put for a key, so this appName replaces the one above.
            params.putString( "appName", "蚂蚁卡助手" );
            params.putInt( "req_type", 5 );
            params.putInt("cflag", 0);
            params.putString( "share_to_qq_ark_info", "汇分享" + MyApplication.APP_ID );
            tencent.shareToQQ(this, params, shareListener);
        } catch (IOException e) {
            e.printStackTrace();
        }catch (NullPointerException e){
            showSnackbarMessage("请确定手机是否安装该控件");
        }
    }


    public void shareToQzone() {
        try {
            Bundle params = new Bundle();
            params.putInt("req_type", 5);

            BitmapDrawable bitmapDrawable = (BitmapDrawable) myCode.getDrawable();
            Bitmap bitmap = bitmapDrawable.getBitmap();

            //本地图片路径
            ArrayList<String> localImages = new ArrayList<>();
            String filePath = ImageSaver.saveBitmap(bitmap, "qq_share.png");
            localImages.add(filePath);
            params.putStringArrayList("imageUrl", localImages);
            params.putInt("cflag", 0);
            tencent.shareToQzone(this, params, shareListener);
        }catch (Exception e){
            e.printStackTrace();
            showSnackbarMessage("请确定手机是否安装该控件");
        }
    }





    /**
     * Every result goes to the QQ SDK first; for request 10100 with one of the three listed result
     * codes, the data is also replayed into shareListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        tencent.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10100) {
            if (resultCode == 10103 ||
                    resultCode == 10104 ||
                    resultCode == 11104) {
                Tencent.handleResultData(data, shareListener);
            }
        }
    }

    /**
     * Returns type followed by the current time in milliseconds, or the time alone when type is
     * null; two calls within the same millisecond give the same id.
     */
    private String buildTransactionId(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }



    /**
     * Shows one toast per outcome; the success toast passes true to BToast and the other two pass
     * false.
     */
    private class ShareListener implements IUiListener {
        MyQRcodeActivity activity = MyQRcodeActivity.this;
        @Override
        public void onComplete(Object o) {
            BToast.showText(activity, "分享成功", 1, true);
        }

        @Override
        public void onError(UiError uiError) {
            BToast.showText(activity, "分享失败", 1, false);
        }

        @Override
        public void onCancel() {
            BToast.showText(activity, "取消分享", 1, false);
        }
    }
}
