/*
 * Reads and writes fee due rows in the SQLite table ex_dues_details and turns each row into a
 * CompositeDuesDetails by looking up columns by name. All methods work on the one SQLiteDatabase
 * given to the constructor, which the handler never opens or closes. addDuesDetails stores a batch
 * of rows in one transaction, and the two delete methods clear either the whole table or one
 * student's rows. The reads filter by student fees id or student id, by instalment number and by
 * the payment statuses "UNPAID" and "LATE"; one read sums the amounts for each due date. Each
 * public method logs a failure and rethrows it as a DbException that carries only the message.
 */
package com.welrozo.android.handler;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.outputbean.CompositeDuesDetails;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

/**
 * The handler keeps no state besides the database handle. Its methods share only that field and
 * the column-name constants below, so calls do not depend on each other's order.
 */
public class DueHandler 
{
	/**
	 * This tag is used only by the count message in getUnpaidDuesCount. Failures are logged under
	 * the literal tag "Error".
	 */
	private static final String TAG = "DueHandler";
	
	/**
	 * These are the column names of ex_dues_details, and each value equals its constant's name.
	 * The SELECTs, the INSERT, the WHERE clauses and the cursor lookups all use these strings, so
	 * a column rename only needs a change here.
	 */
	private static final String STUDENT_FEES_ID = "STUDENT_FEES_ID";
	private static final String FEE_HEAD_ID = "FEE_HEAD_ID";
	private static final String FEE_HEAD_NAME = "FEE_HEAD_NAME";
	private static final String FEE_AMOUNT = "FEE_AMOUNT";
	private static final String LATE_CHARGES = "LATE_CHARGES";
	private static final String DUE_DATE = "DUE_DATE";
	private static final String CREATED_BY = "CREATED_BY";
	private static final String CREATED_DATE = "CREATED_DATE";
	private static final String UPDATED_BY = "UPDATED_BY";
	private static final String UPDATED_DATE = "UPDATED_DATE";
	private static final String FEE_STRUCTURE_STUDENT_DETAILS_ID = "FEE_STRUCTURE_STUDENT_DETAILS_ID";
	private static final String STUDENT_ADMIT_ID = "STUDENT_ADMIT_ID";
	private static final String INSTALMENT_NO = "INSTALMENT_NO";
	private static final String FEE_STRUCTURE_DETAILS_ID = "FEE_STRUCTURE_DETAILS_ID";
	private static final String FEE_HEAD_MASTER_CLASS_ID = "FEE_HEAD_MASTER_CLASS_ID";
	private static final String SCHEME_DISCOUNT_AMOUNT = "SCHEME_DISCOUNT_AMOUNT";
	private static final String PAID_AMOUNT = "PAID_AMOUNT";
	private static final String PAID_DATE = "PAID_DATE";
	private static final String DUE_AMOUNT = "DUE_AMOUNT";
	private static final String DISCOUNT_AMOUNT = "DISCOUNT_AMOUNT";
	private static final String LATE_FEES_AMOUNT = "LATE_FEES_AMOUNT";
	private static final String LATE_FEES_PAID = "LATE_FEES_PAID";
	private static final String LATE_FEES_DUE = "LATE_FEES_DUE";
	private static final String LATE_FEES_DISCOUNT = "LATE_FEES_DISCOUNT";
	private static final String REFUND_FEES_AMOUNT = "REFUND_FEES_AMOUNT";
	private static final String PAYMENT_STATUS = "PAYMENT_STATUS";
	private static final String STUDENT_FEE_STRUCTURE_ID = "STUDENT_FEE_STRUCTURE_ID";
	private static final String INST_NAME = "INST_NAME";
	private static final String STUDENT_ID = "STUDENT_ID";

	/**
	 * Every method uses this connection. Only the constructor sets it, and nothing here opens,
	 * closes or replaces it.
	 */
	SQLiteDatabase database = null;
	/**
	 * The database is stored without any check. If it is null, the failure only appears later, as
	 * a DbException from the first method that uses it.
	 */
	public DueHandler(SQLiteDatabase database) {
		super();
		this.database = database;
	}
	
	
	
	/**
	 * Returns every due row whose STUDENT_FEES_ID equals id, each mapped through
	 * populateDueDetails. There is no ORDER BY, so rows come back in whatever order SQLite yields
	 * them. If no row matches, the result is an empty list, never null.
	 */
	public ArrayList<CompositeDuesDetails> getAllDuesDetailsByStudentFeesId(int id) throws DbException{

		ArrayList<CompositeDuesDetails> list = new ArrayList<CompositeDuesDetails>();
		Cursor cur = null;
		try{
			
			// FEE_HEAD_ID is selected here even though addDuesDetails never writes it, so its
			// value comes from the table itself.
			cur = database.rawQuery("SELECT " 
					+ FEE_HEAD_ID + " ," 
					+ STUDENT_FEES_ID +","
					+ FEE_HEAD_NAME + " ,"
					+ FEE_AMOUNT  + " ,"
					+ LATE_CHARGES  + " ,"
					+ DUE_DATE  + " ,"
					+ CREATED_BY  + " ,"
					+ CREATED_DATE  + " ,"
					+ UPDATED_BY  + " ,"
					+ UPDATED_DATE + ", "
					+ FEE_STRUCTURE_STUDENT_DETAILS_ID + ", "
					+ STUDENT_ADMIT_ID + ", "
					+ INSTALMENT_NO + ", "
					+ FEE_STRUCTURE_DETAILS_ID + ", "
					+ FEE_HEAD_MASTER_CLASS_ID + ", "
					+ SCHEME_DISCOUNT_AMOUNT + ", "
					+ PAID_AMOUNT + ", "
					+ PAID_DATE + ", "
					+ DUE_AMOUNT + ", "
					+ DISCOUNT_AMOUNT + ", "
					+ LATE_FEES_AMOUNT + ", "
					+ LATE_FEES_PAID + ", "
					+ LATE_FEES_DUE + ", "
					+ LATE_FEES_DISCOUNT + ", "
					+ REFUND_FEES_AMOUNT + ", "
					+ PAYMENT_STATUS + ", "
					+ STUDENT_FEE_STRUCTURE_ID + ", "
					+ INST_NAME + ", "
					+ STUDENT_ID +  " FROM " 
					+ "ex_dues_details"
					+ " where " + STUDENT_FEES_ID + "=" + id ,null);
			// On an empty result, moveToFirst leaves the cursor past the end, so isAfterLast is
			// true at once and the loop body never runs.
			cur.moveToFirst();
			while (cur.isAfterLast() == false) {
				CompositeDuesDetails dues = new CompositeDuesDetails();
				// populateDueDetails reads only the current row. The moveToNext below is what
				// advances the loop; without it the same row would be added forever.
				list.add(populateDueDetails(cur));
				cur.moveToNext();
			}	
		}catch(Exception ex){
			Log.e("Error", "Error occurred", ex);
			throw new DbException(ex.getMessage());
		}finally{
			// cur is still null if rawQuery itself threw, and this check keeps finally from
			// throwing a second exception.
			if(cur!=null){
				cur.close();
			}
		}
		return list;
	}
	
