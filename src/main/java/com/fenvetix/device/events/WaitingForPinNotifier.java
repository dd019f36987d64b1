package com.fenvetix.device.events;

/**
 * Runs on the owner's handler; does nothing when no listener is set.
 */
class WaitingForPinNotifier
  implements Runnable
{
  final ReaderSession owner;
  
  WaitingForPinNotifier(ReaderSession owner)
  {
    this.owner = owner;
  }
  
  public void run() {
    if (owner.listener != null) {
      owner.listener.onWaitingForPinEnter();
    }
  }
}
