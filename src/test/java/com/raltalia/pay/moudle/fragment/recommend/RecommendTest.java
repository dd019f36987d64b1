package com.raltalia.pay.moudle.fragment.recommend;

import static com.raltalia.pay.TestScreens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltalia.pay.MainActivity;
import com.raltalia.pay.R;
import com.raltalia.pay.TestScreens;
import com.raltalia.pay.TestServer;
import com.raltalia.pay.common.view.tablayout.SegmentTabLayout;
import com.raltalia.pay.moudle.activity.quick.PayWebActivity;
import com.raltalia.pay.moudle.activity.resources.NextStepActivity;
import com.raltalia.pay.moudle.activity.user.LoginActivity;
import com.raltalia.pay.moudle.adapter.holder.VideoViewHolder;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.Tencent;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RecommendTest {

    /** MainActivity on the recommend tab, on the segment of this position. */
    public static MainActivity recommend(int segment) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // any click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_recommend).performClick();
        // Idling runs the work posted by the tab click before the segment tab layout is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ((SegmentTabLayout) main.findViewById(R.id.tl_recommend)).getChildAt(segment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The view of the fragment of this class that the activity shows. */
    public static View page(MainActivity main, Class<? extends Fragment> type) {
        // Returns the view of the first attached fragment of the type; with none, the
        // AssertionError names the class instead of failing later on a null view.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static byte[] png(int width, int height) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A new TYPE_INT_RGB image is all black, so only the width and height carry meaning for
        // tall and wide.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    private static boolean tall(Bitmap picture) {
        // Null counts as not tall, so this can be polled before the image has loaded; the 100x200
        // poster passes.
        return picture != null && picture.getHeight() > picture.getWidth();
    }

    /** Wider than the placeholder, too. */
    private static boolean wide(Bitmap picture) {
        // Width must be more than twice the height: the 300x100 poster passes (300 > 200), while
        // an exact 2:1 picture fails.
        return picture != null && picture.getWidth() > 2 * picture.getHeight();
    }

    @Test
    public void theGalleryShowsTheServersPostersAndTheNextStepPutsTheUsersCodeOnTheChosenOne() throws Exception {
        StandInServer server = TestServer.start();
        // The returned user map supplies the Qrcode value that the QR code on the next screen must
        // decode to.
        Map<String, Object> user = TestServer.loggedIn("13800138000", "06");
        server.uploads.files.put("tall.png", png(100, 200));
        server.uploads.files.put("wide.png", png(300, 100));
        server.promotion.addPoster("http://img.example/tall.png", "http://img.example/tall.png");
        server.promotion.addPoster("http://img.example/wide.png", "http://img.example/wide.png");
        MainActivity main = recommend(0);
        View page = page(main, ShareFragment.class);
        final RecyclerView gallery = (RecyclerView) page.findViewById(R.id.recyclerView);
        final View preview = page.findViewById(R.id.item_img);
        // the tall poster first, in the preview and the gallery, then the wide one beside it
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A holder exists only for a position that has been laid out, so the second is
                // null-checked before its view is read.
                RecyclerView.ViewHolder second = gallery.findViewHolderForAdapterPosition(1);
                return tall(shown(preview)) && second != null && wide(shown(second.itemView))
                        && tall(shown(gallery.findViewHolderForAdapterPosition(0).itemView));
            }
        });
        // Exactly one gallery item for each of the two posters added.
        assertEquals(2, gallery.getAdapter().getItemCount());

        // the second poster, chosen in the gallery, is the one the next step puts the code on
        gallery.findViewHolderForAdapterPosition(1).itemView.performClick();
        // idleFor runs main-looper work delayed by up to two seconds after the selection, before
        // the next step is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        page.findViewById(R.id.next_step).performClick();
        // The next-step click must start NextStepActivity; follow yields that screen from main for
        // the checks below.
        final NextStepActivity next = TestScreens.follow(main, NextStepActivity.class);
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A wide background proves that the poster chosen at position 1 was passed on, not
                // the tall one shown first.
                return wide(shown(next.findViewById(R.id.img_bg)))
                        && ((ImageView) next.findViewById(R.id.img_qrcode)).getDrawable() != null;
            }
        });
        // The QR code drawn on the chosen poster must decode to the logged-in user's Qrcode value.
        assertEquals(user.get("Qrcode"), TestScreens.qrText((ImageView) next.findViewById(R.id.img_qrcode)));

        // shared to QQ: the picture goes to the QQ app, whose answer the screen tells
        next.findViewById(R.id.txt_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.classic_qq).performClick();
        // The share is started for a result, so the QQ reply is fed back below with the same
        // request code.
        Intent share = shadowOf(next).getNextStartedActivityForResult().intent;
        assertEquals(Tencent.SHARE_ACTION, share.getAction());
        // A non-empty local file shows that the picture was written out before it was handed over.
        assertTrue(new File(share.getStringExtra(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL)).length() > 0);
        shadowOf(next).receiveResult(share, Tencent.REQUEST_QQ_SHARE, new Intent().putExtra("result", "ok"));
        // Only the success toast may appear; the failure text must never have been shown.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowToast.showedToast("分享失败"));
    }

    @Test
    public void withoutPostersTheNextStepStillAsksAGuestToLogIn() {
        // No loggedIn call here, so the screen runs as a guest.
        TestServer.start();
        MainActivity main = recommend(0);
        View page = page(main, ShareFragment.class);
        final RecyclerView gallery = (RecyclerView) page.findViewById(R.id.recyclerView);
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A non-null adapter shows that the poster load has finished, even though it
                // returned no posters.
                return gallery.getAdapter() != null;
            }
        });
        page.findViewById(R.id.next_step).performClick();
        TestScreens.confirm("账号未登录");
        // Confirming the dialog must start LoginActivity from the main screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWeChatShareWithoutTheUsersCodeSaysSo() {
        StandInServer server = TestServer.start();
        TestServer.loggedIn("13800138000", "06");
        // In this test, the failed rbac/userdata call is what leaves NextStepActivity without the
        // user's code.
        server.failNext("rbac/userdata");
        // Started directly with an imgUrl extra, so the gallery step is skipped.
        NextStepActivity next = Robolectric.buildActivity(NextStepActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), NextStepActivity.class).putExtra("imgUrl", "http://img.example/tall.png"))
                .setup().get();
        next.findViewById(R.id.txt_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.wechat).performClick();
        assertEquals("请确定手机是否安装该控件", TestScreens.snackbar(next));
    }

    @Test
    public void materialsShowTheirPasswordOnlyToUsersOfTheirLevel() {
        StandInServer server = TestServer.start();
        TestServer.loggedIn("13800138000", "06");
        server.promotion.addMaterial("开卡文案", "办卡就用蚂蚁小卡", "http://m.example/1", "1234", "会员", "1", "http://img.example/m1.png");
        server.promotion.addMaterial("代理文案", "成为代理", "http://m.example/2", "5678", "代理商", "3", "http://img.example/m2.png");
        Map<String, Object> advert = server.promotion.addAdvert("3", "http://img.example/a.png", "http://m.example/advert");
        server.promotion.addAdvert("1", "http://img.example/home.png", "http://m.example/home");
        MainActivity main = recommend(1);
        View page = page(main, SourceFragment.class);
        final RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerView);
        // The banner's first child is the ViewPager whose adapter holds the adverts.
        final ViewPager banner = (ViewPager) ((ViewGroup) page.findViewById(R.id.banner)).getChildAt(0);
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for the banner, the list and the first row, since all three load
                // asynchronously.
                return banner.getAdapter() != null && list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null;
            }
        });
        // One row for each of the two materials added.
        assertEquals(2, list.getAdapter().getItemCount());
        View mine = list.findViewHolderForAdapterPosition(0).itemView;
        TestScreens.click(mine, R.id.show_pwd);
        // HideReturnsTransformationMethod means the password shows as plain text, and the button
        // switches to its hide label.
        assertTrue(((TextView) mine.findViewById(R.id.pwd)).getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertEquals("隐藏密码", TestScreens.text(mine, R.id.show_pwd));

        list.scrollToPosition(1);
        // Idling after the scroll lets the list create the holder for position 1.
        shadowOf(Looper.getMainLooper()).idle();
        View agents = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("仅代理商可使用", TestScreens.text(agents, R.id.userType));
        TestScreens.click(agents, R.id.show_pwd);
        assertEquals("等级不足，无法查看", ShadowToast.getTextOfLatestToast());
        // Refused with a toast, the password stays masked.
        assertTrue(((TextView) agents.findViewById(R.id.pwd)).getTransformationMethod() instanceof PasswordTransformationMethod);
        // the row that shows its password, reused for the agents' material, shows that one hidden
        list.getAdapter().bindViewHolder(list.getChildViewHolder(mine), 1);
        // Binding a row afresh resets its shown password, so a reused row cannot leak one
        // material's password to another.
        assertTrue(((TextView) mine.findViewById(R.id.pwd)).getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals("显示密码", TestScreens.text(mine, R.id.show_pwd));

        // the banner holds the materials' advert alone, and a tap opens its page
        assertEquals(1, banner.getAdapter().getCount());
        banner.getChildAt(0).performClick();
        // The banner tap must start PayWebActivity with the advert's address in the payUrl extra.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(PayWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(advert.get("advertURL"), web.getStringExtra("payUrl"));
    }

    @Test
    public void aVideoPlaysItsAddressAndBackLeavesItsFullScreen() {
        StandInServer server = TestServer.start();
        server.promotion.addVideo("开户教程", "http://v.example/1.mp4", "http://img.example/v1.png");
        Map<String, Object> chosen = server.promotion.addVideo("推广教程", "http://v.example/2.mp4", "http://img.example/v2.png");
        // the device can play only the chosen video's address
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse((String) chosen.get("vfcURL")), null), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The MediaInfo registered above gives that address a 60000 ms duration and no preparation
        // delay, so the player can start without waiting.
        MainActivity main = recommend(2);
        final RecyclerView list = (RecyclerView) page(main, VideoFragment.class).findViewById(R.id.recyclerView);
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Position 1 is waited for because the chosen video is the second one added.
                return list.getAdapter() != null && list.findViewHolderForAdapterPosition(1) != null;
            }
        });
        final VideoViewHolder row = (VideoViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("推广教程", row.titleText.getText().toString());

        press(row, "播放");
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Playback starts asynchronously, so it is polled rather than asserted at once.
                return row.player.isPlaying();
            }
        });
        // The player manager must hold this row's player as the current one.
        assertEquals(row.player, NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer());
        press(row, "全屏");
        assertTrue(row.player.isFullScreen());
        // Back while in full screen must only leave full screen, not finish the activity.
        main.onBackPressed();
        assertFalse(row.player.isFullScreen());
        assertFalse(main.isFinishing());
    }

    private static void press(VideoViewHolder row, String button) {
        ArrayList<View> found = new ArrayList<>();
        // Finds the controller's buttons by their shown text; the first match is clicked, and an
        // IndexOutOfBoundsException follows if there is no match.
        row.controller.findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // Idling runs the work the click posted before the caller checks the player.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
