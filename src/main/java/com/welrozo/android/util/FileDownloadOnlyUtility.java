/*
 * Fetches remote files into fixed folders under external storage in two ways. startDownload saves
 * a file under .ParentConnect/Files on a background AsyncTask that reports percentage progress.
 * startZipDownload downloads on the calling thread into .ParentConnect/Plus as plus.zip and
 * returns "SUCCESS" or "FAIL". startUnZip passes that archive and folder to FileUnzipUtility, so
 * it is meant to follow a successful zip download. Each start method creates a new NetworkStatus
 * and sets fileName, and code that runs after it reads both.
 */
package com.welrozo.android.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.akshardham.R;
import com.welrozo.android.exceptions.NoNetworkException;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class FileDownloadOnlyUtility {
	private static final String TAG = "FileDownloadOnlyUtility";
	private ProgressDialog mProgressDialog;
	// Progress dialog type
	public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
	String fileName = "";
	String fileExtension = "";
	/**
	 * Set in the constructor to <root>/.ParentConnect/Plus/plus.zip, which is the path
	 * downloadFile writes to.
	 */
	String zipFileNameWithLocation ;
	String url = "";
	Context appContext = null;
	NetworkStatus ntwrkSt = null;
	/**
	 * The initial "plus" is replaced in the constructor by getLocalZipfileName(), which is
	 * "plus.zip".
	 */
	String zipFileNameStr = "plus";
	String unzipLocation ;


	public FileDownloadOnlyUtility(Context appContext) {
		this.appContext = appContext;
		zipFileNameStr = getLocalZipfileName();
		zipFileNameWithLocation = Environment.getExternalStorageDirectory() + "/.ParentConnect/Plus/"+zipFileNameStr;
		unzipLocation = Environment.getExternalStorageDirectory() + "/.ParentConnect/Plus/";
	}

    /**
	 * Showing Progress dialog
	 * */
	protected Dialog onCreateDialog(int id) {
		// Id 0 builds and shows a progress dialog with a horizontal bar that the user cannot
		// cancel. Any other id returns null and shows nothing.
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


	public void startDownload(String url, String fromActivity) {
		this.url = url;
		ntwrkSt = new NetworkStatus(appContext);
		// The saved name comes from fromActivity, not from the URL, and always ends in ".png". For
		// example, "Home" gives "Home.png" even for a PDF URL.
		fileName = fromActivity + ".png";
		fileExtension = this.url.substring(this.url.lastIndexOf(".") + 1);
		// execute returns at once, and the download continues on a background thread.
		new DownloadFileAsync().execute(this.url);
	}

	private void showToast() {
		Toast.makeText(appContext, "network unreachable", Toast.LENGTH_SHORT).show();
	}

	class DownloadFileAsync extends AsyncTask<String, String, String> {
		File exportDir = new File(Environment.getExternalStorageDirectory(), ".ParentConnect/Files");
		/**
		 * These fields are set when the task is constructed, so fileName must already be assigned.
		 * startDownload assigns it just before creating the task.
		 */
		File file = new File(exportDir, fileName);

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				if (!exportDir.exists()) {
					exportDir.mkdirs();
				}
				// The result of exists() is discarded. Any exception thrown by the network check
				// is caught and printed, and the task still runs.
				if(ntwrkSt.isNetworkEnabled()){
					file.exists();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected String doInBackground(String... fileUrl) {

			Log.d(TAG, "URL - "+fileUrl[0]);

			// A null or empty URL returns null before any network check.
			if(fileUrl[0] == null){
				return null;
			}
			if(fileUrl[0].length() == 0 ){
				return null;
			}
			try {
				if (ntwrkSt.isNetworkEnabled()) {
					URL url = new URL(fileUrl[0]);
					URLConnection conexion = url.openConnection();
					conexion.connect();
					// getContentLength returns -1 when the server sends no length. The check below
					// then skips the download entirely, and it also prevents a division by zero in
					// the progress formula.
					int lenghtOfFile = conexion.getContentLength();
					Log.e("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);
					if (lenghtOfFile > 0) {
						InputStream input = new BufferedInputStream(url.openStream());
						OutputStream output = new FileOutputStream(exportDir + "/" + fileName);
						byte data[] = new byte[1024];
						long total = 0;
						int count;
						while ((count = input.read(data)) != -1) {
							total += count;
							// With 512 of 2048 bytes read this publishes "25". total is a long, so
							// total * 100 does not overflow for files over about 21 MB.
							publishProgress("" + (int) (total * 100 / lenghtOfFile));
							output.write(data, 0, count);
						}
						output.flush();
						output.close();
						input.close();
					}
				} else {
					return "network unreachable";
				}
			} catch ( IOException | NoNetworkException e) {
				Log.e("Error", "Error occurred", e);
			}
			// null is returned after a completed download, after a logged error and when the
			// length is unknown.
			return null;
		}
	}
	
	public String startZipDownload(String url){
		 
		ntwrkSt = new NetworkStatus(appContext);
		// The last path segment is used only in the offline existence check in downloadFile. The
		// bytes are always written to plus.zip.
		fileName = url.substring(url.lastIndexOf("/") + 1);
		fileExtension = url.substring(url.lastIndexOf(".") + 1);
		return downloadFile(url);
	}
	
	public String startUnZip(){
		return unzipFile(zipFileNameWithLocation, unzipLocation);
	}
	
	/**
	 * Runs on the caller's thread, and Android does not allow network I/O on the main thread.
	 * synchronized makes concurrent zip downloads on the same instance run one at a time.
	 */
	private  synchronized String downloadFile(String url) {
		Log.d(TAG, "In downloadFile downloading - "+url);
		String status = "FAIL";
		File exportDir = new File(Environment.getExternalStorageDirectory(), ".ParentConnect/Plus");
		File file = new File(exportDir, fileName);
		if (!exportDir.exists()) {
			exportDir.mkdirs();
		}
		try{
			// Offline with an existing file shows a toast and returns "FAIL" here. Offline with no
			// file reaches the else branch below, which also shows a toast and ends with "FAIL".
			if(!ntwrkSt.isNetworkEnabled() && file.exists()){
				showToast();
				return "FAIL";	
				
			}
		} catch (NoNetworkException e1) {
			e1.printStackTrace();
		}
		try {
			if (ntwrkSt.isNetworkEnabled()) {

				URL fileUrl = new URL(url);
				URLConnection conexion = fileUrl.openConnection();
				conexion.connect();

				InputStream input = new BufferedInputStream(fileUrl.openStream());
				// The output name is fixed, so a URL ending in "pack2.zip" still replaces
				// plus.zip.
				OutputStream output = new FileOutputStream(exportDir + "/" + getLocalZipfileName());

				byte data[] = new byte[1024];
				int count;
				while ((count = input.read(data)) != -1) {
					
					output.write(data, 0, count);
				}
				output.flush();
				output.close();
				input.close();
				// "SUCCESS" is returned only after the whole body has been copied. Each caught
				// exception is logged, and status keeps its value of "FAIL".
				return "SUCCESS";
			} else {
				showToast();
			}
		} catch (MalformedURLException e) {
			Log.e(TAG, "MalformedURLException", e);
		} catch (FileNotFoundException e) {
			Log.e(TAG, "FileNotFoundException", e);
		} catch (IOException e) {
			Log.e(TAG, "IOException", e);
		} catch (NoNetworkException e){
			e.printStackTrace();
		}
		return status;

	}
	
	private String unzipFile(String zipLocation, String unzipLocation){
		
		// Returns whatever status string FileUnzipUtility.unzip reports for the archive and target
		// folder.
		return FileUnzipUtility.unzip(zipLocation, unzipLocation);
	}
	
	private String getLocalZipfileName(){
		return "plus.zip";
	}
}
