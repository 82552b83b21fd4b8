/*
 * Stores tree nodes in the table given by getTableName, one row per node, using the inherited db
 * handle. Edits to a node's title, parent, order or deletion set changed to 1. markSynced stores
 * server ids without touching that flag, and setChanged sets or clears it directly. Deletion is
 * soft: listChildren hides deleted rows and rows of other users, and returns siblings by ascending
 * sortOrder. The user id comes from the activity given to the constructor, or is 0 without one.
 */
package com.lorlatia.xswriter.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorlatia.xswriter.model.Node;
import com.lorlatia.xswriter.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class TreeDao extends AbstractDao {

	/**
	 * Null when the dao is built from a bare database, so currentUserId then yields 0.
	 */
	private BaseActivity activity;

	public TreeDao(SQLiteDatabase database) {
		super(database);
	}

	public TreeDao(BaseActivity activity) {
		super(activity);
		this.activity = activity;
	}

	/**
	 * New rows start undeleted, with changed set and serverId -1; returns the new row id, or -1 if
	 * the insert fails.
	 */
	public long insertNode(long parentId, String title, long sortOrder) {
		ContentValues values = new ContentValues();
		values.put("title", title);
		values.put("parentId", parentId);
		values.put("sortOrder", sortOrder);
		values.put("deleted", 0);
		values.put("serverId", -1);
		values.put("changed", 1);
		values.put("userId", currentUserId());
		long id = db.insert(getTableName(), null, values);
		return id;
	}

	/**
	 * An id of 0 inserts and returns the new row id; any other id updates that row and is returned
	 * as given. The caller's values object gains a userId entry.
	 */
	public long saveNode(ContentValues values, long id) {
		values.put("userId", currentUserId());
		if (id == 0) {
			id = db.insert(getTableName(), null, values);
		} else {
			db.update(getTableName(), values, "id=" + id, null);
		}
		return id;
	}

	/**
	 * clazz must name a Node type with an accessible no-argument constructor; if instantiation
	 * throws, null is returned.
	 */
	protected Object createEntity(Class clazz) {
		Object newInstance = null;
		try {
			newInstance = clazz.newInstance();
		} catch (InstantiationException e) {
		} catch (IllegalAccessException e) {
		}
		return newInstance;
	}

	/**
	 * Filled nodes carry only id, title and sortOrder; parentId and deleted stay at their
	 * defaults.
	 */
	public List listChildren(long parentId, Class clazz) {
		List list = new ArrayList();

		Cursor cursor = db.query(getTableName(), new String[] { "id", "title", "sortOrder" },
				"deleted=0 and parentId=" + parentId + " and userId=" + currentUserId(), null, null, null, "sortOrder ASC");

		for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
			Node node = (Node) createEntity(clazz);
			node.setId(cursor.getLong(0));
			node.setTitle(cursor.getString(1));
			node.setSortOrder(cursor.getLong(2));
			list.add(node);
		}

		cursor.close();
		return list;
	}

	public void updateSortOrder(long id, long sortOrder) {
		ContentValues values = new ContentValues();
		values.put("sortOrder", sortOrder);
		values.put("changed", 1);
		db.update(getTableName(), values, "id=" + id, null);
	}

	public void markSynced(long id, long serverId, long serverVersion) {
		ContentValues values = new ContentValues();
		values.put("serverId", serverId);
		values.put("serverVersion", serverVersion);
		db.update(getTableName(), values, "id=" + id, null);
	}

	public long currentUserId() {
		return activity == null ? 0 : activity.getCurrentUserId();
	}

	/**
	 * Reads the row whatever its deleted flag or user. The id must exist, since on an empty cursor
	 * the getLong calls throw.
	 */
	public Node getNode(long id, Class clazz) {
		Cursor cursor = db.query(getTableName(), new String[] { "id", "title", "parentId", "deleted" }, "id=" + id, null, null, null, null);
		cursor.moveToFirst();
		assert (cursor.isLast());
		Node node = (Node) createEntity(clazz);
		node.setId(cursor.getLong(0));
		node.setTitle(cursor.getString(1));
		node.setParentId(cursor.getLong(2));
		boolean deleted = cursor.getLong(3) != 0;
		node.setDeleted(deleted);
		cursor.close();
		return node;
	}

	public void moveNode(long id, long parentId) {
		ContentValues values = new ContentValues();
		values.put("parentId", parentId);
		values.put("changed", 1);
		db.update(getTableName(), values, "id=" + id, null);
	}

	public void renameNode(long id, String title) {
		ContentValues values = new ContentValues();
		values.put("title", title);
		values.put("changed", 1);
		db.update(getTableName(), values, "id=" + id, null);
	}

	public void setChanged(long id, boolean changed) {
		ContentValues values = new ContentValues();
		values.put("changed", changed ? 1 : 0);
		db.update(getTableName(), values, "id=" + id, null);
	}

	/**
	 * Places the node after the highest sortOrder among all rows with this parent, deleted or not
	 * and of any user. With siblings at 100000 and 200000 the new node gets 300000; with none it
	 * gets 100000.
	 */
	public long appendNode(long parentId, String title) {
		// get the last node
		Cursor cursor = db.query(getTableName(), new String[] { "sortOrder" }, "parentId=" + parentId, null, null, null, "sortOrder DESC", "1");

		cursor.moveToFirst();
		long previous = 0;
		if (!cursor.isAfterLast()) {
			assert (cursor.isLast());
			previous = cursor.getLong(0);
		}
		cursor.close();
		return insertNode(parentId, title, previous + 100000);
	}

	/**
	 * Soft delete: the row stays and is only hidden from listChildren and lastSortOrder.
	 */
	public void deleteNode(long id) {
		ContentValues values = new ContentValues();
		values.put("deleted", 1);
		values.put("changed", 1);
		db.update(getTableName(), values, "id=" + id, null);
	}

	/**
	 * Unlike appendNode, this ignores deleted rows; it returns 0 when the parent has no live
	 * children.
	 */
	public long lastSortOrder(long parentId) {
		Cursor cursor = db.query(getTableName(), new String[] { "sortOrder" }, "deleted=0 and parentId=" + parentId, null, null, null, "sortOrder DESC", "1");
		cursor.moveToFirst();
		long result = 0;
		if (cursor.isAfterLast()) {
			cursor.close();
		} else {
			assert (cursor.isLast());
			result = cursor.getLong(0);
			cursor.close();
		}
		return result;
	}

}
