/*
 * Reads and writes a local SQLite database of users, students, standards, tests and answers
 * through one SQLiteDatabase passed to the constructor. Most lookups run a raw SQL query, walk the
 * returned Cursor from the first row until it is past the last, and copy columns into model
 * objects. Methods wrapped in try/finally close their cursor and log errors instead of throwing,
 * so callers get null, an empty list or a blank object when a query fails. Writes use
 * ContentValues with update or insert, or run a DELETE statement directly. The handler never opens
 * or closes the database, so the caller must keep it open while the handler is in use.
 */
package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.style.AlignmentSpan;

import com.welrozo.android.model.Student;
import com.welrozo.android.model.Test;
import com.welrozo.android.model.User;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class TestAppHandler {

    /**
     * Shared by every method; if the constructor receives null, each method fails with a
     * NullPointerException.
     */
    SQLiteDatabase database = null;

    public TestAppHandler(SQLiteDatabase database) {
        this.database = database;


    }

    /**
     * Returns the USER_ID of every row whose USER_NAME is not 'Admin', in cursor order. Under SQL
     * comparison rules, rows with a NULL USER_NAME are also excluded. Sizing the array from
     * getCount keeps i within bounds, and an empty result gives a zero-length array. Errors are
     * not caught here; they go to the caller.
     */
    public int[] getuserIdArray() throws Exception {

        Cursor cursor = database.rawQuery("select USER_ID from rea_users where USER_NAME!='Admin'", null);
        int[] ids = new int[cursor.getCount()];
        int i = 0;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {


                // The ID is read as text and parsed, so a value that is not a number throws
                // NumberFormatException out of the method.
                int id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("USER_ID")));
                ids[i] = id;
                i++;
                cursor.moveToNext();

            }

        }
        return ids;
    }

    /**
     * Sets STATUS to INACTIVE on the rows with this USER_ID. The row count that update returns is
     * ignored, so an unknown ID does nothing and reports nothing.
     */
    public void updateUsersStatus(int userId) throws Exception {

        ContentValues contentValues = new ContentValues();
        contentValues.put("STATUS", "INACTIVE");
        database.update("rea_users", contentValues, "USER_ID=" + userId, null);
    }

    /**
     * Both the name and the password are bound as query arguments. The method returns a User
     * holding the ID, name and password from the first row that matches, or null when no row
     * matches or an error is logged.
     */
    public User checkPasscode(String studentName, String password)  throws Exception{
        Cursor cursor = null;
        User st = null;

        try
        {
            String query = "SELECT STUDENT_ID,STUDENT_NAME,PASSWORD FROM boltab_test_app_student where STUDENT_NAME=? AND PASSWORD= ?";

            cursor = database.rawQuery(query, new String[]{studentName, password});
            cursor.moveToFirst();
            while (!cursor.isAfterLast())
            {
                String storedName = cursor.getString(cursor.getColumnIndex("STUDENT_NAME"));
                String storedPassword = cursor.getString(cursor.getColumnIndex("PASSWORD"));

                // Rechecks both values with case-sensitive String.equals, and break stops at the
                // first matching row.
                if( storedName.equals(studentName) && storedPassword.equals(password)){
                    st = new User();
                    st.setStudentId(cursor.getInt(cursor.getColumnIndex("STUDENT_ID")));
                    st.setStudentName(cursor.getString(cursor.getColumnIndex("STUDENT_NAME")));
                    st.setPassword(cursor.getString(cursor.getColumnIndex("PASSWORD")));
                    break;
                }

                cursor.moveToNext();
            }

        }
        catch (Exception e)
        {
            Log.e("Error","Error occurred",e);
        }
        finally
        {
            //need to close the cursor before return
            if (cursor != null)
            {
                cursor.close();
            }
        }

        return st;

    }

    /**
     * Only the row count is used: true when mm_contacts has at least one row.
     */
    public boolean isUserAvailable() {

        Cursor cursor = database.rawQuery("select * from mm_contacts", null);
        if (cursor.getCount() > 0)
            return true;
        else
            return false;
    }

    public ArrayList<AlignmentSpan.Standard> getAllStandard() {

        Cursor cursor = null;
        ArrayList<AlignmentSpan.Standard> standards = new ArrayList<AlignmentSpan.Standard>();

        try
        {
            String query = "select STANDARD_ID,STANDARD_NAME,STATUS,NOTES from boltab_test_app_standard ";

            cursor = database.rawQuery(query,null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast())
            {

                cursor.moveToNext();
            }

        }
        catch (Exception e)
        {
            Log.e("Error","Error occurred",e);
        }
        finally
        {
            //need to close the cursor before return
            if (cursor != null)
            {
                cursor.close();
            }
        }

        return standards;

    }
    /**
     * Starts from a new User, so a missing row returns a blank User rather than null. If several
     * rows share the ID, the last row's name, status and notes win. The student ID is not copied
     * into the result.
     */
    public User showStudent(User user) {

        Cursor cursor = null;
        User st = new User();


        try
        {
            String query = "select STUDENT_NAME,STATUS,NOTES from boltab_test_app_student where STUDENT_ID ="+user.getStudentId();

            cursor = database.rawQuery(query,null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast())
            {
                String studentName = cursor.getString(cursor.getColumnIndex("STUDENT_NAME"));
                String status = cursor.getString(cursor.getColumnIndex("STATUS"));
                String notes = cursor.getString(cursor.getColumnIndex("NOTES"));
                st.setStudentName(studentName);
                st.setStatus(status);
                st.setNotes(notes);


                cursor.moveToNext();
            }

        }
        catch (Exception e)
        {
            Log.e("Error","Error occurred",e);
        }
        finally
        {
            //need to close the cursor before return
            if (cursor != null)
            {
                cursor.close();
            }
        }

        return st;

    }
    public AlignmentSpan.Standard getStandardById(int studentStandardId) {
        return null;
    }

    /**
     * Selects tests whose own STANDARD_ID equals sId. The join drops a test when no standard row
     * with that ID exists. The result is an empty list when nothing matches or an error occurs.
     */
    public ArrayList<Test> getTestNameByStandardId(int sId) {
        Cursor cursor = null;
        ArrayList<Test> tests = new ArrayList<Test>();

        try
        {
            String query = "select test.TEST_ID,test.TEST_NAME,test.STATUS,test.NOTES from boltab_test_app_test test join boltab_test_app_standard standard on test.STANDARD_ID=standard.STANDARD_ID where standard.STANDARD_ID=?; ";

            cursor = database.rawQuery(query,new String[]{String.valueOf(sId)});
            cursor.moveToFirst();
            while (!cursor.isAfterLast())
            {
                Test t = new Test();
                t.setTestId(cursor.getInt(cursor.getColumnIndex("TEST_ID")));
                t.setTestName(cursor.getString(cursor.getColumnIndex("TEST_NAME")));
                t.setStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
                t.setNotes(cursor.getString(cursor.getColumnIndex("NOTES")));

                tests.add(t);

                cursor.moveToNext();
            }

        }
        catch (Exception e)
        {
            Log.e("Error","Error occurred",e);
        }
        finally
        {
            //need to close the cursor before return
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return tests;
    }

    /**
     * STUDENT_NAME is filled from the student's first name, and STUDENT_ID is left for the
     * database to assign. insert returns the new row ID or -1 on failure, so 5 gives true and -1
     * gives false.
     */
    public boolean addStudentDetails(Student student) {

        ContentValues values = new ContentValues();

        values.put("STUDENT_NAME", student.getFirstName());
        values.put("PASSWORD", student.getPassword());
        values.put("STATUS", student.getStatus());
        values.put("NOTES", student.getNotes());

        long result = database.insert("boltab_test_app_student", null, values);
        if (result > 0) {
            return true;
        }
        return false;

    }

    /**
     * Finds tests through the link table instead of the test's own STANDARD_ID column, so one test
     * can belong to many standards. A duplicated link row makes the same test appear twice. The
     * final join requires the standard row to exist.
     */
    public ArrayList<Test> getAllTestByStandardId(int standardId) {
        Cursor cursor = null;
        ArrayList<Test> tests = new ArrayList<Test>();

        try
        {
            String query = "select test.TEST_ID,test.TEST_NAME,test.STATUS,test.NOTES from boltab_test_app_test test JOIN boltab_test_app_standard_test_link  stl ON stl.TEST_ID=test.TEST_ID JOIN boltab_test_app_standard tas  ON tas.STANDARD_ID=stl.STANDARD_ID where stl.STANDARD_ID=?; ";

            cursor = database.rawQuery(query,new String[]{String.valueOf(standardId)});
            cursor.moveToFirst();
            while (!cursor.isAfterLast())
            {
                Test t = new Test();
                t.setTestId(cursor.getInt(cursor.getColumnIndex("TEST_ID")));
                t.setTestName(cursor.getString(cursor.getColumnIndex("TEST_NAME")));
                t.setStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
                t.setNotes(cursor.getString(cursor.getColumnIndex("NOTES")));

                tests.add(t);

                cursor.moveToNext();
            }

        }
        catch (Exception e)
        {
            Log.e("Error","Error occurred",e);
        }
        finally
        {
            //need to close the cursor before return
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return tests;
    }

    /**
     * Deletes every row of boltab_test_app_answer without a condition. SQL errors from execSQL are
     * not caught.
     */
    public void clareTestAnswer() {

        String query = "DELETE FROM boltab_test_app_answer";
        database.execSQL(query);
    }
}
