/*
 * Loads pending gallery and profile approvals for one organization and shows them in two tabs. The
 * organization id comes from the Intent extra "organizationId" (0 if absent). Each request sends
 * that id with today's date from RTDateConversion, and a modal progress dialog stays up until the
 * stream completes. When either list is non-empty, a PendingApprovalAdapter holding a gallery
 * fragment and a profile fragment is set on the ViewPager and linked to the TabLayout. The lists
 * are exposed through two public getters, and empty results or errors show a dialog that leaves
 * the screen.
 */
package com.welrozo.android.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welrozo.android.R;
import com.welrozo.android.adapter.PendingApprovalAdapter;
import com.welrozo.android.fragment.GalleryApprovalFragment;
import com.welrozo.android.fragment.ProfileApprovalFragment;
import com.welrozo.android.model.EntityProfileUpdate;
import com.welrozo.android.model.GalleryApproval;
import com.welrozo.android.model.activitylogs.ActivityDetailsModel;
import com.welrozo.android.sync.RTRestClient;
import com.welrozo.android.util.NetworkUtil;
import com.welrozo.android.util.RTCommonUtilities;
import com.welrozo.android.util.RTDateConversion;
import com.welrozo.android.util.RTSessionManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PendingApprovalsDetailActivity extends AppCompatActivity {
    AlertDialog alert;
    private static final String TAG = "pending";
    private AlertDialog mNetworkErrorAlert;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Read once from the Intent and reused by every reload in onResume.
     */
    private int mOrganisationId = 0;
    private PendingApprovalAdapter pendingApprovalAdapter;
    /**
     * Both lists start empty so the getters return a list before the first response arrives. Each
     * response replaces them.
     */
    private List<GalleryApproval> galleryList = new ArrayList<>();
    private List<EntityProfileUpdate> profileList = new ArrayList<>();
    private ProgressDialog mProgressDialog;
    /**
     * Collects each request's Disposable, since onResume can add several over the activity's life.
     * onDestroy disposes them all.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_detail);

        Intent intent = getIntent();
        mOrganisationId = intent.getIntExtra("organizationId", 0);

        //Initialise progress dialog
        mProgressDialog = new ProgressDialog(this);
        // The dialog cannot be cancelled and is dismissed in onComplete.
        mProgressDialog.setTitle(getString(R.string.loading_please_wait));
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMax(100);
        mProgressDialog.show();

        viewPager = (ViewPager) findViewById(R.id.viewpager_admin);
        tabLayout = (TabLayout) findViewById(R.id.tablayout_admin);

        //Initialise and set toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon((R.drawable.ic_arrow_back));
        actionBar.setTitle("PENDING APPROVALS");
        RTSessionManager rtSession = new RTSessionManager(this);
        // The IOException declared by getPendingApprovalDetail is only printed here.
        try {
            getPendingApprovalDetail(mOrganisationId, RTDateConversion.getCurrentDateWithDashWithoutTime());
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    /**
     * Creates a new adapter with the gallery fragment first and the profile fragment second, and
     * sets it on the given pager. It runs on every non-empty response, so each reload replaces the
     * adapter.
     */
    public void addFragmentInAdapter(ViewPager viewPager) {

        pendingApprovalAdapter = new PendingApprovalAdapter(getSupportFragmentManager());
        pendingApprovalAdapter.addFrag(new GalleryApprovalFragment(), "GALLERY ");
        pendingApprovalAdapter.addFrag(new ProfileApprovalFragment(), "PROFILE ");
        viewPager.setAdapter(pendingApprovalAdapter);

    }

    /**
     * Each call makes its own REST client for the configured base url and keeps the Disposable,
     * so the request is cancelled when the activity is destroyed.
     */
    public void getPendingApprovalDetail(int mOrganisationId, String currentDate) throws IOException {
        RTRestClient apiClient = new RTRestClient(getString(R.string.url), true);

        Observable<ActivityDetailsModel> activityDetailsModelObservable = apiClient.loadPendingApprovalsDetails(mOrganisationId, currentDate);
        // Subscribed on IO and observed on the main thread, so the callbacks can touch views and
        // dialogs.
        activityDetailsModelObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ActivityDetailsModel>() {
            @Override
            public void onComplete() {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

            }

            @Override
            public void onSubscribe(Disposable d) {
                mDisposables.add(d);
            }

            @Override
            public void onNext(ActivityDetailsModel activityDetailsModel) {
                // A null model is ignored, and the lists keep their previous values.
                if (activityDetailsModel != null) {
                    galleryList = activityDetailsModel.getGalleryList();
                    Log.d(TAG, "GalleryList - " + galleryList);
                    profileList = activityDetailsModel.getProfileList();
                    // One non-empty list is enough to build both tabs, and the other tab then gets
                    // an empty list. The sizes are read directly, so the model's getters must
                    // return non-null lists.
                    if (profileList.size() > 0 || galleryList.size() > 0) {
                        addFragmentInAdapter(viewPager);
                        // The tab titles come from the adapter's page titles.
                        tabLayout.setupWithViewPager(viewPager);
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(PendingApprovalsDetailActivity.this);
                        builder.setTitle(PendingApprovalsDetailActivity.this.getString(R.string.title_Pending));
                        builder.setMessage(PendingApprovalsDetailActivity.this.getString(R.string.msg_Pending));
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                onBackPressed();

                            }
                        });

                       // Kept in the field so onDestroy can dismiss it. A later dialog overwrites
                       // the reference.
                       alert = builder.create();
                        alert.show();
                    }
                }

            }

            @Override
            public void onError(Throwable e) {

                // Any request error shows a generic error dialog whose Ok leaves the screen.
                AlertDialog.Builder builder = new AlertDialog.Builder(PendingApprovalsDetailActivity.this);
                builder.setTitle(PendingApprovalsDetailActivity.this.getString(R.string.error_title));
                builder.setMessage(PendingApprovalsDetailActivity.this.getString(R.string.error_msg));
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        onBackPressed();
                    }
                });

                alert = builder.create();
                alert.show();

            }

        });


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and is handled as a back press.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns the current profile list instance, which the next response replaces.
     */
    public List<EntityProfileUpdate> getApprovalPendingList() {
        return profileList;
    }

    public List<GalleryApproval> getGalleryPendingApprovalList() {
        return galleryList;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume also runs right after onCreate, so the first launch sends the request from both
        // methods. Each later return to the foreground reloads when connected, or shows a
        // network-error dialog when offline.
        boolean isNetworkConnected = NetworkUtil.getConnectivityStatus(this);
        if (isNetworkConnected) {
            try {
                getPendingApprovalDetail(mOrganisationId, RTDateConversion.getCurrentDateWithDashWithoutTime());
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            mNetworkErrorAlert = RTCommonUtilities.buildNetworkErrorDialog(this);

            if (mNetworkErrorAlert != null && !mNetworkErrorAlert.isShowing()) {
                mNetworkErrorAlert.show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the composite cancels every outstanding request, and any Disposable added
        // after this point is disposed at once.
        mDisposables.dispose();
        // Dismissing a dialog that is still showing avoids a leaked-window error after
        // destruction.
        if (alert != null && alert.isShowing()){
            alert.dismiss();
        }
    }
}
