/*
 * Hosts the editor for one stored article. onCreate takes a document id from the intent extra, or
 * builds a new article from shared text or a file when the extra is absent, then loads the body
 * into the EditText and attaches the application's undo history for that id. EditorTextWatcher
 * sees user edits and can read suppressWatcher, so undo and redo replacements are not recorded a
 * second time. Colours and font size are preference positions indexed into Presets lists. onPause
 * saves the text and cancels all handler work, and onResume re-applies preferences and posts the
 * two handler tasks again.
 */
package com.lorlatia.xswriter.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.Selection;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.lorlatia.xswriter.R;
import com.lorlatia.xswriter.model.Document;
import com.lorlatia.xswriter.ui.adapter.ColorAdapter;
import com.lorlatia.xswriter.ui.adapter.FontSizeAdapter;
import com.lorlatia.xswriter.util.EditAction;
import com.lorlatia.xswriter.util.FileUtils;
import com.lorlatia.xswriter.util.Presets;
import com.lorlatia.xswriter.util.SdCardWriter;
import com.lorlatia.xswriter.util.UndoManager;

import java.io.File;
import java.io.IOException;

public class EditorActivity extends BaseActivity {
    public static long STATS_INTERVAL_MS = 2000L;
    public static long AUTO_SAVE_DELAY_MS = 1000L;
    /**
     * Base delay before statusTask first runs after a resume; onResume adds 300 ms to it, so the
     * default gives 1300 ms.
     */
    public static long STATUS_DELAY_MS = 1000L;
    private Document document;
    /**
     * Parent of document; on backup its own parent is looked up to supply the top-level folder
     * name.
     */
    private Document volume;
    private EditorTextWatcher textWatcher;
    public TextView statusView;
    private View editBar;
    private TextView wordCountView;
    TextView minuteSpeedView;
    TextView hourSpeedView;
    EditText editText;
    public MenuItem previousVersionItem;
    public MenuItem nextVersionItem;
    public UndoManager versionHistory;
    boolean resumed = false;
    /**
     * Time of the last edit; -1 once the pause after it has been handled.
     */
    long lastEditTime = -1;
    /**
     * Runs statsTask and statusTask; onPause removes every pending callback, so neither runs while
     * the activity is paused.
     */
    Handler handler = new Handler();
    private Runnable statsTask = new StatsRefresher(this);
    private Runnable statusTask = new IdleChecker(this);


    /**
     * Raised only around the Editable.replace calls in undo and redo, and lowered right after each
     * one, so the watcher can tell those changes from typing.
     */
    public boolean suppressWatcher = false;
    public long documentId = -1L;

    /**
     * Reads the saved palette index (default 0) and paints the edit bar with that
     * Presets.backgroundColors entry; an index past the list's end would throw.
     */
    final void applyBackgroundColor() {
        int position = prefs.getInt("background_color_position", 0);

        int color = (Integer) Presets.backgroundColors.get(position);
        editBar.setBackgroundColor(color);
    }

    /**
     * One colour from Presets.textColors goes to the editor text and all four status labels, so
     * they always match.
     */
    final void applyTextColor() {
        int position = prefs.getInt("text_color_position", 0);

        int color = (Integer) Presets.textColors.get(position);
        editText.setTextColor(color);
        wordCountView.setTextColor(color);
        minuteSpeedView.setTextColor(color);
        hourSpeedView.setTextColor(color);
        statusView.setTextColor(color);
    }

    /**
     * The default index 2 picks the third entry of Presets.fontSizes; setTextSize(float) treats
     * the value as scaled pixels.
     */
    final void applyFontSize() {
        int position = prefs.getInt("font_size_position", 2);

        int fontSize = (Integer) Presets.fontSizes.get(position);
        editText.setTextSize(fontSize);
    }

    /**
     * Writes to documentRepo only when the editor text differs from the cached body, then
     * refreshes the cache; copy and backup read document.getBody() afterwards and rely on that
     * refresh.
     */
    final void saveContent() {
        String text = editText.getText().toString();
        if (!text.equals(document.getBody())) {
            documentRepo.updateBody(document.getId().longValue(), text);
            document.setBody(text);
        }
    }

