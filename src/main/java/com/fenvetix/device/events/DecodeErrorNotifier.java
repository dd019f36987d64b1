/*
 * Passes the owner's current decodeError to the listener's onDecodeError; a null listener makes it
 * a no-op.
 */
package com.fenvetix.device.events;

class DecodeErrorNotifier
  implements Runnable
{
  final ReaderSession owner;
  
  DecodeErrorNotifier(ReaderSession owner)
  {
    this.owner = owner;
  }
  
  public void run() {
    if (owner.listener != null) {
      owner.listener.onDecodeError(owner.decodeError);
    }
  }
}
