/*
 * Keeps teacher records in the SQLite table school_teacher_info, converting between table rows and
 * TeacherInfoModel objects, and also keeps a teacher list in the DAO taken from InMemDatabase.
 * Every write to the table sets STATUS to UNSYNC. The unsynced readers select exactly those rows,
 * and syncTeachersInfo later sets every row to SYNCED, which closes the local sync cycle. Each
 * reader copies the same set of columns from each cursor row into a new model, closes the cursor
 * in finally, and rethrows any failure as DbException. The constructor chosen decides which half
 * of the class works: the SQLiteDatabase one serves the table methods, and the Context one serves
 * the DAO methods.
 */
package com.welrozo.android.handler;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.dao.TeacherInfoDao;
import com.welrozo.android.db.InMemDatabase;
import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.forms.TeacherInfoModel;
import com.welrozo.android.util.Log;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class TeacherInfoHandler {
    /**
     * Assigned only by the SQLiteDatabase constructor. When the handler is built from a Context it
     * stays null, so any table method that reaches it throws, and that exception surfaces as a
     * DbException.
     */
    SQLiteDatabase database = null;
    /**
     * Assigned only by the Context constructor. Only insertTeacherInfoModel,
     * getInMemoryTeacherList and deleteAllTeacherInfo use it.
     */
    private TeacherInfoDao mTeacherInfoDao;

    public TeacherInfoHandler(Context context) {
        mTeacherInfoDao = InMemDatabase.getInMemoryDatabse(context).teacherInfoDao();
    }

    public TeacherInfoHandler(SQLiteDatabase db) {
        database = db;
    }

    /**
     * Inserts one row per list element and returns true once any element has been inserted. An
     * empty list skips the loop and returns false, and a null list throws NullPointerException
     * before the try.
     */
    public boolean addTeachersInfo(ArrayList<TeacherInfoModel> teacherInfoModelArrayList) throws Exception {
        boolean flag = false;
        for (int i = 0; i < teacherInfoModelArrayList.size(); i++) {
            try {
                ContentValues values = new ContentValues();

                // TEACHER_ID is never put, so its value for the new row comes from the table
                // definition rather than from the model.
                values.put("SCHOOL_ID", teacherInfoModelArrayList.get(i).getSchoolId());
                values.put("GROUP_ID", teacherInfoModelArrayList.get(i).getGroupId());
                values.put("GENDER", teacherInfoModelArrayList.get(i).getGender());
                values.put("FIRST_NAME", teacherInfoModelArrayList.get(i).getFirstName());
                values.put("LAST_NAME", teacherInfoModelArrayList.get(i).getLastName());
                values.put("MIDDLE_NAME", teacherInfoModelArrayList.get(i).getMiddleName());
                values.put("DOB", teacherInfoModelArrayList.get(i).getDob());
                values.put("ADDRESS", teacherInfoModelArrayList.get(i).getAddress());
                values.put("MOBILE", teacherInfoModelArrayList.get(i).getMobile());
                values.put("RELIGION", teacherInfoModelArrayList.get(i).getReligion());
                values.put("CASTE", teacherInfoModelArrayList.get(i).getCaste());
                values.put("WHATSAPP", teacherInfoModelArrayList.get(i).getHasWhatsApp());
                values.put("BLOOD_GROUP", teacherInfoModelArrayList.get(i).getBloodGroup());
                values.put("QUALIFICATION", teacherInfoModelArrayList.get(i).getQualification());
                // Every new row starts as UNSYNC whatever the model holds, so getAllUnsyncTeachers
                // and the unsynced-by-school query pick it up until syncTeachersInfo runs.
                values.put("STATUS", "UNSYNC");
                values.put("CREATED_BY", teacherInfoModelArrayList.get(i).getCreatedBy());
                values.put("CREATED_TIME", teacherInfoModelArrayList.get(i).getCreatedTime());
                values.put("UPDATED_BY", teacherInfoModelArrayList.get(i).getUpdatedBy());
                values.put("UPDATED_TIME", teacherInfoModelArrayList.get(i).getUpdatedTime());
                values.put("DEVICE_ID", teacherInfoModelArrayList.get(i).getDeviceId());
                values.put("UNIQUE_ID", teacherInfoModelArrayList.get(i).getUniqueId());

                // The row id returned by insert is not checked, so the flag only records that the
                // call was made for at least one element.
                database.insert("school_teacher_info", null, values);
                flag = true;
            } catch (Exception e) {
                Log.e("Exception", "Exception", e);
                // Processing stops at the first failing element. Rows inserted for earlier
                // elements are not removed here, and the DbException keeps only the message, not
                // the cause.
                throw new DbException(e.getMessage());
            }
        }
        return flag;
    }

    public ArrayList<TeacherInfoModel> getAllTeachers() throws DbException {
        ArrayList<TeacherInfoModel> staffInfoModelArrayList = new ArrayList<>();

        Cursor cursor = null;
        try {
            // Null columns and selection read every row. Ordering by STATUS DESC compares the text
            // values, so for example UNSYNC sorts before SYNCED because U comes after S.
            cursor = database.query("school_teacher_info", null, null, null, null, null, "STATUS DESC");
            // On an empty result moveToFirst leaves the cursor past the end, so isAfterLast is
            // true at once and an empty list is returned.
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {

                TeacherInfoModel staffInfoModel = new TeacherInfoModel();

                // getColumnIndex returns -1 for a column the table lacks. The getter then throws,
                // and the catch below turns that into a DbException.
                staffInfoModel.setTeacherId(cursor.getInt(cursor.getColumnIndex("TEACHER_ID")));
                staffInfoModel.setSchoolId(cursor.getInt(cursor.getColumnIndex("SCHOOL_ID")));
                staffInfoModel.setGroupId(cursor.getInt(cursor.getColumnIndex("GROUP_ID")));
                staffInfoModel.setGender(cursor.getString(cursor.getColumnIndex("GENDER")));
                staffInfoModel.setFirstName(cursor.getString(cursor.getColumnIndex("FIRST_NAME")));
                staffInfoModel.setLastName(cursor.getString(cursor.getColumnIndex("LAST_NAME")));
                staffInfoModel.setMiddleName(cursor.getString(cursor.getColumnIndex("MIDDLE_NAME")));
                staffInfoModel.setHasWhatsApp(cursor.getString(cursor.getColumnIndex("WHATSAPP")));
                staffInfoModel.setDob(cursor.getString(cursor.getColumnIndex("DOB")));
                staffInfoModel.setAddress(cursor.getString(cursor.getColumnIndex("ADDRESS")));
                staffInfoModel.setMobile(cursor.getString(cursor.getColumnIndex("MOBILE")));
                staffInfoModel.setReligion(cursor.getString(cursor.getColumnIndex("RELIGION")));
                staffInfoModel.setCaste(cursor.getString(cursor.getColumnIndex("CASTE")));
                staffInfoModel.setBloodGroup(cursor.getString(cursor.getColumnIndex("BLOOD_GROUP")));
                staffInfoModel.setQualification(cursor.getString(cursor.getColumnIndex("QUALIFICATION")));
                staffInfoModel.setSyncStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
                staffInfoModel.setCreatedBy(cursor.getInt(cursor.getColumnIndex("CREATED_BY")));
                staffInfoModel.setCreatedTime(cursor.getString(cursor.getColumnIndex("CREATED_TIME")));
                staffInfoModel.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));
                staffInfoModel.setUpdatedTime(cursor.getString(cursor.getColumnIndex("UPDATED_TIME")));
                staffInfoModel.setDeviceId(cursor.getString(cursor.getColumnIndex("DEVICE_ID")));
                staffInfoModel.setUniqueId(cursor.getString(cursor.getColumnIndex("UNIQUE_ID")));

                staffInfoModelArrayList.add(staffInfoModel);

                cursor.moveToNext();
            }

        } catch (Exception e) {
            // Any partly filled list is dropped, and the caller gets only the exception.
            throw new DbException(e.getMessage());
        } finally {
            // Runs on success and on failure alike. The null check covers a query that threw
            // before a cursor was assigned.
            if (cursor != null)
                cursor.close();
        }

        return staffInfoModelArrayList;
    }

    /**
     * Same row mapping and ordering as getAllTeachers, restricted to one school.
     */
    public ArrayList<TeacherInfoModel> getAllTeachersBySchoolId(int schoolId) throws DbException {
        ArrayList<TeacherInfoModel> staffInfoModelArrayList = new ArrayList<>();

        Cursor cursor = null;
        try {
            // The id is bound as a selection argument in text form, so a schoolId of 12 becomes
            // the argument "12" for SCHOOL_ID=?.
            cursor = database.query("school_teacher_info", null, "SCHOOL_ID=?", new String[]{"" + schoolId}, null, null, "STATUS DESC");
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {

                TeacherInfoModel staffInfoModel = new TeacherInfoModel();

                staffInfoModel.setTeacherId(cursor.getInt(cursor.getColumnIndex("TEACHER_ID")));
                staffInfoModel.setSchoolId(cursor.getInt(cursor.getColumnIndex("SCHOOL_ID")));
                staffInfoModel.setGroupId(cursor.getInt(cursor.getColumnIndex("GROUP_ID")));
                staffInfoModel.setGender(cursor.getString(cursor.getColumnIndex("GENDER")));
                staffInfoModel.setFirstName(cursor.getString(cursor.getColumnIndex("FIRST_NAME")));
                staffInfoModel.setLastName(cursor.getString(cursor.getColumnIndex("LAST_NAME")));
                staffInfoModel.setMiddleName(cursor.getString(cursor.getColumnIndex("MIDDLE_NAME")));
                staffInfoModel.setHasWhatsApp(cursor.getString(cursor.getColumnIndex("WHATSAPP")));
                staffInfoModel.setDob(cursor.getString(cursor.getColumnIndex("DOB")));
                staffInfoModel.setAddress(cursor.getString(cursor.getColumnIndex("ADDRESS")));
                staffInfoModel.setMobile(cursor.getString(cursor.getColumnIndex("MOBILE")));
                staffInfoModel.setReligion(cursor.getString(cursor.getColumnIndex("RELIGION")));
                staffInfoModel.setCaste(cursor.getString(cursor.getColumnIndex("CASTE")));
                staffInfoModel.setBloodGroup(cursor.getString(cursor.getColumnIndex("BLOOD_GROUP")));
                staffInfoModel.setQualification(cursor.getString(cursor.getColumnIndex("QUALIFICATION")));
                staffInfoModel.setSyncStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
                staffInfoModel.setCreatedBy(cursor.getInt(cursor.getColumnIndex("CREATED_BY")));
                staffInfoModel.setCreatedTime(cursor.getString(cursor.getColumnIndex("CREATED_TIME")));
                staffInfoModel.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));
                staffInfoModel.setUpdatedTime(cursor.getString(cursor.getColumnIndex("UPDATED_TIME")));
                staffInfoModel.setDeviceId(cursor.getString(cursor.getColumnIndex("DEVICE_ID")));
                staffInfoModel.setUniqueId(cursor.getString(cursor.getColumnIndex("UNIQUE_ID")));

                staffInfoModelArrayList.add(staffInfoModel);

                cursor.moveToNext();
            }

        } catch (Exception e) {
            throw new DbException(e.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return staffInfoModelArrayList;
    }

    /**
     * Returns only the rows of one school that still carry the UNSYNC status written by
     * addTeachersInfo and updateTeachersInfo.
     */
    public ArrayList<TeacherInfoModel> getAllUnsyncedTeachersBySchoolId(int schoolId) throws DbException {
        ArrayList<TeacherInfoModel> staffInfoModelArrayList = new ArrayList<>();

        Cursor cursor = null;
        try {
            // Because STATUS is fixed to UNSYNC by the selection, every returned row has the same
            // status, and the STATUS DESC ordering puts them in no particular order.
            cursor = database.query("school_teacher_info", null, "SCHOOL_ID=? AND STATUS=?", new String[]{"" + schoolId, "UNSYNC"}, null, null, "STATUS DESC");
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {

                TeacherInfoModel staffInfoModel = new TeacherInfoModel();

                staffInfoModel.setTeacherId(cursor.getInt(cursor.getColumnIndex("TEACHER_ID")));
                staffInfoModel.setSchoolId(cursor.getInt(cursor.getColumnIndex("SCHOOL_ID")));
                staffInfoModel.setGroupId(cursor.getInt(cursor.getColumnIndex("GROUP_ID")));
                staffInfoModel.setGender(cursor.getString(cursor.getColumnIndex("GENDER")));
                staffInfoModel.setFirstName(cursor.getString(cursor.getColumnIndex("FIRST_NAME")));
                staffInfoModel.setLastName(cursor.getString(cursor.getColumnIndex("LAST_NAME")));
                staffInfoModel.setMiddleName(cursor.getString(cursor.getColumnIndex("MIDDLE_NAME")));
                staffInfoModel.setHasWhatsApp(cursor.getString(cursor.getColumnIndex("WHATSAPP")));
                staffInfoModel.setDob(cursor.getString(cursor.getColumnIndex("DOB")));
                staffInfoModel.setAddress(cursor.getString(cursor.getColumnIndex("ADDRESS")));
                staffInfoModel.setMobile(cursor.getString(cursor.getColumnIndex("MOBILE")));
                staffInfoModel.setReligion(cursor.getString(cursor.getColumnIndex("RELIGION")));
                staffInfoModel.setCaste(cursor.getString(cursor.getColumnIndex("CASTE")));
                staffInfoModel.setBloodGroup(cursor.getString(cursor.getColumnIndex("BLOOD_GROUP")));
                staffInfoModel.setQualification(cursor.getString(cursor.getColumnIndex("QUALIFICATION")));
                staffInfoModel.setSyncStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
                staffInfoModel.setCreatedBy(cursor.getInt(cursor.getColumnIndex("CREATED_BY")));
                staffInfoModel.setCreatedTime(cursor.getString(cursor.getColumnIndex("CREATED_TIME")));
                staffInfoModel.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));
                staffInfoModel.setUpdatedTime(cursor.getString(cursor.getColumnIndex("UPDATED_TIME")));
                staffInfoModel.setDeviceId(cursor.getString(cursor.getColumnIndex("DEVICE_ID")));
                staffInfoModel.setUniqueId(cursor.getString(cursor.getColumnIndex("UNIQUE_ID")));

                staffInfoModelArrayList.add(staffInfoModel);

                cursor.moveToNext();
            }

        } catch (Exception e) {
            throw new DbException(e.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return staffInfoModelArrayList;
    }

    /**
     * Returns a model for the row with the given TEACHER_ID. If no row matches, it returns a
     * freshly constructed model with none of the setters called, rather than null.
     */
    public TeacherInfoModel getTeacherById(int studTeacherId) throws DbException {
        TeacherInfoModel staffInfoModel = new TeacherInfoModel();

        Cursor cursor = null;
        try {
            // The id is built into the SQL text, not bound as an argument. An int can only produce
            // a numeric literal here, for example TEACHER_ID = 7.
            String selectQuery = "SELECT * FROM school_teacher_info where TEACHER_ID = " + studTeacherId;
            cursor = database.rawQuery(selectQuery, null);

            // The count check keeps moveToFirst and the getters from running on an empty cursor.
            // If several rows matched, only the first would be read.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                staffInfoModel.setTeacherId(cursor.getInt(cursor.getColumnIndex("TEACHER_ID")));
                staffInfoModel.setSchoolId(cursor.getInt(cursor.getColumnIndex("SCHOOL_ID")));
                staffInfoModel.setGroupId(cursor.getInt(cursor.getColumnIndex("GROUP_ID")));
                staffInfoModel.setGender(cursor.getString(cursor.getColumnIndex("GENDER")));
                staffInfoModel.setFirstName(cursor.getString(cursor.getColumnIndex("FIRST_NAME")));
                staffInfoModel.setLastName(cursor.getString(cursor.getColumnIndex("LAST_NAME")));
                staffInfoModel.setMiddleName(cursor.getString(cursor.getColumnIndex("MIDDLE_NAME")));
                staffInfoModel.setHasWhatsApp(cursor.getString(cursor.getColumnIndex("WHATSAPP")));
                staffInfoModel.setDob(cursor.getString(cursor.getColumnIndex("DOB")));
                staffInfoModel.setAddress(cursor.getString(cursor.getColumnIndex("ADDRESS")));
                staffInfoModel.setMobile(cursor.getString(cursor.getColumnIndex("MOBILE")));
                staffInfoModel.setReligion(cursor.getString(cursor.getColumnIndex("RELIGION")));
                staffInfoModel.setCaste(cursor.getString(cursor.getColumnIndex("CASTE")));
                staffInfoModel.setBloodGroup(cursor.getString(cursor.getColumnIndex("BLOOD_GROUP")));
                staffInfoModel.setQualification(cursor.getString(cursor.getColumnIndex("QUALIFICATION")));
                staffInfoModel.setSyncStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
                staffInfoModel.setCreatedBy(cursor.getInt(cursor.getColumnIndex("CREATED_BY")));
                staffInfoModel.setCreatedTime(cursor.getString(cursor.getColumnIndex("CREATED_TIME")));
                staffInfoModel.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));
                staffInfoModel.setUpdatedTime(cursor.getString(cursor.getColumnIndex("UPDATED_TIME")));
                staffInfoModel.setDeviceId(cursor.getString(cursor.getColumnIndex("DEVICE_ID")));
                staffInfoModel.setUniqueId(cursor.getString(cursor.getColumnIndex("UNIQUE_ID")));

            }
        } catch (Exception e) {
            throw new DbException(e.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }

        // Callers must tell a missing teacher apart from a found one by the model's field values,
        // since no exception or null marks the miss.
        return staffInfoModel;
    }

    /**
     * Returns all rows still waiting to be synced, across every school, with no ORDER BY, so their
     * order is whatever SQLite returns.
     */
    public ArrayList<TeacherInfoModel> getAllUnsyncTeachers() throws DbException {
        ArrayList<TeacherInfoModel> staffInfoModelArrayList = new ArrayList<>();

        Cursor cursor = null;
        try {
            String selectQuery = "SELECT * FROM school_teacher_info where STATUS='UNSYNC'";
            cursor = database.rawQuery(selectQuery, null);
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                TeacherInfoModel staffInfoModel = new TeacherInfoModel();
                staffInfoModel.setTeacherId(cursor.getInt(cursor.getColumnIndex("TEACHER_ID")));
                staffInfoModel.setSchoolId(cursor.getInt(cursor.getColumnIndex("SCHOOL_ID")));
                staffInfoModel.setGroupId(cursor.getInt(cursor.getColumnIndex("GROUP_ID")));
                staffInfoModel.setGender(cursor.getString(cursor.getColumnIndex("GENDER")));
                staffInfoModel.setFirstName(cursor.getString(cursor.getColumnIndex("FIRST_NAME")));
                staffInfoModel.setLastName(cursor.getString(cursor.getColumnIndex("LAST_NAME")));
                staffInfoModel.setMiddleName(cursor.getString(cursor.getColumnIndex("MIDDLE_NAME")));
                staffInfoModel.setHasWhatsApp(cursor.getString(cursor.getColumnIndex("WHATSAPP")));
                staffInfoModel.setDob(cursor.getString(cursor.getColumnIndex("DOB")));
                staffInfoModel.setAddress(cursor.getString(cursor.getColumnIndex("ADDRESS")));
                staffInfoModel.setMobile(cursor.getString(cursor.getColumnIndex("MOBILE")));
                staffInfoModel.setReligion(cursor.getString(cursor.getColumnIndex("RELIGION")));
                staffInfoModel.setCaste(cursor.getString(cursor.getColumnIndex("CASTE")));
                staffInfoModel.setBloodGroup(cursor.getString(cursor.getColumnIndex("BLOOD_GROUP")));
                staffInfoModel.setQualification(cursor.getString(cursor.getColumnIndex("QUALIFICATION")));
                staffInfoModel.setSyncStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
                staffInfoModel.setCreatedBy(cursor.getInt(cursor.getColumnIndex("CREATED_BY")));
                staffInfoModel.setCreatedTime(cursor.getString(cursor.getColumnIndex("CREATED_TIME")));
                staffInfoModel.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));
                staffInfoModel.setUpdatedTime(cursor.getString(cursor.getColumnIndex("UPDATED_TIME")));
                staffInfoModel.setDeviceId(cursor.getString(cursor.getColumnIndex("DEVICE_ID")));
                staffInfoModel.setUniqueId(cursor.getString(cursor.getColumnIndex("UNIQUE_ID")));

                staffInfoModelArrayList.add(staffInfoModel);

                cursor.moveToNext();
            }

        } catch (Exception e) {
            throw new DbException(e.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return staffInfoModelArrayList;
    }

    /**
     * Marks rows as synced. It returns true whenever update does not throw, without checking how
     * many rows changed.
     */
    public boolean syncTeachersInfo() throws DbException {

        try {
            ContentValues values = new ContentValues();
            values.put("STATUS", "SYNCED");
            // Both the where clause and its arguments are null, so every row in the table becomes
            // SYNCED, including rows added after the caller last read the unsynced list.
            database.update("school_teacher_info", values, null, null);

            return true;
        } catch (Exception e) {
            Log.e("--ERROR--", "ERROR", e);
            throw new DbException(e.getMessage());
        }

    }

    /**
     * Overwrites the single row whose TEACHER_ID equals studTeacherId with each list element in
     * turn. With two elements, for example, the row ends up holding the second element's values.
     * An empty list returns false without touching the table.
     */
    public boolean updateTeachersInfo(ArrayList<TeacherInfoModel> teacherInfoModelParcelableArrayList, int studTeacherId) throws Exception {
        boolean flag = false;
        for (int i = 0; i < teacherInfoModelParcelableArrayList.size(); i++) {
            try {
                ContentValues values = new ContentValues();

                values.put("SCHOOL_ID", teacherInfoModelParcelableArrayList.get(i).getSchoolId());
                values.put("GROUP_ID", teacherInfoModelParcelableArrayList.get(i).getGroupId());
                values.put("GENDER", teacherInfoModelParcelableArrayList.get(i).getGender());
                values.put("FIRST_NAME", teacherInfoModelParcelableArrayList.get(i).getFirstName());
                values.put("LAST_NAME", teacherInfoModelParcelableArrayList.get(i).getLastName());
                values.put("MIDDLE_NAME", teacherInfoModelParcelableArrayList.get(i).getMiddleName());
                values.put("DOB", teacherInfoModelParcelableArrayList.get(i).getDob());
                values.put("ADDRESS", teacherInfoModelParcelableArrayList.get(i).getAddress());
                values.put("MOBILE", teacherInfoModelParcelableArrayList.get(i).getMobile());
                values.put("RELIGION", teacherInfoModelParcelableArrayList.get(i).getReligion());
                values.put("CASTE", teacherInfoModelParcelableArrayList.get(i).getCaste());
                values.put("WHATSAPP", teacherInfoModelParcelableArrayList.get(i).getHasWhatsApp());
                values.put("BLOOD_GROUP", teacherInfoModelParcelableArrayList.get(i).getBloodGroup());
                values.put("QUALIFICATION", teacherInfoModelParcelableArrayList.get(i).getQualification());
                // CREATED_BY and CREATED_TIME are left out, so the original creation fields
                // survive. STATUS goes back to UNSYNC so the edited row is picked up by the next
                // sync.
                values.put("STATUS", "UNSYNC");
                values.put("UPDATED_BY", teacherInfoModelParcelableArrayList.get(i).getUpdatedBy());
                values.put("UPDATED_TIME", teacherInfoModelParcelableArrayList.get(i).getUpdatedTime());
                values.put("DEVICE_ID", teacherInfoModelParcelableArrayList.get(i).getDeviceId());
                values.put("UNIQUE_ID", teacherInfoModelParcelableArrayList.get(i).getUniqueId());

                // If no row has that TEACHER_ID, update changes nothing and throws nothing, so
                // flag still becomes true.
                database.update("school_teacher_info", values, "TEACHER_ID = ?", new String[]{String.valueOf(studTeacherId)});
                flag = true;
            } catch (Exception e) {
                Log.e("--ERROR--", "ERROR", e);
                throw new DbException(e.getMessage());
            }
        }

        return flag;
    }

    /**
     * Replaces the whole DAO teacher list with the given elements. It requires the Context
     * constructor, because mTeacherInfoDao is otherwise null.
     */
    public void insertTeacherInfoModel(List<TeacherInfoModel> teacherInfoModelArrayList) {

        // The delete runs before the null and size check, so passing null or an empty list leaves
        // the DAO store empty.
        deleteAllTeacherInfo();
        if (teacherInfoModelArrayList != null && teacherInfoModelArrayList.size() > 0) {
            for (int i = 0; i < teacherInfoModelArrayList.size(); i++) {
                mTeacherInfoDao.insertStaffInfo(teacherInfoModelArrayList.get(i));
            }
        }
    }


    /**
     * The status value is passed to the DAO unchanged, and the returned Observable comes straight
     * from the DAO.
     */
    public Observable<List<TeacherInfoModel>> getInMemoryTeacherList(int status) {
        return mTeacherInfoDao.getStaffList(status);
    }

    /**
     * Clears the DAO store used by insertTeacherInfoModel. It has no effect on the
     * school_teacher_info table.
     */
    public void deleteAllTeacherInfo() {
        mTeacherInfoDao.deleteStaffInfoModel();
    }
}
