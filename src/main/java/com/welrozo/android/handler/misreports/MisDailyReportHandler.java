/*
 * Stores and reads MIS report rows in the mis_reports table. addMisDailyReportDetails takes five
 * category lists from a CompositeMISReports and handles each non-empty one in one of two ways.
 * Either it records the first element's error code, or it tags every element with the category
 * name and queues it in mMisDailyReportOBList. addValuesToDatabase then writes the whole queue in
 * one transaction, and the returned array holds one error-code slot per non-empty list. The queue,
 * the array and the slot counter are instance state and are not reset between calls. The remaining
 * methods read rows by category, update rows by student id and delete rows.
 */
package com.welrozo.android.handler.misreports;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.misreports.CompositeMISReports;
import com.welrozo.android.model.misreports.MISDailyReportOB;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * A handler to process the transactions related to MIS information for the mis_reports table.
 *
 */
public class MisDailyReportHandler {

    public static String TAG = "MisDailyReportHandler";
    SQLiteDatabase mDatabase = null;
    /**
     * Rows collected across categories for the next database write. It is only ever appended to,
     * so a later call on the same instance passes the earlier rows to the insert again.
     */
    private List<MISDailyReportOB> mMisDailyReportOBList;
    /**
     * Error codes indexed by slot. The counter is incremented before use, so slot 0 is never
     * written and the first non-empty category lands in slot 1. A category without an error code
     * stores an empty string, and unused slots stay null.
     */
    String[] mErrorCodesArray = new String[10];
    /**
     * Number of non-empty category lists this instance has processed so far; it doubles as the
     * index of the last slot written in mErrorCodesArray.
     */
    int mErrorCodeCount = 0;


    public MisDailyReportHandler(SQLiteDatabase database) {
        this.mDatabase = database;
        mMisDailyReportOBList = new ArrayList<MISDailyReportOB>();

    }

    /**
     * Categories are handled in a fixed order: student attendance, staff attendance, strength,
     * fees summary, activity log. An empty or null list takes no slot, so later categories shift
     * down. For example, if the staff list is null and the rest succeed, slots 1 to 4 hold "" for
     * student attendance, strength, fees and activity log, and slot 5 stays null. Exceptions are
     * rethrown unchanged.
     */
    public String[] addMisDailyReportDetails(CompositeMISReports compositeMISReports) throws Exception {

        try {
            Log.e(TAG, " List sizes :::   ");
            // These names are stored as CATEGORY_KEY_NAME, and getDailyReportsList must be given
            // exactly the same text, spelling included, to read the rows back.
            addValuesMainReportsList(compositeMISReports.getTodaysStudentAttendanceReportList(), "StudentAttendence");
            addValuesMainReportsList(compositeMISReports.getTodaysStaffAttendanceReportList(), "StaffAttendance");
            addValuesMainReportsList(compositeMISReports.getStudentStrengthReportList(), "StrengthReport");
            addValuesMainReportsList(compositeMISReports.getFeesSummaryReportList(), "FeesSummaryReport");
            addValuesMainReportsList(compositeMISReports.getActivityLogReportList(), "ActivityLogsReport");

            // here adding all the MIS object list in the List of MISDailyReportOB for inserting all the elements of the list into the database in a simple way

            if (addValuesToDatabase(mMisDailyReportOBList)) {
                // addValuesToDatabase either returns true or throws, so this runs whenever the
                // write completes. The write happens even when nothing was queued, and then it
                // commits no rows.
                Log.d(TAG, "Data get added to DB successfully : ");
            }

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

        return mErrorCodesArray;

    }

    /**
     * Only the first element's error code is checked. A non-empty code there marks the whole list
     * as an error reply, and none of its elements are stored. Otherwise every element is tagged
     * with the category and queued.
     */
    private void addValuesMainReportsList(List<MISDailyReportOB> list, String accordingToCategoryName) throws Exception{

        String errorCodeString = "";

        if (list != null && list.size() > 0) {

            // A null code and an empty string both count as no error.
            if (list.get(0).getErrorCode()!=null && (!list.get(0).getErrorCode().equals(""))){
                Log.e(TAG, " MIS " + accordingToCategoryName + " error code :  " + list.get(0).getErrorCode());
                errorCodeString = list.get(0).getErrorCode();

            }else {

                Log.e(TAG, " " + accordingToCategoryName + " : " + list.size());
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCategoryName(accordingToCategoryName);
                    mMisDailyReportOBList.add(list.get(i));
                }
            }

            // The pre-increment turns counter 0 into slot 1. It runs after both branches, so a
            // list that succeeded still takes a slot holding "".
            int lastCount = ++mErrorCodeCount;
            addErrorCodes(errorCodeString, lastCount);

        } else {
            Log.e(TAG, accordingToCategoryName + " Data is NUll ");
        }
    }

