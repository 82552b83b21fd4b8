/*
 * Runs the account, sync and old-database scenarios end to end against a SyncServer started for
 * each test, whose base URL is stored in the default preferences under "sync_server" before any
 * screen opens. The tests drive screens through the AppTestCase helpers, poll the main looper with
 * waitFor where answers come from the network, then check both the server's stored documents and
 * the local DocumentDao. A second device is simulated by copying the database file aside, wiping
 * data and preferences, and later restoring the copy; closeDatabase must run before each copy or
 * delete so the next screen opens the file afresh. The older-schema tests write a database file
 * with a lower version before anything opens it, so the app's upgrade runs on first access.
 */
package com.lorlatia.xswriter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlatia.xswriter.dao.DatabaseHelper;
import com.lorlatia.xswriter.dao.DocumentDao;
import com.lorlatia.xswriter.model.Document;
import com.lorlatia.xswriter.ui.EditorActivity;
import com.lorlatia.xswriter.ui.FileListActivity;
import com.lorlatia.xswriter.ui.LoginActivity;
import com.lorlatia.xswriter.ui.RegisterActivity;
import com.lorlatia.xswriter.util.SyncManager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import syncserver.SyncServer;

/**
 * Jobs 19 (account), 20 (sync) and 23 (old data), then the rules they rest on.
 */
public class AccountSyncTest extends AppTestCase {
    /**
     * Created in startServer and stopped in stopServer, so it lives for exactly one test.
     */
    private SyncServer server;
    private Context context;
    private SharedPreferences prefs;

    @Before
    public void startServer() throws Exception {
        server = SyncServer.start();
        context = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // commit writes synchronously, so the server URL is in place before the test builds its
        // first activity.
        prefs.edit().putString("sync_server", server.baseUrl()).commit();
    }

    @After
    public void stopServer() {
        // JUnit runs this after every test, failed ones included, so no server outlives its test.
        server.stop();
    }

