/*
 * Thread that connects the owner's device and passes the given second-issuance request to the
 * owner's chip-card controller. Failures are reported through the owner's error message, with the
 * exception text appended, and the posted error runnable.
 */
package com.fenvetix.device.events;

import com.newland.mtype.module.common.emv.SecondIssuanceRequest;

class SecondIssuanceThread extends Thread
{
  private SecondIssuanceRequest request;
  final ReaderSession owner;
  
  public SecondIssuanceThread(ReaderSession owner, SecondIssuanceRequest request)
  {
	this.owner = owner;
    this.request = request;
  }
  
  public void run()
  {
    // This check comes before connecting, so no connection is attempted when there is no
    // controller.
    if (owner.emvController == null)
    {
      owner.errorMessage = "EmvTransController is null!";
      owner.handler.post(owner.errorRunnable);
      return;
    }
    try
    {
      owner.connectDevice();
      owner.emvController.secondIssuance(this.request);
    }
    catch (Exception ex)
    {
      owner.errorMessage = ("pboc second issuance failed!" + ex.getMessage());
      owner.handler.post(owner.errorRunnable);
    }
  }
}
