package com.fenvetix.device.events;

import android.os.Handler;

import com.newland.mtype.ProcessTimeoutException;
import com.newland.mtype.event.DeviceEvent;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtype.module.common.pin.PinInputEvent;
import com.newland.mtype.util.ISOUtils;

class PinInputListener
  implements DeviceEventListener
{
  final ReaderSession owner;
  
  PinInputListener(ReaderSession owner){
	this.owner = owner;
}
  
  public void onEvent(DeviceEvent event, Handler handler) { handlePinInput((PinInputEvent)event, handler); }
  
  public Handler getUIHandler() { return null; }
  
  /**
   * Order matters: user cancel wins over success, and an attached exception is checked before the
   * failed flag. Exceptions thrown here are only printed, so no runnable is posted for them, but
   * for a user cancel the interrupted runnable is.
   */
  public void handlePinInput(PinInputEvent pinEvent, Handler handler) {
    try {
      if (pinEvent.isUserCanceled()) {
        owner.log.debug("-----------pinInput isUserCanceled----------");
        // The interrupted runnable is posted even when cancelling the chip transaction throws.
        try {
          if (owner.cancelEmvOnPinCancel) {
            owner.emvController.cancelEmv();
          }
        } finally {
          owner.handler.post(owner.interruptedRunnable);
        }
      }
      else if (pinEvent.isSuccess()) {
        owner.log.debug("-----------pinInput event.isSuccess()----------");
        // A fresh result replaces the previous one before the success runnable, which reads it, is
        // posted.
        owner.result = new PinResult();
        
        byte[] randomNum = pinEvent.getRandomNum();
        
        byte[] encrypPin = pinEvent.getEncrypPin();
        
        owner.result.setRandomNum(ISOUtils.hexString(randomNum));
        owner.result.setEncryptedPin(ISOUtils.hexString(encrypPin));
        owner.result.setPinLength(pinEvent.getInputLen());
        owner.result.setMac(pinEvent.getMac());
        owner.result.setMacRandom(pinEvent.getMacRandom());
        owner.handler.post(owner.pinSuccessRunnable);
      }
      else if (pinEvent.getException() != null) {
        // A timeout goes to the timeout runnable instead of the generic error message.
        if ((pinEvent.getException() instanceof ProcessTimeoutException)) {
          owner.handler.post(owner.timeoutRunnable);
          owner.log.debug("-----------pinInput  ProcessTimeoutException----------");
        }
        else {
          owner.log.debug("-----------pinInput  event.getException()----------" + pinEvent.getException());
          owner.errorMessage = "密码输入失败!";
          owner.handler.post(owner.errorRunnable);
        }
      } else if (pinEvent.isFailed()) {
        owner.log.debug("-----------pinInput  event.isFailed()----------");
        owner.errorMessage = "密码输入失败!";
        owner.handler.post(owner.errorRunnable);
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
}
