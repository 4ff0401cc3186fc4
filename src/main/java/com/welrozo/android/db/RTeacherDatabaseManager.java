/*
 * Opens and versions the app's on-device SQLite database through one shared open helper, which
 * callers get from getInstance because the constructor is private. The SQL text lives in
 * string-array resources. onCreate runs the full create list for a new install. onUpgrade replays
 * one resource array per version step, from the stored version up to the version passed to the
 * constructor. The version 7 step also records a session flag alongside its schema changes.
 */
package com.welrozo.android.db;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.akshardham.R;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTSessionManager;

public class RTeacherDatabaseManager extends SQLiteOpenHelper {

    /**
     * Name of the database file the helper opens in the app's database directory.
     */
    private static final String DATABASE_NAME = "TEACHER_APP_DB";

    /**
     * There is one constant per schema version. Each from TWO to FOURTEEN is a case label in
     * onUpgrade, and only FOURTEEN is passed to the super constructor as the current version.
     * Adding a version needs a new constant, a matching case and resource array, and the
     * constructor's version raised. If the version is raised without a matching case, onUpgrade
     * reaches the default branch and throws.
     */
    private static final int DB_VERSION_ONE = 1;
    private static final int DB_VERSION_TWO = 2;
    private static final int DB_VERSION_THREE = 3;
    private static final int DB_VERSION_FOUR = 4;
    private static final int DB_VERSION_FIVE = 5;
    private static final int DB_VERSION_SIX = 6;
    private static final int DB_VERSION_SEVEN = 7;
    private static final int DB_VERSION_EIGHT = 8;
    private static final int DB_VERSION_NINE = 9;
    private static final int DB_VERSION_TEN = 10;
    private static final int DB_VERSION_ELEVEN = 11;
    private static final int DB_VERSION_TWELVE = 12;
    private static final int DB_VERSION_THIRTEEN = 13;
    private static final int DB_VERSION_FOURTEEN = 14;

    /**
     * Shared helper created on the first getInstance call and kept for the life of the process.
     */
    private static RTeacherDatabaseManager sInstance;
    AlertDialog mAlertDialog;
    private final String TAG = "RTeacherDatabaseManager";
    /**
     * Application context from getInstance. It is used to read the SQL string arrays during create
     * and upgrade.
     */
    Context context = null;
    /**
     * Built once in the constructor and used only by the version 7 upgrade step.
     */
    private RTSessionManager mSessionManager;

    private RTeacherDatabaseManager(Context context) {
        // SQLiteOpenHelper compares the version passed here with the stored one. A missing
        // database triggers onCreate, and a lower stored version triggers onUpgrade(stored, 14).
        super(context, DATABASE_NAME, null, DB_VERSION_FOURTEEN);
        this.context = context;
        mSessionManager = new RTSessionManager(context);
    }

