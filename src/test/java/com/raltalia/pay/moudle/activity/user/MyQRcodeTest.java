package com.raltalia.pay.moudle.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.raltalia.pay.R;
import com.raltalia.pay.TestServer;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MyQRcodeTest {

    private MyQRcodeActivity showCode() {
        final MyQRcodeActivity screen = Robolectric.buildActivity(MyQRcodeActivity.class).setup().get();
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) screen.findViewById(R.id.myCode)).getDrawable() != null;
            }
        });
        return screen;
    }

    @Test
    public void theCodeCarriesTheUsersReferralLink() throws Exception {
        TestServer.start();
        Map<String, Object> user = TestServer.loggedIn("13800138000", "06");
        MyQRcodeActivity screen = showCode();

        Bitmap code = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.myCode)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals(user.get("Qrcode"), text);
    }

    @Test
    public void aQqShareHandsOverTheCodeAndSaysHowItWent() {
        TestServer.start();
        TestServer.loggedIn("13800138000", "06");
        MyQRcodeActivity screen = showCode();

        screen.findViewById(R.id.myqrcode_tv_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.classic_qq).performClick();

        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Tencent.SHARE_ACTION, request.getAction());
        assertTrue(new File(request.getStringExtra("imageLocalUrl")).length() > 0);
        shadowOf(screen).receiveResult(request, Tencent.REQUEST_QQ_SHARE, new Intent().putExtra("result", "ok"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowToast.showedToast("分享失败"));
    }
}
