/*
 * Shows a web page inside the screen at an address built from stored settings and the current
 * user. After setting up the toolbar it configures a WebView, shows a progress dialog and installs
 * a client that keeps link navigation inside the view and closes the dialog when a page finishes
 * or fails. The address comes from the stored group details found through the "Domain Url"
 * setting, with group, device and parent ids appended as query parameters. Stopping or destroying
 * the screen closes the progress dialog if it is still visible.
 */
package com.welrozo.android.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.outputbean.GroupDetailOB;
import com.welrozo.android.util.DeviceInfo;

public class TalkMeOnActivity extends BaseActivity {


  public static String TAG = "TalkMeOnActivity";
  private WebView mWebView;
  private Dialog mProgressBar;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_talk_me_on_container);
    setActionBar();
    setInstances();
    initializeView();
    }

  private void setActionBar() {
    Toolbar toolbar = (Toolbar) findViewById(com.akshardham.R.id.toolbar);
    if (toolbar != null) {
      toolbar.setTitle(R.string.talk_me_on);
      setSupportActionBar(toolbar);
      getSupportActionBar().setHomeButtonEnabled(true);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
      }
    }

  private void initializeView() {

    try {

      mWebView = (WebView) findViewById(R.id.webview_container);
      WebSettings webSettings = mWebView.getSettings();
      webSettings.setJavaScriptEnabled(true);
      webSettings.setJavaScriptEnabled(true);
      webSettings.setPluginState(WebSettings.PluginState.ON);
      webSettings.setLoadsImagesAutomatically(true);
      mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

      // Just created a WebViewClient object to load data in browser and not the default android browser.
      final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
      // Shown before loading starts; a finished page, a load error, a failed lookup, onStop and
      // onDestroy each dismiss it if it is still visible.
      mProgressBar = ProgressDialog.show(this, "", getString(R.string.loading));

      mWebView.setWebViewClient(new WebViewClient() {

        // Loading the URL in this same view and returning true keeps clicked links inside the
        // WebView instead of handing them to another app.
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
          Log.d(TAG, "Processing webview url click...");
          view.loadUrl(url);
          return true;
          }

        public void onPageFinished(WebView view, String url) {
          Log.d(TAG, "Finished loading URL: " + url);
          if (mProgressBar.isShowing()) {
            mProgressBar.dismiss();
            }
          }

        // Besides the toast, the alert shows the error description, and its OK button only closes
        // it.
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
          Log.e(TAG, "Error: " + description);
          if (mProgressBar.isShowing()) {
            mProgressBar.dismiss();
            }
          Toast.makeText(TalkMeOnActivity.this, getString(R.string.oh_no) + description,
                         Toast.LENGTH_SHORT).show();
          alertDialog.setTitle(R.string.error);
          alertDialog.setMessage(description);
          alertDialog.setButton(getString(R.string.ok_caps), new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
              return;
              }
            });
          alertDialog.show();
          }
      });

      // The setting's file name serves as the group code for the group lookup.
      AppSettingModel appSettingModel = centralDelegate.getAppSettingModelBySettingName("Domain Url");
      GroupDetailOB groupDetail = centralDelegate.getGroupDetailByGroupCode(appSettingModel.getFileName());
      DeviceInfo deviceInfo=new DeviceInfo(this);
      Uri.Builder builder = new Uri.Builder();
      // appendQueryParameter encodes each value; with no scheme or path set, the built Uri renders
      // as only the query, e.g. ?GId=7&DvcId=d1&PId=3, which is appended after the domain url plus
      // "talkmeon".
      builder.appendQueryParameter("GId", ""+groupDetail.getGroupCode()).
              appendQueryParameter("DvcId", ""+deviceInfo.getDeviceID()).
              appendQueryParameter("PId", ""+sessionManager.getParentId());

      String dynamicUrl = groupDetail.getDomainUrl() + "talkmeon"+builder.build().toString();
      Log.d(TAG, " Url for getting Talk Me On Content ::   " + dynamicUrl);
      mWebView.loadUrl(dynamicUrl);
    } catch (BusinessException e) {
      Log.e(TAG,"Error while getting groupAppSettingNew : "+e.getMessage());
      if (mProgressBar != null && mProgressBar.isShowing()) {
        mProgressBar.dismiss();
      }
      Toast.makeText(TalkMeOnActivity.this, getString(R.string.oh_no) + e.getMessage(),
                     Toast.LENGTH_SHORT).show();
    }
    }

  @Override protected void onStart() {
    super.onStart();
    }

  @Override protected void onResume() {
    super.onResume();
    }

  @Override protected void onPause() {
    super.onPause();
    }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Closing a still-visible dialog here keeps it from outliving the window it belongs to.
    if (mProgressBar.isShowing()) {
      mProgressBar.dismiss();
      }
    }

  @Override protected void onStop() {
    super.onStop();
    if (mProgressBar.isShowing()) {
      mProgressBar.dismiss();
      }
    }

  @Override public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Hides the sync action on this screen; the menu must contain that item.
    MenuItem menuItem = menu.findItem(R.id.action_bar_sync);
    menuItem.setVisible(false);
    return true;
    }

  @Override public void onBackPressed() {
    super.onBackPressed();
    }

  @Override public void onSyncProgressStatus(int status, String message, int progress) {
    }

  private void setInstances() {
    }
}
