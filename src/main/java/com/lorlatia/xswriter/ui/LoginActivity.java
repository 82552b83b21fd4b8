/*
 * Account screen: it checks the login fields and passes them to syncManager, logs out, and imports
 * articles written without an account into the user's books. refreshViews sets the visible areas
 * from the login state and from whether such articles exist, and it runs on every resume and after
 * logout or import.
 */
package com.lorlatia.xswriter.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorlatia.xswriter.R;

public class LoginActivity extends BaseActivity {
	TextView statusText;

	
	/**
	 * Opens the password reset page in an external viewer through ACTION_VIEW.
	 */
	public void forgotPassword(View view) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
				"http://writer-site.example/account/password_reset/")));
	}

	public void importNonUserArticle(View view) {
		boolean result = documentRepo.importNonUserArticle();
		if (result) {
			showToast("导入成功");
			// Setting this flag makes FileListActivity reload its side menu on its next refresh.
			getWriterApp().setBookListChanged(true);
		} else {
			showToast("导入失败");
		}
		refreshViews();
	}


	public void login(View view) {
		String usernameOrEmail = ((TextView) findViewById(R.id.login_edit_username))
				.getText().toString();
		// Both fields must be non-empty before any call is made; the first empty one gets a toast
		// and the method returns.
		if (usernameOrEmail == null || usernameOrEmail.length() == 0) {
			showToast("请输入邮箱或用户名");
			return;
		}

		String password = ((TextView) findViewById(R.id.login_edit_password))
				.getText().toString();

		if (password == null || password.length() == 0) {
			showToast("请输入密码");
			return;
		}

		// The outcome of the login is handled inside syncManager; this screen only updates at its
		// next refreshViews.
		syncManager.login(usernameOrEmail, password);
	}

	public void logout(View view) {
		syncManager.logout();
		showToast("退出成功");

		refreshViews();
	}

	public void refreshViews() {
		if (syncManager.isLoggedIn()) {
			findViewById(R.id.logged_in_area).setVisibility(View.VISIBLE);
			statusText.setText("用户名: " + prefs.getString("user_username", ""));
			findViewById(R.id.not_login_area).setVisibility(View.GONE);
		} else {
			findViewById(R.id.logged_in_area).setVisibility(View.GONE);
			findViewById(R.id.not_login_area).setVisibility(View.VISIBLE);
		}

		// The import area is shown only while the repository reports articles not tied to a user.
		if (documentRepo.hasUnassignedRoot()) {
			findViewById(R.id.import_user_article_area).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.import_user_article_area).setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		statusText = (TextView) findViewById(R.id.login_logout_status);
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshViews();
	}

	public void register(View view) {
		openActivity(RegisterActivity.class);
	}

}
