package com.fenvetix.swiper.util;

import com.fenvetix.protocol.CardFrameCodec;
import com.fenvetix.protocol.ReaderProtocol;
import com.uart.jnilib.Uart;

import java.util.Arrays;

/**
 * The state the swiper's users share, and the status requests to the module: framed requests on
 * the UART, each with the frame counter as its sequence number.
 */
public class SwiperStatus {
    /** Set by CardSwiper.stop(): the wait for a swipe ends without a reply of its own. */
    public static volatile boolean stopRequested;
    /** The frame counter, 1..255 once in use. */
    public static int counter;

    private static final int REPLY_TIMEOUT = 500;

    /** The KSN from the module's reader information, or null when it gave none. */
    public static String readKsn(int seq) {
        CardFrameCodec codec = new CardFrameCodec((byte) seq);
        return exchange(codec, ReaderProtocol.Command.CMD_TO_ID) == ReaderProtocol.Command.CMD_FROM_ID
                ? codec.getId() : null;
    }

    /** Whether the module answers the card status request as ready. */
    public static boolean isReady(int seq) {
        return exchange(new CardFrameCodec((byte) seq), ReaderProtocol.Command.CMD_TO_CARD)
                == ReaderProtocol.Command.CMD_FROM_CARD;
    }

    private static synchronized ReaderProtocol.Command exchange(ReaderProtocol codec, ReaderProtocol.Command request) {
        byte[] frame = codec.buildFrame(request);
        byte[] reply = new byte[512];
        if (Uart.write(frame) != frame.length) {
            return ReaderProtocol.Command.CMD_MAX;
        }
        int length = Uart.read(reply, REPLY_TIMEOUT);
        UartSettings.getInstance().log("controller", "应答 " + length + " " + codec.getStatus());
        return length <= 0 ? ReaderProtocol.Command.CMD_MAX : codec.parseFrame(Arrays.copyOf(reply, length));
    }
}
