/*
 * Drives an mPOS through connection, card read, PIN entry and chip transaction. read, inputPin,
 * startEmv and secondIssuance each start a thread. connectDevice reuses a live device or connects
 * a new one, and readCard keeps the card's data, a chip controller for IC cards, and the pending
 * decode. Results reach the listener as runnables posted to the main-thread handler, often with
 * their data stored first in fields such as errorMessage, result and decodeError.
 */
package com.fenvetix.device.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.fenvetix.swiper.DecodeError;
import com.newland.mtype.Device;
import com.newland.mtype.ModuleType;
import com.newland.mtype.ProcessTimeoutException;
import com.newland.mtype.log.DeviceLogger;
import com.newland.mtype.module.common.cardreader.CardReadEvent;
import com.newland.mtype.module.common.emv.EmvTransController;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.module.common.emv.SecondIssuanceRequest;

import java.math.BigDecimal;

/**
 * A session with the mPOS: connect, read a card, take the PIN, run the chip transaction to its
 * online request and finish it with the issuer's answer. Each step runs on a thread of its own;
 * the listeners hear of it on the main thread, except the chip transaction's, which hears on the
 * thread that ran it.
 */
public class ReaderSession {

    public interface Listener {
        void onWaitingForDevice();

        void onNoDeviceDetected();

        void onDevicePlugged();

        void onDeviceUnplugged();

        void onDeviceConnected();

        void onDeviceDisconnected();

        void onWaitingForCardSwipe();

        void onCardSwipeDetected();

        void onDecodingStart();

        void onDecodeCompleted(String formatId, String track1, String panAndKsn, String expiry, String serviceCode,
                               String cardType, String encryptedPin, String cardSequence, String track2, String extra);

        void onDecodeError(DecodeError decodeError);

        void onWaitingForPinEnter();

        void onPinInputCompleted(String encryptedPin, String randomNum, int pinLength, byte[] mac, byte[] macRandom);

        void onTimeout();

        void onInterrupted();

        void onError(String message);
    }

    public interface EmvCallback {
        void onRequestOnline(EmvTransInfo info);

        void onEmvFinished(boolean success, EmvTransInfo info);

        void onFallback(EmvTransInfo info);
    }

    private static final int READ_TIMEOUT = 60;
    private static final int PIN_TIMEOUT = 60;
    private static final int PIN_LENGTH = 12;

    final Handler handler = new Handler(Looper.getMainLooper());
    final DeviceLogger log = new DeviceLogger(ReaderSession.class);
    final Context context;
    final Listener listener;
    final EmvCallback emvListener;
    String errorMessage;
    PinResult result;
    DecodeError decodeError;
    /** The card read last and its data, until a listener has them. */
    Object pendingDecode;
    Object pendingDecodeData;
    EmvTransController emvController;
    /**
     * Set by readCard to whether a chip controller was made for the card.
     */
    boolean cancelEmvOnPinCancel;
    Device device;
    private Thread readThread;

    /**
     * These notifiers are reused: each can be posted again for a later event without making a new
     * object.
     */
    final Runnable errorRunnable = new ErrorNotifier(this);
    final Runnable interruptedRunnable = new InterruptedNotifier(this);
    final Runnable timeoutRunnable = new TimeoutNotifier(this);
    final Runnable pinSuccessRunnable = new PinCompletedNotifier(this);
    final Runnable connectionClosedRunnable = new DeviceDisconnectedNotifier(this);

