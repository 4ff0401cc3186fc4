/*
 * Downloads a file named by the URL's last path segment into <root>/.ParentConnect/Files and opens
 * it in a viewer activity. If the file already exists, startDownload asks the user whether to
 * fetch a fresh copy. OK deletes the file and downloads it again, and Cancel opens the existing
 * copy. The inner AsyncTask shows a progress dialog before it starts, updates the dialog as bytes
 * arrive, and then dismisses it or shows a toast. The fileName and fileExtension fields are set in
 * startDownload and read later by the task and the file opener.
 */
package com.welrozo.android.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.akshardham.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class FileDownloaderForSecurityCodeUtility {
	private ProgressDialog mProgressDialog;
	// Progress dialog type
	public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
	String fileName = "";
	String fileExtension = "";
	String url = "";
	Context appContext = null;
	NetworkStatus ntwrkSt = null;

	public FileDownloaderForSecurityCodeUtility(Context appContext) {
		this.appContext = appContext;
	}

	/**
	 * Showing Progress dialog
	 * */
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DIALOG_DOWNLOAD_PROGRESS: // we set this to 0
			mProgressDialog = new ProgressDialog(appContext);
			mProgressDialog.setMessage(appContext.getString(R.string.downloading_file));
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
			return mProgressDialog;
		default:
			return null;
		}
	}

	/**
	 * Always returns true. The prompt or the download happens after this method returns.
	 */
	public boolean startDownload(String url) {
		ntwrkSt = new NetworkStatus(appContext);
		fileName = url.substring(url.lastIndexOf("/") + 1);
		fileExtension = url.substring(url.lastIndexOf(".") + 1);
		File exportDir = new File(Environment.getExternalStorageDirectory(), ".ParentConnect/Files");
		File file = new File(exportDir, fileName);
		if (file.exists()) {
			freshDownloadConfirmAlert(exportDir, url, fileName);
		} else {
			new DownloadFileAsync().execute(url);
		}
		return true;
	}

	private void opentCreateFile() {

		// The path starts with a fixed "/sdcard" prefix. The download uses
		// Environment.getExternalStorageDirectory(), so both refer to the same file only when
		// those two roots agree.
		File Root = new File("/sdcard/.ParentConnect/Files/" + fileName);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The MIME type is built from the extension: "jpg" gives "image/jpg", "mp4" gives
		// "audio/mp4" and "wav" gives "video/wav". An extension not listed leaves the intent with
		// no data or type.
		if (fileExtension.equals("png") || fileExtension.equals("tiff") || fileExtension.equals("gif") || fileExtension.equals("jpg") || fileExtension.equals("jpeg")) {
			intent.setDataAndType(Uri.fromFile(new File(Root.getAbsolutePath())), "image/" + fileExtension);
		} else if (fileExtension.equals("pdf")) {
			intent.setDataAndType(Uri.fromFile(new File(Root.getAbsolutePath())), "application/pdf");
		} else if (fileExtension.equals("doc")) {
			intent.setDataAndType(Uri.fromFile(new File(Root.getAbsolutePath())), "application/doc");
		} else if (fileExtension.equals("txt")) {
			intent.setDataAndType(Uri.fromFile(new File(Root.getAbsolutePath())), "text/plain");
		} else if (fileExtension.equals("html") || fileExtension.equals("htm")) {
			intent.setDataAndType(Uri.fromFile(new File(Root.getAbsolutePath())), "text/html");
		} else if (fileExtension.equals("mp3") || fileExtension.equals("mp4") || fileExtension.equals("m4a")) {
			intent.setDataAndType(Uri.fromFile(new File(Root.getAbsolutePath())), "audio/" + fileExtension);
		} else if (fileExtension.equals("m4v") || fileExtension.equals("wav") || fileExtension.equals("3gp") || fileExtension.equals("wmv")) {
			intent.setDataAndType(Uri.fromFile(new File(Root.getAbsolutePath())), "video/" + fileExtension);
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// setFlags replaces any flags already set, so only FLAG_ACTIVITY_NEW_TASK remains. That
		// flag is needed to start an activity from a context that is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			// If no app handles the intent, the exception is caught and logged, and nothing opens.
			appContext.startActivity(intent);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}

	}

	public void freshDownloadConfirmAlert(final File exportDir, final String url, final String fileName) {

		AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
		builder.setMessage(R.string.do_you_want_to_download_new_copy_of_file);
		builder.setCancelable(false);
		builder.setPositiveButton(R.string.ok_caps, new DialogInterface.OnClickListener() {

			public void onClick(final DialogInterface dialog, final int which) {
				try {
					// The network is checked before deleting anything, so an offline user keeps
					// the existing copy. If delete fails, the user sees "File not found" and
					// nothing is downloaded.
					if (ntwrkSt.isNetworkEnabled()) {
						File file = new File(exportDir, fileName);
						if (file.delete()) {
							// The task is created after the delete, so its file field sees no file
							// and onPreExecute shows the progress dialog.
							new DownloadFileAsync().execute(url);
						} else {
							Toast.makeText(appContext, "File not found", Toast.LENGTH_LONG).show();
						}
					} else {
						Toast.makeText(appContext, "network unreachable", Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					Log.e("Error", "Error occurred", e);
				}
			}
		});
		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, final int which) {
				dialog.cancel();
				// Cancel keeps the existing file and opens it instead of downloading.
				opentCreateFile();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	class DownloadFileAsync extends AsyncTask<String, String, String> {
		File exportDir = new File(Environment.getExternalStorageDirectory(), ".ParentConnect/Files");
		/**
		 * Both fields are captured when the task is constructed, from the fileName that
		 * startDownload set.
		 */
		File file = new File(exportDir, fileName);

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				if (!exportDir.exists()) {
					exportDir.mkdirs();
				}
				if (ntwrkSt.isNetworkEnabled()) {
					if (!file.exists()) {
						// The progress dialog is shown only when the device is online and the file
						// is missing. In any other case mProgressDialog keeps its previous value,
						// which may be null.
						onCreateDialog(DIALOG_DOWNLOAD_PROGRESS);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected String doInBackground(String... fileUrl) {
			try {
				if (file.exists()) {
					// A file that exists by the time the background work runs is opened, and
					// nothing is downloaded.
					opentCreateFile();
				} else {
					try {
						if (ntwrkSt.isNetworkEnabled()) {
							URL url = new URL(fileUrl[0]);
							URLConnection conexion = url.openConnection();
							conexion.connect();
							int lenghtOfFile = conexion.getContentLength();
							InputStream input = new BufferedInputStream(url.openStream());
							OutputStream output = new FileOutputStream(exportDir + "/" + fileName);
							byte data[] = new byte[1024];
							long total = 0;
							int count;
							while ((count = input.read(data)) != -1) {
								total += count;
								// With a content length of 1200 and 300 bytes read, this publishes
								// "25". The percentage depends on the server reporting a length.
								publishProgress("" + (int) (total * 100 / lenghtOfFile));
								output.write(data, 0, count);
							}
							output.flush();
							output.close();
							input.close();
						} else {
							return "network unreachable";
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			} catch (Exception e) {
				Log.e("Error", "Error occurred", e);
			}
			return null;
		}

		protected void onProgressUpdate(String... progress) {
			Log.d("ANDROID_ASYNC", progress[0]);
			// This runs on the UI thread and parses the published percentage string back into an
			// int for the dialog.
			mProgressDialog.setProgress(Integer.parseInt(progress[0]));
		}

		@Override
		protected void onPostExecute(String unused) {
			try {
				// Only "network unreachable" shows the toast. Every other result, including null
				// after a completed or failed download, dismisses the dialog if one exists.
				if (unused != null && unused.equals("network unreachable")) {
					file.exists();
					showToast();
				} else {
					if (mProgressDialog != null) {
						mProgressDialog.dismiss();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		private void showToast() {
			Toast.makeText(appContext, "network unreachable", Toast.LENGTH_SHORT).show();
		}
	}

}
