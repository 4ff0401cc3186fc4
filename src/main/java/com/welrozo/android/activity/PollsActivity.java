/*
 * Shows polls as a web page. onCreate sets up the toolbar, then initializeView configures a
 * WebView with JavaScript enabled and shows a loading dialog. It builds the polls address from the
 * app setting named "Domain Url", the group that setting points to, the device id and the parent
 * id in the session. The WebViewClient keeps link clicks inside the same WebView and closes the
 * loading dialog when a page finishes or fails. onStop and onDestroy also close the dialog if it
 * is still showing; they rely on initializeView having created mProgressBar.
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

public class PollsActivity extends BaseActivity {

    private WebView mWebView;
    private Dialog mProgressBar;
    public static String TAG = "PollsActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_polls_container);
        setActionBar();
        setInstances();
        initializeView();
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
        // Dismissing here keeps a still-open loading dialog from outliving the activity window.
        if(mProgressBar.isShowing()){
            mProgressBar.dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the dialog when the screen leaves view, e.g. when a page is still loading as the
        // user navigates away.
        if(mProgressBar.isShowing()){
            mProgressBar.dismiss();
        }
    }

    private void setInstances(){

    }

    private void setActionBar() {

        Toolbar toolbar = (Toolbar) findViewById(com.akshardham.R.id.toolbar);
        // Without a toolbar in the layout, no action bar is set and the polls title is not
        // applied.
        if(toolbar!=null) {
            toolbar.setTitle(R.string.polls);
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

            final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            // Shown before loading begins. It stays up until onPageFinished, onReceivedError, the
            // catch below, onStop or onDestroy closes it.
            mProgressBar = ProgressDialog.show(this, "", getString(R.string.loading));

            mWebView.setWebViewClient(new WebViewClient() {
                // Returning true after loadUrl marks the click as handled here, so each followed
                // link opens in this same WebView.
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

                // Closes the loading dialog, then reports the error twice: a toast prefixed with
                // the oh_no text, and the alert built once above and reused on every error.
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    Log.e(TAG, "Error: " + description);
                    if (mProgressBar.isShowing()) {
                        mProgressBar.dismiss();
                    }
                    Toast.makeText(PollsActivity.this, getString(R.string.oh_no) + description, Toast.LENGTH_SHORT).show();
                    alertDialog.setTitle(R.string.error);
                    alertDialog.setMessage(description);
                    // The OK button does nothing beyond the dialog closing itself on click.
                    alertDialog.setButton(getString(R.string.ok_caps), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            return;
                        }
                    });
                    alertDialog.show();
                }
            });

            // The setting's file name carries the group code used to look up the group's domain
            // and code.
            AppSettingModel domainUrl= centralDelegate.getAppSettingModelBySettingName("Domain Url");

            GroupDetailOB groupDetail= centralDelegate.getGroupDetailByGroupCode(domainUrl.getFileName());

            DeviceInfo deviceInfo=new DeviceInfo(this);

            // A builder with only query parameters builds to text like "?GId=12&DvcId=abc&PId=3",
            // with values URL-encoded. Prepending "" turns numbers, or a null, into text.
            Uri.Builder uri = new Uri.Builder();
            uri.appendQueryParameter("GId", ""+groupDetail.getGroupCode())
                    .appendQueryParameter("DvcId", ""+deviceInfo.getDeviceID())
                    .appendQueryParameter("PId", ""+sessionManager.getParentId());

            // The domain is joined by plain concatenation, so domain D yields D + "polls?GId=...".
            // D needs a trailing slash for "polls" to be its own path segment.
            String pollsUrl = groupDetail.getDomainUrl()+"polls"+uri.build().toString();
            Log.d(TAG, " Url for getting Polls Content ::   " + pollsUrl);
            mWebView.loadUrl(pollsUrl);
        } catch (BusinessException e) {
            // On a lookup failure nothing is loaded, and the dialog is closed so the screen does
            // not stay in its loading state.
            Log.e(TAG, "Error while getting groupAppSettingNew : " + e.getMessage());
            if (mProgressBar != null && mProgressBar.isShowing()) {
                mProgressBar.dismiss();
            }
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // findItem returns null when the menu lacks this item, so this relies on the sync item
        // being in the menu the superclass builds.
        MenuItem item=menu.findItem(R.id.action_bar_sync);
        item.setVisible(false);
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onSyncProgressStatus(int statusType, String message, int progressPercent) {
    }
}
