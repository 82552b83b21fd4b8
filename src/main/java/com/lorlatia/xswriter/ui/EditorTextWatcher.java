/*
 * Keeps the editor's count of non-whitespace characters in step with every edit and records each
 * change as an undoable action. beforeTextChanged subtracts and captures the text about to be
 * replaced. onTextChanged adds the inserted text, reports the count and pushes an EditAction
 * pairing the removed and inserted text to versionHistory, then credits small insertions to speed,
 * lock and daily stats. removedText carries state between the two callbacks, so for each change
 * they must run in the platform's before-then-on order.
 */
package com.lorlatia.xswriter.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.lorlatia.xswriter.util.EditAction;

public class EditorTextWatcher implements TextWatcher {
    private Editable editable;
    private EditText editText;
    private EditorActivity editor;
    private CharSequence insertedText;
    private boolean autoIndent = false;

    private char newlineChar = '\n';
    private long charCount = 0;
    /**
     * Text replaced by the pending change; it is set in beforeTextChanged and read in
     * onTextChanged.
     */
    private CharSequence removedText;

    public EditorTextWatcher(EditText editText, EditorActivity activity) {
        this.editText = editText;
        this.editor = activity;
        // Seeds the count from the existing text, so later edits only adjust it by differences.
        this.charCount = countNonWhitespace(editText.getText());
        activity.updateWordCount(this.charCount);
    }

    /**
     * Counts characters that are not whitespace, so spaces, tabs and newlines add nothing; for
     * example "a b\n" gives 2.
     */
    private long countNonWhitespace(CharSequence sequence) {
        long result = 0;
        for (int i = 0; i < sequence.length(); i++) {
            if (!Character.isWhitespace(sequence.charAt(i))) {
                result++;
            }

        }
        return result;
    }

    public void setAutoIndent(boolean autoIndent) {
        this.autoIndent = autoIndent;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        charCount -= countNonWhitespace(s.subSequence(start, start + count));
        // While suppressWatcher is set, as during undo or redo, no history is recorded, but the
        // count is still updated.
        if (!editor.suppressWatcher) {
            removedText = s.subSequence(start, start + count);
        }
    }


    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every change, suppressed or not, stamps the last edit time and hides the status view,
        // which the idle check uses to decide when to auto-save.
        editor.lastEditTime = System.currentTimeMillis();
        editor.statusView.setVisibility(View.GONE);

        long delta = countNonWhitespace(s.subSequence(start, start + count));
        charCount += delta;
        editor.updateWordCount(charCount);

        if (editor.suppressWatcher) {
            return;
        }
        insertedText = s.subSequence(start, start + count);
        EditAction action = new EditAction(start, removedText, insertedText);
        editor.versionHistory.recordAction(action, editor);

        // Only insertions that add 1 to 9 counted characters feed the speed, the lock quota and
        // the word stats, so pastes of 10 or more are left out. Deletions give a delta of 0. A
        // replacement credits its inserted count, not a net value.
        if (delta > 0 && delta < 10) {
            editor.getWriterApp().getWritingSpeed().addWords(delta);
            editor.consumeLockWords(delta);
            editor.getWordStatRepo().addWords(delta);
        }


        editable = editText.getText();

        // A single typed newline starts the next paragraph with two ideographic spaces.
        if (autoIndent && before == 0 && count == 1 && editable.charAt(start) == newlineChar) {
            // This insert fires the watcher again with two ideographic spaces.
            // Character.isWhitespace treats them as whitespace, so the count is unchanged and no
            // stats are added, but the insert is still recorded as its own edit action.
            editable.insert(start + 1, "\u3000\u3000");
        }

    }

}
