/*
 * Downloads a file from a URL into a folder under external storage, as a background AsyncTask. The
 * constructor resolves the target folder and creates it if it is missing. doInBackground reads the
 * URL, takes the file name from it, and then either removes an existing file or streams the
 * response into a new one. A task reports "SUCCESS" when no exception occurs. The name fields are
 * written on every run, so they hold the values from the most recent URL.
 */
package com.welrozo.android.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/*
 * Downloads a file into a folder on external storage; an existing copy is only deleted.
 */

public class FileDownloadOnly extends AsyncTask<String, Void, String> {


    String fileName = "";
    String fileExtension = "";
    String urlStr = "";
    Context appContext = null;
    Resources res = null;
    String localFoldePath = "";
    File exportDir = null;
    String status="";
    public FileDownloadOnly(Context appContext, Resources res, String localFoldePath) {
        this.appContext = appContext;
        this.res = res;
        this.localFoldePath = localFoldePath;
        // The folder is relative to the external storage root, so a localFoldePath of "Docs" gives
        // <root>/Docs. mkdirs also creates missing parent folders, and its boolean result is not
        // checked.
        exportDir = new File(Environment.getExternalStorageDirectory(), localFoldePath);
        if (!exportDir.exists()) {
            exportDir.mkdirs();
        }
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected String doInBackground(String... params) {

        try {

            // Only params[0] is read. Calling execute with no arguments throws
            // ArrayIndexOutOfBoundsException, which the catch below turns into "FAIL".
            urlStr = params[0];
            fileName = urlStr.substring(urlStr.lastIndexOf("/") + 1);
            fileExtension = urlStr.substring(urlStr.lastIndexOf(".") + 1);

            File file = new File(exportDir, fileName);
            // When the file exists, this run deletes it and downloads nothing. A later run then
            // finds no file and downloads it. The result of delete is ignored.
            if (file.exists()) {
                file.delete();
            } else {

                URL url = new URL(urlStr);
                // connect() opens a connection that is not read from. The body is read through a
                // second connection that url.openStream() opens.
                URLConnection conexion = url.openConnection();
                conexion.connect();

                InputStream input = new BufferedInputStream(url.openStream());
                OutputStream output = new FileOutputStream(exportDir + "/" + fileName);


                // The copy uses 2048-byte chunks. read may fill only part of the buffer, so only
                // the first count bytes are written each time.
                byte data[] = new byte[2048];

                int count;
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }
                output.flush();

                // close failures are ignored
                try {
                    output.close();
                } catch (Exception e) {
                }
                try {
                    input.close();
                } catch (Exception e) {
                }
            }
            status = "SUCCESS";

        } catch (Exception ex) {
            Log.i("FileDownloadOnly", "Corwin " + ex.getMessage());
            // Malformed URLs, connection errors and write errors all produce the same "FAIL".
            status = "FAIL";
        }
        // The catch above sets FAIL; otherwise both status and the
        // return value are SUCCESS.
        return status;
    }

}
