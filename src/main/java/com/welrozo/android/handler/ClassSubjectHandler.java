/*
 * Keeps a local SQLite "class_subject" table in step with ClassSubject objects, using the
 * SQLiteDatabase given to the constructor. addClassSubject swaps the table's contents for a new
 * list inside one transaction, and the update methods change single rows keyed by
 * CLASS_SUBJECT_ID. The read methods return all subjects, the subjects of one class, a single
 * subject or a per-class count, each closing its cursor in a finally block. Errors are rethrown as
 * DbException with the original message.
 */
package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.ClassSubject;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class ClassSubjectHandler {
    /**
     * The class never reassigns this connection after construction, and it never closes it; the
     * caller owns its lifetime.
     */
    SQLiteDatabase database = null;

    public ClassSubjectHandler(SQLiteDatabase database) {
        this.database = database;
    }

    /***
     * Method to insert multiple class subject rows
     * @param classSubjectList
     * @return boolean
     * @throws Exception
     */
    public boolean addClassSubject(ArrayList<ClassSubject> classSubjectList) throws Exception {
        // A null or empty list returns at once and leaves the table untouched, unlike
        // ClassHandler's list method, which clears its table even for an empty list.
        if (classSubjectList == null || classSubjectList.isEmpty())
            return true;

        boolean inTransaction = false;
        try {
            // The clear runs inside the transaction, so it is rolled back if a later insert fails.
            database.beginTransaction();
            // Set right after beginTransaction, so the finally block calls endTransaction only
            // when a transaction was actually opened.
            inTransaction = true;
            deleteAllSubjects();
            SQLiteStatement sqLiteStatement = database.compileStatement("INSERT OR REPLACE INTO " +
                    "class_subject" + "(" +
                    "CLASS_SUBJECT_ID" + "," +
                    "CLASS_ID" + "," +
                    "SUBJECT_NAME" + "," +
                    "SUBJECT_TYPE" + "" +
                    ")" + "VALUES (?,?,?,?);");

            for (int i = 0; i < classSubjectList.size(); i++) {
                ClassSubject classSubject = classSubjectList.get(i);
                //delete the unsaved local data
                if (classSubject.getClassSubjectId() < 0) {
                    // A negative id first removes the row whose id is its absolute value, then the
                    // negative id itself is inserted. The table was just cleared, so only rows
                    // inserted earlier in this loop can match: for the list [5, -5], row 5 is
                    // inserted, then -5 deletes it, leaving only row -5.
                    int classSubjectId = Math.abs(classSubject.getClassSubjectId());
                    database.delete("class_subject", "CLASS_SUBJECT_ID" + "=" + classSubjectId, null);
                }
                sqLiteStatement.bindLong(1, classSubject.getClassSubjectId());
                sqLiteStatement.bindLong(2, classSubject.getClassId());
                // bindString throws on null, so a null subject name or type aborts the batch with
                // a DbException and rolls back the clear and the earlier inserts.
                sqLiteStatement.bindString(3, classSubject.getSubjectName());
                sqLiteStatement.bindString(4, classSubject.getSubjectType());
                sqLiteStatement.execute();
            }
            // This runs only on success; endTransaction below always closes the transaction.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            // DbException receives only the message, so this log is where the original stack trace
            // is kept.
            Log.e("--ERROR--", "ERROR", e);
            throw new DbException(e.getMessage());
        } finally {
            if (inTransaction)
                database.endTransaction();
        }
        // Reached after a committed batch; any failure throws instead, so false is never returned.
        return true;
    }


    /**
     * Method to delete all the subject details in local database
     *
     * @return boolean
     */
    private boolean deleteAllSubjects() {

        // A null where clause removes every row; the deleted-row count is never negative, so the
        // result is true whenever delete returns.
        return database.delete("class_subject", null, null) >= 0;
    }


    /**
     * Method to update the class subject name, edit status and updated by
     *
     * @param classSubject
     * @return boolean
     * @throws DbException
     */
    public boolean updateClassSubjectDetails(ClassSubject classSubject) throws DbException {
        try {
            ContentValues values = new ContentValues();
            values.put("SUBJECT_NAME", classSubject.getSubjectName());
            values.put("IS_EDITED", classSubject.getIsEdited());
            values.put("UPDATED_BY", classSubject.getUpdatedBy());
            // The affected-row count is not checked, so true comes back even when no subject has
            // this id.
            database.update("class_subject", values, "CLASS_SUBJECT_ID" + " =?", new String[]{classSubject.getClassSubjectId() + ""});

            return true;
        } catch (Exception e) {
            throw new DbException(e.getMessage());
        }
    }

    /**
     * Method to update the edit status for a class subject
     * @param classSubjectId
     * @param isEdit
     * @return boolean
     * @throws DbException
     */
    public boolean updateClassSubjectEditStatus(int classSubjectId,String isEdit) throws DbException {
        try {
            ContentValues values = new ContentValues();
            values.put("IS_EDITED", isEdit);
            // Changes only IS_EDITED for the given id, and returns true whether or not a row
            // matched.
            database.update("class_subject", values, "CLASS_SUBJECT_ID" + " =?", new String[]{classSubjectId + ""});

            return true;
        } catch (Exception e) {
            throw new DbException(e.getMessage());
        }
    }

    /**
     * Method to get all class subject details
     *
     * @return ArrayList<ClassSubject>
     */
    public ArrayList<ClassSubject> getAllClassSubjectList() throws DbException {
        ArrayList<ClassSubject> classSubjectArrayList = new ArrayList<ClassSubject>();
        Cursor cursor = null;
        try {
            // No WHERE or ORDER BY clause, so every row is returned in whatever order SQLite scans
            // the table.
            cursor = database.rawQuery("SELECT " +
                    "CLASS_SUBJECT_ID" + "," +
                    "CLASS_ID" + "," +
                    "SUBJECT_NAME" + "," +
                    "SUBJECT_TYPE" +

                    " FROM " +
                    "class_subject", null);

            // An empty table leaves the cursor after the last row, so the loop is skipped and an
            // empty list is returned.
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                ClassSubject classSubject = new ClassSubject();
                classSubject.setClassSubjectId(cursor.getInt(cursor.getColumnIndex("CLASS_SUBJECT_ID")));
                classSubject.setClassId(cursor.getInt(cursor.getColumnIndex("CLASS_ID")));
                classSubject.setSubjectName(cursor.getString(cursor.getColumnIndex("SUBJECT_NAME")));
                classSubject.setSubjectType(cursor.getString(cursor.getColumnIndex("SUBJECT_TYPE")));
                classSubjectArrayList.add(classSubject);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            throw new DbException(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return classSubjectArrayList;
    }

    /**
     * Method to fetch the subjectList for a particular class
     *
     * @param classId
     * @return ArrayList<ClassSubject>
     */
    public ArrayList<ClassSubject> getClassSubjectByClassId(int classId) throws DbException {
        ArrayList<ClassSubject> classSubjectArrayList = new ArrayList<ClassSubject>();
        Cursor cursor = null;
        try {
            // classId is an int, so the concatenated filter holds only digits and an optional
            // minus sign; class 3 gives "WHERE CLASS_ID=3".
            String tableQuery = "SELECT " +
                    "CLASS_SUBJECT_ID" + "," +
                    "CLASS_ID" + "," +
                    "SUBJECT_NAME" + "," +
                    "SUBJECT_TYPE" +
                    " FROM " +
                    "class_subject" + " WHERE " + "CLASS_ID" + "=" + classId;
            cursor = database.rawQuery(tableQuery, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ClassSubject classSubject = new ClassSubject();

                classSubject.setClassSubjectId(cursor.getInt(cursor.getColumnIndex("CLASS_SUBJECT_ID")));
                classSubject.setClassId(cursor.getInt(cursor.getColumnIndex("CLASS_ID")));
                classSubject.setSubjectName(cursor.getString(cursor.getColumnIndex("SUBJECT_NAME")));
                classSubject.setSubjectType(cursor.getString(cursor.getColumnIndex("SUBJECT_TYPE")));

                classSubjectArrayList.add(classSubject);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            throw new DbException(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return classSubjectArrayList;
    }


    /**
     * Method to fetch the class subject details using class subject id
     *
     * @param classSubjectId
     * @return ClassSubject, or null if not found
     */
    public ClassSubject getClassSubjectById(int classSubjectId) throws DbException {
        Cursor cursor = null;
        ClassSubject classSubject = null;
        try {
            String classSubjectQuery = "SELECT " +
                    "CLASS_SUBJECT_ID" + "," +
                    "CLASS_ID" + "," +
                    "SUBJECT_NAME" + "," +
                    "SUBJECT_TYPE" +
                    " FROM " +
                    "class_subject" + " WHERE " + "CLASS_SUBJECT_ID" + "=" + classSubjectId;
            cursor = database.rawQuery(classSubjectQuery, null);

            // getCount is checked first, so an unknown id returns null, whereas
            // ClassHandler.getClassById returns an empty model; only the first matching row is
            // read.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                classSubject = new ClassSubject();
                classSubject.setClassSubjectId(cursor.getInt(cursor.getColumnIndex("CLASS_SUBJECT_ID")));
                classSubject.setClassId(cursor.getInt(cursor.getColumnIndex("CLASS_ID")));
                classSubject.setSubjectName(cursor.getString(cursor.getColumnIndex("SUBJECT_NAME")));
                classSubject.setSubjectType(cursor.getString(cursor.getColumnIndex("SUBJECT_TYPE")));
            }

        } catch (Exception e) {
            throw new DbException(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return classSubject;
    }


    /**
     * Method to get the subject count for a particular class
     * @param classId
     * @return int
     */
    public int getSubjectListCount(int classId) throws DbException {
        Cursor cursor = null;
        try {
            // COUNT(*) always returns one row, so a class with no subjects reads as 0 instead of
            // an empty cursor.
            String tableQuery = "SELECT COUNT (*) AS " + "COUNT " + "FROM " +
                    "class_subject" + " WHERE " + "CLASS_ID" + "=" + classId;
            cursor = database.rawQuery(tableQuery, null);
            cursor.moveToFirst();
            // The finally block still closes the cursor after this value is read and returned.
            return cursor.getInt(cursor.getColumnIndex("COUNT"));
        } catch (Exception e) {
            throw new DbException(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
