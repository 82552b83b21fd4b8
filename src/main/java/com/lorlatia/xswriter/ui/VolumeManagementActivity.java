/*
 * Lists the volumes under one book, given by the parent_id extra, and lets the user create,
 * rename, move to another book, drag to reorder and delete them. The volumes list of Document
 * objects and volumeNames, the adapter's strings, are kept in the same order. Positions from the
 * adapter, context menu and dialog listeners all index volumes, so refreshVolumeList rebuilds both
 * lists and then notifies the adapter. Changes raise the application's book or chapter list flags
 * so other screens reload.
 */
package com.lorlatia.xswriter.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface.OnClickListener;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.lorlatia.xswriter.R;
import com.lorlatia.xswriter.model.Document;
import com.lorlatia.xswriter.ui.adapter.ArticleAdapter;
import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;
import java.util.List;

public class VolumeManagementActivity extends BaseActivity {

	/**
	 * This list is final and refilled in place, so the reorder handler, which is handed this same
	 * list, always sees the current contents.
	 */
	final List<Document> volumes = new ArrayList<Document>();
	long parentId = 0;
	List volumeNames;
	ListView listView;
	private ArticleAdapter adapter;

	private void showVolumeNameDialog(int position) {
		final EditText input = new EditText(this);
		input.setSingleLine();

		String defaultName;

		// A negative position means a new volume, whose default name numbers it after the existing
		// ones: with 2 volumes it is 第3卷.
		if (position < 0) {
			defaultName = "第" + (this.volumes.size() + 1) + "卷";
		} else {
			Document volume = this.volumes.get(position);
			defaultName = volume.getTitle();
		}

		input.setText(defaultName);
		input.setSelection(defaultName.length());

		OnClickListener click = new RenameVolumeListener(this, input,
				defaultName, position);

		String title = position < 0 ? "新建卷" : "重命名";

		new AlertDialog.Builder(this)
				.setTitle(title)
				.setView(input)
				.setPositiveButton("确定", click)
				.setNegativeButton("取消", null)
				.show();
	}

	private void showMoveDialog(final long volumeId) {
		List<Document> books = this.documentRepo.findRoots();

		// With one root or none, there is no other book to move the volume to.
		if (books.size() <= 1) {
			this.showToast("没有其他书籍可移动");
			return;
		}

		final List<Document> dests = new ArrayList<Document>();
		final List<String> names = new ArrayList<String>();

		// dests and names are filled together, so a tapped row's position finds the matching book
		// in dests.
		for (Document book : books) {
			if (book.getId() != parentId) {
				dests.add(book);
				names.add(book.getTitle());
			}
		}

		final Dialog dialog = new Dialog(this);

		// Android requires the no-title feature to be requested before setContentView.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(true);

		dialog.setContentView(R.layout.dialog_list_selector);
		
		ListView list = (ListView) dialog.findViewById(R.id.moveList);
		ArrayAdapter adapter = new ArrayAdapter(this,
				android.R.layout.simple_list_item_1, names);
		list.setAdapter(adapter);

		OnItemClickListener listener = new MoveTargetClickListener(this, dests, volumeId, dialog);
		list.setOnItemClickListener(listener);

		dialog.show();
	}

	protected void refreshVolumeList() {
		this.getWriterApp().setBookListChanged(true);

		this.volumes.clear();
		this.volumes.addAll(documentRepo.findChildren(parentId));

		this.volumeNames.clear();
		for (Document volume : this.volumes) {
			this.volumeNames.add(volume.getTitle());
		}
		this.adapter.notifyDataSetChanged();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Orders 0 to 3 match the items added in onCreateContextMenu: rename, move, reorder hint
		// and delete. Any other order returns false.
		if (item.getOrder() < 0) {
			return false;
		}
		AdapterContextMenuInfo info = (AdapterContextMenuInfo) item
				.getMenuInfo();
		int position = info.position;
		Document volume = this.volumes.get(position);

		// The chapter list is flagged as changed for every handled item, including the reorder
		// item, which only shows a hint.
		this.getWriterApp().setChapterListChanged(true);
		if (item.getOrder() == 0) {
			this.showVolumeNameDialog(position);
		} else if (item.getOrder() == 1) {
			this.showMoveDialog(volume.getId());
		} else if (item.getOrder() == 2) {
			showToast(getString(R.string.drag_sort_order));
		} else if (item.getOrder() == 3) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("删除");
			builder.setIcon(android.R.drawable.ic_dialog_alert);
			builder.setMessage("确定删除吗?");
			builder.setNegativeButton("取消", new CancelVolumeListener(this));
			builder.setPositiveButton("确定", new DeleteVolumeListener(this, volume));
			builder.create().show();
		} else {
			return false;
		}

		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_file_list);

		if (this.getIntent() == null) {
			throw new RuntimeException("intent should never be null");
		}

		// -1 marks a missing parent_id extra, and the screen then finishes.
		parentId = this.getIntent().getLongExtra("parent_id", -1);
		if (parentId == -1) {
			this.finish();
		}

		this.listView = (ListView) this.findViewById(R.id.volume_list);

		this.volumes.clear();
		this.volumes.addAll(documentRepo.findChildren(parentId));

		volumeNames = new ArrayList<String>();
		for (Document volume : this.volumes) {
			volumeNames.add(volume.getTitle());
		}

		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		adapter = new ArticleAdapter(this,
				R.layout.listview_file_item,
				volumeNames);
		adapter.setShowIcon(false);
		this.listView.setAdapter(adapter);

		// The reorder handler gets the adapter, the shared volumes list and the DAO.
		// setChangeListener registers this activity with it.
		ListReorderHandler reorderHandler = new ListReorderHandler(adapter, volumes,
				this.documentRepo);

		reorderHandler.setChangeListener(this);

		// The layout's volume_list view must be a DragSortListView, or this cast fails.
		DragSortListView dragList = (DragSortListView) this.listView;
		dragList.setDropListener(reorderHandler);

		this.registerForContextMenu(this.listView);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		AdapterContextMenuInfo info = (AdapterContextMenuInfo) menuInfo;
		
		Document volume = this.volumes.get(info.position);
		menu.setHeaderTitle(volume.getTitle());
		menu.add(0, v.getId(), 0, "重命名");
		menu.add(0, v.getId(), 1, "移动到");
		menu.add(0, v.getId(), 2, "移动顺序");
		menu.add(0, v.getId(), 3, "删除");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No item id is given, so onOptionsItemSelected recognises this item by its title text.
		com.actionbarsherlock.view.MenuItem item = menu.add(R.string.new_document);
		item.setIcon(getAddIconRes());
		item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(
			com.actionbarsherlock.view.MenuItem item) {
		String text = item.getTitle().toString();
		// Matching is by title. A negative position opens the name dialog in create mode.
		if (this.getString(R.string.new_document).equals(text)) {
			this.getWriterApp().setChapterListChanged(true);
			this.showVolumeNameDialog(-1);
		}
		return super.onOptionsItemSelected(item);
	}
}
