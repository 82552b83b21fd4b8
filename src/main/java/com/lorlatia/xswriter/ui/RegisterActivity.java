/*
 * Registration form that checks the username, email and password in that order, shows a toast and
 * stops at the first failure, and then passes the values to syncManager.register.
 */
package com.lorlatia.xswriter.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorlatia.xswriter.R;

public class RegisterActivity extends BaseActivity{

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
	}

	public void register(View view) {
		String username = ((TextView) findViewById(R.id.register_edit_username))
				.getText().toString();
		if (username == null ) {
			showToast("请输入用户名");
			return;
		}
		// Example: "abc" has three characters and is rejected; at least four are required.
		if(username.length()<4){
			showToast("用户名至少为4个字符");
			return;
		}
		
		
		String email = ((TextView) findViewById(R.id.register_edit_email))
				.getText().toString();
		if (email == null ) {
			showToast("请输入邮箱");
			return;
		}
		// The only email format check is that an "@" appears somewhere.
		if(!email.contains("@")){
			showToast("请输入合法的邮箱");
			return;
		}
		
		
		String password = ((TextView) findViewById(R.id.register_edit_password))
				.getText().toString();

		if (password == null ) {
			showToast("请输入密码");
			return;
		}
		if(password.length()<6){
			showToast("密码至少为6个字符");
			return;
		}
		// Arguments go in the order email, username, password, which differs from the order of the
		// form fields.
		syncManager.register(email, username, password);
		
	}

	

}
