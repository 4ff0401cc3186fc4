/*
 * Stores SMS messages and their links to students and to groups in three SQLite tables, sms,
 * student_sms and sms_selected_groups, through the SQLiteDatabase given to the constructor. Most
 * readers map each row, column by column, into SmsNewModel, StudentSmsNewModel or SmsGroup, and
 * close the cursor in a finally block; on failure they log and return what they have. The
 * addStudentSms overloads mark the parent sms with SYNC_STATUS "U". getAllSmsForServer collects
 * "U" rows that carry groups or student rows, and updateSmsSyncStatus then stores the server id
 * and sets "S". addSmsGroups ends a transaction it never begins, so its caller must open one
 * first.
 */
package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.android.model.smsfeature.SmsGroup;
import com.welrozo.android.model.smsfeature.SmsNewModel;
import com.welrozo.android.model.smsfeature.StudentSmsNewModel;
import com.welrozo.android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no state besides the database handle. The transactions it begins and ends belong to the
 * thread that calls the method, since SQLiteDatabase ties each transaction to its thread.
 */
public class SmsDBHandler {

    /**
     * Tag for the errors logged by this class; most catch blocks pass it with an empty message and
     * the exception.
     */
    private static String TAG = SmsDBHandler.class.getSimpleName();
    /**
     * The one handle that every query and transaction here runs on; it is set once by the
     * constructor and is never replaced or closed by this class.
     */
    SQLiteDatabase database = null;

    /**
     * Takes the handle as given, without opening, checking or closing it, so the caller owns its
     * lifetime and must keep it open while this object is in use.
     */
    public SmsDBHandler(SQLiteDatabase db) {
        database = db;
    }

    /**
     * Inserts obj as a new sms row and returns the row id that SQLiteDatabase.insert reports, or
     * -1 when the insert fails. No ID value is put here. SERVER_ID is forced to 0 whatever obj
     * holds; updateSmsSyncStatus writes the real value after a sync. CREATED_BY, CREATED_DATE and
     * UNIQUEID are written only here, because updateSms(SmsNewModel) leaves them out of its
     * values.
     */
    public long addSms(SmsNewModel obj) {
        ContentValues values = new ContentValues();
        values.put(SmsColumns.SERVER_ID, 0);
        values.put(SmsColumns.SCHOOL_ID, obj.getSchoolId());
        values.put(SmsColumns.SCHOOL_BOARD_ID, obj.getSchoolBoardId());
        values.put(SmsColumns.CLASS_ID, obj.getClassId());
        values.put(SmsColumns.DIVISION_ID, obj.getDivId());
        values.put(SmsColumns.SMS_TYPE, obj.getSmsType());
        values.put(SmsColumns.HEAD, obj.getHead());
        values.put(SmsColumns.SMS, obj.getSms());
        values.put(SmsColumns.DETAILS, obj.getDetails());
        values.put(SmsColumns.PUBLISH_ON, obj.getPublishOn());
        values.put(SmsColumns.STATUS, obj.getStatus());
        values.put(SmsColumns.SYNC_STATUS, obj.getSyncStatus());
        values.put(SmsColumns.NOTES, obj.getNotes());
        values.put(SmsColumns.CREATED_BY, obj.getCreatedBy());
        values.put(SmsColumns.CREATED_DATE, obj.getCreatedDate());
        values.put(SmsColumns.UPDATED_BY, obj.getUpdatedBy());
        values.put(SmsColumns.UPDATED_DATE, obj.getUpdatedDate());
        values.put(SmsColumns.LATITUDE, obj.getLatitude());
        values.put(SmsColumns.LONGITUDE, obj.getLongitude());
        values.put(SmsColumns.FIELD1, obj.getField1());
        values.put(SmsColumns.FIELD2, obj.getField2());
        values.put(SmsColumns.UNIQUEID, obj.getUniqueId());
        return database.insert(SmsColumns.TABLE, null, values);
    }

    /**
     * Overwrites the sms row whose ID equals obj.getSmsId() and returns the number of rows
     * changed: 0 when no row has that id, and -1 when an exception was caught and logged. Unlike
     * addSms, SERVER_ID comes from obj here, so a model read back from the table keeps its server
     * id. CREATED_BY, CREATED_DATE and UNIQUEID are not in the values and keep what the row
     * already holds.
     */
    public long updateSms(SmsNewModel obj) {
        // -1 survives only when the update throws, since a completed update returns a count of
        // zero or more.
        long status = -1;
        try {
            ContentValues values = new ContentValues();
            values.put(SmsColumns.SERVER_ID, obj.getServerId());
            values.put(SmsColumns.SCHOOL_ID, obj.getSchoolId());
            values.put(SmsColumns.SCHOOL_BOARD_ID, obj.getSchoolBoardId());
            values.put(SmsColumns.CLASS_ID, obj.getClassId());
            values.put(SmsColumns.DIVISION_ID, obj.getDivId());
            values.put(SmsColumns.SMS_TYPE, obj.getSmsType());
            values.put(SmsColumns.HEAD, obj.getHead());
            values.put(SmsColumns.SMS, obj.getSms());
            values.put(SmsColumns.DETAILS, obj.getDetails());
            values.put(SmsColumns.PUBLISH_ON, obj.getPublishOn());
            values.put(SmsColumns.STATUS, obj.getStatus());
            values.put(SmsColumns.SYNC_STATUS, obj.getSyncStatus());
            values.put(SmsColumns.NOTES, obj.getNotes());
            values.put(SmsColumns.UPDATED_BY, obj.getUpdatedBy());
            values.put(SmsColumns.UPDATED_DATE, obj.getUpdatedDate());
            values.put(SmsColumns.LATITUDE, obj.getLatitude());
            values.put(SmsColumns.LONGITUDE, obj.getLongitude());
            values.put(SmsColumns.FIELD1, obj.getField1());
            values.put(SmsColumns.FIELD2, obj.getField2());
            status = database.update(SmsColumns.TABLE, values, SmsColumns.ID + " =? ", new String[]{obj.getSmsId() + ""});
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }

        return status;
    }


