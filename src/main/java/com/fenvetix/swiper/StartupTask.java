package com.fenvetix.swiper;

import android.os.Bundle;

import com.fenvetix.swiper.command.SwiperCommand;
import com.fenvetix.swiper.util.UartSettings;
import com.uart.jnilib.Uart;

/**
 * Powers the swiper module on and opens its UART, then lets commands through and marks the
 * swiper ready. With a key file set, the module's keys are checked against it (message 11).
 */
class StartupTask extends java.util.TimerTask {
    final CardSwiper owner;

    StartupTask(CardSwiper owner) {
        this.owner = owner;
    }

    public void run() {
        UartSettings settings = UartSettings.getInstance();
        Uart.PowerOn();
        settings.log("controller", "打开串口 " + Uart.open());
        SwiperCommand.enabled = true;
        synchronized (owner) {
            owner.ready = true;
            owner.notifyAll();
        }
        if (settings.keyFile != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("verify", true);
            bundle.putString("filename", settings.keyFile);
            owner.handler.obtainMessage(11, bundle).sendToTarget();
        }
    }
}
