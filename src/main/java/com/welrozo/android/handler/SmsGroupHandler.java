/*
 * Stores and reads SMS group rows in the sms_groups table of a SQLiteDatabase passed in by the
 * caller, mapping each row to and from an SmsGroup through the column-name constants. Writes go
 * through addSmsGroups as insert-or-replace, and reads filter by school id. The live variant also
 * drops groups whose show-till date has passed, while deletion is by group id alone. Every method
 * catches its own exceptions, logs them under TAG and returns a fallback result instead of
 * throwing, so callers see failures only as false or a short list.
 */
package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.model.smsfeature.SmsGroup;
import com.welrozo.android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class SmsGroupHandler
{
    /**
     * Column names here must match the table schema exactly; the live query also spells
     * SHOW_TILL_DATE inline in its SQL, so renaming that column means changing both places.
     */
    private final String TABLE = "sms_groups";
    private final String SCHOOL_ID = "SCHOOL_ID";
    private final String GROUP_ID = "GROUP_ID";
    private final String GROUP_NAME = "GROUP_NAME";
    private final String GROUP_TYPE = "GROUP_TYPE";
    private final String SHOW_TILL_DATE = "SHOW_TILL_DATE";
    private final String STATUS = "STATUS";
    private final String NOTES = "NOTES";
    private final String CREATED_BY = "CREATED_BY";
    private final String CREATED_DATE = "CREATED_DATE";
    private final String UPDATED_BY = "UPDATED_BY";
    private final String UPDATED_DATE = "UPDATED_DATE";
    SQLiteDatabase database = null;
    private String TAG = SmsGroupHandler.class.getSimpleName();

    public SmsGroupHandler(SQLiteDatabase database)
    {
        this.database = database;
    }

    /**
     * Returns true once at least one row gets a positive row id, so a list where only some inserts
     * succeed still reports true. An empty list returns false, and a null list throws inside the
     * try and also returns false. Rows are inserted one at a time with no transaction here, so
     * rows written before an exception stay written.
     */
    public boolean addSmsGroups(List<SmsGroup> smsGroupList)
    {
        boolean check = false;
        try
        {
            for (SmsGroup smsGroup : smsGroupList)
            {
                ContentValues initialValues = new ContentValues();
                initialValues.put(GROUP_ID, smsGroup.getGroupId());
                initialValues.put(SCHOOL_ID, smsGroup.getSchoolId());
                initialValues.put(GROUP_NAME, smsGroup.getGroupName());
                initialValues.put(GROUP_TYPE, smsGroup.getGroupType());
                initialValues.put(SHOW_TILL_DATE, smsGroup.getShowTillDate());
                initialValues.put(STATUS, smsGroup.getStatus());
                initialValues.put(NOTES, smsGroup.getNotes());
                initialValues.put(CREATED_BY, smsGroup.getCreatedBy());
                initialValues.put(CREATED_DATE, smsGroup.getCreatedDate());
                initialValues.put(UPDATED_BY, smsGroup.getUpdatedBy());
                initialValues.put(UPDATED_DATE, smsGroup.getUpdatedDate());
                // CONFLICT_REPLACE makes a row that clashes on a unique key remove the old row and
                // take its place, so reloading the same groups updates them instead of failing;
                // insertWithOnConflict returns -1 when the insert fails, which leaves check
                // unchanged.
                if (database.insertWithOnConflict(TABLE, null, initialValues, SQLiteDatabase.CONFLICT_REPLACE) > 0)
                {
                    check = true;
                }
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "", e);
        }
        return check;
    }

    /**
     * Returns every group for the school, or an empty list when none match; if reading a row
     * throws, the groups built so far are returned.
     */
    public ArrayList<SmsGroup> getAllSmsGroups(int schoolId)
    {
        ArrayList<SmsGroup> smsGroupList = new ArrayList<>();
        Cursor cursor = null;
        try
        {
            cursor = database.query(TABLE, null, SCHOOL_ID + "=?", new String[]{Integer.toString(schoolId)}, null, null, null);
            // On an empty result moveToFirst leaves the cursor after the last row, so the loop
            // body never runs.
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext())
            {
                SmsGroup smsGroup = new SmsGroup();
                smsGroup.setSchoolId(cursor.getInt(cursor.getColumnIndex(SCHOOL_ID)));
                smsGroup.setGroupId(cursor.getInt(cursor.getColumnIndex(GROUP_ID)));
                smsGroup.setGroupName(cursor.getString(cursor.getColumnIndex(GROUP_NAME)));
                smsGroup.setGroupType(cursor.getString(cursor.getColumnIndex(GROUP_TYPE)));
                smsGroup.setShowTillDate(cursor.getString(cursor.getColumnIndex(SHOW_TILL_DATE)));
                smsGroup.setStatus(cursor.getString(cursor.getColumnIndex(STATUS)));
                smsGroup.setNotes(cursor.getString(cursor.getColumnIndex(NOTES)));
                smsGroup.setCreatedBy(cursor.getInt(cursor.getColumnIndex(CREATED_BY)));
                smsGroup.setCreatedDate(cursor.getString(cursor.getColumnIndex(CREATED_DATE)));
                smsGroup.setUpdatedBy(cursor.getInt(cursor.getColumnIndex(UPDATED_BY)));
                smsGroup.setUpdatedDate(cursor.getString(cursor.getColumnIndex(UPDATED_DATE)));
                smsGroupList.add(smsGroup);
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "", e);
        } finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return smsGroupList;
    }

    public ArrayList<SmsGroup> getAllLiveSmsGroups(int schoolId)
    {
        ArrayList<SmsGroup> smsGroupList = new ArrayList<>();
        Cursor cursor = null;
        try
        {
            // date('now') is the current UTC day in SQLite and date() drops any time part, so a
            // group whose show-till day is today is still live. A null or unparseable
            // SHOW_TILL_DATE makes date() return NULL, and the row is left out.
            cursor = database.query(TABLE, null, SCHOOL_ID + "=? AND date('now')<=date(SHOW_TILL_DATE)", new String[]{Integer.toString(schoolId)}, null, null, null);
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext())
            {
                SmsGroup smsGroup = new SmsGroup();
                smsGroup.setSchoolId(cursor.getInt(cursor.getColumnIndex(SCHOOL_ID)));
                smsGroup.setGroupId(cursor.getInt(cursor.getColumnIndex(GROUP_ID)));
                smsGroup.setGroupName(cursor.getString(cursor.getColumnIndex(GROUP_NAME)));
                smsGroup.setGroupType(cursor.getString(cursor.getColumnIndex(GROUP_TYPE)));
                smsGroup.setShowTillDate(cursor.getString(cursor.getColumnIndex(SHOW_TILL_DATE)));
                smsGroup.setStatus(cursor.getString(cursor.getColumnIndex(STATUS)));
                smsGroup.setNotes(cursor.getString(cursor.getColumnIndex(NOTES)));
                smsGroup.setCreatedBy(cursor.getInt(cursor.getColumnIndex(CREATED_BY)));
                smsGroup.setCreatedDate(cursor.getString(cursor.getColumnIndex(CREATED_DATE)));
                smsGroup.setUpdatedBy(cursor.getInt(cursor.getColumnIndex(UPDATED_BY)));
                smsGroup.setUpdatedDate(cursor.getString(cursor.getColumnIndex(UPDATED_DATE)));
                smsGroupList.add(smsGroup);
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "", e);
        } finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return smsGroupList;
    }

    /**
     * Deletes by group id across all schools and returns true whenever delete does not throw, even
     * if no row matched, because the row count returned by delete is not checked.
     */
    public boolean deleteSmsGroup(int groupId)
    {
        boolean check = false;
        try
        {
            database.delete(TABLE, GROUP_ID + "=?", new String[]{"" + groupId});
            check = true;
        }
        catch (Exception e)
        {
            Log.e(TAG, "", e);
        }
        return check;
    }
}
