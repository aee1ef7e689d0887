/*
 * Runs one form-encoded POST off the UI thread and passes the outcome back. doInBackground always
 * asks ConnectionManager.openRequest for a plain string reply with no encryption. onPostExecute
 * then hands that result, together with this task, to the stored callback.
 */
package com.Manager.ConnectionManger;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.Manager.ConnectionManger.Object.ConnectionResultObject;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public class AsyncTaskCall extends AsyncTask<Void, String, ConnectionResultObject> implements DialogInterface.OnCancelListener {

	AsyncTaskCallBack callback;
	boolean bError;
	Context context;
	String api;
	ArrayList<NameValuePair> params;

	public AsyncTaskCall(Context context, AsyncTaskCallBack callback, String api,  ArrayList<NameValuePair> params) {
		this.callback = callback;
		this.context = context;
		this.api = api;
		this.params = params;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Lets a cancelable dialog stop the task; a cancelled AsyncTask skips onPostExecute, so
		// the callback then receives nothing.
		cancel(true);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected ConnectionResultObject doInBackground(Void... arg0) {
		return ConnectionManager.openRequest(ConnectionManager.REQUEST_TYPE.POST, api, this.params, ConnectionManager.ENCRYPT_TYPE.NO, ConnectionManager.RETURN_TYPE.STRING);
	}

	@Override
	protected void onPostExecute(ConnectionResultObject result) {

		super.onPostExecute(result);
		callback.returnResult(AsyncTaskCall.this, result);


	}


}
