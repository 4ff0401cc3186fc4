/*
 * Maintains the student_subject_mapping table for the SQLiteDatabase given at construction. A bulk
 * load clears the table and then inserts a list of StudentSubjectMapping objects inside one
 * transaction. Two reads turn rows back into those objects, either for one student or for all.
 * Three deletes remove rows by student and subject, by student, or all of them. Failures in these
 * methods are logged and rethrown as DbException with the original message.
 */
package com.welrozo.android.handler;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.outputbean.StudentSubjectMapping;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

/**
 * This class is having functionality to add, delete and fetch data from
 * student_subject_mapping table.
 * 
 */
public class StudentSubjectMappingHandler {

	private static final String TAG = "StudentSubjectMappingHandler";

	/**
	 * Shared by every method; assigned only in the constructor and never opened or closed here.
	 */
	SQLiteDatabase database = null;

	/**
	 * This will initialize the database from the parameter passed
	 * 
	 * @param SQLiteDatabase
	 *            database
	 */
	public StudentSubjectMappingHandler(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * This will store all student subject mapping data in the local database
	 * 
	 * @param ArrayList
	 *            <StudentSubjectMapping> studentSubjectMappings
	 * @return boolean
	 * @throws Exception
	 */
	public boolean addStudentSubjectMappings(
			ArrayList<StudentSubjectMapping> studentSubjectMappings)
			throws Exception {
		// A null list returns false with nothing deleted or written. A non-null list, even an
		// empty one, clears the table and returns true once the inserts commit.
		boolean status = false;
		if (studentSubjectMappings != null) {
			StudentSubjectMapping studentSubjectMapping = null;
			SQLiteStatement sqliteStatement = null;
			boolean transactionStarted = false;
			try {
				// The clear runs before beginTransaction, so it is committed on its own and stays
				// in effect even if the inserts below are rolled back.
				deleteAllStudentSubject();
				// Bindings 1 and 2 feed the subquery that looks up an existing ID for the same
				// student and subject; bindings 3 and 4 are the values stored. With no match the
				// subquery gives a NULL ID. With a match, REPLACE overwrites that row. Because the
				// table was just cleared, a match comes only from duplicates within the list, and
				// the later entry wins; two entries for student 3 and subject 9 leave one row with
				// the second entry's type and name.
				sqliteStatement = database
						.compileStatement(
								"INSERT OR REPLACE INTO student_subject_mapping(ID, STUDENT_ID, SUBJECT_ID, SUBJECT_TYPE, SUBJECT_NAME) VALUES ((SELECT ID from student_subject_mapping where STUDENT_ID = ? AND SUBJECT_ID = ?),?,?,?,?);");
				database.beginTransaction();
				// The flag lets the finally block call endTransaction only when beginTransaction
				// has actually run.
				transactionStarted = true;
				for (int i = 0; i < studentSubjectMappings.size(); i++) {
					studentSubjectMapping = studentSubjectMappings.get(i);
					sqliteStatement
							.bindLong(1, studentSubjectMapping.getStudentId());
					sqliteStatement
							.bindLong(2, studentSubjectMapping.getSubjectId());
					sqliteStatement
							.bindLong(3, studentSubjectMapping.getStudentId());
					sqliteStatement
							.bindLong(4, studentSubjectMapping.getSubjectId());
					// bindString throws IllegalArgumentException for a null value; the type and
					// name pass through CommonUtilities.checkNull before binding.
					sqliteStatement
							.bindString(
									5,
									CommonUtilities
											.checkNull(studentSubjectMapping
													.getSubjectType()));
					sqliteStatement
							.bindString(
									6,
									CommonUtilities
											.checkNull(studentSubjectMapping
													.getSubjectName()));
					sqliteStatement.execute();
				}
				// Reached only after every row has executed. If any execute throws, endTransaction
				// in the finally block rolls back all inserts from this call.
				database.setTransactionSuccessful();
				status = true;
			} catch (Exception e) {
				Log.e("Error", "Error occurred", e);
				throw new DbException(e.getMessage());
			} finally {
				if (transactionStarted) {
					database.endTransaction();
				}
			}
		}
		return status;
	}

	/**
	 * This will return all subjects mapped to the given student
	 * 
	 * @param studentId
	 * @return ArrayList<StudentSubjectMapping>
	 * @throws DbException
	 */
	public ArrayList<StudentSubjectMapping> getAllSubjectsOfStudent(int studentId)
			throws DbException {
		ArrayList<StudentSubjectMapping> subjectMappings = new ArrayList<StudentSubjectMapping>();
		StudentSubjectMapping studentSubjectMapping = null;
		Cursor c = null;
		try {
			// The int id is passed as a string selection argument, and the null column list
			// selects every column.
			String[] prepareStudentSubjectsMapp = { studentId + "" };
			c = database.query("student_subject_mapping", null, "STUDENT_ID = ?",
					prepareStudentSubjectsMapp, null, null, null);
			// An empty result leaves the cursor after the last row, so an empty list is returned.
			c.moveToFirst();
			while (!c.isAfterLast()) {
				studentSubjectMapping = new StudentSubjectMapping();
				// Only the four fields below are copied; the row's ID column is not carried into
				// the model.
				studentSubjectMapping.setSubjectId(c.getInt(c
						.getColumnIndex("SUBJECT_ID")));
				studentSubjectMapping.setStudentId(c.getInt(c
						.getColumnIndex("STUDENT_ID")));
				studentSubjectMapping.setSubjectName(c.getString(c
						.getColumnIndex("SUBJECT_NAME")));
				studentSubjectMapping.setSubjectType(c.getString(c
						.getColumnIndex("SUBJECT_TYPE")));
				subjectMappings.add(studentSubjectMapping);
				c.moveToNext();
			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return subjectMappings;
	}

	/**
	 * This will return all student subject mappings from local database
	 * 
	 * @return ArrayList<StudentSubjectMapping>
	 * @throws DbException
	 */
	public ArrayList<StudentSubjectMapping> getStudentSubjectsMappings()
			throws DbException {
		Cursor c = null;
		ArrayList<StudentSubjectMapping> subjectMappings = new ArrayList<StudentSubjectMapping>();
		StudentSubjectMapping studentSubjectMapping = null;
		try {
			// No selection and no ORDER BY, so every row comes back in whatever order SQLite
			// returns them.
			c = database.query("student_subject_mapping", null, null, null,
					null, null, null);
			c.moveToFirst();
			while (!c.isAfterLast()) {
				studentSubjectMapping = new StudentSubjectMapping();
				studentSubjectMapping.setSubjectId(c.getInt(c
						.getColumnIndex("SUBJECT_ID")));
				studentSubjectMapping.setStudentId(c.getInt(c
						.getColumnIndex("STUDENT_ID")));
				studentSubjectMapping.setSubjectName(c.getString(c
						.getColumnIndex("SUBJECT_NAME")));
				studentSubjectMapping.setSubjectType(c.getString(c
						.getColumnIndex("SUBJECT_TYPE")));
				subjectMappings.add(studentSubjectMapping);
				c.moveToNext();
			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return subjectMappings;
	}

	/**
	 * This will delete one subject mapping of a student
	 * 
	 * @return boolean
	 * @throws Exception
	 */
	public boolean deleteStudentSubject(int studentId, int subjectId)
			throws Exception {

		boolean result = false;
		try {
			// Removes only rows matching both the student and the subject; other subjects of the
			// same student stay.
			database.delete("student_subject_mapping", "STUDENT_ID = " + studentId
					+ " AND SUBJECT_ID = " + subjectId, null);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		}
		return result;
	}

	/**
	 * This will delete all subjects map of student
	 * 
	 * @return boolean
	 * @throws Exception
	 */
	public boolean deleteStudentSubjectByStudentId(int studentId)
			throws Exception {

		boolean result = false;
		try {
			// Removes every subject row of one student; a student with no rows completes without
			// error.
			database.delete("student_subject_mapping", "STUDENT_ID = " + studentId,
					null);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		}
		return result;
	}

	/**
	 * This will delete all student subjects data from local database
	 * 
	 * @return boolean
	 * @throws Exception
	 */
	public boolean deleteAllStudentSubject() throws Exception {

		boolean result = false;
		try {
			// The clause "1" matches every row, so the whole table is emptied;
			// addStudentSubjectMappings calls this before inserting.
			database.delete("student_subject_mapping", "1", null);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		}
		return result;
	}

}
