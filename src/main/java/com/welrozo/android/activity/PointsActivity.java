/*
 * Shows the user's points page in a WebView. The page address comes from the "Domain Url" app
 * setting, whose file name is used as a group code to find the group's domain. The group code,
 * device id and parent id are appended as query parameters. A progress dialog covers the screen
 * from the start of loading until the page finishes, fails, or the screen stops.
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.outputbean.GroupDetailOB;
import com.welrozo.android.util.DeviceInfo;

public class PointsActivity extends BaseActivity {
    public static String TAG = "PointsActivity";

    private WebView mWebView;

    /**
     * Progress dialog created in initializeView; the WebView callbacks and the stop and destroy
     * handlers dismiss it only while it is showing.
     */
    private Dialog mProgressBar;


    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets up the toolbar before the WebView so the title and up button are in place when
        // loading starts.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points_container);
        setActionBar();
        setInstances();
        initializeView();
    }

    /**
     * Does nothing if the layout has no toolbar; otherwise it shows the points title and the up
     * arrow.
     */
    private void setActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(com.akshardham.R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(R.string.points);
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    private void setInstances() {

    }


    /**
     * This method initialize the view and then updated the content of view
     */
    private void initializeView() {

        try {
            mWebView = (WebView) findViewById(R.id.webview_container);
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webSettings.setLoadsImagesAutomatically(true);
            mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

            final AlertDialog alert = new AlertDialog.Builder(PointsActivity.this).create();
            // Shown before loadUrl so it covers the whole load; onPageFinished or onReceivedError
            // hides it.
            mProgressBar = ProgressDialog.show(this, "", getString(
                    R.string.loading));
            // redefine what happens on webview loading events
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Log.d(TAG, "Processing webview url click...");
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    Log.d(TAG, "Finished loading URL: " + url);
                    if (mProgressBar.isShowing()) {
                        mProgressBar.dismiss();
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description,
                                            String failingUrl) {
                    Log.e(TAG, "Error: " + description);
                    if (mProgressBar.isShowing()) {
                        mProgressBar.dismiss();
                    }
                    Toast.makeText(PointsActivity.this,
                            ""+getString(R.string.oh_no) + description, Toast.LENGTH_SHORT)
                            .show();
                    alert.setTitle(R.string.error);
                    alert.setMessage(description);
                    alert.setButton(getString(R.string.ok_caps),
                            new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                    alert.show();
                }
            });

            // The setting's file name is used as the group code for the group detail lookup, which
            // supplies the domain and the GId value.
            AppSettingModel settingModel = centralDelegate
                    .getAppSettingModelBySettingName("Domain Url");
            GroupDetailOB groupDetailOB = centralDelegate
                    .getGroupDetailByGroupCode(settingModel.getFileName());


            DeviceInfo deviceInfo = new DeviceInfo(this);


            // With no scheme or path set, the built Uri is only an encoded query string beginning
            // with "?", so the result is domain + "points" + "?GId=…&DvcId=…&PId=…".
            Uri.Builder builder = new Uri.Builder();
            builder.appendQueryParameter("GId", "" + groupDetailOB.getGroupCode())
                    .appendQueryParameter("DvcId", "" + deviceInfo.getDeviceID())
                    .appendQueryParameter("PId",""+ sessionManager.getParentId());
            String locPointsUrl = groupDetailOB.getDomainUrl() + "points" + builder.build().toString();
            Log.d(TAG," Url for getting Points Content ::   "+locPointsUrl);

            mWebView.loadUrl(locPointsUrl);
        } catch (BusinessException e) {
            Log.e(TAG, "Error while getting groupAppSettingNew : " + e.getMessage());
            if (mProgressBar.isShowing()) {
                mProgressBar.dismiss();
            }
        }
    }

    @Override
    public void onSyncProgressStatus(int status, String message, int progress) {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mProgressBar.isShowing()) {
            mProgressBar.dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closing the dialog when the screen stops stops it from staying up over whatever screen
        // comes next.
        if (mProgressBar.isShowing()) {
            // activity is no longer visible
            mProgressBar.dismiss();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The sync action is hidden because this screen only shows web content.
        MenuItem refreshItem = menu.findItem(R.id.action_bar_sync);
        refreshItem.setVisible(false);
        return true;
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }
}
