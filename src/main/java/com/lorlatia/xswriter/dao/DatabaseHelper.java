/*
 * Creates and migrates the app's SQLite database through one shared helper. A fresh install gets
 * the document_v3 and word_stat tables plus a starter book, volume and two chapters. An upgrade
 * from version 1 or 2 first reads the old book and document tables into three parallel in-memory
 * lists, then creates document_v3 and replays them as a book, volume, document tree through
 * DocumentDao. The lists live in fields so that the load step and the replay in onUpgrade share
 * them.
 */
package com.lorlatia.xswriter.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorlatia.xswriter.model.Document;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "xswriter.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on databases stored with a lower
     * version.
     */
    private static final int DATABASE_VERSION = 3;
    private static DatabaseHelper instance;

    /**
     * Filled by loadFromV1 or loadFromV2 and read by onUpgrade; volumes.get(i) and
     * documents.get(i) belong to books.get(i), and documents.get(i).get(j) lists the documents of
     * volume j.
     */
    private List books;
    private List volumes;
    private List documents;

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            // Use the application context, which will ensure that you
            // don't accidentally leak an Activity's context.
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Version 1 had no volumes, so each book gets a single default volume holding all its
     * documents. The lists are indexed in step: books[i], volumes[i], documents[i][0].
     */
    private void loadFromV1(SQLiteDatabase db) {
        books = queryAllBooks(db);
        volumes = new ArrayList();
        documents = new ArrayList();
        for (Iterator iterator = books.iterator(); iterator.hasNext();) {
            Document b = (Document) iterator.next();
            List cs = new ArrayList();
            Document c = new Document();
            c.setTitle("默认卷");
            cs.add(c);
            volumes.add(cs);
            // Version-1 documents point at their book through a bookId column, so all of a book's
            // documents go into its single default volume.
            List ds = queryDocuments(db, b.getId(), "bookId");
            List dArray = new ArrayList();
            dArray.add(ds);
            documents.add(dArray);
        }
    }

    private void loadFromV2(SQLiteDatabase db) {
        // In version 2 the book table holds both books and volumes: rows with parentId 0 are
        // books, and a volume's parentId is its book's id.
        books = queryBooks(db, 0);
        volumes = new ArrayList();
        documents = new ArrayList();
        for (Iterator iterator = books.iterator(); iterator.hasNext();) {
            Document b = (Document) iterator.next();
            List cs = queryBooks(db, b.getId());
            volumes.add(cs);
            List dArray = new ArrayList();
            for (Iterator citerator = cs.iterator(); citerator.hasNext();) {
                Document c = (Document) citerator.next();
                // Version-2 documents point at their volume through parentId, giving one document
                // list per volume in the same order as cs.
                List ds = queryDocuments(db, c.getId(), "parentId");
                dArray.add(ds);
            }
            documents.add(dArray);
        }
    }

    public List queryBooks(SQLiteDatabase db, long parentId) {
        List result = new ArrayList();
        Cursor cursor = db.query("book", new String[] { "id", "title" },
                "parentId=" + parentId, null, null, null, null);
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop does
        // not run and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Document book = new Document();
            book.setId(cursor.getLong(0));
            book.setTitle(cursor.getString(1));
            result.add(book);
            cursor.moveToNext();
        }
        cursor.close();
        return result;
    }

    /**
     * key names the column compared with bookId, so one method serves both the version-1 bookId
     * and the version-2 parentId layouts.
     */
    public List queryDocuments(SQLiteDatabase db, long bookId, String key) {
        List result = new ArrayList();
        Cursor cursor = db.query("document", new String[] { "id", "title",
                "body" }, key + "=" + bookId, null, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Document doc = new Document();
            doc.setId(cursor.getLong(0));
            doc.setTitle(cursor.getString(1));
            doc.setBody(cursor.getString(2));
            result.add(doc);
            cursor.moveToNext();
        }
        cursor.close();
        return result;
    }

    public void createTables(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE document_v3 (id integer PRIMARY KEY AUTOINCREMENT, title text, body text default '', parentId long,sortOrder long, deleted integer, serverId long, serverVersion long, changed integer, userId long default 0);");
        db.execSQL("CREATE TABLE word_stat (id integer PRIMARY KEY AUTOINCREMENT, wordCount long, timeInDay long);");
    }

    public void insertDefaultData(SQLiteDatabase db) {
        // One ContentValues is reused, so sortOrder 0, deleted 0, serverId -1 and changed 1 carry
        // over to all four rows while parentId and title are overwritten per row; userId is never
        // put, so each row gets the column default 0.
        ContentValues values = new ContentValues();
        values.put("title", "桔子写作");
        values.put("parentId", 0);
        values.put("sortOrder", 0);
        values.put("deleted", 0);
        values.put("serverId", -1);
        values.put("changed", 1);
        long bookIdNum = db.insert("document_v3", null, values);
        // Each insert returns the new row id, which becomes the parentId of the next level: book,
        // then volume, then both chapters.
        values.put("parentId", bookIdNum);
        values.put("title", "默认卷");
        long volumeIdNum = db.insert("document_v3", null, values);
        values.put("parentId", volumeIdNum);
        values.put("title", "第1章 欢迎使用");
        values.put("body",
                "欢迎使用桔子写作！\n桔子写作是一个为小说写作者量身打造的写作软件。\n有任何问题欢迎与我们联系。");
        db.insert("document_v3", null, values);
        values.put("title", "第2章 使用手册");
        values.put("body",
                "1.主界面向右滑动可以打开左侧菜单。\n2.上下拖动列表项的橙色小方块可以移动章节顺序。\n3.长按任一列表项可以打开操作菜单。\n");
        db.insert("document_v3", null, values);
    }

    public List queryAllBooks(SQLiteDatabase db) {
        List result = new ArrayList();
        Cursor cursor = db.query("book", new String[] { "id", "title" }, null,
                null, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Document book = new Document();
            book.setId(cursor.getLong(0));
            book.setTitle(cursor.getString(1));
            result.add(book);
            cursor.moveToNext();
        }
        cursor.close();
        return result;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
        insertDefaultData(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion == 1) {
            loadFromV1(db);
        } else if (oldVersion == 2) {
            loadFromV2(db);
        }
        db.execSQL("CREATE TABLE document_v3 (id integer PRIMARY KEY AUTOINCREMENT, title text, body text default '', parentId long,sortOrder long, deleted integer, serverId long, serverVersion long, changed integer, userId long default 0);");
        // Built on the database being upgraded rather than through the helper, which cannot hand
        // out its database while onUpgrade is still running.
        DocumentDao dao = new DocumentDao(db);
        // Example: one book with two volumes of three documents each makes 1 + 2 + 6 = 9
        // appendNode calls; each returned id is the parent for the level below.
        for (int i = 0; i < books.size(); i++) {
            long bookId = dao.appendNode(0, ((Document) books.get(i))
                    .getTitle());
            List cs = (List) volumes.get(i);
            for (int j = 0; j < cs.size(); j++) {
                long volumeId = dao.appendNode(bookId,
                        ((Document) cs.get(j)).getTitle());
                List ds = (List) ((List) documents.get(i)).get(j);
                for (int k = 0; k < ds.size(); k++) {
                    long documentId = dao.appendNode(volumeId,
                            ((Document) ds.get(k)).getTitle());
                    // appendNode gets only parent and title, so the body is copied in a second
                    // step; updateBody also sets changed to 1 on every migrated document.
                    dao.updateBody(documentId,
                            ((Document) ds.get(k)).getBody());
                }
            }
        }
    }
}
