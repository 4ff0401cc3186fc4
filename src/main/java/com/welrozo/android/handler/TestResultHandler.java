/*
 * Reads and writes student test results in the ex_test_result SQLite table through a database
 * handle supplied at construction. Writes go through one compiled INSERT OR REPLACE statement, run
 * once per model inside a single transaction. The model reads run a filtered query over the
 * columns from getColomName and pass the cursor to getFromCursor, which turns rows into
 * TestResultModel objects and drops those whose expiry date does not compare after the current
 * date. Two other reads return distinct test codes or subject names straight from the table. Read
 * methods log failures instead of throwing, while deleteAllTestResult rethrows them as
 * DbException.
 */
package com.welrozo.android.handler;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.TestResultModel;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * @see Performs database operations on the ex_test_result table
 */
public class TestResultHandler {

    /**
     * Log tag for addOrUpdateTestResult, deleteAllTestResult and getFromCursor; the other methods
     * log under literal tags instead.
     */
    public static String TAG = TestResultHandler.class.getSimpleName();

    /**
     * Every method uses this handle and the class never opens or closes it, so the caller must
     * pass an open database and keep it open while the handler is in use.
     */
    SQLiteDatabase database = null;

    public TestResultHandler(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * @see Add or update student test Result table according to passing values
     * @param testResultList
     * @return
     */
    public boolean addOrUpdateTestResult(ArrayList<TestResultModel> testResultList)
            throws Exception {
        // Stays false unless the whole batch commits, so the caller gets true or false and never
        // all-or-some.
        boolean isAddedSuccessfully = false;
        try {
            // The statement is compiled once and rebound for each model; its 15 placeholders
            // follow the same column order as getColomName. With INSERT OR REPLACE, a row that
            // collides with an existing one on a unique constraint of the table replaces it; the
            // table's schema decides which columns form that constraint.
            SQLiteStatement stmt = database
                    .compileStatement("INSERT OR REPLACE INTO ex_test_result"
                            + "(" + "TEST_ID" + "   ," + "STUDENT_ID" + "    "
                            + "," + "TEST_CODE" + "  " + ",TEST_DATE "
                            + " ,CLASS_SUBJECT_ID  " + ", SUBJECT_NAME" + " "
                            + ",TOTAL_MARK" + "   " + ",OBTAINED_MARK" + "   "
                            + ",NOTES" + "  " + ",PERCENTAGE" + "   "
                            + ",GRADE" + "  " + ", TEST_FLAG" + ", STATUS"
                            + ", ATTEMPT" + ","+ "TEST_EXPIRY_DATE" + " )"
                            + "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);");
            // All rows of one call commit together: if any execute throws,
            // setTransactionSuccessful is skipped and endTransaction in the finally block rolls
            // back every row written by this call.
            database.beginTransaction();
            try {
                for (int i = 0; i < testResultList.size(); i++) {
                    TestResultModel testResultModel = testResultList.get(i);
                    // Placeholder indexes are 1-based and must stay aligned with the column list
                    // above; adding a column means adding a placeholder and shifting no existing
                    // index.
                    stmt.bindLong(1, testResultModel.getTestId());
                    stmt.bindLong(2, testResultModel.getStudentId());
                    stmt.bindString(3,
                            CommonUtilities.checkNull(testResultModel.getTestCode()));
                    stmt.bindString(4,
                            CommonUtilities.checkNull(testResultModel.getTestDate()));
                    stmt.bindLong(5, testResultModel.getClassSubjectId());
                    stmt.bindString(6,
                            CommonUtilities.checkNull(testResultModel.getSubjectName()));
                    stmt.bindLong(7, testResultModel.getTotalMark());
                    stmt.bindLong(8, testResultModel.getObtainedMark());
                    stmt.bindString(9,
                            CommonUtilities.checkNull(testResultModel.getNotes()));
                    // Stored as a double here, but getFromCursor reads it back with getFloat, so
                    // precision beyond float is not kept in the model.
                    stmt.bindDouble(10, testResultModel.getPercentage());
                    stmt.bindString(11,
                            CommonUtilities.checkNull(testResultModel.getGrade()));
                    stmt.bindString(12,
                            CommonUtilities.checkNull(testResultModel.getTestFlag()));
                    stmt.bindString(13,
                            CommonUtilities.checkNull(testResultModel.getStatus()));
                    stmt.bindLong(14, testResultModel.getAttempt());
                    stmt.bindString(15, testResultModel.getTestExpiryDate());
                    stmt.execute();
                }
                // Reached only after every model executed; without this call endTransaction would
                // roll the batch back.
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            // An empty list also reaches here, committing nothing and returning true.
            isAddedSuccessfully = true;
        } catch (Exception e) {
            // Any failure, including one that caused a rollback, is caught here and reported as
            // false rather than thrown.
            Log.e(TAG, e.getMessage());
        }
        return isAddedSuccessfully;
    }

    /**
     * @see delete test result table data
     * @return boolean
     */
    public boolean deleteAllTestResult() throws Exception {
        boolean isDeleted = false;
        try {
            // The "1" where clause matches every row, so the whole table is emptied; the
            // deleted-row count is ignored.
            database.delete("ex_test_result", "1", null);
            isDeleted = true;
        } catch (Exception e) {
            Log.i(TAG, e.getMessage());
            // The failure is rethrown as DbException, so this method either returns true or
            // throws, never false.
            throw new DbException(e.getMessage());
        }
        return isDeleted;
    }

    /**
     * @param studentId
     * @return
     * @see Fetch all test information from ex_test_result
     * according to student Id
     */
    public ArrayList<TestResultModel> getTestResultByStudentId(int studentId) {
        Cursor cursor = null;
        ArrayList<TestResultModel> testList = null;
        try {
            // The student id is passed as a bound selection argument rather than pasted into the
            // where clause.
            String[] where = {String.valueOf(studentId)};
            String[] colomName = getColomName();
            // Selects the columns from getColomName, which getFromCursor reads back by name.
            cursor = database
                    .query("ex_test_result", colomName, "STUDENT_ID = ? ", where,
                            null, null, null, null);
            // The result is null when the query throws, and an empty list when no row matches or
            // every match has expired.
            if (cursor != null) {
                testList = getFromCursor(cursor);
            }
        } catch (Exception e) {
            Log.e("Error", "Error occurred", e);
        } finally {
            // The cursor is closed here on both success and failure; getFromCursor does not close
            // it.
            if (cursor != null)
                cursor.close();
        }

        return testList;
    }

    /**
     * @param studentId
     * @param subject
     * @return
     * @see Fetch all test information using studentId and subject
     * from ex_test_result
     */
    public ArrayList<TestResultModel> getTestResultByStudentIdSub(int studentId,
                                                                  String subject) {
        ArrayList<TestResultModel> testList = null;
        Cursor cursor = null;
        try {
            // The subject must equal SUBJECT_NAME exactly, since SQL = comparison is
            // case-sensitive by default.
            String[] where = {String.valueOf(studentId), subject};
            String[] colomName = getColomName();
            cursor = database
                    .query("ex_test_result", colomName,
                            "STUDENT_ID =? AND SUBJECT_NAME = ?", where, null,
                            null, null, null);
            if (cursor != null) {
                testList = getFromCursor(cursor);
            }
        } catch (Exception e) {
            Log.e("TestResultHandler", "Exception in getTestResultByStudentIdSub", e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return testList;
    }

    /**
     * Works like getTestResultByStudentIdSub but matches the exact TEST_CODE instead of the
     * subject name, still skipping expired rows through getFromCursor.
     */
    public ArrayList<TestResultModel> getTestResultByStudentIdTestCode(int studentId,
                                                                       String testCode) {
        ArrayList<TestResultModel> testList = null;
        Cursor cursor = null;
        try {
            String[] where = {String.valueOf(studentId), testCode};
            String[] colomName = getColomName();
            cursor = database
                    .query("ex_test_result", colomName,
                            "STUDENT_ID =? AND TEST_CODE = ?", where, null,
                            null, null, null);
            if (cursor != null) {
                testList = getFromCursor(cursor);
            }
        } catch (Exception e) {
            Log.e("TestResultHandler", "Exception in getTestResultByStudentIdSub", e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return testList;
    }

    /**
     * @param studentId
     * @return
     */
    public ArrayList<String> getStudentTests(int studentId) {
        ArrayList<String> testCodeList = new ArrayList<String>();
        String[] where = {String.valueOf(studentId)};
        Cursor cursorObj = null;
        try {
            String[] column = {"TEST_CODE"};
            // The leading true makes this a DISTINCT query, so a test code appears once however
            // many attempts the student has; no order is requested.
            cursorObj = database.query(true, "ex_test_result", column,
                    "STUDENT_ID =?", where, null, null, null, null);
            // This reads the raw table, so unlike the model queries it does not skip expired
            // tests. An empty result leaves isAfterLast true and the loop never runs, giving an
            // empty list.
            cursorObj.moveToFirst();
            while (!cursorObj.isAfterLast()) {
                String testCode = cursorObj.getString(cursorObj
                        .getColumnIndex("TEST_CODE"));
                testCodeList.add(testCode);
                cursorObj.moveToNext();
            }
        } catch (Exception e) {
            // On failure the codes read before the error are still returned; the list is never
            // null.
            Log.e("Error", "Error occurred", e);
        } finally {
            if (cursorObj != null)
                cursorObj.close();
        }
        return testCodeList;
    }

    /**
     * @see Fetch all test information using studentId and Flag
     * from ex_test_result
     */
    public ArrayList<TestResultModel> getTestResultByStudentIdFlag(int studentId,
                                                                   String Flag) {
        Cursor cursor = null;
        ArrayList<TestResultModel> testList = null;
        try {
            // Matches TEST_FLAG exactly against the given flag value for this student, then drops
            // expired rows in getFromCursor.
            String[] where = {String.valueOf(studentId), Flag};
            String[] colomName = getColomName();
            cursor = database
                    .query("ex_test_result", colomName,
                            "STUDENT_ID =? AND TEST_FLAG = ?", where, null,
                            null, null, null);
            if (cursor != null) {
                testList = getFromCursor(cursor);
            }
        } catch (Exception e) {
            Log.e("Error", "Error occurred", e);
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return testList;
    }

    /**
     * @param studentId
     * @return
     * @see Fetch all student subject from ex_test_result according to student
     * id
     */
    public ArrayList<String> getStudentSubject(int studentId) {
        ArrayList<String> subjectList = new ArrayList<String>();
        String[] where = {String.valueOf(studentId)};
        Cursor cursorObj = null;
        try {
            String[] column = {"SUBJECT_NAME"};
            // DISTINCT query: each subject name appears once, taken from every row of the student,
            // expired ones included.
            cursorObj = database.query(true, "ex_test_result", column,
                    "STUDENT_ID =?", where, null, null, null, null);
            cursorObj.moveToFirst();
            while (!cursorObj.isAfterLast()) {
                String subjectName = cursorObj.getString(cursorObj
                        .getColumnIndex("SUBJECT_NAME"));
                subjectList.add(subjectName);
                cursorObj.moveToNext();
            }
        } catch (Exception e) {
            // Errors are logged and the subjects collected so far are returned.
            Log.e("Error", "Error occurred", e);
        } finally {
            if (cursorObj != null)
                cursorObj.close();
        }
        return subjectList;
    }

    /**
     * Get the latest test results for each subject from local DB
     *
     * @param studentId
     * @return
     */
    public ArrayList<TestResultModel> getLatestTestResultsforEachSubject(int studentId) {
        ArrayList<TestResultModel> testList = null;
        Cursor cursor = null;
        SQLiteQueryBuilder qb;
        // A negative id returns null at once without a query; zero and positive ids are queried.
        if (studentId < 0)
            return null;
        qb = new SQLiteQueryBuilder();
        String[] colomName = getColomName();
        try {
            // GROUP BY TEST_CODE yields one row per test code. The MAX of the "dd/MM/yyyy" test
            // date read as yyyyMMdd makes SQLite take the other columns from the latest result of
            // each group (attempts are numbered per test, so a code's tests can't be compared by
            // them), and the groups are listed by ATTEMPT in descending order.
            String[] projection = Arrays.copyOf(colomName, colomName.length + 1);
            // The extra column exists only to steer which row SQLite picks in each group;
            // getFromCursor reads columns by name, so this unnamed aggregate is ignored when
            // building models.
            projection[colomName.length] = "MAX(substr(TEST_DATE,7,4)||substr(TEST_DATE,4,2)||substr(TEST_DATE,1,2))";
            // Groups by TEST_CODE with no HAVING clause. Expiry is checked after grouping, so if a
            // code's latest row has expired, that code yields no model even when older rows have
            // not.
            cursor = database
                    .query("ex_test_result", projection,
                            "STUDENT_ID =?", new String[]{String.valueOf(studentId)}, "TEST_CODE", null, "ATTEMPT DESC");
            // testList stays null when the query throws, which the logging block below allows for.
            if (cursor != null) {
                testList = getFromCursor(cursor);
            }
        } catch (Exception e) {
            Log.e("TestResultHandler", "Error in getLatestTestResultsforEachSubject", e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        // Debug trace of the test codes returned; skipped when the query failed.
        if (testList != null) {
            for (TestResultModel model : testList) {
                Log.d("TestResultHandler", "TestResultModel - Test Code - " + model.getTestCode());
            }
        }
        return testList;
    }

    /**
     * @param cursor
     * @return
     * @see it will use to get values from cursor and store into TestResultModel arrayList,
     * skipping tests whose expiry date is not after the current date
     */
    public ArrayList<TestResultModel> getFromCursor(Cursor cursor) {
        // Starts empty so a cursor with no rows, or one that fails on its first row, yields an
        // empty list rather than null.
        ArrayList<TestResultModel> testList = new ArrayList<TestResultModel>();
        try {
            // The cursor belongs to the caller: this method moves it from the first row to past
            // the last but never closes it.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                TestResultModel testModel = new TestResultModel();

                // Columns are looked up by name, so the cursor must contain every name from
                // getColomName; extra columns, such as the aggregate in the latest-results query,
                // are ignored.
                String expireDateStr = cursor.getString(cursor
                        .getColumnIndex("TEST_EXPIRY_DATE"));

                // A row is kept only when this comparison returns 1, meaning the expiry date is
                // after the current date; a row whose expiry compares equal to the current date is
                // dropped.
                if (DateUtility.getDateObject(expireDateStr)
                        .compareTo(DateUtility.getCurrentDate()) == 1) {
                    testModel.setTestId(cursor.getInt(cursor
                            .getColumnIndex("TEST_ID")));
                    testModel.setStudentId(cursor.getInt(cursor
                            .getColumnIndex("STUDENT_ID")));
                    testModel.setTestCode(cursor.getString(cursor
                            .getColumnIndex("TEST_CODE")));
                    testModel.setTestDate(cursor.getString(cursor
                            .getColumnIndex("TEST_DATE")));
                    testModel.setClassSubjectId(cursor.getInt(cursor
                            .getColumnIndex("CLASS_SUBJECT_ID")));
                    testModel.setSubjectName(cursor.getString(cursor
                            .getColumnIndex("SUBJECT_NAME")));
                    testModel.setTotalMark(cursor.getInt(cursor
                            .getColumnIndex("TOTAL_MARK")));
                    testModel.setObtainedMark(cursor.getInt(cursor
                            .getColumnIndex("OBTAINED_MARK")));
                    testModel.setNotes(cursor.getString(cursor
                            .getColumnIndex("NOTES")));
                    testModel.setPercentage(cursor.getFloat(cursor
                            .getColumnIndex("PERCENTAGE")));
                    testModel.setGrade(cursor.getString(cursor
                            .getColumnIndex("GRADE")));
                    testModel.setTestFlag(cursor.getString(cursor
                            .getColumnIndex("TEST_FLAG")));
                    testModel.setStatus(cursor.getString(cursor
                            .getColumnIndex("STATUS")));
                    testModel.setAttempt(cursor.getInt(cursor
                            .getColumnIndex("ATTEMPT")));
                    testModel.setTestExpiryDate(cursor.getString(cursor
                            .getColumnIndex("TEST_EXPIRY_DATE")));

                    // Only kept rows are added; skipped rows leave no gap or placeholder.
                    testList.add(testModel);
                }

                // Advances for kept and skipped rows alike, so the loop always ends once past the
                // last row.
                cursor.moveToNext();
            }
        } catch (Exception e) {
            // An error ends the loop; models read before it stay in the returned list.
            Log.d(TAG, e.getMessage());
        }
        return testList;
    }

    /**
     * @return
     * @see get colom name from ex_test_result
     */
    public String[] getColomName() {
        // A new array each call, in the same order as the insert placeholders, so callers such as
        // the latest-results query can copy and extend it without affecting others.
        String colomName[] = {"TEST_ID", "STUDENT_ID", "TEST_CODE",
                "TEST_DATE", "CLASS_SUBJECT_ID", "SUBJECT_NAME",
                "TOTAL_MARK", "OBTAINED_MARK", "NOTES", "PERCENTAGE",
                "GRADE", "TEST_FLAG", "STATUS", "ATTEMPT",
                "TEST_EXPIRY_DATE"};
        return colomName;
    }

}
