package com.fenvetix.swiper;

import com.fenvetix.swiper.util.UartSettings;
import com.uart.jnilib.Uart;

/**
 * Checks each key of the key file against the key held in the same slot of the module; a
 * mismatch is reported as an error on the handler's thread.
 */
class KeyVerifyThread extends Thread {
    final SwiperHandler handler;
    final String[] keys;

    KeyVerifyThread(SwiperHandler handler, String[] keys) {
        this.handler = handler;
        this.keys = keys;
    }

    public void run() {
        for (int i = 0; i < keys.length; i++) {
            if (!Uart.checkKey(i, keys[i])) {
                handler.post(new Runnable() {
                    public void run() {
                        handler.owner.stateChangedListener.onError(0, "检测密钥失败!");
                    }
                });
                return;
            }
        }
        UartSettings.getInstance().log("controller", "密钥检测通过");
    }
}
