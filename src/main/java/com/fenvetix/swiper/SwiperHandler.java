/*
 * Android Handler for CardSwiper. msg.what selects a branch, and msg.obj, when it is a Bundle,
 * holds the command result as booValue, strValue or bArrayValue, a status array read by index.
 * Branches set the owner's state and call its state-changed listener, and several queue the next
 * command: 129 queues 130, 4 queues 5, and 5 queues 6. Message 10 records the worker thread that
 * stop() interrupts, and 11 starts key verification from an asset file.
 */
package com.fenvetix.swiper;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.fenvetix.swiper.command.CommandQueue;
import com.fenvetix.swiper.command.SwiperCommand;
import com.fenvetix.swiper.util.KeyFileReader;

import java.io.IOException;
import java.io.InputStream;

class SwiperHandler extends Handler
{
  final CardSwiper owner;
  
  SwiperHandler(CardSwiper owner){
	this.owner = owner;
  }
  
  public void handleMessage(Message msg)
  {
    Bundle bundle = null;
    // Any other obj leaves bundle null, and every bundle-based branch then does nothing, including
    // state changes.
    if ((msg.obj instanceof Bundle)) {
      bundle = (Bundle)msg.obj;
    }
    switch (msg.what) {
      case 129:
        if (bundle != null) {
          boolean ready = bundle.getBoolean("booValue");
          // A ready result moves to decoding, asks for a swipe and queues command 130; the break
          // skips the idle reset that follows.
          if (ready) {
            owner.state = SwiperState.STATE_DECODING;
            owner.stateChangedListener.onWaitingForCardSwipe();
           SwiperCommand readCardCommand = new SwiperCommand(130, null, owner.handler);
            CommandQueue.getInstance().add(readCardCommand);
            break;
          } else if (bundle.getByteArray("bArrayValue") != null)
            switch (bundle.getByteArray("bArrayValue")[1]) {
              case 3:
                owner.stateChangedListener.onError(-1, "硬件故障无法启动刷卡槽，请退出重新登录");
                break;
              case 2:
                owner.stateChangedListener.onError(-1, "刷卡请求重复");
            }
          owner.state = SwiperState.STATE_IDLE;
        }
        break;
      case 130:
        if (bundle != null) {
          String cardData = bundle.getString("strValue");
          owner.cardData = cardData;
          // strValue is split on commas and its first four fields are parsed as integers for
          // OnTestReport, so it needs at least four numeric fields; "12,0,3,1" reports 12, 0, 3
          // and 1.
          if (cardData != null) {
            String[] data = cardData.split(",");
            owner.stateChangedListener.OnTestReport(Integer.valueOf( data[0]), Integer.valueOf( data[1]), Integer.valueOf( data[2]), Integer.valueOf( data[3]));

            owner.state = SwiperState.STATE_IDLE;
          }
          else
          {
            Log.i("controller", "解析测试数据" + owner.cardData);
            owner.state = SwiperState.STATE_IDLE;
            if (bundle.getByteArray("bArrayValue") != null) {
              byte resultByte = bundle.getByteArray("bArrayValue")[1];
              Log.i("controller", "解析测试数据" + resultByte);
              // Byte 1 selects the report: 1 is a swipe failure, or a communication error when
              // byte 0 is 0; 2 is a CRC error; 4 is a communication error; 3 and any other value
              // give an error with code -1.
              switch (resultByte) {
                case 1:
                  DecodeError decodeError = DecodeError.DECODE_SWIPE_FAIL;
                  if (bundle.getByteArray("bArrayValue")[0] == 0)
                    decodeError = DecodeError.DECODE_COMM_ERROR;
                  owner.stateChangedListener.onDecodeError(decodeError);
                  break;
                case 2:
                  owner.stateChangedListener.onDecodeError(DecodeError.DECODE_CRC_ERROR);
                  break;
                case 4:
                  owner.stateChangedListener.onDecodeError(DecodeError.DECODE_COMM_ERROR);
                  break;
                case 3:
                default:
                  owner.stateChangedListener.onError(-1, "解析刷卡测试数据失败！");
              }

              owner.state = SwiperState.STATE_IDLE;
            }
          }
        }
        break;
      case 4:
        if (bundle != null) {
          boolean ready = bundle.getBoolean("booValue");
          // A ready result moves to recording, asks for a swipe and queues command 5; the break
          // skips the idle reset.
          if (ready) {
            owner.state = SwiperState.STATE_RECORDING;
            owner.stateChangedListener.onWaitingForCardSwipe();
           SwiperCommand swipeCommand = new SwiperCommand(5, null, owner.handler);
            CommandQueue.getInstance().add(swipeCommand);
            break;
          } else if (bundle.getByteArray("bArrayValue") != null)
          {
            byte resultByte = bundle.getByteArray("bArrayValue")[1];
            // A byte 0 of 0 is reported as a communication error whatever byte 1 holds. Otherwise,
            // byte 1 values 1, 2 and 3 each report their own message, and other values report
            // nothing.
            if ((bundle.getByteArray("bArrayValue")[0] != 0))
                switch (resultByte) {
              case 1:
                  owner.stateChangedListener.onError(-1, "模组未灌装密钥，不允许刷卡");
                  break;
              case 3:
                  owner.stateChangedListener.onError(-1, "硬件故障无法启动刷卡槽，请退出重新登录");
                  break;
              case 2:
                owner.stateChangedListener.onError(-1, "刷卡请求重复");
            }
            else
              owner.stateChangedListener.onError(-1, "通信错误");
          }
          owner.state = SwiperState.STATE_IDLE;
        }
        break;
      case 5:
        if (bundle != null) {
         boolean swiped = bundle.getBoolean("booValue");
          Log.i("controller", "取磁道数据" + swiped);
          if (swiped) {//可以解析
            owner.state = SwiperState.STATE_DECODING;
            owner.stateChangedListener.onCardSwipeDetected();
           SwiperCommand decodeCommand = new SwiperCommand(6, null, owner.handler);
            CommandQueue.getInstance().add(decodeCommand);
            owner.stateChangedListener.onDecodingStart();
          } else {//取卡线程返回无法解析
            // A failure is reported only while the state is not idle, so one arriving after
            // another branch has already reset the state is dropped.
            if (owner.state != SwiperState.STATE_IDLE) {
              owner.state = SwiperState.STATE_IDLE;
              int errorcode = bundle.getByteArray("bArrayValue") == null ? 0 : bundle.getByteArray("bArrayValue")[1];
              // Status byte 1 equal to 3 is reported as a timeout; any other value, or no status,
              // as a swipe failure.
              if (errorcode == 3)
                owner.stateChangedListener.onTimeout();
              else {
                DecodeError decodeError = DecodeError.DECODE_SWIPE_FAIL;
                owner.stateChangedListener.onDecodeError(decodeError);
              }
            }
          }
        }
        break;
      case 6:
        if (bundle != null) {
          String cardData = bundle.getString("strValue");
          owner.cardData = cardData;
          if (cardData != null) {
            // Fields are used by index, so at least ten are needed: 0, 1 and 9 pass as strings, 2
            // to 4 are parsed as integers, and 5 to 8 pass as strings; "a,b,2,3,4,f,g,h,i,j" gives
            // a, b, j, 2, 3, 4, f, g, h, i.
            String[] data = cardData.split(",");

              // The state is idle before the callback runs, so the listener can call start() again
              // from onDecodeCompleted without an exception.
              owner.state = SwiperState.STATE_IDLE;
              owner.stateChangedListener.onDecodeCompleted(data[0], data[1], data[9], Integer.valueOf( data[2]), Integer.valueOf( data[3]), Integer.valueOf( data[4]), data[5], data[6], data[7], data[8]);

          } else {
            owner.state = SwiperState.STATE_IDLE;
            if (bundle.getByteArray("bArrayValue") != null)
             switch (bundle.getByteArray("bArrayValue")[1]) {
              case 1:
                DecodeError decodeError = DecodeError.DECODE_SWIPE_FAIL;
                if (bundle.getByteArray("bArrayValue")[0] == 0)
                  decodeError = DecodeError.DECODE_COMM_ERROR;
                owner.stateChangedListener.onDecodeError(decodeError);
                break;
              case 2:
                owner.stateChangedListener.onDecodeError(DecodeError.DECODE_CRC_ERROR);
                break;
              case 4:
                owner.stateChangedListener.onDecodeError(DecodeError.DECODE_COMM_ERROR);
            }
          }
        }
        break;
      case 7:
        owner.state = SwiperState.STATE_IDLE;
        owner.stateChangedListener.onInterrupted();

        break;
      case 10:
        if (msg.obj != null)
         CardSwiper.workerThread = (Thread)msg.obj;
        break;
      case 11:
        // This branch reads obj as a Bundle holding verify and filename; when verify is false,
        // nothing happens.
        Bundle bundleSpecial = (Bundle)msg.obj;

        boolean verify = bundleSpecial.getBoolean("verify");
        String keyStringFile = bundleSpecial.getString("filename");
        if (verify) {
          InputStream inputStream = null;
          try {
           // The file name is opened from the app's assets; an open failure is reported with code
           // 0 and leaves inputStream null.
           inputStream = owner.context.getAssets().open(keyStringFile);
          } catch (IOException e) {
            e.printStackTrace();
            owner.stateChangedListener.onError(0, "检测密钥失败!");
          }
          if (inputStream != null) {
           String[] keys = KeyFileReader.read(inputStream);
            // Only a file yielding exactly 14 keys starts a KeyVerifyThread; any other count is
            // ignored without a report.
            if (keys.length == 14) {
             KeyVerifyThread keyVerifyThread = new KeyVerifyThread(this, keys);
              keyVerifyThread.start();
            }
          } else {
            owner.stateChangedListener.onError(0, "检测密钥失败!");
          }
        }

        break;
    }
  }
}
