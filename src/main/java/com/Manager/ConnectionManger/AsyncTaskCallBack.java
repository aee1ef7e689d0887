/*
 * Receives a finished AsyncTaskCall and the connection result it produced.
 */
package com.Manager.ConnectionManger;

import com.Manager.ConnectionManger.Object.ConnectionResultObject;

public interface AsyncTaskCallBack {

	void returnResult(AsyncTaskCall asyncTaskCall, ConnectionResultObject result);


}
