/*
 * About screen with an up button, a feedback entry and a link for rating the app in a store.
 */
package com.lorlatia.xswriter.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.lorlatia.xswriter.R;
import com.umeng.fb.FeedbackAgent;

public class AboutActivity extends BaseActivity {

	public void giveSuggestion(View v) {
		FeedbackAgent agent = new FeedbackAgent(this);
		agent.startFeedbackActivity();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	public void writeComment(View view) {
		try {
			String str = String.format("market://details?id=%s", getPackageName());
			Uri uri = Uri.parse(str);
			Intent intent = new Intent();
			intent.setData(uri);
			startActivity(intent);
		} catch (Exception e) {
			showToast("无应用市场");
		}
	}
}
