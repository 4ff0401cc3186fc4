/*
 * Shows one photo album as a web page and turns links tapped inside that page into image
 * downloads. onCreate creates the session manager and delegate, then reads the gallery id from the
 * intent. It looks up the gallery record and the "Domain Url" setting, builds the album address
 * from the group's domain URL and the gallery id, and loads it in a WebView. ContentViewClient
 * copies the page's load progress into a progress bar and a modal dialog, and dismisses the dialog
 * at 100. onDestroy closes whichever dialogs are still open, and any setup exception is logged
 * with the screen left partly built.
 */
package com.welrozo.android.activity;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.welrozo.android.R;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.model.Gallery;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

/**
 * Class to show media
 */
public class ShowMediaActivity extends BaseActivity {

    /**
     * Stays 0 when the intent carries no "GALLERY_ID" extra, and that 0 is passed to the gallery
     * lookup unchanged.
     */
    int galleryId = 0; //to get gallery id from intent.

    CentralDelegate centralDelegate = null; //central delegate for all the methods....

    TextView mediaWebViewTxtName = null; //text view for text name

    private ProgressBar progress = null;

    private Toolbar toolbar; // Toolbar
    private ActionBar mActionBar; // ActionBar

    private ProgressDialog mProgressDialog;

    private AlertDialog mAlbumImageDowloadAlert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All setup runs in one try block, so a failure at any step (for example a missing group
        // record) is logged and every later step is skipped instead of crashing the activity.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.web_view_for_media);
            // Must run before getIntentValue and getSessionManagerValues, because the session
            // reads and database lookups below use the sessionManager and centralDelegate created
            // here.
            setInstancesValues();
            getIntentValue();

            // Toolbar
            toolbar = (Toolbar) findViewById(com.akshardham.R.id.toolbar);
            setSupportActionBar(toolbar);

            // Add icons to the action bar
            mActionBar = getSupportActionBar();
            // getSupportActionBar only returns the toolbar's bar after setSupportActionBar has
            // been called just above.
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setDisplayShowHomeEnabled(true);

            /*Set Progress***/
            progress = findViewById(R.id.progressBar);
            if (progress != null) {
                progress.setMax(100);
            }

            //Progress Dialog for webview
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setTitle(R.string.loading_content);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setIndeterminate(true);
            // Not cancelable, so the user cannot close it by hand; dismissProgressDialog closes it
            // when loading reaches 100 or the activity is destroyed.
            mProgressDialog.setCancelable(false);
            mProgressDialog.setMax(100);
            // Fills studentId, student and studentName, and must come before setToolbar, which
            // shows studentName as the title.
            getSessionManagerValues();
            /*Set tool Bar**/
            setToolbar(studentName); // Set Action Bar


            // If no gallery matches, this returns null, nothing inside the if below runs, and only
            // the toolbar is shown.
            Gallery albumObj = centralDelegate.getGalleryDetailsByAutoGalleryId(galleryId);

            //getting app details
            AppSettingModel groupModel = centralDelegate.getAppSettingModelBySettingName("Domain Url");

            // No slash is inserted after the domain URL, so it must already end with one; for a
            // domain D and gallery id 42 the page loaded is D + "android/media/getAlbum/42".
            if (albumObj != null) {
                //getting group details
                final String url = centralDelegate.getGroupDetailByGroupCode(groupModel.getFileName()).getDomainUrl()
                        + "android/media/getAlbum/" + albumObj.getGalleryId();
                //Setting text to text view
                mediaWebViewTxtName = (TextView) findViewById(R.id.headerTxtView);
                mediaWebViewTxtName.setText(albumObj.getGalleryName());

                //getting web view object
                WebView mWebView = (WebView) findViewById(R.id.webview);
                if (mWebView != null) {
                    //setting web view client
                    mWebView.setWebChromeClient(new ContentViewClient());
                    mWebView.getSettings().setJavaScriptEnabled(false);
                }

                //set web view property
                {
                    // This block turns JavaScript on, enables plugins and loads images
                    // automatically; it runs after the setJavaScriptEnabled(false) call above, so
                    // JavaScript ends up enabled.
                    WebSettings settings = mWebView.getSettings();
                    settings.setJavaScriptEnabled(true);
                    settings.setPluginState(WebSettings.PluginState.ON);
                    settings.setLoadsImagesAutomatically(true);
                }

                mWebView.loadUrl(url);

                //handling click event on download link
                mWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Every navigation the page attempts is handled as a download. The file
                        // name is the text after the last slash, so ".../img/photo1.jpg" gives
                        // "photo1.jpg", and a URL with no slash gives the whole URL, since
                        // lastIndexOf returns -1. Returning true keeps the WebView on the album
                        // page.
                        String fileName = url.substring(url.lastIndexOf("/") + 1);
                        startDownload(Uri.parse(url), fileName);
                        return true;
                    }
                });


            }

        } catch (Exception e) {
            Log.e("--ERROR--", "ERROR", e);
        }

    }

    //to start downloading
    private void startDownload(Uri uri, String fileName) {
        // The file is saved under fileName in the public Pictures directory, and its notification
        // stays after the download completes. If the system returns no DownloadManager, nothing is
        // queued and no alert appears.
        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle("Image Download " + fileName);
        request.setDescription("Downloading Image " + fileName + ". Please wait.");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, fileName);
        request.setVisibleInDownloadsUi(true);
        request.allowScanningByMediaScanner();
        if (downloadManager != null) {
            downloadManager.enqueue(request);
            // The alert is kept in a field so onDestroy can dismiss it; each new download replaces
            // the stored reference.
            mAlbumImageDowloadAlert = new AlertDialog.Builder(this).setTitle("Download")
                    .setCancelable(true).setMessage("Downloading Image " + fileName)
                    .create();
            mAlbumImageDowloadAlert.show();
        }
    }

    /**
     * To set Toolbar
     *
     * @param studentNames
     */
    private void setToolbar(String studentNames) {
        if (toolbar != null) {
            // Uses mActionBar, so onCreate must assign it before calling this method.
            mActionBar.setTitle(studentNames); // Set Action Bar Title
            // Dealing with click on Navigation Icon
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed(); // Go back
                }
            });
        }
    }

    /**
     * The student lookup can throw BusinessException, which propagates to the catch in onCreate.
     */
    private void getSessionManagerValues() throws BusinessException {
        //getting session value from session manager
        studentId = sessionManager.getStudentId();

        student = centralDelegate.getStudentDetailsByStudentId(studentId);

        studentName = sessionManager.getStudentName();

    }

    private void setInstancesValues() {
        sessionManager = new SessionManager(getApplicationContext()); //initializing session manager
        centralDelegate = new CentralDelegate((this)); //setting the value of central delegate
    }


    /**
     * Function to get value from intent
     */

    private void getIntentValue() {

        galleryId = getIntent().getIntExtra("GALLERY_ID", 0); // gallery id

    }


    /**
     * To set progress bar
     *
     * @param progressVal
     */
    public void setValue(int progressVal) {
        // Receives WebView progress values from 0 to 100, matching the maximum set on the bar in
        // onCreate.
        progress.setProgress(progressVal);
    }

    /**
     * Left empty; sync status is not shown on this screen.
     */
    @Override
    public void onSyncProgressStatus(int status, String message, int progress) {
    }

    private class ContentViewClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            setValue(newProgress);
            // The dialog is shown on the first progress update that finds it hidden, but not while
            // the activity is finishing, since showing a dialog on a finishing activity can fail
            // with a window error.
            if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                mProgressDialog.setProgress(newProgress);
                if (!isFinishing()) {
                    mProgressDialog.show();
                }
            }
            // At 100 the dialog is dismissed, unless the activity is already destroyed (checked
            // with isDestroyed from API 17 on) or finishing (older versions); in those cases the
            // method returns early and skips the super call.
            if (newProgress == 100) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (isDestroyed()) {
                        return;
                    }
                } else {
                    if (isFinishing()) {
                        return;
                    }
                }
                dismissProgressDialog();
            }
            super.onProgressChanged(webView, newProgress);
        }
    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialogs are dismissed before super.onDestroy so their windows do not outlive the
        // activity.
        dismissProgressDialog();
        if (mAlbumImageDowloadAlert != null && mAlbumImageDowloadAlert.isShowing()) {
            mAlbumImageDowloadAlert.dismiss();
        }
        super.onDestroy();
    }
}
