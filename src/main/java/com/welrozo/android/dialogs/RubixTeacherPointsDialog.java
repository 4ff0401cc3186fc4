/*
 * Shows the signed-in teacher's reward points or smiley count, chosen by the isPoints flag, with
 * an explanation, the teacher's name and photo, and when the figure was last updated. onCreate
 * binds views and sets text, starts a server fetch when online, then at once shows the copy cached
 * in the session manager. When the fetch returns, the figure is redrawn and cached. While a fetch
 * runs, showProgress overlays a progress layout and detaches the OK and refresh handlers,
 * restoring both when it ends.
 */
package com.welrozo.android.dialogs;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.akshardham.R;
import com.squareup.picasso.Picasso;
import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.custom.RTSquareImageView;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.RTTeacher;
import com.welrozo.android.model.smileyandpoints.TeacherPoint;
import com.welrozo.android.service.PointsService;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTCommonUtilities;
import com.welrozo.android.util.RTDateUtility;
import com.welrozo.android.util.RTSessionManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class RubixTeacherPointsDialog extends Dialog implements View.OnClickListener{
	private final String TAG = "RubixTeacherPointsDialog";

	private TextView txtTeacherPoints;
	private TextView txtHeading;
	private TextView txtDescription;
	private Button btnOk;
	private ImageView imgRefresh;
	private RelativeLayout relativeLayoutProgress;
	private Context mContext;
	private RTTeacher mTeacher;

	private RTSessionManager mSessionManager = null;
	private PointsService mPointsService;
	private TeacherPoint mTeacherPoints = null;
	private TextView txtLastSync;
	private TextView mClickHereBtn;
	/**
	 * Selects the title, heading, description and which count populateData shows: true for points,
	 * false for smileys.
	 */
	private boolean mIsPoints = true;

	public RubixTeacherPointsDialog(Context context, PointsService pointsService, boolean isPoints){
		super(context);
		mContext = context;
		mPointsService =  pointsService;
		mIsPoints = isPoints;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.rt_dialog_rubix_points);
		// Width wraps the content and height fills the screen.
		getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT,
				ActionBar.LayoutParams.MATCH_PARENT);
		if(mIsPoints) setTitle(R.string.reward_points_title);
		else setTitle(R.string.happiness_index_title);
		
		initViews();
		setStory();
		// The fetch is asynchronous, so the cached value loaded below appears first and is
		// replaced when the response arrives.
		if(RTCommonUtilities.isNetworkConnected(mContext)){
			getPointsFromServer();
		}
		getDataFromSharedPrefs();
		populateData();
	}


	/**
	 * If the teacher lookup fails, mTeacher stays null and the generic teacher drawable is used.
	 * Otherwise the photo is a file named by the teacher's image url in a hidden folder on
	 * external storage, used only if it exists, falling back to a drawable picked by gender.
	 */
	private void initViews() {
		mSessionManager = new RTSessionManager(mContext);
		RTCentralDelegate centralDelegate = new RTCentralDelegate(mContext);

		TextView txtTeacherName = (TextView) findViewById(R.id.textview_rubix_points_teacher_name);
		txtLastSync = (TextView) findViewById(R.id.textview_rubix_points_lastsync);
		txtTeacherPoints = (TextView) findViewById(R.id.textview_rubix_points_teacher_points);
		txtHeading = (TextView) findViewById(R.id.textview_rubix_points_heading);
		txtDescription = (TextView) findViewById(R.id.textview_rubix_points_description);
		mClickHereBtn = (TextView) findViewById(R.id.click_here);
		// Opens a fixed document address in whichever app handles ACTION_VIEW; if no app can, the
		// exception is caught and a try-again toast is shown.
		mClickHereBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					String url = "https://storage.example/rewards/rewards_teacher.pdf";
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					mContext.startActivity(i);
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(mContext, R.string.try_again, Toast.LENGTH_SHORT).show();
				}
			}
		});
		btnOk = (Button) findViewById(R.id.button_rubix_points_ok);
		btnOk.setOnClickListener(this);
		RTSquareImageView imgViewTeacher = (RTSquareImageView) findViewById(R.id.imageview_rubix_points_teacher_image);
		imgRefresh = (ImageView) findViewById(R.id.imageview_rubix_points_refresh);
		relativeLayoutProgress = (RelativeLayout) findViewById(R.id.relative_rubix_points_progress);

		try {
			mTeacher = centralDelegate.getTeacherById(mSessionManager.getTeacherId(), mSessionManager.getOrgnizationId());
		} catch (BusinessException e) {
			e.printStackTrace();
		}
		File imgFile = null;
		if (mTeacher != null){
			txtTeacherName.setText(mTeacher.getTeacherName());
			if(mTeacher.getTeacherImageUrl() != null && !mTeacher.getTeacherImageUrl().equals("")) {
				File folder = new File(Environment.getExternalStorageDirectory(), "/.TeacherAppZipFileFolder/");

				imgFile = new File(folder, mTeacher.getTeacherImageUrl());
			}
		}

		if(imgFile != null && imgFile.exists()){
			Picasso.get()
					.load(imgFile)
					.placeholder(R.drawable.grey_gallery_icon)
					.error(R.drawable.student_image)
					.into(imgViewTeacher);
		}
		else if(mTeacher != null) {
			// getGender must be non-null here; a value other than "Male" or "Female" leaves the
			// image view unset.
			if(mTeacher.getGender().equals("Male")) {
				Picasso.get()
						.load(R.drawable.user_male)
						.placeholder(R.drawable.grey_gallery_icon)
						.error(R.drawable.student_image)
						.into(imgViewTeacher);
			}
			else if(mTeacher.getGender().equals("Female")) {
				Picasso.get()
						.load(R.drawable.user_female)
						.placeholder(R.drawable.grey_gallery_icon)
						.error(R.drawable.student_image)
						.into(imgViewTeacher);
			}
		}
		else{
			Picasso.get()
					.load(R.drawable.teacher)
					.placeholder(R.drawable.grey_gallery_icon)
					.into(imgViewTeacher);
		}
	}

	private void getDataFromSharedPrefs() {
		mTeacherPoints = mSessionManager.getTeacherPoints(mSessionManager.getTeacherId(),
				mSessionManager.getOrgnizationId());
	}

	/**
	 * Does nothing when no data is cached or fetched; the sync line is set only for a positive
	 * timestamp, so a zero timestamp leaves its previous text.
	 */
	private void populateData(){

		if(mTeacherPoints != null){
			if(mIsPoints) {
				txtTeacherPoints.setText("Total points : "+ mTeacherPoints.getPoint());
				if(mTeacherPoints.getTimestamp() > 0){
					txtLastSync.setText("Last updated points on : "+RTDateUtility.getLongToDDMMYYYYDateTime(mTeacherPoints.getTimestamp()));
				}
			}
			else {
				txtTeacherPoints.setText("Total smileys : "+ mTeacherPoints.getSmiley());
				if(mTeacherPoints.getTimestamp() > 0){
					txtLastSync.setText("Last updated smileys on : "+RTDateUtility.getLongToDDMMYYYYDateTime(mTeacherPoints.getTimestamp()));
				}
			}
		}
	}

	private void setStory() {
		if(mIsPoints){
			txtHeading.setText(R.string.what_are_reward_points);
			txtDescription.setText(R.string.reward_points_content);
		}
		else{
			txtHeading.setText(R.string.what_is_happiness_index);
			txtDescription.setText(R.string.happiness_index_content);
		}
	}

	/**
	 * Subscribes on a new thread and observes on the main thread. Success hides the progress,
	 * stores and redraws the figure and caches it; an error logs, hides the progress and shows an
	 * alert; completion hides the progress again.
	 */
	public void getPointsFromServer() {
		showProgress(true);
		mPointsService.getTeacherPoints(mSessionManager.getOrgnizationId(),
				mSessionManager.getTeacherId(),
				mSessionManager.getUserName(),
				mSessionManager.getPassword(),
				mSessionManager.getSecurityCode())
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(teacherPoints -> {
					showProgress(false);
					mTeacherPoints = teacherPoints;
					populateData();
					// Cached under the teacher and school ids carried in the response rather than
					// the session ids used by getDataFromSharedPrefs.
					mSessionManager.setTeacherPoints(teacherPoints,teacherPoints.getTeacherId(), teacherPoints.getSchoolId());
				}, t -> {
					Log.e(TAG, "Error in sync", t);
					showProgress(false);
					AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
					builder.setTitle(mContext.getResources().getString(R.string.app_name))
							.setMessage("Unable to fetch data. PLease try later.")
							.setCancelable(false)
							.setPositiveButton("OK",  new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									return;
								}
							});
					builder.create().show();
				}, () -> {
					Log.d(TAG, "Sync Completed");
					showProgress(false);
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_rubix_points_ok:
			dismiss();
			break;

		// imgRefresh has a click listener only after showProgress(false) has run, so this case is
		// reached once a fetch has ended.
		case R.id.imageview_rubix_points_refresh:
			if (RTCommonUtilities.isNetworkConnected(mContext)) {
				// Detaches the handler so a second tap cannot start a parallel fetch before
				// showProgress(true) runs.
				imgRefresh.setOnClickListener(null);
				getPointsFromServer();
			}
			else{
				Toast.makeText(mContext, "Please check your internet connection and try again.", Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * While shown, OK and refresh have no handlers and cannot be pressed mid-fetch; hiding
	 * reattaches this dialog as the listener for both, the only place imgRefresh gains one.
	 */
	private void showProgress(boolean shouldShow) {
		if (shouldShow) {
			relativeLayoutProgress.setVisibility(View.VISIBLE);
			relativeLayoutProgress.bringToFront();
			btnOk.setOnClickListener(null);
			imgRefresh.setOnClickListener(null);
		} else {
			relativeLayoutProgress.setVisibility(View.GONE);
			btnOk.setOnClickListener(this);
			imgRefresh.setOnClickListener(this);
		}
	}
}
