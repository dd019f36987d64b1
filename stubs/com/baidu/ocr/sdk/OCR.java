/*
 * Stand-in for the Baidu OCR SDK (a vendor recognition service, not served). It reaches no
 * service and reads no image: it has no licence to get a token with, and a photo is recognised
 * as the card that was handed in with handIn, once (an ID card only as the side it shows).
 */
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

public class OCR {
    private static OCR instance;
    private BankCardResult card;
    private IDCardResult idCard;

    public static synchronized OCR getInstance() {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /** The card that the next photo shows. */
    public void handIn(BankCardResult card) {
        this.card = card;
    }

    /** The ID card side that the next photo shows. */
    public void handIn(IDCardResult idCard) {
        this.idCard = idCard;
    }

    /** The licence for the native scanner: none. */
    public String getLicense() {
        return null;
    }

    public void recognizeBankCard(BankCardParams params, OnResultListener<BankCardResult> listener) {
        BankCardResult recognised = card;
        card = null;
        if (params.getImageFile() == null || !params.getImageFile().exists()) {
            listener.onError(new OCRError(216201, "image file missing"));
        } else if (recognised == null) {
            listener.onError(new OCRError(216630, "recognize error"));
        } else {
            listener.onResult(recognised);
        }
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        IDCardResult recognised = idCard;
        idCard = null;
        if (params.getImageFile() == null || !params.getImageFile().exists()) {
            listener.onError(new OCRError(216201, "image file missing"));
        } else if (recognised == null || !recognised.getIdCardSide().equals(params.getIdCardSide())) {
            listener.onError(new OCRError(216633, "recognize id card error"));
        } else {
            listener.onResult(recognised);
        }
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        listener.onError(new OCRError(110, "no licence for the OCR service"));
    }
}
