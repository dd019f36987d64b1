/*
 * Runs a face liveness check on top of the base detection activity, uploads the captured
 * verification data together with identity fields taken from the launching intent, and hands a
 * JSON string back to the caller. onCreate reads the extras and picks the upload endpoint.
 * onInitializeSucc starts verification. A successful detection shows a blocking progress dialog
 * and posts the bytes through getValidateFace. Initialization failure, liveness failure and both
 * HTTP callbacks all end in handleResult, which shares mIntent and mProgressDialog with the other
 * methods.
 */
package com.cytalin.liveness.sample.liveness;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.cytalin.face.livenessdetectorsdk.livenessdetector.datatype.LivenessDetectionFrames;
import com.cytalin.face.livenessdetectorsdk.livenessdetector.datatype.CytalinFaceInfo;
import com.cytalin.liveness.sample.http.HttpBusinessResponse;
import com.cytalin.liveness.sample.http.KLHttpCallback;
import com.cytalin.liveness.sample.http.KLHttpRequest;
import com.cytalin.liveness.sample.liveness.view_controller.LivenessDetectionMainActivity;
import com.cytalin.liveness.sample.util.LogUtil;
import com.cytalin.liveness.sample.util.UrlUtils;

import java.io.ByteArrayInputStream;
import java.util.HashMap;

import org.json.JSONObject;

public class SampleLivenessActivity extends LivenessDetectionMainActivity {

    /**
     * Payload from the latest successful detection; it becomes the upload body.
     */
    private byte[] verificationPackageFull;
    private boolean isDebug = false;
    private String idCardCode = "";
    private String idCardName = "";
    private String customerId = "";
    private String customerKey = "";
    private String reqNo = "";
    private ProgressDialog mProgressDialog;
    /**
     * The launching intent is kept so handleResult can send it back as the result data.
     */
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIntent = getIntent();
        // The activity must be started with extras, because getExtras() is dereferenced without a
        // null check.
        isDebug = mIntent.getExtras().getBoolean("isDebug", false);
        idCardCode = mIntent.getExtras().getString("idCardCode");
        idCardName = mIntent.getExtras().getString("idCardName");
        customerId = mIntent.getExtras().getString("customerId");
        customerKey = mIntent.getExtras().getString("customerKey");
        reqNo = mIntent.getExtras().getString("reqNo");
        // LogUtil.DEBUG is a static flag, so this setting applies process-wide and not only to
        // this activity.
        LogUtil.DEBUG = isDebug;
        // UrlUtils.VALIDATE_FACE is static and is read later by getValidateFace, so it has to be
        // set before any upload.
        if (isDebug) {
            UrlUtils.VALIDATE_FACE = "http://203.0.113.5:9080/zhycts/cts/app/validateFaceRecognitionAPK.do?_t=json";
        } else {
            UrlUtils.VALIDATE_FACE = "https://m.service.example:8449/cts/app/validateFaceRecognitionAPK.do?_t=json";
        }
    }

    @Override
    public void onInitializeSucc() {
        // 初始化成功回调、接下来开始检测
        super.onInitializeSucc();
        // Detection starts only after the SDK reports successful initialization.
        super.startVerification();
    }

    @Override
    public void onInitializeFail(Throwable exception) {
        super.onInitializeFail(exception);
        Toast.makeText(this, "无法初始化活体检测", Toast.LENGTH_LONG).show();
        // Every error result uses the same retCode, retMsg and retData keys, so the caller parses
        // one shape: 000001 here, 000002 for liveness failure and 000006 for network failure.
        JSONObject resultJson = new JSONObject();
        try {
            resultJson.put("retCode", "000001");
            resultJson.put("retMsg", "failed to initialize");
            resultJson.put("retData", "failed to initialize");
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        handleResult(resultJson.toString());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onLivenessSuccess(LivenessDetectionFrames detectionFrames, CytalinFaceInfo faceInfo) {
        super.onLivenessSuccess(detectionFrames, faceInfo);
        // The dialog is indeterminate and cannot be cancelled, so the user is blocked until
        // handleResult dismisses it.
        mProgressDialog = ProgressDialog.show(this,
                "正在处理中", "请稍等...", true, false);
        // 抓拍到图片的处理
        verificationPackageFull = detectionFrames.verificationData;
        sendPage(verificationPackageFull);
    }

    @Override
    public void onLivenessFail(int reasonCode, LivenessDetectionFrames detectionFrames) {
        // reasonCode is not forwarded, so every liveness failure reaches the caller as the fixed
        // code 000002.
        super.onLivenessFail(reasonCode, detectionFrames);
        JSONObject resultJson = new JSONObject();
        try {
            resultJson.put("retCode", "000002");
            resultJson.put("retMsg", "failed to get head image");
            resultJson.put("retData", "failed to get head image");
        } catch (Exception e) {
            e.printStackTrace();
        }
        handleResult(resultJson.toString());
    }

    private void sendPage(byte[] imgData) {
        getValidateFace(imgData);
    }

    private void getValidateFace(byte[] bytes) {
        KLHttpRequest request = new KLHttpRequest(this);
        // Plain string form fields sent alongside the image stream.
        HashMap params = new HashMap();
        params.put("idCardCode", idCardCode);
        params.put("idCardName", idCardName);
        params.put("customerId", customerId);
        params.put("customerKey", customerKey);
        params.put("reqNo", reqNo);
        params.put("sdkChannel", "20001");
        // The verification bytes are wrapped in a stream as the request body, and the callback
        // alone decides the final result.
        request.post(UrlUtils.VALIDATE_FACE, params, new ByteArrayInputStream(bytes),
                new KLHttpCallback() {
                    @Override
                    public void onSuccess(HttpBusinessResponse response) {
                        // The server response is passed to the caller unmodified, through its
                        // toString form.
                        String jsonStr = response.toString();
                        handleResult(jsonStr);
                    }

                    @Override
                    public void onFailure(String error, Throwable e) {
                        JSONObject resultJson = new JSONObject();
                        try {
                            resultJson.put("retCode", "000006");
                            resultJson.put("retMsg", "网络连接超时!");
                            // retMsg is the same timeout text for any failure, while retData
                            // carries the actual error string.
                            resultJson.put("retData", error.toString());
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        handleResult(resultJson.toString());
                    }
                });
    }

    private void handleResult(String result) {
        // The dialog is still null when the result comes before any upload, as after an
        // initialization or liveness failure.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        // RESULT_OK is returned even for failures, so the caller has to inspect retCode inside the
        // JSON under RESULT.
        mIntent.putExtra("RESULT", result);
        setResult(RESULT_OK, mIntent);
        finish();
    }

}
