/*
 * Stand-in for the Newland mtype SDK of the ME-series mPOS (a device; the SDK is not served): only
 * what the reader session calls. The device plays from what a test or the run hands it (a card, a
 * PIN); see Device.
 */
package com.newland.mtype;

import com.newland.mtype.event.DeviceEvent;

/** The connection to the device was closed. */
public class ConnectionCloseEvent implements DeviceEvent {
    public boolean isSuccess() {
        return true;
    }

    public boolean isFailed() {
        return false;
    }

    public Exception getException() {
        return null;
    }
}
