/*
 * Sets up the camera flow for one side of an ID card, chosen by the "id_card_side" extra. That
 * value names the photo file, picks the front or back camera frame and tells the OCR SDK's ID card
 * recognition which side to read. The recognized fields are broadcast and the activity finishes
 * with RESULT_OK. On failure a toast shows the error code and the activity finishes.
 */
package com.raltalia.pay.common.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

import java.io.File;

/**
 * Scans the side of the ID card named by the extra "id_card_side" ("front" or "back"): the OCR
 * service reads the photo, and the fields go out with the photo's path in the app's own broadcast
 * "com.from.call.back.id.card.front" (name, birthday, sex, address, id_number, imgFontPath) or
 * "com.from.call.back.id.card.back" (sign_orgin: the issuer; expiration_date: "start-end";
 * imgBackPath).
 */
public class CameraScanActivity extends CameraActivity {

    private String side() {
        return getIntent().getStringExtra("id_card_side");
    }

    @Override
    protected String photoName() {
        return side();
    }

    @Override
    protected String contentType() {
        // Only an exact match with the back-side constant selects the back frame; any other value,
        // a missing extra included, uses the front frame.
        return IDCardParams.ID_CARD_SIDE_BACK.equals(side())
                ? com.baidu.ocr.ui.camera.CameraActivity.CONTENT_TYPE_ID_CARD_BACK
                : com.baidu.ocr.ui.camera.CameraActivity.CONTENT_TYPE_ID_CARD_FRONT;
    }

    @Override
    protected void taken(final String path) {
        IDCardParams params = new IDCardParams();
        params.setImageFile(new File(path));
        params.setIdCardSide(side());
        OCR.getInstance().recognizeIDCard(params, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                Intent card;
                // side() is read from the intent again here, so the same extra decides both what
                // is recognized and which broadcast is built.
                if (IDCardParams.ID_CARD_SIDE_BACK.equals(side())) {
                    card = new Intent("com.from.call.back.id.card.back");
                    card.putExtra("sign_orgin", result.getIssueAuthority().getWords());
                    // The validity period is the sign date's words, a hyphen, then the expiry
                    // date's words, all in one extra.
                    card.putExtra("expiration_date", result.getSignDate().getWords() + "-" + result.getExpiryDate().getWords());
                    card.putExtra("imgBackPath", path);
                } else {
                    card = new Intent("com.from.call.back.id.card.front");
                    card.putExtra("name", result.getName().getWords());
                    card.putExtra("birthday", result.getBirthday().getWords());
                    card.putExtra("sex", result.getGender().getWords());
                    card.putExtra("address", result.getAddress().getWords());
                    card.putExtra("id_number", result.getIdNumber().getWords());
                    card.putExtra("imgFontPath", path);
                }
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(card);
                // The result is RESULT_OK only; the fields travel in the broadcast, not in the
                // result intent.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(OCRError error) {
                Toast.makeText(CameraScanActivity.this, "获取身份证信息失败，请重新扫描，错误码:" + error.getErrorCode(),
                        Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
