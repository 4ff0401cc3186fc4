/*
 * Displays a weekly class timetable as seven swipeable tabs, Monday to Sunday, with a bottom bar
 * that reports the last data sync. Each tab is a ClassTimeTableFragment built for one day and for
 * the student stored in the SessionManager. onCreate creates the session manager, loads student
 * details, builds the pager and tabs, selects today's tab and fills the sync bar. Sync progress
 * arrives through onSyncProgressStatus, which switches the bar between a progress spinner and a
 * status icon. showLastSync redraws the bar from stored settings on creation, on resume and after
 * each finished or failed sync.
 */
package com.welrozo.android.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;
import androidx.legacy.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.akshardham.R;
import com.google.android.material.tabs.TabLayout;
import com.welrozo.android.Fragment.ClassTimeTableFragment;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.init.ApplicationConstant;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

import java.util.Calendar;
import java.util.Locale;

/**
 * 
 * This class shows the class time table, one tab per day of the week
 * 
 * 
 */
public class ClassTimeTableActivity extends BaseActivity implements
		ClassTimeTableFragment.OnFragmentInteractionListener {
	private static final String TAG = "ClassTimeTableActivity";
	String studentName = "";
	SessionManager sessionManager = null;
	int studentId = 0;
	String studentImageUrl = "";
	private Toolbar toolbar;
	private ActionBar mActionBar;
	TimeTableAdapter tabAdapter;
	boolean isClassTimeTable = false;
	Context context = null;

	private TabLayout tabLayout;
	private ViewPager viewPager;

	private RelativeLayout mRelLastSyncBar;
	private TextView mTxtLastSync;
	private ImageView mSyncStatusIcon;
	private ProgressBar mSyncProgressBar;

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Respond to the action bar's Up/Home button
		case android.R.id.home:
			// Home navigates up to the parent activity declared for this screen rather than simply
			// popping the back stack.
			NavUtils.navigateUpFromSameTask(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.class_time_table_activity_main);
			toolbar = (Toolbar) findViewById(R.id.toolbar);
			setSupportActionBar(toolbar);
			mActionBar = getSupportActionBar();
			mActionBar.setDisplayHomeAsUpEnabled(true);
			mActionBar.setDisplayShowHomeEnabled(true);
			// setInstances must come before getSessionValue, which reads the SessionManager it
			// creates. setUpSyncBottomBar must come before showLastSync, which writes to the views
			// it looks up.
			setInstances();
			getSessionValue();
			isClassTimeTable = true;
			tabAdapter = new TimeTableAdapter(getFragmentManager());
			setUpSyncBottomBar();
			setToolbar(studentName);
			viewPager = (ViewPager) findViewById(R.id.pager);
			viewPager.setAdapter(tabAdapter);
			tabLayout = (TabLayout) findViewById(R.id.tablayout_dashboard_tabs);
			tabLayout.setupWithViewPager(viewPager);
			Calendar cal = Calendar.getInstance();
			int day = cal.get(Calendar.DAY_OF_WEEK);
			// DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, while tabs start with Monday at 0.
			// Subtracting 2 maps Monday (2) to tab 0 and Saturday (7) to tab 5. Sunday gives -1
			// and is skipped, so the pager stays on the Monday tab even though a Sunday tab exists
			// at 6.
			int currentDay = day - 2;
			if (currentDay >= 0) {
				viewPager.setCurrentItem(currentDay);
			}
			showLastSync();
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
	}

	@Override
	protected void onResume() {
		try {
			super.onResume();
			// Rereads the stored sync state each time the screen returns to the foreground, so the
			// bar matches what the session holds at that moment.
			showLastSync();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setInstances() {
		sessionManager = new SessionManager(getApplicationContext());
		context = this;
	}

	private void getSessionValue() throws BusinessException {

		studentId = sessionManager.getStudentId();
		student = centralDelegate.getStudentDetailsByStudentId(studentId);
		studentName = sessionManager.getStudentName();
		studentImageUrl = sessionManager.getStudentImageUrl();
	}

	private void setToolbar(String title) {
		if (toolbar != null) {
			if (title.equals("")) {
				mActionBar.setTitle(R.string.app_name);
			} else {
				mActionBar.setTitle(title);
			}
			toolbar.setNavigationOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ClassTimeTableActivity.this.onBackPressed();
				}
			});
		}
	}

	@Override
	public void onSyncProgressStatus(int syncProgressStatus,
			String statusMessage, int percentage) {
		Log.d(TAG, " onSyncProgressStatus called ");

		updateUIBySyncProgressStatus(syncProgressStatus, statusMessage,
				percentage);
	}

	private void setUpSyncBottomBar() {
		mRelLastSyncBar = (RelativeLayout) findViewById(R.id.rel_last_sync_bar);
		mTxtLastSync = (TextView) findViewById(R.id.lastsync);

		mTxtLastSync.setSelected(true);

		mSyncStatusIcon = (ImageView) findViewById(R.id.imgSyncStatusIcon);
		mSyncProgressBar = (ProgressBar) findViewById(R.id.progressBar);

		mRelLastSyncBar.setBackgroundColor(ContextCompat.getColor(this,
				R.color.time_table_color));

		// Tapping anywhere on the bar opens a dialog with the last-sync message and icon; any
		// failure while building it is only logged.
		mRelLastSyncBar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					CommonUtilities.showLastSyncDetailsDialog(
							ClassTimeTableActivity.this,
							getString(R.string.device_last_sync_details),
							getLastSyncDialogMessage(),
							getLastSyncStatusIcon());
				} catch (Exception e) {
					Log.e(TAG, e.getMessage());
				}
			}
		});
	}

	private void updateUIBySyncProgressStatus(int syncProgressStatus,
			String statusMessage, int percentage) {
		Log.e(TAG, " Status " + syncProgressStatus + "  Message  :: "
				+ statusMessage + " Progress  :: " + percentage);

		// Status codes not listed here leave the bar unchanged. In the running state the text is
		// the message plus the percentage, so "Syncing" and 40 give "Syncing 40%".
		switch (syncProgressStatus) {
		case ApplicationConstant.SYNC_STATUS_RUNNING_OR_IN_PROGRESS:
			mSyncStatusIcon.setVisibility(View.INVISIBLE);
			mTxtLastSync.setText(statusMessage + " " + percentage + "%");
			mSyncProgressBar.setVisibility(View.VISIBLE);
			mSyncProgressBar.getIndeterminateDrawable().setColorFilter(
					Color.WHITE, PorterDuff.Mode.MULTIPLY);
			break;
		case ApplicationConstant.SYNC_STATUS_FAILED:
			// In this and the other finished states, the icon chosen here is shown first.
			// showLastSync then rewrites the text and sets the icon again from
			// getLastSyncStatusDrawable.
			mSyncStatusIcon.setVisibility(View.VISIBLE);
			mSyncStatusIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.sync_failed));
			showLastSync();
			mSyncProgressBar.setVisibility(View.INVISIBLE);

			break;
		case ApplicationConstant.SYNC_STATUS_FAILED_NETWORK_ISSUE:
			mSyncStatusIcon.setVisibility(View.VISIBLE);
			mSyncStatusIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.sync_failed_network_problem));
			showLastSync();
			mSyncProgressBar.setVisibility(View.INVISIBLE);

			break;
		case ApplicationConstant.SYNC_STATUS_FINISH_SUCCESSFUL:
			mSyncStatusIcon.setVisibility(View.VISIBLE);
			mSyncStatusIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.sync_success));
			showLastSync();
			mSyncProgressBar.setVisibility(View.INVISIBLE);
			break;
		case ApplicationConstant.SYNC_STATUS_APPLICATION_UPDATE:
			mSyncStatusIcon.setVisibility(View.VISIBLE);
			mSyncStatusIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.sync_failed));
			showLastSync();
			mSyncProgressBar.setVisibility(View.INVISIBLE);
			break;
		case ApplicationConstant.SYNC_STATUS_NO_DEVICE_PERMISSION:
			mSyncStatusIcon.setVisibility(View.VISIBLE);
			mSyncStatusIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.sync_failed));
			showLastSync();
			mSyncProgressBar.setVisibility(View.INVISIBLE);
			break;
		default:

			break;

		}
	}

	private void showLastSync() {
		mTxtLastSync.setVisibility(View.VISIBLE);
		try {
			AppSettingModel lastSyncModel = centralDelegate
					.getAppSettingModelBySettingName("Last Sync");
			if (lastSyncModel != null) {
				mTxtLastSync.setVisibility(View.VISIBLE);
				// Started and running both count as in progress: the spinner is shown, the icon is
				// hidden, and an in-progress message replaces the date.
				if (sessionManager.getLastSyncProgressStatus() == ApplicationConstant.SYNC_STATUS_RUNNING_OR_IN_PROGRESS
						|| sessionManager.getLastSyncProgressStatus() == ApplicationConstant.SYNC_STATUS_STARTED) {
					mSyncStatusIcon.setVisibility(View.INVISIBLE);
					mSyncProgressBar.setVisibility(View.VISIBLE);
					mTxtLastSync.setText(getSyncInProgressStatusMessage());
				} else {
					mSyncStatusIcon.setVisibility(View.VISIBLE);
					mSyncProgressBar.setVisibility(View.INVISIBLE);
					// After a failed or network-failed sync, the text is the stored failure time.
					// Any other status shows the saved last sync value formatted into the
					// last_sync_formatted string.
					if (sessionManager.getLastSyncProgressStatus() == ApplicationConstant.SYNC_STATUS_FAILED
							|| sessionManager.getLastSyncProgressStatus() == ApplicationConstant.SYNC_STATUS_FAILED_NETWORK_ISSUE) {
						mTxtLastSync
								.setText(sessionManager
										.getLastFailedSyncDateTime());
					} else {
						mTxtLastSync
								.setText(String
										.format(getString(R.string.last_sync_formatted),
												lastSyncModel
														.getAppSettingValue()));
					}
				}
			} else { // if last sync date not found in database
				// Without a stored last sync setting the text is hidden, though the icon below is
				// still set.
				mTxtLastSync.setVisibility(View.INVISIBLE);
			}
			mSyncStatusIcon.setImageDrawable(getLastSyncStatusDrawable());
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
	}

	public class TimeTableAdapter extends FragmentPagerAdapter {

		public TimeTableAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Each page gets a new fragment whose arguments carry dayid = position + 1, so Monday
			// at position 0 is day 1 and Sunday at 6 is day 7. The arguments also carry the
			// student id read from the session when the page is built.
			ClassTimeTableFragment current = new ClassTimeTableFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("dayid", position + 1);
			bundle.putInt("studentid", sessionManager.getStudentId());
			current.setArguments(bundle);
			return current;
		}

		@Override
		public int getCount() {
			// Fixed at seven pages, matching the seven titles in getPageTitle.
			return 7;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Titles are upper-cased in the device's default locale; a position outside 0 to 6
			// gets a null title.
			Locale l = Locale.getDefault();
			switch (position) {
			case 0:
				return getString(R.string.title_monday).toUpperCase(l);
			case 1:
				return getString(R.string.title_tuesday).toUpperCase(l);
			case 2:
				return getString(R.string.title_wednesday).toUpperCase(l);
			case 3:
				return getString(R.string.title_thursday).toUpperCase(l);
			case 4:
				return getString(R.string.title_friday).toUpperCase(l);
			case 5:
				return getString(R.string.title_saturday).toUpperCase(l);
			case 6:
				return getString(R.string.title_sunday).toUpperCase(l);
			}
			return null;
		}

	}

	@Override
	public void onFragmentInteraction(Uri uri) {

	}

}
