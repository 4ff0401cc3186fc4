/*
 * Reads and writes school activity rows in an SQLite database handed in by the caller, copying
 * each row of ex_activities or ex_temp_activities onto a new SchoolActivity or TempSchoolActivity.
 * Every read opens a cursor, copies each selected column by name into a new model, and closes the
 * cursor in a finally block. All methods but getSchoolActivityDetails log failures and rethrow
 * them as DbException; that one logs and returns null. Writes either mark one activity viewed
 * through update or bulk-copy temp activities into ex_activities with a compiled INSERT OR REPLACE
 * inside one transaction. The handler keeps no state beyond the database reference and never opens
 * or closes the database.
 */
package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.SchoolActivity;
import com.welrozo.android.model.TempSchoolActivity;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class SchoolActivityHandler {
    /**
     * The only state: every method runs against this database, which the caller opens and must
     * keep open while the handler is in use.
     */
    SQLiteDatabase database=null;
    private static final String TAG="SchoolActivityHandler";
    public SchoolActivityHandler(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Returns every ex_activities row for one student as a new list, sorted by the text of
     * VIEWED_ON_STATUS; no match gives an empty list, not null. Because studentId is an int, it
     * lands in the SQL as a plain number, such as STUDENT_ID =42.
     */
    public ArrayList<SchoolActivity> getAllSchoolActivityDetailsByStudentId(int studentId) throws DbException {
        ArrayList<SchoolActivity> schoolActivities=new ArrayList<SchoolActivity>();
        Cursor cursor=null;
        try{

            cursor=database.rawQuery( "SELECT ACTIVITY_ID,STUDENT_ID,HEAD ,ABSTRACT ,DETAILS ,URL ,SHOW_FROM ,SHOW_UP_TO ,PUBLISH_ON,VIEWED_ON " +
                    ",VIEWED_ON_STATUS ,CREATED_BY ,CREATED_DATE ,UPDATED_BY ,UPDATED_DATE  FROM ex_activities where STUDENT_ID ="+studentId +"  ORDER BY VIEWED_ON_STATUS" ,null);
            // On an empty result moveToFirst fails and isAfterLast is already true, so the loop
            // body never runs.
            cursor.moveToFirst();
            while(!cursor.isAfterLast()) {
                SchoolActivity schoolActivity=new SchoolActivity();
                // Columns are found by the names used in the SELECT, so a name missing from the
                // query gives index -1 and the getter then throws, which ends up as DbException.
                schoolActivity.setActivityId(cursor.getInt(cursor.getColumnIndex("ACTIVITY_ID")));
                schoolActivity.setStudentId(cursor.getInt(cursor.getColumnIndex("STUDENT_ID")));
                schoolActivity.setHead(cursor.getString(cursor.getColumnIndex("HEAD")));
                schoolActivity.setAbstracts(cursor.getString(cursor.getColumnIndex("ABSTRACT")));
                schoolActivity.setDetails(cursor.getString(cursor.getColumnIndex("DETAILS")));
                schoolActivity.setUrl(cursor.getString(cursor.getColumnIndex("URL")));
                schoolActivity.setShowFrom(cursor.getString(cursor.getColumnIndex("SHOW_FROM")));
                schoolActivity.setShowUpTo(cursor.getString(cursor.getColumnIndex("SHOW_UP_TO")));
                schoolActivity.setPublishOn(cursor.getString(cursor.getColumnIndex("PUBLISH_ON")));
                schoolActivity.setViewedOn(cursor.getString(cursor.getColumnIndex("VIEWED_ON")));
                schoolActivity.setViewedOnStatus(cursor.getString(cursor.getColumnIndex("VIEWED_ON_STATUS")));
                schoolActivity.setCreatedBy(cursor.getInt(cursor.getColumnIndex("CREATED_BY")));
                schoolActivity.setCreatedDate(cursor.getString(cursor.getColumnIndex("CREATED_DATE")));
                schoolActivity.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));
                schoolActivity.setUpdatedDate(cursor.getString(cursor.getColumnIndex("UPDATED_DATE")));

                schoolActivities.add(schoolActivity);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            com.welrozo.android.util.Log.e("Error", "Error occurred",e);
            // Only the message is kept in the DbException; the original exception and its stack
            // trace reach only the log line above.
            throw new DbException(e.getMessage());
        } finally {
            // The cursor is closed on success and on failure; it is null only if rawQuery itself
            // threw.
            if(cursor!=null){
                cursor.close();
            }

        }
        return  schoolActivities;
    }

    /**
     * Here id is used as a zero-based row offset over all students' activities in VIEWED_ON_STATUS
     * order, not as an ACTIVITY_ID: LIMIT ?,1 skips id rows and returns the next one. So id 0
     * gives the first row, id 2 gives the third, and an offset at or past the row count gives
     * null.
     */
    public  SchoolActivity getSchoolActivityDetails(int id) throws DbException{

        SchoolActivity schoolActivity=null;
        Cursor cursor=null;
        String[] selectionArgs = {String.valueOf(id)};
        try{
            cursor=database.rawQuery( "SELECT ACTIVITY_ID,STUDENT_ID,HEAD ,ABSTRACT ,DETAILS ,URL ,SHOW_FROM ,SHOW_UP_TO ,PUBLISH_ON,VIEWED_ON " +
                    ",VIEWED_ON_STATUS ,CREATED_BY ,CREATED_DATE ,UPDATED_BY ,UPDATED_DATE  FROM ex_activities ORDER BY VIEWED_ON_STATUS  LIMIT ?,1 " ,selectionArgs);
            cursor.moveToFirst();
            // With LIMIT 1 the loop runs at most once, so schoolActivity stays null when no row
            // exists at that offset.
            while(!cursor.isAfterLast()) {
                schoolActivity=new SchoolActivity();
                schoolActivity.setActivityId(cursor.getInt(cursor.getColumnIndex("ACTIVITY_ID")));
                schoolActivity.setStudentId(cursor.getInt(cursor.getColumnIndex("STUDENT_ID")));
                schoolActivity.setHead(cursor.getString(cursor.getColumnIndex("HEAD")));
                schoolActivity.setAbstracts(cursor.getString(cursor.getColumnIndex("ABSTRACT")));
                schoolActivity.setDetails(cursor.getString(cursor.getColumnIndex("DETAILS")));
                schoolActivity.setUrl(cursor.getString(cursor.getColumnIndex("URL")));
                schoolActivity.setShowFrom(cursor.getString(cursor.getColumnIndex("SHOW_FROM")));
                schoolActivity.setShowUpTo(cursor.getString(cursor.getColumnIndex("SHOW_UP_TO")));
                schoolActivity.setPublishOn(cursor.getString(cursor.getColumnIndex("PUBLISH_ON")));
                schoolActivity.setViewedOn(cursor.getString(cursor.getColumnIndex("VIEWED_ON")));
                schoolActivity.setViewedOnStatus(cursor.getString(cursor.getColumnIndex("VIEWED_ON_STATUS")));
                schoolActivity.setCreatedBy(cursor.getInt(cursor.getColumnIndex("CREATED_BY")));
                schoolActivity.setCreatedDate(cursor.getString(cursor.getColumnIndex("CREATED_DATE")));
                schoolActivity.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));
                schoolActivity.setUpdatedDate(cursor.getString(cursor.getColumnIndex("UPDATED_DATE")));
                cursor.moveToNext();

            }
        } catch (Exception e) {
            // errors are only logged here; the caller gets null
            com.welrozo.android.util.Log.e("Error", "Error occurred",e);
        } finally {
            if(cursor!=null){
                cursor.close();
            }

        }
        return  schoolActivity;
    }

    /**
     * Marks one activity as viewed by stamping VIEWED_ON with today's date from DateUtility and
     * setting VIEWED_ON_STATUS to VIEW. The count of updated rows is not checked, so an unknown
     * activityId still returns true; a database error is logged and rethrown as DbException.
     */
    public  boolean updateSchoolActivityDetailsByActivityId(int activityId) throws Exception{
        try{
            ContentValues cv=new ContentValues();
            cv.put("VIEWED_ON", DateUtility.getCurrentDateInDDMMFormat());
            cv.put("VIEWED_ON_STATUS", "VIEW");
            // Only the two columns in cv change; every other column of the matched row is left as
            // it was.
            database.update("ex_activities",cv,"ACTIVITY_ID="+activityId ,null);
        } catch (Exception e) {
            com.welrozo.android.util.Log.e("Error", "Error occurred",e);
            throw new DbException(e.getMessage());
        }

        return true;
    }

    /**
     * Looks an activity up by ACTIVITY_ID, with the id bound as a parameter, and returns null when
     * no row matches. If several rows match, each loop pass replaces schoolActivity, so the model
     * built from the last row is returned.
     */
    public  SchoolActivity getSchoolActivityDetailsByActivityId(int id) throws DbException{

        SchoolActivity schoolActivity=null;
        Cursor cursor=null;
        String[] selectionArgs = {String.valueOf(id)};
        try{
            cursor=database.rawQuery( "SELECT ACTIVITY_ID,STUDENT_ID,HEAD ,ABSTRACT ,DETAILS ,URL ,SHOW_FROM ,SHOW_UP_TO ,PUBLISH_ON,VIEWED_ON " +
                    ",VIEWED_ON_STATUS ,CREATED_BY ,CREATED_DATE ,UPDATED_BY ,UPDATED_DATE  FROM ex_activities where ACTIVITY_ID = ? " ,selectionArgs);
            cursor.moveToFirst();
            while(!cursor.isAfterLast()) {
                schoolActivity=new SchoolActivity();
                schoolActivity.setActivityId(cursor.getInt(cursor.getColumnIndex("ACTIVITY_ID")));
                schoolActivity.setStudentId(cursor.getInt(cursor.getColumnIndex("STUDENT_ID")));
                schoolActivity.setHead(cursor.getString(cursor.getColumnIndex("HEAD")));
                schoolActivity.setAbstracts(cursor.getString(cursor.getColumnIndex("ABSTRACT")));
                schoolActivity.setDetails(cursor.getString(cursor.getColumnIndex("DETAILS")));
                schoolActivity.setUrl(cursor.getString(cursor.getColumnIndex("URL")));
                schoolActivity.setShowFrom(cursor.getString(cursor.getColumnIndex("SHOW_FROM")));
                schoolActivity.setShowUpTo(cursor.getString(cursor.getColumnIndex("SHOW_UP_TO")));
                schoolActivity.setPublishOn(cursor.getString(cursor.getColumnIndex("PUBLISH_ON")));
                schoolActivity.setViewedOn(cursor.getString(cursor.getColumnIndex("VIEWED_ON")));
                schoolActivity.setViewedOnStatus(cursor.getString(cursor.getColumnIndex("VIEWED_ON_STATUS")));
                schoolActivity.setCreatedBy(cursor.getInt(cursor.getColumnIndex("CREATED_BY")));
                schoolActivity.setCreatedDate(cursor.getString(cursor.getColumnIndex("CREATED_DATE")));
                schoolActivity.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));
                schoolActivity.setUpdatedDate(cursor.getString(cursor.getColumnIndex("UPDATED_DATE")));
                cursor.moveToNext();

            }
        } catch (Exception e) {
            com.welrozo.android.util.Log.e("Error", "Error occurred",e);
            throw new DbException(e.getMessage());
        } finally {
            if(cursor!=null){
                cursor.close();
            }

        }
        return  schoolActivity;
    }

    /**
     * Loads the whole ex_temp_activities table, for all students, ordered by VIEWED_ON_STATUS; the
     * list has the element type that addSchoolActivityDetails takes.
     */
    public ArrayList<TempSchoolActivity> getAllTempSchoolActivityDetails() throws DbException {
        ArrayList<TempSchoolActivity> schoolActivities=new ArrayList<TempSchoolActivity>();
        Cursor cursor=null;
        try{
            cursor=database.rawQuery( "SELECT TEMP_ACTIVITY_ID,ORGANIZATION_ID,STUDENT_ID,HEAD ,ABSTRACT ,DETAILS ,URL ,SHOW_FROM ,SHOW_UP_TO ,PUBLISH_ON,VIEWED_ON " +
                    ",VIEWED_ON_STATUS ,CREATED_BY ,CREATED_DATE ,UPDATED_BY ,UPDATED_DATE  FROM ex_temp_activities ORDER BY VIEWED_ON_STATUS" ,null);
            cursor.moveToFirst();
            while(!cursor.isAfterLast()) {
                TempSchoolActivity temp=new TempSchoolActivity();
                // TEMP_ACTIVITY_ID is stored in the activityId field, and ORGANIZATION_ID, which
                // the ex_activities queries here never select, is read only for the temp model.
                temp.setActivityId(cursor.getInt(cursor.getColumnIndex("TEMP_ACTIVITY_ID")));
                temp.setOrganizationtId(cursor.getInt(cursor.getColumnIndex("ORGANIZATION_ID")));
                temp.setStudentId(cursor.getInt(cursor.getColumnIndex("STUDENT_ID")));
                temp.setHead(cursor.getString(cursor.getColumnIndex("HEAD")));
                temp.setAbstracts(cursor.getString(cursor.getColumnIndex("ABSTRACT")));
                temp.setDetails(cursor.getString(cursor.getColumnIndex("DETAILS")));
                temp.setUrl(cursor.getString(cursor.getColumnIndex("URL")));
                temp.setShowFrom(cursor.getString(cursor.getColumnIndex("SHOW_FROM")));
                temp.setShowUpTo(cursor.getString(cursor.getColumnIndex("SHOW_UP_TO")));
                temp.setPublishOn(cursor.getString(cursor.getColumnIndex("PUBLISH_ON")));
                temp.setViewedOn(cursor.getString(cursor.getColumnIndex("VIEWED_ON")));
                temp.setViewedOnStatus(cursor.getString(cursor.getColumnIndex("VIEWED_ON_STATUS")));
                temp.setCreatedBy(cursor.getInt(cursor.getColumnIndex("CREATED_BY")));
                temp.setCreatedDate(cursor.getString(cursor.getColumnIndex("CREATED_DATE")));
                temp.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));
                temp.setUpdatedDate(cursor.getString(cursor.getColumnIndex("UPDATED_DATE")));

                schoolActivities.add(temp);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            com.welrozo.android.util.Log.e("Error", "Error occurred",e);
            throw new DbException(e.getMessage());
        } finally {
            if(cursor!=null){
                cursor.close();
            }

        }
        return  schoolActivities;
    }

    /**
     * Copies the given temp activities into ex_activities in one transaction and returns true once
     * they are committed; an empty list commits nothing and still returns true. ACTIVITY_ID is not
     * in the column list, so the temp id is not carried over and the new row's id comes from the
     * table definition. INSERT OR REPLACE replaces an existing row only on a key or unique
     * conflict.
     */
    public boolean addSchoolActivityDetails(ArrayList<TempSchoolActivity> schoolActivities) throws Exception{
        boolean status=false;
        try {
            // The statement is compiled once and bound again for each row, so the SQL is not
            // parsed for every insert.
            SQLiteStatement stmt = database.compileStatement("INSERT OR REPLACE INTO " +"ex_activities(STUDENT_ID,HEAD ,ABSTRACT ,DETAILS ,URL ,SHOW_FROM ,SHOW_UP_TO ,PUBLISH_ON,VIEWED_ON " +
                    ",VIEWED_ON_STATUS ,CREATED_BY ,CREATED_DATE ,UPDATED_BY ,UPDATED_DATE)VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?);");
            // A row that throws skips setTransactionSuccessful, so endTransaction in the finally
            // rolls back every row already executed in this call and the table stays as it was.
            database.beginTransaction();
            try {
            for(int i=0;i<schoolActivities.size();i++){
                TempSchoolActivity schoolActivity=schoolActivities.get(i);
                stmt.bindLong(1,schoolActivity.getStudentId());
                // String getters pass through CommonUtilities.checkNull first, because bindString
                // throws IllegalArgumentException when given null.
                stmt.bindString(2,CommonUtilities.checkNull(schoolActivity.getHead()));
                stmt.bindString(3,CommonUtilities.checkNull(schoolActivity.getAbstracts()));
                stmt.bindString(4,CommonUtilities.checkNull(schoolActivity.getDetails()));
                stmt.bindString(5,CommonUtilities.checkNull(schoolActivity.getUrl()));
                stmt.bindString(6,CommonUtilities.checkNull(schoolActivity.getShowFrom()));
                stmt.bindString(7,CommonUtilities.checkNull(schoolActivity.getShowUpTo()));
                stmt.bindString(8,CommonUtilities.checkNull(schoolActivity.getPublishOn()));
                stmt.bindString(9,CommonUtilities.checkNull(schoolActivity.getViewedOn()));
                stmt.bindString(10,CommonUtilities.checkNull(schoolActivity.getViewedOnStatus()));
                stmt.bindLong(11,schoolActivity.getCreatedBy());
                // Both dates are stamped with the current date at copy time; the temp record's own
                // CREATED_DATE and UPDATED_DATE are not used.
                stmt.bindString(12,DateUtility.getCurrentDateInDDMMFormat());
                stmt.bindLong(13,schoolActivity.getUpdatedBy());
                stmt.bindString(14,DateUtility.getCurrentDateInDDMMFormat());

                stmt.execute();
            }
            database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            status=true;
        } catch (Exception e) {
            com.welrozo.android.util.Log.e("Error", "Error occurred",e);
            // Every failure reaches the caller as DbException, so the method only ever returns
            // true.
            throw new DbException(e.getMessage());
        }
        return status;
    }
}
