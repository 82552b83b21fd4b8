/*
 * Handles the registration reply: a server error message is shown as sent, success starts a login
 * with the username and password kept in the fields, and any other reply shows an unknown error.
 */
package com.lorlatia.xswriter.util;

import com.lorlatia.xswriter.ui.BaseActivity;

import org.json.JSONObject;

class RegisterCallback extends ProgressTaskCallback {
	final SyncManager owner;
	final String username;
	final String password;

	RegisterCallback(SyncManager owner, BaseActivity activity, String label, String username,
			String password) {
		super(activity, label);
		this.owner = owner;
		this.username = username;
		this.password = password;
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		if (jsonObject.has("error_message")) {
			activity.showToast(jsonObject.optString("error_message"));
		} else if (jsonObject.has("success")) {
			activity.showToast("注册成功,请登录");
			owner.login(username, password);
		} else {
			activity.showUnknownError();
		}
	}
}
