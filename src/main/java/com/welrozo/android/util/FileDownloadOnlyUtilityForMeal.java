/*
 * Downloads a file into <root>/.ParentConnect/Files under a name chosen by the caller, keeping the
 * URL's extension. Nothing is downloaded when that file already exists. startDownload sets the
 * shared fields, checks for the file and starts the inner AsyncTask. The task checks again for the
 * file, tests the network and streams the response body into it. Errors are only printed or
 * logged. The task returns null or "network unreachable", and nothing in this class reads that
 * value.
 */
package com.welrozo.android.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.akshardham.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class FileDownloadOnlyUtilityForMeal {

	private ProgressDialog mProgressDialog;
	// Progress dialog type
	public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
	String fileName = "";
	String fileExtension = "";
	String url = "";
	Context appContext = null;
	NetworkStatus ntwrkSt = null;

	public FileDownloadOnlyUtilityForMeal(Context appContext) {
		this.appContext = appContext;
	}

    /**
	 * Showing Progress dialog
	 * */
	protected Dialog onCreateDialog(int id) {
		// Id 0 creates and shows a horizontal progress dialog that the user cannot cancel. Any
		// other id returns null.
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
	
	
	public void startDownload(String url, String fromActivity){
		this.url = url;
		ntwrkSt = new NetworkStatus(appContext);
		fileExtension = this.url.substring(this.url.lastIndexOf(".") + 1);
		// For a URL ending in "menu.jpg" and a fromActivity of "Meal", the file is "Meal.jpg". A
		// URL with no "." uses the whole URL as the extension.
		fileName = fromActivity + "." + fileExtension;
		File exportDir = new File(Environment.getExternalStorageDirectory(), ".ParentConnect/Files");
		File file = new File(exportDir, fileName);
		// An existing file is never refreshed. The task starts only when the file is missing.
		if(!file.exists()){
			new DownloadFileAsync().execute(this.url);
		}
	}
	
	class DownloadFileAsync extends AsyncTask<String, String, String> {
		File exportDir = new File(Environment.getExternalStorageDirectory(), ".ParentConnect/Files");
		/**
		 * This is built when the task is constructed, after startDownload has set fileName, so it
		 * names the same file that was checked before.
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
					file.exists();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected String doInBackground(String... fileUrl) {
			try {
				// The existence check is repeated on the background thread before any network
				// access.
				if (!file.exists()) {
					try {
						if (ntwrkSt.isNetworkEnabled()) {
							URL url = new URL(fileUrl[0]);
							URLConnection conexion = url.openConnection();
							conexion.connect();
							// The length is read and discarded. The body is read from this same
							// connection's input stream.
							conexion.getContentLength();
							// The response body is written to file.
							InputStream input = conexion.getInputStream();
							// The nested finally blocks close the output and then the input, even
							// when read or write throws. The exception is then printed by the
							// catch below. A partly written file is left in place, and later calls
							// only test whether it exists.
							try {
								OutputStream output = new FileOutputStream(file);
								try {
									byte[] data = new byte[1024];
									int count;
									while ((count = input.read(data)) != -1) {
										output.write(data, 0, count);
									}
								} finally {
									output.close();
								}
							} finally {
								input.close();
							}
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

		private void showToast() {
			Toast.makeText(appContext, "network unreachable", Toast.LENGTH_SHORT).show();
		}
	}

}
