/*
 * Exercises the chapter editor, opened either by tapping a row in the chapter list or directly by
 * a share or view intent that brings text from elsewhere. The tests check loading and word count,
 * saving after a pause in typing and on pause, and undo/redo item states. They also cover typing
 * speed and the lock-mode word budget, look settings read from the default shared preferences,
 * copy, backup to external storage and full screen. Further tests check how outside text is titled
 * and filed into the repository. Timing mixes a real Thread.sleep where elapsed wall time matters
 * with advancing the main looper's clock for scheduled work, and SpeedMeter is also driven on its
 * own.
 */
package com.lorlatia.xswriter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlatia.xswriter.model.Document;
import com.lorlatia.xswriter.ui.EditorActivity;
import com.lorlatia.xswriter.ui.FileListActivity;
import com.lorlatia.xswriter.util.SpeedMeter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLegacyCanvas;

/**
 * Jobs 7 to 12: the chapter editor, opened from the chapter list or by text from outside.
 */
public class EditorTest extends AppTestCase {

    private static FileListActivity chapterList() {
        return Robolectric.buildActivity(FileListActivity.class).setup().get();
    }

    /** Taps a chapter row and starts the editor it asks for. */
    private static ActivityController<EditorActivity> open(FileListActivity list, int position) {
        // The list only asks for the editor. Building the editor from the recorded intent hands it
        // the same document_id extra a real launch would.
        clickRow((ListView) list.findViewById(R.id.file_list), position);
        Intent next = shadowOf(list).getNextStartedActivity();
        ActivityController<EditorActivity> editor = Robolectric.buildActivity(EditorActivity.class, next).setup();
        // Runs work posted to the main looper during setup, so tests see the editor in its settled
        // state.
        idle();
        return editor;
    }

    private static EditorActivity fromOutside(Intent intent) {
        // Outside intents carry no document_id, so the editor must decide from the intent alone
        // where the text goes.
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        idle();
        return editor;
    }

    private static EditText content(EditorActivity editor) {
        return (EditText) editor.findViewById(R.id.document_content);
    }

    private static String text(EditorActivity editor, int id) {
        return String.valueOf(((TextView) editor.findViewById(id)).getText());
    }

    /** Types at the cursor as the keyboard does. */
    private static void type(EditorActivity editor, String typed) {
        EditText content = content(editor);
        // Inserting into the Editable fires the same text watchers as keyboard input. Each call
        // continues after the earlier text, which editorLook relies on when it types a newline
        // after 开头.
        content.getText().insert(content.getSelectionEnd(), typed);
    }

    private static Document stored(EditorActivity editor) {
        // Reads the saved copy through the document_id extra, so it shows what reached the
        // repository rather than the text on screen.
        return editor.documentRepo.queryById(editor.getIntent().getLongExtra("document_id", -1));
    }

    private static void idleFor(long millis) {
        // Advances the paused main looper's clock and runs callbacks due within that span, with no
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens a "更多" dialog and taps one of its rows. */
    private static void pick(EditorActivity editor, String title, int row) {
        chooseOption(editor, title);
        // Each look dialog lists its choices in the other_area list, and row indexes into it.
        clickRow((ListView) latestDialog().findViewById(R.id.other_area), row);
    }

    /** Counts the ruled lines the editor draws; the legacy canvas records them. */
    private static int underlines(EditorActivity editor) {
        EditText content = content(editor);
        layout(content);
        // A bitmap-backed canvas gives draw() a target; the line calls are counted whatever lands
        // on it.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 1600, Bitmap.Config.ARGB_8888));
        content.draw(canvas);
        // The cast holds only in LEGACY graphics mode, which is why editorLook carries that
        // annotation.
        return ((ShadowLegacyCanvas) shadowOf(canvas)).getLinePaintHistoryCount();
    }

    /** Font size 32 sp, background and text colours of the rows picked in editorLook. */
    private static void assertLook(EditorActivity editor) {
        // 32 sp is converted with the display metrics, because getTextSize reports pixels.
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32,
                editor.getResources().getDisplayMetrics());
        assertEquals(size, content(editor).getTextSize(), 0.01);
        assertEquals(0xffe8ffe8, ((ColorDrawable) editor.findViewById(R.id.edit_bar).getBackground()).getColor());
        assertEquals(0xff2a0eb3, content(editor).getCurrentTextColor());
        assertEquals(0xff2a0eb3, ((TextView) editor.findViewById(R.id.word_count)).getCurrentTextColor());
    }

