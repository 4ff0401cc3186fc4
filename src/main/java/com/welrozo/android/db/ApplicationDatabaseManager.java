package com.welrozo.android.db;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.akshardham.R;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

/**
 * SQLiteOpenHelper class to create/update db schema
 */
public class ApplicationDatabaseManager extends SQLiteOpenHelper {


    /**
     * Schema version numbers used as the case labels in onUpgrade. DB_VERSION, the value 1, is
     * also the version for which step 3 first runs the base update array.
     */
    private static final int DB_VERSION = 1;
    private static final int DB_VERSION_2 = 2;
    private static final int DB_VERSION_3 = 3;
    private static final int DB_VERSION_4 = 4;
    private static final int DB_VERSION_5 = 5;
    private static final int DB_VERSION_6 = 6;
    private static final int DB_VERSION_7 = 7;
    private static final int DB_VERSION_8 = 8;
    private static final int DB_VERSION_9 = 9;
    private static final int DB_VERSION_10 = 10;
    private static final int DB_VERSION_11 = 11;
    private static final int DB_VERSION_12 = 12;
    private static final int DB_VERSION_13 = 13;
    private static final int DB_VERSION_14 = 14;
    private static final int DB_VERSION_15 = 15;
    private static final int DB_VERSION_16 = 16;
    private static final int DB_VERSION_17 = 17;
    /**
     * The highest version. It is passed to the SQLiteOpenHelper constructor, so opening a database
     * stored at 1 to 17 triggers onUpgrade up to 18.
     */
    private static final int DB_VERSION_18 = 18;
    /**
     * File name of the database that SQLiteOpenHelper opens or creates.
     */
    private static final String DATABASE_NAME = "TEST_APP_DB";
    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static ApplicationDatabaseManager sInstance;
    private static final String TAG = ApplicationDatabaseManager.class.getSimpleName();

    /**
     * Kept so onCreate and onUpgrade can read the SQL string arrays and so step 9 and step 10 can
     * build a SessionManager.
     */
    Context context = null;
    private ApplicationDatabaseManager(Context context) {
        // A null cursor factory means the default cursor is used. Raising the version here needs a
        // matching constant and case in onUpgrade, or the loop reaches default and throws.
        super(context, DATABASE_NAME, null, DB_VERSION_18);
        this.context = context;
    }