    /**
     * Returns every sms row for one school created by one user. No orderBy is given, so the order
     * is not guaranteed. An empty list means either no match or a query failure, and only the log
     * tells the two apart.
     */
    public List<SmsNewModel> getAllSms(int schoolId, int createdBy) {
        List<SmsNewModel> smsModels = new ArrayList<>();
        Cursor cursor = null;

        try {

            // A null column list selects every column, which the mapping below needs because it
            // looks each column up by name.
            cursor = database.query(SmsColumns.TABLE, null, SmsColumns.SCHOOL_ID + "=? AND " + SmsColumns.CREATED_BY + "=?", new String[]{Integer.toString(schoolId), Integer.toString(createdBy)}, null, null, null);
            // On an empty cursor, moveToFirst leaves the position past the end, so isAfterLast is
            // true at once and the loop is skipped.
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {

                SmsNewModel obj = new SmsNewModel();
                // getColumnIndex is resolved by name on every row, so the mapping does not depend
                // on the table's column order. A missing column gives -1, the getter then throws,
                // and the catch below ends the loop.
                obj.setSmsId(cursor.getInt(cursor.getColumnIndex(SmsColumns.ID)));
                obj.setSchoolId(cursor.getInt(cursor.getColumnIndex(SmsColumns.SCHOOL_ID)));
                obj.setSmsType(cursor.getString(cursor.getColumnIndex(SmsColumns.SMS_TYPE)));
                obj.setHead(cursor.getString(cursor.getColumnIndex(SmsColumns.HEAD)));
                obj.setSms(cursor.getString(cursor.getColumnIndex(SmsColumns.SMS)));
                obj.setDetails(cursor.getString(cursor.getColumnIndex(SmsColumns.DETAILS)));
                obj.setPublishOn(cursor.getString(cursor.getColumnIndex(SmsColumns.PUBLISH_ON)));
                obj.setStatus(cursor.getString(cursor.getColumnIndex(SmsColumns.STATUS)));
                obj.setSyncStatus(cursor.getString(cursor.getColumnIndex(SmsColumns.SYNC_STATUS)));
                obj.setNotes(cursor.getString(cursor.getColumnIndex(SmsColumns.NOTES)));
                obj.setCreatedBy(cursor.getInt(cursor.getColumnIndex(SmsColumns.CREATED_BY)));
                obj.setCreatedDate(cursor.getString(cursor.getColumnIndex(SmsColumns.CREATED_DATE)));
                obj.setUpdatedBy(cursor.getInt(cursor.getColumnIndex(SmsColumns.UPDATED_BY)));
                obj.setUpdatedDate(cursor.getString(cursor.getColumnIndex(SmsColumns.UPDATED_DATE)));
                obj.setServerId(cursor.getInt(cursor.getColumnIndex(SmsColumns.SERVER_ID)));
                obj.setLatitude(cursor.getString(cursor.getColumnIndex(SmsColumns.LATITUDE)));
                obj.setLongitude(cursor.getString(cursor.getColumnIndex(SmsColumns.LONGITUDE)));
                obj.setField1(cursor.getString(cursor.getColumnIndex(SmsColumns.FIELD1)));
                obj.setField2(cursor.getString(cursor.getColumnIndex(SmsColumns.FIELD2)));
                obj.setSchoolBoardId(cursor.getInt(cursor.getColumnIndex(SmsColumns.SCHOOL_BOARD_ID)));
                obj.setClassId(cursor.getInt(cursor.getColumnIndex(SmsColumns.CLASS_ID)));
                obj.setDivId(cursor.getInt(cursor.getColumnIndex(SmsColumns.DIVISION_ID)));
                smsModels.add(obj);
                cursor.moveToNext();

            }
        } catch (Exception ex) {

            // A failure partway through is only logged, so the returned list may hold the rows
            // mapped before it.
            Log.e(TAG, "", ex);

        } finally {
            // cursor stays null when query itself threw, hence the check before closing.
            if (cursor != null)
                cursor.close();
        }

        return smsModels;
    }

    /**
     * Returns every sms row regardless of school, creator or SYNC_STATUS, with no groups or
     * student rows attached.
     */
    public List<SmsNewModel> getAllSms() {
        List<SmsNewModel> smsModels = new ArrayList<>();
        Cursor cursor = null;

        try {
            // The eighth argument is the limit; null means no limit.
            cursor = database.query(SmsColumns.TABLE, null, null, null, null, null, null, null);
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                SmsNewModel obj = new SmsNewModel();
                obj.setSmsId(cursor.getInt(cursor.getColumnIndex(SmsColumns.ID)));
                obj.setSchoolId(cursor.getInt(cursor.getColumnIndex(SmsColumns.SCHOOL_ID)));
                obj.setSmsType(cursor.getString(cursor.getColumnIndex(SmsColumns.SMS_TYPE)));
                obj.setHead(cursor.getString(cursor.getColumnIndex(SmsColumns.HEAD)));
                obj.setSms(cursor.getString(cursor.getColumnIndex(SmsColumns.SMS)));
                obj.setDetails(cursor.getString(cursor.getColumnIndex(SmsColumns.DETAILS)));
                obj.setPublishOn(cursor.getString(cursor.getColumnIndex(SmsColumns.PUBLISH_ON)));
                obj.setStatus(cursor.getString(cursor.getColumnIndex(SmsColumns.STATUS)));
                obj.setSyncStatus(cursor.getString(cursor.getColumnIndex(SmsColumns.SYNC_STATUS)));
                obj.setNotes(cursor.getString(cursor.getColumnIndex(SmsColumns.NOTES)));
                obj.setCreatedBy(cursor.getInt(cursor.getColumnIndex(SmsColumns.CREATED_BY)));
                obj.setCreatedDate(cursor.getString(cursor.getColumnIndex(SmsColumns.CREATED_DATE)));
                obj.setUpdatedBy(cursor.getInt(cursor.getColumnIndex(SmsColumns.UPDATED_BY)));
                obj.setUpdatedDate(cursor.getString(cursor.getColumnIndex(SmsColumns.UPDATED_DATE)));
                obj.setServerId(cursor.getInt(cursor.getColumnIndex(SmsColumns.SERVER_ID)));
                obj.setLatitude(cursor.getString(cursor.getColumnIndex(SmsColumns.LATITUDE)));
                obj.setLongitude(cursor.getString(cursor.getColumnIndex(SmsColumns.LONGITUDE)));
                obj.setField1(cursor.getString(cursor.getColumnIndex(SmsColumns.FIELD1)));
                obj.setField2(cursor.getString(cursor.getColumnIndex(SmsColumns.FIELD2)));
                obj.setUniqueId(cursor.getString(cursor.getColumnIndex(SmsColumns.UNIQUEID)));
                obj.setSchoolBoardId(cursor.getInt(cursor.getColumnIndex(SmsColumns.SCHOOL_BOARD_ID)));
                obj.setClassId(cursor.getInt(cursor.getColumnIndex(SmsColumns.CLASS_ID)));
                obj.setDivId(cursor.getInt(cursor.getColumnIndex(SmsColumns.DIVISION_ID)));
                smsModels.add(obj);
                cursor.moveToNext();
            }
        } catch (Exception ex) {
            Log.e(TAG, "", ex);
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return smsModels;
    }

    /**
     * Applies the same filter as getAllSms(schoolId, createdBy) but takes the arguments in the
     * other order: teacherId is matched against CREATED_BY and schoolId against SCHOOL_ID.
     * Swapping them at a call site returns another user's or another school's rows, or none,
     * without any error.
     */
    public List<SmsNewModel> getSmsByTeacherId(int teacherId, int schoolId) {
        List<SmsNewModel> smsList = new ArrayList<SmsNewModel>();
        Cursor cursor = null;

        try {
            // teacherId + "" turns the int into the string form the placeholder needs, the same
            // result as Integer.toString.
            cursor = database.query(SmsColumns.TABLE, null, SmsColumns.CREATED_BY + " = ? AND " + SmsColumns.SCHOOL_ID + " = ?", new String[]{teacherId + "", schoolId + ""}, null, null, null, null);
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                SmsNewModel obj = new SmsNewModel();
                obj.setSmsId(cursor.getInt(cursor.getColumnIndex(SmsColumns.ID)));
                obj.setSchoolId(cursor.getInt(cursor.getColumnIndex(SmsColumns.SCHOOL_ID)));
                obj.setSmsType(cursor.getString(cursor.getColumnIndex(SmsColumns.SMS_TYPE)));
                obj.setHead(cursor.getString(cursor.getColumnIndex(SmsColumns.HEAD)));
                obj.setSms(cursor.getString(cursor.getColumnIndex(SmsColumns.SMS)));
                obj.setDetails(cursor.getString(cursor.getColumnIndex(SmsColumns.DETAILS)));
                obj.setPublishOn(cursor.getString(cursor.getColumnIndex(SmsColumns.PUBLISH_ON)));
                obj.setStatus(cursor.getString(cursor.getColumnIndex(SmsColumns.STATUS)));
                obj.setSyncStatus(cursor.getString(cursor.getColumnIndex(SmsColumns.SYNC_STATUS)));
                obj.setNotes(cursor.getString(cursor.getColumnIndex(SmsColumns.NOTES)));
                obj.setCreatedBy(cursor.getInt(cursor.getColumnIndex(SmsColumns.CREATED_BY)));
                obj.setCreatedDate(cursor.getString(cursor.getColumnIndex(SmsColumns.CREATED_DATE)));
                obj.setUpdatedBy(cursor.getInt(cursor.getColumnIndex(SmsColumns.UPDATED_BY)));
                obj.setUpdatedDate(cursor.getString(cursor.getColumnIndex(SmsColumns.UPDATED_DATE)));
                obj.setServerId(cursor.getInt(cursor.getColumnIndex(SmsColumns.SERVER_ID)));
                obj.setLatitude(cursor.getString(cursor.getColumnIndex(SmsColumns.LATITUDE)));
                obj.setLongitude(cursor.getString(cursor.getColumnIndex(SmsColumns.LONGITUDE)));
                obj.setField1(cursor.getString(cursor.getColumnIndex(SmsColumns.FIELD1)));
                obj.setField2(cursor.getString(cursor.getColumnIndex(SmsColumns.FIELD2)));
                obj.setUniqueId(cursor.getString(cursor.getColumnIndex(SmsColumns.UNIQUEID)));
                obj.setSchoolBoardId(cursor.getInt(cursor.getColumnIndex(SmsColumns.SCHOOL_BOARD_ID)));
                obj.setClassId(cursor.getInt(cursor.getColumnIndex(SmsColumns.CLASS_ID)));
                obj.setDivId(cursor.getInt(cursor.getColumnIndex(SmsColumns.DIVISION_ID)));
                smsList.add(obj);
                cursor.moveToNext();
            }
        } catch (Exception ex) {
            Log.e(TAG, "", ex);
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return smsList;
    }

