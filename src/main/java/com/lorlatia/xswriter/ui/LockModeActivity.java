/*
 * Screen for the writing lock mode: it reads the stored deadline and remaining word count from
 * preferences, shows what is still left, and disables the inputs and start button while a lock is
 * active. Starting and stopping are handled by separate click listeners given this activity.
 */
package com.lorlatia.xswriter.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlatia.xswriter.R;

public class LockModeActivity extends BaseActivity {

	/**
	 * Empty or blank input means 0 and non-numeric input means -1. Example: " 15 " gives 15, ""
	 * gives 0, "abc" gives -1.
	 */
	protected int parseLockValue(String text) {
		text = text.trim();

		if (text.length() == 0) {
			return 0;
		}

		int time = -1;
		try {
			time = Integer.parseInt(text);
		} catch (NumberFormatException e) {
		}
		return time;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lock_mode);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		EditText time = (EditText) findViewById(R.id.lock_setting_left_time);
		time.setSelection(time.length());

		String s = "";

		long endTime = prefs.getLong("lock_mode_deadline", 0);
		long leftWord = prefs.getLong("lock_mode_word_left", 0);

		// The deadline is in milliseconds, so this gives whole seconds left; it is negative once
		// the deadline has passed.
		long left = (endTime - System.currentTimeMillis()) / 1000;
		if (left > 0) {
			// At 60 seconds or more only whole minutes are shown. Example: 150 seconds left gives
			// " 还剩2分" followed by a line break.
			s += left >= 60 ? (" 还剩" + (left / 60) + "分\n") : (" 还剩" + (left) + "秒");
		}

		if (leftWord > 0) {
			s += " 还剩" + leftWord + "字";
		}

		Button start = (Button) findViewById(R.id.lock_setting_start);
		Button stop = (Button) findViewById(R.id.lock_setting_stop);

		// An empty status means neither a time nor a word limit is in force.
		if (s.length() == 0) {
			s = "无锁定";
			stop.setVisibility(View.GONE);

		} else {
			stop.setVisibility(View.VISIBLE);

			start.setEnabled(false);
			((EditText) findViewById(R.id.lock_setting_left_time))
					.setEnabled(false);
			((EditText) findViewById(R.id.lock_setting_left_word))
					.setEnabled(false);
		}

		TextView status = (TextView) findViewById(R.id.lock_setting_status);
		status.setText(s);


		stop.setOnClickListener(new UnlockClickListener(this));

		start.setOnClickListener(new StartLockClickListener(this));
	}
}
