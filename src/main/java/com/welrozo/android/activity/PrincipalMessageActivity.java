/*
 * Shows the principal's message. onCreate looks up the app setting named "Principal", puts its app
 * name in the title text and renders its setting value as HTML in a single-column WebView.
 * setInstances and findById must run before that lookup, since they create the delegate and bind
 * the views it fills. Any exception in onCreate is logged and leaves the screen as far as it got.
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

import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.util.Log;

public class PrincipalMessageActivity extends BaseActivity {


	private static final String TAG="PrincipalMessageActivity" ;
	CentralDelegate centralDelegate=null;
	Context context=null;
	TextView chairmanTitleTxt=null;
	WebView webView=null;
	private Toolbar toolbar;
	private ActionBar mActionBar;

	@Override
	protected void onCreate(Bundle savedInstanceState){

		try {
			super.onCreate(savedInstanceState);setContentView(R.layout.desk_message_activity);
			setInstances();
			findById();
			toolbar = (Toolbar) findViewById(com.akshardham.R.id.toolbar);
			setSupportActionBar(toolbar);
			mActionBar = getSupportActionBar();
			mActionBar.setDisplayHomeAsUpEnabled(true);
			mActionBar.setDisplayShowHomeEnabled(true);
			// An empty studentName shows the app name as the title instead.
			setToolbar(studentName);

			AppSettingModel appSettingModel= centralDelegate.getAppSettingModelBySettingName("Principal");
			chairmanTitleTxt.setText(appSettingModel.getAppName());
			String htmlContent= appSettingModel.getAppSettingValue();
			WebSettings webSettings = webView.getSettings();
			float fontSize = res.getDimension(R.dimen.marks_txt_size);
			webSettings.setTextSize(WebSettings.TextSize.NORMAL);
			webView.getSettings().setLoadWithOverviewMode(true);
			webView.getSettings().setUseWideViewPort(false);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.setVerticalScrollBarEnabled(true);
			webView.setHorizontalScrollBarEnabled(false);
			// A single-column layout with no wide viewport fits the HTML to the screen width, and
			// only vertical scrolling is enabled.
			webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			// The HTML comes straight from the setting string as UTF-8, with empty base and
			// history URLs, so relative links in it have no real base to resolve against.
			webView.loadDataWithBaseURL("",htmlContent, "text/html","UTF-8","");

		}catch (Exception exception){
			Log.e("Error","Error occurred",exception);
		}

	}

	/**Get the student details from database**/
	private void getSessionValue() throws BusinessException {

		studentId = sessionManager.getStudentId();
		student = centralDelegate.getStudentDetailsByStudentId(studentId);

		studentName = sessionManager.getStudentName();
		studentImageUrl = sessionManager.getStudentImageUrl();
	}
	private void setToolbar(String studentName) {
		// An empty name falls back to the app name, and the navigation icon triggers back. A null
		// name would throw on equals.
		if (toolbar != null) {
			if (studentName.equals("")) {
				mActionBar.setTitle(R.string.app_name);
			} else {
				mActionBar.setTitle(studentName);
			}
			toolbar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
		}
	}

	public void findById(){
		webView = (WebView)findViewById(R.id.webViewForStartUp);
		chairmanTitleTxt= (TextView) findViewById(R.id.chairmanTitleTxt);
	}
        
        public void setInstances(){

			// The delegate gets the application context rather than the activity.
			context = getApplicationContext();
        	centralDelegate  = new CentralDelegate(context);
        }

	@Override
	public void onSyncProgressStatus(int status, String message, int progress) {

	}

}
