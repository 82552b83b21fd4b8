/*
 * Covers the screens reached from the side menu and the settings list. These include book and
 * volume management over the document repository, the seven-day statistics graph, and lock mode
 * with its service and repeating alarm. They also include the settings list with the evening
 * overlay, orientation and pattern password, and the about and online-material pages. Each test
 * works through the real UI by tapping rows, options and dialogs, then checks both the screen and
 * the stored data or shared preferences behind it. Lock state sits in the default shared
 * preferences under lock_mode_deadline and lock_mode_word_left, which LockModeActivity writes and
 * BaseActivity.isLockExpired judges. The helpers at the end type into fields, draw patterns, and
 * read preference rows and window overlays.
 */
package com.lorlatia.xswriter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlatia.xswriter.dao.WordStatDao;
import com.lorlatia.xswriter.force.WriterService;
import com.lorlatia.xswriter.model.Document;
import com.lorlatia.xswriter.ui.AboutActivity;
import com.lorlatia.xswriter.ui.BaseActivity;
import com.lorlatia.xswriter.ui.BookManagementActivity;
import com.lorlatia.xswriter.ui.FileListActivity;
import com.lorlatia.xswriter.ui.LockModeActivity;
import com.lorlatia.xswriter.ui.SettingActivity;
import com.lorlatia.xswriter.ui.StatisticActivity;
import com.lorlatia.xswriter.ui.VolumeManagementActivity;
import com.lorlatia.xswriter.ui.WebViewActivity;
import com.lorlatia.xswriter.ui.chart.BarGraph;

import group.pals.android.lib.ui.lockpattern.LockPatternActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLog;

public class ScreensTest extends AppTestCase {

    /**
     * Adding a book also gives it a default volume. Rename, drag and delete change both the list
     * and the stored roots, whose order follows the list.
     */
    @Test
    public void bookManagementAddsRenamesReordersDeletesAndOpensVolumes() throws Exception {
        BookManagementActivity books = Robolectric.buildActivity(BookManagementActivity.class).setup().get();
        ListView list = (ListView) books.findViewById(R.id.list);
        chooseOption(books, "添加书籍");
        // Confirming accepts the proposed name, 第2本书.
        confirmDialog();
        assertEquals(Arrays.asList("桔子写作", "第2本书"), rows(list));
        // roots is captured now, and roots.get(1) is the added book. It is still the target of the
        // final tap after being renamed and moved to the top.
        List<Document> roots = books.documentRepo.findRoots();
        assertEquals(Arrays.asList("默认卷"), titles(books.documentRepo.findChildren(roots.get(1).getId())));

        longPressAndChoose(list, 1, "重命名");
        answerDialog("长篇", DialogInterface.BUTTON_POSITIVE);
        // Dragging row 1 above row 0 puts the renamed book first, and findRoots returns the same
        // order, so the new order is stored.
        drop(list, 1, 0);
        assertEquals(Arrays.asList("长篇", "桔子写作"), rows(list));
        assertEquals(Arrays.asList("长篇", "桔子写作"), titles(books.documentRepo.findRoots()));

        // Row 1 is now the original book; it goes only after the dialog is confirmed.
        longPressAndChoose(list, 1, "删除");
        confirmDialog();
        assertEquals(Arrays.asList("长篇"), rows(list));
        assertEquals(Arrays.asList("长篇"), titles(books.documentRepo.findRoots()));

        // Tapping a book opens volume management with the book's id in the parent_id extra.
        clickRow(list, 0);
        Intent next = shadowOf(books).getNextStartedActivity();
        assertEquals(VolumeManagementActivity.class.getName(), next.getComponent().getClassName());
        assertEquals((long) roots.get(1).getId(), next.getLongExtra("parent_id", -1));
    }

