/*
 * Shows the registration screen. The mobile number and email passed in the starting intent are
 * kept in public fields, and a toolbar is titled "registration" whose navigation icon acts like
 * the back button. The options menu is suppressed.
 */
package com.welrozo.android.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

public class RegistrationActivity extends BaseActivity {
	public String mMobileNumber = "", mEmailId = "";
	private Toolbar toolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getStringExtra returns null when the extra is absent, which replaces the "" defaults.
		mMobileNumber = getIntent().getStringExtra("mobile");
		mEmailId = getIntent().getStringExtra("email");
		setContentView(R.layout.activity_registration);
		toolbar = (Toolbar) findViewById(com.akshardham.R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setToolbar();
	}

	private void setToolbar() {
		if(toolbar != null) {
			toolbar.setTitle(R.string.registration);
			// Navigation clicks go through onBackPressed, so they behave the same as the system
			// back button.
			toolbar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					onBackPressed();
				}
			});
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Returning false keeps the options menu from being shown.
		return false;
	}

	@Override public void onSyncProgressStatus(int status, String message, int progress) {

	}
}
