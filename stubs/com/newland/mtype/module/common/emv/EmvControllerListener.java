/*
 * Stand-in for the Newland mtype SDK of the ME-series mPOS (a device; the SDK is not served): only
 * what the reader session calls. The device plays from what a test or the run hands it (a card, a
 * PIN); see Device.
 */
package com.newland.mtype.module.common.emv;

public interface EmvControllerListener {
    void onError(EmvTransController controller, Exception exception);

    void onRequestOnline(EmvTransController controller, EmvTransInfo info);

    void onRequestPinEntry(EmvTransController controller, EmvTransInfo info);

    void onRequestSelectApplication(EmvTransController controller, EmvTransInfo info);

    void onRequestTransferConfirm(EmvTransController controller, EmvTransInfo info);

    void onEmvFinished(boolean success, EmvTransInfo info);

    void onFallback(EmvTransInfo info);
}
