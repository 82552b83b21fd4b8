/*
 * Reads and writes the document tree stored in document_v3, both for local editing and for server
 * sync. Lookups map cursor rows to Document objects by column position, so each query's column
 * list and the matching getLong/getString indexes must stay in step. The sync helpers filter by
 * currentUserId: getMaxServerVersion and findChanged read the highest server version and the rows
 * flagged as changed, resolveParentIds turns server-side parent references into local row ids, and
 * importNonUserArticle moves rows with userId 0 to the current user.
 */
package com.lorlatia.xswriter.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorlatia.xswriter.model.Document;
import com.lorlatia.xswriter.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DocumentDao extends TreeDao {
	protected static final String[] COLUMNS = { "id", "title",
			"parentId", "body", "serverId" };

	public DocumentDao(SQLiteDatabase db) {
		super(db);
	}

	public DocumentDao(BaseActivity activity) {
		super(activity);
	}
	
	private Document toDocument(Cursor c) {
        Document doc = new Document();
        doc.setId(c.getLong(0));
        doc.setTitle(c.getString(1));
        doc.setParentId(c.getLong(2));
        doc.setBody(c.getString(3));
        doc.setServerId(c.getLong(4));
        return doc;
    }

    public Document queryById(long id) {
        Cursor cursor = db.query(getTableName(), COLUMNS,
                "id=" + id, null, null, null,
                null);
        cursor.moveToFirst();
        assert cursor.isLast();
        Document doc = toDocument(cursor);
        cursor.close();
        return doc;
    }
	
	
	public Document findByServerId(long serverId, boolean includeDeleted) {
		// With includeDeleted true no deleted filter is added, so soft-deleted rows still match;
		// resolveParentIds calls it that way to find parents.
		String where = (includeDeleted) ? "" : " and deleted=0";
		Cursor cursor = db
				.query(getTableName(), new String[] { "id",
						"title", "parentId", "body",
						"serverVersion", "changed" }, "serverId="
						+ serverId + where, null, null, null, null);
		Document doc = null;
		cursor.moveToFirst();
		// An empty cursor means no row has this server id, and null is returned.
		if (cursor.isAfterLast()) {
			cursor.close();
		} else {
			assert cursor.isLast();
			doc = new Document();
			// This column list differs from COLUMNS: it yields serverVersion and changed instead
			// of serverId, so the returned Document has no serverId set.
			doc.setId(cursor.getLong(0));
			doc.setTitle(cursor.getString(1));
			doc.setParentId(cursor.getLong(2));
			doc.setBody(cursor.getString(3));
			doc.setServerVersion(cursor.getLong(4));
			doc.setChanged(cursor.getLong(5) != 0);
			cursor.close();
		}
		return doc;
	}

	@Override
	public String getTableName() {
		return "document_v3";
	}
	
	public List findChildren(Long id) {
		return super.listChildren(id, Document.class);
	}

	public void updateBody(long docId, String body) {
		ContentValues values = new ContentValues();
		values.put("body", body);
		values.put("changed", 1);
		// Setting changed to 1 makes the row appear in findChanged.
		db.update(getTableName(), values, "id=" + docId, null);
	}

	public Document findById(long nodeId) {
		return (Document) super.getNode(nodeId, Document.class);
	}

	public List findRoots() {
		return findChildren(0L);
	}

	public long getMaxServerVersion() {
		// Sorting by serverVersion descending with limit 1 returns the highest version among the
		// current user's rows, or 0 when the user has none.
		Cursor cursor = db.query(getTableName(), new String[] { "serverVersion" },
				"userId=" + currentUserId(), null, null, null,
				"serverVersion DESC", "1");
		cursor.moveToFirst();
		long version = 0;
		if (cursor.isAfterLast()) {
			cursor.close();
		} else {
			assert cursor.isLast();
			version = cursor.getLong(0);
			cursor.close();
		}
		return version;
	}

	public List findChanged() {
		List changed = new ArrayList();
		Cursor cursor = db
				.query(getTableName(),
						new String[] { "id", "sortOrder",
								"deleted", "serverId",
								"parentId", "title", "body" },
						"changed=1 and serverId != -2 and userId=" + currentUserId(), null,
						null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Document doc = new Document();
			doc.setId(cursor.getLong(0));
			doc.setSortOrder(cursor.getLong(1));
			doc.setDeleted(cursor.getInt(2) != 0);
			doc.setServerId(cursor.getLong(3));
			doc.setParentId(cursor.getLong(4));
			doc.setTitle(cursor.getString(5));
			doc.setBody(cursor.getString(6));
			changed.add(doc);
			cursor.moveToNext();
		}
		cursor.close();
		return changed;
	}

	public void resolveParentIds() {
		// a negative parentId holds the parent's server id, negated
		String where = "parentId < 0";
		Cursor cursor = db.query(getTableName(), new String[] { "id",
				"parentId" }, where, null, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			long id = cursor.getLong(0);
			// Example: parentId -57 gives server id 57; if the row with serverId 57 has local id
			// 12, parentId becomes 12. Rows whose parent is not found keep their negative
			// parentId.
			long parentServerId = -cursor.getLong(1);
			Document parent = findByServerId(parentServerId, true);
			if (parent != null) {
				ContentValues values = new ContentValues();
				values.put("parentId", parent.getId());
				db.update(getTableName(), values, "id=" + id, null);
			} else {
				assert false;
			}
			cursor.moveToNext();
		}
		cursor.close();
	}

	public boolean hasUnassignedRoot() {
		String where = "userId=0 and deleted=0 and parentId=0";
		Cursor cursor = db.query(getTableName(), new String[]{"id"}, where, null,
				null, null, "serverVersion DESC", "1");
		cursor.moveToFirst();
		// The ordering and limit only keep the query to one row; the result is just whether any
		// undeleted top-level row still has userId 0.
		boolean exists = !cursor.isAfterLast();
		cursor.close();
		return exists;
	}

	public boolean importNonUserArticle() {
		ContentValues values = new ContentValues();
		values.put("userId", currentUserId());
		// Moves every row with userId 0, including the starter rows from insertDefaultData, to the
		// current user; the return value is always true.
		db.update(getTableName(), values, "userId=0", null);
		return true;
	}
}
