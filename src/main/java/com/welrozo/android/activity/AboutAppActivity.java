/*
 * Sets up a toolbar titled with the logged-in student's name and places an AboutFragment in the
 * content frame. onCreate fills fields inherited from BaseActivity through getSessionValue before
 * setToolbar reads studentName; any exception along the way is logged and skips the remaining
 * steps.
 */
package com.welrozo.android.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.welrozo.android.Fragment.AboutFragment;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.util.Log;

/**
 * This class shows the information about the student application.
 *
 */
public class AboutAppActivity extends BaseActivity {
	/** Used for logging messages */
	private final static String TAG = "AboutAppActivity";

	/** ActionBar for customizing the action bar */
	private ActionBar mActionBar = null;
	/** Toolbar for defining toolbar */
	private Toolbar toolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.about_app);
			toolbar = (Toolbar) findViewById(com.akshardham.R.id.toolbar);
			// Installing the toolbar first is what makes mActionBar below refer to this toolbar.
			setSupportActionBar(toolbar);
			mActionBar = getSupportActionBar();
			mActionBar.setDisplayHomeAsUpEnabled(true);
			getSessionValue();
			setToolbar(studentName);
			AboutFragment aboutFragment = new AboutFragment();
			getFragmentManager().beginTransaction().replace(R.id.content_frame, aboutFragment, "AboutFragment").commit();
		} catch (Exception exception) {
			Log.e(TAG, "Error occured", exception);
		}
	}

	/**
	 * Retrieves the required data from the session.
	 *
	 */
	private void getSessionValue() throws BusinessException {
		studentId = sessionManager.getStudentId();
		// Besides session values, this loads the full student record through the delegate; a
		// BusinessException from here goes to onCreate's catch, skipping the toolbar title and
		// fragment.
		student = centralDelegate.getStudentDetailsByStudentId(studentId);
		studentName = sessionManager.getStudentName();
		studentImageUrl = sessionManager.getStudentImageUrl();
	}

	/**
	 * Sets the toolbar title and its back navigation.
	 */
	private void setToolbar(String studentName) {
		if (toolbar != null) {
			// An empty name falls back to the app name as title; studentName must not be null
			// here.
			if (studentName.equals("")) {
				mActionBar.setTitle(R.string.app_name);
			} else {
				mActionBar.setTitle(studentName);
			}
			toolbar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The navigation icon acts like the Back button, closing this screen.
					onBackPressed();
				}
			});
		}
	}

	@Override
	public void onSyncProgressStatus(int status, String message, int progress) {
	}
}
