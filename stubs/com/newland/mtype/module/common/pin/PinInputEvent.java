/*
 * Stand-in for the Newland mtype SDK of the ME-series mPOS (a device; the SDK is not served): only
 * what the reader session calls. The device plays from what a test or the run hands it (a card, a
 * PIN); see Device.
 */
package com.newland.mtype.module.common.pin;

import com.newland.mtype.event.DeviceEvent;

/** The end of a PIN entry: the PIN block and its length, a cancel, or a failure. */
public class PinInputEvent implements DeviceEvent {
    private final byte[] encrypPin;
    private final int inputLen;
    private final byte[] randomNum;
    private final boolean canceled;
    private final Exception exception;

    public PinInputEvent(byte[] encrypPin, int inputLen, byte[] randomNum, boolean canceled, Exception exception) {
        this.encrypPin = encrypPin;
        this.inputLen = inputLen;
        this.randomNum = randomNum;
        this.canceled = canceled;
        this.exception = exception;
    }

    public boolean isUserCanceled() {
        return canceled;
    }

    public boolean isSuccess() {
        return encrypPin != null;
    }

    public boolean isFailed() {
        return encrypPin == null && !canceled;
    }

    public Exception getException() {
        return exception;
    }

    public byte[] getEncrypPin() {
        return encrypPin;
    }

    public int getInputLen() {
        return inputLen;
    }

    public byte[] getRandomNum() {
        return randomNum;
    }

    /** No MAC: the stand-in holds no MAC key. */
    public byte[] getMac() {
        return null;
    }

    public byte[] getMacRandom() {
        return null;
    }
}