    /**
     * synchronized so that two threads calling at once cannot both see null and build two helpers.
     * Passing the application context keeps the singleton from pinning an Activity.
     */
    public synchronized static RTeacherDatabaseManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RTeacherDatabaseManager(context.getApplicationContext());
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A fresh install never passes through onUpgrade, so this array alone has to produce the
        // version 14 schema. Statements run in array order, so a table must be created before any
        // statement that refers to it.
        String[] arr = context.getResources().getStringArray(R.array.rt_create_table_sql_arr);
        for (int cntr = 0; cntr < arr.length; cntr++) {
            Log.d(TAG, "CREATE TABLE QUERY : [" + cntr + "]" + arr[cntr]);
            // A failing statement throws out of onCreate. The helper's transaction is then rolled
            // back and no version is recorded, so the next open attempts onCreate again.
            db.execSQL(arr[cntr]);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String[] arr;
        Resources res = context.getResources();
        // Steps up to oldVersion are already applied, so the loop starts at the next one and runs
        // each step once, in ascending order. Example: stored version 11 and newVersion 14 run the
        // arrays for 12, 13 and 14, which is three passes.
        int newV = oldVersion + 1;
        // The body runs newVersion minus oldVersion times. Order matters because each array
        // assumes the schema left by the step before it.
        while (newV <= newVersion) {
            switch (newV) {

                // Each case logs and rethrows its exceptions, so a failing statement aborts the
                // whole upgrade; the open helper rolls back every step and the version is not
                // recorded as upgraded.
                case DB_VERSION_TWO:
                    // Every version block follows this pattern: load that version's array, run
                    // each statement in order, then log. An empty array makes the step a no-op
                    // that still counts as done.
                    try {
                        arr = res.getStringArray(R.array.rt_update_table_sql_arr_for_DB_2);
                        for (int cntr = 0; cntr < arr.length; cntr++) {
                            db.execSQL(arr[cntr]);
                            Log.d(TAG, "SUCCESS UPGRADE QUERY = " + arr[cntr]);
                        }
                        Log.d(TAG, "----------------- onUpgrade operation complete -------------------");
                        // The logged pair is the whole upgrade range, not this single step, so the
                        // same line repeats for every step in one run.
                        Log.d(TAG, String.format("onUpgrade(%d -> %d)", oldVersion, newVersion));
                    } catch (SQLException sqle) {
                        Log.e(TAG, "Error during update", sqle);
                        // Rethrowing rather than swallowing is what stops the loop, so no later
                        // step runs against a half-changed schema.
                        throw sqle;
                    } catch (Exception e) {
                        Log.e(TAG, "", e);
                        // Wrapping keeps onUpgrade free of a checked throws clause while still
                        // aborting the upgrade.
                        throw new RuntimeException(e);
                    }
                    break;
                case DB_VERSION_THREE:
                    try {
                        arr = res.getStringArray(R.array.rt_update_table_sql_arr_for_DB_3);
                        for (int cntr = 0; cntr < arr.length; cntr++) {
                            db.execSQL(arr[cntr]);
                            Log.d(TAG, "SUCCESS UPGRADE QUERY = " + arr[cntr]);
                        }
                        Log.d(TAG, "----------------- onUpgrade operation complete -------------------");
                        Log.d(TAG, String.format("onUpgrade(%d -> %d)", oldVersion, newVersion));
                    } catch (SQLException sqle) {
                        Log.e(TAG, "Error during update", sqle);
                        throw sqle;
                    } catch (Exception e) {
                        Log.e(TAG, "Error  ", e);
                        throw new RuntimeException(e);
                    }
                    break;
                case DB_VERSION_FOUR:
                    try {
                        arr = res.getStringArray(R.array.rt_update_table_sql_arr_for_DB_4);
                        for (int cntr = 0; cntr < arr.length; cntr++) {
                            db.execSQL(arr[cntr]);
                            Log.d(TAG, "SUCCESS UPGRADE QUERY = " + arr[cntr]);
                        }
                        Log.d(TAG, "----------------- onUpgrade operation complete -------------------");
                        Log.d(TAG, String.format("onUpgrade(%d -> %d)", oldVersion, newVersion));
                    } catch (SQLException sqle) {
                        Log.e(TAG, "Error during update", sqle);
                        throw sqle;
                    } catch (Exception e) {
                        Log.e(TAG, "Error  ", e);
                        throw new RuntimeException(e);
                    }
                    break;
                case DB_VERSION_FIVE:
                    try {
                        arr = res.getStringArray(R.array.rt_update_table_sql_arr_for_DB_5);
                        for (int cntr = 0; cntr < arr.length; cntr++) {
                            db.execSQL(arr[cntr]);
                            Log.d(TAG, "SUCCESS UPGRADE QUERY = " + arr[cntr]);
                        }
                        Log.d(TAG, "----------------- onUpgrade operation complete -------------------");
                        Log.d(TAG, String.format("onUpgrade(%d -> %d)", oldVersion, newVersion));
                    } catch (SQLException sqle) {
                        Log.e(TAG, "Error during update", sqle);
                        throw sqle;
                    } catch (Exception e) {
                        Log.e(TAG, "Error  ", e);
                        throw new RuntimeException(e);
                    }
                    break;
                case DB_VERSION_SIX:
                    try {
                        arr = res.getStringArray(R.array.rt_update_table_sql_arr_for_DB_6);
                        for (int cntr = 0; cntr < arr.length; cntr++) {
                            db.execSQL(arr[cntr]);
                            Log.d(TAG, "SUCCESS UPGRADE QUERY = " + arr[cntr]);
                        }
                        Log.d(TAG, "----------------- onUpgrade operation complete -------------------");
                        Log.d(TAG, String.format("onUpgrade(%d -> %d)", oldVersion, newVersion));
                    } catch (SQLException sqle) {
                        Log.e(TAG, "Error during update", sqle);
                        throw sqle;
                    } catch (Exception e) {
                        Log.e(TAG, "Error  ", e);
                        throw new RuntimeException(e);
                    }
                    break;
                case DB_VERSION_SEVEN:
                    try {
                        arr = res.getStringArray(R.array.rt_update_table_sql_arr_for_DB_7);
                        for (int cntr = 0; cntr < arr.length; cntr++) {
                            db.execSQL(arr[cntr]);
                            Log.d(TAG, "SUCCESS UPGRADE QUERY = " + arr[cntr]);
                        }
                        Log.d(TAG, "----------------- onUpgrade operation complete -------------------");
                        Log.d(TAG, String.format("onUpgrade(%d -> %d)", oldVersion, newVersion));
                        // Only this step sets the session flag. It is written after all version 7
                        // statements succeed, so a statement failure in this step leaves the flag
                        // unset.
                        mSessionManager.putBooleanValue("SHOW_APP_UPDATED_FEATURE_DIALOG", true);
                    } catch (SQLException sqle) {
                        Log.e(TAG, "Error during update", sqle);
                        throw sqle;
                    } catch (Exception e) {
                        Log.e(TAG, "Error  ", e);
                        throw new RuntimeException(e);
                    }
                    break;
                case DB_VERSION_EIGHT:
                    try {
                        arr = res.getStringArray(R.array.rt_update_table_sql_arr_for_DB_8);
                        for (int cntr = 0; cntr < arr.length; cntr++) {
                            db.execSQL(arr[cntr]);
                            Log.d(TAG, "SUCCESS UPGRADE QUERY = " + arr[cntr]);
                        }
                        Log.d(TAG, "----------------- onUpgrade operation complete -------------------");
                        Log.d(TAG, String.format("onUpgrade(%d -> %d)", oldVersion, newVersion));
                    } catch (SQLException sqle) {
                        Log.e(TAG, "Error during update", sqle);
                        throw sqle;
                    } catch (Exception e) {
                        Log.e(TAG, "Error  ", e);
                        throw new RuntimeException(e);
                    }
                    break;
                case DB_VERSION_NINE:
                    try {
                        arr = res.getStringArray(R.array.rt_update_table_sql_arr_for_DB_9);
                        for (int cntr = 0; cntr < arr.length; cntr++) {
                            db.execSQL(arr[cntr]);
                            Log.d(TAG, "SUCCESS UPGRADE QUERY = " + arr[cntr]);
                        }
                        Log.d(TAG, "----------------- onUpgrade operation complete -------------------");
                        Log.d(TAG, String.format("onUpgrade(%d -> %d)", oldVersion, newVersion));
                    } catch (SQLException sqle) {
                        Log.e(TAG, "Error during update", sqle);
                        throw sqle;
                    } catch (Exception e) {
                        Log.e(TAG, "Error  ", e);
                        throw new RuntimeException(e);
                    }
                    break;
                case DB_VERSION_TEN:
                    try {
                        arr = res.getStringArray(R.array.rt_update_table_sql_arr_for_DB_10);
                        for (int cntr = 0; cntr < arr.length; cntr++) {
                            db.execSQL(arr[cntr]);
                            Log.d(TAG, "SUCCESS UPGRADE QUERY = " + arr[cntr]);
                        }
                        Log.d(TAG, "----------------- onUpgrade operation complete -------------------");
                        Log.d(TAG, String.format("onUpgrade(%d -> %d)", oldVersion, newVersion));
                    } catch (SQLException sqle) {
                        Log.e(TAG, "Error during update", sqle);
                        throw sqle;
                    } catch (Exception e) {
                        Log.e(TAG, "Error  ", e);
                        throw new RuntimeException(e);
                    }
                    break;
                case DB_VERSION_ELEVEN:
                    try {
                        arr = res.getStringArray(R.array.rt_update_table_sql_arr_for_DB_11);
                        for (int cntr = 0; cntr < arr.length; cntr++) {
                            db.execSQL(arr[cntr]);
                            Log.d(TAG, "SUCCESS UPGRADE QUERY = " + arr[cntr]);
                        }
                        Log.d(TAG, "----------------- onUpgrade operation complete -------------------");
                        Log.d(TAG, String.format("onUpgrade(%d -> %d)", oldVersion, newVersion));
                    } catch (SQLException sqle) {
                        Log.e(TAG, "Error during update", sqle);
                        throw sqle;
                    } catch (Exception e) {
                        Log.e(TAG, "Error  ", e);
                        throw new RuntimeException(e);
                    }
                    break;
                case DB_VERSION_TWELVE:
                    try {
                        arr = res.getStringArray(R.array.rt_update_table_sql_arr_for_DB_12);
                        for (int cntr = 0; cntr < arr.length; cntr++) {
                            db.execSQL(arr[cntr]);
                            Log.d(TAG, "SUCCESS UPGRADE QUERY = " + arr[cntr]);
                        }
                        Log.d(TAG, "----------------- onUpgrade operation complete -------------------");
                        Log.d(TAG, String.format("onUpgrade(%d -> %d)", oldVersion, newVersion));
                    } catch (SQLException sqle) {
                        Log.e(TAG, "Error during update", sqle);
                        throw sqle;
                    } catch (Exception e) {
                        Log.e(TAG, "Error  ", e);
                        throw new RuntimeException(e);
                    }
                    break;
                case DB_VERSION_THIRTEEN:
                    try {
                        arr = res.getStringArray(R.array.rt_update_table_sql_arr_for_DB_13);
                        for (int cntr = 0; cntr < arr.length; cntr++) {
                            db.execSQL(arr[cntr]);
                            Log.d(TAG, "SUCCESS UPGRADE QUERY = " + arr[cntr]);
                        }
                        Log.d(TAG, "----------------- onUpgrade operation complete -------------------");
                        Log.d(TAG, String.format("onUpgrade(%d -> %d)", oldVersion, newVersion));
                    } catch (SQLException sqle) {
                        Log.e(TAG, "Error during update", sqle);
                        throw sqle;
                    } catch (Exception e) {
                        Log.e(TAG, "Error  ", e);
                        throw new RuntimeException(e);
                    }
                    break;
                case DB_VERSION_FOURTEEN:
                    try {
                        // This is the latest step. Together with every earlier array, it has to
                        // leave the same schema that rt_create_table_sql_arr builds for a new
                        // install.
                        arr = res.getStringArray(R.array.rt_update_table_sql_arr_for_DB_14);
                        for (int cntr = 0; cntr < arr.length; cntr++) {
                            db.execSQL(arr[cntr]);
                            Log.d(TAG, "SUCCESS UPGRADE QUERY = " + arr[cntr]);
                        }
                        Log.d(TAG, "----------------- onUpgrade operation complete -------------------");
                        Log.d(TAG, String.format("onUpgrade(%d -> %d)", oldVersion, newVersion));
                    } catch (SQLException sqle) {
                        Log.e(TAG, "Error during update", sqle);
                        throw sqle;
                    } catch (Exception e) {
                        Log.e(TAG, "Error  ", e);
                        throw new RuntimeException(e);
                    }
                    break;
                // Reached for any step outside 2 to 14, for example when the constructor's version
                // is raised to 15 without a case here. The exception aborts the upgrade just as a
                // failing statement does.
                default:
                    throw new IllegalStateException(
                            "onUpgrade() with unknown newVersion" + newVersion);
            }
            // Advance only after a block completes. A step that throws never gets here, so later
            // steps do not run.
            newV++;
        }
    }
}