    /**
     * Builds a titleless dialog of colour tiles with the stored position marked;
     * BackgroundColorClickListener handles the choice and is given the adapter.
     */
    private void showBackgroundDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.other_dialog);

        ListView listView = (ListView) dialog.findViewById(R.id.other_area);

        ColorAdapter colorAdapter = new ColorAdapter(this, R.layout.color_tile, Presets.backgroundTileColors);
        colorAdapter.setSelectedPosition(prefs.getInt("background_color_position", 0));
        listView.setAdapter(colorAdapter);

        dialog.show();
        listView.setOnItemClickListener(new BackgroundColorClickListener(this, colorAdapter));
    }

    /**
     * Same dialog pattern as the background picker, but it lists Presets.textColors and stores
     * its choice under text_color_position.
     */
    private void showTextColorDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.other_dialog);

        ListView listView = (ListView) dialog.findViewById(R.id.other_area);

        ColorAdapter colorAdapter = new ColorAdapter(this, R.layout.color_tile, Presets.textColors);
        colorAdapter.setSelectedPosition(prefs.getInt("text_color_position", 0));
        listView.setAdapter(colorAdapter);

        dialog.show();
        listView.setOnItemClickListener(new TextColorClickListener(this, colorAdapter));
    }

    /**
     * Reuses the colour-tile layout to list font size labels; the default highlighted position 2
     * matches applyFontSize.
     */
    private void showFontSizeDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.other_dialog);

        ListView listView = (ListView) dialog.findViewById(R.id.other_area);

        FontSizeAdapter fontSizeAdapter = new FontSizeAdapter(this, R.layout.color_tile, Presets.fontSizeLabels);
        fontSizeAdapter.setSelectedPosition(prefs.getInt("font_size_position", 2));
        listView.setAdapter(fontSizeAdapter);

        dialog.show();
        listView.setOnItemClickListener(new FontSizeClickListener(this, fontSizeAdapter));
    }

    /**
     * Undo swaps the text an edit inserted (after) back for what it replaced (before). Example: an
     * edit at start 10 that turned "ab" into "xyz" gives end 13, so chars 10..13 become "ab" and
     * the cursor lands at 12. A null result means there is no older state, and only a toast is
     * shown.
     */
    private void showPreviousVersion() {
        EditAction edit = versionHistory.undo(this);
        if (edit == null) {
            showToast("已到最前版本");
            return;
        }

        Editable editable = editText.getText();

        int startPos = edit.getStart();
        int afterLength = edit.getAfter() != null ? edit.getAfter().length() : 0;
        int endPos = startPos + afterLength;

        // Raised so the watcher does not record this replacement as a new edit.
        suppressWatcher = true;
        editable.replace(startPos, endPos, edit.getBefore());
        suppressWatcher = false;

        // Strips every UnderlineSpan in the whole text, not only the replaced range.
        UnderlineSpan[] needRemove = editable.getSpans(0, editable.length(), UnderlineSpan.class);
        for (UnderlineSpan span : needRemove) {
            editable.removeSpan(span);
        }

        // Puts the cursor just after the restored text, or at start when before is null.
        Selection.setSelection(editable, edit.getBefore() == null ? startPos : startPos + edit.getBefore().length());
    }

    /**
     * Redo replaces the range that now holds before (start to start+before.length) with after.
     * With the same edit at start 10, "ab" to "xyz", chars 10..12 become "xyz" and the cursor
     * moves to 13.
     */
    private void showNextVersion() {
        EditAction edit = versionHistory.redo(this);
        if (edit == null) {
            showToast("已到最新版本");
            return;
        }

        Editable editable = editText.getText();

        int startPos = edit.getStart();
        int beforeLength = edit.getBefore() != null ? edit.getBefore().length() : 0;
        int endPos = startPos + beforeLength;

        suppressWatcher = true;
        editable.replace(startPos, endPos, edit.getAfter());
        suppressWatcher = false;

        UnderlineSpan[] needRemove = editable.getSpans(0, editable.length(), UnderlineSpan.class);
        for (UnderlineSpan span : needRemove) {
            editable.removeSpan(span);
        }

        Selection.setSelection(editable, edit.getAfter() == null ? startPos : startPos + edit.getAfter().length());
    }

    public void updateWordCount(long wordCount) {
        wordCountView.setText("共" + wordCount + "字");
    }

    /**
     * The hardware menu key toggles the action bar and consumes the event. Only the first
     * ACTION_DOWN counts, so holding the key does not flip it repeatedly. The full-screen toast
     * tells the user to press this key.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar.isShowing()) {
                actionBar.hide();
            } else {
                actionBar.show();
            }
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_editor);

        // Without an intent there is no way to find or create a document, so startup fails at
        // once.
        if (getIntent() == null) {
            throw new RuntimeException("intent should never be null");
        }

        // A missing extra means content came from outside the app, so a new article is built from
        // it instead.
        long documentId = getIntent().getLongExtra("document_id", -1L);
        if (documentId == -1L) {
            try {
                documentId = createDocumentFromOutside();
            } catch (Exception ex) {
                throw new RuntimeException("failed when get document from outside", ex);
            }
        }

        editBar = findViewById(R.id.edit_bar);
        statusView = (TextView) editBar.findViewById(R.id.edit_status);
        editText = (EditText) findViewById(R.id.document_content);

        document = documentRepo.queryById(documentId);
        volume = documentRepo.findById(document.getParentId().longValue());
        boolean useIndent = prefs.getBoolean("editor_indent", false);

        // With auto-indent on, an empty article is seeded with two ideographic spaces (U+3000) and
        // reloaded, so writing starts indented.
        if (useIndent && document.getBody().length() == 0) {
            documentRepo.updateBody(documentId, "\u3000\u3000");
            document = documentRepo.queryById(documentId);
        }

        // The text is set before the watcher is attached, so loading the body is not recorded as
        // an edit.
        editText.setText(document.getBody());

        // The undo history comes from the application object by document id rather than being
        // created here.
        versionHistory = getWriterApp().getUndoManager(documentId);

        wordCountView = (TextView) editBar.findViewById(R.id.word_count);
        minuteSpeedView = (TextView) editBar.findViewById(R.id.minute_speed);
        hourSpeedView = (TextView) editBar.findViewById(R.id.hour_speed);

        textWatcher = new EditorTextWatcher(editText, this);

        editText.addTextChangedListener(textWatcher);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(document.getTitle());

        // Puts the cursor at the end of any existing text, so writing continues there.
        String body = document.getBody();
        if (body != null && body.length() > 0) {
            editText.setSelection(body.length());
        }

        applyBackgroundColor();
        applyTextColor();
        applyFontSize();
    }

    /**
     * Called from onResume, so settings changed in SettingActivity apply on return. A speed unit
     * other than hour or minute hides both speed labels.
     */
    private void applyPreferences() {
        boolean showEditBar = prefs.getBoolean("editor_show_edit_bar", true);
        boolean useAutoIndent = prefs.getBoolean("editor_indent", false);
        String speedUnit = prefs.getString("editor_speed_unit", "hour");

        if (showEditBar) {
            editBar.setVisibility(View.VISIBLE);
        } else {
            editBar.setVisibility(View.GONE);
        }

        if ("hour".equals(speedUnit)) {
            hourSpeedView.setVisibility(View.VISIBLE);
            minuteSpeedView.setVisibility(View.GONE);
        } else if ("minute".equals(speedUnit)) {
            hourSpeedView.setVisibility(View.GONE);
            minuteSpeedView.setVisibility(View.VISIBLE);
        } else {
            hourSpeedView.setVisibility(View.GONE);
            minuteSpeedView.setVisibility(View.GONE);
        }

        textWatcher.setAutoIndent(useAutoIndent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Undo and redo items are kept in fields so versionHistory.refreshButtons can update them;
        // it is called only once the history exists.
        previousVersionItem = menu.add(R.string.menu_previous_version);
        previousVersionItem.setIcon(R.drawable.ic_action_undo);
        previousVersionItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        nextVersionItem = menu.add(R.string.menu_next_version);
        nextVersionItem.setIcon(R.drawable.ic_action_redo);
        nextVersionItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        if (versionHistory != null) {
            versionHistory.refreshButtons(this);
        }

        SubMenu subMenu = menu.addSubMenu(R.string.menu_more);

        subMenu.add(R.string.menu_font_size);
        subMenu.add(R.string.menu_background_color);
        subMenu.add(R.string.menu_text_color);
        subMenu.add(R.string.menu_copy_content);
        subMenu.add(R.string.menu_backup_content);
        subMenu.add(R.string.menu_full_screen);
        subMenu.add(R.string.menu_settings);

        MenuItem subMenuItem = subMenu.getItem();
        subMenuItem.setIcon(getMenuIconRes());
        subMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Items have no ids, so each selection is matched by comparing its title with the string
     * resources in turn.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String title = item.getTitle().toString();
        if (getString(R.string.menu_backup_content).equals(title)) {
            saveContent();

            // The backup is named on three levels: the volume's parent, the volume and the
            // article. saveContent runs first, so the body written is current.
            Document realVolume = documentRepo.findById(volume.getParentId().longValue());
            SdCardWriter.saveToSdCard(this, realVolume.getTitle(), volume.getTitle(), document.getTitle(), document.getBody());
        } else if (getString(R.string.menu_font_size).equals(title)) {
            showFontSizeDialog();
        } else if (getString(R.string.menu_previous_version).equals(title)) {
            showPreviousVersion();
        } else if (getString(R.string.menu_next_version).equals(title)) {
            showNextVersion();
        } else if (getString(R.string.menu_text_color).equals(title)) {
            showTextColorDialog();
        } else if (getString(R.string.menu_background_color).equals(title)) {
            showBackgroundDialog();
        } else if (getString(R.string.menu_copy_content).equals(title)) {
            // Saves first, so the clipboard gets the editor's current text rather than a stale
            // cached body.
            saveContent();

            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(document.getBody());

            showToast("复制成功");
        } else if (getString(R.string.menu_full_screen).equals(title)) {
            getSupportActionBar().hide();

            showToast("按菜单键退出全屏");
        } else if (getString(R.string.menu_settings).equals(title)) {
            openActivity(SettingActivity.class);
        }

        return super.onOptionsItemSelected(item);
    }

    // Creates a new document from the text or file shared with this activity and returns its id
    private long createDocumentFromOutside() {
        String title;
        String body;

        // Shared text takes priority. EXTRA_SUBJECT becomes the title, and EXTRA_TEXT is trimmed,
        // with \r\n and lone \r changed to \n, to become the body.
        if (getIntent().getExtras() != null) {
            title = getIntent().getExtras().getString(Intent.EXTRA_SUBJECT);
            body = getIntent().getExtras().getString(Intent.EXTRA_TEXT);
            if (body != null) {
                body = body.trim();
                body = body.replace("\r\n", "\n");
                body = body.replace("\r", "\n");
            }
        } else {
            body = null;
            title = "";
        }

        // Without text, a file is used: the path from EXTRA_STREAM first, otherwise the path of
        // the intent's data URI.
        if (body == null) {
            String filename = null;
            if (getIntent().getExtras() != null) {
                Object obj = getIntent().getExtras().get(Intent.EXTRA_STREAM);
                if (obj != null) {
                    Uri uri = (Uri) obj;
                    filename = uri.getPath();
                }
            }

            if (filename == null || filename.length() == 0) {
                filename = getIntent().getData().getPath();
            }

            // Any read failure is swallowed. The body stays null and later becomes empty, while
            // the title may already be the file name.
            File file = new File(filename);
            try {
                title = file.getName();
                // Files under the app's own data directory are never read; the article is still
                // created, with the file name and an empty body.
                if (!isInAppDataDir(file)) {
                    body = FileUtils.readTextFile(file);
                }
            } catch (Exception ignored) {
            }
        }

        if (body == null) {
            body = "";
        }

        // The target volume is cached in prefs. If it is unset, the first existing volume is used,
        // or a new top-level item with a default volume beneath it is created. The result is
        // stored.
        long volumeId = this.prefs.getLong("default_volume_id", -1L);
        if (volumeId == -1L) {
            volumeId = findFirstVolumeId();
            if (volumeId == -1L) {
                long bookId = documentRepo.appendNode(0L, "外部文件");
                volumeId = documentRepo.appendNode(bookId, "默认卷");
                getWriterApp().setBookListChanged(true);
            }

            this.prefs.edit().putLong("default_volume_id", volumeId).commit();
        }

        // An untitled share gets a fixed prefix plus at most five body characters: "Hello world"
        // has length 11 > 5, so "Hello" is appended.
        if (title == null || title.trim().length() == 0) {
            if (body.length() > 5) {
                title = "外部文件：" + body.substring(0, 5);
            } else {
                title = "外部文件：" + body;
            }
        }

        getWriterApp().setChapterListChanged(true);

        long documentId = documentRepo.appendNode(volumeId, title);
        documentRepo.updateBody(documentId, body);

        return documentId;
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved first. Adding the
     * separator stops a sibling such as dataDir + "2" from matching by prefix. Canonicalisation
     * can throw IOException, which the caller swallows.
     */
    private boolean isInAppDataDir(File file) throws IOException {
        String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
        String path = file.getCanonicalPath();
        return path.equals(dataDir) || path.startsWith(dataDir + File.separator);
    }

    @Override
    protected void onPause() {
        // auto save
        saveContent();

        super.onPause();
        resumed = false;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because onPause cleared the handler, each resume posts one fresh statsTask (run at once)
        // and one statusTask, 1300 ms later by default.
        applyPreferences();

        resumed = true;
        handler.postDelayed(statsTask, 0L);
        handler.postDelayed(statusTask, STATUS_DELAY_MS + 300L);
    }
}
