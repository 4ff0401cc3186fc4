/*
 * Stores and reads student records in a SQLite table named students through one database handle
 * passed in by the caller. Writes either upsert a list of students in one transaction or insert a
 * single student. Reads build one RTStudent per row, filtered by class, division or enrolled
 * subjects through joins with class_subject and student_subjects. For the class-and-division
 * reads, checkRollNo first decides the sort order: numeric roll order when every non-empty roll
 * number is all digits, otherwise case-insensitive name order. Failures are rethrown as
 * DbException carrying only the original message.
 */
package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.RTStudent;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.StringUtil;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every method runs on the same SQLiteDatabase, so the caller must keep it open while this handler
 * is in use.
 */
public class RTStudentHandler {

    /**
     * Set once by the constructor and shared by every query and write; the handler never opens or
     * closes it.
     */
    SQLiteDatabase database = null;

    public RTStudentHandler(SQLiteDatabase db) {
        this.database = db;
    }

    /**
     * Upserts the whole list inside one transaction, so either all rows are written or none are.
     * An empty list commits an empty transaction and returns true. true is the only value
     * returned; any failure becomes a DbException instead.
     */
    public boolean addStudentInfoDetails(ArrayList<RTStudent> listStudent) throws Exception {
        try {
            RTStudent student;
            // INSERT OR REPLACE replaces any existing row that conflicts on a primary or unique
            // key, so sending the same student twice updates it rather than failing.
            String sql = "INSERT OR REPLACE INTO students(STUDENT_ID,ROLL_NO,ORGANIZATION_ID,CLASS_ID,DIVISION_ID,STUDENT_NAME,STUDENT_IMAGE_URL,MOBILE_NO,GENDER,DATE_OF_BIRTH,NOTES,STATUS,STUDENT_ADMIT_ID)" +
                    "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?);";
            // The statement is compiled once and rebound for each student. All 13 parameters are
            // rebound on every pass, so no value carries over from the previous row.
            SQLiteStatement statement = database.compileStatement(sql);
            database.beginTransaction();
            try {
            // A null list throws here, after beginTransaction, so the finally block still ends the
            // transaction before the error is wrapped.
            for (int i = 0; i < listStudent.size(); i++) {
                student = listStudent.get(i);
                statement.bindLong(1, student.getStudentId());
                // bindString throws on a null argument, which is why every text column goes
                // through StringUtil.checkNull while the numeric ids are bound directly with
                // bindLong.
                statement.bindString(2, StringUtil.checkNull(student.getRollNo()));
                statement.bindLong(3, student.getOrganizationId());
                statement.bindLong(4, student.getClassId());
                statement.bindLong(5, student.getDivisionId());
                statement.bindString(6, StringUtil.checkNull(student.getStudentName()));
                statement.bindString(7, StringUtil.checkNull(student.getStudentImageUrl()));
                statement.bindString(8, StringUtil.checkNull(student.getMobileNo()));
                statement.bindString(9, StringUtil.checkNull(student.getGender()));
                statement.bindString(10, StringUtil.checkNull(student.getDateOfBirth()));
                statement.bindString(11, StringUtil.checkNull(student.getNotes()));
                statement.bindString(12, StringUtil.checkNull(student.getStatus()));
                statement.bindLong(13, student.getStudentAdmitId());
                statement.execute();
            }
            // Only reached when every execute succeeded. If any row throws, endTransaction runs
            // without this mark and rolls back the rows already written in this call.
            database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } catch (Exception ex) {
            // The full exception is logged here because the DbException thrown next keeps only its
            // message, not its cause or stack trace.
            Log.e("--ERROR--", "ERROR", ex);
            throw new DbException(ex.getMessage());
        }
        return true;
    }

    /**
     * Inserts one student with a plain insert, so a key conflict is not replaced. Android's insert
     * reports that failure by returning -1 rather than throwing. Otherwise it returns the new row
     * id. Null text values are stored as SQL NULL here, unlike the list version, which binds
     * through StringUtil.checkNull.
     */
    public long addStudentInfoDetails(RTStudent student) throws DbException {
        try {
            ContentValues dataToInsert = new ContentValues();
            dataToInsert.put("STUDENT_ID", student.getStudentId());
            dataToInsert.put("ROLL_NO", student.getRollNo());
            dataToInsert.put("ORGANIZATION_ID", student.getOrganizationId());
            dataToInsert.put("CLASS_ID", student.getClassId());
            dataToInsert.put("DIVISION_ID", student.getDivisionId());
            dataToInsert.put("STUDENT_NAME", student.getStudentName());
            dataToInsert.put("STUDENT_IMAGE_URL", student.getStudentImageUrl());
            dataToInsert.put("MOBILE_NO", student.getMobileNo());
            dataToInsert.put("GENDER", student.getGender());
            dataToInsert.put("DATE_OF_BIRTH", student.getDateOfBirth());
            dataToInsert.put("NOTES", student.getNotes());
            dataToInsert.put("STATUS", student.getStatus());
            dataToInsert.put("STUDENT_ADMIT_ID", student.getStudentAdmitId());
            return database.insert("students", null, dataToInsert);
        } catch (Exception e) {
            throw new DbException(e.getMessage());
        }
    }

    /**
     * Returns every student, sorted by ROLL_NO as stored text. For example, "10" sorts before "2"
     * because the comparison is character by character. An empty table gives an empty list, not
     * null.
     */
    public ArrayList<RTStudent> getAllStudentList() throws DbException {
        Cursor cursor = null;
        ArrayList<RTStudent> list = new ArrayList<RTStudent>();
        String selectQuery = "SELECT STUDENT_ID,ROLL_NO,ORGANIZATION_ID,CLASS_ID,DIVISION_ID,STUDENT_NAME,STUDENT_IMAGE_URL,MOBILE_NO,GENDER,DATE_OF_BIRTH,NOTES,STATUS, STUDENT_ADMIT_ID FROM students ORDER BY ROLL_NO";
        try {
            cursor = database.rawQuery(selectQuery, null);
            // On an empty result moveToFirst leaves the cursor after the last row, so isAfterLast
            // is immediately true and the loop body never runs.
            cursor.moveToFirst();
            while (cursor.isAfterLast() == false) {
                RTStudent student = new RTStudent();
                // Columns are looked up by name on every row, so the mapping stays correct even if
                // the SELECT column order changes, as long as the names stay the same.
                student.setStudentId(cursor.getInt(cursor.getColumnIndex("STUDENT_ID")));
                student.setRollNo(cursor.getString(cursor.getColumnIndex("ROLL_NO")));
                student.setOrganizationId(cursor.getInt(cursor.getColumnIndex("ORGANIZATION_ID")));
                student.setClassId(cursor.getInt(cursor.getColumnIndex("CLASS_ID")));
                student.setDivisionId(cursor.getInt(cursor.getColumnIndex("DIVISION_ID")));
                student.setStudentName(cursor.getString(cursor.getColumnIndex("STUDENT_NAME")));
                student.setStudentImageUrl(cursor.getString(cursor.getColumnIndex("STUDENT_IMAGE_URL")));
                student.setMobileNo(cursor.getString(cursor.getColumnIndex("MOBILE_NO")));
                student.setGender(cursor.getString(cursor.getColumnIndex("GENDER")));
                student.setDateOfBirth(cursor.getString(cursor.getColumnIndex("DATE_OF_BIRTH")));
                student.setNotes(cursor.getString(cursor.getColumnIndex("NOTES")));
                student.setStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
                student.setStudentAdmitId(cursor.getInt(cursor.getColumnIndex("STUDENT_ADMIT_ID")));
                list.add(student);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            throw new DbException(e.getMessage());
        } finally {
            // The cursor is closed on success and on failure. It can still be null here if
            // rawQuery itself threw.
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Filters only by class, across all divisions. The class id is placed straight into the SQL
     * text, and rows sort by ROLL_NO as text, with the same "10" before "2" effect as
     * getAllStudentList.
     */
    public ArrayList<RTStudent> getStudentListByClassId(int classId) throws DbException {
        Cursor cursor = null;
        ArrayList<RTStudent> list = new ArrayList<RTStudent>();
        String selectQuery = "SELECT STUDENT_ID,ROLL_NO,ORGANIZATION_ID,CLASS_ID,DIVISION_ID,STUDENT_NAME,STUDENT_IMAGE_URL,MOBILE_NO,GENDER,DATE_OF_BIRTH,NOTES,STATUS, STUDENT_ADMIT_ID FROM students WHERE CLASS_ID="+classId+"  ORDER BY ROLL_NO";
        try {
            cursor = database.rawQuery(selectQuery, null);
            cursor.moveToFirst();
            while (cursor.isAfterLast() == false) {
                RTStudent student = new RTStudent();
                student.setStudentId(cursor.getInt(cursor.getColumnIndex("STUDENT_ID")));
                student.setRollNo(cursor.getString(cursor.getColumnIndex("ROLL_NO")));
                student.setOrganizationId(cursor.getInt(cursor.getColumnIndex("ORGANIZATION_ID")));
                student.setClassId(cursor.getInt(cursor.getColumnIndex("CLASS_ID")));
                student.setDivisionId(cursor.getInt(cursor.getColumnIndex("DIVISION_ID")));
                student.setStudentName(cursor.getString(cursor.getColumnIndex("STUDENT_NAME")));
                student.setStudentImageUrl(cursor.getString(cursor.getColumnIndex("STUDENT_IMAGE_URL")));
                student.setMobileNo(cursor.getString(cursor.getColumnIndex("MOBILE_NO")));
                student.setGender(cursor.getString(cursor.getColumnIndex("GENDER")));
                student.setDateOfBirth(cursor.getString(cursor.getColumnIndex("DATE_OF_BIRTH")));
                student.setNotes(cursor.getString(cursor.getColumnIndex("NOTES")));
                student.setStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
                student.setStudentAdmitId(cursor.getInt(cursor.getColumnIndex("STUDENT_ADMIT_ID")));
                list.add(student);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            throw new DbException(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Returns the students of one class division. checkRollNo runs its own query first to choose
     * the sort. With roll numbers "1", "2" and "10", CAST to INTEGER orders them 1, 2, 10. If any
     * non-empty roll number is not all digits, for example "A3", rows are ordered by STUDENT_NAME
     * ignoring letter case.
     */
    public ArrayList<RTStudent> getStudentListByDivisionId(int classId, int divisionId) throws DbException {
        Cursor cursor = null;
        ArrayList<RTStudent> list = new ArrayList<RTStudent>();
        String selectQuery = "";

        if (checkRollNo(classId,divisionId)){
            selectQuery = "SELECT STUDENT_ID,ROLL_NO,ORGANIZATION_ID,CLASS_ID,DIVISION_ID,STUDENT_NAME,STUDENT_IMAGE_URL,MOBILE_NO,GENDER,DATE_OF_BIRTH,NOTES,STATUS, STUDENT_ADMIT_ID FROM students WHERE CLASS_ID=? AND DIVISION_ID=? ORDER BY CAST(ROLL_NO AS INTEGER) ASC";
        }else {
            selectQuery = "SELECT STUDENT_ID,ROLL_NO,ORGANIZATION_ID,CLASS_ID,DIVISION_ID,STUDENT_NAME,STUDENT_IMAGE_URL,MOBILE_NO,GENDER,DATE_OF_BIRTH,NOTES,STATUS, STUDENT_ADMIT_ID FROM students WHERE CLASS_ID=? AND DIVISION_ID=? ORDER BY STUDENT_NAME COLLATE NOCASE";
        }
        try {
            // Ids are passed as string bind arguments to match the two ? markers. SQLite compares
            // them by the columns' type affinity.
            cursor = database.rawQuery(selectQuery, new String[]{"" + classId, "" + divisionId});
            cursor.moveToFirst();
            while (cursor.isAfterLast() == false) {
                RTStudent student = new RTStudent();
                student.setStudentId(cursor.getInt(cursor.getColumnIndex("STUDENT_ID")));
                student.setRollNo(cursor.getString(cursor.getColumnIndex("ROLL_NO")));
                student.setOrganizationId(cursor.getInt(cursor.getColumnIndex("ORGANIZATION_ID")));
                student.setClassId(cursor.getInt(cursor.getColumnIndex("CLASS_ID")));
                student.setDivisionId(cursor.getInt(cursor.getColumnIndex("DIVISION_ID")));
                student.setStudentName(cursor.getString(cursor.getColumnIndex("STUDENT_NAME")));
                student.setStudentImageUrl(cursor.getString(cursor.getColumnIndex("STUDENT_IMAGE_URL")));
                student.setMobileNo(cursor.getString(cursor.getColumnIndex("MOBILE_NO")));
                student.setGender(cursor.getString(cursor.getColumnIndex("GENDER")));
                student.setDateOfBirth(cursor.getString(cursor.getColumnIndex("DATE_OF_BIRTH")));
                student.setNotes(cursor.getString(cursor.getColumnIndex("NOTES")));
                student.setStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
                student.setStudentAdmitId(cursor.getInt(cursor.getColumnIndex("STUDENT_ADMIT_ID")));
                list.add(student);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            throw new DbException(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Returns the students of a division who are enrolled in one class subject. The join keeps
     * only students whose class has a class_subject row and who have a student_subjects row for
     * the given CLASS_SUBJECT_ID. The sort rule is the same as in getStudentListByDivisionId.
     */
    public ArrayList<RTStudent> getStudentListByStudentSubject(int classId, int divisionId, int classSubjectId) throws DbException {
        Cursor cursor = null;
        String selectQuery = "";
        ArrayList<RTStudent> list = new ArrayList<RTStudent>();

        if (checkRollNo(classId,divisionId)){

            // No GROUP BY is used here, so any duplicate join row for a student would appear as a
            // duplicate entry in the list.
            selectQuery = "SELECT s.STUDENT_ID, s.ROLL_NO, s.ORGANIZATION_ID, s.CLASS_ID, s.DIVISION_ID, s.STUDENT_NAME, s.STUDENT_IMAGE_URL, s.MOBILE_NO, s.GENDER, s.DATE_OF_BIRTH, s.NOTES, s.STATUS, s.STUDENT_ADMIT_ID from students s, class_subject cs, student_subjects ss where s.CLASS_ID = cs.CLASS_ID AND cs.CLASS_SUBJECT_ID=ss.CLASS_SUBJECT_ID  AND s.STUDENT_ID=ss.STUDENT_ID AND s.CLASS_ID=? AND s.DIVISION_ID=? AND ss.CLASS_SUBJECT_ID=? ORDER BY CAST(s.ROLL_NO AS INTEGER) ASC";
        }else {
            selectQuery = "SELECT s.STUDENT_ID, s.ROLL_NO, s.ORGANIZATION_ID, s.CLASS_ID, s.DIVISION_ID, s.STUDENT_NAME, s.STUDENT_IMAGE_URL, s.MOBILE_NO, s.GENDER, s.DATE_OF_BIRTH, s.NOTES, s.STATUS, s.STUDENT_ADMIT_ID from students s, class_subject cs, student_subjects ss where s.CLASS_ID = cs.CLASS_ID AND cs.CLASS_SUBJECT_ID=ss.CLASS_SUBJECT_ID  AND s.STUDENT_ID=ss.STUDENT_ID AND s.CLASS_ID=? AND s.DIVISION_ID=? AND ss.CLASS_SUBJECT_ID=? ORDER BY STUDENT_NAME COLLATE NOCASE";
        }
        try {
            // The three bind values fill the ? markers in order: class, division, then class
            // subject.
            cursor = database.rawQuery(selectQuery, new String[]{"" + classId, "" + divisionId, "" + classSubjectId});
            cursor.moveToFirst();
            while (cursor.isAfterLast() == false) {
                RTStudent student = new RTStudent();
                student.setStudentId(cursor.getInt(cursor.getColumnIndex("STUDENT_ID")));
                student.setRollNo(cursor.getString(cursor.getColumnIndex("ROLL_NO")));
                student.setOrganizationId(cursor.getInt(cursor.getColumnIndex("ORGANIZATION_ID")));
                student.setClassId(cursor.getInt(cursor.getColumnIndex("CLASS_ID")));
                student.setDivisionId(cursor.getInt(cursor.getColumnIndex("DIVISION_ID")));
                student.setStudentName(cursor.getString(cursor.getColumnIndex("STUDENT_NAME")));
                student.setStudentImageUrl(cursor.getString(cursor.getColumnIndex("STUDENT_IMAGE_URL")));
                student.setMobileNo(cursor.getString(cursor.getColumnIndex("MOBILE_NO")));
                student.setGender(cursor.getString(cursor.getColumnIndex("GENDER")));
                student.setDateOfBirth(cursor.getString(cursor.getColumnIndex("DATE_OF_BIRTH")));
                student.setNotes(cursor.getString(cursor.getColumnIndex("NOTES")));
                student.setStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
                student.setStudentAdmitId(cursor.getInt(cursor.getColumnIndex("STUDENT_ADMIT_ID")));
                list.add(student);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            throw new DbException(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Returns the students of a division enrolled in at least one of the given class subjects.
     * Each student appears once, however many of the subjects they take. The sort rule matches the
     * other division queries.
     */
    public ArrayList<RTStudent> getStudentListByMultipleStudentSubject(int classId, int divisionId, String[] classSubjectId) throws DbException {
        Cursor cursor = null;
        String selectQuery = "";
        ArrayList<RTStudent> list = new ArrayList<RTStudent>();

        try {
            // The checkRollNo call sits inside the try here, unlike the single-subject method, so
            // an error from makePlaceholders is also rethrown as DbException.
            if (checkRollNo(classId,divisionId)){
                // Class and division are written into the SQL text, so the only ? markers are the
                // IN list. Its size comes from the array length, for example 3 ids give
                // "IN(?,?,?)". GROUP BY s.STUDENT_ID folds one student's several subject matches
                // into a single row.
                selectQuery = "SELECT s.STUDENT_ID, s.ROLL_NO, s.ORGANIZATION_ID, s.CLASS_ID, s.DIVISION_ID, s.STUDENT_NAME, s.STUDENT_IMAGE_URL, s.MOBILE_NO, s.GENDER, s.DATE_OF_BIRTH, s.NOTES, s.STATUS, s.STUDENT_ADMIT_ID from students s, class_subject cs, student_subjects ss where s.CLASS_ID = cs.CLASS_ID AND cs.CLASS_SUBJECT_ID=ss.CLASS_SUBJECT_ID  AND s.STUDENT_ID=ss.STUDENT_ID AND s.CLASS_ID="+classId+" AND s.DIVISION_ID="+divisionId+" AND ss.CLASS_SUBJECT_ID IN("+makePlaceholders(classSubjectId.length)+") GROUP BY s.STUDENT_ID ORDER BY CAST(s.ROLL_NO AS INTEGER) ASC";
            }else {
                selectQuery = "SELECT s.STUDENT_ID, s.ROLL_NO, s.ORGANIZATION_ID, s.CLASS_ID, s.DIVISION_ID, s.STUDENT_NAME, s.STUDENT_IMAGE_URL, s.MOBILE_NO, s.GENDER, s.DATE_OF_BIRTH, s.NOTES, s.STATUS, s.STUDENT_ADMIT_ID from students s, class_subject cs, student_subjects ss where s.CLASS_ID = cs.CLASS_ID AND cs.CLASS_SUBJECT_ID=ss.CLASS_SUBJECT_ID  AND s.STUDENT_ID=ss.STUDENT_ID AND s.CLASS_ID="+classId+" AND s.DIVISION_ID="+divisionId+" AND ss.CLASS_SUBJECT_ID IN("+makePlaceholders(classSubjectId.length)+") GROUP BY s.STUDENT_ID ORDER BY STUDENT_NAME COLLATE NOCASE";
            }
            // The subject-id array is passed directly as the bind arguments. This works only
            // because its length equals the number of placeholders built above. An empty array
            // makes makePlaceholders throw, and a null array throws when its length is read; both
            // reach the caller as DbException.
            cursor = database.rawQuery(selectQuery, classSubjectId);
            cursor.moveToFirst();
            while (cursor.isAfterLast() == false) {
                RTStudent student = new RTStudent();
                student.setStudentId(cursor.getInt(cursor.getColumnIndex("STUDENT_ID")));
                student.setRollNo(cursor.getString(cursor.getColumnIndex("ROLL_NO")));
                student.setOrganizationId(cursor.getInt(cursor.getColumnIndex("ORGANIZATION_ID")));
                student.setClassId(cursor.getInt(cursor.getColumnIndex("CLASS_ID")));
                student.setDivisionId(cursor.getInt(cursor.getColumnIndex("DIVISION_ID")));
                student.setStudentName(cursor.getString(cursor.getColumnIndex("STUDENT_NAME")));
                student.setStudentImageUrl(cursor.getString(cursor.getColumnIndex("STUDENT_IMAGE_URL")));
                student.setMobileNo(cursor.getString(cursor.getColumnIndex("MOBILE_NO")));
                student.setGender(cursor.getString(cursor.getColumnIndex("GENDER")));
                student.setDateOfBirth(cursor.getString(cursor.getColumnIndex("DATE_OF_BIRTH")));
                student.setNotes(cursor.getString(cursor.getColumnIndex("NOTES")));
                student.setStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
                student.setStudentAdmitId(cursor.getInt(cursor.getColumnIndex("STUDENT_ADMIT_ID")));
                list.add(student);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            throw new DbException(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Builds a comma-separated list of len question marks for an SQL IN clause. For len 3 it gives
     * "?,?,?", five characters, which is why the capacity is len * 2 - 1. Any len below 1 throws,
     * because "IN()" is not valid SQL.
     */
    String makePlaceholders(int len)
    {
        if (len < 1)
        {
            throw new RuntimeException("No placeholders");
        }
        else {
            StringBuilder sb = new StringBuilder(len * 2 - 1);
            sb.append("?");
            // Starts at 1 because the first "?" is already appended without a leading comma.
            for (int i = 1; i < len; i++)
            {
                sb.append(",?");
            }
            return sb.toString();
        }
    }

    /**
     * Decides whether the division's roll numbers can be sorted as integers. The result starts as
     * true, so a division with no students, or with only empty roll numbers, counts as numeric.
     * The scan stops at the first non-numeric value. For example, "1", "", "12" gives true, while
     * "1", "4B" gives false at the second row.
     */
    boolean checkRollNo(int classId, int divisionId){
        Cursor cursor = null;

        boolean isRollNoNumber = true;
        try {
            cursor = database.rawQuery("SELECT ROLL_NO FROM students WHERE CLASS_ID=? AND DIVISION_ID=? ", new String[]{"" + classId, "" + divisionId});
            cursor.moveToFirst();
            while (cursor.isAfterLast() == false) {
                String roll_no = cursor.getString(cursor.getColumnIndex("ROLL_NO"));
                // Empty roll numbers are skipped and do not affect the result. A null ROLL_NO
                // makes isEmpty throw, which ends the scan through the catch below.
                if (!roll_no.isEmpty()) {
                    isRollNoNumber = areAllNumericWayTwo(roll_no);
                    if (!isRollNoNumber) {
                        break;
                    }
                }
                cursor.moveToNext();
            }
        }catch (Exception e){
            // on a read error the result found so far is kept
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return isRollNoNumber;
    }

    /**
     * matches() requires the whole string to be digits, so "12" passes while "12a", " 12" and ""
     * fail. The pattern is compiled again on every call.
     */
    boolean areAllNumericWayTwo(String value) {
        Pattern pattern = Pattern.compile("[0-9]+");
        Matcher matcher = pattern.matcher(value);
        return matcher.matches();
    }

    /**
     * Looks up one student by id and returns null when no row matches. If several rows share the
     * id, the loop overwrites student on each row, so the last row in ROLL_NO text order is the
     * one returned.
     */
    public RTStudent getStudentById(int studentId) throws DbException {
        Cursor cursor = null;
        RTStudent student = null;
        try {
            cursor = database.rawQuery("SELECT STUDENT_ID,ROLL_NO,ORGANIZATION_ID,CLASS_ID,DIVISION_ID,STUDENT_NAME,STUDENT_IMAGE_URL,MOBILE_NO,GENDER,DATE_OF_BIRTH,NOTES,STATUS,STUDENT_ADMIT_ID FROM students WHERE STUDENT_ID="+studentId+" ORDER BY ROLL_NO", null);
            cursor.moveToFirst();
            while (cursor.isAfterLast() == false) {
                student = new RTStudent();
                student.setStudentId(cursor.getInt(cursor.getColumnIndex("STUDENT_ID")));
                student.setRollNo(cursor.getString(cursor.getColumnIndex("ROLL_NO")));
                student.setOrganizationId(cursor.getInt(cursor.getColumnIndex("ORGANIZATION_ID")));
                student.setClassId(cursor.getInt(cursor.getColumnIndex("CLASS_ID")));
                student.setDivisionId(cursor.getInt(cursor.getColumnIndex("DIVISION_ID")));
                student.setStudentName(cursor.getString(cursor.getColumnIndex("STUDENT_NAME")));
                student.setStudentImageUrl(cursor.getString(cursor.getColumnIndex("STUDENT_IMAGE_URL")));
                student.setMobileNo(cursor.getString(cursor.getColumnIndex("MOBILE_NO")));
                student.setGender(cursor.getString(cursor.getColumnIndex("GENDER")));
                student.setDateOfBirth(cursor.getString(cursor.getColumnIndex("DATE_OF_BIRTH")));
                student.setNotes(cursor.getString(cursor.getColumnIndex("NOTES")));
                student.setStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
                student.setStudentAdmitId(cursor.getInt(cursor.getColumnIndex("STUDENT_ADMIT_ID")));
                cursor.moveToNext();
            }
        } catch (Exception e) {
            throw new DbException(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return student;
    }

    /**
     * Deletes by student id and reports whether anything was removed. true means at least one row
     * was deleted, and false means no row had that id.
     */
    public boolean deleteStudentDetails(int studentId) throws DbException {
        try {
            // delete returns the number of rows removed, which is held in a long here only to
            // compare against zero.
            long affectedRows = database.delete("students", "STUDENT_ID=" + studentId, null);
            if (affectedRows > 0)
                return true;
            else
                return false;
        } catch (Exception ex) {
            throw new DbException(ex.getMessage());
        }
    }

}
