package com.fenvetix.swiper.command;

import android.os.Handler;

/**
 * A command for the swiper module: its code, a parameter, and the handler that gets the reply
 * as a message of the same code.
 */
public class SwiperCommand {
    /** Commands wait while the module is being powered up. */
    public static volatile boolean enabled;

    final int code;
    final Object param;
    final Handler replyTo;

    public SwiperCommand(int code, Object param, Handler replyTo) {
        this.code = code;
        this.param = param;
        this.replyTo = replyTo;
    }
}
