/*
 * Keeps a home-screen shortcut icon in step with the group logo named in the server settings.
 * downloadGroupAppLogo loads the group settings and compares the logo name with the one saved in
 * RTSessionManager for that group code. If they differ and the network is up, a background task
 * downloads the new logo into ".TeacherApp/Logo" on external storage. Only a successful download
 * leads to removing the old shortcut, installing one with the new icon, deleting the old logo file
 * and recording the new name, in that order.
 */
package com.welrozo.android.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.akshardham.R;
import com.welrozo.android.activity.LaunchActivity;
import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.GroupAppSettingNew;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class RTGroupAppLogoUtility {

	private static final String TAG = "RTGroupAppLogoUtility";

	/**
	 * Returns quietly when the settings can't be loaded (the BusinessException is logged) or the
	 * logo name is null or empty.
	 */
	public static void downloadGroupAppLogo(Context context) {
		GroupAppSettingNew groupAppSettingNew = null;
		try {
			RTCentralDelegate delegate = new RTCentralDelegate(context);
			groupAppSettingNew = delegate.getGroupDetailByGroupCode();
		} catch (BusinessException e) {
			Log.e(TAG, "", e);
		}
		if (groupAppSettingNew != null && groupAppSettingNew.getGroupLogo() != null && !groupAppSettingNew.getGroupLogo().equals("")) {
			// Example: saved "logo1.png" and server "logo2.png" start a download, while equal
			// names skip everything.
			if (!new RTSessionManager(context).getGroupAppLogo(groupAppSettingNew.getGroupCode()).equals(groupAppSettingNew.getGroupLogo())) {
				RTNetworkStatus networkStatus = new RTNetworkStatus(context);
				if (networkStatus.isNetworkEnabled()) {
					DownloadFileAsync dwnld = new DownloadFileAsync(context, groupAppSettingNew);
					dwnld.execute();
				} else {
					Toast.makeText(context, "network unreachable", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * All work happens in doInBackground; there are no UI callbacks, so nothing is reported back
	 * when it finishes.
	 */
	static class DownloadFileAsync extends AsyncTask<Void, Void, Void> {
		Context mContext;
		GroupAppSettingNew mGroupAppSettingNew;

		public DownloadFileAsync(Context mContext, GroupAppSettingNew mGroupAppSettingNew) {
			this.mContext = mContext;
			this.mGroupAppSettingNew = mGroupAppSettingNew;
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				boolean succeeded = fileDownload(mGroupAppSettingNew.getDocumentUrl() + mGroupAppSettingNew.getGroupLogo(), mGroupAppSettingNew.getGroupLogo());
				if (succeeded) {
					// The old name is read from the session for the removal and deletion before
					// setGroupAppLogo overwrites it; reordering these steps would remove the new
					// shortcut or delete the new file.
					removeShortcut(mContext, mGroupAppSettingNew, new RTSessionManager(mContext).getGroupAppLogo(mGroupAppSettingNew.getGroupCode()));
					addShortcut(mContext, mGroupAppSettingNew, mGroupAppSettingNew.getGroupLogo());
					// Old and new names differ here, because downloadGroupAppLogo only starts the
					// task when they do, so the new logo file is not deleted.
					deleteFile(new RTSessionManager(mContext).getGroupAppLogo(mGroupAppSettingNew.getGroupCode()));
					new RTSessionManager(mContext).setGroupAppLogo(mGroupAppSettingNew.getGroupCode(), mGroupAppSettingNew.getGroupLogo());
				}
			} catch (final Exception e) {
				Log.e("Error", "Error occurred", e);
			}
			return null;
		}

	}

	/**
	 * A missing folder or file is a no-op, so the first run with no saved logo deletes nothing.
	 */
	public static void deleteFile(String FILE_NAME) {
		Log.d(TAG, "In deleteFile, FILE_NAME" + FILE_NAME);
		File exportDir = new File(Environment.getExternalStorageDirectory(), ".TeacherApp/Logo");
		if (exportDir.exists()) {

			File file = new File(exportDir, FILE_NAME);

			if (file.exists()) {
				file.delete();
			}

		}
	}

	/**
	 * Creates the logo folder if needed, then copies the response to FILE_NAME in 1 KB chunks. It
	 * returns true only after both streams close without error; any exception is logged and gives
	 * false.
	 */
	public static boolean fileDownload(String URL, String FILE_NAME) {
		Log.d(TAG, "In fileDownload, URL = " + URL + ", FILE_NAME" + FILE_NAME);
		int count;
		InputStream input = null;
		OutputStream output = null;
		File exportDir = new File(Environment.getExternalStorageDirectory(), ".TeacherApp/Logo");

		if (!exportDir.exists()) {
			exportDir.mkdirs(); // create folder
		}
		boolean isDownloadSuccess = false;
		try {
			URL url = new URL(URL);
			URLConnection conection = url.openConnection();
			conection.connect();
			// input stream to read file
			input = new BufferedInputStream(url.openStream());
			// Output stream to write file
			output = new FileOutputStream(exportDir + "/" + FILE_NAME);
			byte data[] = new byte[1024];
			while ((count = input.read(data)) != -1) {
				// writing data to file
				output.write(data, 0, count);
			}
			// flushing output
			output.flush();

			// closing streams
			output.close();
			input.close();
			isDownloadSuccess = true;
			Log.d(TAG, "In fileDownload,Download success for URL = " + URL);

		} catch (FileNotFoundException fe) {
			Log.e("RTGroupAppLogoUtility", "========================== RTGroupAppLogoUtility ==========================\n" + fe.getMessage());
		} catch (Exception e) {
			Log.e("RTGroupAppLogoUtility", "========================== RTGroupAppLogoUtility ==========================\nError in downloading file \n" + URL + "\n" + e.getMessage());
		}

		return isDownloadSuccess;

	}

	/**
	 * Broadcasts INSTALL_SHORTCUT for LaunchActivity with the "duplicate" extra false. If the logo
	 * file exists, the shortcut gets the school name and the logo scaled to 72x72, or the bundled
	 * drawable if decoding fails. Without the file it gets the app name and the bundled drawable.
	 */
	public static void addShortcut(Context mContext, GroupAppSettingNew mGroupAppSettingNew, String FILE_NAME) {
		Intent shortcut;
		String appName = mContext.getResources().getText(R.string.app_name).toString();
		File exportDir = new File(Environment.getExternalStorageDirectory(), ".TeacherApp/Logo");
		File mFile = new File(exportDir, FILE_NAME);
		String path = mFile.getAbsolutePath();

		if (mFile.exists()) {
			shortcut = new Intent(mContext.getApplicationContext(), LaunchActivity.class);
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, mGroupAppSettingNew.getSchoolName());
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON, path);
			shortcut.setAction(Intent.ACTION_MAIN);

			Intent intent = new Intent();
			intent.putExtra("duplicate", false);

			intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, mGroupAppSettingNew.getSchoolName());
			Bitmap bm = BitmapFactory.decodeFile(path);
			if (bm != null) {
				intent.putExtra(Intent.EXTRA_SHORTCUT_ICON, Bitmap.createScaledBitmap(bm, 72, 72, true));
			} else {
				intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(mContext.getApplicationContext(), R.drawable.rubix_login));
			}

			intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcut);
			intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
			mContext.getApplicationContext().sendBroadcast(intent);
		} else {
			shortcut = new Intent(mContext.getApplicationContext(), LaunchActivity.class);
			shortcut.setAction(Intent.ACTION_MAIN);

			Intent intent = new Intent();
			intent.putExtra("duplicate", false);
			intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcut);
			intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, appName);
			intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(mContext.getApplicationContext(), R.drawable.rubix_login));

			intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
			mContext.getApplicationContext().sendBroadcast(intent);
		}
	}

	/**
	 * Chooses the shortcut name by the same rule addShortcut uses, the school name if the logo
	 * file exists and the app name otherwise, so it targets the shortcut addShortcut would have
	 * made for that file.
	 */
	public static void removeShortcut(Context mContext, GroupAppSettingNew mGroupAppSettingNew, String FILE_NAME) {
		Intent shortcut = null;
		String appName = mContext.getResources().getText(R.string.app_name).toString();
		File exportDir = new File(Environment.getExternalStorageDirectory(), ".TeacherApp/Logo");
		File mFile = new File(exportDir, FILE_NAME);

		if (mFile.exists()) {
			shortcut = new Intent(mContext.getApplicationContext(), LaunchActivity.class);
			shortcut.setAction(Intent.ACTION_MAIN);

			Intent intent = new Intent();
			intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, mGroupAppSettingNew.getSchoolName());
			intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcut);
			intent.setAction("com.android.launcher.action.UNINSTALL_SHORTCUT");
			mContext.getApplicationContext().sendBroadcast(intent);
		} else {
			shortcut = new Intent(mContext.getApplicationContext(), LaunchActivity.class);
			shortcut.setAction(Intent.ACTION_MAIN);

			Intent intent = new Intent();
			intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcut);
			intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, appName);

			intent.setAction("com.android.launcher.action.UNINSTALL_SHORTCUT");
			mContext.getApplicationContext().sendBroadcast(intent);
		}

	}

}
