/*
 * Tests binding a credit card through AddCreditActivity and listing it in MyCardListActivity.
 * Before each test the server starts empty and a user is logged in with state 06. A typed or
 * scanned number is formatted on screen in groups of four and fills the bank name. fillTheRest
 * then completes validity, CVN2 and reserved phone before the submit. The tests check the screen's
 * messages and what the server's cards store holds. The last test clears or changes the saved user
 * state to see which screen adding a card leads to instead.
 */
package com.raltalia.pay.moudle.activity.bankcard;

import static com.raltalia.pay.TestScreens.click;
import static com.raltalia.pay.TestScreens.finished;
import static com.raltalia.pay.TestScreens.pick;
import static com.raltalia.pay.TestScreens.text;
import static com.raltalia.pay.TestScreens.type;
import static com.raltalia.pay.TestScreens.waitForSnackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.raltalia.pay.R;
import com.raltalia.pay.TestScreens;
import com.raltalia.pay.TestServer;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.moudle.activity.identity.IdentityTwoActiviy;
import com.raltalia.pay.moudle.activity.user.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AddCreditTest {
    private StandInServer server;
    /**
     * The server's account map returned by loggedIn; its UserID is the key for the cards looked up
     * on the server.
     */
    private Map<String, Object> user;

    @Before
    public void setUp() {
        server = TestServer.start();
        user = TestServer.loggedIn("13800138000", "06");
    }

    /** Picks the 101st month the validity picker offers (from 2016-10 on): February 2025. */
    private static void fillTheRest(AddCreditActivity screen) {
        click(screen, R.id.validity);
        pick(100);
        type(screen, R.id.cvn2, "123");
        type(screen, R.id.bankRel, "13800138001");
    }

    @Test
    public void aValidCreditCardIsBoundAndThenListed() {
        ActivityController<MyCardListActivity> controller = Robolectric.buildActivity(MyCardListActivity.class).setup();
        final MyCardListActivity list = controller.get();
        // The adapter is set only once the list has loaded, so the empty-list prompt is read only
        // after that.
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.recyclerView.getAdapter() != null;
            }
        });
        assertEquals("暂无信用卡", text(list, R.id.txt_prompt));
        click(list, R.id.btn_add_card);

        AddCreditActivity screen = TestScreens.follow(list, AddCreditActivity.class);
        type(screen, R.id.cardNo, "6258071234567896");
        // The 16 digits are shown in four space-separated groups of four.
        assertEquals("6258 0712 3456 7896", text(screen, R.id.cardNo));
        // The bank name is filled from the number alone, before any submit.
        assertEquals("中国工商银行", text(screen, R.id.bankName));
        fillTheRest(screen);
        assertEquals("0225", text(screen, R.id.validity));
        click(screen, R.id.shengq);
        TestServer.waitFor(finished(screen));
        assertEquals("信用卡添加成功", ShadowToast.getTextOfLatestToast());
        // The card is stored under the user's ID, with the validity as shown on screen and the
        // reserved phone.
        List<Map<String, Object>> cards = server.cards.of((String) user.get("UserID"));
        assertEquals(1, cards.size());
        assertEquals("0225", cards.get(0).get("valiDate"));
        assertEquals("13800138001", cards.get(0).get("creditResTel"));

        // Pausing and resuming makes the list load again, which is how the new card appears.
        controller.pause().resume();
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.recyclerView.getAdapter().getItemCount() == 1;
            }
        });
        assertEquals(View.VISIBLE, list.after.getVisibility());
        RecyclerView rows = list.recyclerView;
        // Measuring and laying out the RecyclerView in a 1000x1000 box binds its rows, so the card
        // number view can be read.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        // Only the last four digits are shown.
        assertEquals("**** **** **** 7896", text(list, R.id.cardNumber));
    }

    @Test
    public void aDebitCardNumberIsRefusedWithItsMessage() {
        AddCreditActivity screen = Robolectric.buildActivity(AddCreditActivity.class).setup().get();
        // A 19-digit debit number brings a toast and leaves the bank name empty.
        type(screen, R.id.cardNo, "6222021234567890128");
        assertEquals("请输入扫描信用卡或输入信用卡号", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(screen, R.id.bankName));

        // typed past the hint, the server refuses it
        fillTheRest(screen);
        // Filling the bank name by hand lets the form submit, so the refusal comes from the
        // server, which then stores no card.
        type(screen, R.id.bankName, "中国工商银行");
        click(screen, R.id.shengq);
        assertEquals("请绑定信用卡", waitForSnackbar(screen));
        assertTrue(server.cards.credits.isEmpty());
    }

    @Test
    public void aScannedCreditCardIsCompletedByTheBankLookup() {
        final AddCreditActivity screen = Robolectric.buildActivity(AddCreditActivity.class).setup().get();
        // The OCR result and the camera's photo are set before the camera button is tapped and
        // answered.
        OCR.getInstance().handIn(new BankCardResult("4367 4212 3456 7896", "建设银行", BankCardResult.BankCardType.Credit));
        CameraActivity.photo = TestScreens.CARD_PHOTO;
        click(screen, R.id.btn_xiangji);
        TestScreens.answer(screen);
        // bankLogo is set once the bank lookup for the scanned number has answered, and that
        // lookup also replaces the scanned bank name with the full one shown.
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.bankLogo != null;
            }
        });
        assertEquals("4367 4212 3456 7896", text(screen, R.id.cardNo));
        assertEquals("中国建设银行", text(screen, R.id.bankName));

        fillTheRest(screen);
        click(screen, R.id.shengq);
        TestServer.waitFor(finished(screen));
        Map<String, Object> card = server.cards.credits.get(0);
        // The scanned number is stored without its spaces, along with the logo URL from the lookup
        // and the card's type label.
        assertEquals("4367421234567896", card.get("creditCard"));
        assertEquals("http://img.example/bank/CCB.png", card.get("creditLogo"));
        assertEquals("贷记卡", card.get("nature"));
    }

    @Test
    public void addingACardFromTheListAsksForTheLoginOrTheMissingProfileFirst() {
        // Each case pairs a saved user state, or null for no saved user, with the screen that
        // confirming the dialog must start.
        String[][] cases = {{"02", IdentityTwoActiviy.class.getName()}, {null, LoginActivity.class.getName()}};
        for (String[] when : cases) {
            if (when[0] == null) {
                UserPrefs.getInstance().clearAll(RuntimeEnvironment.getApplication());
            } else {
                UserPrefs.getInstance().saveUserState(RuntimeEnvironment.getApplication(), when[0]);
            }
            MyCardListActivity list = Robolectric.buildActivity(MyCardListActivity.class).setup().get();
            click(list, R.id.btn_add_plan);
            // The positive button leads on, and idling the main looper lets the start happen
            // before next reads it.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(when[1], TestScreens.next(list));
        }
    }
}
