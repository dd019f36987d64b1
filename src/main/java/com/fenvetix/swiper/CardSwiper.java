/*
 * Drives a UART-attached card swiper. Commands are added to the shared CommandQueue together with
 * this object's SwiperHandler, whose message branches move state and call the state-changed
 * listener. The constructor powers the UART off and schedules a StartupTask 100 ms later. getKsn
 * and isSwipeReady block until ready is true, and both advance the static SwiperStatus counter.
 */
package com.fenvetix.swiper;

import android.content.Context;
import android.os.Handler;

import com.fenvetix.swiper.command.CommandQueue;
import com.fenvetix.swiper.command.SwiperCommand;
import com.fenvetix.swiper.util.SwiperStatus;
import com.fenvetix.swiper.util.UartSettings;
import com.uart.jnilib.Uart;

import java.util.Timer;

public class CardSwiper
{
  Context context;
  Handler handler = new SwiperHandler(this);
  CSwiperStateChangedListener stateChangedListener = null;
  SwiperState state;
  boolean ready;
  /**
   * Static, so it is shared by every instance. The handler stores a Thread here for message 10,
   * and stop() interrupts and clears it.
   */
  public static Thread workerThread;
  public byte[] emptyKsn = { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
  private UartSettings settings = UartSettings.getInstance();
  private String logTag = "controller";

  public String cardData;

  public CardSwiper(Context context, CSwiperStateChangedListener stateChangedListener)
  {
    if ((context == null) || (stateChangedListener == null)) {
      throw new NullPointerException(
              new String("the paramers are null!"));
    }

    this.context = context;
    this.state = SwiperState.STATE_IDLE;

    this.stateChangedListener = stateChangedListener;

    this.ready = false;

    SwiperCommand.enabled = false;
    Uart.PowerOff();
    new Timer().schedule(new StartupTask(this), 100L);
  }

  public void start() throws SwiperStateException
{
    if (stateChangedListener == null) {
      throw new NullPointerException("CSwiperStateChangedListener should not be null");
    }
    // Only an idle swiper may start. The state leaves idle before the command is queued, so a
    // second call before the handler resets the state throws.
    if (SwiperState.STATE_IDLE != state) {
      throw new SwiperStateException(this, "Cswiper had been started!");
    }
    this.state = SwiperState.STATE_WAITING_FOR_DEVICE;
    stateChangedListener.onWaitingForDevice();
    SwiperCommand readCardCommand = new SwiperCommand(4, null, handler);
    CommandQueue.getInstance().add(readCardCommand);
  }

  public void stop()
  {
    if (workerThread != null) {
      workerThread.interrupt();
      workerThread = null;
      this.settings.log(this.logTag, "等待刷卡的线程停掉");
    }
    SwiperStatus.stopRequested = true;
    SwiperCommand stopCommand = new SwiperCommand(7, null, handler);
    CommandQueue.getInstance().add(stopCommand);
  }

  public boolean isWaiting()
  {
    return false;
  }

  public void reset()
{
  }

  public SwiperState getState()
{
    return this.state;
  }

  public void close()
  {
    Uart.close();
    Uart.PowerOff();
    SwiperStatus.counter = 0;
  }

  public String getKsn()
  {
    synchronized (this) {
      // Polls in 20 ms waits; an interrupt is only printed, and the loop keeps waiting.
      while (!this.ready)
        try {
          wait(20L);
        } catch (InterruptedException e1) {
          e1.printStackTrace();
        }
    }
    // The counter runs from 1 to 255 and wraps to 1, never 0: 255 becomes 256, which is set back
    // to 1.
    SwiperStatus.counter += 1;
    if (SwiperStatus.counter > 255)
      SwiperStatus.counter = 1;
    String ksn = SwiperStatus.readKsn(SwiperStatus.counter);

    // A null KSN is reported with code -3 and returned as an empty string, so callers never
    // receive null.
    if (ksn == null) {
      stateChangedListener.onError(-3, "获取ksn失败");
      ksn = "";
    }
    return ksn;
  }

  public boolean isSwipeReady() {
    synchronized (this) {
      while (!this.ready)
        try {
          wait(10L);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
    }
    SwiperStatus.counter += 1;
    if (SwiperStatus.counter > 255)
      SwiperStatus.counter = 1;
    return SwiperStatus.isReady(SwiperStatus.counter);
  }
}
