/*
 * Shows a staff web page, polls by default, in a WebView, with the title and path taken from
 * pageTitle and pagePath. RTPointsActivity overrides those two methods to reuse the whole flow for
 * its rewards page. onCreate shows a progress dialog and prepares an error dialog. It then reads
 * the group's app setting and loads the domain url plus the page path plus a query of group code,
 * device id and the session's organization, board, teacher, class and division ids. The progress
 * dialog closes on page end, load error, lookup failure, stop or destroy, and the error dialog
 * also closes on destroy.
 */
package com.welrozo.android.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.init.Constants;
import com.welrozo.android.model.GroupAppSettingNew;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTDeviceInfo;

/**
 * Staff polls page: a WebView on the group's "polls" page for the teacher, school and class in the
 * session, the way RTTalkMeOnActivity shows the talk-me-on page.
 */
public class RTPollsActivity extends RTBaseActivity {
    public static String TAG = RTPollsActivity.class.getSimpleName();

    /**
     * Created in onCreate before any other method can run, so onStop and onDestroy use it without
     * a null check.
     */
    private Dialog mProgressBar;
    /**
     * Built once and reused: each load error only replaces its message and shows it again.
     */
    private AlertDialog mErrorDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_me_on_container);

        Toolbar toolbar = findViewById(com.akshardham.R.id.toolbar);
        // With no toolbar in the layout, the title and the up button are skipped.
        if (toolbar != null) {
            toolbar.setTitle(pageTitle());
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        WebView webview = findViewById(R.id.webview_container);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        mProgressBar = ProgressDialog.show(this, "", "Loading...");
        // A null listener means the OK button only closes the dialog.
        mErrorDialog = new AlertDialog.Builder(this).setTitle("Error").setPositiveButton(R.string.ok, null).create();

        webview.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            public void onPageFinished(WebView view, String url) {
                // The check avoids a second dismiss, since every page finished after a link click
                // also lands here.
                if (mProgressBar.isShowing()) {
                    mProgressBar.dismiss();
                }
            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.e(TAG, "Error: " + description);
                if (mProgressBar.isShowing()) {
                    mProgressBar.dismiss();
                }
                mErrorDialog.setMessage(description);
                mErrorDialog.show();
            }
        });

        try {
            GroupAppSettingNew param = centralDelegate.getGroupDetailByGroupCode();
            RTDeviceInfo deviceInfo = new RTDeviceInfo(this);
            Uri.Builder builder = new Uri.Builder();
            // The builder has no scheme or path, so build().toString() is only the query, such as
            // "?GId=…&DvcId=…&OId=…". That query is appended right after the domain url and
            // pagePath().
            builder.appendQueryParameter("GId", "" + param.getGroupCode())
                    .appendQueryParameter("DvcId", "" + deviceInfo.getDeviceID())
                    .appendQueryParameter("OId", sessionManager.getOrgnizationId() + "")
                    .appendQueryParameter("BId", sessionManager.getBoardId() + "")
                    .appendQueryParameter("TId", sessionManager.getTeacherId() + "")
                    .appendQueryParameter("CId", sessionManager.getClassId() + "")
                    .appendQueryParameter("DId", sessionManager.getDivisionId() + "");
            String url = param.getDomainUrl() + pagePath() + builder.build().toString();
            Log.d(TAG, " Url for " + pageTitle() + " ::   " + url);
            webview.loadUrl(url);
        } catch (BusinessException e) {
            // Only BusinessException from the group lookup is caught here. The dialog must be
            // closed because no page load was started to close it.
            Log.e(TAG, "Error while getting groupAppSettingNew : " + e.getMessage());
            mProgressBar.dismiss();
        }
    }

    /** The toolbar title; RTPointsActivity shows its own page the same way. */
    protected String pageTitle() {
        return "Polls";
    }

    /** The page's path under the group's domain. */
    protected String pagePath() {
        return Constants.POLLS_PATH;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mProgressBar.isShowing()) {
            mProgressBar.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mProgressBar.isShowing()) {
            mProgressBar.dismiss();
        }
        if (mErrorDialog.isShowing()) {
            mErrorDialog.dismiss();
        }
    }

    @Override
    public void refreshView() {
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.findItem(R.id.action_bar_log_out).setVisible(false);
        menu.findItem(R.id.action_bar_sync).setVisible(false);
        // Keeps the prepared menu in the mMenu field inherited from RTBaseActivity.
        mMenu = menu;
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the right-side slide transition when the screen closes.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }
}
