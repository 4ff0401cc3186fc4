/*
 * Shows a day's worth of learning or promotional content in a WebView, or content from an outside
 * provider. onCreate loads the active student for the toolbar title and reads the content-type and
 * promo-URL extras. It then moves a cycling day counter forward, kept in shared preferences, and
 * turns the content type into an HTML file name or a URL. Last, it picks how to load: a local
 * file, a URL fetched from the server, a bundled asset, or a direct URL. An error alert, built at
 * the end of onCreate, is shown when the server fetch fails, and the pause, stop, destroy and back
 * callbacks dismiss any open dialogs.
 */
package com.welrozo.android.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.sync.RestClient;
import com.welrozo.android.util.DeviceInfo;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;

public class GluContentActivity extends BaseActivity {
	public static final String EXTRA_GLU_CONTENT_TYPE = "EXTRA_GLU_CONTENT_TYPE";
	/**
	 * The key string differs from the constant's name, so callers must use this constant rather
	 * than retyping the name.
	 */
	public static final String EXTRA_GLU_CONTENT_PROMO_URL = "GLU_CONTENT_PROMO_URL";
	private static final String TAG = "GluContentActivity";
	private WebView wv;
	private ProgressBar progress;
	private String mContentType;
	private AlertDialog mUrlErrorAlert;
	/**
	 * Holds the promo URL only when the extra is longer than four characters, otherwise null; null
	 * changes which load branch is taken.
	 */
	private String mPromoURL;

	private int studentAdmitId=0;
	private Toolbar toolbar;
	private ActionBar mActionBar;
	/**
	 * Analytics category sent by analyticsSetup; it stays "Plus" except for the CCTV type, which
	 * sets "Feature".
	 */
	private String mCategory="Plus";

