/*
 * Shows the chairman's message screen. onCreate creates the CentralDelegate, binds the heading
 * text and the WebView, and sets up the toolbar with a back action. It then reads the app setting
 * named "Chairman", uses its app name as the heading and renders its setting value as HTML. Any
 * exception during setup is logged, and the screen keeps whatever was set before the failure.
 */
package com.welrozo.android.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.akshardham.R;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.util.Log;

public class ChairmanMessageActivity extends BaseActivity {
	private static final String TAG = "ChairmanMessageActivity";
	CentralDelegate centralDelegate = null;
	Context context = null;
	private Toolbar toolbar;
	private ActionBar mActionBar;
	TextView chairmanTitleTxt = null;
	WebView webView = null;

	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.desk_message_activity);
			// Must run before the setting lookup, which goes through the CentralDelegate created
			// here; findById likewise must precede the heading and WebView calls.
			setInstances();
			findById();
			toolbar = (Toolbar) findViewById(R.id.toolbar);
			setSupportActionBar(toolbar);
			mActionBar = getSupportActionBar();
			mActionBar.setDisplayHomeAsUpEnabled(true);
			mActionBar.setDisplayShowHomeEnabled(true);
			setToolbar(studentName);
			// A failure in this lookup, or a null result, ends setup here through the catch below,
			// leaving the heading and page empty.
			AppSettingModel chairmanSettingModel = centralDelegate
					.getAppSettingModelBySettingName("Chairman");
			chairmanTitleTxt.setText(chairmanSettingModel.getAppName());
			String chairmanMessage = chairmanSettingModel.getAppSettingValue();
			webView.getSettings().setLoadWithOverviewMode(true);
			webView.getSettings().setUseWideViewPort(false);
			webView.getSettings().setJavaScriptEnabled(true);
			res.getDimension(R.dimen.marks_txt_size);
			webView.getSettings().setTextSize(
					android.webkit.WebSettings.TextSize.NORMAL);
			webView.setVerticalScrollBarEnabled(true);
			webView.setHorizontalScrollBarEnabled(false);
			webView.getSettings().setLayoutAlgorithm(
					WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			// Empty base and history URLs are passed, so the stored string is rendered directly as
			// UTF-8 HTML rather than loaded from a location.
			webView.loadDataWithBaseURL("", chairmanMessage, "text/html",
					"UTF-8", "");
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);

		}
	}

	private void getSessionValue() throws BusinessException {

		studentId = sessionManager.getStudentId();
		student = centralDelegate.getStudentDetailsByStudentId(studentId);
		studentName = sessionManager.getStudentName();
		studentImageUrl = sessionManager.getStudentImageUrl();
	}

	private void setToolbar(String title) {
		if (toolbar != null) {
			// An empty title falls back to the app name resource, and the navigation icon then
			// acts as the back button.
			if (title.equals("")) {
				mActionBar.setTitle(R.string.app_name);
			} else {
				mActionBar.setTitle(title);
			}
			toolbar.setNavigationOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ChairmanMessageActivity.this.onBackPressed();
				}
			});
		}
	}

	public void findById() {
		webView = (WebView) findViewById(R.id.webViewForStartUp);
		chairmanTitleTxt = (TextView) findViewById(R.id.chairmanTitleTxt);
	}

	public void setInstances() {
		context = getApplicationContext();
		centralDelegate = new CentralDelegate(context);
	}

	@Override
	public void onSyncProgressStatus(int status, String message, int progress) {

	}
}