    /**
     * Synchronized so concurrent first calls still create only one helper. The context from the
     * first call is kept, and contexts passed in later calls are ignored.
     */
    public static synchronized ApplicationDatabaseManager getInstance(final Context context) {
        if (sInstance == null) {
            sInstance = new ApplicationDatabaseManager(context);
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // On a fresh install only this array runs and the database is stamped directly at version
        // 18. The create statements must therefore produce the full latest schema by themselves,
        // because no update array runs afterwards.
        Resources resources = context.getResources();
        String[] tableCreateQuery = resources.getStringArray(R.array.create_table_sql_arr);
        for (int i = 0; i < tableCreateQuery.length; i++) {
            db.execSQL(tableCreateQuery[i]);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Resources are read once and shared by every step of the loop.
        Resources resources = context.getResources();

        Log.d(TAG, "----------------- onUpgrade operation start -------------------");
        Log.d(TAG, "----------------- onUpgrade operation from oldVersion = " + oldVersion + " TO newVersion = " + newVersion);
        // Runs each step after the stored version up to the target, one step per pass. For
        // example, oldVersion 15 and newVersion 18 run steps 16, 17 and 18; the stored version's
        // own step is not run again.
        for (int version = oldVersion + 1; version <= newVersion; version++) {
            Log.d(TAG, "----------------- onUpgrade on Version = " + version);
            // Version 2 has no statements of its own; the base update array is applied in the
            // version 3 step.
            switch (version) {

                case DB_VERSION_2:
                    break;

                case DB_VERSION_3:
                    // Only databases still at version 1 get the base update array, and it runs
                    // before the version 3 array. From 1, the loop does nothing at 2 and then runs
                    // both arrays here; from 2, only the version 3 array runs.
                    if (oldVersion == DB_VERSION) {
                        try {
                            String[] updateQueryArr1 = resources.getStringArray(R.array.update_table_sql_arr);
                            for (int i = 0; i < updateQueryArr1.length; i++) {
                                db.execSQL(updateQueryArr1[i]);
                                Log.d(TAG, "SUCCESS UPGRADE QUERY = " + updateQueryArr1[i]);

                            }
                            // The "complete" log line and the from-to log line are written after
                            // each step, not once at the end of the whole upgrade.
                            Log.d(TAG, "----------------- onUpgrade operation complete -------------------");

                            Log.d(TAG, String.format("onUpgrade(%d -> %d)", oldVersion, newVersion));

                        } catch (SQLException error) {
                            Log.e(TAG, "Error during update", error);
                            // Rethrowing instead of swallowing the error lets the exception leave
                            // onUpgrade, so SQLiteOpenHelper does not commit the upgrade and does
                            // not record the new version.
                            throw error;
                        }
                    }
                    // Runs for every database older than 3, whether or not the base array ran just
                    // before it.
                    try {
                        String[] updateQueryArr2 = resources.getStringArray(R.array.update_table_sql_arr_for_DB_3);
                        for (int i = 0; i < updateQueryArr2.length; i++) {
                            db.execSQL(updateQueryArr2[i]);
                            Log.d(TAG, "SUCCESS UPGRADE QUERY = " + updateQueryArr2[i]);

                        }
                        Log.d(TAG, "----------------- onUpgrade operation complete -------------------");

                        Log.d(TAG, String.format("onUpgrade(%d -> %d)", oldVersion, newVersion));

                    } catch (SQLException error) {
                        Log.e(TAG, "Error during update", error);
                        throw error;
                    }
                    // Each case ends with break so the loop moves on to the next version rather
                    // than falling into the next case.
                    break;


                // Step 4 runs for a database stored at 3 or lower. Like the later steps, it runs
                // its own array in resource order and stops at the first statement that fails.
                case DB_VERSION_4:
                    try {
                        String[] updateQueryArr23 = resources.getStringArray(R.array.update_table_sql_arr_for_DB_4);
                        for (int i = 0; i < updateQueryArr23.length; i++) {
                            db.execSQL(updateQueryArr23[i]);
                            Log.d(TAG, "SUCCESS UPGRADE QUERY = " + updateQueryArr23[i]);
                        }
                        Log.d(TAG, "----------------- onUpgrade operation complete -------------------");

                        Log.d(TAG, String.format("onUpgrade(%d -> %d)", oldVersion, newVersion));

                    } catch (SQLException error) {
                        Log.e(TAG, "Error during update", error);
                        throw error;
                    }
                    break;

                // Step 5. A database stored at 4 starts the loop here; one stored at 5 or above
                // skips it.
                case DB_VERSION_5:
                    try {
                        String[] updateQueryArr23 = resources.getStringArray(R.array.update_table_sql_arr_for_DB_5);
                        for (int i = 0; i < updateQueryArr23.length; i++) {
                            db.execSQL(updateQueryArr23[i]);
                            Log.d(TAG, "SUCCESS UPGRADE QUERY = " + updateQueryArr23[i]);
                        }
                        Log.d(TAG, "----------------- onUpgrade operation complete -------------------");

                        Log.d(TAG, String.format("onUpgrade(%d -> %d)", oldVersion, newVersion));

                    } catch (SQLException error) {
                        Log.e(TAG, "Error during update", error);
                        throw error;
                    }
                    break;
                // Step 6 runs its own array for any database stored below 6.
                case DB_VERSION_6:
                    try {
                        String[] updateQueryArr23 = resources.getStringArray(R.array.update_table_sql_arr_for_DB_6);
                        for (int i = 0; i < updateQueryArr23.length; i++) {
                            db.execSQL(updateQueryArr23[i]);
                            Log.d(TAG, "SUCCESS UPGRADE QUERY = " + updateQueryArr23[i]);
                        }
                        Log.d(TAG, "----------------- onUpgrade operation complete -------------------");

                        Log.d(TAG, String.format("onUpgrade(%d -> %d)", oldVersion, newVersion));

                    } catch (SQLException error) {
                        Log.e(TAG, "Error during update", error);
                        throw error;
                    }
                    break;

                // Step 7 runs its own array for any database stored below 7.
                case DB_VERSION_7:
                    try {
                        String[] updateQueryArr23 = resources.getStringArray(R.array.update_table_sql_arr_for_DB_7);
                        for (int i = 0; i < updateQueryArr23.length; i++) {
                            db.execSQL(updateQueryArr23[i]);
                            Log.d(TAG, "SUCCESS UPGRADE QUERY = " + updateQueryArr23[i]);
                        }
                        Log.d(TAG, "----------------- onUpgrade operation complete -------------------");

                        Log.d(TAG, String.format("onUpgrade(%d -> %d)", oldVersion, newVersion));

                    } catch (SQLException error) {
                        Log.e(TAG, "Error during update", error);
                        throw error;
                    }
                    break;

                // Step 8 runs its own array for any database stored below 8.
                case DB_VERSION_8:
                    try {
                        String[] updateQueryArr23 = resources.getStringArray(R.array.update_table_sql_arr_for_DB_8);
                        for (int i = 0; i < updateQueryArr23.length; i++) {
                            db.execSQL(updateQueryArr23[i]);
                            Log.d(TAG, "SUCCESS UPGRADE QUERY = " + updateQueryArr23[i]);
                        }
                        Log.d(TAG, "----------------- onUpgrade operation complete -------------------");

                        Log.d(TAG, String.format("onUpgrade(%d -> %d)", oldVersion, newVersion));

                    } catch (SQLException error) {
                        Log.e(TAG, "Error during update", error);
                        throw error;
                    }
                    break;

                // Step 9, which besides its statements also sets a session flag.
                case DB_VERSION_9:
                    try {
                        String[] updateQueryArr23 = resources.getStringArray(R.array.update_table_sql_arr_for_DB_9);
                        for (int i = 0; i < updateQueryArr23.length; i++) {
                            db.execSQL(updateQueryArr23[i]);
                            Log.d(TAG, "SUCCESS UPGRADE QUERY = " + updateQueryArr23[i]);
                        }
                        Log.d(TAG, "----------------- onUpgrade operation complete -------------------");

                        Log.d(TAG, String.format("onUpgrade(%d -> %d)", oldVersion, newVersion));

                        // The flag is set only after every statement of step 9 has succeeded,
                        // because a failing statement jumps to the catch before this line.
                        SessionManager sessionManager = new SessionManager(context);
                        sessionManager.setCommunicationUpdate(true);

                    } catch (SQLException error) {
                        Log.e(TAG, "Error during update", error);
                        throw error;
                    }
                    break;

                // Step 10 runs its own array and, like step 9, then sets the same session flag.
                case DB_VERSION_10:
                    try {
                        String[] updateQueryArr23 = resources.getStringArray(R.array.update_table_sql_arr_for_DB_10);
                        for (int i = 0; i < updateQueryArr23.length; i++) {
                            db.execSQL(updateQueryArr23[i]);
                            Log.d(TAG, "SUCCESS UPGRADE QUERY = " + updateQueryArr23[i]);
                        }
                        Log.d(TAG, "----------------- onUpgrade operation complete -------------------");

                        Log.d(TAG, String.format("onUpgrade(%d -> %d)", oldVersion, newVersion));

                        // An upgrade from 8 or lower sets the flag in both step 9 and step 10, to
                        // the same value. From 9, only this step sets it; from 10 or higher,
                        // neither step runs.
                        SessionManager sessionManager = new SessionManager(context);
                        sessionManager.setCommunicationUpdate(true);

                    } catch (SQLException error) {
                        Log.e(TAG, "Error during update", error);
                        throw error;
                    }
                    break;

                // Step 11 runs its own array for any database stored below 11.
                case DB_VERSION_11:
                    try {
                        String[] updateQueryArr23 = resources.getStringArray(R.array.update_table_sql_arr_for_DB_11);
                        for (int i = 0; i < updateQueryArr23.length; i++) {
                            db.execSQL(updateQueryArr23[i]);
                            Log.d(TAG, "SUCCESS UPGRADE QUERY = " + updateQueryArr23[i]);
                        }
                        Log.d(TAG, "----------------- onUpgrade operation complete -------------------");

                        Log.d(TAG, String.format("onUpgrade(%d -> %d)", oldVersion, newVersion));

                    } catch (SQLException error) {
                        Log.e(TAG, "Error during update", error);
                        throw error;
                    }
                    break;

                // Step 12 runs its own array for any database stored below 12.
                case DB_VERSION_12:
                    try {
                        String[] updateQueryArr23 = resources.getStringArray(R.array.update_table_sql_arr_for_DB_12);
                        for (int i = 0; i < updateQueryArr23.length; i++) {
                            db.execSQL(updateQueryArr23[i]);
                            Log.d(TAG, "SUCCESS UPGRADE QUERY = " + updateQueryArr23[i]);
                        }
                        Log.d(TAG, "----------------- onUpgrade operation complete -------------------");

                        Log.d(TAG, String.format("onUpgrade(%d -> %d)", oldVersion, newVersion));

                    } catch (SQLException error) {
                        Log.e(TAG, "Error during update", error);
                        throw error;
                    }
                    break;

                // Step 13 runs its own array for any database stored below 13.
                case DB_VERSION_13:
                    try {
                        String[] updateQueryArr23 = resources.getStringArray(R.array.update_table_sql_arr_for_DB_13);
                        for (int i = 0; i < updateQueryArr23.length; i++) {
                            db.execSQL(updateQueryArr23[i]);
                            Log.d(TAG, "SUCCESS UPGRADE QUERY = " + updateQueryArr23[i]);
                        }
                        Log.d(TAG, "----------------- onUpgrade operation complete -------------------");

                        Log.d(TAG, String.format("onUpgrade(%d -> %d)", oldVersion, newVersion));

                    } catch (SQLException error) {
                        Log.e(TAG, "Error during update", error);
                        throw error;
                    }
                    break;
                // Step 14 runs its own array for any database stored below 14.
                case DB_VERSION_14:
                    try {
                        String[] updateQueryArr23 = resources.getStringArray(R.array.update_table_sql_arr_for_DB_14);
                        for (int i = 0; i < updateQueryArr23.length; i++) {
                            db.execSQL(updateQueryArr23[i]);
                            Log.d(TAG, "SUCCESS UPGRADE QUERY = " + updateQueryArr23[i]);
                        }
                        Log.d(TAG, "----------------- onUpgrade operation complete -------------------");

                        Log.d(TAG, String.format("onUpgrade(%d -> %d)", oldVersion, newVersion));

                    } catch (SQLException error) {
                        Log.e(TAG, "Error during update", error);
                        throw error;
                    }
                    break;

                // Step 15 runs its own array for any database stored below 15.
                case DB_VERSION_15:
                    try {
                        String[] updateQueryArr23 = resources.getStringArray(R.array.update_table_sql_arr_for_DB_15);
                        for (int i = 0; i < updateQueryArr23.length; i++) {
                            db.execSQL(updateQueryArr23[i]);
                            Log.d(TAG, "SUCCESS UPGRADE QUERY = " + updateQueryArr23[i]);
                        }
                        Log.d(TAG, "----------------- onUpgrade operation complete -------------------");

                        Log.d(TAG, String.format("onUpgrade(%d -> %d)", oldVersion, newVersion));

                    } catch (SQLException error) {
                        Log.e(TAG, "Error during update", error);
                        throw error;
                    }
                    break;

                // Step 16 runs its own array for any database stored below 16.
                case DB_VERSION_16:
                    try {
                        String[] updateQueryArr23 = resources.getStringArray(R.array.update_table_sql_arr_for_DB_16);
                        for (int i = 0; i < updateQueryArr23.length; i++) {
                            db.execSQL(updateQueryArr23[i]);
                            Log.d(TAG, "SUCCESS UPGRADE QUERY = " + updateQueryArr23[i]);
                        }
                        Log.d(TAG, "----------------- onUpgrade operation complete -------------------");

                        Log.d(TAG, String.format("onUpgrade(%d -> %d)", oldVersion, newVersion));

                    } catch (SQLException error) {
                        Log.e(TAG, "Error during update", error);
                        throw error;
                    }
                    break;
                // Step 17 runs its own array for any database stored below 17.
                case DB_VERSION_17:
                    try {
                        String[] updateQueryArr23 = resources.getStringArray(R.array.update_table_sql_arr_for_DB_17);
                        for (int i = 0; i < updateQueryArr23.length; i++) {
                            db.execSQL(updateQueryArr23[i]);
                            Log.d(TAG, "SUCCESS UPGRADE QUERY = " + updateQueryArr23[i]);
                        }
                        Log.d(TAG, "----------------- onUpgrade operation complete -------------------");

                        Log.d(TAG, String.format("onUpgrade(%d -> %d)", oldVersion, newVersion));

                    } catch (SQLException error) {
                        Log.e(TAG, "Error during update", error);
                        throw error;
                    }
                    break;
                // Step 18, the last step, run by every upgrade since the target version is always
                // 18.
                case DB_VERSION_18:
                    try {
                        String[] updateQueryArr23 = resources.getStringArray(R.array.update_table_sql_arr_for_DB_18);
                        for (int i = 0; i < updateQueryArr23.length; i++) {
                            db.execSQL(updateQueryArr23[i]);
                            Log.d(TAG, "SUCCESS UPGRADE QUERY = " + updateQueryArr23[i]);
                        }
                        Log.d(TAG, "----------------- onUpgrade operation complete -------------------");

                        Log.d(TAG, String.format("onUpgrade(%d -> %d)", oldVersion, newVersion));

                    } catch (SQLException error) {
                        Log.e(TAG, "Error during update", error);
                        throw error;
                    }
                    break;


                // Reached for any version in the loop that has no case. For example, raising the
                // constructor's version to 19 without adding a case 19 would throw here. The
                // message shows newVersion, not the loop's current version.
                default:
                    throw new IllegalStateException("onUpgrade() with unknown newVersion" + newVersion);
            }
        }
    }

    public void pragma(String pragmaTable, SQLiteDatabase db) {
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + pragmaTable + ")", null);
        if (cursor.moveToFirst()) {
            do {
                System.out.println("name: " + cursor.getString(1) + " type: " + cursor.getString(2));
            } while (cursor.moveToNext());
        }
        // The cursor is closed after all rows are printed.
        cursor.close();
    }


}