	private ProgressDialog mProgressDialog;
	/**
	 * Category key sent to the server to look up a third-party URL; it is set only by content
	 * types 7 to 11.
	 */
	private String thirdParty;
	private URL url;
	AlertDialog alert;
	AlertDialog.Builder builder ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_glu_content);

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		mActionBar = getSupportActionBar();
		if(mActionBar != null){
			mActionBar.setDisplayHomeAsUpEnabled(true);
			mActionBar.setDisplayShowHomeEnabled(true);
		}

		// A failed session lookup is only printed, so onCreate goes on with whatever student
		// fields are already set.
		try {
			getSessionValue();
		} catch (BusinessException e) {
			e.printStackTrace();
		}
		setToolbar(studentName);

		wv = (WebView)findViewById(R.id.content);
		WebSettings webSettings = wv.getSettings();  
		webSettings.setJavaScriptEnabled(true); 
		wv.setWebChromeClient(new ContentViewClient());
		// Each overload loads the link itself only on its own side of the Lollipop version check,
		// then returns false.
		wv.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view,
					WebResourceRequest request) {

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					view.loadUrl(request.getUrl().toString());
				}
				return false;
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
					view.loadUrl(url);
				}
				return false;
			}

		});

		TextView promoTxtView = (TextView)findViewById(R.id.headerTxtView);
		progress = (ProgressBar) findViewById(R.id.progressBar);
		if(progress != null){
			// The maximum of 100 matches the 0 to 100 percentage that ContentViewClient forwards.
			progress.setMax(100);   
		}
		
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setTitle(getString(R.string.loading_content));
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setCancelable(false);
		mProgressDialog.setMax(100);   

		Calendar calendar = Calendar.getInstance();
		int day = calendar.get(Calendar.DAY_OF_WEEK);
		int date = calendar.get(Calendar.DAY_OF_MONTH);
		Intent intent = getIntent();
		if(intent != null){
			mContentType = intent.getStringExtra(EXTRA_GLU_CONTENT_TYPE);
			String url = intent.getStringExtra(EXTRA_GLU_CONTENT_PROMO_URL);
			// A URL of four characters or fewer, for example "http", is treated as missing.
			if(url != null && url.length()>4){
				mPromoURL = url;
			}
			else{
				mPromoURL = null;
			}
		}

		// Advances the daily content index when the calendar date changes
		SharedPreferences gluDaysPreferences = getSharedPreferences("GLUDAYS",MODE_PRIVATE);
		int previousDate =gluDaysPreferences.getInt("DATE",-1);

		// A stored DAY of 15 is read as 1, so passDay starts in the range 1 to 14.
		int passDay=gluDaysPreferences.getInt("DAY",1)==15?1:gluDaysPreferences.getInt("DAY",1);

		SharedPreferences.Editor editor=gluDaysPreferences.edit();

		// Only the day of month is compared, so opening on the 5th and then next on the 5th of a
		// later month leaves the counter unchanged. On first run DATE is -1, which never matches,
		// so DAY goes from 1 to 2.
		if(previousDate!=date)
		{
			// Wraps at 15: a stored 14 becomes 1 and a stored 3 becomes 4; commit writes to
			// storage before the file name is built.
			passDay=passDay+1==15?1:passDay+1;
			editor.putInt("DAY", passDay);
			editor.putInt("DATE", date);
			editor.commit();
		}


		// Sets the weekday header; the third-party cases below clear it again.
		switch(day){
		case Calendar.SUNDAY:
			promoTxtView.setText(R.string.today_sun);
			break;
		case Calendar.MONDAY:
			promoTxtView.setText(R.string.today_monday);

			break;
		case Calendar.TUESDAY:
			promoTxtView.setText(R.string.today_tuesday);

			break;
		case Calendar.WEDNESDAY:
			promoTxtView.setText(R.string.today_wed);

			break;
		case Calendar.THURSDAY:
			promoTxtView.setText(R.string.today_thu);

			break;
		case Calendar.FRIDAY:
			promoTxtView.setText(R.string.today_fri); 

			break;
		case Calendar.SATURDAY:
			promoTxtView.setText(R.string.today_sat); 

			break;
		}
		// -1 means no known type, and it reaches the default branch that picks the first SpellBee
		// page. iframeURL starts as the promo URL, which may be null.
		int contentType = -1;
		String iframeURL = mPromoURL;
		String fileName = "SpellBee1";

		try {
			// A switch on a null String throws NullPointerException, so a missing type extra lands
			// in the catch below and falls back to "SpellBee1".
			switch(mContentType){
			case "SpellBell":
				contentType = 0; // 0 for SpellBell
				break;
			case "Faces":
				contentType = 1; // 1 for Faces
				break;
			case "Buzz":
				contentType = 2; // 2 for Buzz
				break;
			case "SHOW_OFFERS":
				contentType = 3; // 3 for offers
				break;
			case "Health":
				contentType = 4; // 4 for Health
				break;
			case "FunFacts":
				contentType = 5; // 5 for Fun Facts
				break;
			case "StemDots":
				contentType = 6; // 6 for StemDots
				break;
			case "MagicCrate":
				contentType = 7; // 7 for MagicCrate
				break;
			case "Flip Learn":
				contentType = 8; // 8 for Flip Learn
				break;
			case "CUEMATH":
				contentType = 9; // 9 for Cuemath
				break;
			case "PSCHOOL":
				contentType = 10; // 10 for PSchool
				break;
			case "CCTV_URL":
				contentType = 11; // 11 for CCTV
				break;
			default:
				break;
			}
			switch(contentType){
			case 0:
				// Daily types add passDay to a fixed prefix, for example Buzz with passDay 4 gives
				// "news4".
				fileName ="SpellBee"+passDay;
				break;
			case 1:
				fileName ="FamousPersonality"+passDay;
				break;
			case 2:
				fileName ="news"+passDay;
				break;
			case 3:
				// The device ID, when present, replaces the fixed suffix at the end of the
				// benefits URL.
				String deviceID = new DeviceInfo(GluContentActivity.this).getDeviceID();
				iframeURL = getString(R.string.url)+getString(R.string.benefits_url)+"4";
				if(deviceID != null){
					iframeURL = getString(R.string.url)+getString(R.string.benefits_url)+deviceID;
				}
				break;
			case 4:
				fileName = "KidsCooks"+passDay;
				break;
			case 5:
				fileName ="AmazingFacts"+passDay;
				break;
			case 6:
				iframeURL="http://www.logicsq.com/stemdots.html";
				// An empty file name makes the local-file check look for a file named just
				// ".html".
				fileName ="";
				break;
			case 7:
				// Third-party types clear the header and set a category key; fileName keeps its
				// "SpellBee1" default.
				promoTxtView.setText("");
				iframeURL = mPromoURL;
				thirdParty = "MAGICCRATE_DEFAULT_URL";
				break;
			case 8:
				promoTxtView.setText("");
				iframeURL = mPromoURL;
				thirdParty = "FLIP_LEARN_URL";
				break;
			case 9:
				promoTxtView.setText("");
				iframeURL = mPromoURL;
				thirdParty = "CUEMATH";
				break;
			case 10:
				promoTxtView.setText("");
				iframeURL = mPromoURL;
				thirdParty = "PSCHOOL";
				break;
			case 11:
				mCategory = "Feature";
				promoTxtView.setText("");
				iframeURL = mPromoURL;
				thirdParty = "CCTV_URL";
				break;

			default:
				fileName = "SpellBee1";
			}
		} 	catch (Exception e) {
			fileName = "SpellBee1";
			Log.e(TAG, "EXCEPTION", e);
		}

		try {
			// Load order: a file on external storage wins; next, a third-party type with no promo
			// URL asks the server; next, a null iframeURL loads the bundled asset of the same
			// name; otherwise the URL is loaded. Example: Buzz, passDay 4, no stored file and no
			// promo URL loads the asset "news4.html".
			File file = new File(Environment.getExternalStorageDirectory()
					+ "/.ParentConnect/Plus/assets/"
					+ fileName
					+ ".html");
			if(wv!=null)
			{
				if(file.exists())
				{
					wv.loadUrl("file://"+Environment.getExternalStorageDirectory()
							+ "/.ParentConnect/Plus/assets/"
							+ fileName+ ".html");

				}

				else if(thirdParty!=null && mPromoURL == null){
					getUrlFromserver(thirdParty);
				}else if(iframeURL==null)
				{
					wv.loadUrl("file:///android_asset/"+fileName+".html");
				}
				else
				{
					wv.loadUrl(iframeURL);
				}
			}
		} 	catch (Exception e) {
			Log.e(TAG, "EXCEPTION IN FILE", e);
		}
		
		// Built after the fetch starts, yet still ready for it: results come through the
		// main-thread scheduler, so they run only after onCreate returns.
		builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.url_error_title);
		builder.setMessage(R.string.url_error_msg);
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Confirming the error goes back and leaves this screen.
				GluContentActivity.this.onBackPressed();
			}
		});
		alert = builder.create();
		analyticsSetup(TAG, mCategory, mContentType);

	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(alert != null && alert.isShowing()){
			alert.dismiss();
		}
		if(mProgressDialog != null && mProgressDialog.isShowing()){
			mProgressDialog.dismiss();
		}
	}



	protected void onStop(){
		super.onStop();
		if(mProgressDialog != null && mProgressDialog.isShowing()){
			mProgressDialog.dismiss();
		}
		// Nulling the dialog makes the fetch callbacks and onDestroy skip it after a stop.
		mProgressDialog = null;

		if(alert != null && alert.isShowing()){
			alert.dismiss();
		}
	}


	@Override
	public void onSyncProgressStatus(int status, String message, int progress) {

	}
	/**
	 * Makes the RestClient request on a new thread and handles results on the main thread. A
	 * string is loaded only if java.net.URL accepts it; a malformed one is logged and the page is
	 * left as it is.
	 */
	@SuppressLint("CheckResult")
	public  void getUrlFromserver(String category) throws IOException {

		RestClient restClient = new RestClient(getString(R.string.url),true);
		Observable<String> observable= restClient.getUrlValue(category);

		CompositeDisposable subscription = new CompositeDisposable();
		subscription.add(observable.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(s -> {
							if (wv != null && s!=null) {
								try {
									url = new URL(s);
									wv.loadUrl(s);
								} catch (MalformedURLException e) {
									Log.e(TAG, "Malformed URL ", e);
								}
								android.util.Log.d(TAG, "Web url load Complete");
							}
						},e->{
							// On failure it closes the progress dialog and shows the error alert,
							// unless the alert is already showing.
							android.util.Log.e(TAG, "Error in Fetching  Web url", e);
							if(mProgressDialog!=null && mProgressDialog.isShowing())
								mProgressDialog.dismiss();

							if(alert!=null && !alert.isShowing())
								alert.show();

						},()->{
							// Completion only closes the progress dialog; loading happens in the
							// success handler.
							if(mProgressDialog != null && mProgressDialog.isShowing()){
								mProgressDialog.dismiss();
							}
						}
				));
	}

	
	/**Fetches active student details of the current user*/
	private void getSessionValue() throws BusinessException{
		// The session manager must be built before studentId and studentName are read from it. The
		// student record is looked up by that ID through the central delegate.
		centralDelegate=new CentralDelegate(this);
		sessionManager=new SessionManager(this);
		studentId=sessionManager.getStudentId();
		student=centralDelegate.getStudentDetailsByStudentId(studentId);
		studentName = sessionManager.getStudentName();		
	}

	private void setToolbar(String text){
		if(toolbar != null){
			// An empty name falls back to the app name as the title.
			if(text.equals("")){
				mActionBar.setTitle(R.string.app_name);
			}else{
				mActionBar.setTitle(text);
			}
			toolbar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onBackPressed();
				}
			});
		}
	}

	/**
	 * Receives WebView load progress as a percentage from ContentViewClient.
	 */
	public void setValue(int progress) {
	    this.progress.setProgress(progress);
	  }
	private class ContentViewClient extends WebChromeClient {
		public void onProgressChanged(WebView view, int newProgress) {
			setValue(newProgress);
			super.onProgressChanged(view, newProgress);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The same dialogs are dismissed in onPause, onStop and onDestroy, so none stays attached
		// after the activity leaves the screen.
		if(alert != null && alert.isShowing()){
			alert.dismiss();
		}
		if(mProgressDialog != null && mProgressDialog.isShowing()){
			mProgressDialog.dismiss();
		}

	}

	@Override
	public void onBackPressed() {
		// The superclass call comes first; the alert is still dismissed after it.
		super.onBackPressed();
		if(alert != null && alert.isShowing()){
			alert.dismiss();
		}
	}

}