    private void addErrorCodes(String errorCode, int count){
        // The slot comes straight from the counter and writes into the array that
        // addMisDailyReportDetails returns.
        mErrorCodesArray[count] = errorCode;
    }


    private boolean addValuesToDatabase(List<MISDailyReportOB> misDailyReportOBS) throws Exception {

        MISDailyReportOB reportOb;
        String query;

        // The transaction begins before the try, so the finally block ends only a transaction that
        // was actually begun.
        mDatabase.beginTransaction();
        try {
            // Bind indexes 1 to 33 follow this column list; adding a column means adding a
            // placeholder and a bind at the matching index.
            query = "INSERT OR REPLACE INTO mis_reports( CATEGORY_KEY_NAME ,CLASS_NAME ," +
                    "CLASS_ID ,DIVISION_NAME ,DIVISION_ID ,PRESENT ,ABSENT ,TOTAL_STRENGTH ,BOYS ,GIRLS ,TOTAL_STAFF ,STUDENT_ID ," +
                    "ROLL_NO ,STUDENT_NAME ,GENDER ,WORKING_DAYS ,RESOURCE_ID ,STAFF_NAME ,COLLECTED_AMOUNT ,WEEKDATE ,TOTAL_FEE ," +
                    "FEE_COLLECTED ,DUE_AMOUNT ,LATE_FEE_AMOUNT ,DAYS_SINCE_LAST_PAYMENT, DATE , TEACHER_ID , NO_OF_HOMEWORK ," +
                    "NO_OF_NOTICE ,NO_OF_EVENT ,NO_OF_GALLERY ,TEACHER_ATTENDANCE , TEACHER_TRACK)" +
                    "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";

            // The statement is compiled once and rebound for each report; each bind overwrites the
            // previous report's value at that index before execute.
            SQLiteStatement insert = mDatabase.compileStatement(query);

            for (int i = 0; i < misDailyReportOBS.size(); i++) {
                reportOb = misDailyReportOBS.get(i);
                // Every value, counts and amounts included, is bound as text, and each one passes
                // through checkNull because bindString rejects null.
                insert.bindString(1, StringUtil.checkNull(reportOb.getCategoryName()));
                insert.bindString(2, StringUtil.checkNull(reportOb.getClassName()));
                insert.bindString(3, StringUtil.checkNull(reportOb.getClassId()));
                insert.bindString(4, StringUtil.checkNull(reportOb.getDivisionName()));
                insert.bindString(5, StringUtil.checkNull(reportOb.getDivisionId()));
                insert.bindString(6, StringUtil.checkNull(reportOb.getPresent()));
                insert.bindString(7, StringUtil.checkNull(reportOb.getAbsent()));
                insert.bindString(8, StringUtil.checkNull(reportOb.getTotalStrength()));
                insert.bindString(9, StringUtil.checkNull(reportOb.getBoys()));
                insert.bindString(10, StringUtil.checkNull(reportOb.getGirls()));
                insert.bindString(11, StringUtil.checkNull(reportOb.getTotalStaff()));
                insert.bindString(12, StringUtil.checkNull(reportOb.getStudentId()));
                insert.bindString(13, StringUtil.checkNull(reportOb.getRollNo()));
                insert.bindString(14, StringUtil.checkNull(reportOb.getStudentName()));
                insert.bindString(15, StringUtil.checkNull(reportOb.getGender()));
                insert.bindString(16, StringUtil.checkNull(reportOb.getWorkingDays()));
                insert.bindString(17, StringUtil.checkNull(reportOb.getResourceId()));
                insert.bindString(18, StringUtil.checkNull(reportOb.getStaffName()));
                insert.bindString(19, StringUtil.checkNull(reportOb.getCollectedAmount()));
                insert.bindString(20, StringUtil.checkNull(reportOb.getWeekDate()));
                insert.bindString(21, StringUtil.checkNull(reportOb.getTotalFee()));
                insert.bindString(22, StringUtil.checkNull(reportOb.getFeeCollected()));
                insert.bindString(23, StringUtil.checkNull(reportOb.getDueAmount()));
                insert.bindString(24, StringUtil.checkNull(reportOb.getLateFeeAmount()));
                insert.bindString(25, StringUtil.checkNull(reportOb.getDaysSinceLastPayment()));
                insert.bindString(26, StringUtil.checkNull(reportOb.getDate()));
                insert.bindString(27, StringUtil.checkNull(reportOb.getTeacherId()));
                insert.bindString(28, StringUtil.checkNull(reportOb.getNoOfHomework()));
                insert.bindString(29, StringUtil.checkNull(reportOb.getNoOfNotice()));
                insert.bindString(30, StringUtil.checkNull(reportOb.getNoOfEvent()));
                insert.bindString(31, StringUtil.checkNull(reportOb.getNoOfGallery()));
                insert.bindString(32, StringUtil.checkNull(reportOb.getAttendance()));
                insert.bindString(33, StringUtil.checkNull(reportOb.getTeacherTrack()));

                insert.execute();
            }
            mDatabase.setTransactionSuccessful();

        } catch (Exception e) {
            Log.e("--ERROR--", "ERROR", e);
            e.printStackTrace();
            throw new DbException(e.getMessage());
        } finally {
            // The transaction is marked successful only after every insert, so a failure rolls
            // back the rows inserted before it.
            mDatabase.endTransaction();

        }
        // Reached only after the commit; a failure leaves through DbException, so this method
        // never returns false.
        return true;
    }

