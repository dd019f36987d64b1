/*
 * Stand-in for the Newland mtype SDK of the ME-series mPOS (a device; the SDK is not served): only
 * what the reader session calls. The device plays from what a test or the run hands it (a card, a
 * PIN); see Device.
 */
package com.newland.mtype.module.common.emv;

/** What the card gives for the online request. */
public class EmvTransInfo {
    private final String iccData;

    public EmvTransInfo(String iccData) {
        this.iccData = iccData;
    }

    /** The chip data for the issuer as hex TLV. */
    public String getIccData() {
        return iccData;
    }
}