    @Test
    public void accountJob() throws Exception {
        FileListActivity list = Robolectric.buildActivity(FileListActivity.class).setup().get();
        LoginActivity login = openLogin(list);
        // Empty fields are refused locally: the toast is there right after clickButton idles, with
        // no waitFor needed.
        clickButton(login, "登录");
        assertEquals("请输入邮箱或用户名", lastToast());

        RegisterActivity register = openRegister(login);
        fillRegister(register, "writer", "writer@example.org", "secret1");
        // Registration is answered by the server, so the test polls until the screen finishes; the
        // saved token shows the new user is logged in.
        waitFor(register::isFinishing);
        assertFalse(prefs.getString("user_token", "").isEmpty());
        // a taken name is refused with the server's message
        RegisterActivity again = openRegister(login);
        fillRegister(again, "writer", "other@example.org", "secret2");
        waitFor(() -> "用户名或邮箱已被注册".equals(lastToast()));
        assertFalse(again.isFinishing());

        // Logging out sets the token to "" and user_id to 0 rather than removing them: a removed
        // key would return the defaults null and -1 used in these asserts.
        clickButton(login, "退出登录");
        assertEquals("", prefs.getString("user_token", null));
        assertEquals(0, prefs.getLong("user_id", -1));
        assertEquals(View.VISIBLE, login.findViewById(R.id.not_login_area).getVisibility());

        logIn(login, "writer", "wrong-password");
        waitFor(() -> "登录失败，用户名或密码不正确".equals(lastToast()));
        // Logging in by email also works; the status line still shows the username.
        logIn(login, "writer@example.org", "secret1");
        waitFor(() -> prefs.getString("user_token", "").length() > 0);
        assertEquals("用户名: writer", text(login, R.id.login_logout_status));
        assertEquals(View.VISIBLE, login.findViewById(R.id.logged_in_area).getVisibility());
        // user_id 1 is the first user registered on this test's server.
        assertEquals(1, prefs.getLong("user_id", 0));

        // the seeded book, written without an account, is taken over by the user
        assertTrue(login.documentRepo.findRoots().isEmpty());
        clickButton(login, "导入未登录时写的文章");
        assertEquals("导入成功", lastToast());
        assertEquals("桔子写作", ((Document) login.documentRepo.findRoots().get(0)).getTitle());
        assertEquals(View.GONE, login.findViewById(R.id.import_user_article_area).getVisibility());

        clickButton(login, "忘记密码");
        // Robolectric records the browser intent instead of opening it; the link only has to be an
        // http(s) address.
        Intent browser = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getData().toString().startsWith("http"));
    }

    @Test
    public void syncJob() throws Exception {
        FileListActivity deviceA = Robolectric.buildActivity(FileListActivity.class).setup().get();
        chooseOption(deviceA, "同步");
        // Syncing while logged out is refused with a toast before any network call.
        assertEquals("请先登录", lastToast());

        signUpAndImport(deviceA);
        sync(deviceA);
        // The server lists documents in the order they arrived; each document naming a parent must
        // come after that parent, so parents are uploaded first.
        List<Long> uploaded = new ArrayList<Long>();
        for (JSONObject document : server.documents()) {
            if (document.has("parent")) {
                assertTrue("parent after child", uploaded.contains(document.getLong("parent")));
            }
            uploaded.add(document.getLong("id"));
        }
        // Four nodes: the book 桔子写作, its volume 默认卷 and its two chapters, each matched on the
        // server under its parent's server id.
        assertEquals(4, assertTreeOnServer(deviceA.documentRepo));

        // a second device: fresh data, the same user
        File savedA = new File(context.getCacheDir(), "device-a.db");
        // The database is closed before copying so the saved file is complete and the helper
        // reopens it later.
        closeDatabase();
        Files.copy(context.getDatabasePath("xswriter.db").toPath(), savedA.toPath());
        context.deleteDatabase("xswriter.db");
        // Clearing drops the token and user id, as on a fresh install, keeping only the server
        // URL.
        prefs.edit().clear().putString("sync_server", server.baseUrl()).commit();
        ActivityController<FileListActivity> deviceB = Robolectric.buildActivity(FileListActivity.class).setup();
        logIn(openLogin(deviceB.get()), "writer", "secret1");
        // user_id 1 confirms device B logged in as the same user as device A.
        waitFor(() -> prefs.getLong("user_id", 0) == 1);
        // The list screen is paused and resumed after the login; before syncing, device B still
        // has no chapters of its own.
        deviceB.pause().resume();
        assertEquals(0, chapters(deviceB.get()).getCount());
        sync(deviceB.get());
        assertEquals("桔子写作", deviceB.get().getTitle().toString());
        assertEquals(List.of("第1章 欢迎使用", "第2章 使用手册"),
                rows(chapters(deviceB.get())).stream().sorted().toList());
        assertEquals(4, assertTreeOnServer(deviceB.get().documentRepo));
        // device B changes chapter 1 on the server
        edit(deviceB.get(), "第1章 欢迎使用", "乙机的修改");
        sync(deviceB.get());

        // back on device A, a local edit made before that newer version arrives is kept
        closeDatabase();
        context.deleteDatabase("xswriter.db");
        Files.copy(savedA.toPath(), context.getDatabasePath("xswriter.db").toPath());
        FileListActivity backOnA = Robolectric.buildActivity(FileListActivity.class).setup().get();
        // A's local edit is made before syncing, so the download of B's newer version meets a
        // changed local copy.
        edit(backOnA, "第1章 欢迎使用", "甲机的修改");
        sync(backOnA);
        // The changed local copy is kept under the "[备份]" title with A's text, while the original
        // title takes B's text.
        assertEquals(List.of("[备份] 第1章 欢迎使用", "第1章 欢迎使用", "第2章 使用手册"),
                rows(chapters(backOnA)).stream().sorted().toList());
        assertEquals("甲机的修改",
                backOnA.documentRepo.queryById(idOf(backOnA, "[备份] 第1章 欢迎使用")).getBody());
        assertEquals("乙机的修改", backOnA.documentRepo.queryById(idOf(backOnA, "第1章 欢迎使用")).getBody());
        // The server still has four documents, so this sync does not upload the backup copy.
        assertEquals(4, server.documents().size());
    }

    @Test
    public void oldDataJob() throws Exception {
        // Version 2 schema: books and volumes share the book table linked by parentId, and
        // chapters point at a book row through parentId.
        SQLiteDatabase old = oldDatabase(2, "CREATE TABLE book (id integer PRIMARY KEY, title text, parentId long)",
                "CREATE TABLE document (id integer PRIMARY KEY, title text, body text, parentId long)");
        // Book 1 is a root (parentId 0); books 2 and 3 are its volumes, and each document is a
        // chapter in one of them.
        insert(old, "book", 1, "长篇", 0);
        insert(old, "book", 2, "第一卷", 1);
        insert(old, "book", 3, "第二卷", 1);
        insert(old, "document", 1, "开端", "很久以前", 2);
        insert(old, "document", 2, "结局", "后来", 3);
        old.close();

        FileListActivity list = Robolectric.buildActivity(FileListActivity.class).setup().get();
        ExpandableListAdapter menu = ((ExpandableListView) list.findViewById(R.id.navigation_left_listview))
                .getExpandableListAdapter();
        // The side menu has one group per root book with its volumes as children; the first volume
        // is opened and shows its single chapter.
        assertEquals(1, menu.getGroupCount());
        assertEquals("长篇", menu.getGroup(0));
        assertEquals("第一卷", menu.getChild(0, 0));
        assertEquals("第二卷", menu.getChild(0, 1));
        assertEquals("第一卷", list.getTitle().toString());
        assertEquals(1, chapters(list).getCount());
        assertEquals("很久以前", list.documentRepo.queryById(idOf(list, "开端")).getBody());
    }

    @Test
    public void registerChecksInTheirOrder() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RegisterActivity register = openRegister(login);
        // "abc" has 3 characters, under the 4 needed; each later call fixes one field, so the next
        // check in order reports.
        fillRegister(register, "abc", "no-at-sign", "12345");
        assertEquals("用户名至少为4个字符", lastToast());
        fillRegister(register, "abcd", "no-at-sign", "12345");
        assertEquals("请输入合法的邮箱", lastToast());
        // "a@b" passes the email check, and "12345" has 5 characters, under the 6 needed for a
        // password.
        fillRegister(register, "abcd", "a@b", "12345");
        assertEquals("密码至少为6个字符", lastToast());
        assertFalse(register.isFinishing());
    }

    @Test
    public void saveDocumentSkipsOlderVersionsAndOverwritesUnchangedCopies() throws Exception {
        FileListActivity list = Robolectric.buildActivity(FileListActivity.class).setup().get();
        // SyncManager is driven directly, without a server, to test how one downloaded document is
        // saved.
        SyncManager sync = new SyncManager(list);
        sync.saveDocument(serverDocument(7, "第二本", 5));
        // Version 4 is older than the stored 5, so it is skipped and the title stays; version 6 is
        // newer and overwrites it.
        sync.saveDocument(serverDocument(7, "更旧的标题", 4));
        assertEquals("第二本", list.documentRepo.findByServerId(7, false).getTitle());
        sync.saveDocument(serverDocument(7, "新标题", 6));
        assertEquals("新标题", list.documentRepo.findByServerId(7, false).getTitle());
        // the copy was not changed here, so no "[备份]" copy is made
        assertEquals(2, list.documentRepo.findRoots().size());
    }

    @Test
    public void uploadPendingSendsChangesUnderSyncedParentsAtOnce() throws Exception {
        FileListActivity list = Robolectric.buildActivity(FileListActivity.class).setup().get();
        signUpAndImport(list);
        sync(list);
        // One change of each kind before the second sync: a new chapter in the current volume and
        // a deleted chapter.
        chooseOption(list, "新建章节");
        answerDialog("第3章 新章", DialogInterface.BUTTON_POSITIVE);
        longPressAndChoose(chapters(list), rows(chapters(list)).indexOf("第2章 使用手册"), "删除");
        confirmDialog();
        sync(list);

        Map<String, JSONObject> byTitle = new HashMap<String, JSONObject>();
        for (JSONObject document : server.documents()) {
            byTitle.put(document.getString("title"), document);
        }
        // Five titles: the four from the first sync plus the new chapter; the deleted chapter
        // stays on the server, flagged deleted.
        assertEquals(5, byTitle.size());
        // The new chapter is sent with 默认卷's server id as its parent, since that volume was synced
        // before.
        assertEquals(byTitle.get("默认卷").getLong("id"), byTitle.get("第3章 新章").getLong("parent"));
        assertTrue(byTitle.get("第2章 使用手册").getBoolean("deleted"));
        assertFalse(byTitle.get("第1章 欢迎使用").getBoolean("deleted"));
    }

    @Test
    public void resolveParentIdsFindsParentsSavedLaterOrDeleted() throws Exception {
        FileListActivity list = Robolectric.buildActivity(FileListActivity.class).setup().get();
        SyncManager sync = new SyncManager(list);
        // Saved child first: server 12 names parent 11 and 11 names parent 10, neither saved yet;
        // 11 is also marked deleted.
        sync.saveDocument(serverDocument(12, "第1章", 3).put("parent", 11));
        sync.saveDocument(serverDocument(11, "第一卷", 2).put("parent", 10).put("deleted", true));
        sync.saveDocument(serverDocument(10, "长篇", 1));
        // Links to parents saved later are resolved only here, after every document is stored.
        list.documentRepo.resolveParentIds();
        DocumentDao dao = list.documentRepo;
        Document chapter = dao.findByServerId(12, false);
        // The volume is looked up with true, as it was saved with deleted set.
        Document volume = dao.findByServerId(11, true);
        assertEquals(volume.getId(), chapter.getParentId());
        assertEquals(dao.findByServerId(10, false).getId(), volume.getParentId());
    }

    @Test
    public void upgradeFromVersionOneGivesEveryBookADefaultVolume() throws Exception {
        // Version 1 schema: chapters point straight at a book through bookId, with no volumes.
        SQLiteDatabase old = oldDatabase(1, "CREATE TABLE book (id integer PRIMARY KEY, title text)",
                "CREATE TABLE document (id integer PRIMARY KEY, title text, body text, bookId long)");
        insert(old, "book", 1, "甲书");
        insert(old, "book", 2, "乙书");
        insert(old, "document", 1, "乙一", "乙的正文", 2);
        insert(old, "document", 2, "甲一", "甲的正文", 1);
        insert(old, "document", 3, "甲二", "", 1);
        old.close();

        // Opening the database through DatabaseHelper runs the upgrade without any activity.
        DocumentDao dao = new DocumentDao(DatabaseHelper.getInstance(context).getWritableDatabase());
        List<String> shape = new ArrayList<String>();
        for (Object book : dao.findRoots()) {
            for (Object volume : dao.findChildren(((Document) book).getId())) {
                for (Object chapter : dao.findChildren(((Document) volume).getId())) {
                    Document document = dao.queryById(((Document) chapter).getId());
                    shape.add(((Document) book).getTitle() + "/" + ((Document) volume).getTitle() + "/"
                            + document.getTitle() + ":" + document.getBody());
                }
            }
        }
        // Books and chapters come out in the order of their old ids, each book with one 默认卷; an
        // empty body stays empty.
        assertEquals(List.of("甲书/默认卷/甲一:甲的正文", "甲书/默认卷/甲二:", "乙书/默认卷/乙一:乙的正文"),
                shape);
    }

    /** Walks the user's local tree; each node must be on the server under its parent's server id. */
    private int assertTreeOnServer(DocumentDao dao) throws JSONException {
        // Server documents indexed by their server id, which each local node stores as its
        // serverId.
        Map<Long, JSONObject> byId = new HashMap<Long, JSONObject>();
        for (JSONObject document : server.documents()) {
            byId.put(document.getLong("id"), document);
        }
        // Starts at local parent 0 with server parent 0, the value roots get from optLong.
        return assertChildrenOnServer(dao, 0L, 0L, byId);
    }

    private int assertChildrenOnServer(DocumentDao dao, long parentId, long parentServerId,
            Map<Long, JSONObject> byId) throws JSONException {
        int count = 0;
        for (Object child : dao.findChildren(parentId)) {
            Document local = dao.queryById(((Document) child).getId());
            JSONObject remote = byId.get(local.getServerId());
            assertNotNull(local.getTitle() + " not on the server", remote);
            assertEquals(local.getTitle(), remote.getString("title"));
            assertEquals(local.getBody(), remote.getString("body"));
            // optLong gives 0 when "parent" is absent, which is what a root must match.
            assertEquals(parentServerId, remote.optLong("parent"));
            // Counts this node plus every node below it, so the total covers the whole tree.
            count += 1 + assertChildrenOnServer(dao, local.getId(), local.getServerId(), byId);
        }
        return count;
    }

    /**
     * The fields a downloaded document carries; put returns the same object, so callers chain more
     * fields such as parent or deleted.
     */
    private static JSONObject serverDocument(long id, String title, long version) throws JSONException {
        return new JSONObject().put("id", id).put("title", title).put("body", "").put("sort_order", 0)
                .put("deleted", false).put("version", version);
    }

    /**
     * The file is written where the app keeps its database; setVersion marks it older, so the
     * helper upgrades it on first open.
     */
    private SQLiteDatabase oldDatabase(int version, String... tables) {
        File file = context.getDatabasePath("xswriter.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        for (String table : tables) {
            db.execSQL(table);
        }
        db.setVersion(version);
        return db;
    }

    private static void insert(SQLiteDatabase db, String table, Object... values) {
        // For four values this gives "?, ?, ?, ?"; values bind by column order, so every insert
        // must give every column.
        String marks = "?" + ", ?".repeat(values.length - 1);
        db.execSQL("INSERT INTO " + table + " VALUES (" + marks + ")", values);
    }

    /** As when the app's data is wiped: the next screen opens the database afresh. */
    private void closeDatabase() throws Exception {
        DatabaseHelper.getInstance(context).close();
        // Clears the helper's static instance as well, so the next getInstance builds a new helper
        // on the current file.
        forgetDatabase();
    }

    private LoginActivity openLogin(FileListActivity list) {
        TextView username = (TextView) list.findViewById(R.id.navigation_username);
        // The side menu shows 点此登录 only while logged out; this guards against a stale login.
        assertEquals("点此登录", username.getText().toString());
        username.performClick();
        // The login screen is built from the intent the list screen recorded.
        return (LoginActivity) launchNext(list);
    }

    private RegisterActivity openRegister(LoginActivity login) {
        clickButton(login, "注册");
        return (RegisterActivity) launchNext(login);
    }

    /** Registers "writer" from the side menu's login screen, then imports the seeded book. */
    private void signUpAndImport(FileListActivity list) throws Exception {
        LoginActivity login = openLogin(list);
        RegisterActivity register = openRegister(login);
        fillRegister(register, "writer", "writer@example.org", "secret1");
        // Registration must finish before the import is tapped, as the import needs the logged-in
        // user.
        waitFor(register::isFinishing);
        clickButton(login, "导入未登录时写的文章");
    }

    private static void fillRegister(RegisterActivity register, String username, String email, String password) {
        ((TextView) register.findViewById(R.id.register_edit_username)).setText(username);
        ((TextView) register.findViewById(R.id.register_edit_email)).setText(email);
        ((TextView) register.findViewById(R.id.register_edit_password)).setText(password);
        clickButton(register, "注册");
    }

    private static void logIn(LoginActivity login, String username, String password) {
        ((TextView) login.findViewById(R.id.login_edit_username)).setText(username);
        ((TextView) login.findViewById(R.id.login_edit_password)).setText(password);
        clickButton(login, "登录");
    }

    /** Taps "同步" and waits until the download is saved and every upload answered. */
    private static void sync(FileListActivity list) throws InterruptedException {
        // Clearing toasts first keeps an earlier 同步成功 from ending the wait at once.
        ShadowToast.reset();
        chooseOption(list, "同步");
        // The toast alone is not enough: the wait also needs every local change answered, which
        // empties findChanged.
        waitFor(() -> "同步成功".equals(lastToast()) && list.documentRepo.findChanged().isEmpty());
    }

    /** Opens the chapter in the editor, replaces its text and leaves, which saves it. */
    private static void edit(FileListActivity list, String title, String body) {
        // The editor is given the chapter's local id through the document_id extra.
        Intent intent = new Intent(list, EditorActivity.class).putExtra("document_id", idOf(list, title));
        ActivityController<EditorActivity> editor = Robolectric.buildActivity(EditorActivity.class, intent).setup();
        ((TextView) editor.get().findViewById(R.id.document_content)).setText(body);
        // Pausing is what saves the text; idle then runs any work it posted.
        editor.pause();
        idle();
    }

    private static long idOf(FileListActivity list, String title) {
        // Only the current volume's children are searched; a title outside it fails with an
        // AssertionError.
        for (Object volume : list.documentRepo.findChildren(list.getCurrentVolumeId())) {
            if (((Document) volume).getTitle().equals(title)) {
                return ((Document) volume).getId();
            }
        }
        throw new AssertionError("no chapter " + title);
    }

    private static ListView chapters(Activity activity) {
        return (ListView) activity.findViewById(R.id.file_list);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Activity launchNext(Activity from) {
        // Each call takes the next recorded intent, so every launch must be consumed in order.
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

}
