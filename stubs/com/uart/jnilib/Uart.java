/*
 * Stand-in for the vendor's JNI library com.uart.jnilib (the power and UART link of a built-in
 * swiper module; a device, not served). It plays the module from what a test or the run hands it:
 * the reply frames to the framed status requests, the cards swiped, and the keys the module holds.
 * Without them the module answers nothing, sees no swipe and holds no key.
 */
package com.uart.jnilib;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class Uart {
    /** The request frames written to the module, oldest first. */
    public static final List<byte[]> written = new ArrayList<>();
    private static final BlockingQueue<byte[]> replies = new LinkedBlockingQueue<>();
    private static final BlockingQueue<String[]> swipes = new LinkedBlockingQueue<>();
    private static String[] keys = new String[0];
    private static String ksn = "";
    private static String[] swiped;
    private static boolean powered;
    private static boolean opened;

    /** Hands the module the reply it gives to the next request frame. */
    public static void reply(byte[] frame) {
        replies.add(frame);
    }

    /** Hands the module the keys it holds and its KSN. */
    public static void inject(String keySerial, String... moduleKeys) {
        ksn = keySerial;
        keys = moduleKeys;
    }

    /** Swipes a card: its tracks (an absent track is "") and the card holder's name. */
    public static void swipe(String track1, String track2, String track3, String holder) {
        swipes.add(new String[]{track1, track2, track3, holder});
    }

    /** Forgets all that was handed. */
    public static synchronized void reset() {
        written.clear();
        replies.clear();
        swipes.clear();
        keys = new String[0];
        ksn = "";
        swiped = null;
    }

    public static synchronized int PowerOn() {
        powered = true;
        return 0;
    }

    public static synchronized int PowerOff() {
        powered = false;
        opened = false;
        return 0;
    }

    public static synchronized int open() {
        opened = powered;
        return opened ? 0 : -1;
    }

    public static synchronized int close() {
        opened = false;
        return 0;
    }

    public static int write(byte[] frame) {
        synchronized (Uart.class) {
            if (!opened) {
                return -1;
            }
            written.add(frame.clone());
        }
        return frame.length;
    }

    /** The reply handed for the last request, or 0 bytes when none comes within the timeout. */
    public static int read(byte[] buffer, int timeoutMs) {
        try {
            byte[] frame = replies.poll(timeoutMs, TimeUnit.MILLISECONDS);
            if (frame == null) {
                return 0;
            }
            System.arraycopy(frame, 0, buffer, 0, frame.length);
            return frame.length;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return 0;
        }
    }

    /**
     * Runs a module command: 4 start, 5 wait up to timeoutMs for a swipe, 6 read the swiped card,
     * 7 stop. status gets {link ok, error code}: 3 is a wait without a swipe, 1 a read with no
     * card swiped. Command 6 answers "format,ksn,len1,len2,len3,random,masked pan,expiry,holder,
     * tracks" with the tracks as hex (a stand-in has no key to encrypt them).
     */
    public static String execute(int command, byte[] status, int timeoutMs) {
        status[0] = (byte) (opened ? 1 : 0);
        status[1] = 0;
        if (!opened) {
            return null;
        }
        switch (command) {
            case 4:
                swiped = null;
                return null;
            case 5:
                try {
                    swiped = swipes.poll(timeoutMs, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                status[1] = (byte) (swiped == null ? 3 : 0);
                return null;
            case 6:
                if (swiped == null) {
                    status[1] = 1;
                    return null;
                }
                return decode(swiped);
            case 7:
                return null;
            default:
                status[1] = 3;
                return null;
        }
    }

    private static String decode(String[] card) {
        String track2 = card[1];
        String pan = track2.split("=")[0];
        String expiry = track2.contains("=") ? track2.split("=")[1].substring(0, 4) : "";
        StringBuilder masked = new StringBuilder(pan.substring(0, 6));
        for (int i = 10; i < pan.length(); i++) {
            masked.append('*');
        }
        masked.append(pan.substring(pan.length() - 4));
        String random = Integer.toHexString(new java.util.Random().nextInt()).toUpperCase();
        return "1," + ksn + "," + card[0].length() + "," + track2.length() + "," + card[2].length() + ","
                + random + "," + masked + "," + expiry + "," + card[3] + "," + hex(card[0] + card[1] + card[2]);
    }

    private static String hex(String text) {
        StringBuilder hex = new StringBuilder();
        for (byte b : text.getBytes()) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    /** Whether the module holds this key in this slot. */
    public static synchronized boolean checkKey(int slot, String key) {
        return slot < keys.length && keys[slot].equalsIgnoreCase(key);
    }
}