	/**
	 * Copies all 29 selected columns of the current row into a new CompositeDuesDetails. Each
	 * column is found by name with getColumnIndex, so the SELECT order does not matter, but every
	 * named column must be present. A missing column gives index -1, and that read fails inside
	 * the caller's try. Text and date columns are read with getString, ids and user fields with
	 * getInt, and amounts with getDouble.
	 */
	private CompositeDuesDetails populateDueDetails(Cursor cur){
		CompositeDuesDetails dues = new CompositeDuesDetails();
		dues.setFeeHeadId(cur.getInt(cur.getColumnIndex(FEE_HEAD_ID)));
		dues.setStudentFeeId(cur.getInt(cur.getColumnIndex(STUDENT_FEES_ID)));
		dues.setFeeHeadName(cur.getString(cur.getColumnIndex(FEE_HEAD_NAME)));
		dues.setFeeAmount(cur.getDouble(cur.getColumnIndex(FEE_AMOUNT)));
		dues.setLateCharges(cur.getDouble(cur.getColumnIndex(LATE_CHARGES)));
		dues.setDueDate(cur.getString(cur.getColumnIndex(DUE_DATE)));
		dues.setCreatedBy(cur.getInt(cur.getColumnIndex(CREATED_BY)));
		dues.setCreatedDate(cur.getString(cur.getColumnIndex(CREATED_DATE)));
		dues.setUpdatedBy(cur.getInt(cur.getColumnIndex(UPDATED_BY)));
		dues.setUpdatedDate(cur.getString(cur.getColumnIndex(UPDATED_DATE)));
		dues.setFeeStructureStudentDetailsId(cur.getInt(cur.getColumnIndex(FEE_STRUCTURE_STUDENT_DETAILS_ID)));
		dues.setStudentAdmitId(cur.getInt(cur.getColumnIndex(STUDENT_ADMIT_ID)));
		dues.setInstalmentNo(cur.getInt(cur.getColumnIndex(INSTALMENT_NO)));
		dues.setFeeStructureDetailsId(cur.getInt(cur.getColumnIndex(FEE_STRUCTURE_DETAILS_ID)));
		dues.setFeeHeadMasterClassId(cur.getInt(cur.getColumnIndex(FEE_HEAD_MASTER_CLASS_ID)));
		dues.setSchemeDiscountAmount(cur.getDouble(cur.getColumnIndex(SCHEME_DISCOUNT_AMOUNT)));
		dues.setPaidAmount(cur.getDouble(cur.getColumnIndex(PAID_AMOUNT)));
		dues.setPaidDate(cur.getString(cur.getColumnIndex(PAID_DATE)));
		dues.setDueAmount(cur.getDouble(cur.getColumnIndex(DUE_AMOUNT)));
		dues.setDiscountAmount(cur.getDouble(cur.getColumnIndex(DISCOUNT_AMOUNT)));
		dues.setLateFeesAmount(cur.getDouble(cur.getColumnIndex(LATE_FEES_AMOUNT)));
		dues.setLateFeesPaid(cur.getDouble(cur.getColumnIndex(LATE_FEES_PAID)));
		dues.setLateFeesDue(cur.getDouble(cur.getColumnIndex(LATE_FEES_DUE)));
		dues.setLateFeesDiscount(cur.getDouble(cur.getColumnIndex(LATE_FEES_DISCOUNT)));
		dues.setRefundFeesAmount(cur.getDouble(cur.getColumnIndex(REFUND_FEES_AMOUNT)));
		dues.setPaymentStatus(cur.getString(cur.getColumnIndex(PAYMENT_STATUS)));
		dues.setStudentFeeStructureId(cur.getInt(cur.getColumnIndex(STUDENT_FEE_STRUCTURE_ID)));
		dues.setInstName(cur.getString(cur.getColumnIndex(INST_NAME)));
		dues.setStudentId(cur.getInt(cur.getColumnIndex(STUDENT_ID)));
		return dues;
	}
	
/**
 * Works like getAllDuesDetailsByStudentFeesId but has no WHERE clause, so it returns every row of
 * ex_dues_details mapped the same way. An empty table gives an empty list.
 */
public ArrayList<CompositeDuesDetails> getAllDuesDetails() throws DbException{

		
		ArrayList<CompositeDuesDetails> list = new ArrayList<CompositeDuesDetails>();

		Cursor cur = null;
		try{

			cur = database.rawQuery("SELECT " 
					+ FEE_HEAD_ID + " ," 
					+ STUDENT_FEES_ID +","
					+ FEE_HEAD_NAME + " ,"
					+ FEE_AMOUNT  + " ,"
					+ LATE_CHARGES  + " ,"
					+ DUE_DATE  + " ,"
					+ CREATED_BY  + " ,"
					+ CREATED_DATE  + " ,"
					+ UPDATED_BY  + " ,"
					+ UPDATED_DATE + ", "
					+ FEE_STRUCTURE_STUDENT_DETAILS_ID + ", "
					+ STUDENT_ADMIT_ID + ", "
					+ INSTALMENT_NO + ", "
					+ FEE_STRUCTURE_DETAILS_ID + ", "
					+ FEE_HEAD_MASTER_CLASS_ID + ", "
					+ SCHEME_DISCOUNT_AMOUNT + ", "
					+ PAID_AMOUNT + ", "
					+ PAID_DATE + ", "
					+ DUE_AMOUNT + ", "
					+ DISCOUNT_AMOUNT + ", "
					+ LATE_FEES_AMOUNT + ", "
					+ LATE_FEES_PAID + ", "
					+ LATE_FEES_DUE + ", "
					+ LATE_FEES_DISCOUNT + ", "
					+ REFUND_FEES_AMOUNT + ", "
					+ PAYMENT_STATUS + ", "
					+ STUDENT_FEE_STRUCTURE_ID + ", "
					+ INST_NAME + ", "
					+ STUDENT_ID + " FROM " 
					+ "ex_dues_details" + " ",null);
			cur.moveToFirst();
			while (cur.isAfterLast() == false) {
				CompositeDuesDetails dues = new CompositeDuesDetails();
				list.add(populateDueDetails(cur));
				
				cur.moveToNext();
			}	
		}catch(Exception ex){
			Log.e("Error", "Error occurred", ex);
			throw new DbException(ex.getMessage());
		}finally{
			if(cur!=null){
				cur.close();
			}
		}

		return list;
	}


/**
 * Stores every element of list as one row inside a single transaction and returns true once all
 * rows are written. If anything fails, nothing from this call is committed and a DbException is
 * thrown. An empty list runs an empty transaction and still returns true.
 */
public boolean addDuesDetails(ArrayList<CompositeDuesDetails> list, long studentFeeId) throws Exception{

	try {
		// FEE_HEAD_ID is not in the column list, so the table supplies it. INSERT OR REPLACE means
		// a row that collides with a unique key of the table replaces the stored row instead of
		// failing. The 28 placeholders match the 28 listed columns, in order. The statement is
		// compiled once and re-bound for each element.
		SQLiteStatement stmt = database.compileStatement("INSERT OR REPLACE INTO "+ "ex_dues_details" + "(" 
				+ STUDENT_FEES_ID +","
				+FEE_HEAD_NAME + " ,"
				+FEE_AMOUNT  + " ,"
				+LATE_CHARGES  + " ,"
				+DUE_DATE  + " ,"
				+CREATED_BY  + " ,"
				+CREATED_DATE  + " ,"
				+UPDATED_BY  + " ,"
				+UPDATED_DATE + ","
				+FEE_STRUCTURE_STUDENT_DETAILS_ID + ", "
				+STUDENT_ADMIT_ID + ", "
				+INSTALMENT_NO + ", "
				+FEE_STRUCTURE_DETAILS_ID + ", "
				+FEE_HEAD_MASTER_CLASS_ID + ", "
				+SCHEME_DISCOUNT_AMOUNT + ","
				+PAID_AMOUNT + ", "
				+PAID_DATE + ", "
				+DUE_AMOUNT + ", "
				+DISCOUNT_AMOUNT + ", "
				+LATE_FEES_AMOUNT + ", "
				+LATE_FEES_PAID + ", "
				+LATE_FEES_DUE + ", "
				+LATE_FEES_DISCOUNT + ", "
				+REFUND_FEES_AMOUNT + ","
				+PAYMENT_STATUS + ", "
				+STUDENT_FEE_STRUCTURE_ID + ", "
				+INST_NAME + ", "
				+STUDENT_ID +")" 
				+"VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);");
		// The transaction starts only after the statement compiles, so an error in the SQL text
		// never leaves a transaction open. All rows are then committed once at the end.
		database.beginTransaction();
		try {
		for(int i=0;i<list.size();i++){
			CompositeDuesDetails dues = list.get(i);
			// Every element is stored under the studentFeeId argument, whatever its own student
			// fees id holds. Bound values stay on the statement between executions, so each pass
			// re-binds all 28 indexes and no value leaks over from the previous element.
			stmt.bindLong(1, studentFeeId);
			// bindString throws on a null value, so every String field goes through
			// CommonUtilities.checkNull before it is bound.
			stmt.bindString(2,CommonUtilities.checkNull(dues.getFeeHeadName()));
			stmt.bindDouble(3,dues.getFeeAmount());
			stmt.bindDouble(4,dues.getLateCharges());
			stmt.bindString(5,CommonUtilities.checkNull(dues.getDueDate()));
			stmt.bindLong(6, dues.getCreatedBy());
			// CREATED_DATE and UPDATED_DATE are both set to the current date from DateUtility at
			// insert time. The element's own created and updated dates are not written.
			stmt.bindString(7,DateUtility.getCurrentDateInDDMMFormat());
			stmt.bindLong(8,dues.getUpdatedBy());
			stmt.bindString(9,DateUtility.getCurrentDateInDDMMFormat());
			stmt.bindLong(10, dues.getFeeStructureStudentDetailsId());
			stmt.bindLong(11, dues.getStudentAdmitId());
			stmt.bindLong(12, dues.getInstalmentNo());
			stmt.bindLong(13, dues.getFeeStructureDetailsId());
			stmt.bindLong(14, dues.getFeeHeadMasterClassId());
			stmt.bindDouble(15, dues.getSchemeDiscountAmount());
			stmt.bindDouble(16, dues.getPaidAmount());
			stmt.bindString(17, CommonUtilities.checkNull(dues.getPaidDate()));
			stmt.bindDouble(18, dues.getDueAmount());
			stmt.bindDouble(19, dues.getDiscountAmount());
			stmt.bindDouble(20, dues.getLateFeesAmount());
			stmt.bindDouble(21, dues.getLateFeesPaid());
			stmt.bindDouble(22, dues.getLateFeesDue());
			stmt.bindDouble(23, dues.getLateFeesDiscount());
			stmt.bindDouble(24, dues.getRefundFeesAmount());
			stmt.bindString(25, CommonUtilities.checkNull(dues.getPaymentStatus()));
			stmt.bindLong(26, dues.getStudentFeeStructureId());
			stmt.bindString(27, CommonUtilities.checkNull(dues.getInstName()));
			stmt.bindLong(28, dues.getStudentId());
			// If execute throws, the loop stops and setTransactionSuccessful is never reached, so
			// the finally block rolls everything back.
			stmt.execute();
		}
		// This is reached only after every element has executed. That makes the commit in
		// endTransaction all rows or none.
		database.setTransactionSuccessful();
		} finally {
			// endTransaction runs on both paths. It commits when the transaction was marked
			// successful and rolls back otherwise, so no transaction is left open after an
			// exception.
			database.endTransaction();
		}
	}catch(Exception ex){
		Log.e("Error", "Error occurred", ex);
		throw new DbException(ex.getMessage());
	}
	return true;

}

/**
 * The WHERE clause "1" is always true, so every row of ex_dues_details is removed. The method
 * returns true unless the delete throws.
 */
public boolean deleteDuesDetails() throws Exception{
		
		try {
			database.delete("ex_dues_details", "1", null);
		} catch (Exception ex) {
			Log.e("Error", "Error occurred", ex);
			throw new DbException(ex.getMessage());
		}
		return true;

	}
	
