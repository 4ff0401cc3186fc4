/*
 * Shows one gallery awaiting approval, passed in as a serialized GalleryApproval under the
 * "galleryList" extra, and lets the teacher approve or disapprove it. onCreate fills in the name
 * and description, builds the album URL from the base-URL string resource plus
 * "android/media/getAlbum/<galleryId>", and loads it in a WebView with JavaScript enabled when the
 * device is online. Each button sets approvalStatus to "approval" or "disApproval" and asks for
 * confirmation; Ok calls sendGalleryApproval, which sends the status through RTRestClient on an IO
 * thread and handles the reply on the main thread. The status in the reply decides which success
 * dialog appears, and each dialog's Ok leaves the screen through onBackPressed. Subscriptions are
 * collected in a CompositeDisposable and disposed in onDestroy, along with the last dialog.
 */
package com.welrozo.android.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.welrozo.android.model.GalleryApproval;
import com.welrozo.android.sync.RTRestClient;
import com.welrozo.android.util.NetworkUtil;
import com.welrozo.android.util.RTCommonUtilities;
import com.welrozo.android.util.RTSessionManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Map;

public class GalleryApprovalDetailActivity extends AppCompatActivity {

    private ProgressDialog mProgressDialog;
    private static final String TAG = "GalleryApprovalDetail";
    private int mOrganisationId =0;
    private int galleryId=0;
    /**
     * Holds the "result" value from the last server reply; only a value above zero leads to a
     * success dialog.
     */
    private int result = 0;
    private String webUrl = null;
    private String galleryWebUrl = null;
    private String webUrlStr = null;
    /**
     * Written by whichever button was tapped last and read when that confirmation's Ok runs, so
     * the value sent matches the button that opened the dialog.
     */
    private String approvalStatus = null;
    private String approval = null;
    private AlertDialog mNetworkErrorAlert;
    public RTSessionManager mSessionManager = null;
    private int mTeacherId =0;
    private String resultApproval = null;
    private String disApproval = null;
    /**
     * Each subscription made in sendGalleryApproval is added here, so onDestroy can dispose all of
     * them and stop callbacks after the screen is gone.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Only the most recently created dialog is kept here, and onDestroy dismisses just that one.
     */
    AlertDialog alert;
    private Context mContext;
    public WebView galleryWebView;
    public TextView galleryName;
    public Button galleryapproval;
    public Button galleryDisApproval;
    public TextView galleryDescription;

    GalleryApproval galleryModel = new GalleryApproval();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The application context is used only to build the session manager; dialogs are built on
        // the activity itself because they need a window.
        mContext = getApplicationContext();

