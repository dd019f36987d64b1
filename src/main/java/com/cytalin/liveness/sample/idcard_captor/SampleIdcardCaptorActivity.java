/*
 * Shows ID card capture: the lifecycle and frame callbacks just defer to the base capture
 * activity, and once a card is captured its image data is passed to SampleIdcardResult under the
 * key "image" and this screen closes.
 */
package com.cytalin.liveness.sample.idcard_captor;

import android.content.Intent;
import android.os.Bundle;

import com.cytalin.face.idcardcaptorsdk.captor.CapturedIDCardImage;
import com.cytalin.liveness.sample.idcard_captor.view_controller.SampleIdcardCaptorMainActivity;

/**
 * 身份证识别示例Activity<br/>
 * 实现身份证采集SDK提供的回调函数，以获取相应的信息
 */
public class SampleIdcardCaptorActivity extends SampleIdcardCaptorMainActivity {

  @Override
  public void onCreate(Bundle savedInstanceState_) {
    super.onCreate(savedInstanceState_);
  }

  @Override
  public void onResume() {
    super.onResume();
  }
  
  @Override
  public void onFrameResult(int result_) {
	super.onFrameResult(result_);
  }
  
  @Override
  public void onIDCardCaptured(CapturedIDCardImage capturedIdCardImage_) {
	super.onIDCardCaptured(capturedIdCardImage_);
	Intent intent = new Intent(this, SampleIdcardResult.class);
	intent.putExtra("image", capturedIdCardImage_.idcardImageData);
	startActivity(intent);
	// Closing here keeps the back button from returning to the capture screen.
	finish();
  }
}
