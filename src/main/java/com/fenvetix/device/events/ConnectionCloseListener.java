/*
 * Device-event listener that handles a connection close by posting the owner's connection-closed
 * runnable and then calling the owner's cleanup. onEvent casts every event it receives to
 * ConnectionCloseEvent, so it only works when registered for that event type; any other event type
 * throws.
 */
package com.fenvetix.device.events;

import android.os.Handler;

import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.event.DeviceEvent;
import com.newland.mtype.event.DeviceEventListener;

class ConnectionCloseListener
  implements DeviceEventListener
{
  final ReaderSession owner;
  
  ConnectionCloseListener(ReaderSession owner)
  {
    this.owner = owner;
  }
  
  public void onEvent(DeviceEvent deviceEvent, Handler handler)
  {
    handleConnectionClosed((ConnectionCloseEvent)deviceEvent, handler);
  }
  
  public Handler getUIHandler()
  {
    return null;
  }
  
  public void handleConnectionClosed(ConnectionCloseEvent deviceEvent, Handler handler)
  {
    this.owner.handler.post(this.owner.connectionClosedRunnable);
    this.owner.cleanup();
  }
}
