package com.cytalin.liveness.sample.idcard_captor.view_controller;

import android.app.Activity;
import android.os.Bundle;

import com.cytalin.face.idcardcaptorsdk.captor.CapturedIDCardImage;
import com.cytalin.face.idcardcaptorsdk.captor.IDCardCaptor;

/**
 * The ID card capture's camera screen: it runs the SDK's captor while shown and hears each frame's
 * result and the captured card; a subclass takes the card.
 */
public class SampleIdcardCaptorMainActivity extends Activity implements IDCardCaptor.Listener {
    private IDCardCaptor captor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        captor = new IDCardCaptor(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        captor.start();
    }

    @Override
    public void onFrameResult(int result) {
    }

    @Override
    public void onIDCardCaptured(CapturedIDCardImage image) {
    }
}
