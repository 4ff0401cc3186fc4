/*
 * Shows a remote "Talk Me On" page inside a WebView, with a toolbar and up button. onCreate sets
 * the layout, then the action bar, then the delegate and session instances, and finally
 * initializeView. initializeView builds the page URL from the group's domain, the device ID and
 * the organization, board, teacher, class and division IDs held by the session, then loads it. A
 * "Loading..." dialog is shown before the load starts. It is dismissed when the page finishes,
 * when loading fails, when the group lookup throws, and in onStop and onDestroy.
 */
package com.welrozo.android.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.GroupAppSettingNew;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTDeviceInfo;
import com.welrozo.android.util.RTSessionManager;

public class RTTalkMeOnActivity extends RTBaseActivity {
    /**
     * Tag passed to every Log call in this class.
     */
    public static String TAG = "RTMyDashboardActivity";

    /**
     * Created in initializeView, which runs from onCreate, so onStop and onDestroy can dereference
     * it; every dismiss first checks isShowing.
     */
    private Dialog mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before setActionBar and initializeView look up views, and
        // setInstances must run before initializeView, which reads the inherited centralDelegate
        // and sessionManager.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_me_on_container);
        setActionBar();
        setInstances();
        initializeView();
    }

    private void setActionBar() {
        Toolbar myToolbar = (Toolbar) findViewById(com.akshardham.R.id.toolbar);
        // If the layout has no toolbar, no support action bar is installed, and the
        // getSupportActionBar calls are skipped with it.
        if(myToolbar != null) {
            myToolbar.setTitle("Talk Me On");
            setSupportActionBar(myToolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    private void setInstances() {
        // Both objects are built only for what their constructors do; the references are not kept
        // here.
        new RTCentralDelegate(this);
        new RTSessionManager(this);
    }

    private void initializeView(){

        WebView webview = (WebView) findViewById(R.id.webview_container);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setLoadsImagesAutomatically(true);
        webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // Built once and reused for every load error; it is final so the anonymous WebViewClient
        // can reach it.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        // Shown before the client is attached and the URL loaded, so the first onPageFinished or
        // onReceivedError can close it.
        mProgressBar = ProgressDialog.show(this, "", "Loading...");

        webview.setWebViewClient(new WebViewClient(){
            // Loading the URL into the same view and returning true keeps every followed link
            // inside this WebView instead of handing it to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                Log.d(TAG, "Processing webview url click...");
                view.loadUrl(url);
                return true;
            }

            public void onPageFinished(WebView view, String url) {
                Log.d(TAG, "Finished loading URL: "  + url);
                if (mProgressBar.isShowing()) {
                    mProgressBar.dismiss();
                }
            }

            // Reports the failure twice, as a short toast and as the shared alert dialog with the
            // error description. The OK listener does nothing itself; the button closes the
            // dialog.
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.e(TAG, "Error: " + description);
                if (mProgressBar.isShowing()) {
                    mProgressBar.dismiss();
                }
                Toast.makeText(RTTalkMeOnActivity.this, "Oh no! " + description, Toast.LENGTH_SHORT).show();
                alertDialog.setTitle("Error");
                alertDialog.setMessage(description);
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        return;
                    }
                });
                alertDialog.show();
            }

        });

        try {
            // Throws BusinessException when the group details cannot be read; that case is handled
            // by the catch below.
            GroupAppSettingNew param = centralDelegate.getGroupDetailByGroupCode();
            RTDeviceInfo aInfo = new RTDeviceInfo(RTTalkMeOnActivity.this);

            // The builder has no scheme or host, so toString gives only the query part, such as
            // "?GId=12&DvcId=abc&OId=3&BId=1&TId=7&CId=4&DId=2". This is appended directly after
            // the domain URL and "talkmeon". The ""+ concatenations turn each value into text, so
            // a null value becomes "null".
            Uri.Builder builder = new Uri.Builder();
            builder.appendQueryParameter("GId", ""+param.getGroupCode())
                    .appendQueryParameter("DvcId", ""+aInfo.getDeviceID())
                    .appendQueryParameter("OId",    sessionManager.getOrgnizationId()+"")
                    .appendQueryParameter("BId",    sessionManager.getBoardId()+"")
                    .appendQueryParameter("TId",    sessionManager.getTeacherId()+"")
                    .appendQueryParameter("CId",   sessionManager.getClassId()+"")
                    .appendQueryParameter("DId",    sessionManager.getDivisionId()+"");
            String urlKey = param.getDomainUrl() + "talkmeon" + builder.build().toString();

            com.welrozo.android.util.Log.d(TAG, " Url for getting Talk Me On Content ::   "+urlKey);
            webview.loadUrl(urlKey);

        } catch (BusinessException e) {
            // No page will load on this path, so the spinner is closed here and the user gets a
            // toast instead.
            com.welrozo.android.util.Log.e(TAG, "Error while getting groupAppSettingNew : "+e.getMessage());
            if (mProgressBar.isShowing()) {
                mProgressBar.dismiss();
            }
            Toast.makeText(RTTalkMeOnActivity.this, "Unable to load Talk Me On", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Plays the left slide animation each time the screen comes to the front.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog if it is still up while the activity goes away, so no dialog window
        // outlives it.
        if (mProgressBar.isShowing()) {
            mProgressBar.dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mProgressBar.isShowing()) {
            mProgressBar.dismiss();
        }
    }

    @Override
    public void refreshView() {}

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Hides the log out and sync items. Both items must exist in the menu inflated for this
        // activity, or findItem returns null here. The menu is also kept in the inherited mMenu.
        menu.findItem(R.id.action_bar_log_out).setVisible(false);
        menu.findItem(R.id.action_bar_sync).setVisible(false);
        mMenu = menu;
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The right slide animation mirrors the left slide used on entry in onResume.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

}