        setContentView(R.layout.activity_gallery_approval_detail);
        mSessionManager = new RTSessionManager(mContext);
        galleryWebView = (WebView)findViewById(R.id.WebView);
        galleryDisApproval = (Button)findViewById(R.id.gallery_DisApproval);
        galleryapproval = (Button)findViewById(R.id.gallery_approvalButton);
        galleryName = (TextView) findViewById(R.id.gallery_name);
        galleryDescription = (TextView) findViewById(R.id.gallery_desc);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle("Gallery Approval Detail");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);


        // The teacher id from the session is sent with each approval call.
        mTeacherId = mSessionManager.getTeacherId();
        Log.d(TAG, "TeacherId- " + mTeacherId);

        Intent intent = getIntent();

        // The starting intent must carry a GalleryApproval under "galleryList"; without it, the
        // next line fails on a null model.
        galleryModel = (GalleryApproval) intent.getSerializableExtra("galleryList");
        galleryId = (int) galleryModel.getGalleryId();

        galleryName.setText(galleryModel.getGalleryName());
        galleryDescription.setText(galleryModel.getGalleryDescription());

        // The base resource must end with a slash, since none is added here. With base "<base>/"
        // and gallery id 42, webUrlStr becomes "<base>/android/media/getAlbum/42".
        galleryWebUrl = getWebUrl() + "android/media/getAlbum";

        webUrlStr = galleryWebUrl + "/" + galleryModel.getGalleryId();

        Log.d(TAG, "webUrlStr - " + webUrlStr);

        if (webUrlStr != null) {
            // When offline, the WebView is left empty and this branch shows no dialog.
            if (NetworkUtil.getConnectivityStatus(this)) {
                galleryWebView.getSettings().setJavaScriptEnabled(true);
                WebSettings webSettings = galleryWebView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setPluginState(WebSettings.PluginState.ON);
                webSettings.setLoadsImagesAutomatically(true);
                galleryWebView.loadUrl(webUrlStr);
            }
        } else {
            mNetworkErrorAlert = RTCommonUtilities.buildNetworkErrorDialog(GalleryApprovalDetailActivity.this);

            if (mNetworkErrorAlert != null && !mNetworkErrorAlert.isShowing()) {
                mNetworkErrorAlert.show();
            }
        }

        galleryapproval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before the confirmation opens; the Ok handler reads the field rather than a
                // captured value.
                approvalStatus = "approval";
                Log.d(TAG, "approvalStatus- " + approvalStatus);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(GalleryApprovalDetailActivity.this);

                alertDialogBuilder.setTitle(getString(R.string.title_Approval));
                alertDialogBuilder.setMessage(getString(R.string.msg_Approval));
                alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        try {
                            // Sends the galleryId and mTeacherId read in onCreate, together with
                            // approvalStatus as it stands when Ok is pressed.
                            sendGalleryApproval(galleryId,mTeacherId,approvalStatus);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

                alertDialogBuilder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only closes the dialog: nothing is sent, and approvalStatus keeps
                        // its value until the next tap.
                        dialog.dismiss();

                    }
                });

                alert = alertDialogBuilder.create();
                alert.show();


            }
        });

        galleryDisApproval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                approvalStatus = "disApproval";
                Log.d(TAG, "approvalStatusdisApproval - " + approvalStatus);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(GalleryApprovalDetailActivity.this);

                alertDialogBuilder.setTitle(getString(R.string.title_disApproval));
                alertDialogBuilder.setMessage(getString(R.string.msg_disApproval));
                alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        try {
                            sendGalleryApproval(galleryId, mTeacherId,approvalStatus);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

                alertDialogBuilder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();


                    }
                });

                alert = alertDialogBuilder.create();
                alert.show();


            }
        });
    }

    private String getWebUrl(){
        // Stores the base URL from resources in the webUrl field and also returns it.
        webUrl = getString(R.string.url);

        return webUrl;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id){
            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home: onBackPressed(); return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void sendGalleryApproval (int galleryId,int teacherId,String approvalStatus) throws IOException {

        // A new client is built on each call, using the same base-URL resource as the album page.
        RTRestClient restClient = new RTRestClient(getString(R.string.url),true);
        // subscribeOn moves the request off the main thread, and observeOn brings the callbacks
        // back to it so they can create and show dialogs.
        restClient.updateGalleryApproval(galleryId, teacherId, approvalStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(Map call) {
                        // The reply must hold an integer under "result", which the cast unboxes. A
                        // value of zero or less shows nothing and leaves the screen open.
                        result = (int) call.get("result");
                        if (result > 0) {
                            // The dialog is chosen from the status echoed in the reply, not from
                            // the local field; a status other than the two known strings shows no
                            // dialog.
                            resultApproval = (String) call.get("approvalStatus");

                            if (resultApproval.equals("approval")) {

                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(GalleryApprovalDetailActivity.this);
                                alertDialogBuilder.setTitle(getString(R.string.title_gallery_Approval));
                                alertDialogBuilder.setMessage(getString(R.string.msg_gallery_Approval));
                                alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface arg0, int arg1) {

                                        // Leaves the screen once the user acknowledges the
                                        // approval.
                                        onBackPressed();

                                    }
                                });

                                alert = alertDialogBuilder.create();
                                alert.show();

                            } else if (resultApproval.equals("disApproval")) {

                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(GalleryApprovalDetailActivity.this);
                                alertDialogBuilder.setTitle(getString(R.string.title_gallery_disApproval));
                                alertDialogBuilder.setMessage(getString(R.string.msg_gallery_disApproval));
                                alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface arg0, int arg1) {

                                        onBackPressed();

                                    }
                                });

                                alert = alertDialogBuilder.create();
                                alert.show();
                            }
                        }

                    }
                    @Override
                    public void onError(Throwable e) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(GalleryApprovalDetailActivity.this);
                        alertDialogBuilder.setTitle(getString(R.string.error_title));
                        alertDialogBuilder.setMessage(getString(R.string.error_msg));
                        alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {

                                onBackPressed();

                            }
                        });

                        alert = alertDialogBuilder.create();
                        alert.show();
                    }

                    @Override
                    public void onComplete() {
                        // Dismisses the progress dialog only if one is set and showing.
                        if(mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    }



                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing first stops pending callbacks from building new dialogs while the screen is
        // torn down.
        mDisposables.dispose();
        if (alert != null && alert.isShowing()){
            alert.dismiss();
        }
    }
}
