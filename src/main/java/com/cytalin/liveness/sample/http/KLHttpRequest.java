/*
 * Sends a photo plus encrypted request parameters as a POST and hands the decoded reply to a
 * KLHttpCallback. post builds the parameter JSON through parseToJson, encrypts it with a fresh
 * random 3DES key, and sends that key alongside after encrypting it with loginEncrypt. The same
 * key, held in the keyOf3DES field, decrypts the _resData value of the reply, so whichever key the
 * latest post call stored is the one used when a reply arrives.
 */
package com.cytalin.liveness.sample.http;

import android.content.Context;
import android.os.Build;

import com.cytalin.liveness.sample.common.CommonEncrypt;
import com.cytalin.liveness.sample.util.AppUtil;
import com.cytalin.liveness.sample.util.DeviceUtil;
import com.cytalin.liveness.sample.util.LogUtil;

import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求封装类
 * 
 *
 */
public class KLHttpRequest {
	
	private Context context;
	private String keyOf3DES;
	
	public KLHttpRequest(Context context) {
		super();
		this.context = context;
	}
	
	public static final int TIME_OUT = 60 * 1000;
	
	/**
	 * 发送post请求
	 * 	@param requestUrl 请求url地址
	 * 	@param paramsMap 请求的参数
	 * 	@param fis 随请求上传的照片数据
	 * 	@param callback 请求完成后的回调
	 */
	public void post(String requestUrl, HashMap paramsMap, InputStream fis, final KLHttpCallback callback) {
		FinalHttp mFinalHttp = new FinalHttp();
		mFinalHttp.configTimeout(TIME_OUT);
		AjaxParams ajaxParams = new AjaxParams();
		// The photo stream is added before the encryption step, so it is still sent if building or
		// encrypting the parameters fails and the _reqData and _reqKey parts are never added.
		ajaxParams.put("validPhoto", fis);
		
		JSONObject jsonObj = null;
		try {
			jsonObj = parseToJson(paramsMap);
			LogUtil.d("DEBUG", "requestUrl ---> " + requestUrl);
			LogUtil.d("DEBUG", "requestData ---> " + jsonObj);

			keyOf3DES = CommonEncrypt.generateRandomKey();

			ajaxParams.put("_reqData", CommonEncrypt.des3EncodeECB(keyOf3DES,
					jsonObj.toString()));
			ajaxParams.put("_reqKey", CommonEncrypt.loginEncrypt(keyOf3DES));
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		mFinalHttp.post(requestUrl, ajaxParams, new AjaxCallBack<Object>() {

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				JSONObject json = null;
				try {
					// If the body is not valid JSON, json stays null; the later optString call
					// then throws, the generic catch swallows it, and onSuccess still runs with
					// every field unset.
					json = new JSONObject(t.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				if (callback != null) {
					HttpBusinessResponse responseObj = new HttpBusinessResponse();
					try {
						responseObj.retCode = json.optString("retCode", "");
						responseObj.retMsg = json.optString("retMsg", "");
						JSONObject dataObj = json.optJSONObject("retData");
						// retData stays null when the reply has no retData object or an empty one;
						// otherwise its _resData string is 3DES-decrypted and parsed as JSON.
						if (dataObj != null && dataObj.length() > 0) {
							String _resData = dataObj.getString("_resData");
							String retDataStr = CommonEncrypt.des3DecodeECB(keyOf3DES, _resData);
							responseObj.retData = new JSONObject(retDataStr);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
					callback.onSuccess(responseObj);
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				if (callback != null) {
					callback.onFailure(strMsg, t);
				}
			}
		});
	}
	
	/**
	 * 参数组装
	 * 	@param paramsMap 参数集合
	 * 	@throws JSONException
	 */
	private JSONObject parseToJson(HashMap<String, String> paramsMap) throws JSONException {
		JSONObject jsonObj = new JSONObject();
		// Fixed fields go in first, so a caller key with the same name, for example _platform,
		// replaces the default value when the map is copied below.
		jsonObj.put("_guid", "");
		jsonObj.put("_appBundleVersion", "");
		jsonObj.put("_accessToken", "");
		jsonObj.put("_platform", "android");
		jsonObj.put("_deviceModel", android.os.Build.MODEL);
		jsonObj.put("_appVersion", AppUtil.getInstance(context).getAppVersionCode());
		jsonObj.put("_osVersion", DeviceUtil.getPhoneOSVersion());
		jsonObj.put("_deviceId", DeviceUtil.getDeviceId(context));
		jsonObj.put("_channelId", "");
		// Current time as milliseconds since the epoch, sent as a string.
		jsonObj.put("_timeStamp", new Date().getTime() + "");
		
		if (paramsMap != null) {
			Set<String> keys = paramsMap.keySet();
			for (String key : keys) {
				jsonObj.put(key, paramsMap.get(key));
			}
		}
		return jsonObj;
	}
}