	/**
	 * Returns one summary entry for each distinct DUE_DATE among the rows whose STUDENT_FEES_ID
	 * equals studentFeesId. The amount columns are summed per date: two rows due on the same date
	 * with FEE_AMOUNT 100 and 50 give one entry with FEE_AMOUNT 150. Columns outside SUM, such as
	 * FEE_HEAD_NAME or INSTALMENT_NO, take their value from one of the grouped rows, so they
	 * describe a single row rather than the whole group.
	 */
	public ArrayList<CompositeDuesDetails> getImpDueDetailsByStudentId(int studentFeesId) throws Exception{
		
		Cursor cur = null;
		ArrayList<CompositeDuesDetails> list = new ArrayList<CompositeDuesDetails>();

		try {
			// Each SUM is aliased back to its plain column name. That lets the getColumnIndex
			// lookups below find the totals under the same names the ungrouped queries use.
			cur = database.rawQuery("SELECT " 
					+FEE_HEAD_ID + " ," 
					+STUDENT_FEES_ID +","
					+FEE_HEAD_NAME + " ,"
					+"SUM("+FEE_AMOUNT+") " + FEE_AMOUNT  + ","
					+"SUM("+LATE_CHARGES+") " + LATE_CHARGES  + " , "
					+DUE_DATE  + " ,"
					+CREATED_BY  + " ,"
					+CREATED_DATE  + " ,"
					+UPDATED_BY  + " ,"
					+UPDATED_DATE + ", "
					+FEE_STRUCTURE_STUDENT_DETAILS_ID + ", "
					+STUDENT_ADMIT_ID + ","
					+INSTALMENT_NO + ", "
					+FEE_STRUCTURE_DETAILS_ID + ", "
					+FEE_HEAD_MASTER_CLASS_ID + ", "
					+"SUM("+SCHEME_DISCOUNT_AMOUNT+") " + SCHEME_DISCOUNT_AMOUNT  + ", "
					+"SUM("+PAID_AMOUNT+") " + PAID_AMOUNT  + ", "
					+PAID_DATE + ", "
					+"SUM("+DUE_AMOUNT+") " + DUE_AMOUNT  + ","
					+"SUM("+DISCOUNT_AMOUNT+") " + DISCOUNT_AMOUNT  + ", "
					+"SUM("+LATE_FEES_AMOUNT+") " + LATE_FEES_AMOUNT  + ","
					+"SUM("+LATE_FEES_PAID+") " + LATE_FEES_PAID  + ", "
					+"SUM("+LATE_FEES_DUE+") " + LATE_FEES_DUE  + ", "
					+"SUM("+LATE_FEES_DISCOUNT+") " + LATE_FEES_DISCOUNT  + ", "
					+"SUM("+REFUND_FEES_AMOUNT+") " + REFUND_FEES_AMOUNT  + ", "
					+PAYMENT_STATUS + ", "
					+STUDENT_FEE_STRUCTURE_ID + ", "
					+INST_NAME + ", "
					+STUDENT_ID +  " FROM " 
					+"ex_dues_details" 
					+" where "+ STUDENT_FEES_ID+ "=" + studentFeesId 
					+" GROUP BY "+ DUE_DATE,null);
			
					cur.moveToFirst();
					while (cur.isAfterLast() == false) {
						// The entry is filled inline rather than through populateDueDetails.
						// LATE_CHARGES is summed in the query but never read here, and the created
						// and updated fields are left unset.
						CompositeDuesDetails dues = new CompositeDuesDetails();
						dues.setFeeHeadId(cur.getInt(cur.getColumnIndex(FEE_HEAD_ID)));
						dues.setStudentFeeId(cur.getInt(cur.getColumnIndex(STUDENT_FEES_ID)));
						dues.setFeeHeadName(cur.getString(cur.getColumnIndex(FEE_HEAD_NAME)));
						dues.setFeeAmount(cur.getDouble(cur.getColumnIndex(FEE_AMOUNT)));
						dues.setDueDate(cur.getString(cur.getColumnIndex(DUE_DATE)));
						dues.setFeeStructureStudentDetailsId(cur.getInt(cur.getColumnIndex(FEE_STRUCTURE_STUDENT_DETAILS_ID)));
						dues.setStudentAdmitId(cur.getInt(cur.getColumnIndex(STUDENT_ADMIT_ID)));
						dues.setInstalmentNo(cur.getInt(cur.getColumnIndex(INSTALMENT_NO)));
						dues.setFeeStructureDetailsId(cur.getInt(cur.getColumnIndex(FEE_STRUCTURE_DETAILS_ID)));
						dues.setFeeHeadMasterClassId(cur.getInt(cur.getColumnIndex(FEE_HEAD_MASTER_CLASS_ID)));
						dues.setSchemeDiscountAmount(cur.getDouble(cur.getColumnIndex(SCHEME_DISCOUNT_AMOUNT)));
						dues.setPaidAmount(cur.getDouble(cur.getColumnIndex(PAID_AMOUNT)));
						dues.setPaidDate(cur.getString(cur.getColumnIndex(PAID_DATE)));
						dues.setDueAmount(cur.getDouble(cur.getColumnIndex(DUE_AMOUNT)));
						dues.setDiscountAmount(cur.getDouble(cur.getColumnIndex(DISCOUNT_AMOUNT)));
						dues.setLateFeesAmount(cur.getDouble(cur.getColumnIndex(LATE_FEES_AMOUNT)));
						dues.setLateFeesPaid(cur.getDouble(cur.getColumnIndex(LATE_FEES_PAID)));
						dues.setLateFeesDue(cur.getDouble(cur.getColumnIndex(LATE_FEES_DUE)));
						dues.setLateFeesDiscount(cur.getDouble(cur.getColumnIndex(LATE_FEES_DISCOUNT)));
						dues.setRefundFeesAmount(cur.getDouble(cur.getColumnIndex(REFUND_FEES_AMOUNT)));
						dues.setPaymentStatus(cur.getString(cur.getColumnIndex(PAYMENT_STATUS)));
						dues.setStudentFeeStructureId(cur.getInt(cur.getColumnIndex(STUDENT_FEE_STRUCTURE_ID)));
						dues.setInstName(cur.getString(cur.getColumnIndex(INST_NAME)));
						dues.setStudentId(cur.getInt(cur.getColumnIndex(STUDENT_ID)));
						list.add(dues);						
						cur.moveToNext();
					}
		} catch (Exception ex) {
			Log.e("Error", "Error occurred", ex);
			throw new DbException(ex.getMessage());
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return list;
	}
	
	/**
	 * Lists the dues of one student fees id whose PAYMENT_STATUS is exactly "UNPAID" or "LATE",
	 * compared case-sensitively. Both the given instalment and every lower-numbered one are
	 * included. For example, instalmentNo 3 returns such rows from instalments 1, 2 and 3, and
	 * skips instalment 4 and any row with another status.
	 */
	public ArrayList<CompositeDuesDetails> getUnpaidDuesDetailsByStudentId(int studentFeesId, int instalmentNo) throws Exception {
		Cursor cur = null;
		ArrayList<CompositeDuesDetails> list = new ArrayList<CompositeDuesDetails>();
		try {
			// Passing null as the column array returns every column of the table. The four values
			// are bound as strings to the ? placeholders in order: studentFeesId, instalmentNo,
			// "UNPAID" and "LATE".
			cur = database.query("ex_dues_details", null,
					STUDENT_FEES_ID + "= ? AND " +
					INSTALMENT_NO + " <=? AND ( " +
					PAYMENT_STATUS + " = ? OR "+
					PAYMENT_STATUS + " = ? )" ,
							new String[] { studentFeesId + "", instalmentNo+"", "UNPAID", "LATE" }, null, null, null);
			cur.moveToFirst();
			while (cur.isAfterLast() == false) {
				CompositeDuesDetails dues = new CompositeDuesDetails();
				// This uses the same selective mapping as the grouped query: LATE_CHARGES and the
				// created and updated fields are returned by the query but not copied into the
				// result.
				dues.setFeeHeadId(cur.getInt(cur.getColumnIndex(FEE_HEAD_ID)));
				dues.setStudentFeeId(cur.getInt(cur.getColumnIndex(STUDENT_FEES_ID)));
				dues.setFeeHeadName(cur.getString(cur.getColumnIndex(FEE_HEAD_NAME)));
				dues.setFeeAmount(cur.getDouble(cur.getColumnIndex(FEE_AMOUNT)));
				dues.setDueDate(cur.getString(cur.getColumnIndex(DUE_DATE)));
				dues.setFeeStructureStudentDetailsId(cur.getInt(cur.getColumnIndex(FEE_STRUCTURE_STUDENT_DETAILS_ID)));
				dues.setStudentAdmitId(cur.getInt(cur.getColumnIndex(STUDENT_ADMIT_ID)));
				dues.setInstalmentNo(cur.getInt(cur.getColumnIndex(INSTALMENT_NO)));
				dues.setFeeStructureDetailsId(cur.getInt(cur.getColumnIndex(FEE_STRUCTURE_DETAILS_ID)));
				dues.setFeeHeadMasterClassId(cur.getInt(cur.getColumnIndex(FEE_HEAD_MASTER_CLASS_ID)));
				dues.setSchemeDiscountAmount(cur.getDouble(cur.getColumnIndex(SCHEME_DISCOUNT_AMOUNT)));
				dues.setPaidAmount(cur.getDouble(cur.getColumnIndex(PAID_AMOUNT)));
				dues.setPaidDate(cur.getString(cur.getColumnIndex(PAID_DATE)));
				dues.setDueAmount(cur.getDouble(cur.getColumnIndex(DUE_AMOUNT)));
				dues.setDiscountAmount(cur.getDouble(cur.getColumnIndex(DISCOUNT_AMOUNT)));
				dues.setLateFeesAmount(cur.getDouble(cur.getColumnIndex(LATE_FEES_AMOUNT)));
				dues.setLateFeesPaid(cur.getDouble(cur.getColumnIndex(LATE_FEES_PAID)));
				dues.setLateFeesDue(cur.getDouble(cur.getColumnIndex(LATE_FEES_DUE)));
				dues.setLateFeesDiscount(cur.getDouble(cur.getColumnIndex(LATE_FEES_DISCOUNT)));
				dues.setRefundFeesAmount(cur.getDouble(cur.getColumnIndex(REFUND_FEES_AMOUNT)));
				dues.setPaymentStatus(cur.getString(cur.getColumnIndex(PAYMENT_STATUS)));
				dues.setStudentFeeStructureId(cur.getInt(cur.getColumnIndex(STUDENT_FEE_STRUCTURE_ID)));
				dues.setInstName(cur.getString(cur.getColumnIndex(INST_NAME)));
				dues.setStudentId(cur.getInt(cur.getColumnIndex(STUDENT_ID)));
				list.add(dues);
				cur.moveToNext();
			}
		} catch (Exception ex) {
			Log.e("Error", "Error occurred", ex);
			throw new DbException(ex.getMessage());
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return list;
	}
	
	/**
	 * Filters on STUDENT_ID rather than STUDENT_FEES_ID, and on an exact instalment number. It
	 * returns every due row of that student for instNo, whatever its payment status. If no row
	 * matches, the result is an empty list.
	 */
	public ArrayList<CompositeDuesDetails> getDuesByInstallmentNo(int studentId, int instNo) throws Exception{
		Cursor cur = null;
		ArrayList<CompositeDuesDetails> list = new ArrayList<CompositeDuesDetails>();

		try{

			// Both ints are joined into the SQL as numeric literals; for studentId 7 and instNo 2
			// the clause reads STUDENT_ID=7 AND INSTALMENT_NO =2.
			cur = database.rawQuery("SELECT " 
					+ FEE_HEAD_ID + " ," 
					+ STUDENT_FEES_ID +","
					+ FEE_HEAD_NAME + " ,"
					+ FEE_AMOUNT  + " ,"
					+ LATE_CHARGES  + " ,"
					+ DUE_DATE  + " ,"
					+ CREATED_BY  + " ,"
					+ CREATED_DATE  + " ,"
					+ UPDATED_BY  + " ,"
					+ UPDATED_DATE + ", "
					+ FEE_STRUCTURE_STUDENT_DETAILS_ID + ", "
					+ STUDENT_ADMIT_ID + ", "
					+ INSTALMENT_NO + ", "
					+ FEE_STRUCTURE_DETAILS_ID + ", "
					+ FEE_HEAD_MASTER_CLASS_ID + ", "
					+ SCHEME_DISCOUNT_AMOUNT + ", "
					+ PAID_AMOUNT + ", "
					+ PAID_DATE + ", "
					+ DUE_AMOUNT + ", "
					+ DISCOUNT_AMOUNT + ", "
					+ LATE_FEES_AMOUNT + ", "
					+ LATE_FEES_PAID + ", "
					+ LATE_FEES_DUE + ", "
					+ LATE_FEES_DISCOUNT + ", "
					+ REFUND_FEES_AMOUNT + ", "
					+ PAYMENT_STATUS + ", "
					+ STUDENT_FEE_STRUCTURE_ID + ", "
					+ INST_NAME + ", "
					+ STUDENT_ID + " FROM " 
					+ "ex_dues_details" 
					+ " where " + STUDENT_ID + "=" + studentId +" AND " + INSTALMENT_NO +" =" + instNo,null);
			cur.moveToFirst();
			while (cur.isAfterLast() == false) {
				CompositeDuesDetails dues = new CompositeDuesDetails();
				// Fields are copied one by one, as in the other filtered reads, so LATE_CHARGES
				// and the created and updated values are not set on the result.
				dues.setFeeHeadId(cur.getInt(cur.getColumnIndex(FEE_HEAD_ID)));
				dues.setStudentFeeId(cur.getInt(cur.getColumnIndex(STUDENT_FEES_ID)));
				dues.setFeeHeadName(cur.getString(cur.getColumnIndex(FEE_HEAD_NAME)));
				dues.setFeeAmount(cur.getDouble(cur.getColumnIndex(FEE_AMOUNT)));
				dues.setDueDate(cur.getString(cur.getColumnIndex(DUE_DATE)));
				dues.setFeeStructureStudentDetailsId(cur.getInt(cur.getColumnIndex(FEE_STRUCTURE_STUDENT_DETAILS_ID)));
				dues.setStudentAdmitId(cur.getInt(cur.getColumnIndex(STUDENT_ADMIT_ID)));
				dues.setInstalmentNo(cur.getInt(cur.getColumnIndex(INSTALMENT_NO)));
				dues.setFeeStructureDetailsId(cur.getInt(cur.getColumnIndex(FEE_STRUCTURE_DETAILS_ID)));
				dues.setFeeHeadMasterClassId(cur.getInt(cur.getColumnIndex(FEE_HEAD_MASTER_CLASS_ID)));
				dues.setSchemeDiscountAmount(cur.getDouble(cur.getColumnIndex(SCHEME_DISCOUNT_AMOUNT)));
				dues.setPaidAmount(cur.getDouble(cur.getColumnIndex(PAID_AMOUNT)));
				dues.setPaidDate(cur.getString(cur.getColumnIndex(PAID_DATE)));
				dues.setDueAmount(cur.getDouble(cur.getColumnIndex(DUE_AMOUNT)));
				dues.setDiscountAmount(cur.getDouble(cur.getColumnIndex(DISCOUNT_AMOUNT)));
				dues.setLateFeesAmount(cur.getDouble(cur.getColumnIndex(LATE_FEES_AMOUNT)));
				dues.setLateFeesPaid(cur.getDouble(cur.getColumnIndex(LATE_FEES_PAID)));
				dues.setLateFeesDue(cur.getDouble(cur.getColumnIndex(LATE_FEES_DUE)));
				dues.setLateFeesDiscount(cur.getDouble(cur.getColumnIndex(LATE_FEES_DISCOUNT)));
				dues.setRefundFeesAmount(cur.getDouble(cur.getColumnIndex(REFUND_FEES_AMOUNT)));
				dues.setPaymentStatus(cur.getString(cur.getColumnIndex(PAYMENT_STATUS)));
				dues.setStudentFeeStructureId(cur.getInt(cur.getColumnIndex(STUDENT_FEE_STRUCTURE_ID)));
				dues.setInstName(cur.getString(cur.getColumnIndex(INST_NAME)));
				dues.setStudentId(cur.getInt(cur.getColumnIndex(STUDENT_ID)));
				list.add(dues);
				cur.moveToNext();
			}	
		}catch(Exception ex){
			Log.e("Error", "Error occurred", ex);
			throw new DbException(ex.getMessage());
		}finally{
			if(cur!=null){
				cur.close();
			}
		}
		return list;

	}
	
	/**
	 * Returns the rows of the given student fees id whose PAYMENT_STATUS is exactly "LATE", across
	 * all instalments. Unlike getUnpaidDuesDetailsByStudentId, it excludes "UNPAID" rows.
	 */
	public ArrayList<CompositeDuesDetails> getPastDuesDetailsByStudentId(int studentFeesId) throws Exception{
		Cursor cur = null;
		ArrayList<CompositeDuesDetails> list = new ArrayList<CompositeDuesDetails>();
		try {
			// The status literal is written straight into the SQL, so the only value from the
			// caller is the integer studentFeesId.
			cur = database.rawQuery("SELECT " 
					+ FEE_HEAD_ID + " ," 
					+ STUDENT_FEES_ID +","
					+ FEE_HEAD_NAME + " ,"
					+ FEE_AMOUNT  + " ,"
					+ LATE_CHARGES  + " ,"
					+ DUE_DATE  + " ,"
					+ CREATED_BY  + " ,"
					+ CREATED_DATE  + " ,"
					+ UPDATED_BY  + " ,"
					+ UPDATED_DATE + ", "
					+ FEE_STRUCTURE_STUDENT_DETAILS_ID + ", "
					+ STUDENT_ADMIT_ID + ", "
					+ INSTALMENT_NO + ", "
					+ FEE_STRUCTURE_DETAILS_ID + ", "
					+ FEE_HEAD_MASTER_CLASS_ID + ", "
					+ SCHEME_DISCOUNT_AMOUNT + ", "
					+ PAID_AMOUNT + ", "
					+ PAID_DATE + ", "
					+ DUE_AMOUNT + ", "
					+ DISCOUNT_AMOUNT + ", "
					+ LATE_FEES_AMOUNT + ", "
					+ LATE_FEES_PAID + ", "
					+ LATE_FEES_DUE + ", "
					+ LATE_FEES_DISCOUNT + ", "
					+ REFUND_FEES_AMOUNT + ", "
					+ PAYMENT_STATUS + ", "
					+ STUDENT_FEE_STRUCTURE_ID + ", "
					+ INST_NAME + ", "
					+ STUDENT_ID +  " FROM " 
					+ "ex_dues_details"
					+ " where " + STUDENT_FEES_ID + "=" + studentFeesId 
					+" AND "+ PAYMENT_STATUS +"='LATE'" ,null);
			cur.moveToFirst();
			while (cur.isAfterLast() == false) {
				CompositeDuesDetails dues = new CompositeDuesDetails();
				dues.setFeeHeadId(cur.getInt(cur.getColumnIndex(FEE_HEAD_ID)));
				dues.setStudentFeeId(cur.getInt(cur.getColumnIndex(STUDENT_FEES_ID)));
				dues.setFeeHeadName(cur.getString(cur.getColumnIndex(FEE_HEAD_NAME)));
				dues.setFeeAmount(cur.getDouble(cur.getColumnIndex(FEE_AMOUNT)));
				dues.setDueDate(cur.getString(cur.getColumnIndex(DUE_DATE)));
				dues.setFeeStructureStudentDetailsId(cur.getInt(cur.getColumnIndex(FEE_STRUCTURE_STUDENT_DETAILS_ID)));
				dues.setStudentAdmitId(cur.getInt(cur.getColumnIndex(STUDENT_ADMIT_ID)));
				dues.setInstalmentNo(cur.getInt(cur.getColumnIndex(INSTALMENT_NO)));
				dues.setFeeStructureDetailsId(cur.getInt(cur.getColumnIndex(FEE_STRUCTURE_DETAILS_ID)));
				dues.setFeeHeadMasterClassId(cur.getInt(cur.getColumnIndex(FEE_HEAD_MASTER_CLASS_ID)));
				dues.setSchemeDiscountAmount(cur.getDouble(cur.getColumnIndex(SCHEME_DISCOUNT_AMOUNT)));
				dues.setPaidAmount(cur.getDouble(cur.getColumnIndex(PAID_AMOUNT)));
				dues.setPaidDate(cur.getString(cur.getColumnIndex(PAID_DATE)));
				dues.setDueAmount(cur.getDouble(cur.getColumnIndex(DUE_AMOUNT)));
				dues.setDiscountAmount(cur.getDouble(cur.getColumnIndex(DISCOUNT_AMOUNT)));
				dues.setLateFeesAmount(cur.getDouble(cur.getColumnIndex(LATE_FEES_AMOUNT)));
				dues.setLateFeesPaid(cur.getDouble(cur.getColumnIndex(LATE_FEES_PAID)));
				dues.setLateFeesDue(cur.getDouble(cur.getColumnIndex(LATE_FEES_DUE)));
				dues.setLateFeesDiscount(cur.getDouble(cur.getColumnIndex(LATE_FEES_DISCOUNT)));
				dues.setRefundFeesAmount(cur.getDouble(cur.getColumnIndex(REFUND_FEES_AMOUNT)));
				dues.setPaymentStatus(cur.getString(cur.getColumnIndex(PAYMENT_STATUS)));
				dues.setStudentFeeStructureId(cur.getInt(cur.getColumnIndex(STUDENT_FEE_STRUCTURE_ID)));
				dues.setInstName(cur.getString(cur.getColumnIndex(INST_NAME)));
				dues.setStudentId(cur.getInt(cur.getColumnIndex(STUDENT_ID)));
				list.add(dues);
				cur.moveToNext();
			}	
		} catch (Exception ex) {
			Log.e("Error", "Error occurred", ex);
			throw new DbException(ex.getMessage());
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return list;
	}


	/**
	 * Removes every due row whose STUDENT_ID equals userId, across all student fees ids and
	 * instalments, and returns true. Matching no row is not an error.
	 */
	public boolean deleteDuesDetailsByStudentId(int userId, int i) throws Exception{
		try {
			// The id is converted to a string and bound to the single placeholder in the WHERE
			// clause.
			database.delete("ex_dues_details", STUDENT_ID+"=?", new String[]{Integer.toString(userId)});
		} catch (Exception ex) {
			Log.e("Error", "Error occurred", ex);
			throw new DbException(ex.getMessage());
		}
		return true;
	}
	
	/**
	 * Counts the rows of one student, matched on STUDENT_ID, with an instalment number up to
	 * instNo and PAYMENT_STATUS "UNPAID" or "LATE". It is the same filter as
	 * getUnpaidDuesDetailsByStudentId, but keyed on STUDENT_ID instead of STUDENT_FEES_ID. If
	 * nothing matches, it returns 0.
	 */
	public int getUnpaidDuesCount(int studentId, String adminid, int instNo) throws Exception {
		int count = 0;
		Cursor cur = null;
		try {
                 // COUNT(*) is aliased count so the result can be read by that name. An aggregate
                 // without GROUP BY always yields exactly one row, so the loop below reads the
                 // value once.
                 cur = database.rawQuery(" select COUNT(*) count from "+ "ex_dues_details" +" where "+ STUDENT_ID +"=? and "+ INSTALMENT_NO + "<=? and ( "+ PAYMENT_STATUS+ " =? or "
                       + PAYMENT_STATUS+" =? );",
                            new String[] { Integer.toString(studentId),Integer.toString(instNo), "UNPAID", "LATE" });
                cur.moveToFirst();
                while (cur.isAfterLast() == false) {
                    count = cur.getInt(cur.getColumnIndex("count"));
                    cur.moveToNext();
                }
                // This runs on every successful call, not only on failure, and logs at error level
                // under TAG.
                Log.e(TAG, "Unpaid OR Late Header Count for Student ID :: " + studentId + " InstallMent No ::  " + instNo +" IS  :::    " + count);
        	cur.close();
		} catch (Exception ex) {
			Log.e("Error", "Error occurred", ex);
			throw new DbException(ex.getMessage());
		} finally {
			if (cur != null) {
			cur.close();
			}
		}
		return count;
	}
	/**
	 * Works like getUnpaidDuesCount, but only "UNPAID" rows are counted and "LATE" rows are left
	 * out. With one UNPAID and two LATE rows up to instNo, this returns 1 where getUnpaidDuesCount
	 * returns 3. Nothing is logged on success.
	 */
	public int getAllUnpaidDuesCount(int studentId, String adminid, int instNo) throws Exception {
		int count = 0;
		Cursor cur = null;
		try {
                // The status is written into the SQL as a literal, so only the student id and the
                // instalment number are bound as strings.
                cur = database.rawQuery(" select COUNT(*) count from "+ "ex_dues_details" +" where "+ STUDENT_ID +"=? and "+ INSTALMENT_NO + "<=? and "+ PAYMENT_STATUS +" = 'UNPAID';",
                new String[] { Integer.toString(studentId),Integer.toString(instNo)});
               cur.moveToFirst();
               while (cur.isAfterLast() == false) {
                   count = cur.getInt(cur.getColumnIndex("count"));
                   cur.moveToNext();
               }
              
        	cur.close();
		} catch (Exception ex) {
			// Any query or read failure is logged and rethrown as a DbException carrying only its
			// message, and the finally block below still closes the cursor.
			Log.e("Error", "Error occurred", ex);
			throw new DbException(ex.getMessage());
		} finally {
			if (cur != null) {
			cur.close();
			}
		}
		return count;
	}
}
