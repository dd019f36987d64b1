/*
 * Adapts the chip-card controller's callbacks to the owning session. Online requests, the finish
 * result and fallbacks are forwarded unchanged to the owner's emvListener when it is set. Errors
 * become an error message plus a posted error runnable. PIN-entry, application-selection and
 * transfer-confirm requests are accepted and ignored.
 */
package com.fenvetix.device.events;

import com.newland.mtype.module.common.emv.EmvControllerListener;
import com.newland.mtype.module.common.emv.EmvTransController;
import com.newland.mtype.module.common.emv.EmvTransInfo;

class EmvListener
  implements EmvControllerListener
{
  final ReaderSession owner;
  
  EmvListener(ReaderSession owner){
	this.owner = owner;
}
  
  public void onError(EmvTransController controller, Exception excep) {
    // A null exception is ignored, so no error runnable is posted for it.
    if (excep != null) {
      owner.errorMessage = excep.getMessage();
      owner.handler.post(owner.errorRunnable);
    }
  }
  
  public void onRequestOnline(EmvTransController controller, EmvTransInfo emvTransInfo) {
    if (owner.emvListener != null) {
      owner.emvListener.onRequestOnline(emvTransInfo);
    }
  }
  
  public void onRequestPinEntry(EmvTransController controller, EmvTransInfo emvTransInfo) {}
  
  public void onRequestSelectApplication(EmvTransController controller, EmvTransInfo emvTransInfo) {}
  
  public void onRequestTransferConfirm(EmvTransController controller, EmvTransInfo emvTransInfo) {}
  
  public void onEmvFinished(boolean success, EmvTransInfo emvTransInfo) {
    if (owner.emvListener != null) {
      owner.emvListener.onEmvFinished(success, emvTransInfo);
    }
  }
  
  public void onFallback(EmvTransInfo tsi) {
    if (owner.emvListener != null) {
      owner.emvListener.onFallback(tsi);
    }
  }
}
