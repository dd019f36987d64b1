package com.cytalin.liveness.sample.liveness.view_controller;

import android.app.Activity;
import android.os.Bundle;

import com.cytalin.face.livenessdetectorsdk.livenessdetector.LivenessDetector;
import com.cytalin.face.livenessdetectorsdk.livenessdetector.datatype.CytalinFaceInfo;
import com.cytalin.face.livenessdetectorsdk.livenessdetector.datatype.LivenessDetectionFrames;

/**
 * The liveness check's camera screen: it starts the SDK's detector and hears its steps. A
 * subclass starts the check once the detector is ready and takes its result.
 */
public class LivenessDetectionMainActivity extends Activity implements LivenessDetector.Listener {
    private LivenessDetector detector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        detector = new LivenessDetector(this);
        detector.init();
    }

    @Override
    public void onInitializeSucc() {
    }

    @Override
    public void onInitializeFail(Throwable exception) {
    }

    public void startVerification() {
        detector.start();
    }

    @Override
    public void onLivenessSuccess(LivenessDetectionFrames frames, CytalinFaceInfo faceInfo) {
    }

    @Override
    public void onLivenessFail(int reasonCode, LivenessDetectionFrames frames) {
    }
}