    /**
     * Volume management for the first book: moves are refused when there is nowhere to move, a
     * volume is added and renamed, moved to another book, and finally the last volume is deleted.
     */
    @Test
    public void volumeManagementAddsRenamesMovesAndDeletes() throws Exception {
        BookManagementActivity books = Robolectric.buildActivity(BookManagementActivity.class).setup().get();
        clickRow((ListView) books.findViewById(R.id.list), 0);
        VolumeManagementActivity volumes = Robolectric.buildActivity(VolumeManagementActivity.class,
                shadowOf(books).getNextStartedActivity()).setup().get();
        ListView list = (ListView) volumes.findViewById(R.id.volume_list);
        assertEquals(Arrays.asList("默认卷"), rows(list));
        longPressAndChoose(list, 0, "移动到");
        // With a single book there is nowhere to move a volume. 移动顺序 only shows a toast saying
        // that order is changed by dragging.
        assertEquals("没有其他书籍可移动", lastToast());
        longPressAndChoose(list, 0, "移动顺序");
        assertEquals(volumes.getString(R.string.drag_sort_order), lastToast());

        chooseOption(volumes, "新建卷");
        confirmDialog();
        longPressAndChoose(list, 1, "重命名");
        answerDialog("终章", DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("默认卷", "终章"), rows(list));

        // The book screen is still live, so its add option creates a second book that the move
        // dialog can offer.
        chooseOption(books, "添加书籍");
        confirmDialog();
        longPressAndChoose(list, 1, "移动到");
        ListView targets = (ListView) latestDialog().findViewById(R.id.moveList);
        // The move dialog lists only the books other than the current one.
        assertEquals(Arrays.asList("第2本书"), rows(targets));
        clickRow(targets, 0);
        assertEquals(Arrays.asList("默认卷"), rows(list));
        long otherBook = ((Document) volumes.documentRepo.findRoots().get(1)).getId();
        // The moved volume goes after the other book's own default volume.
        assertEquals(Arrays.asList("默认卷", "终章"), titles(volumes.documentRepo.findChildren(otherBook)));

        longPressAndChoose(list, 0, "删除");
        confirmDialog();
        assertEquals(Collections.emptyList(), rows(list));
        // Deleting the last volume leaves the book with no children at all.
        assertEquals(Collections.emptyList(), volumes.documentRepo.findChildren(((Document) volumes.documentRepo.findRoots().get(0)).getId()));
    }

