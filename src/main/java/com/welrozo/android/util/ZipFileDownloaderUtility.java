/*
 * Downloads a file from a URL into the hidden .TeacherAppZipFileFolder on external storage, saving
 * it as images.zip whatever the URL's name. It then unpacks that archive into the same folder
 * through RTFileUnzipUtility. startZipDownload must run before startUnZip, because unzipping only
 * reads the archive the download wrote at the path fixed in the constructor. The download returns
 * "SUCCESS" or "FAIL", and the unzip returns whatever RTFileUnzipUtility.unzip returns.
 */
package com.welrozo.android.util;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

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

public class ZipFileDownloaderUtility {

    private static final String TAG = "ZipFileDownloaderUtility";
    String fileName = "";
    String fileExtension = "";
    Context appContext = null;
    RTNetworkStatus ntwrkSt = null;
    String zipFileNameStr = "images";
    String unzipLocation;
    String zipFileNameWithLocation;

    public ZipFileDownloaderUtility(Context ctx) {
        appContext = ctx;
        // The archive path and unzip folder are computed once here from the fixed name images.zip.
        zipFileNameStr = getLocalZipfileName();
        zipFileNameWithLocation = Environment.getExternalStorageDirectory() + "/.TeacherAppZipFileFolder/" + zipFileNameStr;
        unzipLocation = Environment.getExternalStorageDirectory() + "//.TeacherAppZipFileFolder//";
    }


    public String startZipDownload(String fileUrl) {
        ntwrkSt = new RTNetworkStatus(appContext);
        // Takes the text after the last slash as the file name, e.g. a URL ending in /a/pack.zip
        // gives pack.zip. That name is used only for the existence check in downloadFile; the
        // download itself is saved as images.zip.
        fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
        fileExtension = fileUrl.substring(fileUrl.lastIndexOf(".") + 1);
        return downloadFile(fileUrl);
    }

    public String startUnZip() {
        return unzipFile(zipFileNameWithLocation, unzipLocation);
    }

    /**
     * Download File against @param url
     */
    private synchronized String downloadFile(final String url) {

        Log.d(TAG, "In downloadFile downloading - " + url);

        String rStatus = "FAIL";
        int count;
        File pathForZip = new File(Environment.getExternalStorageDirectory(),
                "/.TeacherAppZipFileFolder/");
        File mAudioFilePath = new File(pathForZip, fileName);

        // If file path does not exists
        // Create one
        if (!pathForZip.exists()) {
            pathForZip.mkdirs();
        }
        // network available ?
        if (!ntwrkSt.isNetworkEnabled() && mAudioFilePath.exists()) {
            rStatus = "FAIL";
            showToast();
            return rStatus;
        }

        try {
            if (ntwrkSt.isNetworkEnabled()) {
                URL downloadURL = new URL(url);
                URLConnection conection = downloadURL.openConnection();
                conection.connect();
                // input stream to read file
                InputStream input = new BufferedInputStream(
                        downloadURL.openStream());

                // Writes to images.zip in the same folder, replacing any earlier archive.
                File pathForImage = new File(pathForZip + "/"
                        + getLocalZipfileName());

                // Output stream to write file
                OutputStream output = new FileOutputStream(pathForImage);

                // Copies in 1 KB chunks until read returns -1 at the end of the stream.
                byte data[] = new byte[1024];

                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);

                }

                // flushing output
                output.flush();

                // closing streams
                try {
                    output.close();
                } catch (Exception e) {

                }

                try {
                    input.close();
                } catch (Exception e1) {

                }
            } else {
                showToast();
                return rStatus;
            }
            // download successful
            rStatus = "SUCCESS";

        } catch (MalformedURLException e) {
            rStatus = "FAIL";
            Log.e(TAG, "MalformedURLException", e);
        } catch (FileNotFoundException e) {
            rStatus = "FAIL";
            Log.e(TAG, "FileNotFoundException", e);
        } catch (IOException e) {
            rStatus = "FAIL";
            Log.e(TAG, "IOException", e);
        } catch (Exception e) {
            rStatus = "FAIL";
            Log.e(TAG, "Error ", e);
        }
        return rStatus;
    }


    private String unzipFile(String zipFileWithLoc, String unzipLocation) {
        return RTFileUnzipUtility.unzip(zipFileWithLoc, unzipLocation);
    }

    /**
     * Shows a short "network unreachable" toast. Toast.makeText needs a thread with a Looper, so
     * the offline paths of downloadFile must run on such a thread.
     */
    private void showToast() {
        int time = Toast.LENGTH_SHORT;
        Toast toast = Toast.makeText(appContext, "network unreachable", time);
        toast.show();
    }

    private String getLocalZipfileName() {
        return  "images.zip";
    }

}
