/*
 * OK handler for the book name dialog, used both to create and to rename a book. A negative
 * position means a new book; otherwise the book at that list position is renamed.
 */
package com.lorlatia.xswriter.ui;

import android.content.DialogInterface;
import android.widget.EditText;

class RenameBookListener implements DialogInterface.OnClickListener {
	
	final BookManagementActivity activity;
	final EditText input;
	final String defaultName;
	final int position;
	
	RenameBookListener(BookManagementActivity activity,
			EditText input, String defaultName, int position) {
		this.activity = activity;
		this.input = input;
		this.defaultName = defaultName;
		this.position = position;
	}
	

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String newName = input.getText().toString().trim();
		// Blank input falls back to the name the dialog was prefilled with.
		if (newName == null || newName.trim().length() == 0) {
			newName = defaultName;
		}

		if (position < 0) {
			// A new book is appended under parent 0 as a root and immediately gets one child
			// volume titled 默认卷, so it starts with one volume.
			long bookId = activity.documentRepo.appendNode(0, newName);
			activity.documentRepo.appendNode(bookId, "默认卷");
		} else {
			activity.documentRepo.renameNode(activity.documents
					.get(position).getId(), newName);
		}

		activity.refreshBookList();
	}
}