    @Test
    public void statisticsShowTotalAndSevenDays() {
        WordStatDao stats = new WordStatDao(RuntimeEnvironment.getApplication());
        stats.open();
        // addWords records for today, while addWordsOn takes an explicit day key built as the
        // comment below describes.
        stats.addWords(42);
        Calendar sixDaysAgo = Calendar.getInstance();
        sixDaysAgo.add(Calendar.DAY_OF_MONTH, -6);
        // Days are stored as year * 10000 + zero-based month * 100 + day.
        stats.addWordsOn(8, (sixDaysAgo.get(Calendar.YEAR) * 100L + sixDaysAgo.get(Calendar.MONTH)) * 100
                + sixDaysAgo.get(Calendar.DAY_OF_MONTH));

        StatisticActivity activity = Robolectric.buildActivity(StatisticActivity.class).setup().get();
        // The total is 42 + 8 = 50.
        assertEquals("总码字数: 50字", ((TextView) activity.findViewById(R.id.txtTotal)).getText().toString());
        BarGraph graph = (BarGraph) activity.findViewById(R.id.bar_graph);
        layout(graph);
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 1600, Bitmap.Config.ARGB_8888));
        graph.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        // Each of the last seven days gets a bar, including the five days with no words.
        assertEquals(7, drawn.getRectPaintHistoryCount());
        // Each bar draws its label, then its value.
        assertEquals(14, drawn.getTextHistoryCount());
        // Text events 0 and 1 belong to the oldest bar, six days ago. Events 12 and 13 belong to
        // today's bar, the seventh.
        assertEquals(sixDaysAgo.get(Calendar.DAY_OF_MONTH) + "日", drawn.getDrawnTextEvent(0).text);
        assertEquals("8", drawn.getDrawnTextEvent(1).text);
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + "日", drawn.getDrawnTextEvent(12).text);
        assertEquals("42", drawn.getDrawnTextEvent(13).text);
        // Today's bar is the tallest and reaches the top of the drawing area.
        assertTrue(drawn.getDrawnRect(6).top < drawn.getDrawnRect(0).top);
    }

    @Test
    public void lockModeLocksUntilBothLimitsRunOut() {
        Application app = RuntimeEnvironment.getApplication();
        LockModeActivity screen = Robolectric.buildActivity(LockModeActivity.class).setup().get();
        // Both limits at 0, or a negative value, are refused with a toast.
        assertEquals("至少一项不为0", startLock(screen, "0", "0"));
        assertEquals("输入不合法", startLock(screen, "1", "-5"));
        // 0 minutes and 20 words is accepted after confirmation. The deadline is still set, at
        // about the current time, since no minutes were given.
        startLock(screen, "0", "20");
        confirmDialog();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals(20, prefs.getLong("lock_mode_word_left", 0));
        assertTrue(prefs.getLong("lock_mode_deadline", 0) > 0);

        // Starting the lock starts WriterService with the START action. Running its command
        // schedules an alarm that repeats every 3000 ms.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals("com.example.xswriter.START", start.getAction());
        Robolectric.buildService(WriterService.class, start).create().startCommand(0, 1);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(3000, alarm.getIntervalMs());

        // The screen started a fresh copy of itself, which shows the words left and offers only
        // the stop control.
        LockModeActivity restarted = Robolectric.buildActivity(LockModeActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals(" 还剩20字", ((TextView) restarted.findViewById(R.id.lock_setting_status)).getText().toString());
        assertFalse(restarted.findViewById(R.id.lock_setting_start).isEnabled());
        assertEquals(View.VISIBLE, restarted.findViewById(R.id.lock_setting_stop).getVisibility());

        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        // The app's process is reported as running in the background. With 20 words still owed,
        // the alarm brings the chapter list forward in a new task and does not stop the service.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(process));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        idle();
        Intent front = shadowOf(app).getNextStartedActivity();
        assertEquals(FileListActivity.class.getName(), front.getComponent().getClassName());
        assertTrue((front.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNull(shadowOf(app).getNextStartedService());

        // Typing uses up the words; the time ran out at once.
        restarted.consumeLockWords(20);
        // Both limits are now spent, so the next alarm starts WriterService with STOP. Running
        // that command cancels the alarm.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        idle();
        Intent stop = shadowOf(app).getNextStartedService();
        assertEquals("com.example.xswriter.STOP", stop.getAction());
        Robolectric.buildService(WriterService.class, stop).create().startCommand(0, 2);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void settingsShowSummariesToggleEveningModeAndOrientation() throws Exception {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();
        ListView list = settings.getListView();
        // Every row that has a summary, in order, as "title: summary". The defaults include
        // orientation 默认 and backup folder XIEZUO.
        assertEquals(Arrays.asList("夜间模式: 在屏幕上覆盖一层暗色", "图形密码: 启动时需要输入图形密码", "屏幕方向: 默认",
                "备份目录: XIEZUO", "显示状态栏: 显示字数、速度和保存状态", "自动缩进: 换行后自动插入两个全角空格",
                "显示下划线: 在每行文字下画线", "速度单位: 时速", "关于: 意见反馈与评分", "在线资料: 写作资料与帮助"), summaries(list));

        View overlay = overlayOf(settings);
        assertEquals(View.GONE, overlay.getVisibility());
        // Turning evening mode on shows the overlay, including in an activity created afterwards;
        // turning it off hides it here.
        clickRow(list, positionOf(list, "夜间模式"));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        StatisticActivity other = Robolectric.buildActivity(StatisticActivity.class).setup().get();
        assertEquals(View.VISIBLE, overlayOf(other).getVisibility());
        clickRow(list, positionOf(list, "夜间模式"));
        assertEquals(View.GONE, overlay.getVisibility());

        clickRow(list, positionOf(list, "屏幕方向"));
        // Item 2 of the orientation dialog is landscape. The summary updates at once, and the
        // orientation is applied on resume.
        shadowOf((AlertDialog) latestDialog()).clickOnItem(2);
        idle();
        assertTrue(summaries(list).contains("屏幕方向: 横屏"));
        controller.pause().resume();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, settings.getRequestedOrientation());
        // Pausing sets the settings screen back to unspecified, while a newly created activity
        // still takes landscape.
        controller.pause();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, settings.getRequestedOrientation());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                Robolectric.buildActivity(StatisticActivity.class).setup().get().getRequestedOrientation());
    }

    @Test
    public void patternPasswordGuardsTheStart() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ListView list = settings.getListView();
        CheckBoxPreference box = (CheckBoxPreference) settings.findPreference("password_protection_v2");
        clickRow(list, positionOf(list, "图形密码"));
        Intent create = shadowOf(settings).getNextStartedActivity();
        // Creating a pattern means drawing it twice. The OK result fed back to settings checks the
        // box.
        assertEquals(Activity.RESULT_OK, drawPattern(create, "1236", "1236"));
        shadowOf(settings).receiveResult(create, Activity.RESULT_OK, null);
        assertTrue(box.isChecked());

        FileListActivity start = Robolectric.buildActivity(FileListActivity.class).setup().get();
        View chapters = start.findViewById(R.id.file_list);
        // With a pattern set, the chapter list stays hidden and the activity asks for the pattern.
        assertEquals(View.GONE, chapters.getVisibility());
        Intent ask = shadowOf(start).getNextStartedActivity();
        // A wrong pattern ends the compare screen with result code 2. The list then toasts and
        // asks again.
        assertEquals(2, drawPattern(ask, "123"));
        shadowOf(start).receiveResult(ask, 2, null);
        assertEquals("请输入正确图形", lastToast());
        Intent askAgain = shadowOf(start).getNextStartedActivity();
        assertEquals(Activity.RESULT_OK, drawPattern(askAgain, "1236"));
        shadowOf(start).receiveResult(askAgain, Activity.RESULT_OK, null);
        // After the right pattern, the list appears with its title and chapters.
        assertEquals(View.VISIBLE, chapters.getVisibility());
        assertEquals("桔子写作", start.getTitle().toString());
        assertEquals(Arrays.asList("第1章 欢迎使用", "第2章 使用手册"), rows((ListView) chapters));

        // With the box checked, tapping the row asks to compare rather than create, and a correct
        // pattern unchecks it.
        clickRow(list, positionOf(list, "图形密码"));
        Intent verify = shadowOf(settings).getNextStartedActivity();
        assertEquals(LockPatternActivity.ACTION_COMPARE_PATTERN, verify.getAction());
        assertEquals(Activity.RESULT_OK, drawPattern(verify, "1236"));
        shadowOf(settings).receiveResult(verify, Activity.RESULT_OK, null);
        assertFalse(box.isChecked());
    }

    @Test
    public void aboutSendsFeedbackAndToastsWithoutMarket() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, settingsEntry("关于")).setup().get();
        // checkActivities(true) makes starting an activity with no handler throw, as on a device
        // without an app market, which the about screen answers with a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShadowLog.clear();
        clickButton(about, "意见反馈");
        // Feedback is seen only through log output under the FeedbackAgent tag.
        assertFalse(ShadowLog.getLogsForTag("FeedbackAgent").isEmpty());
        clickButton(about, "给个好评");
        assertEquals("无应用市场", lastToast());
    }

    @Test
    public void onlineMaterialLoadsItsPage() {
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, settingsEntry("在线资料")).setup().get();
        // The online-material entry opens a web view that loads a fixed page address.
        assertEquals("http://writer.example/data.html",
                shadowOf((WebView) web.findViewById(R.id.globalWebView)).getLastLoadedUrl());
    }

    /** parseLockValue: blank is 0, spaces are trimmed, other text is invalid. */
    @Test
    public void lockValuesAreParsedFromTheFields() {
        LockModeActivity screen = Robolectric.buildActivity(LockModeActivity.class).setup().get();
        // Non-numeric minutes are refused with a toast, and no confirmation dialog opens.
        assertEquals("输入不合法", startLock(screen, "abc", "5"));
        assertNull(latestDialog());
        long before = System.currentTimeMillis();
        // " 15 " is trimmed to 15 minutes, and the blank word field counts as 0.
        startLock(screen, " 15 ", "");
        confirmDialog();
        long after = System.currentTimeMillis();
        SharedPreferences prefs = screen.prefs;
        long deadline = prefs.getLong("lock_mode_deadline", 0);
        // The deadline is the current time plus 15 × 60000 ms, bounded by the clock read before
        // and after the start.
        assertTrue(deadline >= before + 15 * 60000 && deadline <= after + 15 * 60000);
        assertEquals(0, prefs.getLong("lock_mode_word_left", -1));
    }

    /** isLockExpired: only a passed deadline with no words left ends the lock. */
    @Test
    public void lockExpiresWhenBothLimitsRunOut() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // With neither key set, the lock counts as expired.
        assertTrue(BaseActivity.isLockExpired(prefs));
        long now = System.currentTimeMillis();
        prefs.edit().putLong("lock_mode_deadline", now - 1000).putLong("lock_mode_word_left", 5).commit();
        // The deadline has passed but 5 words are left, so the lock holds.
        assertFalse(BaseActivity.isLockExpired(prefs));
        prefs.edit().putLong("lock_mode_deadline", now + 60000).putLong("lock_mode_word_left", 0).commit();
        // No words are left but the deadline lies ahead, so the lock still holds.
        assertFalse(BaseActivity.isLockExpired(prefs));
        prefs.edit().putLong("lock_mode_deadline", now - 1000).commit();
        // Both limits are spent, so the lock is expired.
        assertTrue(BaseActivity.isLockExpired(prefs));
    }

    /** Types into the lock screen's fields and presses start; returns the toast shown, if any. */
    private static String startLock(LockModeActivity screen, String minutes, String words) {
        ((EditText) screen.findViewById(R.id.lock_setting_left_time)).setText(minutes);
        ((EditText) screen.findViewById(R.id.lock_setting_left_word)).setText(words);
        screen.findViewById(R.id.lock_setting_start).performClick();
        // Lets posted work finish, so any toast or confirmation dialog exists before the caller
        // checks it.
        idle();
        return lastToast();
    }

    /** Draws each pattern on the lock pattern screen, confirming after each; returns its result. */
    private static int drawPattern(Intent request, String... patterns) {
        // Each pattern is tapped cell by cell through the views tagged cell1, cell2 and so on,
        // then confirmed. Creating a pattern passes two strings, comparing passes one.
        LockPatternActivity lock = Robolectric.buildActivity(LockPatternActivity.class, request).setup().get();
        View root = lock.getWindow().getDecorView();
        for (String pattern : patterns) {
            for (char cell : pattern.toCharArray()) {
                root.findViewWithTag("cell" + cell).performClick();
            }
            root.findViewWithTag("confirm").performClick();
        }
        // The pattern screen must have finished, so its result code is final.
        assertTrue(lock.isFinishing());
        return shadowOf(lock).getResultCode();
    }

    /** Taps the settings entry with that title and returns the intent it starts. */
    private static Intent settingsEntry(String title) {
        // A fresh settings screen is built for each lookup, and the entry's intent is taken from
        // its started-activity queue.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        clickRow(settings.getListView(), positionOf(settings.getListView(), title));
        return shadowOf(settings).getNextStartedActivity();
    }

    /** The evening overlay: the plain view this activity added to the window manager. */
    private static View overlayOf(Activity activity) {
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            // Matching the exact View class skips window roots and other view subclasses, and the
            // context check ties the overlay to this activity.
            if (view.getClass() == View.class && view.getContext() == activity) {
                return view;
            }
        }
        // Throws when this activity added no overlay.
        throw new AssertionError("no overlay");
    }

    /** The preference rows shown, as "title: summary". */
    private static List<String> summaries(ListView list) {
        // Without layout the list has no child rows to read.
        layout(list);
        List<String> shown = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView summary = (TextView) list.getChildAt(i).findViewById(android.R.id.summary);
            // Rows with no summary view are left out.
            if (summary != null) {
                TextView title = (TextView) list.getChildAt(i).findViewById(android.R.id.title);
                shown.add(title.getText() + ": " + summary.getText());
            }
        }
        return shown;
    }

    private static int positionOf(ListView list, String title) {
        // Searches adapter items rather than child views, so rows off screen are found as well.
        for (int i = 0; i < list.getCount(); i++) {
            if (title.equals(String.valueOf(((Preference) list.getItemAtPosition(i)).getTitle()))) {
                return i;
            }
        }
        // fail throws, so the return below only satisfies the compiler.
        fail("no preference " + title);
        return -1;
    }

    private static List<String> titles(List<Document> documents) {
        List<String> titles = new ArrayList<String>();
        for (Document document : documents) {
            titles.add(document.getTitle());
        }
        return titles;
    }

}
