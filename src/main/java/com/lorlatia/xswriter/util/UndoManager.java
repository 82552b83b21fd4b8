/*
 * Keeps a linear edit history with a cursor: actions before position are applied, and those from
 * position on can be redone. recordAction drops the redo tail before appending. undo moves the
 * cursor back and returns the action to revert, while redo returns the action to reapply and moves
 * the cursor forward. Each of these keeps the editor's undo and redo menu items in step.
 */
package com.lorlatia.xswriter.util;

import android.graphics.drawable.Drawable;

import com.lorlatia.xswriter.R;
import com.lorlatia.xswriter.ui.EditorActivity;

import java.util.Vector;

public final class UndoManager {

	/**
	 * Number of applied actions, always between 0 and history.size().
	 */
	int position = 0;
	// stores EditActions for undo and redo
	private final Vector history = new Vector();

	public void recordAction(EditAction action, EditorActivity editor) {
		// Truncates the redo tail: with [a,b,c] at position 1, recording d leaves [a,d] at
		// position 2.
		history.setSize(position);
		history.add(action);
		position++;
		refreshButtons(editor);
	}

	public void refreshButtons(EditorActivity editor) {
		boolean enabled;

		// Icons are swapped only when the enabled state flips: alpha 64 when disabled, full 255
		// when enabled.
		boolean undoWasEnabled = editor.previousVersionItem.isEnabled();
		enabled = position != 0;
		editor.previousVersionItem.setEnabled(enabled);
		if (undoWasEnabled != enabled) {
			Drawable icon = editor.getResources().getDrawable(R.drawable.undo);
			if (!enabled) {
				icon.setAlpha(64);
			} else {
				icon.setAlpha(255);
			}
			editor.previousVersionItem.setIcon(icon);
		}

		boolean redoWasEnabled = editor.nextVersionItem.isEnabled();
		enabled = position != history.size();
		editor.nextVersionItem.setEnabled(enabled);
		if (redoWasEnabled != enabled) {
			Drawable icon = editor.getResources().getDrawable(R.drawable.redo);
			if (!enabled) {
				icon.setAlpha(64);
			} else {
				icon.setAlpha(255);
			}
			System.out.println("change redo:" + enabled);
			editor.nextVersionItem.setIcon(icon);
		}
	}

	public EditAction undo(EditorActivity editor) {
		EditAction result;
		if (position == 0) {
			result = null;
		} else {
			position--;
			refreshButtons(editor);
			result = (EditAction) history.get(position);
		}
		return result;
	}

	public EditAction redo(EditorActivity editor) {
		EditAction result;
		if (position == history.size()) {
			result = null;
		} else {
			result = (EditAction) history.get(position);
			position++;
			refreshButtons(editor);
		}
		return result;
	}

}
