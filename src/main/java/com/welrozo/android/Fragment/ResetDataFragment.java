/*
 * Offers a button that, once confirmed, wipes the app's local data and returns to the login
 * screen. The confirm handler recursively deletes the .ParentConnect/Files folder on external
 * storage, reads the "Domain Url" setting into appSetting and clears the database tables through
 * CentralDelegate. It then broadcasts a launcher request to remove the shortcut, shows a toast and
 * starts LoginActivity as a fresh task. A BusinessException from the delegate is only printed, and
 * the toast and navigation happen regardless.
 */
package com.welrozo.android.Fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.akshardham.R;
import com.welrozo.android.activity.LaunchActivity;
import com.welrozo.android.activity.LoginActivity;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.util.SessionManager;

import java.io.File;

/**
 * Extends the framework android.app.Fragment, so it must be added through the activity's framework
 * FragmentManager.
 */
public class ResetDataFragment extends Fragment
{
	View rootView = null;
	CentralDelegate centralDelegate = null;
	/**
	 * Filled with the "Domain Url" setting just before the tables are cleared; only
	 * removeShortcut1 reads it.
	 */
	AppSettingModel appSetting = null;
	Context context = null;
	Resources resources = null;
	Resources resForAppLang = null;
	
	SessionManager sessionManager = null; 
	
	

	public ResetDataFragment()
	{
		
	}
	/**
	 * Works depth-first: each subdirectory is emptied and deleted before dir itself is deleted,
	 * and only that final delete decides the result. A missing dir returns dir.delete(), which is
	 * false. When listFiles gives null, the method returns true without deleting anything.
	 */
	public static boolean deleteDirectory(File dir) {
		if (dir.exists()) {
			File[] files = dir.listFiles();
			if (files == null) {
				return true;
			}
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory()) {
					deleteDirectory(files[i]);
				} else {
					files[i].delete();
				}
			}
		}
		return (dir.delete());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,final Bundle savedInstanceState) {

		getActivity();
		//Session Manager
		sessionManager = new SessionManager(getActivity().getApplicationContext());
		// get reference of resources for current locale
		resources = getActivity().getResources();

		centralDelegate = new CentralDelegate(getActivity());


		rootView = inflater.inflate(R.layout.reset_data_layout, container, false);

		final Button resetButton = (Button) rootView.findViewById(R.id.resetButton);
		resetButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {



				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setMessage(resources.getString(R.string.reset_data_massege));
				builder.setCancelable(false);

				builder.setPositiveButton(resources.getString(R.string.ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								try {
									// Only a folder that exists as a directory is removed;
									// otherwise the step is skipped.
									File folder = new File(Environment.getExternalStorageDirectory(), ".ParentConnect/Files");
									if(folder.isDirectory())
									{
										deleteDirectory(folder);
									}
									
									// Read before the tables are cleared, so the setting's value
									// is captured first.
									appSetting = centralDelegate.getAppSettingModelBySettingName("Domain Url");
									centralDelegate.deleteAllRecordsFromTable();
									removeShortcut();
								}
								catch (BusinessException e) {

									e.printStackTrace();
								}



							// Shown even when a BusinessException was caught above.
							Toast.makeText(getActivity(), R.string.application_reset_successfully,
									Toast.LENGTH_SHORT).show();

							Intent intent = new Intent(getActivity(), LoginActivity.class);
							// NEW_TASK together with CLEAR_TASK removes every activity in the
							// task, so Back does not return to the reset screen.
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_CLEAR_TASK);
							startActivity(intent);


							}});

				builder.setNegativeButton(resources.getString(R.string.cancel),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});

				AlertDialog alertAccuracy = builder.create();
				alertAccuracy.show();

			}
		});

		return rootView;

	}
	
	
		
	
	/**
	 * Removes the launcher shortcut for LaunchActivity named after the school.
	 */
	private void removeShortcut1()
	{
		
		String sAppIconName = appSetting.getFileName();
		File file1 = new File(Environment.getExternalStorageDirectory(), ".ParentConnect/Files");
		file1 = new File(file1, sAppIconName + ".png");
		String appIconFilePath = file1.getAbsolutePath();
		// The broadcast is sent only when the icon file exists, because its decoded bitmap, scaled
		// to 72 by 72, becomes the icon extra.
		if (file1.exists()) 
		{
			Intent shortcutIntent = new Intent(getActivity(), LaunchActivity.class);
			shortcutIntent.setAction(Intent.ACTION_MAIN);

			Intent addIntent = new Intent();
			addIntent.setAction(Intent.ACTION_MAIN);
			addIntent.putExtra("duplicate", false);
			addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, appSetting.getSchoolName());
			addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, Bitmap.createScaledBitmap(BitmapFactory.decodeFile(appIconFilePath), 72, 72, true));
			addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
			addIntent.setAction("com.android.launcher.action.UNINSTALL_SHORTCUT");
			getActivity().sendBroadcast(addIntent);
		}
	}
	/**
	 * Broadcasts the launcher's UNINSTALL_SHORTCUT action for a shortcut named "DCIS" that starts
	 * LaunchActivity. A launcher that handles this action removes the matching shortcut.
	 */
	private void removeShortcut()
	{
		Intent shortcutIntent = new Intent(getActivity().getApplicationContext(), LaunchActivity.class);
		shortcutIntent.setAction(Intent.ACTION_MAIN);

		Intent addIntent = new Intent();
		addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		//add shortcut name
		addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "DCIS");
		//broadcasting the intent to remove shortcut
		addIntent.setAction("com.android.launcher.action.UNINSTALL_SHORTCUT");
		getActivity().sendBroadcast(addIntent);
	}
}
