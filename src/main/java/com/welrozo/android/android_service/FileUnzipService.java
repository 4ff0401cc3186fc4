/*
 * Each intent it receives, whatever its contents, runs FileDownloadOnlyUtility's unzip step on the
 * IntentService worker thread, one request at a time.
 */
package com.welrozo.android.android_service;

import android.app.IntentService;
import android.content.Intent;

import com.welrozo.android.util.FileDownloadOnlyUtility;

public class FileUnzipService extends IntentService {

    public FileUnzipService() {
        super("FileUnzipService");
    }

    /**
     * Unzips the downloaded files.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        FileDownloadOnlyUtility fileDownloadOnlyUtility = new FileDownloadOnlyUtility(this);
        fileDownloadOnlyUtility.startUnZip();
    }
}