    /**
     * Returns rows that match all three of class, division and creator. School is not part of the
     * filter, so rows from any school match as long as those three agree.
     */
    public List<SmsNewModel> getSmsByClassId(int classId, int divisionId, int userId) {
        List<SmsNewModel> smsList = new ArrayList<>();

        Cursor cursor = null;

        try {

            cursor = database.query(SmsColumns.TABLE, null, SmsColumns.CLASS_ID + " = ? AND " + SmsColumns.DIVISION_ID + " = ? AND " + SmsColumns.CREATED_BY + " = ?", new String[]{classId + "", divisionId + "", userId + ""}, null, null, null, null);
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {

                SmsNewModel obj = new SmsNewModel();
                obj.setSmsId(cursor.getInt(cursor.getColumnIndex(SmsColumns.ID)));
                obj.setSchoolId(cursor.getInt(cursor.getColumnIndex(SmsColumns.SCHOOL_ID)));
                obj.setSmsType(cursor.getString(cursor.getColumnIndex(SmsColumns.SMS_TYPE)));
                obj.setHead(cursor.getString(cursor.getColumnIndex(SmsColumns.HEAD)));
                obj.setSms(cursor.getString(cursor.getColumnIndex(SmsColumns.SMS)));
                obj.setDetails(cursor.getString(cursor.getColumnIndex(SmsColumns.DETAILS)));
                obj.setPublishOn(cursor.getString(cursor.getColumnIndex(SmsColumns.PUBLISH_ON)));
                obj.setStatus(cursor.getString(cursor.getColumnIndex(SmsColumns.STATUS)));
                obj.setSyncStatus(cursor.getString(cursor.getColumnIndex(SmsColumns.SYNC_STATUS)));
                obj.setNotes(cursor.getString(cursor.getColumnIndex(SmsColumns.NOTES)));
                obj.setCreatedBy(cursor.getInt(cursor.getColumnIndex(SmsColumns.CREATED_BY)));
                obj.setCreatedDate(cursor.getString(cursor.getColumnIndex(SmsColumns.CREATED_DATE)));
                obj.setUpdatedBy(cursor.getInt(cursor.getColumnIndex(SmsColumns.UPDATED_BY)));
                obj.setUpdatedDate(cursor.getString(cursor.getColumnIndex(SmsColumns.UPDATED_DATE)));
                obj.setServerId(cursor.getInt(cursor.getColumnIndex(SmsColumns.SERVER_ID)));
                obj.setLatitude(cursor.getString(cursor.getColumnIndex(SmsColumns.LATITUDE)));
                obj.setLongitude(cursor.getString(cursor.getColumnIndex(SmsColumns.LONGITUDE)));
                obj.setField1(cursor.getString(cursor.getColumnIndex(SmsColumns.FIELD1)));
                obj.setField2(cursor.getString(cursor.getColumnIndex(SmsColumns.FIELD2)));
                obj.setUniqueId(cursor.getString(cursor.getColumnIndex(SmsColumns.UNIQUEID)));
                obj.setSchoolBoardId(cursor.getInt(cursor.getColumnIndex(SmsColumns.SCHOOL_BOARD_ID)));
                obj.setClassId(cursor.getInt(cursor.getColumnIndex(SmsColumns.CLASS_ID)));
                obj.setDivId(cursor.getInt(cursor.getColumnIndex(SmsColumns.DIVISION_ID)));

                smsList.add(obj);
                cursor.moveToNext();
            }
        } catch (Exception ex) {

            Log.e(TAG, "", ex);

        } finally {
            if (cursor != null)
                cursor.close();
        }

        return smsList;
    }

    /**
     * Filters on division alone, so rows from every class, school and creator that share the
     * division id are returned.
     */
    public List<SmsNewModel> getSmsByDivisionId(int divisionId) {
        List<SmsNewModel> smsList = new ArrayList<>();

        Cursor cursor = null;

        try {

            cursor = database.query(SmsColumns.TABLE, null, SmsColumns.DIVISION_ID + " = ? ", new String[]{divisionId + ""}, null, null, null, null);
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                SmsNewModel obj = new SmsNewModel();
                obj.setSmsId(cursor.getInt(cursor.getColumnIndex(SmsColumns.ID)));
                obj.setSchoolId(cursor.getInt(cursor.getColumnIndex(SmsColumns.SCHOOL_ID)));
                obj.setSmsType(cursor.getString(cursor.getColumnIndex(SmsColumns.SMS_TYPE)));
                obj.setHead(cursor.getString(cursor.getColumnIndex(SmsColumns.HEAD)));
                obj.setSms(cursor.getString(cursor.getColumnIndex(SmsColumns.SMS)));
                obj.setDetails(cursor.getString(cursor.getColumnIndex(SmsColumns.DETAILS)));
                obj.setPublishOn(cursor.getString(cursor.getColumnIndex(SmsColumns.PUBLISH_ON)));
                obj.setStatus(cursor.getString(cursor.getColumnIndex(SmsColumns.STATUS)));
                obj.setSyncStatus(cursor.getString(cursor.getColumnIndex(SmsColumns.SYNC_STATUS)));
                obj.setNotes(cursor.getString(cursor.getColumnIndex(SmsColumns.NOTES)));
                obj.setCreatedBy(cursor.getInt(cursor.getColumnIndex(SmsColumns.CREATED_BY)));
                obj.setCreatedDate(cursor.getString(cursor.getColumnIndex(SmsColumns.CREATED_DATE)));
                obj.setUpdatedBy(cursor.getInt(cursor.getColumnIndex(SmsColumns.UPDATED_BY)));
                obj.setUpdatedDate(cursor.getString(cursor.getColumnIndex(SmsColumns.UPDATED_DATE)));
                obj.setServerId(cursor.getInt(cursor.getColumnIndex(SmsColumns.SERVER_ID)));
                obj.setLatitude(cursor.getString(cursor.getColumnIndex(SmsColumns.LATITUDE)));
                obj.setLongitude(cursor.getString(cursor.getColumnIndex(SmsColumns.LONGITUDE)));
                obj.setField1(cursor.getString(cursor.getColumnIndex(SmsColumns.FIELD1)));
                obj.setField2(cursor.getString(cursor.getColumnIndex(SmsColumns.FIELD2)));
                obj.setUniqueId(cursor.getString(cursor.getColumnIndex(SmsColumns.UNIQUEID)));
                obj.setSchoolBoardId(cursor.getInt(cursor.getColumnIndex(SmsColumns.SCHOOL_BOARD_ID)));
                obj.setClassId(cursor.getInt(cursor.getColumnIndex(SmsColumns.CLASS_ID)));
                obj.setDivId(cursor.getInt(cursor.getColumnIndex(SmsColumns.DIVISION_ID)));

                smsList.add(obj);
                cursor.moveToNext();
            }
        } catch (Exception ex) {

            Log.e(TAG, "", ex);

        } finally {
            if (cursor != null)
                cursor.close();
        }

