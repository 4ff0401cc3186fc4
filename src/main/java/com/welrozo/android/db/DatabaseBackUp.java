/*
 * Copies one database file from the device data directory to a backup file at the root of external
 * storage, with a FileChannel transfer, and only when external storage reports it can be written.
 */
package com.welrozo.android.db;

import android.os.Environment;

import com.welrozo.android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public class DatabaseBackUp {

    public static String TAG = DatabaseBackUp.class.getSimpleName();

    public void getBackUpDb() {
        try {
            File sd = Environment.getExternalStorageDirectory();
            File data = Environment.getDataDirectory();

            // If external storage cannot be written, the method returns without copying and
            // without an error.
            if (sd.canWrite()) {
                String currentDBPath = "//data//com.realapp.android.activity//databases//RealApp_DB";
                String backupDBPath = "RealApp_Db_backUp";
                File currentDB = new File(data, currentDBPath);
                File backupDB = new File(sd, backupDBPath);

                // No backup file is created when the source file is absent.
                if (currentDB.exists()) {
                    FileChannel src = new FileInputStream(currentDB).getChannel();
                    FileChannel dst = new FileOutputStream(backupDB).getChannel();
                    // Copies src.size() bytes into the backup, starting at position 0.
                    dst.transferFrom(src, 0, src.size());
                    src.close();
                    dst.close();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "", e);
            // Any failure is logged and then rethrown unchecked, so the caller sees it.
            throw new RuntimeException(e);
        }
    }
}
