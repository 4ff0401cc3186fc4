/*
 * Writes small login logs to external storage. createFileOnDevice creates "Log.doc" once with a
 * "Logged at" line, and write appends a timestamped line to a login history text file.
 */
package com.welrozo.android.util;

import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Calendar;
import java.util.Date;

public class RTLoginHistoryWriter {
	/**
	 * Captured once when the class loads, so the Log.doc header carries that time and not the time
	 * of the call.
	 */
	static Date date = new Date(System.currentTimeMillis());

	/**
	 * Does nothing when the storage root is not writable or Log.doc already exists.
	 */
	public static void createFileOnDevice(Boolean append) throws IOException {

		File Root = Environment.getExternalStorageDirectory();

		if (Root.canWrite()) {

			File LogFile = new File(Root, "Log.doc");

			if (!LogFile.exists()) {
				// Create new file
				FileOutputStream LogWriter = new FileOutputStream(LogFile);
				OutputStreamWriter out = new OutputStreamWriter(LogWriter);
				out.write("Logged at" + date + "\n");
				out.close();
				LogWriter.close();

			}
		}

	}

	public void write(String str) {

		try {
			Calendar cal = Calendar.getInstance();
			// Opened in append mode; the "ParentConnect/UserHist" folder is not created here, so
			// it must already exist, and any IOException is silently dropped.
			FileWriter bw = new FileWriter(Environment.getExternalStorageDirectory() + "/ParentConnect/UserHist/Login.txt", true);
			BufferedWriter bfile = new BufferedWriter(bw);
			bfile.flush();
			// Each entry starts with a newline and is followed by the current date, e.g. "\nlogin
			// <date>".
			bfile.write("\n" + str + " " + cal.getTime());
			bfile.close();

		} catch (IOException e) {
		}
	}
}