    /**
     * Maps a report to 25 columns, from CATEGORY_KEY_NAME through DAYS_SINCE_LAST_PAYMENT. DATE,
     * TEACHER_ID, the NO_OF_ counts, TEACHER_ATTENDANCE and TEACHER_TRACK are not included.
     */
    private ContentValues getContentValues(MISDailyReportOB reportOb) {

        ContentValues values = new ContentValues();
        values.put("CATEGORY_KEY_NAME", reportOb.getCategoryName());
        values.put("CLASS_NAME", reportOb.getClassName());
        values.put("CLASS_ID", reportOb.getClassId());
        values.put("DIVISION_NAME", reportOb.getDivisionName());
        values.put("DIVISION_ID", reportOb.getDivisionId());
        values.put("PRESENT", reportOb.getPresent());
        values.put("ABSENT", reportOb.getAbsent());
        values.put("TOTAL_STRENGTH", reportOb.getTotalStrength());
        values.put("BOYS", reportOb.getBoys());
        values.put("GIRLS", reportOb.getGirls());
        values.put("TOTAL_STAFF", reportOb.getTotalStaff());
        values.put("STUDENT_ID", reportOb.getStudentId());
        values.put("ROLL_NO", reportOb.getRollNo());
        values.put("STUDENT_NAME", reportOb.getStudentName());
        values.put("GENDER", reportOb.getGender());
        values.put("WORKING_DAYS", reportOb.getWorkingDays());
        values.put("RESOURCE_ID", reportOb.getResourceId());
        values.put("STAFF_NAME", reportOb.getStaffName());
        values.put("COLLECTED_AMOUNT", reportOb.getCollectedAmount());
        values.put("WEEKDATE", reportOb.getWeekDate());
        values.put("TOTAL_FEE", reportOb.getTotalFee());
        values.put("FEE_COLLECTED", reportOb.getFeeCollected());
        values.put("DUE_AMOUNT", reportOb.getDueAmount());
        values.put("LATE_FEE_AMOUNT", reportOb.getLateFeeAmount());
        values.put("DAYS_SINCE_LAST_PAYMENT", reportOb.getDaysSinceLastPayment());

        return values;

    }

