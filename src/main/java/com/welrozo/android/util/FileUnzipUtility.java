/*
 * Extracts each entry of a zip archive into a target folder and deletes the archive once every
 * entry is written. The method is synchronized on the class, so two calls never extract at the
 * same time. _checkEntry vets each entry name before anything is written. A rejection throws
 * IOException, which stops extraction partway and returns "FAIL" while keeping the archive.
 */
package com.welrozo.android.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUnzipUtility 
{
	private static final String TAG = "FileUnzipUtility";
	/**
	 * Entry names are joined to location by plain string concatenation, so location needs a
	 * trailing separator. For example, "/data/x/" plus "img/a.png" gives "/data/x/img/a.png".
	 * Returns "SUCCESS" or "FAIL".
	 */
	public static synchronized String unzip(String zipFile, String location) 
	{
		Log.d(TAG, "--- unzip, zipFile =" + zipFile + " , unzipLocation =" + location);
		String errMsg = "FAIL";
		try 
		{
			File f = new File(zipFile);
	
			FileInputStream fileInputStream = new FileInputStream(zipFile);
			ZipInputStream zipInputStream = new ZipInputStream(fileInputStream);
			ZipEntry zipEntry = null;
			while ((zipEntry = zipInputStream.getNextEntry()) != null) 
			{
				Log.v(TAG, "Unzipping " + zipEntry.getName());
				_checkEntry(location, zipEntry.getName());
	 
				if (zipEntry.isDirectory()) 
				{
					_dirChecker(location, zipEntry.getName());
				} 
				else 
				{
					File file = new File(location + zipEntry.getName());
					if (!file.exists()) 
					{
					    file.getParentFile().mkdirs();
					}
					FileOutputStream fileOutputStream = new FileOutputStream(location + zipEntry.getName());
	 
					byte[] buffer = new byte[8192];
					int len;
					// Reads the current entry to its end in 8 KB chunks.
					while ((len = zipInputStream.read(buffer)) != -1) 
					{
						fileOutputStream.write(buffer, 0, len);
					}
	 
					zipInputStream.closeEntry();
					fileOutputStream.close();
				}
			}
	 
			zipInputStream.close();
			
			// delete zip file
			if(f.exists()) 
			{
				Log.d(TAG, "In unzip, deleting ZIP file = " + f.getAbsolutePath());
				f.delete();
			}
			
			return "SUCCESS";
		} 
		catch (FileNotFoundException e) 
		{
			Log.e(TAG, "FileNotFoundException", e);
		} 
		catch (IOException e) 
		{
			Log.e(TAG, "IOException", e);
		}
		return errMsg;
	}
 
	/**
	 * Both paths are made canonical, which resolves ".." segments and symlinks; only a target
	 * equal to base or under it is accepted. Example: location "/data/x/" with name "../y"
	 * resolves to "/data/y", fails the prefix test, and throws. When location ends with a
	 * separator or is empty, one is added to base, so "/data/xy" is not treated as inside
	 * "/data/x/".
	 */
	private static void _checkEntry(String location, String name) throws IOException
	{
		String base = new File(location).getCanonicalPath();
		String target = new File(location + name).getCanonicalPath();
		boolean dirLocation = location.isEmpty() || location.endsWith("/") || location.endsWith(File.separator);
		String prefix = (dirLocation && !base.endsWith(File.separator)) ? base + File.separator : base;
		if (!target.startsWith(prefix) && !target.equals(base))
		{
			throw new IOException("Zip entry is outside of the target location: " + name);
		}
	}

	private static void _dirChecker(String location, String dir) 
	{
		File f = new File(location + dir);
		if (!f.isDirectory()) 
		{
			f.mkdirs();
		}
	}
}
