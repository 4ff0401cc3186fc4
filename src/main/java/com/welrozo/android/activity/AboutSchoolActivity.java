package com.welrozo.android.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.util.Log;

/**
 * This class is used to show the information about our institute.
 *
 */
public class AboutSchoolActivity extends BaseActivity {
	/** Used for logging messages */
	private final static String TAG = "AboutSchoolActivity";

	/** Delegate used to read the app settings and student details */
	CentralDelegate centralDelegate = null;
	/** Application context */
	Context context = null;
	/** TextView used to show the heading */
	TextView aboutSchoolHeading = null;
	/** WebView used to load data with Base URL. */
	WebView aboutSchoolWebView = null;

	/** ActionBar for customizing the action bar */
	private ActionBar mActionBar = null;
	/** Toolbar for defining toolbar */
	private Toolbar toolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.about_school);
			// Views must be found before the heading and WebView are configured below.
			findById();
			// Must precede getSessionValue, which calls this class's own centralDelegate field set
			// here.
			setInstances();
			toolbar = (Toolbar) findViewById(com.akshardham.R.id.toolbar);
			setSupportActionBar(toolbar);
			mActionBar = getSupportActionBar();
			mActionBar.setDisplayHomeAsUpEnabled(true);
			getSessionValue();
			setToolbar(studentName);
			// The page body is the value of the "About_School" app setting, stored as HTML.
			AppSettingModel appSettingModel = centralDelegate.getAppSettingModelBySettingName("About_School");
			aboutSchoolHeading.setText(R.string.about_institute);
			// If no such setting exists, the null model throws here and the error is only logged.
			String contentInHTML = appSettingModel.getAppSettingValue();
			aboutSchoolWebView.getSettings().setLoadWithOverviewMode(true);
			aboutSchoolWebView.getSettings().setUseWideViewPort(false);
			aboutSchoolWebView.getSettings().setJavaScriptEnabled(true);
			res.getDimension(R.dimen.marks_txt_size);
			aboutSchoolWebView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
			aboutSchoolWebView.setVerticalScrollBarEnabled(true);
			aboutSchoolWebView.setHorizontalScrollBarEnabled(false);
			aboutSchoolWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			// The HTML is loaded from a string with an empty base URL, decoded as UTF-8.
			aboutSchoolWebView.loadDataWithBaseURL("", contentInHTML, "text/html", "UTF-8", "");
		} catch (Exception exception) {
			Log.e(TAG, "Error occured", exception);
		}
	}

	/**
	 * Retrieves the required data from the session.
	 *
	 */
	private void getSessionValue() throws BusinessException {
		// Fills the student fields this activity inherits; the details lookup can throw
		// BusinessException.
		studentId = sessionManager.getStudentId();
		student = centralDelegate.getStudentDetailsByStudentId(studentId);
		studentName = sessionManager.getStudentName();
		studentImageUrl = sessionManager.getStudentImageUrl();
	}

	/**
	 * Sets the toolbar title and its back navigation.
	 */
	private void setToolbar(String studentName) {
		if (toolbar != null) {
			// An empty name falls back to the app name as the title.
			if (studentName.equals("")) {
				mActionBar.setTitle(R.string.app_name);
			} else {
				mActionBar.setTitle(studentName);
			}
			toolbar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The toolbar arrow behaves like the system Back key.
					onBackPressed();
				}
			});
		}
	}

	/**
	 * Finds the views by their ids.
	 */
	public void findById() {
		aboutSchoolWebView = (WebView) findViewById(R.id.aboutSchoolWebView);
		aboutSchoolHeading = (TextView) findViewById(R.id.aboutSchoolHeading);
	}

	/**
	 * This method is used to initialize the instances of all the variables.
	 */
	public void setInstances() {
		// The delegate is built on the application context, not on this activity.
		context = getApplicationContext();
		centralDelegate = new CentralDelegate(context);
	}

	@Override
	public void onSyncProgressStatus(int status, String message, int progress) {
	}
}
