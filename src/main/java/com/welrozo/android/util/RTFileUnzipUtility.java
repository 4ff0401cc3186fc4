/*
 * Extracts every entry of a zip archive into a target directory, deletes the archive, and returns
 * "SUCCESS" or "FAIL". Before anything is written, each entry path is resolved and checked to stay
 * inside the target. Directory entries create folders, and file entries are streamed out with
 * their parent folders created as needed. The method is synchronized on the class, so concurrent
 * calls run one at a time.
 */
package com.welrozo.android.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class RTFileUnzipUtility {
	private static final String TAG = "RTFileUnzipUtility";

	/**
	 * Extracts a zip file to a location and deletes the zip file afterwards.
	 */
	public static synchronized String unzip(String zipFile, String unzipLocation) {

		
		Log.d(TAG, "--- unzip, zipFile =" + zipFile + " , unzipLocation =" + unzipLocation);
		String res = "FAIL";
		try {
			File mZipObject = new File(zipFile);
			FileInputStream fin = new FileInputStream(zipFile);
			ZipInputStream zin = new ZipInputStream(fin);
			ZipEntry ze = null;
			while ((ze = zin.getNextEntry()) != null) {
				Log.v(TAG, "Unzipping " + ze.getName());
				// The check also runs for directory entries; an entry that escapes the target
				// throws, the catch below returns "FAIL", and files already written stay.
				File entryFile = _entryFile(unzipLocation, ze.getName());

				if (ze.isDirectory()) {
					_dirChecker(unzipLocation, ze.getName());
				} else {
					File parent = entryFile.getParentFile();
					if (parent != null && !parent.isDirectory()) {
						parent.mkdirs();
					}
					FileOutputStream fout = new FileOutputStream(entryFile);
					byte[] buffer = new byte[8192];
					int len;
					while ((len = zin.read(buffer)) != -1) {
						fout.write(buffer, 0, len);
					}
					zin.closeEntry();
					fout.close();
				}
			}
			zin.close();
			if (mZipObject.exists()) {
				Log.d(TAG, "In unzip, deleting ZIP file = " + mZipObject.getAbsolutePath());
				mZipObject.delete();
			}
			// res becomes "SUCCESS" only after every entry and the close succeed; a failed delete
			// of the archive does not change it.
			res = "SUCCESS";
		} catch (FileNotFoundException e) {
			Log.e(TAG, "FileNotFoundException", e);
		} catch (IOException e) {
			Log.e(TAG, "IOException", e);
		} catch (Exception e) {
			Log.e(TAG, "Error ",e);
		}

		return res;
	}

	private static File _entryFile(String unzipLocation, String name) throws IOException {
		// unzipLocation is concatenated, not joined, so it must end with a separator: "/data/out/"
		// plus "a/b.txt" gives "/data/out/a/b.txt", while "/data/out" gives "/data/outa/b.txt",
		// which the check below rejects.
		File target = new File(unzipLocation + name);
		String base = new File(unzipLocation).getCanonicalPath();
		String path = target.getCanonicalPath();
		// Adding the separator rejects a sibling such as "/data/out2" that only shares the prefix,
		// and canonical paths turn "../x" entries into paths outside the base.
		if (!path.equals(base) && !path.startsWith(base + File.separator)) {
			throw new IOException("Zip entry is outside of the target dir: " + name);
		}
		return target;
	}

	private static void _dirChecker(String unzipLocation, String dir) {
		File f = new File(unzipLocation + dir);

		if (!f.isDirectory()) {
			f.mkdirs();
		}
	}
}
