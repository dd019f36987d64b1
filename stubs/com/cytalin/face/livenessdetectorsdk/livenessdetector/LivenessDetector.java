/*
 * Stand-in for the Cytalin face SDK's liveness detector (a camera and a biometric engine, not
 * served). It opens no camera and judges nothing: a check sees the frames that a run or test
 * handed in (frames, once), or no face when none were. Its listener hears each step on the main
 * thread, after the call, as the camera's thread would post it.
 */
package com.cytalin.face.livenessdetectorsdk.livenessdetector;

import android.os.Handler;
import android.os.Looper;

import com.cytalin.face.livenessdetectorsdk.livenessdetector.datatype.CytalinFaceInfo;
import com.cytalin.face.livenessdetectorsdk.livenessdetector.datatype.LivenessDetectionFrames;

public class LivenessDetector {
    /** The reason of a failed check that saw no face. */
    public static final int NO_FACE = 1;
    /** The verification data of the frames the next check takes. */
    public static byte[] frames;

    public interface Listener {
        void onInitializeSucc();

        void onInitializeFail(Throwable exception);

        void onLivenessSuccess(LivenessDetectionFrames frames, CytalinFaceInfo faceInfo);

        void onLivenessFail(int reasonCode, LivenessDetectionFrames frames);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Listener listener;

    public LivenessDetector(Listener listener) {
        this.listener = listener;
    }

    public void init() {
        handler.post(new Runnable() {
            public void run() {
                listener.onInitializeSucc();
            }
        });
    }

    public void start() {
        final LivenessDetectionFrames taken = new LivenessDetectionFrames();
        taken.verificationData = frames;
        frames = null;
        handler.post(new Runnable() {
            public void run() {
                if (taken.verificationData == null) {
                    listener.onLivenessFail(NO_FACE, taken);
                } else {
                    listener.onLivenessSuccess(taken, new CytalinFaceInfo());
                }
            }
        });
    }
}
