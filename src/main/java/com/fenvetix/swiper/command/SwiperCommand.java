package com.fenvetix.swiper.command;

import android.os.Handler;

/**
 * A command for the swiper module: its code and the handler that gets the reply as a message of
 * the same code. The module's commands take no parameter, so the one given is not sent.
 */
public class SwiperCommand {
    /** Commands wait while the module is being powered up. */
    public static volatile boolean enabled;

    final int code;
    final Handler replyTo;

    public SwiperCommand(int code, Object param, Handler replyTo) {
        this.code = code;
        this.replyTo = replyTo;
    }
}
