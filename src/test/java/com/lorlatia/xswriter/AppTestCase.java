package com.lorlatia.xswriter;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.internal.view.menu.ActionMenuItem;
import com.android.internal.view.menu.MenuBuilder;
import com.lorlatia.xswriter.dao.DatabaseHelper;
import com.mobeta.android.dslv.DragSortListView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Drives the app's screens as a user does: options menus, long-press menus, dialogs and rows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /** Robolectric keeps static fields between tests: each test starts from its own database. */
    @Before
    public void forgetDatabase() throws Exception {
        Field instance = DatabaseHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        if (instance.get(null) != null) {
            ((DatabaseHelper) instance.get(null)).close();
        }
        instance.set(null, null);
    }

    /** Builds the options menu the way the window does and taps the item with that title. */
    public static MenuItem chooseOption(Activity activity, String title) {
        Menu menu = new MenuBuilder(activity);
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        MenuItem item = find(menu, title);
        assertNotNull("no menu item " + title, item);
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
        idle();
        return item;
    }

    /** Taps the action bar's home button, which the window hands on as an item with the title. */
    public static void pressHome(Activity activity) {
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL,
                new ActionMenuItem(activity, 0, android.R.id.home, 0, 0, activity.getTitle()));
        idle();
    }

    static MenuItem find(Menu menu, String title) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (title.equals(String.valueOf(item.getTitle()))) {
                return item;
            }
            if (item.hasSubMenu() && find(item.getSubMenu(), title) != null) {
                return find(item.getSubMenu(), title);
            }
        }
        return null;
    }

    /** Long-presses a row, then taps the entry with that title in the menu that opens. */
    public static void longPressAndChoose(ListView list, int position, String title) throws Exception {
        layout(list);
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        Method longPress = AbsListView.class.getDeclaredMethod("performLongPress", View.class, int.class, long.class);
        longPress.setAccessible(true);
        longPress.invoke(list, row, position, list.getItemIdAtPosition(position));
        idle();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView entries = menu.getListView();
        for (int i = 0; i < entries.getCount(); i++) {
            if (title.equals(String.valueOf(((MenuItem) entries.getItemAtPosition(i)).getTitle()))) {
                shadowOf(menu).clickOnItem(i);
                idle();
                return;
            }
        }
        fail("no context menu entry " + title);
    }

    /** The rows a list shows. */
    public static List<String> rows(ListView list) {
        List<String> shown = new ArrayList<String>();
        for (int i = 0; i < list.getCount(); i++) {
            shown.add(String.valueOf(list.getItemAtPosition(i)));
        }
        return shown;
    }

    /** Drops a row at another position, as a DragSortListView does at the end of a drag. */
    public static void drop(ListView list, int from, int to) {
        DragSortListView.DropListener listener = ReflectionHelpers.getField(list, "mDropListener");
        listener.drop(from, to);
        idle();
    }

    /** Taps the button showing this text, as the layout's onClick attribute joins it. */
    public static void clickButton(Activity activity, String label) {
        View button = findByText(activity.getWindow().getDecorView(), label);
        assertNotNull("no button " + label, button);
        button.performClick();
        idle();
    }

    private static View findByText(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString()) && view.isClickable()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void clickRow(ListView list, int position) {
        layout(list);
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        idle();
    }

    /** Measures and lays out the list so that its rows exist. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 1600);
    }

    /** Types into the latest dialog's text field (when given) and presses its button. */
    public static void answerDialog(String text, int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (text != null) {
            ((TextView) shadowOf(dialog).getView()).setText(text);
        }
        dialog.getButton(button).performClick();
        idle();
    }

    public static void confirmDialog() {
        answerDialog(null, DialogInterface.BUTTON_POSITIVE);
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for answers that come from the network. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
            idle();
        }
    }
}
