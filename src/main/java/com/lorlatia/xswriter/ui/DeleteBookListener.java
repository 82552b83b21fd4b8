/*
 * Confirm-button handler for deleting a book. It removes the book's node through the activity's
 * document DAO, reloads the book list so the row disappears, then closes the dialog.
 */
package com.lorlatia.xswriter.ui;

import android.content.DialogInterface;

import com.lorlatia.xswriter.model.Document;

class DeleteBookListener implements DialogInterface.OnClickListener {
	
	final BookManagementActivity activity;
	final Document book;
	
	DeleteBookListener(BookManagementActivity activity,
			Document book) {
		this.activity = activity;
		this.book = book;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.documentRepo.deleteNode(book.getId());
		activity.refreshBookList();
		dialog.dismiss();
	}
}
