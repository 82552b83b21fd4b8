/*
 * Talks to the sync server for one activity: login, registration and two-way document sync.
 * syncDocuments downloads documents newer than the highest stored server version.
 * DocumentListCallback saves them through saveDocument and then calls uploadPending, which sends
 * local changes parent-first using childrenByParent; DocumentUploadCallback uploads the held-back
 * children once their parent has a server id. One static HTTP client is shared by every instance,
 * so the Authorization header set in syncDocuments stays on it.
 */
package com.lorlatia.xswriter.util;

import android.app.ProgressDialog;
import android.content.ContentValues;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.lorlatia.xswriter.dao.DocumentDao;
import com.lorlatia.xswriter.model.Document;
import com.lorlatia.xswriter.ui.BaseActivity;

import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncManager {
	private static AsyncHttpClient client = new AsyncHttpClient();
	private final BaseActivity activity;
	/**
	 * Maps the local id of each changed document that has no server id yet to its changed
	 * children. It is null until uploadPending runs and is then read by DocumentUploadCallback.
	 */
	Map childrenByParent = null;

	public SyncManager(BaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * Every URL starts from the server set under "sync_server", by default the maker's server.
	 */
	private String serverUrl(String path) {
		return activity.prefs.getString("sync_server", "https://sync-server.example/api/v1/") + path;
	}

	/**
	 * A serverId of -1 marks a document never uploaded, so it posts to documents/; any other
	 * document posts to documents/<serverId>/. The parent is sent as the parent's server id, and
	 * only when parentId is not 0.
	 */
	void uploadDocument(Document document) {
		String url = serverUrl("documents/");
		if (document.getServerId() != -1l) {
			url += document.getServerId() + "/";
		}
		try {
			JSONObject json = new JSONObject();
			if (document.getParentId() != 0)
				json.put("parent", activity.documentRepo.queryById(document.getParentId())
						.getServerId());
			json.put("title", document.getTitle());
			json.put("body", document.getBody());
			json.put("deleted", document.isDeleted());
			json.put("sort_order", document.getSortOrder());

			StringEntity entity = new StringEntity(json.toString(), "UTF-8");
			client.post(activity, url, entity, "application/json",
					new DocumentUploadCallback(this, activity, null, document));
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedCharsetException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uploads every changed document parent-first. For example, new book 5 with new chapter 6
	 * (parent 5) and an edited chapter 9 of an uploaded book 2 give the map {5:[6], 6:[]}; 5 and 9
	 * are posted now, and 6 only after 5's reply gives it a server id.
	 */
	final void uploadPending() {
		// resolve parentId
		List<Document> documents = activity.documentRepo.findChanged();
		childrenByParent = new HashMap();
		for (Document document : documents) {
			if (document.getServerId() == -1l) {
				childrenByParent.put(document.getId(), new ArrayList<Document>());
			}
		}
		for (Document document : documents) {
			if (childrenByParent.containsKey(document.getParentId())) {
				List children = (List) childrenByParent.get(document.getParentId());
				children.add(document);
			}
		}

		for (Document document : documents) {
			if (!childrenByParent.containsKey(document.getParentId())) {
				uploadDocument(document);
			}
		}
	}

	/**
	 * Writes one downloaded document, matched to a local one by server id.
	 */
	public void saveDocument(JSONObject json) throws JSONException {
		DocumentDao documentRepo = activity.documentRepo;
		// sync down new document
		long serverId = json.getLong("id");
		String title = json.getString("title");
		String body = json.getString("body");
		long parentId = json.optLong("parent");
		long sortOrder = json.optLong("sort_order");
		boolean deleted = json.getBoolean("deleted");
		long serverVersion = json.optLong("version");

		Document existing = activity.documentRepo.findByServerId(serverId, false);
		// A server version older than the local copy is ignored, while an equal or newer one
		// overwrites it: with local 5, server 4 is skipped and server 5 or 6 is saved.
		if (existing != null && serverVersion < existing.getServerVersion())
			return;
		// existingId stays 0 when no local copy matches, and that 0 goes to saveNode, as for the
		// backup copy below.
		long existingId = 0;
		if (existing != null) {
			existingId = existing.getId();
			// Unsynced local edits would be overwritten, so they are first kept as a separate
			// document with a [备份] title prefix, serverId -2 and the changed flag cleared.
			if (existing.isChanged()) {
				// save conflict version
				ContentValues values = new ContentValues();
				values.put("title", "[备份] " + existing.getTitle());
				values.put("body", existing.getBody());
				values.put("parentId", existing.getParentId());
				values.put("sortOrder", 0);
				values.put("deleted", 0);
				values.put("changed", 0);
				values.put("serverVersion", 0);
				values.put("serverId", -2);
				documentRepo.saveNode(values, 0);
			}
		}
		ContentValues values = new ContentValues();
		values.put("title", title);
		values.put("body", body);
		// The server parent id is stored negated, so parent 7 becomes -7; DocumentListCallback
		// runs resolveParentIds after the whole batch is saved.
		values.put("parentId", -parentId);
		values.put("sortOrder", sortOrder);
		values.put("deleted", deleted ? 1 : 0);
		values.put("changed", 0);
		values.put("serverVersion", serverVersion);
		values.put("serverId", serverId);
		documentRepo.saveNode(values, existingId);

	}

	public boolean isLoggedIn() {
		// A user counts as logged in when the stored token is non-empty; logout clears it.
		return activity.prefs.getString("user_token", "").length() > 0;
	}

	public String getUsername() {
		return isLoggedIn() ? activity.prefs.getString("user_username", "") : "点此登录";
	}

	public void syncDocuments() {
		if (!isLoggedIn()) {
			activity.showToast("请先登录");
			return;
		}
		ProgressDialog pd = ProgressDialog.show(activity, "同步中", "请等待...");
		String token = activity.prefs.getString("user_token", "");
		// The header is set on the shared static client, so it stays for every later request as
		// well.
		client.addHeader("Authorization", "Token " + token);
		// Only documents newer than the highest stored server version are requested, with that
		// version passed as last_version.
		long newestVersion = activity.documentRepo.getMaxServerVersion();
		client.get(serverUrl("documents/?last_version=")
				+ newestVersion, new DocumentListCallback(this, activity, null, pd));
	}

	/**
	 * Always returns true at once; the outcome arrives later in LoginCallback.
	 */
	public boolean login(String username, String password) {
		RequestParams params = new RequestParams();
		params.put("username", username);
		params.put("password", password);
		client.post(serverUrl("token-auth/"), params,
				new LoginCallback(this, activity, "登录中"));
		return true;
	}

	public void logout() {
		activity.prefs.edit().putString("user_token", "").commit();
		activity.switchUser(0);
	}

	public void register(String email, String username, String password) {
		RequestParams params = new RequestParams();
		params.put("username", username);
		params.put("email", email);
		params.put("password", password);
		client.post(serverUrl("register/"), params,
				new RegisterCallback(this, activity, "注册中", username, password));
	}

}
