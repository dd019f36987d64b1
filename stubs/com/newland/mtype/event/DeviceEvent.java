/*
 * Stand-in for the Newland mtype SDK of the ME-series mPOS (a device; the SDK is not served): only
 * what the reader session calls. The device plays from what a test or the run hands it (a card, a
 * PIN); see Device.
 */
package com.newland.mtype.event;

public interface DeviceEvent {
    boolean isSuccess();

    boolean isFailed();

    Exception getException();
}