    /** An audio-jack mPOS is plugged in or out with the headset plug. */
    private final BroadcastReceiver plugReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A state extra of 1 means plugged; 0, an absent extra or any other value means
            // unplugged.
            handler.post(intent.getIntExtra("state", 0) == 1 ? new DevicePluggedNotifier(ReaderSession.this)
                    : new DeviceUnpluggedNotifier(ReaderSession.this));
        }
    };

    public ReaderSession(Context context, Listener listener, EmvCallback emvListener) {
        // The application context registers the plug receiver, so the session holds no Activity,
        // and close unregisters it on the same context.
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.emvListener = emvListener;
        this.context.registerReceiver(plugReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
    }

    /** Connects and reads a card with the modules given; the message shows on the device. */
    public void read(String message, ModuleType[] types) {
        // The thread is kept so that close can interrupt a read that is still waiting.
        readThread = new Thread(new CardReadRunnable(this, message, types, null, null, null));
        readThread.start();
    }

    public void inputPin() {
        new PinInputThread(this).start();
    }

    /** Starts the chip transaction of the card read; false when the card has no chip. */
    public boolean startEmv(final BigDecimal amount) {
        // This is null for a magnetic card, or after cleanup once the connection closed; the
        // caller then goes online itself.
        if (emvController == null) {
            return false;
        }
        new Thread() {
            public void run() {
                try {
                    // The device is connected again first if the connection dropped after the
                    // read; a failure here or in startEmv is reported through errorRunnable with
                    // the exception's message.
                    connectDevice();
                    emvController.startEmv(amount);
                } catch (Exception ex) {
                    errorMessage = "IC卡交易失败!" + ex.getMessage();
                    handler.post(errorRunnable);
                }
            }
        }.start();
        return true;
    }

    public void secondIssuance(SecondIssuanceRequest request) {
        new SecondIssuanceThread(this, request).start();
    }

    /** Ends the session: a read still waiting is interrupted and the device disconnected. */
    public void close() {
        context.unregisterReceiver(plugReceiver);
        if (readThread != null) {
            readThread.interrupt();
        }
        if (device != null) {
            device.destroy();
        }
    }

    /**
     * synchronized so two step threads cannot connect at once, and a live device is kept. A null
     * from connect reports no device and throws, so the calling step stops.
     */
    synchronized void connectDevice() throws Exception {
        if (device != null && device.isAlive()) {
            return;
        }
        handler.post(new WaitingForDeviceNotifier(this));
        device = Device.connect(new ConnectionCloseListener(this));
        if (device == null) {
            handler.post(new NoDeviceNotifier(this));
            throw new IllegalStateException("no device");
        }
        handler.post(new ConnectedNotifier(this));
    }

    void readCard(String sessionName, ModuleType[] types, byte[] cipherKey, byte[] randomKey, byte[] macKey)
            throws Exception {
        // Waits for one device event. The timeout is checked before failure, so a timed-out read
        // reports onTimeout, not a decode error.
        DeviceEventWaiter waiter = new DeviceEventWaiter(this);
        handler.post(new WaitingForSwipeNotifier(this));
        device.readCard(sessionName, types, cipherKey, randomKey, macKey, READ_TIMEOUT, waiter);
        waiter.awaitEvent();
        CardReadEvent event = (CardReadEvent) waiter.lastEvent;
        if (event.getException() instanceof ProcessTimeoutException) {
            handler.post(timeoutRunnable);
            return;
        }
        if (event.isFailed()) {
            decodeError = DecodeError.DECODE_SWIPE_FAIL;
            handler.post(new DecodeErrorNotifier(this));
            return;
        }
        handler.post(new CardSwipeDetectedNotifier(this));
        handler.post(new DecodingStartNotifier(this));
        // Only an IC card gets a chip controller; a magnetic card leaves it null, which makes
        // startEmv return false.
        emvController = event.isIcCard() ? device.getEmvController(new EmvListener(this)) : null;
        cancelEmvOnPinCancel = emvController != null;
        result = new PinResult(event.getTrack1(), event.getTrack2(), event.getPan(), event.getKsn(), event.getExpiry(),
                event.getServiceCode(), event.isIcCard() ? "IC" : "MAG", event.getCardSequence());
        // The pending fields are set before DecodeCompletedNotifier is posted, so they hold this
        // read when it runs.
        pendingDecode = event;
        pendingDecodeData = result;
        handler.post(new DecodeCompletedNotifier(this));
    }

    void startPinInput() throws Exception {
        // The device must already be connected, as it is after a read.
        handler.post(new WaitingForPinNotifier(this));
        device.startPinInput(PIN_LENGTH, PIN_TIMEOUT, new PinInputListener(this));
    }

    /** The connection closed: the device and its chip transaction are gone. */
    void cleanup() {
        device = null;
        emvController = null;
    }
}
