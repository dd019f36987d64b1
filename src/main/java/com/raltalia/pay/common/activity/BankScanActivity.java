/*
 * Sets up the camera flow for bank cards. The photo is saved under the name "bank" and the camera
 * screen uses the bank card frame. The photo then goes to the OCR SDK's bank card recognition
 * instead of being returned as a path. Success broadcasts the card and finishes with RESULT_OK.
 * Failure shows a toast with the error code and finishes without setting a result.
 */
package com.raltalia.pay.common.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;

import java.io.File;

/**
 * Scans a bank card: the OCR service reads the photo, and the card goes out in the app's own
 * broadcast "com.from.call.back.bank.front" with card_number, bank_name and bank_img (the photo's
 * path).
 */
public class BankScanActivity extends CameraActivity {

    @Override
    protected String photoName() {
        return "bank";
    }

    @Override
    protected String contentType() {
        return com.baidu.ocr.ui.camera.CameraActivity.CONTENT_TYPE_BANK_CARD;
    }

    @Override
    protected void taken(final String path) {
        BankCardParams params = new BankCardParams();
        params.setImageFile(new File(path));
        // The listener runs once the recognition call answers. path is final so the listener can
        // put it into the broadcast as bank_img.
        OCR.getInstance().recognizeBankCard(params, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                Intent card = new Intent("com.from.call.back.bank.front");
                card.putExtra("card_number", result.getBankCardNumber());
                card.putExtra("bank_name", result.getBankName());
                card.putExtra("bank_img", path);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(card);
                // This is RESULT_OK and not RESULT_PHOTO because the caller gets the card from the
                // broadcast, not from the result intent.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(OCRError error) {
                Toast.makeText(BankScanActivity.this, "获取银行卡信息失败，请重新扫描，错误码:" + error.getErrorCode(),
                        Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
