/*
 * Reads and writes rows of the ex_student_fees_details table through an SQLiteDatabase handed in
 * at construction. Each query method runs the same fourteen-column select and walks the cursor row
 * by row. Each row goes to one of two mappers: populateStudentFeesDetails builds a StudentFeeModel
 * with the due amounts as doubles, and populateStudentFees builds a CompositeStudentFeeModel with
 * those columns as strings. Any failure is logged and rethrown as a DbException carrying only the
 * original message, and cursors are closed in finally blocks. Insert and delete take a student id
 * or a composite model and act on the same table.
 */
package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.StudentFeeModel;
import com.welrozo.android.outputbean.CompositeStudentFeeModel;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class StudentFeesHandler {
	/**
	 * Shared by every method and only assigned in the constructor; the handler neither opens nor
	 * closes it.
	 */
	SQLiteDatabase database = null;

	/**
	 * StudentFeesHandler parameterized constructor
	 * 
	 * @param database
	 */
	public StudentFeesHandler(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * This will return all student fees details bases on student id
	 * 
	 * @param Student_Id
	 * @return ArrayList<StudentFeeModel>
	 * @throws DbException
	 */
	public ArrayList<StudentFeeModel> getAllStudentFeesDetailsByStudentId(
			int Student_Id) throws DbException {
		ArrayList<StudentFeeModel> studentFeesDetailsTransactionList = new ArrayList<StudentFeeModel>();
		StudentFeeModel studentFeesDetail = null;
		Cursor cursor = null;
		try {
			// The id is an int, so concatenating it yields a plain numeric literal; for example, 7
			// gives "where STUDENT_ID=7".
			cursor = database
					.rawQuery(
							"SELECT STUDENT_FEES_ID,STUDENT_ID,ORGANIZATION_ID ,"
									+ "TOTAL_AMOUNT ,TOTAL_PAID_AMOUNT ,LAST_RECEIPT_DATE ,LAST_PAID_AMOUNT ,"
									+ "PAST_DUE,UPCOMING_DUES,UPCOMING_DUE_DATE,CREATED_BY ,CREATED_DATE ,"
									+ "UPDATED_BY ,UPDATED_DATE  FROM "
									+ "ex_student_fees_details where STUDENT_ID="
									+ Student_Id, null);
			// On an empty result moveToFirst leaves the cursor after the last row, so the loop
			// runs zero times and an empty list is returned.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				studentFeesDetail = new StudentFeeModel();
				// Each row gets a fresh model from the mapper, so list entries never share an
				// object.
				studentFeesDetailsTransactionList
						.add(populateStudentFeesDetails(cursor));
				cursor.moveToNext();
			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			// Only the message text travels with the DbException; the original exception is
			// recorded solely in the log call above.
			throw new DbException(e.getMessage());
		} finally {
			// Runs whether the loop finished or threw; the null check covers rawQuery failing
			// before the cursor was assigned.
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
		}
		return studentFeesDetailsTransactionList;
	}

	/**
	 * This will add field data from cursor to model object
	 * 
	 * @param Cursor
	 *            cursor
	 * @return StudentFeeModel
	 */
	private StudentFeeModel populateStudentFeesDetails(Cursor cursor) {
		// Reads only the row the cursor is on and does not move it. Columns are found by name, so
		// their order in the SELECT does not matter, but each name must be in the projection. With
		// the Android SQLite cursor, a NULL column reads as 0 or 0.0 through getInt and getDouble
		// and as null through getString.
		StudentFeeModel studentFeeModel = new StudentFeeModel();
		studentFeeModel.setStudentFeeId(cursor.getInt(cursor
				.getColumnIndex("STUDENT_FEES_ID")));
		studentFeeModel.setStudentId(cursor.getInt(cursor
				.getColumnIndex("STUDENT_ID")));
		studentFeeModel.setOrganizationId(cursor.getInt(cursor
				.getColumnIndex("ORGANIZATION_ID")));
		studentFeeModel.setTotalAmount(cursor.getDouble(cursor
				.getColumnIndex("TOTAL_AMOUNT")));
		studentFeeModel.setTotalPaidAmount(cursor.getDouble(cursor
				.getColumnIndex("TOTAL_PAID_AMOUNT")));
		studentFeeModel.setLastReceiptDate(cursor.getString(cursor
				.getColumnIndex("LAST_RECEIPT_DATE")));
		studentFeeModel.setLastPaidAmount(cursor.getDouble(cursor
				.getColumnIndex("LAST_PAID_AMOUNT")));
		// PAST_DUE and UPCOMING_DUES are read as doubles here, whereas populateStudentFees reads
		// the same columns as strings.
		studentFeeModel.setPastDueAmount(cursor.getDouble(cursor
				.getColumnIndex("PAST_DUE")));
		studentFeeModel.setUpcomingPaymentAmount(cursor.getDouble(cursor
				.getColumnIndex("UPCOMING_DUES")));
		studentFeeModel.setUpcomingPaymentDate(cursor.getString(cursor
				.getColumnIndex("UPCOMING_DUE_DATE")));
		studentFeeModel.setCreatedBy(cursor.getInt(cursor
				.getColumnIndex("CREATED_BY")));
		studentFeeModel.setCreatedDate(cursor.getString(cursor
				.getColumnIndex("CREATED_DATE")));
		studentFeeModel.setUpdatedBy(cursor.getInt(cursor
				.getColumnIndex("UPDATED_BY")));
		studentFeeModel.setUpdatedDate(cursor.getString(cursor
				.getColumnIndex("UPDATED_DATE")));
		return studentFeeModel;
	}

	/**
	 * This will add field data from cursor to model object
	 * 
	 * @param Cursor
	 *            cursor
	 * @return CompositeStudentFeeModel
	 */
	private CompositeStudentFeeModel populateStudentFees(Cursor cursor) {
		// Mirrors populateStudentFeesDetails field for field, except that the past-due and
		// upcoming-due amounts are taken as text; for example, a stored REAL 150.5 arrives as
		// "150.5".
		CompositeStudentFeeModel studentFees = new CompositeStudentFeeModel();
		studentFees.setStudentFeeId(cursor.getInt(cursor
				.getColumnIndex("STUDENT_FEES_ID")));
		studentFees.setStudentId(cursor.getInt(cursor
				.getColumnIndex("STUDENT_ID")));
		studentFees.setOrganizationId(cursor.getInt(cursor
				.getColumnIndex("ORGANIZATION_ID")));
		studentFees.setTotalAmount(cursor.getDouble(cursor
				.getColumnIndex("TOTAL_AMOUNT")));
		studentFees.setTotalPaidAmount(cursor.getDouble(cursor
				.getColumnIndex("TOTAL_PAID_AMOUNT")));
		studentFees.setLastReceiptDate(cursor.getString(cursor
				.getColumnIndex("LAST_RECEIPT_DATE")));
		studentFees.setLastPaidAmount(cursor.getDouble(cursor
				.getColumnIndex("LAST_PAID_AMOUNT")));
		studentFees.setPastDue(cursor.getString(cursor.getColumnIndex("PAST_DUE")));
		studentFees.setUpcomingDue(cursor.getString(cursor
				.getColumnIndex("UPCOMING_DUES")));
		studentFees.setUpcomingDueDate(cursor.getString(cursor
				.getColumnIndex("UPCOMING_DUE_DATE")));
		studentFees.setCreatedBy(cursor.getInt(cursor
				.getColumnIndex("CREATED_BY")));
		studentFees.setCreatedDate(cursor.getString(cursor
				.getColumnIndex("CREATED_DATE")));
		studentFees.setUpdatedBy(cursor.getInt(cursor
				.getColumnIndex("UPDATED_BY")));
		studentFees.setUpdatedDate(cursor.getString(cursor
				.getColumnIndex("UPDATED_DATE")));
		return studentFees;
	}

	/**
	 * This will return all student fees details
	 * 
	 * @return ArrayList<StudentFeeModel>
	 */
	public ArrayList<StudentFeeModel> getStudentFeesDetails() throws DbException {
		// Same select and loop as the by-student variant but with no WHERE clause, so every row of
		// the table is returned.
		ArrayList<StudentFeeModel> studentFeesDetailsTransactionList = new ArrayList<StudentFeeModel>();
		StudentFeeModel studentFeesDetail = null;
		Cursor cursor = null;
		try {
			cursor = database
					.rawQuery(
							"SELECT STUDENT_FEES_ID,STUDENT_ID,ORGANIZATION_ID ,"
									+ "TOTAL_AMOUNT ,TOTAL_PAID_AMOUNT ,LAST_RECEIPT_DATE ,LAST_PAID_AMOUNT ,"
									+ "PAST_DUE,UPCOMING_DUES,UPCOMING_DUE_DATE,CREATED_BY ,CREATED_DATE ,"
									+ "UPDATED_BY ,UPDATED_DATE  FROM "
									+ "ex_student_fees_details ", null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				studentFeesDetail = new StudentFeeModel();
				studentFeesDetailsTransactionList
						.add(populateStudentFeesDetails(cursor));
				cursor.moveToNext();
			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
		}
		return studentFeesDetailsTransactionList;
	}

	/**
	 * This will return student fees details bases on student id
	 * 
	 * @param student_id
	 * @return StudentFeeModel
	 */
	public StudentFeeModel getStudentFeesDetailsByStudentId(int student_id)
			throws DbException {
		// Starts from an empty model, so a student with no rows gets a blank object rather than
		// null. If several rows match, each pass overwrites the variable; for example, two rows
		// for student 7 return the second one read.
		StudentFeeModel studentFeesDetailTransaction = new StudentFeeModel();
		Cursor cursor = null;
		try {
			cursor = database
					.rawQuery(
							"SELECT STUDENT_FEES_ID,STUDENT_ID,ORGANIZATION_ID ,"
									+ "TOTAL_AMOUNT ,TOTAL_PAID_AMOUNT ,LAST_RECEIPT_DATE ,LAST_PAID_AMOUNT ,"
									+ "PAST_DUE,UPCOMING_DUES,UPCOMING_DUE_DATE,CREATED_BY ,CREATED_DATE ,"
									+ "UPDATED_BY ,UPDATED_DATE  FROM "
									+ "ex_student_fees_details where STUDENT_ID="
									+ student_id, null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				studentFeesDetailTransaction = populateStudentFeesDetails(cursor);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
		}
		return studentFeesDetailTransaction;
	}

	/**
	 * This will return student fees bases on student id
	 * 
	 * @param studentId
	 * @return CompositeStudentFeeModel
	 */
	public CompositeStudentFeeModel getStudentFeesByStudentId(int studentId)
			throws DbException {
		Cursor cursor = null;
		// Same pattern as getStudentFeesDetailsByStudentId: an empty composite model when nothing
		// matches, and the last matching row when several do.
		CompositeStudentFeeModel studentFeesDetailTransaction = new CompositeStudentFeeModel();
		try {
			cursor = database
					.rawQuery(
							"SELECT STUDENT_FEES_ID,STUDENT_ID,ORGANIZATION_ID ,"
									+ "TOTAL_AMOUNT ,TOTAL_PAID_AMOUNT ,LAST_RECEIPT_DATE ,LAST_PAID_AMOUNT ,"
									+ "PAST_DUE,UPCOMING_DUES,UPCOMING_DUE_DATE,CREATED_BY ,CREATED_DATE ,"
									+ "UPDATED_BY ,UPDATED_DATE  FROM "
									+ "ex_student_fees_details where STUDENT_ID="
									+ studentId, null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				studentFeesDetailTransaction = populateStudentFees(cursor);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
		}
		return studentFeesDetailTransaction;
	}

	/**
	 * This will add student fees details
	 * 
	 * @param studentFeesDetails
	 * @return row id of the inserted row
	 * @throws Exception
	 */
	public long addStudentFeesDetails(CompositeStudentFeeModel studentFeesDetails)
			throws Exception {
		// SQLiteDatabase.insert reports a failed insert by returning -1 rather than throwing, so a
		// caller can receive -1 here without a DbException.
		long rowId = 0;
		try {
			ContentValues cv = new ContentValues();
			cv.put("STUDENT_ID", studentFeesDetails.getStudentId());
			cv.put("ORGANIZATION_ID", studentFeesDetails.getOrganizationId());
			cv.put("TOTAL_AMOUNT", studentFeesDetails.getTotalAmount());
			cv.put("TOTAL_PAID_AMOUNT", studentFeesDetails.getTotalPaidAmount());
			// String fields pass through CommonUtilities.checkNull before being stored; numeric
			// getters are put as given. STUDENT_FEES_ID is not set here.
			cv.put("LAST_RECEIPT_DATE",
					CommonUtilities.checkNull(studentFeesDetails
							.getLastReceiptDate()));
			cv.put("LAST_PAID_AMOUNT", studentFeesDetails.getLastPaidAmount());
			cv.put("PAST_DUE",
					CommonUtilities.checkNull(studentFeesDetails.getPastDue()));
			cv.put("UPCOMING_DUES",
					CommonUtilities.checkNull(studentFeesDetails
							.getUpcomingDue()));
			cv.put("UPCOMING_DUE_DATE",
					CommonUtilities.checkNull(studentFeesDetails
							.getUpcomingDueDate()));
			cv.put("CREATED_BY", studentFeesDetails.getCreatedBy());
			// Both dates come from DateUtility at insert time through two separate calls; any
			// dates already on the model are not used.
			cv.put("CREATED_DATE", DateUtility.getCurrentDateInDDMMFormat());
			cv.put("UPDATED_BY", studentFeesDetails.getUpdatedBy());
			cv.put("UPDATED_DATE", DateUtility.getCurrentDateInDDMMFormat());
			rowId = database.insert("ex_student_fees_details", null, cv);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		}
		return rowId;
	}

	/**
	 * This will delete student fees details; a non-positive id deletes all
	 * rows
	 * 
	 * @param student_id
	 * @return boolean
	 * @throws Exception
	 */
	public boolean deleteStudentFeesDetails(int student_id) throws Exception {
		try {
			// A positive id deletes only that student's rows. Zero or a negative id uses the
			// clause "1", which matches every row, so deleteStudentFeesDetails(0) empties the
			// table.
			if (student_id > 0)
				database.delete("ex_student_fees_details", "STUDENT_ID="
						+ student_id, null);
			else
				database.delete("ex_student_fees_details", "1", null);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		}
		// True is returned whatever the number of rows deleted, including none; failures surface
		// only as DbException.
		return true;
	}

	/**
	 * This will return student fees payment details
	 * 
	 * @param student_id
	 * @return StudentFeeModel
	 * @throws DbException
	 */
	public StudentFeeModel getPaymentDetailsByStudentId(int student_id)
			throws DbException {
		// Starts as null, so a student with no rows yields null here, unlike
		// getStudentFeesDetailsByStudentId, which returns an empty model. When several rows match,
		// the last one read is returned.
		StudentFeeModel studentFeesDetail = null;
		Cursor cursor = null;
		try {
			cursor = database
					.rawQuery(
							"SELECT STUDENT_FEES_ID,STUDENT_ID,ORGANIZATION_ID ,"
									+ "TOTAL_AMOUNT ,TOTAL_PAID_AMOUNT ,LAST_RECEIPT_DATE ,LAST_PAID_AMOUNT,PAST_DUE,"
									+ "UPCOMING_DUES,UPCOMING_DUE_DATE ,CREATED_BY ,CREATED_DATE ,"
									+ "UPDATED_BY ,UPDATED_DATE  FROM "
									+ "ex_student_fees_details where STUDENT_ID="
									+ student_id, null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				studentFeesDetail = populateStudentFeesDetails(cursor);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return studentFeesDetail;
	}
}
