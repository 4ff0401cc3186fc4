/*
 * Shows a list of settings taken from the settings_array resource and acts on the position tapped.
 * Position 0 asks the user to confirm reactivation, 1 asks the user to confirm a reset that runs
 * DatabaseBackUp.getBackUpDb, and 2 shows the app name and version. onCreate builds the list and
 * registers this activity as its item click listener. Each choice opens an AlertDialog, and the OK
 * handlers for reactivation and reset close the screen.
 */
package com.welrozo.android.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.welrozo.android.db.DatabaseBackUp;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.ToastMessage;

import java.util.HashMap;

public class SettingsActivity extends ListActivity implements AdapterView.OnItemClickListener {


	private static final String TAG = "SettingsActivity";
	public static final int progress_bar_type = 0;

	private Toolbar toolbar;

	private Dialog dialog;

	/**
	 * Static, so it is shared by all instances and replaced on each onCreate; click positions
	 * follow its order.
	 */
	static String[] listItemArray;
	ArrayAdapter<String> listAdapter = null;
	ListView listView = null;
	ProgressBar pBar = null;
	TextView cur_val = null;
	/**
	 * Stays 0 unless getUserIdFromPrefs finds a value.
	 */
	int userId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Any exception during setup is logged and swallowed, which can leave the list without an
		// adapter or a click listener.
		try {
			super.onCreate(savedInstanceState);

			pBar = new ProgressBar(this);
			listItemArray = getResources().getStringArray(R.array.settings_array);

			listAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, listItemArray);
			this.setListAdapter(listAdapter);

			getUserIdFromPrefs();
			listView = getListView();
			listView.setOnItemClickListener(this);
		}catch(Exception e){
			Log.e("RBt","Error", e);
		}
	}

	private void getUserIdFromPrefs() {

		HashMap<String, String> user = new HashMap<>();
		// The lookup reads the map created on the line above; a missing key leaves userId at 0,
		// and a non-numeric value would make parseInt throw NumberFormatException.
		String stringUserId = user.get("userId");

		if (stringUserId != null) {
			userId = Integer.parseInt(stringUserId);
		}

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		try {

			// arg2 is the position of the tapped row; any position beyond 2 does nothing.
			switch (arg2) {

				case 0:

					AlertDialog.Builder alertDlgBuilder = new AlertDialog.Builder(SettingsActivity.this);
					alertDlgBuilder.setMessage(
							getResources()
									.getString(R.string.device_reactivate_message));
					// Because it is not cancelable, the dialog closes only through one of its two
					// buttons.
					alertDlgBuilder.setCancelable(false);
					alertDlgBuilder.setPositiveButton(R.string.ok_caps, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							try {

								ToastMessage toast = new ToastMessage(SettingsActivity.this);
								Intent intent = new Intent();
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								// OK closes this screen, and the dialog goes with it.
								finish();

							} catch (Exception e) {
								Log.e("RBt","Error", e);
							}

						}
					});
					alertDlgBuilder.setNegativeButton(
							R.string.cancel_text,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();
								}
							});

					AlertDialog alertDlg = alertDlgBuilder.create();
					alertDlg.show();

					break;

				case 1:
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SettingsActivity.this);
					alertDialogBuilder.setMessage(
							getResources().getString(R.string.device_reset_msg));
					alertDialogBuilder.setCancelable(false);
					alertDialogBuilder.setPositiveButton(getString(R.string.ok_caps), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							ToastMessage toast = new ToastMessage(SettingsActivity.this);

							try {

								DatabaseBackUp backUpDb = new DatabaseBackUp();
								// If getBackUpDb throws, the catch logs the error and skips the
								// success toast and finish, so the screen stays open.
								backUpDb.getBackUpDb();
								toast.showToast(getResources().getString(R.string.reset_device_success_msg));
								Intent intent = new Intent();
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								finish();
							} catch (Exception e) {
								Log.e("RBt","Error", e);
							}


						}
					});
					alertDialogBuilder.setNegativeButton(getString(R.string.cancel),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();
								}
							});
					AlertDialog alertDialog = alertDialogBuilder.create();

					alertDialog.show();

					break;

				case 2:
					AlertDialog.Builder aboutBuilder = new AlertDialog.Builder(SettingsActivity.this);

					String version = null;
					try {
						PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
						version = pInfo.versionName;
					} catch (PackageManager.NameNotFoundException e1) {
						 // A missing package leaves version null, and the concatenation below then
						 // shows the text "null".
						 Log.e("Error", "Error occurred", e1);
					}

					aboutBuilder.setMessage(getString(R.string.app_name) + " : " + version);
					aboutBuilder.setCancelable(false);
					aboutBuilder.setPositiveButton(getString(R.string.ok_caps), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					AlertDialog alertBuilder = aboutBuilder.create();
					alertBuilder.show();
					break;
					
				default:
					break;
			}
		}catch (Exception e){
			// Errors while building or showing a dialog are logged instead of crashing the click.
			Log.e("Error", "Error occurred", e);
		}
	}
}
