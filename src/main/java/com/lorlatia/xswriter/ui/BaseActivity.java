/*
 * Base activity for the app's screens. onCreate reads the default shared preferences before
 * anything else, attaches an overlay controller and opens the document and word-stat DAOs, and
 * onResume reopens both DAOs each time. Preferences hold the current user id, the default volume
 * id, and the lock-mode deadline and word allowance. consumeLockWords draws the allowance down,
 * and onPause sends a stop intent for the lock service once both limits are spent. Subclasses also
 * get helpers for toasts, starting and restarting activities, finding the first volume and picking
 * night or day icon resources.
 */
package com.lorlatia.xswriter.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.lorlatia.xswriter.R;
import com.lorlatia.xswriter.model.Document;
import com.lorlatia.xswriter.dao.DocumentDao;
import com.lorlatia.xswriter.dao.WordStatDao;
import com.lorlatia.xswriter.util.OrientationHelper;
import com.lorlatia.xswriter.util.OverlayController;
import com.lorlatia.xswriter.util.SyncManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class BaseActivity extends SherlockActivity {

	// fields
	protected WordStatDao wordStatRepo;
	protected SyncManager syncManager;
	protected OverlayController overlayController;
	public DocumentDao documentRepo;
	public SharedPreferences prefs;

	private boolean nightMode = false;

	/**
	 * True when both limits are used up: the deadline has passed and no words remain. A missing
	 * key reads as 0, so a never-set lock counts as expired too.
	 */
	public static boolean isLockExpired(SharedPreferences prefs) {
		long lockDeadline = prefs.getLong("lock_mode_deadline", 0);
		long lockWordLeft = prefs.getLong("lock_mode_word_left", 0);

		// Converts milliseconds to whole seconds, truncated toward zero. A deadline 1500 ms away
		// gives 1 and one 999 ms away gives 0, which already counts as used up.
		long lockSecondLeft = (lockDeadline - System.currentTimeMillis()) / 1000;
		return lockSecondLeft <= 0 && lockWordLeft <= 0;
	}

	/**
	 * Sends the stop intent only when the lock has run out.
	 */
	private void stopLockServiceIfExpired() {
		if (isLockExpired(prefs)) {
			String lockServiceName = "com.example.xswriter.STOP";
			// setPackage confines this action to this app's own package, so the stop request
			// reaches a service here and not one in another app.
			Intent i = new Intent(lockServiceName).setPackage(getPackageName());
			this.startService(i);
		}
	}

	/**
	 * Relaunches the same screen with the intent it was started with. The no-animation flag keeps
	 * the finish-and-start from showing a transition.
	 */
	protected void restartActivity() {
		Intent intent = getIntent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		finish();
		startActivity(intent);
	}

	public void consumeLockWords(long wordsTyped) {
		long currentLeft = prefs.getLong("lock_mode_word_left", 0);
		// If the stored allowance is already 0, nothing is written. Otherwise the typed words are
		// subtracted and the result is clamped at 0. For example, 50 left minus 80 typed stores 0,
		// not -30.
		if (currentLeft != 0) {
			currentLeft -= wordsTyped;
			currentLeft = Math.max(0, currentLeft);
			Editor edit = prefs.edit();
			edit.putLong("lock_mode_word_left", currentLeft);
			edit.commit();
		}
	}

	protected void openActivity(Class clz) {
		Intent intent = new Intent(this, clz);

		this.startActivity(intent);
	}

	public void showToast(String string) {
		Toast.makeText(getApplicationContext(), string, Toast.LENGTH_SHORT)
				.show();
	}

	public WordStatDao getWordStatRepo() {
		return wordStatRepo;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// prefs is assigned first so that every later step here, and each subclass's onCreate
		// after its super call, can read it.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		super.onCreate(savedInstanceState);
		overlayController = new OverlayController();
		syncManager = new SyncManager(this);
		overlayController.attach(this);
		this.getSupportActionBar().setDisplayShowHomeEnabled(false);

		documentRepo = new DocumentDao(this);
		wordStatRepo = new WordStatDao(this);
		// Both DAOs are opened here, so subclasses can query them in their own onCreate right
		// after calling super.
		documentRepo.open();
		wordStatRepo.open();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		overlayController.detach();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();

		if (itemId == android.R.id.home) {
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	public void switchUser(long id) {
		prefs.edit().putLong("user_id", id).commit();
		// -1 is also the value getDefaultVolumeId returns when no default volume is stored. Both
		// application flags are raised so the book and chapter lists reload for the new user.
		setDefaultVolumeId(-1);
		getWriterApp().setBookListChanged(true);
		getWriterApp().setChapterListChanged(true);
	}

	/**
	 * Scans roots in the order findRoots returns them and returns the id of the first child of the
	 * first root that has any children. Roots without children are skipped, and the result is -1
	 * when no root has a child.
	 */
	protected long findFirstVolumeId() {
		long volId = -1;
		List<Document> books = documentRepo.findRoots();
		outer: for (Document book : books) {
			List<Document> volumes = documentRepo.findChildren(book.getId());
			for (Document volume : volumes) {
				volId = volume.getId();
				break outer;
			}
		}
		return volId;
	}

	public void setDefaultVolumeId(long volId) {
		prefs.edit().putLong("default_volume_id", volId).commit();
	}

	@Override
	protected void onPause() {
		// The lock check runs on every pause, so leaving any screen after both limits are spent
		// stops the lock service.
		stopLockServiceIfExpired();
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		OrientationHelper.applyScreenOrientation(this);
		overlayController.refresh();
		super.onResume();
		// The DAOs are reopened on each resume, so queries work again when the screen comes back
		// to the foreground.
		documentRepo.open();
		wordStatRepo.open();
		MobclickAgent.onResume(this);
	}

	public WriterApplication getWriterApp() {
		return (WriterApplication) this.getApplication();
	}

	public void showUnknownError() {
		showToast("出现未知错误，请联系开发者");
	}

	public long getCurrentUserId() {
		// Returns 0 when no user id has been stored.
		long userId = prefs.getLong("user_id", 0);
		return userId;
	}

	public long getDefaultVolumeId() {
		long id = prefs.getLong("default_volume_id", -1);
		return id;
	}

	public int getTextColor() {
		// This getter and each icon-resource getter below return the night variant when nightMode
		// is true and the light variant otherwise.
		if (nightMode) {
			return Color.WHITE;
		}
		return Color.BLACK;
	}

	protected int getIconRes() {
		if (nightMode) {
			return 2130837554;
		}
		return 2130837555;
	}

	protected int getAddIconRes() {
		if (nightMode) {
			return R.drawable.ic_content_new;
		}
		return R.drawable.ic_content_new_light;
	}

	public int getMenuIconRes() {
		if (nightMode) {
			return R.drawable.ic_ok;
		}
		return R.drawable.ic_ok_light;
	}

	public int getSearchIconRes() {
		if (nightMode) {
			return R.drawable.ic_next_item;
		}
		return R.drawable.ic_next_item_light;
	}
}
