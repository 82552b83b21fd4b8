/*
 * Stand-in for the lock pattern library's screen: a plain replacement written from the app's
 * callers (PatternLockGate, SettingActivity, FileListActivity). A 3x3 grid of numbered buttons
 * takes the pattern as a sequence of taps; the pattern is kept in the default SharedPreferences.
 */
package group.pals.android.lib.ui.lockpattern;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Action {@link #ACTION_CREATE_PATTERN} creates a pattern (drawn twice, at least 4 cells); action
 * {@link #ACTION_COMPARE_PATTERN} compares a drawing with the stored one and returns RESULT_OK, or
 * result code 2 when it differs. Cancel and back return RESULT_CANCELED.
 */
public class LockPatternActivity extends Activity {

	/** Action: create a pattern. */
	public static final String ACTION_CREATE_PATTERN = "group.pals.android.lib.ui.lockpattern.CREATE_PATTERN";

	/** Action: compare a drawing with the stored pattern. */
	public static final String ACTION_COMPARE_PATTERN = "group.pals.android.lib.ui.lockpattern.COMPARE_PATTERN";

	/** Preference key of the stored pattern, cell numbers joined by commas such as "1,2,3,6". */
	private static final String PATTERN_KEY = "lockpattern_stand_in_pattern";

	/** Result code of a compared pattern that does not match. */
	private static final int RESULT_FAILED = 2;

	private static final int MINIMUM_CELLS = 4;

	private final List<Integer> drawnCells = new ArrayList<Integer>();

	private final List<Button> cellButtons = new ArrayList<Button>();

	private TextView infoText;

	private boolean creating;

	/** The first drawing while creating, waiting for its confirmation; null before it. */
	private String firstPattern;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		creating = ACTION_CREATE_PATTERN.equals(getIntent().getAction());

		// Tests find the views by tag: "cell1".."cell9", "confirm" and "cancel".
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		infoText = new TextView(this);
		root.addView(infoText);
		for (int row = 0; row < 3; row++) {
			LinearLayout rowLayout = new LinearLayout(this);
			for (int column = 0; column < 3; column++) {
				final int cell = row * 3 + column + 1;
				Button button = new Button(this);
				button.setText(String.valueOf(cell));
				button.setTag("cell" + cell);
				button.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						addCell(cell);
					}
				});
				cellButtons.add(button);
				rowLayout.addView(button);
			}
			root.addView(rowLayout);
		}
		LinearLayout actions = new LinearLayout(this);
		Button cancel = new Button(this);
		cancel.setText("取消");
		cancel.setTag("cancel");
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				onBackPressed();
			}
		});
		Button confirm = new Button(this);
		confirm.setText("确定");
		confirm.setTag("confirm");
		confirm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				confirm();
			}
		});
		actions.addView(cancel);
		actions.addView(confirm);
		root.addView(actions);
		setContentView(root);

		startDrawing(creating ? "请绘制新图形，至少连接" + MINIMUM_CELLS + "个点" : "请绘制解锁图形");
	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_CANCELED);
		finish();
	}

	/** A cell already in the drawing is ignored, so no cell repeats. */
	private void addCell(int cell) {
		if (drawnCells.contains(cell)) {
			return;
		}
		drawnCells.add(cell);
		cellButtons.get(cell - 1).setEnabled(false);
		infoText.setText(TextUtils.join("-", drawnCells));
	}

	/** Clears the drawing and shows the given message. */
	private void startDrawing(String message) {
		drawnCells.clear();
		for (Button button : cellButtons) {
			button.setEnabled(true);
		}
		infoText.setText(message);
	}

	private void confirm() {
		String pattern = TextUtils.join(",", drawnCells);
		if (!creating) {
			String stored = PreferenceManager.getDefaultSharedPreferences(this).getString(
					PATTERN_KEY, null);
			setResult(pattern.equals(stored) ? RESULT_OK : RESULT_FAILED);
			finish();
		} else if (drawnCells.size() < MINIMUM_CELLS) {
			startDrawing("至少连接" + MINIMUM_CELLS + "个点，请重新绘制");
		} else if (firstPattern == null) {
			firstPattern = pattern;
			startDrawing("请再次绘制图形以确认");
		} else if (firstPattern.equals(pattern)) {
			PreferenceManager.getDefaultSharedPreferences(this).edit()
					.putString(PATTERN_KEY, pattern).commit();
			setResult(RESULT_OK);
			finish();
		} else {
			firstPattern = null;
			startDrawing("两次图形不一致，请重新绘制新图形");
		}
	}
}
