package com.fenvetix.device.events;

/**
 * Runs on the owner's handler; does nothing when no listener is set.
 */
class WaitingForDeviceNotifier
  implements Runnable
{
  final ReaderSession owner;
  
  WaitingForDeviceNotifier(ReaderSession owner)
  {
    this.owner = owner;
  }
  
  public void run() {
    if (owner.listener != null) {
      owner.listener.onWaitingForDevice();
    }
  }
}
