/*
 * Opens the parent's dashboard web page inside a WebView. onCreate looks up the "Domain Url" app
 * setting and uses its file name as the group code to find the group detail. It builds the address
 * from the group's domain url, Constants.MY_DASHBOARD_PATH and a query of group code, device id
 * and parent id. A progress dialog is shown before loading and closed when the page finishes, when
 * loading fails, when the lookup throws or when the activity stops.
 */
package com.welrozo.android.activity;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.akshardham.R;
import com.welrozo.android.init.Constants;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.outputbean.GroupDetailOB;
import com.welrozo.android.util.DeviceInfo;
import com.welrozo.android.util.Log;

/**
 * The parent's dashboard page of the school's server (MyDashboard tile), loaded like the polls and
 * points pages: "&lt;domain&gt;dashboard" with the group code, device id and parent id.
 */
public class MyDashboardActivity extends BaseActivity {
    private static final String TAG = "MyDashboardActivity";
    /**
     * Shown in onCreate and shared by the WebViewClient callbacks, the catch block and onStop,
     * each of which dismisses it.
     */
    private ProgressDialog mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dashboard_container);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.feature_my_dashboard);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        WebView webView = (WebView) findViewById(R.id.webview_container);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        mProgressBar = ProgressDialog.show(this, "", getString(R.string.loading));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading every link in the same view keeps navigation inside this screen instead
                // of handing it to a browser. Returning true tells the WebView the load is already
                // handled.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressBar.dismiss();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                mProgressBar.dismiss();
                // The message is the oh_no text followed directly by the WebView's error
                // description.
                Toast.makeText(MyDashboardActivity.this, getString(R.string.oh_no) + description, Toast.LENGTH_SHORT).show();
            }
        });

        try {
            AppSettingModel domainUrl = centralDelegate.getAppSettingModelBySettingName("Domain Url");
            // The file name of the setting holds the group code used for this lookup.
            GroupDetailOB groupDetail = centralDelegate.getGroupDetailByGroupCode(domainUrl.getFileName());
            // The builder gets no scheme or path, so its string is only the query, such as
            // "?GId=…&DvcId=…&PId=…". That query is appended straight after the domain url and the
            // path.
            Uri.Builder uri = new Uri.Builder();
            uri.appendQueryParameter("GId", "" + groupDetail.getGroupCode())
                    .appendQueryParameter("DvcId", "" + new DeviceInfo(this).getDeviceID())
                    .appendQueryParameter("PId", "" + sessionManager.getParentId());
            String url = groupDetail.getDomainUrl() + Constants.MY_DASHBOARD_PATH + uri.build().toString();
            Log.d(TAG, "Url of my dashboard :: " + url);
            webView.loadUrl(url);
        } catch (Exception e) {
            // No page load was started, so no WebView callback would ever close the dialog; it
            // must be dismissed here.
            mProgressBar.dismiss();
            Log.e(TAG, "Error while getting the group of the school", e);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Runs each time the menu is prepared, and the menu built by the base class must contain
        // action_bar_sync, or findItem returns null.
        menu.findItem(R.id.action_bar_sync).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissed only while still showing, so leaving before the page finishes does not keep
        // the dialog up over a stopped activity.
        if (mProgressBar != null && mProgressBar.isShowing()) {
            mProgressBar.dismiss();
        }
    }

    @Override
    public void onSyncProgressStatus(int status, String message, int progress) {
    }
}
