/*
 * Background task that connects the owning session's device, then reads a card with the session
 * name, module types and three key arrays it was built with. No exception escapes run: each
 * failure stores a message on the owner and posts a runnable to the owner's handler.
 */
package com.fenvetix.device.events;

import com.newland.mtype.ModuleType;

class CardReadRunnable
  implements Runnable
{
  final ModuleType[] moduleTypes;
  final String sessionName;
  final byte[] cipherKey;
  final byte[] randomKey;
  final byte[] macKey;
  final ReaderSession owner;
  
  CardReadRunnable(ReaderSession owner, String sessionName, ModuleType[] moduleTypes, byte[] cipherKey, byte[] randomKey, byte[] macKey)
  {
	this.owner = owner;
    this.sessionName = sessionName;
    this.moduleTypes = moduleTypes;
    this.cipherKey = cipherKey;
    this.randomKey = randomKey;
    this.macKey = macKey;
  }
  
  public void run() {
    try {
      owner.connectDevice();
    } catch (Exception ex)
    {
      ex.printStackTrace();
      owner.errorMessage = "设备连接失败!";
      owner.handler.post(owner.errorRunnable);
      return;
    }
      
    try
    {
      owner.readCard(this.sessionName, this.moduleTypes, this.cipherKey, this.randomKey, this.macKey);
    }
    catch (Exception ex) {
      // An interrupted read posts only the interrupted runnable and leaves errorMessage unchanged.
      if ((ex instanceof InterruptedException)) {
        owner.handler.post(owner.interruptedRunnable);
      }
      else {
        owner.errorMessage = ("读卡失败 " + ex.getMessage());
        owner.handler.post(owner.errorRunnable);
      }
    }
  }
}