    /** The preferences the settings screen writes. */
    private static SharedPreferences.Editor editorPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
    }

    /**
     * Opening a chapter shows its stored body and a count of its non-whitespace characters. Edits
     * are saved after a pause in typing and when the activity pauses.
     */
    @Test
    public void editChapter() throws Exception {
        ActivityController<EditorActivity> controller = open(chapterList(), 0);
        EditorActivity editor = controller.get();
        String body = stored(editor).getBody();
        assertEquals(body, content(editor).getText().toString());
        // The count ignores whitespace, so typing " 新字\n" adds four characters but only 2 to the
        // count.
        int count = body.replaceAll("\\s", "").length();
        assertEquals("共" + count + "字", text(editor, R.id.word_count));

        type(editor, " 新字\n");
        assertEquals("共" + (count + 2) + "字", text(editor, R.id.word_count));
        assertEquals(View.GONE, editor.statusView.getVisibility());
        // a pause in typing: the idle check saves and shows the status
        Thread.sleep(EditorActivity.AUTO_SAVE_DELAY_MS + 100);
        idleFor(EditorActivity.STATUS_DELAY_MS + 300);
        assertEquals(body + " 新字\n", stored(editor).getBody());
        assertEquals(View.VISIBLE, editor.statusView.getVisibility());

        type(editor, "再");
        // Pausing saves at once, without waiting for the idle check.
        controller.pause();
        assertEquals(body + " 新字\n再", stored(editor).getBody());
    }

    @Test
    public void undoAndRedo() {
        EditorActivity editor = open(chapterList(), 0).get();
        String body = content(editor).getText().toString();
        // With nothing to undo, the option only toasts and greys its item to alpha 64 out of 255.
        MenuItem undo = chooseOption(editor, "撤销");
        assertEquals("已到最前版本", lastToast());
        assertFalse(undo.isEnabled());
        assertEquals(64, undo.getIcon().getAlpha());

        type(editor, "新的一段");
        MenuItem redo = chooseOption(editor, "重做");
        assertEquals("已到最新版本", lastToast());
        assertFalse(redo.isEnabled());
        assertEquals(64, redo.getIcon().getAlpha());

        // One undo brings back the loaded body and leaves nothing more to undo. Redo becomes
        // enabled at full alpha 255.
        undo = chooseOption(editor, "撤销");
        assertEquals(body, content(editor).getText().toString());
        assertFalse(undo.isEnabled());
        assertEquals(64, undo.getIcon().getAlpha());
        assertTrue(editor.nextVersionItem.isEnabled());
        assertEquals(255, editor.nextVersionItem.getIcon().getAlpha());

        redo = chooseOption(editor, "重做");
        assertEquals(body + "新的一段", content(editor).getText().toString());
        assertFalse(redo.isEnabled());
        assertTrue(editor.previousVersionItem.isEnabled());
    }

    @Test
    public void typingStats() {
        // Seeds the lock-mode word budget so the test can see typing count against it.
        editorPrefs().putLong("lock_mode_word_left", 100).commit();
        EditorActivity editor = open(chapterList(), 0).get();
        assertEquals("每分钟:0字", text(editor, R.id.minute_speed));
        assertEquals("时速:0字", text(editor, R.id.hour_speed));

        type(editor, "写作");
        // a paste of ten or more characters is not typing
        type(editor, "一二三四五六七八九十");
        // One stats interval lets the periodic update refresh the speed labels.
        idleFor(EditorActivity.STATS_INTERVAL_MS);
        // two words within the one-minute minimum span
        assertEquals("每分钟:2字", text(editor, R.id.minute_speed));
        // Two words over a span raised to one minute give 2 per minute, and 2 × 60 = 120 per hour.
        assertEquals("时速:120字", text(editor, R.id.hour_speed));
        assertEquals(2, editor.getWordStatRepo().getTotalWords());
        // Only the two typed words come off the budget: 100 − 2 = 98. The ten-character paste
        // counts toward neither figure.
        assertEquals(98, editor.prefs.getLong("lock_mode_word_left", 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void editorLook() {
        FileListActivity list = chapterList();
        ActivityController<EditorActivity> controller = open(list, 0);
        EditorActivity editor = controller.get();
        // Ruled lines are drawn by default.
        assertTrue(underlines(editor) > 0);
        // Rows 4, 3 and 2 pick the font size, background colour and text colour that assertLook
        // expects.
        pick(editor, "字体大小", 4);
        pick(editor, "背景颜色", 3);
        pick(editor, "文字颜色", 2);
        assertLook(editor);
        // The first editor is destroyed before the second check, so the look the second editor
        // shows must come from saved settings.
        controller.pause().stop().destroy();

        // These are the keys the settings screen writes; the next editor picks them up.
        editorPrefs().putBoolean("editor_show_underline", false).putBoolean("editor_show_edit_bar", false)
                .putString("editor_speed_unit", "minute").putBoolean("editor_indent", true).commit();
        // Confirming accepts the proposed title, so the new chapter becomes row 2 after the two
        // seeded ones.
        chooseOption(list, "新建章节");
        confirmDialog();
        editor = open(list, 2).get();
        assertLook(editor);
        // With indent on, a new chapter starts with two full-width spaces (U+3000), and each typed
        // newline adds two more.
        assertEquals("\u3000\u3000", stored(editor).getBody());
        assertEquals(0, underlines(editor));
        assertEquals(View.GONE, editor.findViewById(R.id.edit_bar).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.minute_speed).getVisibility());
        // With the speed unit set to minute, only the per-minute label shows.
        assertEquals(View.GONE, editor.findViewById(R.id.hour_speed).getVisibility());
        type(editor, "开头");
        type(editor, "\n");
        assertEquals("\u3000\u3000开头\n\u3000\u3000", content(editor).getText().toString());
    }

    @Test
    public void copyBackupFullScreen() throws Exception {
        // Backup needs mounted external storage, which the shadow environment reports here.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        editorPrefs().putString("save_root_location", "备份").commit();
        EditorActivity editor = open(chapterList(), 0).get();
        String body = content(editor).getText().toString();
        type(editor, "补充");
        chooseOption(editor, "复制全文");
        ClipboardManager clipboard = (ClipboardManager) editor.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(body + "补充", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying the full text also saves it, so the stored body already holds 补充.
        assertEquals(body + "补充", stored(editor).getBody());

        type(editor, "又");
        chooseOption(editor, "备份到SD卡");
        // The backup path is the chosen root folder, then the book, volume and chapter titles,
        // ending in .txt. The file holds the text as UTF-8, including 又, which had not been saved
        // yet.
        File backup = new File(Environment.getExternalStorageDirectory(), "备份/桔子写作/默认卷/第1章 欢迎使用.txt");
        assertEquals(body + "补充又", new String(Files.readAllBytes(backup.toPath()), StandardCharsets.UTF_8));

        chooseOption(editor, "全屏");
        // Full screen hides the action bar, and the menu key brings it back after the posted work
        // runs.
        assertFalse(editor.getSupportActionBar().isShowing());
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        idle();
        assertTrue(editor.getSupportActionBar().isShowing());
    }

    @Test
    public void sharedText() {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, "来信").putExtra(Intent.EXTRA_TEXT, "  第一行\r\n第二行\r第三行 ");
        EditorActivity editor = fromOutside(share);
        assertEquals("来信", String.valueOf(editor.getSupportActionBar().getTitle()));
        // The text is trimmed at both ends, and both \r\n and a lone \r become \n. The subject
        // becomes the title.
        assertEquals("第一行\n第二行\n第三行", content(editor).getText().toString());

        FileListActivity list = chapterList();
        // The shared text is stored as a third chapter, after the two seeded ones in the default
        // volume.
        List chapters = list.documentRepo.findChildren(list.getDefaultVolumeId());
        assertEquals(3, chapters.size());
        assertEquals("来信", ((Document) chapters.get(2)).getTitle());
        assertEquals("默认卷", list.documentRepo.findById(list.getDefaultVolumeId()).getTitle());
    }

    @Test
    public void titleOfTextFromOutside() throws Exception {
        // a user with no books yet: the text goes into a new book
        editorPrefs().putLong("user_id", 9).commit();
        // The list is started and then stopped, so it can be restarted later and show a book added
        // in the meantime.
        ActivityController<FileListActivity> list = Robolectric.buildActivity(FileListActivity.class).setup().pause().stop();
        File notes = File.createTempFile("notes", ".txt");
        Files.write(notes.toPath(), "甲\n乙".getBytes(StandardCharsets.UTF_8));
        // ACTION_VIEW makes the editor read the file named by the data uri, and the file name
        // becomes the title.
        EditorActivity editor = fromOutside(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(notes), "text/plain"));
        assertEquals(notes.getName(), String.valueOf(editor.getSupportActionBar().getTitle()));
        assertEquals("甲\n乙", content(editor).getText().toString());
        List books = editor.documentRepo.findRoots();
        // There were no books for this user, so the editor creates one book with a default volume
        // to hold the text.
        assertEquals(1, books.size());
        Document book = (Document) books.get(0);
        assertEquals("外部文件", book.getTitle());
        assertEquals("默认卷", ((Document) editor.documentRepo.findChildren(book.getId()).get(0)).getTitle());
        // back in the chapter list, the side menu shows the new book
        ExpandableListAdapter menu = ((ExpandableListView) list.restart().resume().get()
                .findViewById(R.id.navigation_left_listview)).getExpandableListAdapter();
        assertEquals("外部文件", String.valueOf(menu.getGroup(0)));
        assertEquals("默认卷", String.valueOf(menu.getChild(0, 0)));

        // the stream comes before the data; a file of the app's own is not read
        File own = new File(editor.getApplicationInfo().dataDir, "own.txt");
        Files.write(own.toPath(), "私有".getBytes(StandardCharsets.UTF_8));
        // EXTRA_STREAM wins over the data uri, so the title is own.txt. Its content is not loaded
        // because the file lies in the app's data directory.
        editor = fromOutside(new Intent(Intent.ACTION_SEND).setData(Uri.fromFile(notes))
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(own)));
        assertEquals("own.txt", String.valueOf(editor.getSupportActionBar().getTitle()));
        assertEquals("", content(editor).getText().toString());

        // no subject: a prefix and at most five characters
        editor = fromOutside(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_SUBJECT, " ")
                .putExtra(Intent.EXTRA_TEXT, "Hello world"));
        // A blank subject counts as none. The title is then the prefix plus the first five
        // characters of the text, "Hello" from "Hello world".
        assertEquals("外部文件：Hello", String.valueOf(editor.getSupportActionBar().getTitle()));
        editor = fromOutside(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, " 嗨 "));
        // The text is trimmed before its head is taken, so " 嗨 " gives 嗨.
        assertEquals("外部文件：嗨", String.valueOf(editor.getSupportActionBar().getTitle()));
        // All four outside texts since the new book was made became chapters in its default
        // volume.
        assertEquals(4, editor.documentRepo.findChildren(editor.getDefaultVolumeId()).size());
    }

    @Test
    public void speedMeterWindows() throws Exception {
        // fresh samples: the span is raised to the one-minute minimum
        SpeedMeter tenMinutes = new SpeedMeter(600000);
        // With no samples the rate is 0.
        assertEquals(0, tenMinutes.currentRate());
        tenMinutes.addSample(30);
        tenMinutes.addSample(20);
        // The two samples total 50, and the span is raised to one minute. The result matches
        // amount × window / span: 50 × 600000 / 60000 = 500.
        assertEquals(500, tenMinutes.currentRate());

        // samples older than the window are dropped, with their amount
        SpeedMeter tenthOfASecond = new SpeedMeter(100);
        tenthOfASecond.addSample(1200000);
        Thread.sleep(150);
        // After 150 ms the 100 ms window has passed, so the sample and its amount are gone.
        assertEquals(0, tenthOfASecond.currentRate());
        tenthOfASecond.addSample(600000);
        // Only the new sample counts: 600000 × 100 / 60000 = 1000.
        assertEquals(1000, tenthOfASecond.currentRate());
    }
}
