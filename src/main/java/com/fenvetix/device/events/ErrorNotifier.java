/*
 * Passes the owner's errorMessage as read when run, so callers set it before posting; a null
 * listener skips.
 */
package com.fenvetix.device.events;

class ErrorNotifier
  implements Runnable
{
  final ReaderSession owner;
  
  ErrorNotifier(ReaderSession owner)
  {
    this.owner = owner;
  }
  
  public void run() {
    if (owner.listener != null) {
      owner.listener.onError(owner.errorMessage);
    }
  }
}
