package com.welrozo.android.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.db.RTeacherDatabaseManager;

/**
 * Connections to the teacher side's database TEACHER_APP_DB, as ConnectionManager gives the
 * parent side's TEST_APP_DB.
 */
public class RTConnectionManager {

    Context context = null;

    RTeacherDatabaseManager databaseManager = null;

    /**
     * All connections come from the shared RTeacherDatabaseManager instance.
     */
    public RTConnectionManager(Context context) {
        this.context = context;
        // The shared helper keeps its connection open, which is why closeConnection does nothing.
        databaseManager = RTeacherDatabaseManager.getInstance(context);
    }

    /**
     * Returns null only when getInstance gave null, so callers must check the result.
     */
    public SQLiteDatabase openReadableConnection() {
        if (databaseManager == null) {
            return null;
        }
        return databaseManager.getReadableDatabase();
    }

    /**
     * The writable counterpart of openReadableConnection, with the same rule: null when
     * getInstance gave null.
     */
    public SQLiteDatabase openConnection() {
        if (databaseManager == null) {
            return null;
        }
        return databaseManager.getWritableDatabase();
    }

    /**
     * Does nothing; the shared helper keeps its connection open.
     */
    public void closeConnection(SQLiteDatabase sqliteDatabase) {
    }
}
