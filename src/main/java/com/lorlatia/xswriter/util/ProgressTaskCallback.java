/*
 * Response handler that shows a progress dialog titled with message while a request runs, and
 * reports errors as toasts on the activity.
 */
package com.lorlatia.xswriter.util;

import android.app.ProgressDialog;

import com.net.http.JsonResponseHandler;
import com.lorlatia.xswriter.ui.BaseActivity;

import org.apache.http.conn.ConnectTimeoutException;

public class ProgressTaskCallback extends JsonResponseHandler {

	protected BaseActivity activity;
	protected ProgressDialog progressDialog = null;
	private String message;

	public ProgressTaskCallback(BaseActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void onStart() {
		// A null message skips the dialog, and onFinish tests the same condition so it only
		// dismisses a dialog that was shown.
		if (message != null)
			progressDialog = ProgressDialog.show(activity, message, "请等待...");
	}

	@Override
	public void onError(Throwable error) {
		// Timeouts get a fixed text; other errors show their own message.
		if (error instanceof ConnectTimeoutException) {
			activity.showToast("连接服务器超时");
		} else {
			activity.showToast(error.getMessage());
		}
	}

	@Override
	public void onFinish() {
		if (message != null)
			progressDialog.dismiss();
	}

}
