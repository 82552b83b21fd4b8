package com.lorlatia.xswriter.util;

/**
 * One edit of the editor's text: at start, before was replaced by after. Both texts are kept as
 * given, spans included.
 */
public class EditAction {
	private final int start;
	private final CharSequence before;
	private final CharSequence after;

	public EditAction(int start, CharSequence before, CharSequence after) {
		this.start = start;
		this.before = before;
		this.after = after;
	}

	public int getStart() {
		return start;
	}

	public CharSequence getBefore() {
		return before;
	}

	public CharSequence getAfter() {
		return after;
	}
}