    /**
     * Returns every row whose CATEGORY_KEY_NAME equals the key, with each column copied as a
     * string; a key with no rows gives an empty list.
     */
    public ArrayList<MISDailyReportOB> getDailyReportsList(String categoryKeyName) throws DbException {

        Cursor cursor = null;
        MISDailyReportOB reportOb;
        ArrayList<MISDailyReportOB> reportOBList = new ArrayList<MISDailyReportOB>();

        try {
            // The read runs inside a transaction. The finally block closes the cursor, then marks
            // the transaction successful and ends it, both after a normal read and after a
            // failure.
            mDatabase.beginTransaction();

            cursor = mDatabase.query("mis_reports", null,
                    "CATEGORY_KEY_NAME=?", new String[]{"" + categoryKeyName}, null, null, null);

            // On an empty result moveToFirst leaves isAfterLast true, so the loop body never runs.
            cursor.moveToFirst();
            while (cursor.isAfterLast() == false) {

                reportOb = new MISDailyReportOB();
                reportOb.setCategoryName(cursor.getString(cursor.getColumnIndex("CATEGORY_KEY_NAME")));
                reportOb.setClassName(cursor.getString(cursor.getColumnIndex("CLASS_NAME")));
                reportOb.setClassId(cursor.getString(cursor.getColumnIndex("CLASS_ID")));
                reportOb.setDivisionName(cursor.getString(cursor.getColumnIndex("DIVISION_NAME")));
                reportOb.setDivisionId(cursor.getString(cursor.getColumnIndex("DIVISION_ID")));
                reportOb.setPresent(cursor.getString(cursor.getColumnIndex("PRESENT")));
                reportOb.setAbsent(cursor.getString(cursor.getColumnIndex("ABSENT")));
                reportOb.setTotalStrength(cursor.getString(cursor.getColumnIndex("TOTAL_STRENGTH")));
                reportOb.setBoys(cursor.getString(cursor.getColumnIndex("BOYS")));
                reportOb.setGirls(cursor.getString(cursor.getColumnIndex("GIRLS")));
                reportOb.setTotalStaff(cursor.getString(cursor.getColumnIndex("TOTAL_STAFF")));
                reportOb.setStudentId(cursor.getString(cursor.getColumnIndex("STUDENT_ID")));
                reportOb.setRollNo(cursor.getString(cursor.getColumnIndex("ROLL_NO")));
                reportOb.setStudentName(cursor.getString(cursor.getColumnIndex("STUDENT_NAME")));
                reportOb.setGender(cursor.getString(cursor.getColumnIndex("GENDER")));
                reportOb.setWorkingDays(cursor.getString(cursor.getColumnIndex("WORKING_DAYS")));
                reportOb.setResourceId(cursor.getString(cursor.getColumnIndex("RESOURCE_ID")));
                reportOb.setStaffName(cursor.getString(cursor.getColumnIndex("STAFF_NAME")));
                reportOb.setCollectedAmount(cursor.getString(cursor.getColumnIndex("COLLECTED_AMOUNT")));
                reportOb.setWeekDate(cursor.getString(cursor.getColumnIndex("WEEKDATE")));
                reportOb.setTotalFee(cursor.getString(cursor.getColumnIndex("TOTAL_FEE")));
                reportOb.setFeeCollected(cursor.getString(cursor.getColumnIndex("FEE_COLLECTED")));
                reportOb.setDueAmount(cursor.getString(cursor.getColumnIndex("DUE_AMOUNT")));
                reportOb.setLateFeeAmount(cursor.getString(cursor.getColumnIndex("LATE_FEE_AMOUNT")));
                reportOb.setDaysSinceLastPayment(cursor.getString(cursor.getColumnIndex("DAYS_SINCE_LAST_PAYMENT")));
                reportOb.setDate(cursor.getString(cursor.getColumnIndex("DATE")));
                reportOb.setTeacherId(cursor.getString(cursor.getColumnIndex("TEACHER_ID")));
                reportOb.setNoOfHomework(cursor.getString(cursor.getColumnIndex("NO_OF_HOMEWORK")));
                reportOb.setNoOfNotice(cursor.getString(cursor.getColumnIndex("NO_OF_NOTICE")));
                reportOb.setNoOfEvent(cursor.getString(cursor.getColumnIndex("NO_OF_EVENT")));
                reportOb.setNoOfGallery(cursor.getString(cursor.getColumnIndex("NO_OF_GALLERY")));
                // TEACHER_ATTENDANCE is read into the attendance property, mirroring the insert
                // that binds getAttendance at index 32.
                reportOb.setAttendance(cursor.getString(cursor.getColumnIndex("TEACHER_ATTENDANCE")));
                reportOb.setTeacherTrack(cursor.getString(cursor.getColumnIndex("TEACHER_TRACK")));

                reportOBList.add(reportOb);
                cursor.moveToNext();
            }

            if (reportOBList.size() > 0) {
                Log.e(TAG, "Data retrieved successfully from table for :   " + categoryKeyName +
                        "  with list size :  " + reportOBList.size());

            }
        } catch (Exception e) {
            // Only the message is kept; unlike the other methods, this path logs nothing.
            throw new DbException(e.getMessage());

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            mDatabase.setTransactionSuccessful();
            mDatabase.endTransaction();

        }

        return reportOBList;
    }

