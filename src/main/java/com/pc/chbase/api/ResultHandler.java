/*
 * Turns a finished request's status and parsed result into APICallback calls. processDataResult
 * unwraps a BaseResult envelope and checks its code with the shared NetConfig, while
 * processCommonResult passes the object through. Both send failures through processFailedData.
 */
package com.pc.chbase.api;

import com.androidquery.callback.AjaxStatus;

public class ResultHandler {
	/**
	 * Decides which envelope codes count as success and handles errors; setConfig replaces it for
	 * all later calls.
	 */
	private static NetConfig sConfig = new NetConfig();

	public static void setConfig(NetConfig config){
		sConfig = config;
	}

	public static <T> void processCommonResult(T result, AjaxStatus status, final APICallback callback){
		try{
			// Only HTTP 200 counts as success, even with a null result. Exceptions from the
			// callback are rethrown wrapped, whereas processDataResult only prints them.
			if(status.getCode() == 200){
				callback.onSuccess(result);
			}else{
				processFailedData(status, callback);
			}
		}catch(Throwable e){
			throw new RuntimeException("VipAPICallback 's methods invoke error", e);
		}

	}

	public static <T,R extends BaseResult<T>> void processDataResult(R result, AjaxStatus status, final APICallback callback){
		try{
			if(status.getCode() == 200){
				boolean isSuccess = false;
				T data = null;
				// A missing or unparsed body with HTTP 200 becomes code -101 and goes to onFailed;
				// a rejected envelope code replaces the status code and message with the server's.
				if(result == null){
					status.code(-101);
				}else{
					if(sConfig.isSuccessCode(result.code)){
						data = result.data;
						isSuccess = true;
					}else{
						status.code(result.code).message(result.msg);
					}
				}
				if(isSuccess){
					callback.onSuccess(data);
				}else{
					processFailedData(status, callback);
				}
			}else{
				// Non-200 statuses, including -101 transport failures, go to onNetWorkError and
				// skip NetConfig handling.
				callback.onNetWorkError(newAPIStatus(status));
				return;
			}
		}catch(Throwable e){
			e.printStackTrace();
		}
	}

	public static void processFailedData(AjaxStatus status, final APICallback callback){
		APIStatus s = newAPIStatus(status);
		// handleError runs first, then customErrorMessage, then onFailed, all with the same
		// APIStatus.
		sConfig.handleError(s);
		callback.customErrorMessage(s);
		callback.onFailed(s);
	}

	private static APIStatus newAPIStatus(AjaxStatus status){
		return new APIStatus(status.getCode(), status.getMessage());
	}
}
