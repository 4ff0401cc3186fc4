/*
 * Bulk-writes school diary entries into ex_school_diary and reads them back for one student, using
 * an SQLite database supplied by the caller. Writing binds each CompositeSchoolDiaryModel to one
 * compiled INSERT OR REPLACE inside a single transaction, and reading copies each row onto a new
 * SchoolDiary. Both methods log failures and rethrow them as DbException, which carries only the
 * message.
 */
package com.welrozo.android.handler;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.SchoolDiary;
import com.welrozo.android.outputbean.CompositeSchoolDiaryModel;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class SchoolDiaryHandler {

    /**
     * The only state: both methods run against this caller-owned database.
     */
    SQLiteDatabase database=null;

    public SchoolDiaryHandler(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Inserts every diary in one transaction and returns true only after the commit; if any row
     * throws, none of the rows from this call remain. VIEWED_ON_STATUS and IS_NOTIFY are not in
     * the column list, so their values come from the table definition.
     */
    public boolean addSchoolDiaryDetails(ArrayList<CompositeSchoolDiaryModel> diaries) throws Exception{
        boolean status=false;
        try {
            SQLiteStatement stmt = database.compileStatement("INSERT OR REPLACE INTO " +"ex_school_diary(STUDENT_ID,TYPE,HEAD ,ABSTRACT ,DETAILS ,URL ,SHOW_FROM ,SHOW_UP_TO ,PUBLISH_ON,VIEWED_ON " +
                    ",DATE,CREATED_BY ,CREATED_DATE ,UPDATED_BY ,UPDATED_DATE)VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);");
            database.beginTransaction();
            try {
            for(int i=0;i<diaries.size();i++){
                CompositeSchoolDiaryModel schoolDiary=diaries.get(i);

                stmt.bindLong(1,schoolDiary.getStudentId());
                stmt.bindString(2,CommonUtilities.checkNull(schoolDiary.getType()));
                stmt.bindString(3,CommonUtilities.checkNull(schoolDiary.getHead()));
                stmt.bindString(4,CommonUtilities.checkNull(schoolDiary.getAbstracts()));
                stmt.bindString(5,CommonUtilities.checkNull(schoolDiary.getDetails()));
                stmt.bindString(6,CommonUtilities.checkNull(schoolDiary.getUrl()));
                stmt.bindString(7,CommonUtilities.checkNull(schoolDiary.getShowFrom()));
                stmt.bindString(8,CommonUtilities.checkNull(schoolDiary.getShowUpTo()));
                stmt.bindString(9,CommonUtilities.checkNull(schoolDiary.getPublishOn()));
                // VIEWED_ON is written as an empty string for every inserted diary, whatever the
                // input holds.
                stmt.bindString(10,"");
                stmt.bindString(11,CommonUtilities.checkNull(schoolDiary.getDate()));
                stmt.bindLong(12,schoolDiary.getCreatedBy());
                // CREATED_DATE and UPDATED_DATE are both set to today's date from DateUtility, not
                // to values from the model.
                stmt.bindString(13,DateUtility.getCurrentDateInDDMMFormat());
                stmt.bindLong(14,schoolDiary.getUpdatedBy());
                stmt.bindString(15,DateUtility.getCurrentDateInDDMMFormat());
                stmt.execute();
            }
            // Reached only when every execute succeeded; endTransaction below then commits, and
            // otherwise it rolls back.
            database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            status=true;
        } catch (Exception e) {
            com.welrozo.android.util.Log.e("Error", "Error occurred",e);
            throw new DbException(e.getMessage());
        }
        return status;
    }
    /**
     * Returns all diary rows for one student, or an empty list when there are none; with no ORDER
     * BY, the rows come in whatever order SQLite returns them. Unlike the insert, this reads
     * VIEWED_ON_STATUS and IS_NOTIFY, which the insert leaves to the table.
     */
    public ArrayList<SchoolDiary> getSchoolDiaryDetailsByStudentId(int studentId) throws DbException {
        ArrayList<SchoolDiary> schoolDiaries=new ArrayList<SchoolDiary>();
        Cursor cursor=null;
        try{

            cursor=database.rawQuery( "SELECT STUDENT_ID,TYPE,HEAD ,ABSTRACT ,DETAILS ,URL ,SHOW_FROM ,SHOW_UP_TO ,PUBLISH_ON,VIEWED_ON " +
                    ",VIEWED_ON_STATUS ,IS_NOTIFY,DATE,CREATED_BY ,CREATED_DATE ,UPDATED_BY ,UPDATED_DATE  FROM ex_school_diary where STUDENT_ID="+studentId ,null);
            cursor.moveToFirst();
            while(!cursor.isAfterLast()) {
                SchoolDiary schoolDiary=new SchoolDiary();
                schoolDiary.setStudentId(cursor.getInt(cursor.getColumnIndex("STUDENT_ID")));
                schoolDiary.setType(cursor.getString(cursor.getColumnIndex("TYPE")));
                schoolDiary.setHead(cursor.getString(cursor.getColumnIndex("HEAD")));
                schoolDiary.setAbstracts(cursor.getString(cursor.getColumnIndex("ABSTRACT")));
                schoolDiary.setDetails(cursor.getString(cursor.getColumnIndex("DETAILS")));
                schoolDiary.setUrl(cursor.getString(cursor.getColumnIndex("URL")));
                schoolDiary.setShowFrom(cursor.getString(cursor.getColumnIndex("SHOW_FROM")));
                schoolDiary.setShowUpTo(cursor.getString(cursor.getColumnIndex("SHOW_UP_TO")));
                schoolDiary.setPublishOn(cursor.getString(cursor.getColumnIndex("PUBLISH_ON")));
                schoolDiary.setViewedOn(cursor.getString(cursor.getColumnIndex("VIEWED_ON")));
                schoolDiary.setViewedOnStatus(cursor.getString(cursor.getColumnIndex("VIEWED_ON_STATUS")));
                // IS_NOTIFY is read as an int, and a NULL column reads as 0 through getInt.
                schoolDiary.setIsNotify(cursor.getInt(cursor.getColumnIndex("IS_NOTIFY")));
                schoolDiary.setDate(cursor.getString(cursor.getColumnIndex("DATE")));
                schoolDiary.setCreatedBy(cursor.getInt(cursor.getColumnIndex("CREATED_BY")));
                schoolDiary.setCreatedDate(cursor.getString(cursor.getColumnIndex("CREATED_DATE")));
                schoolDiary.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));
                schoolDiary.setUpdatedDate(cursor.getString(cursor.getColumnIndex("UPDATED_DATE")));
                schoolDiaries.add(schoolDiary);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            com.welrozo.android.util.Log.e("Error", "Error occurred",e);
            throw new DbException(e.getMessage());
        } finally {
            // Closed on every path; the cursor is null only when rawQuery threw before returning.
            if(cursor!=null){
                cursor.close();
            }

        }
        return  schoolDiaries;
    }

}
