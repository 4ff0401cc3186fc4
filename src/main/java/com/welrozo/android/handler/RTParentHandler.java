/*
 * Keeps parent records and per-device sync records in SQLite, and joins them with students to list
 * one class and division. Both batch writers upsert inside one transaction. A subquery reuses the
 * ID of a stored row with the same key pair, so a pair sent again is written under its existing
 * ID. The readers return null, not an empty list, when nothing matches. getStudentsByDivisionId
 * first asks checkRollNo whether every roll number in the division is numeric, and picks its sort
 * order from that answer.
 */
package com.welrozo.android.handler;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.ParentSyncDetail;
import com.welrozo.android.model.RTParent;
import com.welrozo.android.model.StudentParentSyncDetail;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.StringUtil;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RTParentHandler {
    /**
     * Every query runs on this connection, which is set once by the constructor.
     */
    SQLiteDatabase database = null;

    public RTParentHandler(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Upserts each parent-student link in one transaction and returns true or throws DbException;
     * it never returns false. A parent linked to two students is stored as two rows, one for each
     * STUDENT_ID.
     */
    public boolean addParents(ArrayList<RTParent> rtParentList) throws Exception {
        try {
            // The ID value comes from a subquery keyed by PARENT_ID and STUDENT_ID. It is the ID
            // of a stored row with that pair, or NULL when none exists. Parameters 1 and 2 feed
            // the subquery; parameters 3 to 6 fill PARENT_ID, NAME, STUDENT_ID and
            // PRIMARY_CONTACT_NO.
            SQLiteStatement stmt = database.compileStatement("INSERT OR REPLACE INTO parents(" + ParentColumns.ID +
                    ", " + ParentColumns.PARENT_ID + ", " + ParentColumns.NAME + ", STUDENT_ID, PRIMARY_CONTACT_NO)" +
                    "VALUES ((SELECT " + ParentColumns.ID + " FROM " + ParentColumns.TABLE_NAME + " WHERE " + ParentColumns.PARENT_ID + " = ? " +
                    "AND " + ParentColumns.STUDENT_ID + " = ?),?,?,?,?);");
            database.beginTransaction();
            try {
                for (RTParent rtParent : rtParentList) {
                    // For example, parent 7 of student 12 binds 7 and 12 for the lookup, then 7,
                    // the name, 12 and the contact number for the row itself.
                    stmt.bindLong(1, rtParent.getParentId());
                    stmt.bindLong(2, rtParent.getStudentId());
                    stmt.bindLong(3, rtParent.getParentId());
                    stmt.bindString(4, StringUtil.checkNull(rtParent.getParentName()));
                    stmt.bindLong(5, rtParent.getStudentId());
                    stmt.bindString(6, StringUtil.checkNull(rtParent.getPrimaryContactNo()));
                    stmt.execute();
                }
                // This line is reached only when every row has executed; otherwise endTransaction
                // rolls back the whole batch.
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            return true;
        } catch (Exception e) {
            Log.e("--ERROR--", "ERROR", e);
            throw new DbException(e.getMessage());
        }
    }

    /**
     * Reads every parent row in no defined order. It returns null when the table is empty, so
     * callers must check for null before iterating.
     */
    public ArrayList<RTParent> getAllParentList() throws DbException {
        ArrayList<RTParent> rtParentArrayList = null;
        Cursor cursor = null;
        try {
            cursor = database.query(ParentColumns.TABLE_NAME, null, null, null, null, null, null);
            if (cursor.getCount() > 0) {
                rtParentArrayList = new ArrayList<RTParent>();
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    RTParent rtParent = new RTParent();
                    rtParent.setId(cursor.getInt(cursor.getColumnIndex(ParentColumns.ID)));
                    rtParent.setParentId(cursor.getInt(cursor.getColumnIndex(ParentColumns.PARENT_ID)));
                    rtParent.setStudentId(cursor.getInt(cursor.getColumnIndex(ParentColumns.STUDENT_ID)));
                    rtParent.setParentName(cursor.getString(cursor.getColumnIndex(ParentColumns.NAME)));
                    rtParent.setPrimaryContactNo(cursor.getString(cursor.getColumnIndex(ParentColumns.PRIMARY_CONTACT_NO)));
                    rtParentArrayList.add(rtParent);
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            throw new DbException(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return rtParentArrayList;
    }

    /**
     * Returns one row for each student linked to this parent id, or null when the parent has none.
     */
    public ArrayList<RTParent> getParentListById(int parentId) throws DbException {
        ArrayList<RTParent> rtParentArrayList = null;
        Cursor cursor = null;
        try {
            String where = ParentColumns.PARENT_ID + " =?";
            String[] args = {Integer.toString(parentId)};
            cursor = database.query(ParentColumns.TABLE_NAME, null, where, args, null, null, null);
            if (cursor.getCount() > 0) {
                rtParentArrayList = new ArrayList<RTParent>();
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    RTParent rtParent = new RTParent();
                    rtParent.setId(cursor.getInt(cursor.getColumnIndex(ParentColumns.ID)));
                    rtParent.setParentId(cursor.getInt(cursor.getColumnIndex(ParentColumns.PARENT_ID)));
                    rtParent.setStudentId(cursor.getInt(cursor.getColumnIndex(ParentColumns.STUDENT_ID)));
                    rtParent.setParentName(cursor.getString(cursor.getColumnIndex(ParentColumns.NAME)));
                    rtParent.setPrimaryContactNo(cursor.getString(cursor.getColumnIndex(ParentColumns.PRIMARY_CONTACT_NO)));
                    rtParentArrayList.add(rtParent);
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            throw new DbException(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return rtParentArrayList;
    }

    /**
     * Removes the parent's rows for all of its students, and returns true only when at least one
     * row was deleted. Rows in the sync details table are not touched.
     */
    public boolean deleteParentDetails(int parentId) throws DbException {
        try {
            String[] values = {Integer.toString(parentId)};
            int row = database.delete(ParentColumns.TABLE_NAME, ParentColumns.PARENT_ID + "=?", values);
            return row > 0 ? true : false;
        } catch (Exception e) {
            throw new DbException(e.getMessage());
        }
    }

    /**
     * Uses the same upsert pattern as addParents, keyed by PARENT_ID and DEVICE_ID. A parent and
     * device pair already stored is rewritten under its existing ID with the new LAST_SYNCED_ON.
     * It returns true or throws; it never returns false.
     */
    public boolean addParentsSyncDetails(ArrayList<ParentSyncDetail> parentSyncDetailArrayList) throws Exception {
        try {
            SQLiteStatement stmt = database.compileStatement("INSERT OR REPLACE INTO " + ParentSyncColumns.TABLE_NAME + "(" +
                    ParentSyncColumns.ID + ", " + ParentSyncColumns.PARENT_ID + ", " + ParentSyncColumns.DEVICE_ID +
                    ", " + ParentSyncColumns.LAST_SYNCED_ON + ")VALUES " +
                    "((SELECT " + ParentSyncColumns.ID + " FROM " + ParentSyncColumns.TABLE_NAME + " WHERE " + ParentSyncColumns.PARENT_ID + " = ? " +
                    "AND " + ParentSyncColumns.DEVICE_ID + " = ?),?,?,?);");
            database.beginTransaction();
            try {
                for (ParentSyncDetail psd : parentSyncDetailArrayList) {
                    // Parameters 1 and 2 repeat 3 and 4 because the lookup subquery and the
                    // inserted row need the same parent and device values.
                    stmt.bindLong(1, psd.getParentId());
                    stmt.bindString(2, StringUtil.checkNull(psd.getDeviceId()));
                    stmt.bindLong(3, psd.getParentId());
                    stmt.bindString(4, StringUtil.checkNull(psd.getDeviceId()));
                    stmt.bindString(5, StringUtil.checkNull(psd.getLastSyncedOn()));
                    stmt.execute();
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            return true;
        } catch (Exception e) {
            Log.e("--ERROR--", "ERROR", e);
            throw new DbException(e.getMessage());
        }
    }

    /**
     * Lists the students of one class and division, or returns null when there are none. Left
     * joins keep students that have no parent or no sync row; for them the joined columns are
     * NULL, so lastSyncedOn is null. GROUP BY gives one row per student, carrying the greatest
     * LAST_SYNCED_ON across all of that student's parents. Where a max exists, SQLite takes the
     * bare P.PARENT_ID from the row that supplied it.
     */
    public ArrayList<StudentParentSyncDetail> getStudentsByDivisionId(int classId, int divisionId) throws DbException {
        ArrayList<StudentParentSyncDetail> studentSyncDetailArrayList = null;
        Cursor cursor = null;
        try {
            String sql;
            // Numeric roll numbers are sorted as numbers, otherwise the list is sorted by name
            if (checkRollNo(classId, divisionId)) {
                // Casting sorts roll numbers as numbers. For example, "2", "10" and "9" come out
                // as 2, 9, 10, whereas text order would give 10, 2, 9.
                sql = "SELECT S.STUDENT_ID, S.STUDENT_ADMIT_ID, S.ROLL_NO, S.ORGANIZATION_ID, S.CLASS_ID, S.DIVISION_ID, " +
                        "S.STUDENT_NAME, S.STUDENT_IMAGE_URL, S.MOBILE_NO, S.GENDER, S.DATE_OF_BIRTH, S.NOTES, S.STATUS, " +
                        "P.PARENT_ID, max(PSD." + ParentSyncColumns.LAST_SYNCED_ON + ") AS " + ParentSyncColumns.LAST_SYNCED_ON + " " +
                        "FROM students AS S LEFT JOIN " + ParentColumns.TABLE_NAME + " AS P ON " +
                        "S.STUDENT_ID=P." + ParentColumns.STUDENT_ID + " " +
                        "LEFT JOIN " + ParentSyncColumns.TABLE_NAME + " AS PSD ON P." + ParentColumns.PARENT_ID + "=PSD." + ParentSyncColumns.PARENT_ID + " " +
                        "WHERE S.CLASS_ID = " + classId + " AND S.DIVISION_ID = " + divisionId + " " +
                        "GROUP BY S.STUDENT_ID " +
                        "ORDER BY CAST(S.ROLL_NO AS INTEGER) ASC";
            } else {
                // COLLATE NOCASE ignores case, so "alpha" sorts before "Beta" even though
                // uppercase letters come first in plain text order.
                sql = "SELECT S.STUDENT_ID, S.STUDENT_ADMIT_ID, S.ROLL_NO, S.ORGANIZATION_ID, S.CLASS_ID, S.DIVISION_ID, " +
                        "S.STUDENT_NAME, S.STUDENT_IMAGE_URL, S.MOBILE_NO, S.GENDER, S.DATE_OF_BIRTH, S.NOTES, S.STATUS, " +
                        "P.PARENT_ID, max(PSD." + ParentSyncColumns.LAST_SYNCED_ON + ") AS " + ParentSyncColumns.LAST_SYNCED_ON + " " +
                        "FROM students AS S LEFT JOIN " + ParentColumns.TABLE_NAME + " AS P ON " +
                        "S.STUDENT_ID=P." + ParentColumns.STUDENT_ID + " " +
                        "LEFT JOIN " + ParentSyncColumns.TABLE_NAME + " AS PSD ON P." + ParentColumns.PARENT_ID + "=PSD." + ParentSyncColumns.PARENT_ID + " " +
                        "WHERE S.CLASS_ID = " + classId + " AND S.DIVISION_ID = " + divisionId + " " +
                        "GROUP BY S.STUDENT_ID " +
                        "ORDER BY S.STUDENT_NAME COLLATE NOCASE";
            }
            // classId and divisionId are ints written straight into the SQL text, so this query
            // passes no bind arguments.
            cursor = database.rawQuery(sql, null);
            if (cursor.getCount() > 0) {
                studentSyncDetailArrayList = new ArrayList<StudentParentSyncDetail>();
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    StudentParentSyncDetail studentSyncDetail = new StudentParentSyncDetail();
                    studentSyncDetail.setStudentId(cursor.getInt(cursor.getColumnIndex("STUDENT_ID")));
                    studentSyncDetail.setStudentAdmitId(cursor.getInt(cursor.getColumnIndex("STUDENT_ADMIT_ID")));
                    studentSyncDetail.setOrganizationId(cursor.getInt(cursor.getColumnIndex("ORGANIZATION_ID")));
                    studentSyncDetail.setClassId(cursor.getInt(cursor.getColumnIndex("CLASS_ID")));
                    studentSyncDetail.setDivisionId(cursor.getInt(cursor.getColumnIndex("DIVISION_ID")));
                    studentSyncDetail.setParentId(cursor.getInt(cursor.getColumnIndex(ParentColumns.PARENT_ID)));
                    studentSyncDetail.setRollNo(cursor.getString(cursor.getColumnIndex("ROLL_NO")));
                    studentSyncDetail.setStudentName(cursor.getString(cursor.getColumnIndex("STUDENT_NAME")));
                    studentSyncDetail.setStudentImageUrl(cursor.getString(cursor.getColumnIndex("STUDENT_IMAGE_URL")));
                    studentSyncDetail.setMobileNo(cursor.getString(cursor.getColumnIndex("MOBILE_NO")));
                    studentSyncDetail.setGender(cursor.getString(cursor.getColumnIndex("GENDER")));
                    studentSyncDetail.setDateOfBirth(cursor.getString(cursor.getColumnIndex("DATE_OF_BIRTH")));
                    studentSyncDetail.setNotes(cursor.getString(cursor.getColumnIndex("NOTES")));
                    studentSyncDetail.setStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
                    studentSyncDetail.setLastSyncedOn(cursor.getString(cursor.getColumnIndex(ParentSyncColumns.LAST_SYNCED_ON)));
                    studentSyncDetailArrayList.add(studentSyncDetail);
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            throw new DbException(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return studentSyncDetailArrayList;
    }


    /**
     * Reports whether every non-empty roll number in the class and division is made only of
     * digits, and stops at the first one that is not. Empty roll numbers are skipped. A division
     * with no rows, or only empty roll numbers, yields true, which selects the numeric sort.
     */
    boolean checkRollNo(int classId, int divisionId) {
        boolean flag = true;
        Cursor mCursor = null;
        try {
            mCursor = database.rawQuery("SELECT ROLL_NO FROM students " +
                    "WHERE CLASS_ID=? AND DIVISION_ID=? ", new String[]{classId + "",
                    divisionId + ""});
            mCursor.moveToFirst();
            while (!mCursor.isAfterLast()) {
                String rollNo = mCursor.getString(mCursor.getColumnIndex("ROLL_NO"));
                // A NULL ROLL_NO arrives here as null, so isEmpty throws and the scan ends through
                // the catch below, keeping the flag it had at that point.
                if (!rollNo.isEmpty()) {
                    flag = areAllNumericWayTwo(rollNo);
                    if (!flag) {
                        break;
                    }
                }
                mCursor.moveToNext();
            }
        } catch (Exception e) {
            // a failed lookup keeps the result found so far
        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
        }
        return flag;
    }

    /**
     * Returns true only when the whole string is one or more ASCII digits, because matches() must
     * consume all of the input. "12" passes, while "12A", "-3" and "" fail. The pattern is
     * compiled again on every call.
     */
    boolean areAllNumericWayTwo(String s) {
        Pattern oPattern = Pattern.compile("[0-9]+");
        Matcher oMatcher = oPattern.matcher(s);
        return oMatcher.matches();
    }


    /**
     * Column names of the parents table
     */
    public class ParentColumns {
        /**
         * These constants are private, yet RTParentHandler can read them because an enclosing
         * class may access the private members of its nested classes. ID is the value the
         * addParents subquery looks up.
         */
        private static final String ID = "ID";
        private static final String PARENT_ID = "PARENT_ID";
        private static final String STUDENT_ID = "STUDENT_ID";
        private static final String NAME = "NAME";
        private static final String PRIMARY_CONTACT_NO = "PRIMARY_CONTACT_NO";

        private static final String TABLE_NAME = "parents";
    }

    /**
     * Column names of the parent sync details table
     */
    public class ParentSyncColumns {
        /**
         * ID plays the same role as in ParentColumns and is looked up by PARENT_ID and DEVICE_ID.
         * LAST_SYNCED_ON is also the alias of the max() column in getStudentsByDivisionId.
         */
        private static final String ID = "ID";
        private static final String PARENT_ID = "PARENT_ID";
        private static final String DEVICE_ID = "DEVICE_ID";
        private static final String LAST_SYNCED_ON = "LAST_SYNCED_ON";

        private static final String TABLE_NAME = "parents_sync_details";
    }

}
