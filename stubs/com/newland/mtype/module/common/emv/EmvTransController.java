/*
 * Stand-in for the Newland mtype SDK of the ME-series mPOS (a device; the SDK is not served): only
 * what the reader session calls. The device plays from what a test or the run hands it (a card, a
 * PIN); see Device.
 */
package com.newland.mtype.module.common.emv;

import java.math.BigDecimal;

/** The chip transaction of the card in the device. */
public class EmvTransController {
    private final EmvControllerListener listener;
    private final String pan;
    private final String cardSequence;
    private EmvTransInfo info;
    private boolean canceled;

    public EmvTransController(EmvControllerListener listener, String pan, String cardSequence) {
        this.listener = listener;
        this.pan = pan;
        this.cardSequence = cardSequence;
    }

    /** Runs the card's part up to the online request, whose chip data carry PAN, sequence and amount. */
    public void startEmv(BigDecimal amount) {
        if (canceled) {
            listener.onError(this, new IllegalStateException("交易已取消"));
            return;
        }
        String cents = String.format("%012d", amount.movePointRight(2).longValueExact());
        info = new EmvTransInfo(tlv("5A", pan.length() % 2 == 0 ? pan : pan + "F") + tlv("5F34", cardSequence) + tlv("9F02", cents));
        listener.onRequestOnline(this, info);
    }

    /** The card takes the issuer's answer: it finishes well only on an approval (00). */
    public void secondIssuance(SecondIssuanceRequest request) {
        listener.onEmvFinished(!canceled && "00".equals(request.getAuthorisationResponseCode()), info);
    }

    public void cancelEmv() {
        canceled = true;
    }

    private static String tlv(String tag, String hexValue) {
        return tag + String.format("%02X", hexValue.length() / 2) + hexValue;
    }
}
