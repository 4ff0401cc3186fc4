package com.welrozo.android.handler;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.StudentSubject;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

/**
 * This class is having functionality to add and delete data in the
 * student_subjects table.
 * 
 */
public class StudentSubjectHandler {

	private static final String TAG = "StudentSubjectHandler";
	// Database table name and columns
	private static final String TABLE_NAME = "student_subjects";
	private static final String ID = "ID";
	private static final String STUDENT_ID = "STUDENT_ID";
	private static final String CLASS_SUBJECT_ID = "CLASS_SUBJECT_ID";
	SQLiteDatabase database = null;

	/**
	 * This will initialize the database from the parameter passed
	 * 
	 * @param SQLiteDatabase
	 *            database
	 */
	public StudentSubjectHandler(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * This will store all student subject data in the local database
	 * 
	 * @param ArrayList
	 *            <StudentSubject> studentSubjects
	 * @throws Exception
	 * @return boolean
	 */
	public boolean addStudentSubject(ArrayList<StudentSubject> studentSubjects)
			throws Exception {
		// The delete runs before and outside the insert transaction. If an insert then fails, the
		// old rows are already gone.
		deleteAllStudentSubject();
		StudentSubject studentSubject = null;
		SQLiteStatement sqliteStatement = null;
		boolean transactionStarted = false;
		try {
			// The sub-select yields NULL when no row has this student and subject pair, so SQLite
			// assigns a new ID. If the list repeats a pair, the existing ID is reused and the row
			// is replaced rather than duplicated.
			sqliteStatement = database
					.compileStatement("INSERT OR REPLACE INTO "
							+ TABLE_NAME
							+ "(" + ID
							+ ", " + STUDENT_ID + ", " + CLASS_SUBJECT_ID
							+ ")"
							+ " VALUES ((SELECT ID from " + TABLE_NAME
							+ " where " + STUDENT_ID + " = ? AND "
							+ CLASS_SUBJECT_ID + " = ?),?,?);");
			database.beginTransaction();
			transactionStarted = true;
			for (int i = 0; i < studentSubjects.size(); i++) {
				studentSubject = studentSubjects.get(i);
				// Parameters 1 and 2 feed the ID lookup, and 3 and 4 are the stored values, so
				// each pair must be bound twice in this order.
				sqliteStatement.bindLong(1, studentSubject.getStudentId());
				sqliteStatement.bindLong(2, studentSubject.getClassSubjectId());
				sqliteStatement.bindLong(3, studentSubject.getStudentId());
				sqliteStatement.bindLong(4, studentSubject.getClassSubjectId());
				sqliteStatement.execute();
			}
			database.setTransactionSuccessful();
			// The transaction is marked successful only on this path. No row is committed unless
			// every statement has executed.
		} catch (Exception e) {
			Log.e("--ERROR--", "ERROR", e);
			throw new DbException(e.getMessage());
		} finally {
			if (transactionStarted) {
				database.endTransaction();
			}
		}
		return true;
	}

	/**
	 * This will delete all student subjects data from local database
	 * 
	 * @return boolean
	 * @throws DbException
	 */
	public boolean deleteAllStudentSubject() throws DbException {
		Log.d(TAG, "in deleteAllStudentSubject");
		boolean result = true;
		try {
			if (database.delete(TABLE_NAME, null, null) > 0) {
				result = true;
			} else {
				result = false;
			}
		} catch (Exception e) {
			throw new DbException(e.getMessage());
		}
		return result;
	}
}
