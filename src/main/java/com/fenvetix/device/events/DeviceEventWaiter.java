/*
 * Lets a worker thread block until a device event arrives. onEvent stores the event in lastEvent,
 * then sets the flag and notifies under the lock. awaitEvent waits on the same lock only while the
 * flag is false.
 */
package com.fenvetix.device.events;

import android.os.Handler;

import com.newland.mtype.event.DeviceEvent;
import com.newland.mtype.event.DeviceEventListener;

class DeviceEventWaiter
  implements DeviceEventListener
{
  private final Object lock;
  final ReaderSession owner;
  private boolean eventReceived;
  DeviceEvent lastEvent;
  
  DeviceEventWaiter(ReaderSession owner)
  {
    this.owner = owner;
    
    this.lock = new Object();
    this.eventReceived = false;
  }
  
  public Handler getUIHandler()
  {
    return null;
  }
  
  public void onEvent(DeviceEvent event, Handler handler)
  {
    this.lastEvent = event;
    synchronized (this.lock)
    {
      this.eventReceived = true;
      this.lock.notify();
    }
  }
  
  void awaitEvent()
    throws InterruptedException
  {
    synchronized (this.lock)
    {
      // Once any event has arrived, this and every later call returns without waiting.
      if (!this.eventReceived) {
        this.lock.wait();
      }
    }
  }
}
