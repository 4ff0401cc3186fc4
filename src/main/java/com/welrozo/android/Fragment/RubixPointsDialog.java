/*
 * Shows the signed-in parent's name, picture and smiley count with a last-updated date, next to a
 * fixed heading and description. onCreate wires the views, fills in the static text, starts a
 * server fetch when the network is up, and then fills the counts from the copy cached in
 * SessionManager. When the fetch returns on the main thread, the result replaces mParentSmileys,
 * the views are refilled and the result is written back to the cache. showProgress covers the
 * dialog with an overlay while a request runs and toggles the OK and refresh click listeners with
 * it.
 */
package com.welrozo.android.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.akshardham.R;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.custom.SquareImageView;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.Parent;
import com.welrozo.android.model.smileys.ParentSmileys;
import com.welrozo.android.sync.RestClient;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;
import com.welrozo.android.util.Utilities;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class RubixPointsDialog extends Dialog implements View.OnClickListener{

    private final String TAG = "RubixPointsDialog";
    private Context mContext;
    private TextView txtLastSync, txtTeacherPoints, txtHeading, txtDescription;
    private Button btnOk;
    private ImageView imgRefresh;
    private RelativeLayout relativeLayoutProgress;

    private Parent mParent;
    private SessionManager mSessionManager = null;
    private TextView mClickHereBtn;

    /**
     * Smiley record shown in the dialog; it is null until it is read from SessionManager or
     * received from the server, and populateData leaves the text views untouched while it is null.
     */
    private ParentSmileys mParentSmileys = null;
    private boolean mIsPoints = true;
    private RestClient mRestClient;

    public RubixPointsDialog(Context context, RestClient restClient, boolean isPoints) {
        super(context);

        mContext = context;
        mRestClient = restClient;
        mIsPoints = isPoints;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_rubix_points);
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT);
        setTitle(R.string.reward_points_title);

        initViews();

        setStory();

        // This only subscribes to the fetch. Its callbacks are posted to the main thread, which is
        // busy running this onCreate, so the cached values below are shown first and the server
        // values overwrite them when they arrive.
        if (CommonUtilities.isNetworkConnected(mContext)) {
            getPointsFromServer();
        }

        getDataFromSharedPrefs();
        populateData();
    }

    private void initViews() {


      mSessionManager = new SessionManager(mContext);

      CentralDelegate mCentralDelegate = new CentralDelegate(mContext);

      TextView txtTeacherName = (TextView) findViewById(R.id.textview_rubix_points_teacher_name);
      txtLastSync = (TextView) findViewById(R.id.textview_rubix_points_lastsync);
      txtTeacherPoints = (TextView) findViewById(R.id.textview_rubix_points_teacher_points);
      txtHeading = (TextView) findViewById(R.id.textview_rubix_points_heading);
      txtDescription = (TextView) findViewById(R.id.textview_rubix_points_description);

      mClickHereBtn = (TextView)findViewById(R.id.click_here);

      // Opens a fixed rewards PDF address with whichever app handles ACTION_VIEW for it.
      mClickHereBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent(Intent.ACTION_VIEW);
          intent.setData(Uri.parse( "https://storage.example/rewards/rewards.pdf"));
          mContext.startActivity(intent);
        }
      });

      btnOk = (Button) findViewById(R.id.button_rubix_points_ok);
      btnOk.setOnClickListener(this);


      SquareImageView imgTeacher = (SquareImageView) findViewById(R.id.imageview_rubix_points_teacher_image);
      imgRefresh = (ImageView) findViewById(R.id.imageview_rubix_points_refresh);

      relativeLayoutProgress = (RelativeLayout)findViewById(R.id.relative_rubix_points_progress);


      //region Set Teacher Name and Image
      try {

        // On BusinessException the trace is printed and mParent stays null, so the name view keeps
        // its layout text.
        mParent = mCentralDelegate.getMemberDetailsByMemberId(mSessionManager.getParentId());

      } catch (BusinessException e) {
        e.printStackTrace();
      }

      if(mParent!= null){

        txtTeacherName.setText(mParent.getFirstName() + " " + mParent.getLastName());

        if(mParent.getImageUrl() != null && !(mParent.getImageUrl().equals("")) ) {

          File baseDirectory = new File(Environment.getExternalStorageDirectory(), ".ParentConnect/Files");

          File imageFile = new File(baseDirectory, mParent.getImageUrl());
        }
      }

      // The picture is set through Utilities whether or not the member lookup succeeded.
      Utilities.setParentImage(mContext, imgTeacher);
      //endregion

    }

    private void getDataFromSharedPrefs() {
        // Replaces mParentSmileys with the record cached under the session's parent and
        // organization ids; populateData copes if this is null.
        mParentSmileys = mSessionManager.getParentSmileys(mSessionManager.getParentId(), mSessionManager.getOrganizationId());
    }

    private void populateData() {

        //region Set Points and Last Sync
        if (mParentSmileys != null) {
            txtTeacherPoints.setText(String.format(mContext.getString(R.string.total_smileys_text), mParentSmileys.getSmiley()));

            // A timestamp of zero or below counts as never synced, so the last-sync text is left
            // as it was; otherwise %s%s joins the label and the DateUtility date with no
            // separator.
            if (mParentSmileys.getTimestamp() > 0) {
                txtLastSync.setText(String.format("%s%s", mContext.getString(R.string.lastupdated_smileys),
                        DateUtility.getLongToDDMMYYYY(mParentSmileys.getTimestamp())));
            }
        }



    }

    private void setStory() {

        txtHeading.setText(R.string.what_is_happiness_index);
        txtDescription.setText(R.string.happiness_index_content);

    }

    public void getPointsFromServer() {
        showProgress(true);

           // The request runs on a new thread and every callback is delivered on the main thread.
           // Each of the three callbacks hides the overlay, which also restores the OK and refresh
           // listeners.
           mRestClient.getParentSmileys(mSessionManager.getParentId(),mSessionManager.getOrganizationId()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                mParentSmileys -> {

                  showProgress(false);
                  this.mParentSmileys = mParentSmileys;
                  populateData();

                  // The cache is written under the ids carried in the response, not the session
                  // ids used for the request, so getDataFromSharedPrefs finds it only when the two
                  // match.
                  mSessionManager.setParentSmileys(mParentSmileys,mParentSmileys.getParentId(),mParentSmileys.getSchoolId());

                 } , e -> {

           Log.e(TAG,"Error in sync",e);
           showProgress(false);
           Toast.makeText(mContext, R.string.unable_to_fetch_data, Toast.LENGTH_SHORT).show();
        }, () -> {

          Log.d(TAG, "Sync Completed");
          showProgress(false);

        });
    }

    @Override
    public void onClick(View v) {

        switch(v.getId()){
            case R.id.button_rubix_points_ok:
                dismiss();
                break;

            case R.id.imageview_rubix_points_refresh:

                // The listener is dropped before fetching, and showProgress(true) drops it again;
                // showProgress(false) in a callback puts it back. When offline it is re-attached
                // so the user can retry.
                if(CommonUtilities.isNetworkConnected(mContext)) {
                    imgRefresh.setOnClickListener(null);
                    getPointsFromServer();
                }else{
                    imgRefresh.setOnClickListener(this);
                    Toast.makeText(mContext, R.string.check_internet_connectivity_toast_msg,
                            Toast.LENGTH_SHORT).show();
                }
                break;

        }

    }

    /**
     * While the overlay shows, the OK and refresh listeners are detached so neither can be pressed
     * mid-request, and hiding it re-attaches both. The refresh icon gets a listener only here or
     * in the offline branch of onClick.
     */
    private void showProgress(boolean showProgress) {
        if(showProgress){

            relativeLayoutProgress.setVisibility(View.VISIBLE);
            relativeLayoutProgress.bringToFront();

            btnOk.setOnClickListener(null);
            imgRefresh.setOnClickListener(null);

        }else{

            relativeLayoutProgress.setVisibility(View.GONE);

            btnOk.setOnClickListener(this);
            imgRefresh.setOnClickListener(this);

        }
    }
}
