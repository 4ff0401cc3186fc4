/*
 * Downloads a file from a URL into the "ParentConect/Files" folder on external storage, then opens
 * it in a viewer chosen by its extension. startDownload works out the file name and extension from
 * the URL and stores them in fields. The inner task and the viewer launcher read those fields
 * later, so startDownload must run first. If the file is already on disk, a dialog either deletes
 * it and downloads again or opens the existing copy. Otherwise an AsyncTask downloads it, shows a
 * progress dialog kept in a shared field, and opens the file when done.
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

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class RTFileDownloaderUtility {
	/**
	 * This is the only id that onCreateDialog turns into a dialog; any other id gives null.
	 */
	public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
	/**
	 * Set by onCreateDialog and read by the task's progress and completion callbacks; it stays
	 * null until a dialog has been shown, which is why onPostExecute checks it.
	 */
	private ProgressDialog mProgressDialog;
	public static String TAG = RTFileDownloaderUtility.class.getSimpleName();
	String fileName = "";
	String fileExtension = "";
	String url = "";
	Context appContext = null;
	/**
	 * Created in startDownload; the confirm dialog and the task call it without a null check, so
	 * both rely on startDownload having run.
	 */
	RTNetworkStatus ntwrkSt = null;

	public RTFileDownloaderUtility(Context cntxt) {
		this.appContext = cntxt;
	}

	/**
	 * Stores the dialog in mProgressDialog so onProgressUpdate can set its percentage; it is not
	 * cancelable, so it stays until onPostExecute dismisses it.
	 */
	protected Dialog onCreateDialog(int id) {
		switch (id) {

		case DIALOG_DOWNLOAD_PROGRESS:
			mProgressDialog = new ProgressDialog(this.appContext);
			mProgressDialog.setMessage("Downloading file..");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
			return mProgressDialog;
		default:
			return null;
		}
	}

	public void startDownload(String url) {
		this.ntwrkSt = new RTNetworkStatus(this.appContext);
		this.fileName = url.substring(url.lastIndexOf("/") + 1);
		// The extension is whatever follows the last dot in the whole URL; with no dot at all,
		// lastIndexOf gives -1 and the whole URL becomes the extension.
		this.fileExtension = url.substring(url.lastIndexOf(".") + 1);
		File exportDir = new File(Environment.getExternalStorageDirectory(), "ParentConect/Files");
		File file = new File(exportDir, this.fileName);
		// An existing copy goes to the user prompt instead of being downloaded straight away.
		if (file.exists()) {
			freshDownloadConfirmAlert(exportDir, url, this.fileName);
		} else {
			DownloadFileAsync dwnld = new DownloadFileAsync();
			dwnld.execute(url);
		}

	}

	/**
	 * Matching is exact and case-sensitive, so "PDF" or an unlisted extension leaves the intent
	 * with no data or type; any failure to start an activity is logged and swallowed.
	 */
	private void opentCreateFile() {
		/** Open the downloaded file in a matching viewer */

		File file = new File("/sdcard/ParentConect/Files/" + this.fileName);

		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The type is built from the extension, e.g. "jpg" gives "image/jpg".
		if (fileExtension.equals("png") || fileExtension.equals("tiff") || fileExtension.equals("gif") || fileExtension.equals("jpg") || fileExtension.equals("jpeg")) {
			intent.setDataAndType(Uri.fromFile(file), "image/" + fileExtension);
		} else if (fileExtension.equals("pdf")) {
			intent.setDataAndType(Uri.fromFile(file), "application/pdf");
		} else if (fileExtension.equals("doc")) {
			intent.setDataAndType(Uri.fromFile(file), "application/doc");
		} else if (fileExtension.equals("txt")) {
			intent.setDataAndType(Uri.fromFile(file), "text/plain");
		} else if (fileExtension.equals("html")) {
			intent.setDataAndType(Uri.fromFile(file), "text/html");
		} else if (fileExtension.equals("mp3") || fileExtension.equals("mp4") || fileExtension.equals("m4a")) {
			intent.setDataAndType(Uri.fromFile(file), "audio/" + fileExtension);
		} else if (fileExtension.equals("m4v") || fileExtension.equals("wav") || fileExtension.equals("3gp") || fileExtension.equals("wmv")) {
			intent.setDataAndType(Uri.fromFile(file), "video/" + fileExtension);
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// setFlags replaces rather than adds, so the intent ends up with only
		// FLAG_ACTIVITY_NEW_TASK, which Android needs when starting an activity from a
		// non-activity context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			this.appContext.startActivity(intent);
		} catch (Exception e) {
			Log.e("", e.getMessage());
		}
	}

	/**
	 * exportDir and filename locate the existing copy, and url goes to the new task; Cancel opens
	 * the copy already on disk.
	 */
	public void freshDownloadConfirmAlert(final File exportDir, final String url, final String filename) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this.appContext);
		builder.setMessage("Do you want to download new copy of file?");
		builder.setCancelable(false);
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				try {
					if (ntwrkSt.isNetworkEnabled()) {
						File file = new File(exportDir, filename);

						// The old file must be gone before the task runs, because the task opens
						// any file it finds instead of downloading.
						if (file.delete()) {
							DownloadFileAsync dwnld = new DownloadFileAsync();
							dwnld.execute(url);
						} else {
							Toast.makeText(appContext, "File not found", Toast.LENGTH_LONG).show();
						}
					} else {
						Toast.makeText(appContext, "network unreachable", Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					Log.e("--ERROR--", "ERROR", e);
				}
			}
		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				opentCreateFile();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Background Async Task to download file
	 * */
	class DownloadFileAsync extends AsyncTask<String, String, String> {
		/**
		 * Resolved when the task object is built, so they use the fileName current at that moment.
		 */
		File exportDir = new File(Environment.getExternalStorageDirectory(), "ParentConect/Files");
		File file = new File(exportDir, fileName);

		/**
		 * Before starting background thread Show Progress Bar Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {

				/** check weather file Dir exists, if not create one */
				if (!exportDir.exists()) {
					// The folder must exist before doInBackground opens its output stream inside
					// it.
					exportDir.mkdirs(); // create folder
				}

				/** show progress only when a download will actually run */
				if (ntwrkSt.isNetworkEnabled() && !file.exists()) {
					// Runs on the UI thread; with no network or an existing file, no dialog is
					// created.
					onCreateDialog(DIALOG_DOWNLOAD_PROGRESS);
				}
			} catch (Exception e) {

				Log.e(TAG, "Error ", e);
			}
		}

		/**
		 * Downloading file in background thread
		 * */
		@Override
		protected String doInBackground(String... f_url) {
			// Returns null on success or when the file already exists, "network unreachable"
			// without network, and "download failed" on any exception; onPostExecute branches on
			// these exact strings.
			int count;
			InputStream input = null;
			OutputStream output = null;
			try {
				/** Check file is created in storage if yes open that file */
				if (file.exists()) {
					opentCreateFile();
					return null;
				}

				try {
					/** Check network is Enabled or not */
					if (!ntwrkSt.isNetworkEnabled()) {
						return "network unreachable";
					} else {
						// Only the first URL argument is used.
						URL url = new URL(f_url[0]);
						URLConnection conection = url.openConnection();
						conection.connect();

						// getting file length
						int lenghtOfFile = conection.getContentLength();

						// input stream to read file
						input = new BufferedInputStream(url.openStream());

						// Output stream to write file

						output = new FileOutputStream(exportDir + "/" + fileName);

						byte[] data = new byte[1024];

						long total = 0;

						// total is a long so total*100 cannot overflow; with lenghtOfFile 4096 and
						// a first read of 1024 bytes, 1024*100/4096 = 25 is published.
						while ((count = input.read(data)) != -1) {
							total += count;
							// publishing the progress....
							// After this onProgressUpdate will be called
							publishProgress("" + (int) ((total * 100) / lenghtOfFile));

							// writing data to file
							output.write(data, 0, count);
						}

						output.flush();

					}
				} catch (Exception e) {
					Log.e(TAG, "Error ", e);
					// The partial file is closed and deleted so a later startDownload won't treat
					// it as a complete copy; the close error is ignored even when output was never
					// opened.
					try {
						output.close();
					} catch (Exception ce) {}
					file.delete();
					return "download failed";
				}
			} catch (Exception e) {
				Log.e("", e.getMessage());
				return "download failed";
			}

			// Streams are closed only on the success path; the early returns above opened none.
			try {
				output.close();
			} catch (Exception e) {}
			try {
				input.close();
			} catch (Exception e) {}
			return null;
		}

		/**
		 * Updating progress bar
		 * */
		protected void onProgressUpdate(String... progress) {
			// setting progress percentage
			Log.d("ANDRO_ASYNC", progress[0]);
			// Runs on the UI thread and parses the percentage string that doInBackground
			// published.
			mProgressDialog.setProgress(Integer.parseInt(progress[0]));

		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		@Override
		protected void onPostExecute(String result) {
			// With no network, any existing copy is opened and a toast is shown; on failure the
			// dialog is dismissed with a toast; any other result dismisses the dialog and opens
			// the file.
			try {
				/** Check Network unreachable error */
				if ((result != null) && result.equals("network unreachable")) {

					if (file.exists()) {
						opentCreateFile();
					}

					showToast();

				} else if ((result != null) && result.equals("download failed")) {

					if (mProgressDialog != null) {
						mProgressDialog.dismiss();
					}
					Toast.makeText(appContext, "Download failed", Toast.LENGTH_LONG).show();

				} else {

					if (mProgressDialog != null) {
						mProgressDialog.dismiss();
					}
					opentCreateFile();
				}
			} catch (Exception e) {
				Log.e(TAG, "Error ", e);
			}
		}

		private void showToast() {
			Toast.makeText(appContext, "network unreachable", Toast.LENGTH_SHORT).show();
		}
	}
}
