/*
 * Reads and writes student rows in a local SQLite database, mapping between the ex_students table
 * and Student, StudentCourseOB and CompositeStudentModel objects. Every method works on the one
 * SQLiteDatabase handed to the constructor, and the handler neither opens nor closes it. Readers
 * run a raw query, walk the cursor from first row to last while copying columns by name into new
 * beans, and close the cursor in a finally block. Writers either rebind one compiled INSERT OR
 * REPLACE inside a transaction, or use ContentValues update and delete calls keyed by STUDENT_ID.
 * Most failures are logged and rethrown as DbException carrying only the original message.
 */
package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.Student;
import com.welrozo.android.outputbean.CompositeStudentModel;
import com.welrozo.android.outputbean.StudentCourseOB;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class StudentHandler {
	/**
	 * Shared by every method and set only in the constructor. It is never null-checked, so a null
	 * database fails at the first call with a NullPointerException, which most methods then wrap
	 * in DbException.
	 */
	SQLiteDatabase database = null;

	/**
	 * Keeps the caller's database as given, without opening or validating it; the caller stays
	 * responsible for its lifetime and for closing it.
	 */
	public StudentHandler(final SQLiteDatabase database) {
		super();
		this.database = database;
	}

	/* checks whether ex_parents has any record with a non-zero PARENT_ID */
	public boolean checkRecordsInParent() throws Exception {
		Cursor mCursor = null;
		try {
			// Only the row count is used, so the selected column list does not affect the result.
			// Parent rows whose PARENT_ID is 0 are excluded, so a table holding only such rows
			// gives false.
			mCursor = database
					.rawQuery(
							"SELECT "
									+ "PARENT_ID,ORGANIZATION_ID,FIRST_NAME, MIDDLE_NAME, LAST_NAME, EMAIL_ID, MOBILE_NO, PHONE_NO, GENDER, DATE_OF_BIRTH, USER_NAME,"
									+ "PASSWORD, NOTES, STATUS, CREATED_BY, CREATED_DATE, UPDATED_BY, UPDATED_DATE , ABSOLUTE_FLAG FROM ex_parents where PARENT_ID!=0 ",
									null);
			return mCursor.getCount() > 0;

		} catch (final Exception e) {
			Log.e("Error", "Error occurred", e);
			// The exception is logged with its stack trace before being replaced, because the
			// DbException thrown here keeps only the message text.
			throw new DbException(e.getMessage());
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
	}

	/*checking all student details by parent id*/
	public ArrayList<Student> getAllStudentDetailsByParentId(final int parentId)
			throws DbException {
		// The list is created up front, so a parent with no students gets an empty list, not null.
		final ArrayList<Student> studentList = new ArrayList<Student>();
		Cursor mCursor = null;
		try {
			// parentId is an int, so the concatenated WHERE clause always holds a plain number.
			// The query has no ORDER BY, so this method does not fix the order of the returned
			// students.
			mCursor = database
					.rawQuery(
							"SELECT "
									+ "STUDENT_ID,ORGANIZATION_ID,PARENT_ID ,FIRST_NAME, MIDDLE_NAME, LAST_NAME, EMAIL_ID, MOBILE_NO, PHONE_NO, GENDER, DATE_OF_BIRTH, USER_NAME,PASSWORD,IMAGE_URL,LOCAL_IMAGE_URI, NOTES, STATUS, CREATED_BY, CREATED_DATE, UPDATED_BY, UPDATED_DATE,ABSOLUTE_FLAG FROM ex_students where PARENT_ID="
									+ parentId, null);
			// On an empty result moveToFirst leaves the cursor past the last row, so isAfterLast
			// is true at once and the loop body never runs. For a parent with three students the
			// loop runs three times and the list holds three beans.
			mCursor.moveToFirst();
			while (!mCursor.isAfterLast()) {
				final Student adBean = new Student();
				// Columns are found by name rather than position, so the SELECT list may be
				// reordered freely. A name that is not selected gives index -1, the following get
				// call throws, and the catch below turns that into DbException.
				adBean.setStudentId(mCursor.getInt(mCursor
						.getColumnIndex("STUDENT_ID")));
				adBean.setOrganizationId(mCursor.getInt(mCursor
						.getColumnIndex("ORGANIZATION_ID")));
				adBean.setParentId(mCursor.getInt(mCursor
						.getColumnIndex("PARENT_ID")));
				adBean.setFirstName(mCursor.getString(mCursor
						.getColumnIndex("FIRST_NAME")));
				adBean.setLastName(mCursor.getString(mCursor
						.getColumnIndex("LAST_NAME")));
				adBean.setMiddleName(mCursor.getString(mCursor
						.getColumnIndex("MIDDLE_NAME")));

				adBean.setEmailId(mCursor.getString(mCursor
						.getColumnIndex("EMAIL_ID")));
				adBean.setMobileNo(mCursor.getString(mCursor
						.getColumnIndex("MOBILE_NO")));
				adBean.setPhoneNo(mCursor.getString(mCursor
						.getColumnIndex("PHONE_NO")));
				adBean.setGender(mCursor.getString(mCursor
						.getColumnIndex("GENDER")));
				adBean.setDateOfBirth(mCursor.getString(mCursor
						.getColumnIndex("DATE_OF_BIRTH")));
				adBean.setUsername(mCursor.getString(mCursor
						.getColumnIndex("USER_NAME")));
				adBean.setPassword(mCursor.getString(mCursor
						.getColumnIndex("PASSWORD")));
				adBean.setImageUrl(mCursor.getString(mCursor
						.getColumnIndex("IMAGE_URL")));
				adBean.setLocalImageURI(mCursor.getString(mCursor
						.getColumnIndex("LOCAL_IMAGE_URI")));
				adBean.setNotes(mCursor.getString(mCursor
						.getColumnIndex("NOTES")));
				adBean.setStatus(mCursor.getString(mCursor
						.getColumnIndex("STATUS")));
				adBean.setCreatedBy(mCursor.getInt(mCursor
						.getColumnIndex("CREATED_BY")));
				adBean.setCreatedDate(mCursor.getString(mCursor
						.getColumnIndex("CREATED_DATE")));
				adBean.setUpdatedBy(mCursor.getInt(mCursor
						.getColumnIndex("UPDATED_BY")));
				adBean.setUpdatedDate(mCursor.getString(mCursor
						.getColumnIndex("UPDATED_DATE")));
				adBean.setAbsoluteFlag(mCursor.getString(mCursor
						.getColumnIndex("ABSOLUTE_FLAG")));
				studentList.add(adBean);
				// Advancing here is what ends the loop; without it the first row would be read
				// again forever.
				mCursor.moveToNext();
			}
		} catch (final Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
		// The cursor has already been closed by the finally block when the list is returned, which
		// is safe because every value was copied into the beans.
		return studentList;
	}

	/*checking all student details*/
	public ArrayList<StudentCourseOB> getAllStudentDetails() throws DbException {
		final ArrayList<StudentCourseOB> studentList = new ArrayList<StudentCourseOB>();
		Cursor mCursor = null;
		try {
			// The LEFT JOIN keeps students without any subscription row; they appear once with
			// null COURSE_NAME and DIV_NAME. A student with two subscription rows appears twice,
			// once per subscription, so the list can hold more entries than ex_students has rows.
			mCursor = database
					.rawQuery(
							"SELECT  es.STUDENT_ID,es.ORGANIZATION_ID,es.PARENT_ID ,es.FIRST_NAME, es.MIDDLE_NAME, es.LAST_NAME, es.EMAIL_ID,"
									+ "es.MOBILE_NO, es.PHONE_NO, es.LOCAL_IMAGE_URI, es.GENDER,es.DATE_OF_BIRTH, es.USER_NAME,es.PASSWORD,es.IMAGE_URL, es.NOTES, es.STATUS, es.CREATED_BY, es.CREATED_DATE, "
									+ "es.UPDATED_BY,es.UPDATED_DATE,ess.COURSE_NAME ,ess.DIV_NAME , es.ABSOLUTE_FLAG, ess.STUDENT_SUBSCRIPTION_ID FROM ex_students es "
									+ "Left JOIN ex_student_subscriptions ess ON ess.STUDENT_ID=es.STUDENT_ID  ORDER BY es.PARENT_ID ", null);
			mCursor.moveToFirst();
			while (!mCursor.isAfterLast()) {
				final StudentCourseOB adBean = new StudentCourseOB();
				// The select list qualifies columns with es. and ess., but SQLite names each
				// result column by its bare column name, which is why the lookups below use bare
				// names.
				adBean.setStudentId(mCursor.getInt(mCursor
						.getColumnIndex("STUDENT_ID")));
				adBean.setOrganizationId(mCursor.getInt(mCursor
						.getColumnIndex("ORGANIZATION_ID")));
				adBean.setParentId(mCursor.getInt(mCursor
						.getColumnIndex("PARENT_ID")));
				adBean.setCourseName(mCursor.getString(mCursor
						.getColumnIndex("COURSE_NAME")));
				adBean.setDivName(mCursor.getString(mCursor
						.getColumnIndex("DIV_NAME")));
				adBean.setFirstName(mCursor.getString(mCursor
						.getColumnIndex("FIRST_NAME")));
				adBean.setLastName(mCursor.getString(mCursor
						.getColumnIndex("LAST_NAME")));
				adBean.setEmailId(mCursor.getString(mCursor
						.getColumnIndex("EMAIL_ID")));
				adBean.setMobileNo(mCursor.getString(mCursor
						.getColumnIndex("MOBILE_NO")));
				adBean.setPhoneNo(mCursor.getString(mCursor
						.getColumnIndex("PHONE_NO")));
				adBean.setGender(mCursor.getString(mCursor
						.getColumnIndex("GENDER")));
				adBean.setDateOfBirth(mCursor.getString(mCursor
						.getColumnIndex("DATE_OF_BIRTH")));
				adBean.setUsername(mCursor.getString(mCursor
						.getColumnIndex("USER_NAME")));
				adBean.setPassword(mCursor.getString(mCursor
						.getColumnIndex("PASSWORD")));
				adBean.setImageUrl(mCursor.getString(mCursor
						.getColumnIndex("IMAGE_URL")));
				adBean.setLocalImageURI(mCursor.getString(mCursor
						.getColumnIndex("LOCAL_IMAGE_URI")));
				adBean.setNotes(mCursor.getString(mCursor
						.getColumnIndex("NOTES")));
				adBean.setStatus(mCursor.getString(mCursor
						.getColumnIndex("STATUS")));
				adBean.setCreatedBy(mCursor.getInt(mCursor
						.getColumnIndex("CREATED_BY")));
				adBean.setCreatedDate(mCursor.getString(mCursor
						.getColumnIndex("CREATED_DATE")));
				adBean.setUpdatedBy(mCursor.getInt(mCursor
						.getColumnIndex("UPDATED_BY")));
				adBean.setUpdatedDate(mCursor.getString(mCursor
						.getColumnIndex("UPDATED_DATE")));
				adBean.setAbsoluteFlag(mCursor.getString(mCursor
						.getColumnIndex("ABSOLUTE_FLAG")));
				
				// This id comes from the joined subscription table, so it is the value that
				// differs between two entries for the same student.
				adBean.setStudentSubscriptionId(mCursor.getInt(mCursor
						.getColumnIndex("STUDENT_SUBSCRIPTION_ID")));
				
				studentList.add(adBean);
				mCursor.moveToNext();
			}
		} catch (final Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
		return studentList;
	}
		/*checking all student details by student id*/
	public StudentCourseOB getStudentDetailById(int id) throws DbException {
		// Stays null when no student has this id, and null is then what the caller receives.
		StudentCourseOB std = null;
		Cursor mCursor = null;
		try {
			// Same join as getAllStudentDetails, narrowed to one STUDENT_ID and also selecting
			// CLASS_ID and DIV_ID from the subscription.
			mCursor = database
					.rawQuery(
							"SELECT  es.STUDENT_ID,es.ORGANIZATION_ID,es.PARENT_ID ,es.FIRST_NAME, es.MIDDLE_NAME, es.LAST_NAME, es.EMAIL_ID,"
									+ "es.MOBILE_NO, es.PHONE_NO, es.LOCAL_IMAGE_URI, es.GENDER,es.DATE_OF_BIRTH, es.USER_NAME,es.PASSWORD,es.IMAGE_URL, es.NOTES, es.STATUS, es.CREATED_BY, es.CREATED_DATE, "
									+ "es.UPDATED_BY,es.UPDATED_DATE,ess.COURSE_NAME ,ess.DIV_NAME , es.ABSOLUTE_FLAG, ess.STUDENT_SUBSCRIPTION_ID ,ess.CLASS_ID,ess.DIV_ID FROM ex_students es "
									+ "Left JOIN ex_student_subscriptions ess ON ess.STUDENT_ID=es.STUDENT_ID where es.STUDENT_ID="+id+" "
									+ "ORDER BY es.PARENT_ID ", null);
	
			// Only the first row is read. If the student has several subscriptions the join yields
			// several rows, and since they all share one PARENT_ID the ORDER BY does not decide
			// which subscription ends up in the result.
			if(mCursor.getCount()>0){
				mCursor.moveToFirst();
				
					final StudentCourseOB adBean = new StudentCourseOB();
					adBean.setStudentId(mCursor.getInt(mCursor
							.getColumnIndex("STUDENT_ID")));
					adBean.setOrganizationId(mCursor.getInt(mCursor
							.getColumnIndex("ORGANIZATION_ID")));
					adBean.setParentId(mCursor.getInt(mCursor
							.getColumnIndex("PARENT_ID")));
					adBean.setCourseName(mCursor.getString(mCursor
							.getColumnIndex("COURSE_NAME")));
					adBean.setDivName(mCursor.getString(mCursor
							.getColumnIndex("DIV_NAME")));
					adBean.setFirstName(mCursor.getString(mCursor
							.getColumnIndex("FIRST_NAME")));
					adBean.setLastName(mCursor.getString(mCursor
							.getColumnIndex("LAST_NAME")));
					adBean.setEmailId(mCursor.getString(mCursor
							.getColumnIndex("EMAIL_ID")));
					adBean.setMobileNo(mCursor.getString(mCursor
							.getColumnIndex("MOBILE_NO")));
					adBean.setPhoneNo(mCursor.getString(mCursor
							.getColumnIndex("PHONE_NO")));
					adBean.setGender(mCursor.getString(mCursor
							.getColumnIndex("GENDER")));
					adBean.setDateOfBirth(mCursor.getString(mCursor
							.getColumnIndex("DATE_OF_BIRTH")));
					adBean.setUsername(mCursor.getString(mCursor
							.getColumnIndex("USER_NAME")));
					adBean.setPassword(mCursor.getString(mCursor
							.getColumnIndex("PASSWORD")));
					adBean.setImageUrl(mCursor.getString(mCursor
							.getColumnIndex("IMAGE_URL")));
					adBean.setLocalImageURI(mCursor.getString(mCursor
							.getColumnIndex("LOCAL_IMAGE_URI")));
					adBean.setNotes(mCursor.getString(mCursor
							.getColumnIndex("NOTES")));
					adBean.setStatus(mCursor.getString(mCursor
							.getColumnIndex("STATUS")));
					adBean.setCreatedBy(mCursor.getInt(mCursor
							.getColumnIndex("CREATED_BY")));
					adBean.setCreatedDate(mCursor.getString(mCursor
							.getColumnIndex("CREATED_DATE")));
					adBean.setUpdatedBy(mCursor.getInt(mCursor
							.getColumnIndex("UPDATED_BY")));
					adBean.setUpdatedDate(mCursor.getString(mCursor
							.getColumnIndex("UPDATED_DATE")));
					adBean.setAbsoluteFlag(mCursor.getString(mCursor
							.getColumnIndex("ABSOLUTE_FLAG")));
					
					adBean.setStudentSubscriptionId(mCursor.getInt(mCursor
							.getColumnIndex("STUDENT_SUBSCRIPTION_ID")));
					// CLASS_ID and DIV_ID are filled only by this method; getAllStudentDetails
					// does not select them.
					adBean.setClassId(mCursor.getInt(mCursor
							.getColumnIndex("CLASS_ID")));
					adBean.setDivId(mCursor.getInt(mCursor
							.getColumnIndex("DIV_ID")));
					
					std = adBean;
			}
		} catch (final Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
		return std;
	}
	/* add student details; the CREATED_* and UPDATED_* columns are left unbound */
	public boolean addStudentDetails(
			final ArrayList<CompositeStudentModel> studentArrayList)
			throws Exception {
		try {
			// Compiled once before the transaction and reused for every bean; positions 1 to 18
			// are rebound each time, and their order must match the order of the column list.
			final SQLiteStatement stmt = database
					.compileStatement("INSERT OR REPLACE INTO ex_students("
							+ "STUDENT_ID,ORGANIZATION_ID,PARENT_ID,FIRST_NAME , MIDDLE_NAME ,LAST_NAME ,EMAIL_ID ,"
							+ "MOBILE_NO , PHONE_NO ,GENDER ,DATE_OF_BIRTH,"
							+ "USER_NAME,PASSWORD,IMAGE_URL ,LOCAL_IMAGE_URI, NOTES , "
							+ "STATUS , ABSOLUTE_FLAG ," + "CREATED_BY ,"
							+ "CREATED_DATE ," + "UPDATED_BY ,"
							+ "UPDATED_DATE )"
							+ "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);");
			// The whole batch is one transaction: if any execute throws, setTransactionSuccessful
			// is skipped and endTransaction in the finally block rolls back every row inserted so
			// far. An empty list commits nothing and still returns true.
			database.beginTransaction();
			try {
			for (int index = 0; index < studentArrayList.size(); index++) {
				final CompositeStudentModel adBean = studentArrayList
						.get(index);
				// Ids are bound as longs; int values widen to long without loss.
				stmt.bindLong(1, adBean.getStudentId());
				stmt.bindLong(2, adBean.getOrganizationId());
				stmt.bindLong(3, adBean.getParentId());
				// bindString throws IllegalArgumentException for a null value, so each text field
				// is passed through CommonUtilities.checkNull before binding.
				stmt.bindString(4,
						CommonUtilities.checkNull(adBean.getFirstName()));
				stmt.bindString(5,
						CommonUtilities.checkNull(adBean.getMiddleName()));
				stmt.bindString(6,
						CommonUtilities.checkNull(adBean.getLastName()));
				stmt.bindString(7,
						CommonUtilities.checkNull(adBean.getEmailId()));
				stmt.bindString(8,
						CommonUtilities.checkNull(adBean.getMobileNo()));
				stmt.bindString(9, CommonUtilities.checkNull(adBean.getPhoneNo()));
				stmt.bindString(10, CommonUtilities.checkNull(adBean.getGender()));
				stmt.bindString(11,
						CommonUtilities.checkNull(adBean.getDateOfBirth()));
				stmt.bindString(12,
						CommonUtilities.checkNull(adBean.getUsername()));
				stmt.bindString(13,
						CommonUtilities.checkNull(adBean.getPassword()));
				stmt.bindString(14,
						CommonUtilities.checkNull(adBean.getImageUrl()));
				stmt.bindString(15,
						CommonUtilities.checkNull(adBean.getLocalImageURI()));
				stmt.bindString(16, CommonUtilities.checkNull(adBean.getNotes()));
				stmt.bindString(17, CommonUtilities.checkNull(adBean.getStatus()));
				stmt.bindString(18,
						CommonUtilities.checkNull(adBean.getAbsoluteFlag()));
				// Runs the insert with the current bindings; each position bound above replaces
				// the value left from the previous bean.
				stmt.execute();
			}
			database.setTransactionSuccessful();
			} finally {
				database.endTransaction();
			}
		} catch (final Exception e) {
			Log.e("Error", "Error occurred", e);
			// Reached after endTransaction has already run, including for failures thrown by
			// compileStatement before the transaction began.
			throw new DbException(e.getMessage());
		}
		// Reached only when every row was inserted and committed.
		return true;
	}

	/* get Student Details By Student Id */

	public Student getStudentDetailsByStudentId(int id) throws DbException {
		Student value = null;
		Cursor mCursor = null;
		try {
			// Reads ex_students alone, so unlike getStudentDetailById the result has no course,
			// division or subscription data.
			mCursor = database
					.rawQuery(
							"SELECT "
									+ "STUDENT_ID,ORGANIZATION_ID,PARENT_ID ,FIRST_NAME, MIDDLE_NAME, LAST_NAME, EMAIL_ID, MOBILE_NO, PHONE_NO, GENDER, DATE_OF_BIRTH, USER_NAME,PASSWORD,IMAGE_URL,LOCAL_IMAGE_URI, "
									+ "NOTES, STATUS, CREATED_BY, CREATED_DATE, UPDATED_BY, UPDATED_DATE, ABSOLUTE_FLAG FROM ex_students where STUDENT_ID="
									+ id, null);
			// The loop visits every matching row but keeps only the last, because value is
			// overwritten each pass; with no match it returns null.
			mCursor.moveToFirst();
			while (!mCursor.isAfterLast()) {
				final Student adBean = new Student();
				adBean.setStudentId(mCursor.getInt(mCursor
						.getColumnIndex("STUDENT_ID")));
				adBean.setOrganizationId(mCursor.getInt(mCursor
						.getColumnIndex("ORGANIZATION_ID")));
				adBean.setParentId(mCursor.getInt(mCursor
						.getColumnIndex("PARENT_ID")));
				adBean.setFirstName(mCursor.getString(mCursor
						.getColumnIndex("FIRST_NAME")));
				adBean.setMiddleName(mCursor.getString(mCursor
						.getColumnIndex("MIDDLE_NAME")));
				adBean.setLastName(mCursor.getString(mCursor
						.getColumnIndex("LAST_NAME")));
				adBean.setEmailId(mCursor.getString(mCursor
						.getColumnIndex("EMAIL_ID")));
				adBean.setMobileNo(mCursor.getString(mCursor
						.getColumnIndex("MOBILE_NO")));
				adBean.setPhoneNo(mCursor.getString(mCursor
						.getColumnIndex("PHONE_NO")));
				adBean.setGender(mCursor.getString(mCursor
						.getColumnIndex("GENDER")));
				adBean.setDateOfBirth(mCursor.getString(mCursor
						.getColumnIndex("DATE_OF_BIRTH")));
				adBean.setUsername(mCursor.getString(mCursor
						.getColumnIndex("USER_NAME")));
				adBean.setPassword(mCursor.getString(mCursor
						.getColumnIndex("PASSWORD")));
				adBean.setImageUrl(mCursor.getString(mCursor
						.getColumnIndex("IMAGE_URL")));
				adBean.setLocalImageURI(mCursor.getString(mCursor
						.getColumnIndex("LOCAL_IMAGE_URI")));
				adBean.setNotes(mCursor.getString(mCursor
						.getColumnIndex("NOTES")));
				adBean.setStatus(mCursor.getString(mCursor
						.getColumnIndex("STATUS")));
				adBean.setCreatedBy(mCursor.getInt(mCursor
						.getColumnIndex("CREATED_BY")));
				adBean.setCreatedDate(mCursor.getString(mCursor
						.getColumnIndex("CREATED_DATE")));
				adBean.setUpdatedBy(mCursor.getInt(mCursor
						.getColumnIndex("UPDATED_BY")));
				adBean.setUpdatedDate(mCursor.getString(mCursor
						.getColumnIndex("UPDATED_DATE")));
				adBean.setAbsoluteFlag(mCursor.getString(mCursor
						.getColumnIndex("ABSOLUTE_FLAG")));
				value = adBean;
				mCursor.moveToNext();
			}
		} catch (final Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
		return value;
	}

	public boolean deleteStudentDetails() throws Exception {
		try {
			// A where clause of "1" matches every row, so the whole table is emptied. Passing "1"
			// rather than null makes delete report the number of removed rows, a count this method
			// does not use.
			database.delete("ex_students", "1", null);
		} catch (final Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		}
		// Returns true even when the table was already empty.
		return true;
	}

	public ArrayList<Student> getStudentDetails() throws DbException {
		final ArrayList<Student> studentList = new ArrayList<Student>();
		Cursor mCursor = null;
		try {
			// Lists every student of every parent and organization, ordered by PARENT_ID; there is
			// no join, so each student appears exactly once.
			mCursor = database
					.rawQuery(
							"SELECT "
									+ "STUDENT_ID,ORGANIZATION_ID,PARENT_ID ,FIRST_NAME, MIDDLE_NAME, LAST_NAME, EMAIL_ID, MOBILE_NO, PHONE_NO, GENDER, DATE_OF_BIRTH, USER_NAME,PASSWORD,IMAGE_URL,LOCAL_IMAGE_URI, NOTES, STATUS, CREATED_BY,"
									+ " CREATED_DATE, UPDATED_BY, UPDATED_DATE ,ABSOLUTE_FLAG FROM ex_students ORDER BY PARENT_ID ", null);
			// An empty table gives an empty list, as in the other list readers.
			mCursor.moveToFirst();
			while (!mCursor.isAfterLast()) {
				final Student adBean = new Student();
				adBean.setStudentId(mCursor.getInt(mCursor
						.getColumnIndex("STUDENT_ID")));
				adBean.setOrganizationId(mCursor.getInt(mCursor
						.getColumnIndex("ORGANIZATION_ID")));
				adBean.setParentId(mCursor.getInt(mCursor
						.getColumnIndex("PARENT_ID")));
				adBean.setFirstName(mCursor.getString(mCursor
						.getColumnIndex("FIRST_NAME")));
				adBean.setLastName(mCursor.getString(mCursor
						.getColumnIndex("LAST_NAME")));
				adBean.setEmailId(mCursor.getString(mCursor
						.getColumnIndex("EMAIL_ID")));
				adBean.setMobileNo(mCursor.getString(mCursor
						.getColumnIndex("MOBILE_NO")));
				adBean.setPhoneNo(mCursor.getString(mCursor
						.getColumnIndex("PHONE_NO")));
				adBean.setGender(mCursor.getString(mCursor
						.getColumnIndex("GENDER")));
				adBean.setDateOfBirth(mCursor.getString(mCursor
						.getColumnIndex("DATE_OF_BIRTH")));
				adBean.setUsername(mCursor.getString(mCursor
						.getColumnIndex("USER_NAME")));
				adBean.setPassword(mCursor.getString(mCursor
						.getColumnIndex("PASSWORD")));
				adBean.setImageUrl(mCursor.getString(mCursor
						.getColumnIndex("IMAGE_URL")));
				adBean.setLocalImageURI(mCursor.getString(mCursor
						.getColumnIndex("LOCAL_IMAGE_URI")));
				adBean.setNotes(mCursor.getString(mCursor
						.getColumnIndex("NOTES")));
				adBean.setStatus(mCursor.getString(mCursor
						.getColumnIndex("STATUS")));
				adBean.setCreatedBy(mCursor.getInt(mCursor
						.getColumnIndex("CREATED_BY")));
				adBean.setCreatedDate(mCursor.getString(mCursor
						.getColumnIndex("CREATED_DATE")));
				adBean.setUpdatedBy(mCursor.getInt(mCursor
						.getColumnIndex("UPDATED_BY")));
				adBean.setUpdatedDate(mCursor.getString(mCursor
						.getColumnIndex("UPDATED_DATE")));
				adBean.setAbsoluteFlag(mCursor.getString(mCursor
						.getColumnIndex("ABSOLUTE_FLAG")));
				studentList.add(adBean);
				mCursor.moveToNext();
			}
		} catch (final Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
		return studentList;
	}

	/* update student data from server record by student id */
	public boolean updateServerStudentDetailsByStudentId(CompositeStudentModel adBean) throws Exception {
		try {
			// Only the columns put here change; STUDENT_ID, CREATED_BY and CREATED_DATE keep their
			// stored values.
			ContentValues cv = new ContentValues();
			cv.put("ORGANIZATION_ID",adBean.getOrganizationId());
			cv.put("PARENT_ID ",adBean.getParentId());
			cv.put("FIRST_NAME",CommonUtilities.checkNull(adBean.getFirstName()));
			cv.put("MIDDLE_NAME",CommonUtilities.checkNull(adBean.getMiddleName()));
			cv.put("LAST_NAME",CommonUtilities.checkNull(adBean.getLastName()));
			cv.put("EMAIL_ID",CommonUtilities.checkNull(adBean.getEmailId()));
			cv.put("MOBILE_NO",CommonUtilities.checkNull(adBean.getMobileNo()));
			cv.put("PHONE_NO",CommonUtilities.checkNull(adBean.getPhoneNo()));
			cv.put("GENDER",CommonUtilities.checkNull(adBean.getGender()));
			cv.put("DATE_OF_BIRTH",CommonUtilities.checkNull(adBean.getDateOfBirth()));
			cv.put("USER_NAME",CommonUtilities.checkNull(adBean.getUsername()));
			cv.put("PASSWORD",CommonUtilities.checkNull(adBean.getPassword()));
			cv.put("IMAGE_URL",CommonUtilities.checkNull(CommonUtilities.checkNull(adBean.getImageUrl())));
			cv.put("LOCAL_IMAGE_URI", CommonUtilities.checkNull(CommonUtilities.checkNull(adBean.getLocalImageURI())));
			cv.put("NOTES",CommonUtilities.checkNull(adBean.getNotes()));
			cv.put("STATUS",CommonUtilities.checkNull(adBean.getStatus()));
			// These three values are put without checkNull; ContentValues accepts a null here and
			// the column is then written as SQL NULL.
			cv.put("UPDATED_BY",adBean.getUpdatedBy());
			cv.put("UPDATED_DATE",adBean.getUpdatedDate());
			cv.put("ABSOLUTE_FLAG", adBean.getAbsoluteFlag());
			// The row is chosen by the bean's STUDENT_ID, an int, so the clause always holds a
			// plain number. If no row has that id, update changes nothing.
			String WHERE="STUDENT_ID="+adBean.getStudentId();
			database.update("ex_students", cv, WHERE, null);
			// Returns true whether or not a row matched, because the row count returned by update
			// is not checked.
			return true;
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage()); 
		  
		}
	}


	/*
	 * delete a student record by STUDENT_ID
	 */
	public boolean deleteStudentFromServerDetails(final int adId) {
		// True only when at least one row was removed, so an unknown id gives false. There is no
		// catch here, so a database error reaches the caller as the original exception, not as
		// DbException.
		return database.delete("ex_students", "STUDENT_ID=" + adId, null) > 0;
	}


	/* get student details By Organization Id */

	public ArrayList<Student> getStudentDetailsByOrgId(int orgId) throws DbException {
		final ArrayList<Student> studentList = new ArrayList<Student>();
		Cursor mCursor = null;
		try {
			// Selects the students of one organization ordered by PARENT_ID; no join is used, so
			// each student appears once.
			mCursor = database
					.rawQuery(
							"SELECT "
									+ "STUDENT_ID,ORGANIZATION_ID,PARENT_ID ,FIRST_NAME, MIDDLE_NAME, LAST_NAME, EMAIL_ID, MOBILE_NO, PHONE_NO, GENDER, DATE_OF_BIRTH, USER_NAME,PASSWORD,IMAGE_URL,LOCAL_IMAGE_URI, "
									+ "NOTES, STATUS, CREATED_BY, CREATED_DATE, UPDATED_BY, UPDATED_DATE, ABSOLUTE_FLAG FROM ex_students where ORGANIZATION_ID= "+orgId+"  ORDER BY PARENT_ID ", null);
			// An organization with no students leaves the cursor empty and the method returns an
			// empty list.
			mCursor.moveToFirst();
			while (!mCursor.isAfterLast()) {
				final Student adBean = new Student();
				adBean.setStudentId(mCursor.getInt(mCursor
						.getColumnIndex("STUDENT_ID")));
				adBean.setOrganizationId(mCursor.getInt(mCursor
						.getColumnIndex("ORGANIZATION_ID")));
				adBean.setParentId(mCursor.getInt(mCursor
						.getColumnIndex("PARENT_ID")));
				adBean.setFirstName(mCursor.getString(mCursor
						.getColumnIndex("FIRST_NAME")));
				adBean.setLastName(mCursor.getString(mCursor
						.getColumnIndex("LAST_NAME")));
				adBean.setEmailId(mCursor.getString(mCursor
						.getColumnIndex("EMAIL_ID")));
				adBean.setMobileNo(mCursor.getString(mCursor
						.getColumnIndex("MOBILE_NO")));
				adBean.setPhoneNo(mCursor.getString(mCursor
						.getColumnIndex("PHONE_NO")));
				adBean.setGender(mCursor.getString(mCursor
						.getColumnIndex("GENDER")));
				adBean.setDateOfBirth(mCursor.getString(mCursor
						.getColumnIndex("DATE_OF_BIRTH")));
				adBean.setUsername(mCursor.getString(mCursor
						.getColumnIndex("USER_NAME")));
				adBean.setPassword(mCursor.getString(mCursor
						.getColumnIndex("PASSWORD")));
				adBean.setImageUrl(mCursor.getString(mCursor
						.getColumnIndex("IMAGE_URL")));
				adBean.setLocalImageURI(mCursor.getString(mCursor
						.getColumnIndex("LOCAL_IMAGE_URI")));
				adBean.setNotes(mCursor.getString(mCursor
						.getColumnIndex("NOTES")));
				adBean.setStatus(mCursor.getString(mCursor
						.getColumnIndex("STATUS")));
				adBean.setCreatedBy(mCursor.getInt(mCursor
						.getColumnIndex("CREATED_BY")));
				adBean.setCreatedDate(mCursor.getString(mCursor
						.getColumnIndex("CREATED_DATE")));
				adBean.setUpdatedBy(mCursor.getInt(mCursor
						.getColumnIndex("UPDATED_BY")));
				adBean.setUpdatedDate(mCursor.getString(mCursor
						.getColumnIndex("UPDATED_DATE")));
				adBean.setAbsoluteFlag(mCursor.getString(mCursor
						.getColumnIndex("ABSOLUTE_FLAG")));
				studentList.add(adBean);
				mCursor.moveToNext();
			}
		} catch (final Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
		// Each row has produced exactly one Student, so the list size equals the number of
		// matching rows.
		return studentList;
	}
}
