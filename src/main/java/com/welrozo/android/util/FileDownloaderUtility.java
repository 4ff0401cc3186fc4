/*
 * Downloads a file from a URL into a fixed folder on external storage, then opens it with
 * whichever app handles its type. startDownload takes the file name and extension from the URL. If
 * that file is already there, freshDownloadConfirmAlert asks whether to fetch it again; otherwise
 * DownloadFileAsync runs. That task shows the progress dialog from onCreateDialog, streams the
 * bytes while publishing percentages, and finishes by calling opentCreateFile. fileName,
 * fileExtension, networkStatus and the cancel flag are shared fields, so startDownload must run
 * first to set them before a task is built or a file is opened.
 */
package com.welrozo.android.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.akshardham.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class FileDownloaderUtility 
{
	/**
	 * fileName and fileExtension are set by startDownload and read later by DownloadFileAsync and
	 * opentCreateFile; url is never assigned in this class.
	 */
	String fileName = "", fileExtension = "", url = "";
	private ProgressDialog mProgressDialog;
	public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
	Context appContext = null;
	Resources res = null;
	/**
	 * The dialog's cancel button sets this on the UI thread and the download loop polls it.
	 * Nothing resets it, so once set it stays set for the life of this instance.
	 */
	boolean isDownloadeCanceled = false;
	/**
	 * Created in startDownload; every later reader assumes startDownload has already run.
	 */
	NetworkStatus networkStatus = null;
	
	public FileDownloaderUtility(Context appContext, Resources res)
	{
        this.appContext = appContext;
        this.res = res;
    }
	
	/**
	 * For id 0 this builds, shows and returns a horizontal progress dialog; any other id returns
	 * null. Back press cannot cancel it, so the negative button (-2 is
	 * DialogInterface.BUTTON_NEGATIVE) is the only way out, and that button only raises the flag
	 * the download loop checks.
	 */
	protected Dialog onCreateDialog(int id) 
	{
		switch (id) 
		{
		case DIALOG_DOWNLOAD_PROGRESS: // we set this to 0
			mProgressDialog = new ProgressDialog(appContext);
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			mProgressDialog.setCancelable(false);
			mProgressDialog.setTitle(res.getString(R.string.file_download));
			mProgressDialog.setIcon(R.drawable.download_icon);
			mProgressDialog.setButton(-2, res.getString(R.string.cancel), new DialogInterface.OnClickListener() 
			{
				@Override
				public void onClick(DialogInterface dialog, int i) 
				{
					Toast.makeText(appContext, res .getString(R.string.downloading_cancel), Toast.LENGTH_SHORT).show();
					isDownloadeCanceled = true;
				}
			});
			mProgressDialog.show();
			return mProgressDialog;
		default:
			return null;
		}
	}
	
	/**
	 * Example: for ".../docs/report.pdf", fileName becomes "report.pdf" and fileExtension "pdf".
	 * If the URL has no dot, lastIndexOf returns -1 and the extension becomes the whole URL. The
	 * existence check looks in the same folder DownloadFileAsync writes to.
	 */
	public void startDownload(String url) throws Exception 
	{
		networkStatus = new NetworkStatus(appContext);
		fileName = url.substring(url.lastIndexOf("/") + 1);
		fileExtension = url.substring(url.lastIndexOf(".") + 1);
		File exportDir = new File(android.os.Environment.getExternalStorageDirectory(), ".ParentConnect/Files");
		File file = new File(exportDir, fileName);
		if(file.exists())
		{
			freshDownloadConfirmAlert(exportDir, url, fileName);
		}
		else
		{
			new DownloadFileAsync().execute(url);
		}
	}
	
	/**
	 * Opens the downloaded file with an ACTION_VIEW intent. The MIME type comes from the platform
	 * map using the lowercased extension. The hand-written chain below runs only when that lookup
	 * gives null or empty, and an extension none of its cases match leaves the type null.
	 */
	private void opentCreateFile() 
	{
		File file = new File("/sdcard/.ParentConnect/Files/" + fileName);
		Intent intentForOpen = new Intent(android.content.Intent.ACTION_VIEW);
		MimeTypeMap mime = MimeTypeMap.getSingleton();
		String type = mime.getMimeTypeFromExtension(fileExtension.toLowerCase());
		if(type == null || type.equals(""))
		{
			// image
			if(	fileExtension.equalsIgnoreCase("png") || fileExtension.equalsIgnoreCase("tiff") || fileExtension.equalsIgnoreCase("gif") || fileExtension.equalsIgnoreCase("jpg") || fileExtension.equalsIgnoreCase("jpeg"))
			{
				type = "image/" + fileExtension;
			}
			// audio
			else if(	fileExtension.equalsIgnoreCase("mp3") || fileExtension.equalsIgnoreCase("mp4") || fileExtension.equalsIgnoreCase("m4a"))
			{
				type = "audio/" + fileExtension;
			}
			// video
			else if(	fileExtension.equalsIgnoreCase("m4v") || fileExtension.equalsIgnoreCase("wav") || fileExtension.equalsIgnoreCase("3gp") || fileExtension.equalsIgnoreCase("wmv"))
			{
				type = "video/" + fileExtension;
			}
			// PDF
			else if(fileExtension.equalsIgnoreCase("pdf"))
			{
				type = "application/pdf";
			}
			// Word document
			else if	(fileExtension.equalsIgnoreCase("doc") || fileExtension.equalsIgnoreCase("docx"))
			{
				type = "application/doc";
			}
			// Text file
			else if	(fileExtension.equalsIgnoreCase("txt"))
			{
				type = "text/plain";
			}
			// HTML file
			else if	(fileExtension.equalsIgnoreCase("html") || fileExtension.equalsIgnoreCase("htm"))
			{
				type="text/html";
			}
		}
		
		intentForOpen.setDataAndType(Uri.fromFile(file), type);
		// setFlags replaces the whole flag set, so after the next call only FLAG_ACTIVITY_NEW_TASK
		// remains; that flag is what lets startActivity work from a non-activity context.
		intentForOpen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intentForOpen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
		{
			intentForOpen.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			Uri contentUri = FileProvider.getUriForFile(appContext, appContext.getApplicationContext().getPackageName() + ".provider", file);
			intentForOpen.setDataAndType(contentUri, type);
		}

		// Both failure kinds, no matching app or any other exception, are logged and end in the
		// same no-app-support toast.
		try 
		{
			appContext.startActivity(intentForOpen);
		} catch (ActivityNotFoundException e) 
		{
			Log.e(FileDownloaderUtility.class.getSimpleName(), "No app to handle this intent", e);
			Toast.makeText(appContext, R.string.no_app_support, Toast.LENGTH_LONG).show();
		} catch (Exception e) 
		{
			Log.e(FileDownloaderUtility.class.getSimpleName(), "No app to handle this intent", e);
			Toast.makeText(appContext, R.string.no_app_support, Toast.LENGTH_LONG).show();
		}
	}
	
	class DownloadFileAsync extends AsyncTask<String, String, String> 
	{
		/**
		 * Both fields are computed when the task is constructed, from the fileName value current
		 * at that moment.
		 */
		File exportDir = new File(android.os.Environment.getExternalStorageDirectory(),".ParentConnect/Files");
		File file = new File(exportDir, fileName);
		
		/**
		 * Runs on the UI thread before doInBackground. The progress dialog is shown only when the
		 * network is up and the file is still missing, so mProgressDialog can stay null for this
		 * task.
		 */
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			try 
			{
				if(!exportDir.exists()) // if directory is not created then create it
					exportDir.mkdirs();
				if(networkStatus.isNetworkEnabled())
				{
					if(!file.exists())
						onCreateDialog(DIALOG_DOWNLOAD_PROGRESS);
				}
			} 
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		@Override
		protected String doInBackground(String... aurl) 
		{
			int count;
			String errorReason = null;
			try 
			{
				// An existing file skips the download and is opened straight from the background
				// thread.
				if (file.exists())
					opentCreateFile();
				else
				{
					try
					{
						if(networkStatus.isNetworkEnabled())
						{
							
							URL url = new URL(aurl[0]);
							URLConnection conexion = url.openConnection();
							conexion.connect();
							// Progress is total * 100 / length with total held as a long. Example:
							// after 512 of 2048 bytes it publishes "25".
							int lenghtOfFile = conexion.getContentLength();
							InputStream input = new BufferedInputStream(url.openStream());
							OutputStream output = new FileOutputStream(exportDir + "/" + fileName);
							byte data[] = new byte[1024];
							long total = 0;
							while ((count = input.read(data)) != -1) 
							{
								// On cancel the loop breaks, the streams are still flushed and
								// closed, and then the partial file is deleted.
								if(isDownloadeCanceled)
								{
									mProgressDialog.dismiss();
									break;
								}
								else
								{
									total += count;
									publishProgress("" + (int) ((total * 100) / lenghtOfFile));
									output.write(data, 0, count);
								}
							}
							output.flush();
							output.close();
							input.close();
							if(isDownloadeCanceled)
								file.delete();
						}
						else
							errorReason = "network unreachable";
					} catch (Exception e) 
					{ 
						e.printStackTrace(); 
						file.delete();
						errorReason = "network unreachable";
					}
				}
			} catch (Exception e) 
			{
				Log.e("Error", "Error occurred", e);
			}
			return errorReason;
		}

		/**
		 * Runs on the UI thread; the percentage string is parsed back to an int for the dialog.
		 */
		@Override
		protected void onProgressUpdate(String... progress) 
		{
			Log.d("ANDROID_ASYNC", progress[0]);
			mProgressDialog.setProgress(Integer.parseInt(progress[0]));
		}

		/**
		 * The argument is the error reason from doInBackground, null on success. On the
		 * unreachable path any existing file is still opened, then the dialog is dismissed and a
		 * toast shown. On success the file is opened unless the download was cancelled.
		 */
		@Override
		protected void onPostExecute(String unused) 
		{
			try 
			{
				if((unused != null) && unused.equals("network unreachable"))
				{
					if (file.exists())
						opentCreateFile();
					if (mProgressDialog != null)
						mProgressDialog.dismiss();
					showToast();
				}
				else
				{
					if (mProgressDialog != null)
						mProgressDialog.dismiss();
					
					if(isDownloadeCanceled)
						mProgressDialog.dismiss();
					else
						opentCreateFile();
				}
			}catch (Exception e) { e.printStackTrace();}
			
		}
		
		private void showToast() 
		{
			Toast.makeText(appContext, "network unreachable", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Asks whether an existing file should be downloaded again; the dialog cannot be dismissed
	 * without choosing. Yes, with network: the old file is deleted, and a new task starts only if
	 * the delete succeeded, otherwise a file-not-found toast appears. Yes, without network: a
	 * toast. No: the existing copy opens. The new task builds its target from the fileName field,
	 * not from fileNameStr.
	 */
	public void freshDownloadConfirmAlert(final File exportDir, final String urlStr, final String fileNameStr) 
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this.appContext);
		builder.setMessage( res.getString(R.string.file_new_download));
		builder.setCancelable(false);
		builder.setPositiveButton(res.getString(R.string.yes_btn_text), new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				try
				{
					String errorReason = null;
					if(networkStatus.isNetworkEnabled())
					{
						File file = new File(exportDir, fileNameStr);
						if(file.delete())
							new DownloadFileAsync().execute(urlStr);
						else
							Toast.makeText(appContext, res.getString(R.string.file_not_found), Toast.LENGTH_LONG).show();
					}
					else
					{
						errorReason = "network unreachable";
						Toast.makeText(appContext, errorReason, Toast.LENGTH_LONG).show();
					}
				}
				catch (Exception e) 
				{
					Log.e("Error", "Error occurred", e);
				}
			}
		});
		builder.setNegativeButton(res.getString(R.string.no_btn_txt), new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				dialog.cancel();
				opentCreateFile();
			}
		});
		AlertDialog alert11 = builder.create(); 
		alert11.show();
	}
}
