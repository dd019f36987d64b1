package com.fenvetix.swiper.command;

import android.os.Bundle;

import com.fenvetix.swiper.util.SwiperStatus;
import com.fenvetix.swiper.util.UartSettings;
import com.uart.jnilib.Uart;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Runs the swiper's commands one at a time on one worker thread and posts each reply to the
 * command's handler: "booValue" success, "bArrayValue" {link ok, error code}, "strValue" data.
 */
public class CommandQueue {
    /** Error code of a wait that ended without a swipe. */
    private static final int TIMEOUT = 3;
    private static final long SWIPE_WAIT = 60000;
    private static final int SLICE = 100;
    private static CommandQueue instance;

    private final BlockingQueue<SwiperCommand> commands = new LinkedBlockingQueue<SwiperCommand>();

    public static synchronized CommandQueue getInstance() {
        if (instance == null) {
            instance = new CommandQueue();
            Thread worker = new Thread("swiper-commands") {
                public void run() {
                    instance.work();
                }
            };
            worker.setDaemon(true);
            worker.start();
        }
        return instance;
    }

    public void add(SwiperCommand command) {
        commands.add(command);
    }

    private void work() {
        while (true) {
            try {
                execute(commands.take());
            } catch (InterruptedException e) {
                // stop() interrupts a wait for a swipe; the worker goes on with the next command
                UartSettings.getInstance().log("controller", "命令被中断");
            }
        }
    }

    private void execute(SwiperCommand command) throws InterruptedException {
        while (!SwiperCommand.enabled) {
            Thread.sleep(10);
        }
        byte[] status = new byte[2];
        String data;
        if (command.code == 4) {
            SwiperStatus.stopRequested = false;
        }
        if (command.code == 5) {
            command.replyTo.obtainMessage(10, Thread.currentThread()).sendToTarget();
            data = null;
            for (long waited = 0; ; waited += SLICE) {
                if (SwiperStatus.stopRequested || Thread.interrupted()) {
                    return;
                }
                data = Uart.execute(5, status, SLICE);
                if (status[1] != TIMEOUT || waited >= SWIPE_WAIT) {
                    break;
                }
            }
        } else {
            data = Uart.execute(command.code, status, 0);
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("booValue", status[0] == 1 && status[1] == 0);
        bundle.putByteArray("bArrayValue", status);
        bundle.putString("strValue", data);
        command.replyTo.obtainMessage(command.code, bundle).sendToTarget();
    }
}
