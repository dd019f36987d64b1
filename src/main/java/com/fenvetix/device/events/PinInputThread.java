/*
 * Thread that connects the owner's device and then starts PIN input. A failure in either step
 * posts the error runnable with a fixed message.
 */
package com.fenvetix.device.events;

class PinInputThread extends Thread
{
  
  PinInputThread(ReaderSession owner)
  {
    this.owner = owner;
  }
  
  public void run()
  {
    try
    {
      owner.connectDevice();
      owner.startPinInput();
    }
    catch (Exception ex)
    {
      owner.errorMessage = "pin输入失败!";
      owner.handler.post(owner.errorRunnable);
    }
  }
    final ReaderSession owner;
}
