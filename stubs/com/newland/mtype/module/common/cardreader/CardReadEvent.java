/*
 * Stand-in for the Newland mtype SDK of the ME-series mPOS (a device; the SDK is not served): only
 * what the reader session calls. The device plays from what a test or the run hands it (a card, a
 * PIN); see Device.
 */
package com.newland.mtype.module.common.cardreader;

import com.newland.mtype.event.DeviceEvent;

/** The card a read found: its tracks and what the device took from them, or why none came. */
public class CardReadEvent implements DeviceEvent {
    private final String track1;
    private final String track2;
    private final String ksn;
    private final String cardSequence;
    private final boolean icCard;
    private final Exception exception;

    public CardReadEvent(String track1, String track2, String ksn, String cardSequence, boolean icCard, Exception exception) {
        this.track1 = track1;
        this.track2 = track2;
        this.ksn = ksn;
        this.cardSequence = cardSequence;
        this.icCard = icCard;
        this.exception = exception;
    }

    public boolean isSuccess() {
        return exception == null && track2 != null && track2.contains("=");
    }

    public boolean isFailed() {
        return !isSuccess();
    }

    public Exception getException() {
        return exception;
    }

    public String getTrack1() {
        return track1;
    }

    public String getTrack2() {
        return track2;
    }

    /** Track 2 is PAN=YYMM, the service code, then discretionary data. */
    public String getPan() {
        return track2.substring(0, track2.indexOf('='));
    }

    public String getExpiry() {
        return track2.substring(track2.indexOf('=') + 1, track2.indexOf('=') + 5);
    }

    public String getServiceCode() {
        return track2.substring(track2.indexOf('=') + 5, track2.indexOf('=') + 8);
    }

    public String getKsn() {
        return ksn;
    }

    public String getCardSequence() {
        return cardSequence;
    }

    public boolean isIcCard() {
        return icCard;
    }
}
