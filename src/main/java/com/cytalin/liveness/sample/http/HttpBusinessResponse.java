/*
 * Holds a request's return code, message and decoded JSON data; toString packs all three into one
 * JSON object, and a null retData key is left out.
 */
package com.cytalin.liveness.sample.http;

import org.json.JSONObject;

/**
 * 封装请求响应数据
 *
 */
public class HttpBusinessResponse {
	
	// 返回码
	public String retCode;
	// 错误信息
	public String retMsg;
	// json格式的响应数据
	public JSONObject retData;
	
	@Override
	public String toString() {
		JSONObject json = new JSONObject();
		try {
			json.put("retCode", retCode);
			json.put("retMsg", retMsg);
			json.put("retData", retData);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json.toString();
	}
}