    /**
     * Builds the same 25 columns that getContentValues maps and writes them to every row whose
     * STUDENT_ID matches, including CATEGORY_KEY_NAME; columns outside that set keep their old
     * values. Returns true whether or not any row matched.
     */
    public boolean updateStudentAttendanceInfoDetails(MISDailyReportOB reportOB)
            throws DbException {

        try {
            // update content values
            ContentValues values = new ContentValues();
            values.put("CATEGORY_KEY_NAME", reportOB.getCategoryName());
            values.put("CLASS_NAME", reportOB.getClassName());
            values.put("CLASS_ID", reportOB.getClassId());
            values.put("DIVISION_NAME", reportOB.getDivisionName());
            values.put("DIVISION_ID", reportOB.getDivisionId());
            values.put("PRESENT", reportOB.getPresent());
            values.put("ABSENT", reportOB.getAbsent());
            values.put("TOTAL_STRENGTH", reportOB.getTotalStrength());
            values.put("BOYS", reportOB.getBoys());
            values.put("GIRLS", reportOB.getGirls());
            values.put("TOTAL_STAFF", reportOB.getTotalStaff());
            values.put("STUDENT_ID", reportOB.getStudentId());
            values.put("ROLL_NO", reportOB.getRollNo());
            values.put("STUDENT_NAME", reportOB.getStudentName());
            values.put("GENDER", reportOB.getGender());
            values.put("WORKING_DAYS", reportOB.getWorkingDays());
            values.put("RESOURCE_ID", reportOB.getResourceId());
            values.put("STAFF_NAME", reportOB.getStaffName());
            values.put("COLLECTED_AMOUNT", reportOB.getCollectedAmount());
            values.put("WEEKDATE", reportOB.getWeekDate());
            values.put("TOTAL_FEE", reportOB.getTotalFee());
            values.put("FEE_COLLECTED", reportOB.getFeeCollected());
            values.put("DUE_AMOUNT", reportOB.getDueAmount());
            values.put("LATE_FEE_AMOUNT", reportOB.getLateFeeAmount());
            values.put("DAYS_SINCE_LAST_PAYMENT", reportOB.getDaysSinceLastPayment());

            // a null student id matches no row
            String studentId = reportOB.getStudentId();
            if (studentId != null) {
                // The row count that update returns is discarded.
                mDatabase.update("mis_reports", values, "STUDENT_ID = ?", new String[]{studentId});
            }

        } catch (Exception e) {
            Log.e("--ERROR--", "ERROR", e);
            throw new DbException(e.getMessage());
        }
        return true;
    }

    /**
     * The int id is turned into text for the ? argument, matching the text binding of STUDENT_ID
     * on insert. Returns true only when at least one row was removed, so an id with no rows gives
     * false.
     */
    public boolean deleteMisDetails(int StudentId) throws DbException {
        try {
            String sql = "STUDENT_ID = ?";
            boolean status;

            // Removes only the rows of mis_reports that belong to the given student.
            int count = mDatabase.delete("mis_reports", sql, new String[]{String.valueOf(StudentId)});
            status = count > 0;


            return status;
        } catch (Exception e) {
            throw new DbException(e.getMessage());
        }
    }

    /**
     * Unlike the other methods, this one does not wrap failures in DbException. The count delete
     * returns is never negative, so status is true whenever delete returns normally.
     */
    public boolean deleteAllMisDetails() {
        boolean status;
        int count;
        // deleting all records of the mis_reports table
        count = mDatabase.delete("mis_reports", null, null);
        status = count >= 0;

        if (status)
            Log.e(TAG, " AllMisDetails get deleted successfully ");


        return status;
    }

}
