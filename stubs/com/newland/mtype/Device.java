/*
 * Stand-in for the Newland mtype SDK of the ME-series mPOS (a device; the SDK is not served): only
 * what the reader session calls. The device plays from what a test or the run hands it (a card, a
 * PIN); see Device.
 */
package com.newland.mtype;

import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtype.module.common.cardreader.CardReadEvent;
import com.newland.mtype.module.common.emv.EmvControllerListener;
import com.newland.mtype.module.common.emv.EmvTransController;
import com.newland.mtype.module.common.pin.PinInputEvent;

import java.security.SecureRandom;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The mPOS. A test or the run plugs one in (plug), then hands it a card (swipe, insert) and a PIN
 * (enterPin); each read or PIN entry takes the next one handed, or times out. The PIN
 * block is ISO 9564 format 0 with the card's PAN, in the clear: a stand-in holds no key.
 */
public class Device {
    private static Device plugged;

    private final String ksn;
    private final BlockingQueue<CardReadEvent> cards = new LinkedBlockingQueue<>();
    private final BlockingQueue<String> pins = new LinkedBlockingQueue<>();
    private DeviceEventListener closeListener;
    private CardReadEvent card;
    private boolean alive;

    private Device(String ksn) {
        this.ksn = ksn;
    }

    /** A device with this key serial number is now there to connect to. */
    public static synchronized Device plug(String ksn) {
        plugged = new Device(ksn);
        return plugged;
    }

    public static synchronized void unplug() {
        if (plugged != null) {
            plugged.destroy();
        }
        plugged = null;
    }

    /** Connects to the device that is plugged in, or gives null when there is none. */
    public static synchronized Device connect(DeviceEventListener closeListener) {
        if (plugged != null) {
            plugged.closeListener = closeListener;
            plugged.alive = true;
        }
        return plugged;
    }

    public synchronized boolean isAlive() {
        return alive;
    }

    /** Closes the connection; its close listener hears of it. */
    public void destroy() {
        DeviceEventListener listener;
        synchronized (this) {
            listener = alive ? closeListener : null;
            alive = false;
        }
        if (listener != null) {
            listener.onEvent(new ConnectionCloseEvent(), null);
        }
    }

    public void swipe(String track1, String track2) {
        cards.add(new CardReadEvent(track1, track2, ksn, null, false, null));
    }

    public void insert(String track2, String cardSequence) {
        cards.add(new CardReadEvent(null, track2, ksn, cardSequence, true, null));
    }

    public void enterPin(String pin) {
        pins.add(pin);
    }

    /**
     * Shows the message and waits on a thread of its own for the next card; the listener gets it
     * or a timeout.
     */
    public void readCard(String message, ModuleType[] types, byte[] cipherKey, byte[] randomKey, byte[] macKey,
                         final int timeoutSeconds, final DeviceEventListener listener) {
        new Thread("mpos-read") {
            public void run() {
                CardReadEvent next = take(cards, timeoutSeconds);
                if (next == null) {
                    next = new CardReadEvent(null, null, ksn, null, false, new ProcessTimeoutException("读卡超时"));
                } else if (next.isSuccess()) {
                    card = next;
                }
                listener.onEvent(next, null);
            }
        }.start();
    }

    public void startPinInput(final int maxLength, final int timeoutSeconds, final DeviceEventListener listener) {
        new Thread("mpos-pin") {
            public void run() {
                String pin = take(pins, timeoutSeconds);
                PinInputEvent event;
                if (pin == null) {
                    event = new PinInputEvent(null, 0, null, false, new ProcessTimeoutException("密码输入超时"));
                } else if (!pin.matches("\\d{4,12}") || pin.length() > maxLength || card == null) {
                    event = new PinInputEvent(null, 0, null, false, null);
                } else {
                    byte[] random = new byte[8];
                    new SecureRandom().nextBytes(random);
                    event = new PinInputEvent(pinBlock(pin, card.getPan()), pin.length(), random, false, null);
                }
                listener.onEvent(event, null);
            }
        }.start();
    }

    public EmvTransController getEmvController(EmvControllerListener listener) {
        return new EmvTransController(listener, card.getPan(), card.getCardSequence());
    }

    private static byte[] pinBlock(String pin, String pan) {
        String pinField = ("0" + Integer.toHexString(pin.length()) + pin + "FFFFFFFFFFFFFF").substring(0, 16);
        String panField = "0000" + pan.substring(pan.length() - 13, pan.length() - 1);
        byte[] block = new byte[8];
        for (int i = 0; i < 8; i++) {
            block[i] = (byte) (Integer.parseInt(pinField.substring(2 * i, 2 * i + 2), 16)
                    ^ Integer.parseInt(panField.substring(2 * i, 2 * i + 2), 16));
        }
        return block;
    }

    private static <T> T take(BlockingQueue<T> queue, int timeoutSeconds) {
        try {
            return queue.poll(timeoutSeconds, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            return null;
        }
    }
}
