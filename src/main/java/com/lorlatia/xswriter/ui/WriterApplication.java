/*
 * Application-wide state shared by the activities: flags telling screens that their book or
 * chapter lists need reloading, one writing-speed tracker, and undo managers kept per document for
 * as long as the process lives.
 */
package com.lorlatia.xswriter.ui;

import android.app.Application;

import com.lorlatia.xswriter.util.WritingSpeed;
import com.lorlatia.xswriter.util.UndoManager;

import java.util.HashMap;
import java.util.Map;

public class WriterApplication extends Application {

	private boolean chapterListChanged = false;
	private boolean bookListChanged = false;
	/**
	 * Keyed by document id and held in the application, so each chapter keeps its undo state across
	 * activities for as long as the process lives.
	 */
	Map<Long, UndoManager> undoManagers;
	private WritingSpeed writingSpeed;

	public WriterApplication() {
		undoManagers = new HashMap<Long, UndoManager>();
		writingSpeed = new WritingSpeed();
	}

	/**
	 * Creates an undo manager on the first request for an id and returns that same instance
	 * afterwards. For example, two calls with id 5 get one shared object, so undo history survives
	 * leaving and reopening a chapter.
	 */
	public UndoManager getUndoManager(long documentId) {
		if (!this.undoManagers.containsKey(documentId)) {
			UndoManager data = new UndoManager();
			this.undoManagers.put(documentId, data);
		}

		UndoManager data = this.undoManagers.get(documentId);
		return data;
	}

	public WritingSpeed getWritingSpeed() {
		return writingSpeed;
	}

	/**
	 * These flags are only stored here. Activities raise them when data changes and read them to
	 * decide whether to reload.
	 */
	public void setChapterListChanged(boolean chapterListChanged) {
		this.chapterListChanged = chapterListChanged;
	}

	public void setBookListChanged(boolean bookListChanged) {
		this.bookListChanged = bookListChanged;
	}

	public boolean isChapterListChanged() {
		return chapterListChanged;
	}

	public boolean isBookListChanged() {
		return bookListChanged;
	}
}
