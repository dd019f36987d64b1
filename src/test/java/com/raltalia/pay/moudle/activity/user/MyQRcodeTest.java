/*
 * Checks the referral QR code screen. The code image must decode to the user's Qrcode value, and a
 * QQ share must hand a saved image to the Tencent share flow and report the result. A WeChat share
 * made while the code is not loaded must show a message. showCode() opens the screen and returns
 * once the code image has a drawable.
 */
package com.raltalia.pay.moudle.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;

import com.raltalia.pay.R;
import com.raltalia.pay.TestScreens;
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
                // A non-null drawable on myCode is the sign that the code has been drawn.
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

        // qrText reads back the text encoded in the image, which must equal the Qrcode field of
        // the server record.
        assertEquals(user.get("Qrcode"), TestScreens.qrText((ImageView) screen.findViewById(R.id.myCode)));
    }

    @Test
    public void aQqShareHandsOverTheCodeAndSaysHowItWent() {
        TestServer.start();
        TestServer.loggedIn("13800138000", "06");
        MyQRcodeActivity screen = showCode();

        screen.findViewById(R.id.myqrcode_tv_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.classic_qq).performClick();

        // The share is started for a result. Its intent must carry Tencent.SHARE_ACTION and the
        // path of an image file that is not empty.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Tencent.SHARE_ACTION, request.getAction());
        assertTrue(new File(request.getStringExtra("imageLocalUrl")).length() > 0);
        // Handing back a result under REQUEST_QQ_SHARE must give the success toast and never the
        // failure one.
        shadowOf(screen).receiveResult(request, Tencent.REQUEST_QQ_SHARE, new Intent().putExtra("result", "ok"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowToast.showedToast("分享失败"));
    }

    @Test
    public void aWeChatShareBeforeTheCodeIsShownSaysSo() {
        // The rbac/userdata request is set to fail, so the share is tried while no code is shown.
        TestServer.start().failNext("rbac/userdata");
        TestServer.loggedIn("13800138000", "06");
        MyQRcodeActivity screen = Robolectric.buildActivity(MyQRcodeActivity.class).setup().get();
        screen.findViewById(R.id.myqrcode_tv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.wechat).performClick();
        assertEquals("请确定手机是否安装该控件", TestScreens.snackbar(screen));
    }
}
