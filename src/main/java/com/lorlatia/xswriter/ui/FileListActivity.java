/*
 * Shows the chapters of the current volume as a drag-sortable list, with a sliding side menu for
 * books and navigation commands. The lists `articles` (Document objects) and `titles` (their
 * titles, which feed the adapter) are kept index-aligned, so a list position picks the same
 * Document in both. `refresh` picks the volume, then reloads the side menu and chapter list when
 * forced or when the app-wide change flags are set, and clears those flags afterwards.
 * Context-menu and options-menu selections lead to the rename, new-chapter, move, share, copy and
 * delete dialogs, which hand their results to separate listener classes.
 */
package com.lorlatia.xswriter.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.lorlatia.xswriter.R;
import com.lorlatia.xswriter.model.Document;
import com.lorlatia.xswriter.ui.adapter.ArticleAdapter;
import com.lorlatia.xswriter.ui.adapter.MenuAdapter;
import com.lorlatia.xswriter.util.PatternLockGate;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.mobeta.android.dslv.DragSortListView;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FileListActivity extends BaseActivity {

	private MenuAdapter menuAdapter;

	private ArticleAdapter articleAdapter;

	private SlidingMenu slidingMenu;

	private DragSortListView articleList;

	/**
	 * Id of the volume whose chapters are listed; -1 means no volume was found and blocks creating
	 * chapters.
	 */
	long currentVolumeId = -1;

	ExpandableListView menuList;

	/**
	 * Titles only, rebuilt from `articles` on every chapter reload; positions match `articles` one
	 * to one.
	 */
	private List titles = new ArrayList();

	final List articles = new ArrayList();
	int expandedGroupPosition = -1;

	/**
	 * Window in milliseconds in which a second back press exits instead of just warning.
	 */
	private long backPressInterval = 2000;

	private long lastBackPressTime = 0;

	@Override
	public void onBackPressed() {
		// Because lastBackPressTime starts at 0, the first press always only shows the toast.
		// Example: a press at t, then one at t+1500 finishes; one at t+2500 warns again and
		// restarts the window.
		long backPressTime = System.currentTimeMillis();
		long time = backPressTime - lastBackPressTime;
		if (time >= backPressInterval) {
			showToast("再按一次退出");
			lastBackPressTime = backPressTime;
		} else {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.navigarion);

		// The side menu is attached to the whole window, so it slides together with the action
		// bar.
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setMode(SlidingMenu.LEFT);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		slidingMenu.setBehindOffsetRes(R.dimen.offset_nav_menu);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);
		View menu = getLayoutInflater().inflate(R.layout.navigation_left_menu,
				null);
		menuList = (ExpandableListView) menu
				.findViewById(R.id.navigation_left_listview);
		menuAdapter = new MenuAdapter(this);
		// Data is loaded before the adapter is set, so the menu is filled on first display; the
		// same adapter also handles child clicks.
		menuAdapter.loadData();
		menuList.setAdapter(menuAdapter);
		menuList.setOnChildClickListener(menuAdapter);
		slidingMenu.setMenu(menu);

		menuList.setOnGroupExpandListener(new ExclusiveGroupExpandListener(
				this));

		TextView usernameText = (TextView) slidingMenu
				.findViewById(R.id.navigation_username);
		usernameText.setText(syncManager.getUsername());
		usernameText.setOnClickListener(new OpenLoginClickListener(this));

		articleList = (DragSortListView) findViewById(R.id.file_list);
		registerForContextMenu(articleList);

		articleAdapter = new ArticleAdapter(this, R.layout.file_list_item,
				titles);

		articleList.setAdapter(articleAdapter);

		articleList.setOnItemClickListener(new FileItemClickListener(this));

		// The drop handler gets the adapter, the Document list and the repository so that a drag
		// can reorder both the shown titles and the stored order.
		articleList.setDropListener(new ListReorderHandler(articleAdapter, articles, documentRepo));

		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_navigation_drawer);
		getSupportActionBar().setDisplayShowTitleEnabled(true);

		// Must run after both adapters exist, because it calls notifyDataSetChanged on them;
		// force=true fills the lists and title on first start.
		refresh(true);
		// While the lock screen is launched, the chapter list is hidden and the app name is shown
		// as the title until onActivityResult gets RESULT_OK.
		if (PatternLockGate.launchLockIfEnabled(this)) {
			setContentHidden(true);
		} 
		UmengUpdateAgent.update(this);
	}


	/**
	 * A negative position means "new chapter" and proposes a title; otherwise the dialog is for
	 * renaming the chapter at that position.
	 */
	private void showChapterDialog(int position) {
		String title;
		EditText edit = new EditText(this);
		edit.setSingleLine();

		if (position < 0) {
			// Suggest the number following the highest "第N章" title
			long maxChap = 0;

			for (Object obj : articles) {
				Document f = (Document) obj;
				String s = f.getTitle();

				// Uses the first "第" and the first "章" in the title. Example: "第12章 开端" gives n=0,
				// e=3, parses "12", so the proposal becomes "第13章 ". Text such as "第十章" fails to
				// parse and is ignored; with no match the proposal is "第1章 ".
				int n = s.indexOf("第");
				int e = s.indexOf("章");

				if (n != -1 && e != -1) {
					if (n + 1 < e) {
						try {
							long i = Long.parseLong(s.substring(n + 1, e));
							if (maxChap < i) {
								maxChap = i;
							}
						} catch (Exception e1) {
						}
					}
				}
			}

			title = "第" + (maxChap + 1) + "章 ";
		} else {
			final Document file = (Document) articles.get(position);
			title = file.getTitle();
		}

		edit.setText(title);
		// Puts the cursor after the proposed text so typing adds to it.
		edit.setSelection(title.length());

		// The listener gets the original title and position so it can tell creation (position < 0)
		// from renaming.
		RenameFileListener lis = new RenameFileListener(this, edit, title,
				position);

		AlertDialog.Builder d = new AlertDialog.Builder(this)
				.setTitle(position < 0 ? "新建章节" : "重命名").setView(edit)
				.setPositiveButton("确定", lis).setNegativeButton("取消", null);
		d.show();
	}

	private void showDeleteDialog(final Document realFile) {
		String title;
		String message;

		title = "删除";
		message = "确定删除吗?";

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setMessage(message);
		builder.setNegativeButton("取消", new DismissClickListener(this));
		DeleteFileClickListener s = new DeleteFileClickListener(this, realFile);
		builder.setPositiveButton("确定", s);
		AlertDialog ad = builder.create();
		ad.show();
	}

	private void setContentHidden(boolean hidden) {
		if (hidden) {
			articleList.setVisibility(View.GONE);
			setTitle("桔子写作");
		} else {
			articleList.setVisibility(View.VISIBLE);
			setTitle(getBookTitle());
		}
	}

	/**
	 * Returns true only when the document exists, its parent exists and has parent id 0, and
	 * neither of them is deleted; any exception from the lookups counts as false.
	 */
	private boolean isValidVolume(long volumeId) {
		try {
			Document volume = documentRepo.findById(volumeId);
			Document book = documentRepo.findById(volume.getParentId());

			if (book == null || book.getParentId() != 0 || volume.isDeleted()
					|| book.isDeleted()) {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	final void openEditor(long fileId) {
		
		Intent intent = new Intent(this, EditorActivity.class);
		intent.putExtra("document_id", fileId);
		startActivity(intent);
	}

	/**
	 * Candidate targets are the siblings of the current volume under the same parent; a count of
	 * one or less means the current volume is the only one.
	 */
	private void showMoveDialog(final long fileId) {
		long bookId = documentRepo.findById(currentVolumeId).getParentId();
		List volumes = documentRepo.findChildren(bookId);
		if (volumes.size() <= 1) {
			showToast("没有其他卷可移动");
			return;
		}

		// moveTarget and volumesTitle are filled in step, so a click position in the title list
		// selects the matching Document in moveTarget.
		List moveTarget = new ArrayList();
		List volumesTitle = new ArrayList();

		Iterator i = volumes.iterator();
		while (i.hasNext()) {
			Document f = (Document) i.next();

			if (f.getId() != currentVolumeId) {
				moveTarget.add(f);
				volumesTitle.add(f.getTitle());
			}
		}

		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(R.layout.dialog_change_book);
		ListView list = (ListView) dialog.findViewById(R.id.listview);
		list.setAdapter(new ArrayAdapter(this,
				android.R.layout.simple_list_item_1, volumesTitle));

		dialog.show();
		ChapterMoveTargetClickListener t = new ChapterMoveTargetClickListener(this,
				moveTarget, fileId, dialog);
		list.setOnItemClickListener(t);
	}

	/**
	 * Falls back to the parent's title when the volume is still named "默认卷", so a book with only
	 * its default volume shows the book name.
	 */
	private String getBookTitle() {
		String volumeTitle;

		if (currentVolumeId == -1) {
			volumeTitle = "没有书籍";
		} else {
			Document volume = documentRepo.findById(currentVolumeId);
			String bookTitle = documentRepo.findById(volume.getParentId()).getTitle();
			volumeTitle = volume.getTitle();

			if (volumeTitle.equals("默认卷")) {
				volumeTitle = bookTitle;
			}
		}

		return volumeTitle;
	}

	private void openStatistics() {
		openActivity(StatisticActivity.class);
	}

	/**
	 * force=true redoes all three steps; with false only the parts whose change flag was set
	 * elsewhere get reloaded, which is how onResume picks up edits made in other screens.
	 */
	public void refresh(boolean force) {
		long volumeId = getDefaultVolumeId();
		// A stored id that is missing (-1) or fails isValidVolume is replaced by the first volume
		// found.
		if (volumeId == -1 || !isValidVolume(volumeId)) {
			volumeId = findFirstVolumeId();
		}

		if (volumeId != currentVolumeId || force) {
			currentVolumeId = volumeId;
			// Stores the chosen id as the default so the next refresh starts from it.
			setDefaultVolumeId(currentVolumeId);
			setTitle(getBookTitle());
			// Another volume's chapters are to be listed.
			getWriterApp().setChapterListChanged(true);
		}

		if (getWriterApp().isBookListChanged() || force) {
			menuAdapter.loadData();
			menuAdapter.notifyDataSetChanged();
			getWriterApp().setBookListChanged(false);
		}

		if (getWriterApp().isChapterListChanged() || force) {
			titles.clear();
			articles.clear();
			// Both lists are cleared first so that titles and articles stay aligned by index.
			articles.addAll(documentRepo.findChildren(currentVolumeId));

			Iterator i = articles.iterator();
			while (i.hasNext()) {
				Document f = (Document) i.next();
				titles.add(f.getTitle());
			}

			articleAdapter.notifyDataSetChanged();
			getWriterApp().setChapterListChanged(false);
		}
	}

	public long getCurrentVolumeId() {
		return currentVolumeId;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Request code 2 is the pattern-lock result: OK shows the chapter list with the book
		// title, and any of the failure codes warns and relaunches the lock.
		switch (requestCode) {
		case 2:
			switch (resultCode) {
			case RESULT_OK:
				setContentHidden(false);
				break;
			case RESULT_CANCELED:
				showToast("请输入正确图形");
				PatternLockGate.launchLockIfEnabled(this);
				break;
			case 2:
				showToast("请输入正确图形");
				PatternLockGate.launchLockIfEnabled(this);
				break;
			case 3:
				showToast("请输入正确图形");
				PatternLockGate.launchLockIfEnabled(this);
				break;
			}
		}
	}


	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Only entries added in onCreateContextMenu are handled; their order values 0 to 6 select
		// the action below.
		if (item.getOrder() < 0) {
			return false;
		}

		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		// The position indexes `articles`, which matches the on-screen order only while both lists
		// stay in step with the adapter.
		int position = info.position;
		final Document file = (Document) articles.get(position);

		if (item.getOrder() == 0) {
			openEditor(file.getId());

		} else if (item.getOrder() == 1) {
			showChapterDialog(position);
		} else if (item.getOrder() == 2) {
			showMoveDialog(file.getId());
		} else if (item.getOrder() == 3) {
			showToast(getString(R.string.toast_not_implement));
		} else if (item.getOrder() == 4) {
			// Share and copy both load the chapter's full body from the repository at the time of
			// the tap.
			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(android.content.Intent.EXTRA_TEXT, documentRepo.queryById(file.getId())
					.getBody());
			startActivity(Intent.createChooser(intent, "分享'" + file.getTitle() + "'到:"));
		} else if (item.getOrder() == 5) {
			ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			cmb.setText(documentRepo.queryById(file.getId()).getBody());
			showToast("复制成功");
		} else if (item.getOrder() == 6) {
			showDeleteDialog(file);
		} else {
			return false;
		}
		return true;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		final Document file = (Document) articles.get(info.position);
		int viewId = v.getId();
		menu.setHeaderTitle(file.getTitle());

		// The order argument (0 to 6) is what onContextItemSelected checks, so the list of entries
		// and that dispatch must be kept in step.
		menu.add(0, viewId, 0, "打开");
		menu.add(0, viewId, 1, "重命名");
		menu.add(0, viewId, 2, "移动到");
		menu.add(0, viewId, 3, "移动顺序");
		menu.add(0, viewId, 4, "分享");
		menu.add(0, viewId, 5, "复制");
		menu.add(0, viewId, 6, "删除");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		menu.add(R.string.menu_default_lock).setIcon(R.drawable.ic_menu_lock)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

		menu.add(R.string.menu_insert_chapter).setIcon(getAddIconRes())
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			slidingMenu.toggle();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		// Items were added without ids, so they are told apart by comparing their titles with the
		// same string resources.
		String text = item.getTitle().toString();

		if (getString(R.string.menu_insert_chapter).equals(text)) {
			if (currentVolumeId == -1) {
				showToast("请在书籍管理界面添加书籍");
			} else {
				showChapterDialog(-1);
			}
		} else if (getString(R.string.menu_default_lock).equals(text)) {
			syncManager.syncDocuments();
		} else if (item.getItemId()==android.R.id.home) {
			slidingMenu.toggle();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		
		// The username is read again on every resume so that a login or logout done in another
		// screen shows up.
		TextView usernameText = (TextView) slidingMenu
				.findViewById(R.id.navigation_username);
		usernameText.setText(syncManager.getUsername());

		refresh(false);
	}

	/**
	 * Side-menu buttons are dispatched by comparing their label text with string resources; a
	 * label matching none of them does nothing.
	 */
	public void openTextCommand(View view) {
		TextView text = (TextView) view
				.findViewById(R.id.nav_menu_button_text);
		String label = text.getText().toString();
		if (label.equals(getString(R.string.menu_statistic))) {
			openStatistics();
		} else if (label.equals(getString(R.string.menu_fragile_mode))) {
			openActivity(LockModeActivity.class);
		} else if (label.equals(getString(R.string.menu_setting))) {
			openActivity(SettingActivity.class);
		} else if (label.equals(getString(R.string.menu_book_management))) {
			openActivity(BookManagementActivity.class);
		}
	}

}
