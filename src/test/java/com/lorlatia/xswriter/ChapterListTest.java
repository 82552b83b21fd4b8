/*
 * Drives the chapter list screen under Robolectric and checks both what it shows and what the
 * document repository stores. Each test builds a FileListActivity over the data a first start
 * provides: one book whose current volume, 默认卷, holds two chapters. The tests then act through the
 * options menu, dialogs, long-press options, the side menu and drag-and-drop. Afterwards they
 * compare the drawn rows with the stored titles and sort orders. Several tests launch a second
 * activity on the same repository to show that a change survives a reload.
 */
package com.lorlatia.xswriter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlatia.xswriter.model.Document;
import com.lorlatia.xswriter.ui.BookManagementActivity;
import com.lorlatia.xswriter.ui.EditorActivity;
import com.lorlatia.xswriter.ui.FileListActivity;
import com.lorlatia.xswriter.ui.LockModeActivity;
import com.lorlatia.xswriter.ui.LoginActivity;
import com.lorlatia.xswriter.ui.SettingActivity;
import com.lorlatia.xswriter.ui.StatisticActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ChapterListTest extends AppTestCase {

    /**
     * setup() takes the activity through create, start and resume, so the list is already filled
     * when a test reads it.
     */
    private static FileListActivity launch() {
        return Robolectric.buildActivity(FileListActivity.class).setup().get();
    }

    private static ListView chapters(FileListActivity activity) {
        return (ListView) activity.findViewById(R.id.file_list);
    }

    /** The current volume's chapters as stored, "title:sortOrder" in stored order. */
    private static List<String> stored(FileListActivity activity) {
        // Reads the repository rather than the adapter, so a test can compare stored order and
        // sortOrder with what is drawn. findChildren returns an untyped list, so each entry is
        // cast to Document.
        List<String> rows = new ArrayList<String>();
        for (Object child : activity.documentRepo.findChildren(activity.getCurrentVolumeId())) {
            rows.add(((Document) child).getTitle() + ":" + ((Document) child).getSortOrder());
        }
        return rows;
    }

    /**
     * Id of the chapter in stored position 0, which is the top row whenever the list mirrors
     * stored order.
     */
    private static long firstChapterId(FileListActivity activity) {
        return ((Document) activity.documentRepo.findChildren(activity.getCurrentVolumeId()).get(0)).getId();
    }

    private static long bookId(FileListActivity activity) {
        // The first root node is the book; appending to its id adds a volume, as several tests do
        // with 第2卷.
        return ((Document) activity.documentRepo.findRoots().get(0)).getId();
    }

    /** The text the latest dialog's field holds. */
    private static String dialogText() {
        // The dialog's custom view is itself the text field, so this reads the proposed or current
        // title before the test replaces it.
        return ((TextView) shadowOf((AlertDialog) latestDialog()).getView()).getText().toString();
    }

    private static String nextStarted(FileListActivity activity) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call checks the
        // next launch in turn.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * A first start lists the two seeded chapters and uses the book's title as the screen title.
     */
    @Test
    public void firstStartListsSeededChapters() {
        FileListActivity activity = launch();
        assertEquals(Arrays.asList("第1章 欢迎使用", "第2章 使用手册"), rows(chapters(activity)));
        assertEquals("桔子写作", String.valueOf(activity.getTitle()));
        assertEquals("默认卷", activity.documentRepo.findById(activity.getCurrentVolumeId()).getTitle());
    }

    @Test
    public void sideMenuShowsBooksAndSwitchesVolume() {
        // The controller is kept so this first activity can be paused and resumed later, to see
        // whether it follows the volume chosen in the second one.
        ActivityController<FileListActivity> first = Robolectric.buildActivity(FileListActivity.class).setup();
        FileListActivity seed = first.get();
        long volume = seed.documentRepo.appendNode(bookId(seed), "第2卷");
        seed.documentRepo.appendNode(volume, "第1章 新卷");
        // appendNode with parent 0 makes a new root, a second book, and the outer call gives it a
        // volume. All of this is written before the second launch reads it.
        seed.documentRepo.appendNode(seed.documentRepo.appendNode(0, "第2本书"), "默认卷");
        FileListActivity activity = launch();
        View username = activity.findViewById(R.id.navigation_username);
        // The username view's parent is the menu panel whose visibility the home and menu keys
        // toggle.
        View menu = (View) username.getParent();
        assertEquals(View.GONE, menu.getVisibility());
        pressHome(activity);
        assertEquals(View.VISIBLE, menu.getVisibility());
        activity.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        assertEquals(View.GONE, menu.getVisibility());

        // Rows: 0 book, 1 "默认卷" (current), 2 "第2卷", 3 second book.
        ExpandableListView books = (ExpandableListView) activity.findViewById(R.id.navigation_left_listview);
        // Only the two books are groups; a book's volumes appear as children once its group is
        // expanded.
        assertEquals(2, books.getExpandableListAdapter().getGroupCount());
        // Expanding book 0 yields the flat positions listed in the comment above, and child 1 of
        // group 0 is the newly added volume.
        clickRow(books, 0);
        assertEquals("第2卷", String.valueOf(books.getExpandableListAdapter().getChild(0, 1)));
        // The marker icon shows on the current volume's row and nowhere else.
        assertEquals(View.VISIBLE, markerOf(books, 1));
        assertEquals(View.GONE, markerOf(books, 2));
        // Tapping 第2卷 makes it current, and the chapter list, the title and the marker all move to
        // it.
        clickRow(books, 2);
        assertEquals(Arrays.asList("第1章 新卷"), rows(chapters(activity)));
        assertEquals("第2卷", String.valueOf(activity.getTitle()));
        assertEquals(View.GONE, markerOf(books, 1));
        assertEquals(View.VISIBLE, markerOf(books, 2));
        // Another list screen, on its return, lists the volume chosen here.
        first.pause().resume();
        assertEquals(Arrays.asList("第1章 新卷"), rows(chapters(seed)));
        // Tapping the second book's group expands it and collapses the first, so only one book is
        // open at a time.
        clickRow(books, 3);
        assertTrue(books.isGroupExpanded(1));
        assertFalse(books.isGroupExpanded(0));

        // The header shows the login prompt text, and tapping it starts LoginActivity.
        assertEquals("点此登录", ((TextView) username).getText().toString());
        username.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(activity));
    }

    private static int markerOf(ExpandableListView books, int position) {
        // layout() must run first, otherwise the list has no child views. getChildAt counts
        // visible children, which match flat positions only while the list is not scrolled.
        layout(books);
        return books.getChildAt(position).findViewById(R.id.selected_menu_item_ico).getVisibility();
    }

    @Test
    public void sideMenuCommandsOpenTheirScreens() {
        FileListActivity activity = launch();
        ViewGroup menu = (ViewGroup) activity.findViewById(R.id.navigation_username).getParent();
        Class[] screens = { StatisticActivity.class, LockModeActivity.class, SettingActivity.class,
                BookManagementActivity.class };
        int found = 0;
        // Only menu children that hold a nav_menu_button_text label count as commands. Tapping
        // each must start the next screen in the screens array. An extra command would run past
        // the array, and the final count catches a missing one.
        for (int i = 0; i < menu.getChildCount(); i++) {
            View label = menu.getChildAt(i).findViewById(R.id.nav_menu_button_text);
            if (label != null) {
                ((View) label.getParent()).performClick();
                assertEquals(screens[found++].getName(), nextStarted(activity));
            }
        }
        assertEquals(screens.length, found);
    }

    @Test
    public void newChapterProposesNextNumber() {
        FileListActivity activity = launch();
        chooseOption(activity, "新建章节");
        // The proposal is one above the highest chapter number, followed by a space for the rest
        // of the title.
        assertEquals("第3章 ", dialogText());
        answerDialog("第3章 出发", DialogInterface.BUTTON_POSITIVE);
        chooseOption(activity, "新建章节");
        assertEquals("第4章 ", dialogText());
        // A blank answer keeps the proposed text, so this chapter is saved as "第4章 ".
        answerDialog("  ", DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("第1章 欢迎使用", "第2章 使用手册", "第3章 出发", "第4章 "), rows(chapters(activity)));
        // The seeded chapters sit at 0, and each new chapter goes 100000 after the last one. So
        // 第3章 出发 gets 100000 and this chapter 200000.
        assertEquals("第4章 :200000", stored(activity).get(3));

        // With the current volume deleted, the next launch lists nothing, and adding a chapter is
        // refused with a toast.
        activity.documentRepo.deleteNode(activity.getCurrentVolumeId());
        FileListActivity empty = launch();
        assertTrue(rows(chapters(empty)).isEmpty());
        chooseOption(empty, "新建章节");
        assertEquals("请在书籍管理界面添加书籍", lastToast());
    }

    @Test
    public void chapterContextMenu() throws Exception {
        FileListActivity activity = launch();
        ListView list = chapters(activity);
        long chapter = firstChapterId(activity);
        String body = activity.documentRepo.queryById(chapter).getBody();
        assertTrue(body.startsWith("欢迎使用桔子写作"));

        // 打开 starts the editor with the chapter's id in the document_id extra.
        longPressAndChoose(list, 0, "打开");
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(chapter, open.getLongExtra("document_id", -1));

        // 分享 wraps an ACTION_SEND intent carrying the chapter body in a chooser.
        longPressAndChoose(list, 0, "分享");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(body, share.getStringExtra(Intent.EXTRA_TEXT));

        longPressAndChoose(list, 0, "复制");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(body, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The rename dialog starts with the current title. Confirming changes both the row and the
        // stored title.
        longPressAndChoose(list, 0, "重命名");
        assertEquals("第1章 欢迎使用", dialogText());
        answerDialog("序章", DialogInterface.BUTTON_POSITIVE);
        assertEquals("序章", rows(chapters(activity)).get(0));
        assertEquals("序章", activity.documentRepo.findById(chapter).getTitle());

        // With only one volume the move is refused with a toast. Once a second volume exists, the
        // dialog lists it as row 0, and picking it moves the chapter there and out of this list.
        longPressAndChoose(list, 0, "移动到");
        assertEquals("没有其他卷可移动", lastToast());
        long volume = activity.documentRepo.appendNode(bookId(activity), "第2卷");
        longPressAndChoose(list, 0, "移动到");
        clickRow((ListView) latestDialog().findViewById(R.id.listview), 0);
        assertEquals(Arrays.asList("第2章 使用手册"), rows(chapters(activity)));
        assertEquals(volume, activity.documentRepo.findById(chapter).getParentId().longValue());

        long second = firstChapterId(activity);
        // Delete waits for confirmation, so the row stays until the dialog is accepted. Afterwards
        // the chapter is only flagged as deleted, and findById still finds it.
        longPressAndChoose(list, 0, "删除");
        assertTrue(rows(chapters(activity)).contains("第2章 使用手册"));
        confirmDialog();
        assertTrue(rows(chapters(activity)).isEmpty());
        assertTrue(activity.documentRepo.findById(second).isDeleted());
    }

    @Test
    public void dragReordersAndSurvivesReload() throws Exception {
        FileListActivity activity = launch();
        // The row moves below its neighbour. Both seeded chapters share sortOrder 0, so there is
        // no gap, and the stored orders come out as 0 and 100000.
        drop(chapters(activity), 0, 1);
        assertEquals(Arrays.asList("第2章 使用手册", "第1章 欢迎使用"), rows(chapters(activity)));
        assertEquals(Arrays.asList("第2章 使用手册:0", "第1章 欢迎使用:100000"), stored(activity));
        // A fresh launch reads the stored order and shows the same sequence.
        assertEquals(Arrays.asList("第2章 使用手册", "第1章 欢迎使用"), rows(chapters(launch())));
        // A title that an earlier row shares moves from its own row.
        activity.documentRepo.appendNode(activity.getCurrentVolumeId(), "第2章 使用手册");
        activity = launch();
        // Before the drop the rows are 第2章, 第1章, and the duplicate at 200000. The duplicate must
        // move up to position 1, leaving 第1章 last.
        drop(chapters(activity), 2, 1);
        assertEquals(Arrays.asList("第2章 使用手册", "第2章 使用手册", "第1章 欢迎使用"), rows(chapters(activity)));
    }

    @Test
    public void backTwiceExits() {
        FileListActivity activity = launch();
        // The first back press only warns with a toast and keeps the activity open; the second
        // finishes it.
        activity.onBackPressed();
        assertEquals("再按一次退出", lastToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** Midway between neighbours; at the top between 0 and the next; renumbered when there is no room. */
    @Test
    public void dropPlacement() throws Exception {
        FileListActivity seed = launch();
        seed.documentRepo.appendNode(seed.getCurrentVolumeId(), "第3章");
        FileListActivity activity = launch();
        // Appended after two chapters at 0, the new chapter gets 0 + 100000.
        assertEquals("第3章:100000", stored(activity).get(2));
        // The seeded chapters share sortOrder 0: no room between them.
        drop(chapters(activity), 2, 1);
        // 第3章 moves between two chapters that both sit at 0. There is no room, so the rows are
        // renumbered 0, 100000, 200000 in their new order.
        assertEquals(Arrays.asList("第1章 欢迎使用:0", "第3章:100000", "第2章 使用手册:200000"), stored(activity));
        drop(chapters(activity), 0, 1);
        // 第1章 goes between 100000 and 200000, taking the midpoint 150000.
        assertEquals(Arrays.asList("第3章:100000", "第1章 欢迎使用:150000", "第2章 使用手册:200000"), stored(activity));
        drop(chapters(activity), 2, 0);
        // 第2章 goes to the top, between 0 and the first row's 100000, taking 50000.
        assertEquals(Arrays.asList("第2章 使用手册:50000", "第3章:100000", "第1章 欢迎使用:150000"), stored(activity));
        assertEquals(Arrays.asList("第2章 使用手册", "第3章", "第1章 欢迎使用"), rows(chapters(activity)));
    }

    /**
     * An empty volume reports 0 as its last sort order. Two appends reach 200000. Deleting the
     * last child drops the figure back to the remaining child's 100000.
     */
    @Test
    public void appendNodeAndLastSortOrder() {
        FileListActivity activity = launch();
        long volume = activity.documentRepo.appendNode(bookId(activity), "第2卷");
        assertEquals(0, activity.documentRepo.lastSortOrder(volume));
        activity.documentRepo.appendNode(volume, "第1章");
        long second = activity.documentRepo.appendNode(volume, "第2章");
        assertEquals(200000, activity.documentRepo.lastSortOrder(volume));
        activity.documentRepo.deleteNode(second);
        assertEquals(100000, activity.documentRepo.lastSortOrder(volume));
        // The deleted child no longer counts among the volume's children.
        assertEquals(1, activity.documentRepo.findChildren(volume).size());
    }

    /** Only "第<number>章" titles count; the highest number wins, wherever it stands. */
    @Test
    public void chapterNumberProposal() throws Exception {
        FileListActivity activity = launch();
        ListView list = chapters(activity);
        longPressAndChoose(list, 0, "重命名");
        answerDialog("第12章 开端", DialogInterface.BUTTON_POSITIVE);
        longPressAndChoose(list, 1, "重命名");
        // Row 0 now carries number 12. A title written with a Chinese numeral is not counted, so
        // the proposal is 13.
        answerDialog("第十章", DialogInterface.BUTTON_POSITIVE);
        chooseOption(activity, "新建章节");
        assertEquals("第13章 ", dialogText());
        // A lower number appended at the end does not lower the proposal, because the highest
        // number wins.
        answerDialog("第3章", DialogInterface.BUTTON_POSITIVE);
        chooseOption(activity, "新建章节");
        assertEquals("第13章 ", dialogText());
    }
}