        return smsList;
    }

    /**
     * Returns the cursor still open and positioned before the first row, so the caller must move
     * it and close it. Only CREATED_BY is filtered, across all schools.
     */
    public Cursor getSmsCursorTeacherId(int userId) {
        return database.query(SmsColumns.TABLE, null, SmsColumns.CREATED_BY + "=?", new String[]{userId + ""}, null, null, null, null);
    }

    /**
     * Loads one sms by ID and attaches its group rows and, for type "Private", its student rows.
     * This is the same assembly getAllSmsForServer uses, but without the sync filter. Returns null
     * when no row has that id, or when the failure came before the first row was mapped.
     */
    public SmsNewModel getSmsById(int id) {
        Cursor cursor = null;
        SmsNewModel obj = null;
        try {
            cursor = database.query(SmsColumns.TABLE, null, SmsColumns.ID + " = ? ", new String[]{id + ""}, null, null, null, null);
            cursor.moveToFirst();

            // ID is expected to match at most one row; if more matched, obj would end up as the
            // last of them.
            while (!cursor.isAfterLast()) {
                obj = new SmsNewModel();
                obj.setSmsId(cursor.getInt(cursor.getColumnIndex(SmsColumns.ID)));
                obj.setSchoolId(cursor.getInt(cursor.getColumnIndex(SmsColumns.SCHOOL_ID)));
                obj.setSmsType(cursor.getString(cursor.getColumnIndex(SmsColumns.SMS_TYPE)));
                obj.setHead(cursor.getString(cursor.getColumnIndex(SmsColumns.HEAD)));
                obj.setSms(cursor.getString(cursor.getColumnIndex(SmsColumns.SMS)));
                obj.setDetails(cursor.getString(cursor.getColumnIndex(SmsColumns.DETAILS)));
                obj.setPublishOn(cursor.getString(cursor.getColumnIndex(SmsColumns.PUBLISH_ON)));
                obj.setStatus(cursor.getString(cursor.getColumnIndex(SmsColumns.STATUS)));
                obj.setSyncStatus(cursor.getString(cursor.getColumnIndex(SmsColumns.SYNC_STATUS)));
                obj.setNotes(cursor.getString(cursor.getColumnIndex(SmsColumns.NOTES)));
                obj.setCreatedBy(cursor.getInt(cursor.getColumnIndex(SmsColumns.CREATED_BY)));
                obj.setCreatedDate(cursor.getString(cursor.getColumnIndex(SmsColumns.CREATED_DATE)));
                obj.setUpdatedBy(cursor.getInt(cursor.getColumnIndex(SmsColumns.UPDATED_BY)));
                obj.setUpdatedDate(cursor.getString(cursor.getColumnIndex(SmsColumns.UPDATED_DATE)));
                obj.setServerId(cursor.getInt(cursor.getColumnIndex(SmsColumns.SERVER_ID)));
                obj.setLatitude(cursor.getString(cursor.getColumnIndex(SmsColumns.LATITUDE)));
                obj.setLongitude(cursor.getString(cursor.getColumnIndex(SmsColumns.LONGITUDE)));
                obj.setField1(cursor.getString(cursor.getColumnIndex(SmsColumns.FIELD1)));
                obj.setField2(cursor.getString(cursor.getColumnIndex(SmsColumns.FIELD2)));
                obj.setUniqueId(cursor.getString(cursor.getColumnIndex(SmsColumns.UNIQUEID)));
                obj.setSchoolBoardId(cursor.getInt(cursor.getColumnIndex(SmsColumns.SCHOOL_BOARD_ID)));
                obj.setClassId(cursor.getInt(cursor.getColumnIndex(SmsColumns.CLASS_ID)));
                obj.setDivId(cursor.getInt(cursor.getColumnIndex(SmsColumns.DIVISION_ID)));

                // getSmsGroups runs its own query and closes its own cursor while this one is
                // still open. It logs its failures and returns a possibly empty list rather than
                // throwing.
                List<SmsGroup> groups = getSmsGroups(cursor.getInt(cursor.getColumnIndex(SmsColumns.ID)));
                obj.setGroups(groups);

                // Student rows are attached only when the type is "Private"; for any other type,
                // studentSmsModels is not set here.
                if(obj.getSmsType().equals("Private")){

                    List<StudentSmsNewModel> studentSms = getAllStudentSmsBySmsIdForServer(obj.getSmsId());
                    // An empty student list is not stored, so callers see the model's own value
                    // for it rather than an empty list.
                    if(studentSms != null && !studentSms.isEmpty()){
                        obj.setStudentSmsModels(studentSms);
                    }
                }

                cursor.moveToNext();
            }
        } catch (Exception ex) {
            Log.e(TAG, "", ex);
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return obj;
    }

    /**
     * Saves a batch of student rows, each under its own sms id, in one transaction. Each parent
     * sms is marked "U" through updateSms(int) so that getAllSmsForServer picks it up. Returns
     * true only when the loop finished and the commit was requested. An empty list commits nothing
     * and returns true. A null list throws inside the try, rolls back and returns false.
     */
    public boolean addStudentSms(List<StudentSmsNewModel> studentSmses) {
        // Starts true so that an empty list reports success; only the catch turns it false.
        boolean status = true;
        try {

            // The inserts and the SYNC_STATUS updates share this transaction, so a later failure
            // rolls back the flag changes along with the rows.
            database.beginTransaction();

            // INSERT OR REPLACE takes its ID from a subquery on SMS_ID and STUDENT_ID. When a
            // student_sms row for that sms and student already exists, its ID is reused and that
            // row is replaced. When none exists, the subquery yields NULL and SQLite assigns a new
            // rowid. If several rows match, the subquery uses only the first one.
            SQLiteStatement insert = database.compileStatement("INSERT OR REPLACE INTO " + StudentSmsColumns.TABLE + "("
                    + StudentSmsColumns.ID + ", "
                    + StudentSmsColumns.SMS_ID + ", "
                    + StudentSmsColumns.STUDENT_ID + ", "
                    + StudentSmsColumns.STUDENT_ADMIT_ID + ", "
                    + StudentSmsColumns.STATUS + ", "
                    + StudentSmsColumns.NOTES + ", "
                    + StudentSmsColumns.CREATED_BY + ", "
                    + StudentSmsColumns.CREATED_DATE + ", "
                    + StudentSmsColumns.UPDATED_BY + ", "
                    + StudentSmsColumns.UPDATED_DATE
                    + ") VALUES (" + "(SELECT " + StudentSmsColumns.ID + " FROM " + StudentSmsColumns.TABLE + " WHERE " + StudentSmsColumns.SMS_ID + " =? AND " + StudentSmsColumns.STUDENT_ID + "=?)" + ",?,?,?,?,?,?,?,?,?)");

            // The statement has eleven placeholders: the subquery's SMS_ID and STUDENT_ID, then
            // the nine column values. index runs from 1 to 11. For that reason the sms id and
            // student id are bound first, before the sms id again.
            for (StudentSmsNewModel obj : studentSmses) {
                int index = 1;
                insert.bindLong(index, obj.getSmsId());
                index++;
                insert.bindLong(index, obj.getStudentId());
                index++;
                insert.bindLong(index, obj.getSmsId());
                index++;
                insert.bindLong(index, obj.getStudentId());
                index++;
                insert.bindLong(index, obj.getStudentAdmitId());
                index++;
                // bindString throws IllegalArgumentException for a null value, so a null status,
                // notes or date in any element aborts the whole batch and rolls it back.
                insert.bindString(index, obj.getStatus());
                index++;
                insert.bindString(index, obj.getNotes());
                index++;
                insert.bindLong(index, obj.getCreatedBy());
                index++;
                insert.bindString(index, obj.getCreatedDate());
                index++;
                insert.bindLong(index, obj.getUpdatedBy());
                index++;
                insert.bindString(index, obj.getUpdatedDate());
                // Runs before the insert, inside the same transaction. updateSms(int) catches its
                // own errors and returns a flag that is ignored here, so a failed flag update does
                // not stop the batch.
                updateSms(obj.getSmsId());
                // execute runs the compiled statement with the bindings just set. The next
                // iteration overwrites all eleven slots, so no value carries over from the
                // previous element.
                insert.execute();
            }

            database.setTransactionSuccessful();
        } catch (Exception ex) {
            status = false;
            Log.e(TAG, "", ex);
        } finally {
            // setTransactionSuccessful runs only after every row was executed, so after an
            // exception the transaction is rolled back and the method returns false.
            database.endTransaction();
        }

        return status;
    }

    /**
     * Saves student rows for one sms, smsId, whatever sms id each element carries, then writes
     * classId and divisionId onto that sms and marks it "U". Returns false if anything in the try
     * throws before the final update, and otherwise whatever that update returns. Example: with an
     * empty list the loop is skipped, the update still runs, the sms moves to the given class and
     * division, and the method can return true.
     */
    public boolean addStudentSms(List<StudentSmsNewModel> studentSmses, int smsId, int classId, int divisionId) {
        // Starts false, unlike the other overload; it becomes true only through the update after
        // the loop.
        boolean status = false;
        int smsId1 = 0;
        try {

            // Begun before the statement is compiled, so the class and division update after the
            // loop also runs inside it and is rolled back with the rows on failure.
            database.beginTransaction();


            // Compiled once per call and reused: each iteration rebinds the slots and executes
            // again.
            SQLiteStatement insert = database.compileStatement("INSERT OR REPLACE INTO " + StudentSmsColumns.TABLE + "("
                    + StudentSmsColumns.ID + ", "
                    + StudentSmsColumns.SMS_ID + ", "
                    + StudentSmsColumns.STUDENT_ID + ", "
                    + StudentSmsColumns.STUDENT_ADMIT_ID + ", "
                    + StudentSmsColumns.STATUS + ", "
                    + StudentSmsColumns.NOTES + ", "
                    + StudentSmsColumns.CREATED_BY + ", "
                    + StudentSmsColumns.CREATED_DATE + ", "
                    + StudentSmsColumns.UPDATED_BY + ", "
                    + StudentSmsColumns.UPDATED_DATE
                    + ") VALUES (" + "(SELECT " + StudentSmsColumns.ID + " FROM " + StudentSmsColumns.TABLE + " WHERE " + StudentSmsColumns.SMS_ID + " =? AND " + StudentSmsColumns.STUDENT_ID + "=?)" + ",?,?,?,?,?,?,?,?,?)");

            // SMS_ID is bound from the smsId argument, not from each object's own sms id. smsId1
            // keeps the sms id of the last element in the list.
            for (StudentSmsNewModel obj : studentSmses) {
                smsId1 = obj.getSmsId();
                int index = 1;
                // smsId is also bound in the subquery, so the replace lookup searches under smsId.
                // Saving the same students again for smsId therefore replaces their rows instead
                // of adding copies.
                insert.bindLong(index, smsId);
                index++;
                insert.bindLong(index, obj.getStudentId());
                index++;
                insert.bindLong(index,  smsId);
                index++;
                insert.bindLong(index, obj.getStudentId());
                index++;
                insert.bindLong(index, obj.getStudentAdmitId());
                index++;
                // As in the other overload, a null string here makes bindString throw, and the
                // batch is rolled back.
                insert.bindString(index, obj.getStatus());
                index++;
                insert.bindString(index, obj.getNotes());
                index++;
                insert.bindLong(index, obj.getCreatedBy());
                index++;
                insert.bindString(index, obj.getCreatedDate());
                index++;
                insert.bindLong(index, obj.getUpdatedBy());
                index++;
                insert.bindString(index, obj.getUpdatedDate());
                insert.execute();
                // Marks the sms named by the element's own id, which need not be smsId; the smsId
                // row itself is marked by the update after the loop.
                updateSms(obj.getSmsId());
            }

            // This update runs inside the transaction, on the smsId argument the rows are bound
            // to. It is reached only when every insert succeeded, and the method's result is its
            // outcome.
            status = updateSms(smsId, classId, divisionId);
            // Logged at error level whether the update returned true or false.
            Log.e(TAG,"status of updation for class id & division id "+status) ;
            database.setTransactionSuccessful();
        } catch (Exception ex) {
            Log.e(TAG, "", ex);
        } finally {
            // As in the other overload, the transaction is committed only when the loop did not
            // throw.
            database.endTransaction();
        }

        return status;
    }

    /**
     * Sets only SYNC_STATUS to "U" on the sms with this id. Returns true whenever update did not
     * throw, even when no row matched: for id 999 with no such row, zero rows change and the
     * result is still true.
     */
    public boolean updateSms(int smsId) {
        boolean status = false;
        try {

            ContentValues contentValues = new ContentValues();
            contentValues.put(SmsColumns.SYNC_STATUS, "U");

            database.update(SmsColumns.TABLE, contentValues, SmsColumns.ID + " =? ", new String[]{smsId + ""});

            status = true;
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
        return status;
    }

    /**
     * Same as updateSms(int), and also moves the sms to classId and divisionId in the same
     * statement. The row count is likewise ignored, so a missing id still returns true.
     */
    public boolean updateSms(int smsId,int classId,int divisionId) {
        boolean status = false;
        try {

            ContentValues contentValues = new ContentValues();
            contentValues.put(SmsColumns.SYNC_STATUS, "U");
            contentValues.put(SmsColumns.CLASS_ID, classId);
            contentValues.put(SmsColumns.DIVISION_ID, divisionId);

            database.update(SmsColumns.TABLE, contentValues, SmsColumns.ID + " =? ", new String[]{smsId + ""});

            status = true;
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
        return status;
    }

    /**
     * Replaces the group set of sms smsId and returns true if neither of the two calls threw.
     * addSmsGroups's own result is ignored. Example: with an empty groups list, the old rows are
     * deleted, none are inserted, addSmsGroups returns false, and this method still returns true.
     */
    public boolean updateSmsAddOrRemoveGroups(ArrayList<SmsGroup> groups,int smsId){
        boolean flag = false;
        try{
            // The old group rows are deleted before the new ones are added. If adding fails, the
            // deletion stays in place. addSmsGroups commits and ends the transaction begun here.
            database.beginTransaction();
            // deleteSmsGroupBySmsId catches its own errors, so a failed delete still lets the
            // inserts run.
            deleteSmsGroupBySmsId(smsId);
            addSmsGroups(groups, smsId);
            flag = true;
        }catch(Exception e){
            flag = false;
            Log.e(TAG,e.getMessage());
        }
        return flag;
    }


    /**
     * Deletes one set of student rows per element inside one transaction. Rows are matched on sms
     * id and STUDENT_ADMIT_ID, not on STUDENT_ID as the insert's lookup does, so each element
     * needs the admit id that was stored for the row. A null or empty list deletes nothing and
     * returns true.
     */
    public boolean deleteStudentSms(List<StudentSmsNewModel> studentSmses) {
        boolean status = false;
        try {
            try {
                database.beginTransaction();

                if (studentSmses != null && !studentSmses.isEmpty()) {

                    for (int i = 0; i < studentSmses.size(); i++) {
                        StudentSmsNewModel data = studentSmses.get(i);
                        // A delete that matches no row is not an error; status still ends true.
                        database.delete(StudentSmsColumns.TABLE, StudentSmsColumns.SMS_ID + "=? AND " + StudentSmsColumns.STUDENT_ADMIT_ID + "=?", new String[]{data.getSmsId() + "", data.getStudentAdmitId() + ""});
                    }
                }

                status = true;
            } catch (Exception ex) {
                Log.e(TAG, "", ex);
            }

        } finally {
            database.setTransactionSuccessful();
            database.endTransaction();
        }
        return status;
    }

    /**
     * Returns the student rows stored under smsId, empty when there are none or when the query
     * fails. It maps the same columns as getAllStudentSmsBySmsIdForServer.
     */
    public List<StudentSmsNewModel> getAllStudentSmsBySmsId(int smsId) {
        List<StudentSmsNewModel> list = new ArrayList<>();
        Cursor cursor = null;
        try {

            // No orderBy is given, so student rows come back in whatever order SQLite returns
            // them.
            cursor = database.query(StudentSmsColumns.TABLE, null, StudentSmsColumns.SMS_ID + "=?", new String[]{smsId + ""}, null, null, null, null);
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {

                StudentSmsNewModel data = new StudentSmsNewModel();
                // ID is mapped into studentSmsId; it is the key that the insert's subquery reuses
                // for replacement.
                data.setStudentSmsId(cursor.getInt(cursor.getColumnIndex(StudentSmsColumns.ID)));
                data.setSmsId(cursor.getInt(cursor.getColumnIndex(StudentSmsColumns.SMS_ID)));
                data.setStudentAdmitId(cursor.getInt(cursor.getColumnIndex(StudentSmsColumns.STUDENT_ADMIT_ID)));
                data.setStudentId(cursor.getInt(cursor.getColumnIndex(StudentSmsColumns.STUDENT_ID)));
                data.setStatus(cursor.getString(cursor.getColumnIndex(StudentSmsColumns.STATUS)));
                data.setNotes(cursor.getString(cursor.getColumnIndex(StudentSmsColumns.NOTES)));
                data.setCreatedBy(cursor.getInt(cursor.getColumnIndex(StudentSmsColumns.CREATED_BY)));
                data.setCreatedDate(cursor.getString(cursor.getColumnIndex(StudentSmsColumns.CREATED_DATE)));
                data.setUpdatedBy(cursor.getInt(cursor.getColumnIndex(StudentSmsColumns.UPDATED_BY)));
                data.setUpdatedDate(cursor.getString(cursor.getColumnIndex(StudentSmsColumns.UPDATED_DATE)));
                list.add(data);
                cursor.moveToNext();
            }
        } catch (Exception ex) {
            Log.e(TAG, "", ex);
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return list;
    }


    /**
     * Same query and mapping as getAllStudentSmsBySmsId. getSmsById and getAllSmsForServer use
     * this one to attach student rows to a "Private" sms.
     */
    public List<StudentSmsNewModel> getAllStudentSmsBySmsIdForServer(int smsId) {
        List<StudentSmsNewModel> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.query(StudentSmsColumns.TABLE, null, StudentSmsColumns.SMS_ID + "=? ", new String[]{smsId + ""}, null, null, null, null);
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                StudentSmsNewModel data = new StudentSmsNewModel();
                data.setStudentSmsId(cursor.getInt(cursor.getColumnIndex(StudentSmsColumns.ID)));
                data.setSmsId(cursor.getInt(cursor.getColumnIndex(StudentSmsColumns.SMS_ID)));
                data.setStudentAdmitId(cursor.getInt(cursor.getColumnIndex(StudentSmsColumns.STUDENT_ADMIT_ID)));
                data.setStudentId(cursor.getInt(cursor.getColumnIndex(StudentSmsColumns.STUDENT_ID)));
                data.setStatus(cursor.getString(cursor.getColumnIndex(StudentSmsColumns.STATUS)));
                data.setNotes(cursor.getString(cursor.getColumnIndex(StudentSmsColumns.NOTES)));
                data.setCreatedBy(cursor.getInt(cursor.getColumnIndex(StudentSmsColumns.CREATED_BY)));
                data.setCreatedDate(cursor.getString(cursor.getColumnIndex(StudentSmsColumns.CREATED_DATE)));
                data.setUpdatedBy(cursor.getInt(cursor.getColumnIndex(StudentSmsColumns.UPDATED_BY)));
                data.setUpdatedDate(cursor.getString(cursor.getColumnIndex(StudentSmsColumns.UPDATED_DATE)));

                list.add(data);
                cursor.moveToNext();
            }
        } catch (Exception ex) {
            Log.e(TAG, "", ex);
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return list;
    }

    /**
     * Collects the sms rows waiting for upload: those with SYNC_STATUS "U", each with its groups
     * and, for "Private", its student rows attached. A row with neither groups nor student rows is
     * left out and keeps "U". Example: a "U" row of type "Private" with no groups and no student
     * rows is skipped, while a "U" row of any type with one group is returned.
     */
    public List<SmsNewModel> getAllSmsForServer() {

        List<SmsNewModel> smsModels = new ArrayList<>();
        Cursor cursor = null;

        try {
            cursor = database.query(SmsColumns.TABLE, null, SmsColumns.SYNC_STATUS + " = ? ", new String[]{"U"}, null, null, null, null);
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                SmsNewModel obj = new SmsNewModel();
                obj.setSmsId(cursor.getInt(cursor.getColumnIndex(SmsColumns.ID)));
                obj.setSchoolId(cursor.getInt(cursor.getColumnIndex(SmsColumns.SCHOOL_ID)));
                obj.setSmsType(cursor.getString(cursor.getColumnIndex(SmsColumns.SMS_TYPE)));
                obj.setHead(cursor.getString(cursor.getColumnIndex(SmsColumns.HEAD)));
                obj.setSms(cursor.getString(cursor.getColumnIndex(SmsColumns.SMS)));
                obj.setDetails(cursor.getString(cursor.getColumnIndex(SmsColumns.DETAILS)));
                obj.setPublishOn(cursor.getString(cursor.getColumnIndex(SmsColumns.PUBLISH_ON)));
                obj.setStatus(cursor.getString(cursor.getColumnIndex(SmsColumns.STATUS)));
                obj.setSyncStatus(cursor.getString(cursor.getColumnIndex(SmsColumns.SYNC_STATUS)));
                obj.setNotes(cursor.getString(cursor.getColumnIndex(SmsColumns.NOTES)));
                obj.setCreatedBy(cursor.getInt(cursor.getColumnIndex(SmsColumns.CREATED_BY)));
                obj.setCreatedDate(cursor.getString(cursor.getColumnIndex(SmsColumns.CREATED_DATE)));
                obj.setUpdatedBy(cursor.getInt(cursor.getColumnIndex(SmsColumns.UPDATED_BY)));
                obj.setUpdatedDate(cursor.getString(cursor.getColumnIndex(SmsColumns.UPDATED_DATE)));
                obj.setServerId(cursor.getInt(cursor.getColumnIndex(SmsColumns.SERVER_ID)));
                obj.setLatitude(cursor.getString(cursor.getColumnIndex(SmsColumns.LATITUDE)));
                obj.setLongitude(cursor.getString(cursor.getColumnIndex(SmsColumns.LONGITUDE)));
                obj.setField1(cursor.getString(cursor.getColumnIndex(SmsColumns.FIELD1)));
                obj.setField2(cursor.getString(cursor.getColumnIndex(SmsColumns.FIELD2)));
                obj.setUniqueId(cursor.getString(cursor.getColumnIndex(SmsColumns.UNIQUEID)));
                obj.setSchoolBoardId(cursor.getInt(cursor.getColumnIndex(SmsColumns.SCHOOL_BOARD_ID)));
                obj.setClassId(cursor.getInt(cursor.getColumnIndex(SmsColumns.CLASS_ID)));
                obj.setDivId(cursor.getInt(cursor.getColumnIndex(SmsColumns.DIVISION_ID)));

              // getSmsGroups returns an empty list rather than null when the sms has no groups or
              // its query fails.
              List<SmsGroup> groups =   getSmsGroups(cursor.getInt(cursor.getColumnIndex(SmsColumns.ID)));
                obj.setGroups(groups);

                // Student rows are attached only when SMS_TYPE is exactly "Private", with case
                // sensitivity. A null SMS_TYPE attaches no student rows.
                if("Private".equals(obj.getSmsType())){

                    List<StudentSmsNewModel> studentSms = getAllStudentSmsBySmsIdForServer(obj.getSmsId());
                    if(studentSms != null && !studentSms.isEmpty()){
                        obj.setStudentSmsModels(studentSms);
                    }

                }

                // A row is kept when it has at least one group or at least one attached student
                // row. The null checks cover the student list, which is not set here when the type
                // is not "Private" or no student rows exist.
                if(((obj.getGroups() != null && obj.getGroups().size()>0) || (obj.getStudentSmsModels() != null && obj.getStudentSmsModels().size() > 0)  )) {
                    smsModels.add(obj);
                }

                cursor.moveToNext();
            }
        } catch (Exception ex) {

            Log.e(TAG, "", ex);

        } finally {

            if (cursor != null)
                cursor.close();

        }

        return smsModels;
    }

    /**
     * Marks each listed sms as synced: writes the server id from the model and sets SYNC_STATUS to
     * "S", so getAllSmsForServer stops returning it until a later write sets "U" again. Null
     * elements are skipped. There is no transaction, so a failure partway leaves the earlier rows
     * updated and returns false; a null list also returns false.
     */
    public boolean updateSmsSyncStatus(List<SmsNewModel> smsNewModels) {
        boolean status = false;
        try {
            for (SmsNewModel obj : smsNewModels) {
                if (obj != null) {
                    ContentValues values = new ContentValues();
                    values.put(SmsColumns.SERVER_ID, obj.getServerId());
                    values.put(SmsColumns.SYNC_STATUS, "S");
                    // Rows are matched by the local ID from getSmsId(); getServerId() is only
                    // written, never used to find the row.
                    database.update(SmsColumns.TABLE, values, SmsColumns.ID + " =? ", new String[]{obj.getSmsId() + ""});
                }
            }
            status = true;
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
        return status;
    }

    /**
     * Deletes the sms row and then its student rows, without a transaction. Rows in
     * sms_selected_groups are left as they are; deleteSmsGroupBySmsId removes those. The result
     * reflects only the sms delete, because deleteStudentSmsBySmsId catches its own errors and its
     * result is ignored. Deleting an id that does not exist still returns true.
     */
    public boolean deleteSms(int smsId) {
        boolean status = true;
        try {

            database.delete(SmsColumns.TABLE, SmsColumns.ID + "=?", new String[]{smsId + ""});
            deleteStudentSmsBySmsId(smsId);
        } catch (Exception e) {
            status = false;
            Log.e(TAG, "", e);
        }

        return status;
    }

    /**
     * Deletes every student_sms row under smsId. Returns true when the delete did not throw,
     * including when nothing matched.
     */
    public boolean deleteStudentSmsBySmsId(int smsId) {
        boolean status = true;
        try {

            database.delete(StudentSmsColumns.TABLE, StudentSmsColumns.SMS_ID + "=?", new String[]{smsId + ""});
        } catch (Exception e) {
            status = false;
            Log.e(TAG, "", e);
        }

        return status;
    }


    /**
     * Reads every sms row with the same query and mapping as getAllSms(), with no groups or
     * student rows attached.
     */
    public List<SmsNewModel> getAllSmsFile() {
        List<SmsNewModel> smsModels = new ArrayList<>();
        Cursor cursor = null;

        try {
            cursor = database.query(SmsColumns.TABLE, null, null, null, null, null, null, null);
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                SmsNewModel obj = new SmsNewModel();
                obj.setSmsId(cursor.getInt(cursor.getColumnIndex(SmsColumns.ID)));
                obj.setSchoolId(cursor.getInt(cursor.getColumnIndex(SmsColumns.SCHOOL_ID)));
                obj.setSmsType(cursor.getString(cursor.getColumnIndex(SmsColumns.SMS_TYPE)));
                obj.setHead(cursor.getString(cursor.getColumnIndex(SmsColumns.HEAD)));
                obj.setSms(cursor.getString(cursor.getColumnIndex(SmsColumns.SMS)));
                obj.setDetails(cursor.getString(cursor.getColumnIndex(SmsColumns.DETAILS)));
                obj.setPublishOn(cursor.getString(cursor.getColumnIndex(SmsColumns.PUBLISH_ON)));
                obj.setStatus(cursor.getString(cursor.getColumnIndex(SmsColumns.STATUS)));
                obj.setSyncStatus(cursor.getString(cursor.getColumnIndex(SmsColumns.SYNC_STATUS)));
                obj.setNotes(cursor.getString(cursor.getColumnIndex(SmsColumns.NOTES)));
                obj.setCreatedBy(cursor.getInt(cursor.getColumnIndex(SmsColumns.CREATED_BY)));
                obj.setCreatedDate(cursor.getString(cursor.getColumnIndex(SmsColumns.CREATED_DATE)));
                obj.setUpdatedBy(cursor.getInt(cursor.getColumnIndex(SmsColumns.UPDATED_BY)));
                obj.setUpdatedDate(cursor.getString(cursor.getColumnIndex(SmsColumns.UPDATED_DATE)));
                obj.setServerId(cursor.getInt(cursor.getColumnIndex(SmsColumns.SERVER_ID)));
                obj.setLatitude(cursor.getString(cursor.getColumnIndex(SmsColumns.LATITUDE)));
                obj.setLongitude(cursor.getString(cursor.getColumnIndex(SmsColumns.LONGITUDE)));
                obj.setField1(cursor.getString(cursor.getColumnIndex(SmsColumns.FIELD1)));
                obj.setField2(cursor.getString(cursor.getColumnIndex(SmsColumns.FIELD2)));
                obj.setUniqueId(cursor.getString(cursor.getColumnIndex(SmsColumns.UNIQUEID)));
                obj.setSchoolBoardId(cursor.getInt(cursor.getColumnIndex(SmsColumns.SCHOOL_BOARD_ID)));
                obj.setClassId(cursor.getInt(cursor.getColumnIndex(SmsColumns.CLASS_ID)));
                obj.setDivId(cursor.getInt(cursor.getColumnIndex(SmsColumns.DIVISION_ID)));

                smsModels.add(obj);
                cursor.moveToNext();

            }
        } catch (Exception ex) {

            Log.e(TAG, "", ex);

        } finally {

            if (cursor != null)
                cursor.close();

        }

        return smsModels;

    }


    // Methods related to group.


    public boolean addSmsGroups(List<SmsGroup> groups, int smsId) {
        // Inserts one sms_selected_groups row per group, all under the smsId argument rather than
        // any id the group carries, and returns true if at least one insert succeeded. Example:
        // three groups, where two inserts return -1 and one returns a row id, give true. A null or
        // empty list returns false. The finally block marks and ends a transaction, so the caller
        // must have begun one on this thread, as updateSmsAddOrRemoveGroups does; SQLiteDatabase
        // rejects setTransactionSuccessful when no transaction is open.
        boolean status = false;
        try {

            // The list check sits inside the try, so even for a null or empty list the finally
            // block still commits the caller's transaction.
            if (groups != null && groups.size() > 0) {

                boolean inserted = false;
                for (SmsGroup data : groups) {

                    ContentValues values = new ContentValues();
                    values.put(StudentSmsGroups.SMS_ID, smsId);
                    values.put(StudentSmsGroups.GROUP_ID, data.getGroupId());
                    values.put(StudentSmsGroups.SCHOOL_ID, data.getSchoolId());
                    values.put(StudentSmsGroups.GROUP_NAME, data.getGroupName());
                    values.put(StudentSmsGroups.GROUP_TYPE, data.getGroupType());
                    values.put(StudentSmsGroups.SHOW_TILL_DATE, data.getShowTillDate());
                    values.put(StudentSmsGroups.STATUS, data.getStatus());
                    values.put(StudentSmsGroups.NOTES, data.getNotes());
                    values.put(StudentSmsGroups.CREATED_BY, data.getCreatedBy());
                    values.put(StudentSmsGroups.CREATED_DATE, data.getCreatedDate());
                    values.put(StudentSmsGroups.UPDATED_BY, data.getUpdatedBy());
                    values.put(StudentSmsGroups.UPDATED_DATE, data.getUpdatedDate());

                    // insert returns -1 instead of throwing when a row cannot be written, so a
                    // failed row only stays out of the inserted flag.
                    long response = database.insert(StudentSmsGroups .TABLE, null, values);
                    if (response > 0)
                        inserted = true;

                }
                status = inserted;
            }




        } catch (Exception e) {
            Log.e(TAG, "", e);
        } finally {
            database.setTransactionSuccessful();
            database.endTransaction();
        }

        return status;

    }


    /**
     * Returns the group rows stored under smsId, empty when there are none or when the query
     * fails. SMS_GROUP_ID and SMS_ID are not copied onto the SmsGroup objects, so a group read
     * here carries no link back to its sms.
     */
    public List<SmsGroup> getSmsGroups(int smsId){


        List<SmsGroup> list = new ArrayList<>();
        Cursor cursor = null;
        try {


            cursor = database.query(StudentSmsGroups.TABLE, null, StudentSmsGroups.SMS_ID + "=?", new String[]{smsId + ""}, null, null, null, null);
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {

                SmsGroup data = new SmsGroup();
                data.setGroupId(cursor.getInt(cursor.getColumnIndex(StudentSmsGroups.GROUP_ID)));
                data.setSchoolId(cursor.getInt(cursor.getColumnIndex(StudentSmsGroups.SCHOOL_ID)));
                data.setGroupName(cursor.getString(cursor.getColumnIndex(StudentSmsGroups.GROUP_NAME)));
                data.setGroupType(cursor.getString(cursor.getColumnIndex(StudentSmsGroups.GROUP_TYPE)));
                data.setShowTillDate(cursor.getString(cursor.getColumnIndex(StudentSmsGroups.SHOW_TILL_DATE)));
                data.setStatus(cursor.getString(cursor.getColumnIndex(StudentSmsGroups.STATUS)));
                data.setNotes(cursor.getString(cursor.getColumnIndex(StudentSmsGroups.NOTES)));
                data.setCreatedBy(cursor.getInt(cursor.getColumnIndex(StudentSmsGroups.CREATED_BY)));
                data.setCreatedDate(cursor.getString(cursor.getColumnIndex(StudentSmsGroups.CREATED_DATE)));
                data.setUpdatedBy(cursor.getInt(cursor.getColumnIndex(StudentSmsGroups.UPDATED_BY)));
                data.setUpdatedDate(cursor.getString(cursor.getColumnIndex(StudentSmsGroups.UPDATED_DATE)));
                list.add(data);
                cursor.moveToNext();
            }
        } catch (Exception ex) {
            Log.e(TAG, "", ex);
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return list;
    }

    /**
     * Deletes every group row under smsId. Returns true unless the delete threw, even when none
     * matched.
     */
    public boolean deleteSmsGroupBySmsId(int smsId){
        boolean status = true;
        try {

            database.delete(StudentSmsGroups.TABLE, StudentSmsGroups.SMS_ID + "=?", new String[]{smsId + ""});
        } catch (Exception e) {
            status = false;
            Log.e(TAG, "", e);
        }

        return status;
    }



    /**
     * Table and column names for student_sms, used by the student-row methods above.
     */
    class StudentSmsColumns {

        public static final String TABLE = "student_sms";

        public static final String ID = "ID";

        public static final String SMS_ID = "SMS_ID";

        /**
         * Together with SMS_ID, STUDENT_ID is what the insert's subquery uses to find an existing
         * row.
         */
        public static final String STUDENT_ID = "STUDENT_ID";

        /**
         * Together with SMS_ID, STUDENT_ADMIT_ID is what deleteStudentSms matches on.
         */
        public static final String STUDENT_ADMIT_ID = "STUDENT_ADMIT_ID";

        public static final String STATUS = "STATUS";

        public static final String NOTES = "NOTES";

        public static final String CREATED_BY = "CREATED_BY";

        public static final String CREATED_DATE = "CREATED_DATE";

        public static final String UPDATED_BY = "UPDATED_BY";

        public static final String UPDATED_DATE = "UPDATED_DATE";

    }


    /**
     * Table and column names for sms_selected_groups, the group rows that addSmsGroups writes and
     * getSmsGroups reads.
     */
    class StudentSmsGroups {

        public static final String TABLE = "sms_selected_groups";

        /**
         * No method here writes or reads SMS_GROUP_ID.
         */
        public static final String SMS_GROUP_ID = "SMS_GROUP_ID";

        public static final String SMS_ID = "SMS_ID";

        public static final String GROUP_ID = "GROUP_ID";

        public static final String SCHOOL_ID = "SCHOOL_ID";

        public static final String GROUP_NAME = "GROUP_NAME";

        public static final String GROUP_TYPE = "GROUP_TYPE";

        public static final String SHOW_TILL_DATE = "SHOW_TILL_DATE";

        public static final String STATUS = "STATUS";
        public static final String NOTES = "NOTES";

        public static final String CREATED_BY = "CREATED_BY";

        public static final String CREATED_DATE = "CREATED_DATE";

        public static final String UPDATED_BY = "UPDATED_BY";

        public static final String UPDATED_DATE = "UPDATED_DATE";


    }

    /**
     * Table and column names for sms. It is public, unlike the other two holders, which lets
     * callers of getSmsCursorTeacherId look up the cursor's columns by name.
     */
    public class SmsColumns {

        public static final String TABLE = "sms";

        /**
         * Local row id. Every single-row update and lookup here matches on it, and readers pass it
         * as smsId to the group and student queries.
         */
        public static final String ID = "ID";

        /**
         * Written as 0 by addSms, and set from the model by updateSms(SmsNewModel) and
         * updateSmsSyncStatus.
         */
        public static final String SERVER_ID = "SERVER_ID";

        public static final String SCHOOL_ID = "SCHOOL_ID";

        public static final String SCHOOL_BOARD_ID = "SCHOOL_BOARD_ID";

        public static final String CLASS_ID = "CLASS_ID";

        public static final String DIVISION_ID = "DIVISION_ID";

        /**
         * Compared with the exact string "Private" to decide whether student rows are attached.
         */
        public static final String SMS_TYPE = "SMS_TYPE";

        public static final String HEAD = "HEAD";

        public static final String SMS = "SMS";

        public static final String DETAILS = "DETAILS";

        public static final String PUBLISH_ON = "PUBLISH_ON";

        public static final String STATUS = "STATUS";

        /**
         * This class writes two values itself: "U" from the two int-keyed updateSms methods and
         * "S" from updateSmsSyncStatus. getAllSmsForServer selects "U". addSms and
         * updateSms(SmsNewModel) store whatever the model holds.
         */
        public static final String SYNC_STATUS = "SYNC_STATUS";

        public static final String NOTES = "NOTES";

        public static final String CREATED_BY = "CREATED_BY";

        public static final String CREATED_DATE = "CREATED_DATE";

        public static final String UPDATED_BY = "UPDATED_BY";

        public static final String UPDATED_DATE = "UPDATED_DATE";

        public static final String LATITUDE = "LATITUDE";

        public static final String LONGITUDE = "LONGITUDE";

        public static final String FIELD1 = "FIELD1";

        public static final String FIELD2 = "FIELD2";

        /**
         * Written only by addSms; no update here changes it.
         */
        public static final String UNIQUEID = "UNIQUEID";

    }
}
