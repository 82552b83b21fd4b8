/*
 * Completes one document upload: it stores the server's id and version, clears the changed flag,
 * then uploads the children that uploadPending held back until this parent had a server id.
 */
package com.lorlatia.xswriter.util;

import com.lorlatia.xswriter.model.Document;
import com.lorlatia.xswriter.ui.BaseActivity;

import java.util.List;

import org.json.JSONObject;

class DocumentUploadCallback extends ProgressTaskCallback {
	final SyncManager owner;
	final Document document;

	DocumentUploadCallback(SyncManager owner, BaseActivity activity, String label,
			Document document) {
		super(activity, label);
		this.owner = owner;
		this.document = document;
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		// optLong returns 0 when a key is missing, so a reply without id or version stores 0.
		long serverVersion = jsonObject.optLong("version");
		long serverId = jsonObject.optLong("id");
		activity.documentRepo.markSynced(document.getId(), serverId, serverVersion);
		activity.documentRepo.setChanged(document.getId(), false);
		if (owner.childrenByParent.containsKey(document.getId())) {
			for (Document child : (List<Document>) owner.childrenByParent.get(document.getId())) {
				owner.uploadDocument(child);
			}
		}
	}
}
