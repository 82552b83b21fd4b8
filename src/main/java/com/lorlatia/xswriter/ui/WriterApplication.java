package com.lorlatia.xswriter.ui;

import android.app.Application;

import com.lorlatia.xswriter.util.SyncInterval;
import com.lorlatia.xswriter.util.UndoManager;

import java.util.HashMap;
import java.util.Map;

public class WriterApplication extends Application {

	private boolean chapterListChanged = false;
	private boolean bookListChanged = false;
	/**
	 * Keyed by volume id and held in the application, so each volume keeps its undo state across
	 * activities for as long as the process lives.
	 */
	Map<Long, UndoManager> volumeDataMap;
	private SyncInterval readingStats;

	public WriterApplication() {
		volumeDataMap = new HashMap<Long, UndoManager>();
		readingStats = new SyncInterval();
	}

	/**
	 * Creates the entry on first request; later calls with the same id return that same instance.
	 */
	public UndoManager getVolumeData(long volumeId) {
		if (!this.volumeDataMap.containsKey(volumeId)) {
			UndoManager data = new UndoManager();
			this.volumeDataMap.put(volumeId, data);
		}

		UndoManager data = this.volumeDataMap.get(volumeId);
		return data;
	}

	public SyncInterval getReadingStats() {
		return readingStats;
	}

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
