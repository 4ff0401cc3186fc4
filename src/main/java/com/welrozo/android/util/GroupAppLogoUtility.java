/*
 * Keeps each group's logo file on external storage in step with the logo name stored for that
 * group. When the logo belongs to the currently selected group, it also refreshes the home-screen
 * shortcut. downloadGroupAppLogo compares each group's logo name from CentralDelegate with the one
 * saved in SessionManager, and starts DownloadFileAsync for each mismatch while the network is up.
 * That task replaces the file through deleteFile and fileDownload and saves the new name only on
 * success. It then rebuilds the shortcut with removeShortcut and addShortcut when the "Domain Url"
 * setting's file name equals the group's code.
 */
package com.welrozo.android.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.Toast;

import com.akshardham.R;
import com.welrozo.android.activity.LaunchActivity;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.exceptions.NoNetworkException;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.outputbean.GroupDetailOB;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class GroupAppLogoUtility 
{
	private static final String TAG = "GroupAppLogoUtility";
	
	/**
	 * Groups with a null or empty logo name are skipped. A NoNetworkException from the network
	 * check is only logged, and that group is left for a later call.
	 */
	public static void downloadGroupAppLogo(Context context)
	{
		ArrayList<GroupDetailOB> groupDetailList = new CentralDelegate(context).getAllGroupDetail();
		if(groupDetailList != null && groupDetailList.size() > 0)
		{
			for (GroupDetailOB groupDetailOB : groupDetailList) 
			{
				if(groupDetailOB.getAppLogoName() != null && !groupDetailOB.getAppLogoName().equals(""))
				{
					String savedAppLogo = new SessionManager(context).getGroupAppLogo(groupDetailOB.getGroupCode());
					if(!savedAppLogo.equals(groupDetailOB.getAppLogoName()))
					{
						try 
						{
							if(new NetworkStatus(context).isNetworkEnabled())
								new DownloadFileAsync(context, groupDetailOB).execute();
							else
								Toast.makeText(context, "network unreachable", Toast.LENGTH_SHORT).show();
						}catch (NoNetworkException netExp) 
						{
							Log.e(TAG, netExp.getMessage());
						}
					}
				}
			}
		}
	}
	
	/**
	 * Deletes the named file only when both the folder and the file exist; the delete result is
	 * not checked.
	 */
	public static void deleteFile(String FILE_NAME)
	{
		Log.d(TAG, "In deleteFile, FILE_NAME" + FILE_NAME);
		File exportDir = new File(android.os.Environment.getExternalStorageDirectory(), ".ParentConnect/Files");
		if (exportDir.exists()) // directory exists or not
		{
			File file1 = new File(exportDir, FILE_NAME);
			if(file1.exists())
				file1.delete();
		}
	}
	
	/**
	 * Returns true only if the whole stream was copied without an exception. Any failure is logged
	 * and returns false, including the FileNotFoundException that URLConnection throws for a
	 * missing resource.
	 */
	public static boolean fileDownload(String URL, String FILE_NAME) 
	{
		boolean fileDownload = false;
		Log.d(TAG, "In fileDownload, URL = " + URL + ", FILE_NAME" + FILE_NAME);
		File exportDir = new File(android.os.Environment.getExternalStorageDirectory(), ".ParentConnect/Files");
		if (!exportDir.exists()) // if directory is not created then create it
			exportDir.mkdirs();

		try 
		{
			URL url = new URL(URL);
			URLConnection conexion = url.openConnection();
			conexion.connect();

			InputStream input = new BufferedInputStream(url.openStream());
			OutputStream output = new FileOutputStream(exportDir + "/" + FILE_NAME);
			byte data[] = new byte[1024];
			int count;
			while ((count = input.read(data)) != -1) 
			{
				output.write(data, 0, count);
			}
			output.flush();
			output.close();
			input.close();
			Log.d(TAG, "In fileDownload,Download success for URL = " + URL);
			fileDownload = true;
		}catch (FileNotFoundException exception)
		{
			Log.e(TAG, "========================== GroupAppLogoUtility ==========================\n" + exception.getMessage());
		}catch (Exception e) 
		{
			Log.e(TAG, "========================== GroupAppLogoUtility ==========================\nError in downloading file \n" + URL + "\n" + e.getMessage());
		}
		return fileDownload;
	}
	
	
	/**
	 * Broadcasts the launcher INSTALL_SHORTCUT action with "duplicate" set to false. If the logo
	 * file exists, the shortcut takes the school name from model and the logo decoded and scaled
	 * to 72x72. When decoding returns null, it falls back to the app_logo mipmap. Without the
	 * file, it uses the app name and app_logo.
	 */
	public static void addShortcut(Context context, AppSettingModel model, String appLogoName)
	{
		Log.d(TAG, "addShortcut - " + appLogoName);
	    String appName = context.getResources().getText(R.string.app_name).toString();
	    File exportDir = new File(android.os.Environment.getExternalStorageDirectory(), ".ParentConnect/Files");
	    File logoFile = new File(exportDir, appLogoName);
	    String appLogoPath = logoFile.getAbsolutePath();
	    
	    if(logoFile.exists())
	    {
	        Intent shortcutIntent = new Intent(context.getApplicationContext(),LaunchActivity.class);
	        // These extras sit on the intent the shortcut launches and reach LaunchActivity on
	        // tap; here the icon extra is the file path as a string. The launcher itself reads the
	        // extras on addIntent.
	        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, model.getSchoolName()); 
	        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, appLogoPath);
	        shortcutIntent.setAction(Intent.ACTION_MAIN);

	        Intent addIntent = new Intent();
	        addIntent.putExtra("duplicate", false);
	        addIntent.putExtra("android.intent.extra.shortcut.NAME", model.getSchoolName()); 

	        Bitmap b = BitmapFactory.decodeFile(appLogoPath);
	        if(b != null)
	        {
		        b = Bitmap.createScaledBitmap(b, 72, 72, true); 
		        addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, b);
	        }
	        else
	        	addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                        Intent.ShortcutIconResource.fromContext(context.getApplicationContext(),R.mipmap.app_logo));
	        
	        addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
	        addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
	        context.getApplicationContext().sendBroadcast(addIntent);
	    }
	    else
	    {
	        Intent shortcutIntent = new Intent( context.getApplicationContext(),LaunchActivity.class);
	        shortcutIntent.setAction(Intent.ACTION_MAIN);
	        Intent addIntent = new Intent();
	        addIntent.putExtra("duplicate", false);
	        addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
	        addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, appName);
	        addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,Intent.ShortcutIconResource.fromContext(context.getApplicationContext(), R.mipmap.app_logo));
	        addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
	        context.getApplicationContext().sendBroadcast(addIntent);
	    }
	}
	    
	/**
	 * Broadcasts UNINSTALL_SHORTCUT with the same name and target intent that addShortcut would
	 * use, and picks the branch by the same logo-file test. That matters because the launcher
	 * identifies the entry to remove by them.
	 */
	public static void removeShortcut(Context context, AppSettingModel model, String appLogoName)
	{
		Log.d(TAG, "removeShortcut - " + appLogoName);
	    String appName = context.getResources().getText(R.string.app_name).toString();
	    File exportDir = new File(android.os.Environment.getExternalStorageDirectory(), ".ParentConnect/Files");
	    File logoFile = new File(exportDir, appLogoName);
	    if(logoFile.exists())
	    {
	        Intent shortcutIntent = new Intent(context.getApplicationContext(),LaunchActivity.class);
	        shortcutIntent.setAction(Intent.ACTION_MAIN);

	        Intent removeIntent = new Intent();
	        removeIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, model.getSchoolName()); 
	        removeIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
	        removeIntent.setAction("com.android.launcher.action.UNINSTALL_SHORTCUT");
	        context.getApplicationContext().sendBroadcast(removeIntent);
	    }
	    else
	    {
	        Intent shortcutIntent = new Intent( context.getApplicationContext(),LaunchActivity.class);
	        shortcutIntent.setAction(Intent.ACTION_MAIN);
	        Intent removeIntent = new Intent();
	        removeIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
	        removeIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, appName);
	        removeIntent.setAction("com.android.launcher.action.UNINSTALL_SHORTCUT");
	        context.getApplicationContext().sendBroadcast(removeIntent);
	    }
	}
	
	/**
	 * The constructor reads the "Domain Url" setting on the calling thread. If that throws
	 * BusinessException, mAppSettingModel stays null and the shortcut refresh is skipped.
	 */
	static class DownloadFileAsync extends AsyncTask<Void, Void, Void> 
	{
		Context mContext;
		GroupDetailOB mGroupDetail = null;
		AppSettingModel mAppSettingModel;
		
		public DownloadFileAsync(Context context, GroupDetailOB groupDetailOB) 
		{
			mContext = context;
			mGroupDetail = groupDetailOB;
			try 
			{
				mAppSettingModel = new CentralDelegate(context).getAppSettingModelBySettingName("Domain Url");
			} 
			catch (BusinessException e) 
			{
				Log.e(TAG, e.getMessage());
			}
			
		}
		
		@Override
		protected Void doInBackground(Void... aurl) 
		{
			try 
			{
				// delete old file
				deleteFile(mGroupDetail.getAppLogoName());
				
				// The download URL is documentUrl with the logo name appended, so documentUrl
				// needs a trailing "/". If the download fails, the session keeps the old name, the
				// mismatch remains, and the next downloadGroupAppLogo call retries.
				boolean isDownloadSuccess = fileDownload(mGroupDetail.getDocumentUrl() + mGroupDetail.getAppLogoName(), mGroupDetail.getAppLogoName());
				
				if(isDownloadSuccess)
				{
					// update entry in session
					new SessionManager(mContext).setGroupAppLogo(mGroupDetail.getGroupCode(), mGroupDetail.getAppLogoName());

					// if current criteria code is same, then remove and add shortcut
					if(mAppSettingModel != null && mAppSettingModel.getFileName().equals(mGroupDetail.getGroupCode()))
					{
						// remove shortcut
						removeShortcut(mContext, mAppSettingModel, mGroupDetail.getAppLogoName());
						
						// add shortcut
						addShortcut(mContext, mAppSettingModel, mGroupDetail.getAppLogoName());
					}
				}
			} 
			catch (Exception e) 
			{
				Log.e("Error", "Error occurred", e);
			}
			return null;
		}
	}
}
