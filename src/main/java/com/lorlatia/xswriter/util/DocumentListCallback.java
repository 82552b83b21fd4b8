/*
 * Handles the server's document list during sync: it saves each entry locally, resolves parent
 * links, refreshes the file list, and then uploads local changes. The activity must be a
 * FileListActivity for the refresh cast. The progress dialog closes in onFinish whatever the
 * outcome.
 */
package com.lorlatia.xswriter.util;

import android.app.ProgressDialog;

import com.lorlatia.xswriter.ui.BaseActivity;
import com.lorlatia.xswriter.ui.FileListActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DocumentListCallback extends ProgressTaskCallback {
	final SyncManager owner;
	final ProgressDialog syncDialog;

	DocumentListCallback(SyncManager owner, BaseActivity activity, String label,
			ProgressDialog syncDialog) {
		super(activity, label);
		this.owner = owner;
		this.syncDialog = syncDialog;
	}

	@Override
	public void onSuccess(JSONArray jsonArray) {
		try {
			int size = jsonArray.length();
			for (int i = 0; i < size; i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				owner.saveDocument(json);
			}
			// This runs after the whole batch, so a parent that appears later in the array is also
			// found.
			activity.documentRepo.resolveParentIds();
			((FileListActivity) activity).refresh(true);
			owner.uploadPending();
			activity.showToast("同步成功");
		} catch (JSONException e) {
			e.printStackTrace();
			activity.showToast("服务器端错误");
		}
	}
	@Override
	public void onFinish() {
		syncDialog.dismiss();
	}
}
