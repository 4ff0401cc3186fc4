/*
 * Hands out readable or writable SQLite databases from the ApplicationDatabaseManager obtained at
 * construction.
 */
package com.welrozo.android.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.db.ApplicationDatabaseManager;

public class ConnectionManager {

    Context context = null;
    SQLiteDatabase sqliteDatabase=null;

    ApplicationDatabaseManager applicationDatabaseManager = null;

    public ConnectionManager(Context context) {
        this.context = context;
        applicationDatabaseManager = ApplicationDatabaseManager.getInstance(context);
    }



    /**
     * Returns null instead of throwing when no manager was obtained, so callers must check the
     * result; openConnection follows the same rule for the writable database.
     */
    public SQLiteDatabase openReadableConnection() {
        if(applicationDatabaseManager==null){
            return null;
        }
        return applicationDatabaseManager.getReadableDatabase();
    }

    public SQLiteDatabase openConnection() {
        if(applicationDatabaseManager==null){
            return null;
        }
        return applicationDatabaseManager.getWritableDatabase();


    }

    public void closeConnection(SQLiteDatabase sqliteDatabase) {
    }

}
