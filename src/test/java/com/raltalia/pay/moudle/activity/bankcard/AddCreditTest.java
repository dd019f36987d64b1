package com.raltalia.pay.moudle.activity.bankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.raltalia.pay.R;
import com.raltalia.pay.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AddCreditTest {
    private StandInServer server;
    private String userId;
    private AddCreditActivity screen;

    @Before
    public void setUp() {
        server = TestServer.start();
        userId = (String) TestServer.loggedIn("13800138000", "06").get("UserID");
        screen = Robolectric.buildActivity(AddCreditActivity.class).setup().get();
    }

    /** Picks the 101st month the validity picker offers (from 2016-10 on): February 2025. */
    private void fillTheRest() {
        screen.findViewById(R.id.validity).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(100);
        screen.txt_cvn2.setText("123");
        screen.txt_bankRel.setText("13800138001");
    }

    @Test
    public void aValidCreditCardIsBoundAndThenListed() {
        screen.txt_cardNo.setText("6258071234567896");
        assertEquals("6258 0712 3456 7896", screen.txt_cardNo.getText().toString());
        assertEquals("中国工商银行", screen.txt_bankName.getText().toString());
        fillTheRest();
        assertEquals("0225", screen.txt_validity.getText().toString());
        screen.shengq.performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        });

        assertEquals("信用卡添加成功", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> cards = server.cards.of(userId);
        assertEquals(1, cards.size());
        assertEquals("6258071234567896", cards.get(0).get("creditCard"));
        assertEquals("0225", cards.get(0).get("valiDate"));
        assertEquals("13800138001", cards.get(0).get("creditResTel"));
    }

    @Test
    public void aDebitCardNumberIsRefusedWithItsMessage() {
        screen.txt_cardNo.setText("6222021234567890128");
        assertEquals("请输入扫描信用卡或输入信用卡号", ShadowToast.getTextOfLatestToast());
        assertEquals("", screen.txt_bankName.getText().toString());

        // typed past the hint, the server refuses it
        fillTheRest();
        screen.txt_bankName.setText("中国工商银行");
        screen.shengq.performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView snackbar = (TextView) screen.findViewById(R.id.snackbar_text);
                return snackbar != null && "请绑定信用卡".equals(snackbar.getText().toString());
            }
        });
        assertTrue(server.cards.credits.isEmpty());
    }

    @Test
    public void aScannedCreditCardIsCompletedByTheBankLookup() {
        OCR.getInstance().handIn(new BankCardResult("4367 4212 3456 7896", "建设银行", BankCardResult.BankCardType.Credit));
        CameraActivity.photo = new byte[]{1, 2, 3};
        screen.btn_xiangji.performClick();
        Intent camera = shadowOf(screen).getNextStartedActivity();
        Robolectric.buildActivity(CameraActivity.class, camera).setup();
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.bankLogo != null;
            }
        });
        assertEquals("4367 4212 3456 7896", screen.txt_cardNo.getText().toString());
        assertEquals("中国建设银行", screen.txt_bankName.getText().toString());

        fillTheRest();
        screen.shengq.performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        Map<String, Object> card = server.cards.of(userId).get(0);
        assertEquals("4367421234567896", card.get("creditCard"));
        assertEquals("http://img.example/bank/CCB.png", card.get("creditLogo"));
        assertEquals("贷记卡", card.get("nature"));
    }
}
