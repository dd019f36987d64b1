package com.cytalin.liveness.sample.http;

/**
 * 请求返回结果回调接口
 * 
 *
 */
public interface KLHttpCallback {
	
	/**
	 * 请求成功回调
	 * 	@param result 参数类型请参见HttpBusinessResponse类
	 */
	public void onSuccess(HttpBusinessResponse result);
	
	/**
	 * 请求失败回调
	 * 	@param msg 错误信息
	 * 	@param e 异常信息，如没有可以置空
	 */
	public void onFailure(String msg, Throwable e);
}
