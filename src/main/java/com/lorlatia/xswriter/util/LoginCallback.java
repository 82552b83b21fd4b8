/*
 * Handles the login reply. A token is saved with the username and email, the app switches to the
 * returned user, and the calling screen is refreshed or closed. A reply without a token counts as
 * wrong credentials.
 */
package com.lorlatia.xswriter.util;

import android.content.SharedPreferences;

import com.lorlatia.xswriter.ui.BaseActivity;
import com.lorlatia.xswriter.ui.LoginActivity;
import com.lorlatia.xswriter.ui.RegisterActivity;

import org.apache.http.client.HttpResponseException;
import org.json.JSONObject;

class LoginCallback extends ProgressTaskCallback {
	final SyncManager owner;

	LoginCallback(SyncManager owner, BaseActivity activity, String label) {
		super(activity, label);
		this.owner = owner;
	}

	@Override
	public void onError(Throwable e) {
		// Any HTTP error status is reported as a wrong username or password; other failures use
		// the default handling.
		if (e instanceof HttpResponseException) {
			activity.showToast("登录失败，用户名或密码不正确");
		} else
			super.onError(e);
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		if (jsonObject.has("token")) {
			String token = jsonObject.optString("token");
			SharedPreferences.Editor editor = activity.prefs.edit();
			editor.putString("user_token", token);
			editor.putString("user_username", jsonObject.optString("username"));
			editor.putString("user_email", jsonObject.optString("email"));
			editor.commit();
			activity.switchUser(jsonObject.optLong("userId"));

			activity.showToast("登录成功");
			// From RegisterActivity the login follows a successful registration, so that screen
			// closes.
			if (activity instanceof LoginActivity) {
				((LoginActivity) activity).refreshViews();
			} else if (activity instanceof RegisterActivity) {
				activity.finish();
			}

		} else {
			activity.showToast("登录失败，用户名或密码不正确");
		}
	}
}
