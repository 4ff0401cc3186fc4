/*
 * Reads and writes rows of a SQLite teachers table through a database handle given at
 * construction, mapping each row to and from RTTeacher objects over the same twelve teacher
 * columns. Writes use either a batch INSERT OR REPLACE, which keeps the existing _ID of a row with
 * the same teacher and organization ids, or a plain single-row insert. Reads run a query, walk the
 * cursor from its first row to past its last, copy each row into a fresh or reused bean, and close
 * the cursor in a finally block. Two credential lookups match on the USERNAME and PASSWORD
 * columns, and one join lists the organizations rows linked to a teacher id. Every method wraps
 * any failure in a DbException built from the original exception's message.
 */
package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.RTOrganization;
import com.welrozo.android.model.RTTeacher;
import com.welrozo.android.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The code treats a teacher row as identified by TEACHER_ID together with ORGANIZATION_ID, so one
 * teacher id can appear in several rows, one per organization; the lookups below differ in whether
 * they filter on one or both ids.
 */
public class TeacherHandler {

    /**
     * Shared by every method and set only by the constructor; the handler never opens or closes
     * it, so the caller keeps it open for as long as this handler is used.
     */
    SQLiteDatabase database = null;

    public TeacherHandler(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Upserts each teacher in list order and returns true once all rows are written. The subselect
     * finds the _ID of an existing row with the same TEACHER_ID and ORGANIZATION_ID and writes it
     * back as the new row's _ID, so that row is replaced rather than duplicated; with no match the
     * subselect yields NULL for _ID. For example, teacher 7 in organization 3 already stored as
     * _ID 12 is rewritten as _ID 12.
     */
    public boolean addTeacherInfoDetails(ArrayList<RTTeacher> teachers) throws Exception {
        try {
            // No transaction is opened here, so if one statement fails the earlier ones stay
            // written and the rest are skipped. A null list or a null element fails on iteration
            // or on the getter and surfaces as DbException.
            for (Iterator<?> i = teachers.iterator(); i.hasNext(); ) {
                RTTeacher teacher = (RTTeacher) i.next();
                // The bind array has fourteen entries: the first two fill the subselect's
                // placeholders and the remaining twelve match the twelve listed columns after _ID,
                // in order. The numeric ids are turned into strings by prefixing an empty string,
                // and every text field goes through StringUtil.checkNull before binding.
                database.execSQL("INSERT OR REPLACE INTO teachers(_ID,TEACHER_ID,ORGANIZATION_ID,TEACHER_NAME,TEACHER_IMAGE_URL,MOBILE_NO,GENDER,DATE_OF_BIRTH,USERNAME,PASSWORD,NOTES, " +
                                "STATUS,ROLE) VALUES ((select _ID from teachers where TEACHER_ID = ? AND ORGANIZATION_ID = ?),?,?,?,?,?,?,?,?,?,?,?,?);",
                        new String[]
                                {
                                        "" + teacher.getTeacherId(),
                                        "" + teacher.getOrganizationId(),
                                        "" + teacher.getTeacherId(),
                                        "" + teacher.getOrganizationId(),
                                        StringUtil.checkNull(teacher.getTeacherName()),
                                        StringUtil.checkNull(teacher.getTeacherImageUrl()),
                                        StringUtil.checkNull(teacher.getMobileNo()),
                                        StringUtil.checkNull(teacher.getGender()),
                                        StringUtil.checkNull(teacher.getDateOfBirth()),
                                        StringUtil.checkNull(teacher.getUsername()),
                                        StringUtil.checkNull(teacher.getPassword()),
                                        StringUtil.checkNull(teacher.getNotes()),
                                        StringUtil.checkNull(teacher.getStatus()),
                                        StringUtil.checkNull(teacher.getRole())
                                });
            }

            // An empty list reaches this line without running any statement and still returns
            // true.
            return true;
        } catch (Exception e) {
            // Only this method logs before wrapping; the others rethrow without logging.
            Log.e("--ERROR--", "ERROR", e);
            throw new DbException(e.getMessage());
        }

    }

    /**
     * Inserts one teacher without setting _ID, so the database assigns it, and returns the row id
     * from SQLiteDatabase.insert, which reports a failed insert as -1 rather than throwing. Unlike
     * the batch method it does not look up an existing row, so whether a second row for the same
     * teacher and organization is accepted depends on the table's constraints.
     */
    public long addTeacherInfoDetails(RTTeacher teacher) throws DbException {
        try {
            ContentValues values = new ContentValues();
            values.put("TEACHER_ID", teacher.getTeacherId());
            values.put("ORGANIZATION_ID", teacher.getOrganizationId());
            values.put("TEACHER_NAME", teacher.getTeacherName());
            values.put("TEACHER_IMAGE_URL", teacher.getTeacherImageUrl());
            values.put("MOBILE_NO", teacher.getMobileNo());
            values.put("GENDER", teacher.getGender());
            values.put("DATE_OF_BIRTH", teacher.getDateOfBirth());
            values.put("USERNAME", teacher.getUsername());
            values.put("PASSWORD", teacher.getPassword());
            values.put("NOTES", teacher.getNotes());
            values.put("STATUS", teacher.getStatus());
            values.put("ROLE", teacher.getRole());

            // Passing no null-column hack is fine here because values always holds twelve entries
            // and is never empty.
            return database.insert("teachers", null, values);
        } catch (Exception e) {
            throw new DbException(e.getMessage());
        }
    }


    /**
     * Returns every row with the given TEACHER_ID, one bean per row, which is one per organization
     * that teacher is stored under; no ORDER BY is given, so the list order is whatever SQLite
     * returns, and no match yields an empty list.
     */
    public ArrayList<RTTeacher> getAllTeacherListById(int teacherId) throws DbException {
        ArrayList<RTTeacher> teacherList = new ArrayList<RTTeacher>();
        Cursor localCursor = null;
        try {
            String teacherQuery = "SELECT TEACHER_ID,ORGANIZATION_ID,TEACHER_NAME,TEACHER_IMAGE_URL,MOBILE_NO,GENDER,DATE_OF_BIRTH,USERNAME,PASSWORD,NOTES,STATUS,ROLE FROM teachers " +
                    "where TEACHER_ID=?";
            localCursor = database.rawQuery(teacherQuery, new String[]{"" + teacherId});
            // On an empty result moveToFirst returns false and isAfterLast is already true, so the
            // loop body is skipped.
            localCursor.moveToFirst();

            while (!localCursor.isAfterLast()) {

                RTTeacher teacherBean = new RTTeacher();
                // Columns are found by name, so the SELECT list order does not matter, but a name
                // missing from the SELECT makes getColumnIndex return -1 and the read fail, which
                // ends in DbException.
                teacherBean.setTeacherId(localCursor.getInt(localCursor
                        .getColumnIndex("TEACHER_ID")));
                teacherBean.setOrganizationId(localCursor.getInt(localCursor
                        .getColumnIndex("ORGANIZATION_ID")));
                teacherBean.setTeacherName(localCursor.getString(localCursor
                        .getColumnIndex("TEACHER_NAME")));
                teacherBean.setTeacherImageUrl(localCursor.getString(localCursor
                        .getColumnIndex("TEACHER_IMAGE_URL")));
                teacherBean.setMobileNo(localCursor.getString(localCursor
                        .getColumnIndex("MOBILE_NO")));
                teacherBean.setGender(localCursor.getString(localCursor
                        .getColumnIndex("GENDER")));
                teacherBean.setDateOfBirth(localCursor.getString(localCursor
                        .getColumnIndex("DATE_OF_BIRTH")));
                teacherBean.setUsername(localCursor.getString(localCursor
                        .getColumnIndex("USERNAME")));
                teacherBean.setPassword(localCursor.getString(localCursor
                        .getColumnIndex("PASSWORD")));
                teacherBean.setNotes(localCursor.getString(localCursor
                        .getColumnIndex("NOTES")));
                teacherBean.setStatus(localCursor.getString(localCursor
                        .getColumnIndex("STATUS")));
                teacherBean.setRole(localCursor.getString(localCursor
                        .getColumnIndex("ROLE")));
                // A new bean is created per row, so each list entry is independent.
                teacherList.add(teacherBean);
                localCursor.moveToNext();
            }

        } catch (Exception localException) {
            throw new DbException(localException.getMessage());
        } finally {
            // Runs on success and on failure; localCursor is still null only when rawQuery itself
            // threw.
            if (null != localCursor) {
                localCursor.close();
            }
        }
        return teacherList;
    }

    /**
     * Returns one entry per distinct TEACHER_ID, sorted by name ascending. Because the other
     * columns are not aggregated, SQLite takes them from one of that teacher's rows, so with a
     * teacher stored under organizations 3 and 5 the returned ORGANIZATION_ID may be either.
     */
    public ArrayList<RTTeacher> getAllTeacherList() throws DbException {
        ArrayList<RTTeacher> teacherList = new ArrayList<RTTeacher>();
        Cursor localCursor = null;
        try {
            String teacherQuery = "SELECT TEACHER_ID,ORGANIZATION_ID,TEACHER_NAME,TEACHER_IMAGE_URL,MOBILE_NO,GENDER,DATE_OF_BIRTH,USERNAME,PASSWORD,NOTES,STATUS,ROLE FROM teachers " +
                    "GROUP BY TEACHER_ID ORDER BY TEACHER_NAME ASC";
            // The query has no placeholders, so no arguments are bound.
            localCursor = database.rawQuery(teacherQuery, null);
            localCursor.moveToFirst();

            while (!localCursor.isAfterLast()) {

                RTTeacher teacherBean = new RTTeacher();
                teacherBean.setTeacherId(localCursor.getInt(localCursor
                        .getColumnIndex("TEACHER_ID")));
                teacherBean.setOrganizationId(localCursor.getInt(localCursor
                        .getColumnIndex("ORGANIZATION_ID")));
                teacherBean.setTeacherName(localCursor.getString(localCursor
                        .getColumnIndex("TEACHER_NAME")));
                teacherBean.setTeacherImageUrl(localCursor.getString(localCursor
                        .getColumnIndex("TEACHER_IMAGE_URL")));
                teacherBean.setMobileNo(localCursor.getString(localCursor
                        .getColumnIndex("MOBILE_NO")));
                teacherBean.setGender(localCursor.getString(localCursor
                        .getColumnIndex("GENDER")));
                teacherBean.setDateOfBirth(localCursor.getString(localCursor
                        .getColumnIndex("DATE_OF_BIRTH")));
                teacherBean.setUsername(localCursor.getString(localCursor
                        .getColumnIndex("USERNAME")));
                teacherBean.setPassword(localCursor.getString(localCursor
                        .getColumnIndex("PASSWORD")));
                teacherBean.setNotes(localCursor.getString(localCursor
                        .getColumnIndex("NOTES")));
                teacherBean.setStatus(localCursor.getString(localCursor
                        .getColumnIndex("STATUS")));
                teacherBean.setRole(localCursor.getString(localCursor
                        .getColumnIndex("ROLE")));
                teacherList.add(teacherBean);
                localCursor.moveToNext();
            }

        } catch (Exception localException) {
            throw new DbException(localException.getMessage());
        } finally {
            if (null != localCursor) {
                localCursor.close();
            }
        }
        return teacherList;
    }

    /**
     * Returns a non-null bean even when nothing matches; in that case it is a fresh RTTeacher with
     * none of its fields set, unlike the credential lookups, which return null. Both ids are ints
     * and are written into the SQL text as numbers.
     */
    public RTTeacher getTeacherById(int teacherId,int orgId) throws DbException {
        RTTeacher teacherBean = new RTTeacher();
        Cursor localCursor = null;
        try {
            String teacherQuery = "SELECT TEACHER_ID,ORGANIZATION_ID,TEACHER_NAME,TEACHER_IMAGE_URL,MOBILE_NO,GENDER,DATE_OF_BIRTH,USERNAME,PASSWORD,NOTES,STATUS,ROLE FROM teachers " +
                    "WHERE TEACHER_ID="+teacherId+" AND ORGANIZATION_ID="+orgId;
            localCursor = database.rawQuery(teacherQuery, null);
            localCursor.moveToFirst();

            // The same bean is filled on each pass, so if several rows matched, the values of the
            // last row read are the ones returned.
            while (!localCursor.isAfterLast()) {
                teacherBean.setTeacherId(localCursor.getInt(localCursor
                        .getColumnIndex("TEACHER_ID")));
                teacherBean.setOrganizationId(localCursor.getInt(localCursor
                        .getColumnIndex("ORGANIZATION_ID")));
                teacherBean.setTeacherName(localCursor.getString(localCursor
                        .getColumnIndex("TEACHER_NAME")));
                teacherBean.setTeacherImageUrl(localCursor.getString(localCursor
                        .getColumnIndex("TEACHER_IMAGE_URL")));
                teacherBean.setMobileNo(localCursor.getString(localCursor
                        .getColumnIndex("MOBILE_NO")));
                teacherBean.setGender(localCursor.getString(localCursor
                        .getColumnIndex("GENDER")));
                teacherBean.setDateOfBirth(localCursor.getString(localCursor
                        .getColumnIndex("DATE_OF_BIRTH")));
                teacherBean.setUsername(localCursor.getString(localCursor
                        .getColumnIndex("USERNAME")));
                teacherBean.setPassword(localCursor.getString(localCursor
                        .getColumnIndex("PASSWORD")));
                teacherBean.setNotes(localCursor.getString(localCursor
                        .getColumnIndex("NOTES")));
                teacherBean.setStatus(localCursor.getString(localCursor
                        .getColumnIndex("STATUS")));
                teacherBean.setRole(localCursor.getString(localCursor
                        .getColumnIndex("ROLE")));

                localCursor.moveToNext();
            }

        } catch (Exception localException) {
            throw new DbException(localException.getMessage());
        } finally {
            if (null != localCursor) {
                localCursor.close();
            }
        }
        return teacherBean;
    }

    /**
     * Matches on TEACHER_ID alone, so for a teacher stored under several organizations the bean
     * holds whichever matching row the cursor returns last; without ORDER BY that choice is not
     * fixed by the query.
     */
    public RTTeacher getTeacherById(int teacherId) throws DbException {
        RTTeacher teacherBean = new RTTeacher();
        Cursor localCursor = null;
        try {
            String teacherQuery = "SELECT TEACHER_ID,ORGANIZATION_ID,TEACHER_NAME,TEACHER_IMAGE_URL,MOBILE_NO,GENDER,DATE_OF_BIRTH,USERNAME,PASSWORD,NOTES,STATUS,ROLE FROM teachers " +
                    "WHERE TEACHER_ID="+teacherId;
            localCursor = database.rawQuery(teacherQuery, null);
            localCursor.moveToFirst();

            // An empty result leaves the bean as created, so callers get an unset object rather
            // than null.
            while (!localCursor.isAfterLast()) {
                teacherBean.setTeacherId(localCursor.getInt(localCursor
                        .getColumnIndex("TEACHER_ID")));
                teacherBean.setOrganizationId(localCursor.getInt(localCursor
                        .getColumnIndex("ORGANIZATION_ID")));
                teacherBean.setTeacherName(localCursor.getString(localCursor
                        .getColumnIndex("TEACHER_NAME")));
                teacherBean.setTeacherImageUrl(localCursor.getString(localCursor
                        .getColumnIndex("TEACHER_IMAGE_URL")));
                teacherBean.setMobileNo(localCursor.getString(localCursor
                        .getColumnIndex("MOBILE_NO")));
                teacherBean.setGender(localCursor.getString(localCursor
                        .getColumnIndex("GENDER")));
                teacherBean.setDateOfBirth(localCursor.getString(localCursor
                        .getColumnIndex("DATE_OF_BIRTH")));
                teacherBean.setUsername(localCursor.getString(localCursor
                        .getColumnIndex("USERNAME")));
                teacherBean.setPassword(localCursor.getString(localCursor
                        .getColumnIndex("PASSWORD")));
                teacherBean.setNotes(localCursor.getString(localCursor
                        .getColumnIndex("NOTES")));
                teacherBean.setStatus(localCursor.getString(localCursor
                        .getColumnIndex("STATUS")));
                teacherBean.setRole(localCursor.getString(localCursor
                        .getColumnIndex("ROLE")));

                localCursor.moveToNext();
            }

        } catch (Exception localException) {
            throw new DbException(localException.getMessage());
        } finally {
            if (null != localCursor) {
                localCursor.close();
            }
        }
        return teacherBean;
    }

    /**
     * Deletes the rows for this teacher in this organization only and returns true when at least
     * one row was removed, false when none matched.
     */
    public boolean deleteTeacherDetails(int teacherId,int orgId) throws DbException {
        try {
            return database.delete("teachers", "TEACHER_ID=" + teacherId +" AND ORGANIZATION_ID="+orgId, null) > 0;
        } catch (Exception e) {
            throw new DbException(e.getMessage());
        }
    }

    /**
     * Returns null when no row has this username, password and teacher id, and a populated bean
     * otherwise; if more than one row matches, the last one read wins. Each value is passed as a
     * bind argument, and a null username or password makes the bind throw, which surfaces as
     * DbException.
     */
    public RTTeacher checkUserNamePassword(String username,String password , int teacherId) throws DbException {
        RTTeacher teacher = null;
        Cursor localCursor = null;
        try {
            String teacherQuery = "SELECT TEACHER_ID,ORGANIZATION_ID,TEACHER_NAME,TEACHER_IMAGE_URL,MOBILE_NO,GENDER,DATE_OF_BIRTH,USERNAME,PASSWORD,NOTES,STATUS,ROLE " +
                    "FROM teachers WHERE USERNAME=? AND PASSWORD=? AND TEACHER_ID=?";
            localCursor = database.rawQuery(teacherQuery, new String[]{username,password,""+teacherId});
            localCursor.moveToFirst();

            while (!localCursor.isAfterLast()) {
                // A new object is created only once a row is read, which is why teacher stays null
                // on an empty result.
                teacher = new RTTeacher();
                teacher.setTeacherId(localCursor.getInt(localCursor
                        .getColumnIndex("TEACHER_ID")));
                teacher.setOrganizationId(localCursor.getInt(localCursor
                        .getColumnIndex("ORGANIZATION_ID")));
                teacher.setTeacherName(localCursor.getString(localCursor
                        .getColumnIndex("TEACHER_NAME")));
                teacher.setTeacherImageUrl(localCursor.getString(localCursor
                        .getColumnIndex("TEACHER_IMAGE_URL")));
                teacher.setMobileNo(localCursor.getString(localCursor
                        .getColumnIndex("MOBILE_NO")));
                teacher.setGender(localCursor.getString(localCursor
                        .getColumnIndex("GENDER")));
                teacher.setDateOfBirth(localCursor.getString(localCursor
                        .getColumnIndex("DATE_OF_BIRTH")));
                teacher.setUsername(localCursor.getString(localCursor
                        .getColumnIndex("USERNAME")));
                teacher.setPassword(localCursor.getString(localCursor
                        .getColumnIndex("PASSWORD")));
                teacher.setNotes(localCursor.getString(localCursor
                        .getColumnIndex("NOTES")));
                teacher.setStatus(localCursor.getString(localCursor
                        .getColumnIndex("STATUS")));
                teacher.setRole(localCursor.getString(localCursor
                        .getColumnIndex("ROLE")));
                localCursor.moveToNext();
            }

        } catch (Exception localException) {
            throw new DbException(localException.getMessage());
        } finally {
            if (null != localCursor) {
                localCursor.close();
            }
        }
        return teacher;
    }

    /**
     * Same as the lookup above without the teacher id filter, so a username and password pair
     * stored in several rows, for example one per organization, returns only the last row read.
     */
    public RTTeacher checkUserNamePassword(String username,String password) throws DbException {
        RTTeacher teacher = null;
        Cursor localCursor = null;
        try {
            String teacherQuery = "SELECT TEACHER_ID,ORGANIZATION_ID,TEACHER_NAME,TEACHER_IMAGE_URL,MOBILE_NO,GENDER,DATE_OF_BIRTH,USERNAME,PASSWORD,NOTES,STATUS,ROLE " +
                    "FROM teachers WHERE USERNAME=? AND PASSWORD=?";
            localCursor = database.rawQuery(teacherQuery, new String[]{username,password});
            localCursor.moveToFirst();

            while (!localCursor.isAfterLast()) {
                teacher = new RTTeacher();
                teacher.setTeacherId(localCursor.getInt(localCursor
                        .getColumnIndex("TEACHER_ID")));
                teacher.setOrganizationId(localCursor.getInt(localCursor
                        .getColumnIndex("ORGANIZATION_ID")));
                teacher.setTeacherName(localCursor.getString(localCursor
                        .getColumnIndex("TEACHER_NAME")));
                teacher.setTeacherImageUrl(localCursor.getString(localCursor
                        .getColumnIndex("TEACHER_IMAGE_URL")));
                teacher.setMobileNo(localCursor.getString(localCursor
                        .getColumnIndex("MOBILE_NO")));
                teacher.setGender(localCursor.getString(localCursor
                        .getColumnIndex("GENDER")));
                teacher.setDateOfBirth(localCursor.getString(localCursor
                        .getColumnIndex("DATE_OF_BIRTH")));
                teacher.setUsername(localCursor.getString(localCursor
                        .getColumnIndex("USERNAME")));
                teacher.setPassword(localCursor.getString(localCursor
                        .getColumnIndex("PASSWORD")));
                teacher.setNotes(localCursor.getString(localCursor
                        .getColumnIndex("NOTES")));
                teacher.setStatus(localCursor.getString(localCursor
                        .getColumnIndex("STATUS")));
                teacher.setRole(localCursor.getString(localCursor
                        .getColumnIndex("ROLE")));
                localCursor.moveToNext();
            }

        } catch (Exception localException) {
            throw new DbException(localException.getMessage());
        } finally {
            if (null != localCursor) {
                localCursor.close();
            }
        }
        return teacher;
    }

    /**
     * this method is used to get all organization details of specific teacher
     * @param tId is the id of the teacher
     * @return the organizations the teacher belongs to
     * */
    public ArrayList<RTOrganization> getAllOrgListByTeacherId(int tId) throws DbException {
        // Builds one RTOrganization per teachers row with this id whose ORGANIZATION_ID also
        // exists in organizations; rows pointing at a missing organization drop out of the join,
        // and an unknown id yields an empty list.
        ArrayList<RTOrganization> orgList = new ArrayList<RTOrganization>();
        Cursor localCursor = null;
        try {
            // Every column is prefixed with o. so STATUS and NOTES come from organizations rather
            // than from the teachers columns of the same name; the lowercase names in the WHERE
            // clause refer to the same columns because SQLite matches identifiers without regard
            // to case.
            String orgQuery = "select  o.ORGANIZATION_ID,o.ORGANIZATION_NAME,o.ORGANIZATION_LOGO_IMAGE_URL,o.ORGANIZATION_REG_NO,o.ESTABLISHED_DATE,o.STATUS,o.NOTES from organizations o, teachers t " +
                    "where t.teacher_id=? and t.organization_id=o.organization_id";
            // The int id is passed as a string bind argument, matching how the other teacher-id
            // lookups bind it.
            localCursor = database.rawQuery(orgQuery, new String[]{""+tId});
            localCursor.moveToFirst();

            while (!localCursor.isAfterLast()) {

                RTOrganization orgBean = new RTOrganization();
                // The result columns keep their unprefixed names, so they are looked up as
                // ORGANIZATION_ID and so on, not o.ORGANIZATION_ID.
                orgBean.setOrganizationId(localCursor.getInt(localCursor
                        .getColumnIndex("ORGANIZATION_ID")));
                orgBean.setOrganizationName(localCursor.getString(localCursor
                        .getColumnIndex("ORGANIZATION_NAME")));
                orgBean.setOrganizationImageURL(localCursor.getString(localCursor
                        .getColumnIndex("ORGANIZATION_LOGO_IMAGE_URL")));
                orgBean.setOrganizationRegNo(localCursor.getString(localCursor
                        .getColumnIndex("ORGANIZATION_REG_NO")));
                orgBean.setEstablishedDate(localCursor.getString(localCursor
                        .getColumnIndex("ESTABLISHED_DATE")));
                orgBean.setStatus(localCursor.getString(localCursor
                        .getColumnIndex("STATUS")));
                orgBean.setNotes(localCursor.getString(localCursor
                        .getColumnIndex("NOTES")));

                // A teacher id stored twice under the same organization would add that
                // organization twice, since the query does not use DISTINCT.
                orgList.add(orgBean);

                localCursor.moveToNext();
            }

        } catch (Exception localException) {
            throw new DbException(localException.getMessage());
        } finally {
            if (null != localCursor) {
                // Closing here also covers a failed read partway through the rows, so the cursor
                // is not left open when DbException is thrown.
                localCursor.close();
            }
        }
        return orgList;
    }
}
