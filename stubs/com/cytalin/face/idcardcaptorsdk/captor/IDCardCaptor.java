/*
 * Stand-in for the Cytalin face SDK's ID card captor (a camera, not served). It opens no camera:
 * a capture sees the card image that a run or test handed in (card, once), or a frame with no card
 * when none was. Its listener hears the frame's result, then the captured card, on the main
 * thread after the call, as the camera's thread would post them.
 */
package com.cytalin.face.idcardcaptorsdk.captor;

import android.os.Handler;
import android.os.Looper;

public class IDCardCaptor {
    /** A frame's results. */
    public static final int NO_CARD = 0;
    public static final int CAPTURED = 1;
    /** The image of the card the next capture sees. */
    public static byte[] card;

    public interface Listener {
        void onFrameResult(int result);

        void onIDCardCaptured(CapturedIDCardImage image);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Listener listener;

    public IDCardCaptor(Listener listener) {
        this.listener = listener;
    }

    public void start() {
        final CapturedIDCardImage image = new CapturedIDCardImage();
        image.idcardImageData = card;
        card = null;
        handler.post(new Runnable() {
            public void run() {
                listener.onFrameResult(image.idcardImageData == null ? NO_CARD : CAPTURED);
                if (image.idcardImageData != null) {
                    listener.onIDCardCaptured(image);
                }
            }
        });
    }
}
