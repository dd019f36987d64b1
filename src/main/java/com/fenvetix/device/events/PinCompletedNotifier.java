/*
 * Passes the encrypted PIN, random number, PIN length, MAC and MAC random from the owner's result
 * to the listener's onPinInputCompleted, and does nothing without a listener.
 */
package com.fenvetix.device.events;

class PinCompletedNotifier
  implements Runnable
{
  public void run() {
    if (owner.listener != null) {
      owner.listener.onPinInputCompleted(owner.result.getEncryptedPin(), owner.result.getRandomNum(), owner.result.getPinLength(), owner.result.getMac(), owner.result.getMacRandom());
    }
  }
  final ReaderSession owner;
  
  PinCompletedNotifier(ReaderSession owner)
  {
    this.owner = owner;
  }

}
