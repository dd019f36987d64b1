/*
 * Hands the owner's stored result to the listener's onDecodeCompleted, joining PAN and KSN as
 * "pan@ksn", then clears both pending decode fields. With no listener, nothing is delivered or
 * cleared.
 */
package com.fenvetix.device.events;

class DecodeCompletedNotifier
  implements Runnable
{
  final ReaderSession owner;
  
  DecodeCompletedNotifier(ReaderSession owner)
  {
    this.owner = owner;
  }
  
  public void run() {
    if (owner.listener != null) {
      owner.listener.onDecodeCompleted("", owner.result.getTrack1(), owner.result.getPan() + "@" + owner.result.getKsn(), owner.result.getExpiry(), owner.result.getServiceCode(), owner.result.getCardType(), owner.result.getEncryptedPin(), owner.result.getCardSequence(), owner.result.getTrack2(), "");
      
      owner.pendingDecode = null;
      owner.pendingDecodeData = null;
    }
  }
}
