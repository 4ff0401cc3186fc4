/*
 * Keeps payment transaction responses in the SQLite table transactions_response and maps each row
 * to and from a TransactionResponseModel. The caller passes in an open database handle, and every
 * method runs directly against it. Inserts replace conflicting rows, and the readers copy every
 * column of each matching row into a fresh model. Rows are inserted with whatever SYNC_STATUS the
 * model holds; getUnSyncTransactionResponseBySIdTId picks out those still marked "UNSYNC", and
 * updateTransactionResponsePostStatus flips a row to "SYNC". Each database failure is logged and
 * rethrown as a DbException that carries only the original message.
 */
package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.payment.TransactionResponseModel;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

/**
 * Holds no state besides the database handle and constant names, so one instance can serve any
 * number of calls; it never opens or closes the database itself.
 */
public class PaymentTransactionResponseHandler {

	/**
	 * Used only by the success log in updateTransactionResponsePostStatus; the other methods log
	 * under the literal tags "Error" and "--ERROR--".
	 */
	private static final String TAG = "PaymentTransactionResponseHandler";

	/**
	 * Assigned once by the constructor and used by every method. If null is passed in, each call
	 * fails inside its try block and surfaces as a DbException rather than a bare
	 * NullPointerException.
	 */
	private SQLiteDatabase database = null;

	// Table Name
	private static final String TABLE_NAME = "transactions_response";

	// Columns Name
	private static final String TRANSACTION_ID = "TRANSACTION_ID";
	/**
	 * Each constant must match a column name in the table's schema exactly. The readers resolve
	 * columns by name through getColumnIndex, which returns -1 for an unknown name, and the
	 * following get call then fails and is rethrown as DbException.
	 */
	private static final String STUDENT_ID = "STUDENT_ID";
	private static final String ORGANIZATION_ID = "ORGANIZATION_ID";
	private static final String MERCHANT_ID = "MERCHANT_ID";
	private static final String UDF9 = "UDF9";
	private static final String UDF6 = "UDF6";
	private static final String UDF5 = "UDF5";
	private static final String UDF4 = "UDF4";
	private static final String UDF3 = "UDF3";
	private static final String UDF2 = "UDF2";
	private static final String UDF1 = "UDF1";
	private static final String CARD_NUMBER = "CARD_NUMBER";
	private static final String AMT = "AMT";
	private static final String IPG_TXN_ID = "IPG_TXN_ID";
	private static final String CLIENT_CODE = "CLIENT_CODE";
	private static final String MMP_TXN = "MMP_TXN";
	private static final String DATE = "DATE";
	private static final String SUR_CHARGES = "SUR_CHARGES";
	private static final String DESC = "DESC";
	private static final String BANK_NAME = "BANK_NAME";
	private static final String DISCRIMINATOR = "DISCRIMINATOR";
	private static final String AUTH_CODE = "AUTH_CODE";
	private static final String MER_TXN = "MER_TXN";
	private static final String BANK_TXN = "BANK_TXN";
	private static final String PROD = "PROD";
	private static final String F_CODE = "F_CODE";
	/**
	 * Holds "UNSYNC" or "SYNC" in the code shown: the unsynced query filters on "UNSYNC", and
	 * updateTransactionResponsePostStatus writes "SYNC". On insert, whatever string the model
	 * carries is stored unchanged.
	 */
	private static final String SYNC_STATUS = "SYNC_STATUS";
	private static final String SIGNATURE = "SIGNATURE";

	/**
	 * Stores the handle without checking it, so a closed or null database only shows up on the
	 * first query or write.
	 */
	public PaymentTransactionResponseHandler(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * Returns true once at least one insert call has returned, and false for a null or empty list.
	 * The row id from insertWithOnConflict is not inspected, so true means only that no exception
	 * was thrown.
	 */
	public boolean addTransactionResponse(
			ArrayList<TransactionResponseModel> transactionsResponse)
			throws DbException {
		boolean isAdded = false;
		// A null list is treated like an empty one: nothing is written and false is returned.
		if (transactionsResponse != null) {
			for (TransactionResponseModel transactionResponse : transactionsResponse) {
				try {
					// A new ContentValues per item, so no value from a previous model can leak
					// into the next row.
					ContentValues cv = new ContentValues();
					cv.put(TRANSACTION_ID,
							transactionResponse.getTransactionId());
					cv.put(STUDENT_ID, transactionResponse.getStudentId());
					cv.put(ORGANIZATION_ID,
							transactionResponse.getOrganizationId());
					cv.put(MERCHANT_ID, transactionResponse.getMerchant_id());
					cv.put(UDF9, transactionResponse.getUdf9());
					cv.put(UDF6, transactionResponse.getUdf6());
					cv.put(UDF5, transactionResponse.getUdf5());
					cv.put(UDF4, transactionResponse.getUdf4());
					cv.put(UDF3, transactionResponse.getUdf3());
					cv.put(UDF2, transactionResponse.getUdf2());
					cv.put(UDF1, transactionResponse.getUdf1());
					cv.put(CARD_NUMBER, transactionResponse.getCardNumber());
					cv.put(AMT, transactionResponse.getAmt());
					cv.put(IPG_TXN_ID, transactionResponse.getIpg_txn_id());
					cv.put(CLIENT_CODE, transactionResponse.getClientcode());
					cv.put(MMP_TXN, transactionResponse.getMmp_txn());
					cv.put(DATE, transactionResponse.getDate());
					cv.put(SUR_CHARGES, transactionResponse.getSurcharge());
					cv.put(DESC, transactionResponse.getDesc());
					cv.put(BANK_NAME, transactionResponse.getBank_name());
					cv.put(DISCRIMINATOR,
							transactionResponse.getDiscriminator());
					cv.put(AUTH_CODE, transactionResponse.getAuth_code());
					cv.put(MER_TXN, transactionResponse.getMer_txn());
					cv.put(BANK_TXN, transactionResponse.getBank_txn());
					cv.put(PROD, transactionResponse.getProd());
					cv.put(F_CODE, transactionResponse.getF_code());
					cv.put(SYNC_STATUS, transactionResponse.getSync_status());
					cv.put(SIGNATURE, transactionResponse.getSignature());
					// CONFLICT_REPLACE deletes any existing row that violates a uniqueness
					// constraint of the table and inserts this one. Re-adding the same response
					// therefore overwrites the stored row, including a SYNC_STATUS that was
					// already set to "SYNC", with the model's values.
					database.insertWithOnConflict(TABLE_NAME, null, cv,
							SQLiteDatabase.CONFLICT_REPLACE);
					isAdded = true;
				} catch (Exception e) {
					Log.e("Error", "Error occurred", e);
					throw new DbException(e.getMessage());
				}
			}
		}
		return isAdded;
	}

	/**
	 * Reads the whole table with no selection or ORDER BY, so the list follows SQLite's natural
	 * row order. An empty table yields an empty list, not null.
	 */
	public ArrayList<TransactionResponseModel> getAllTransactionResponse()
			throws DbException {
		ArrayList<TransactionResponseModel> transactionResponses = new ArrayList<TransactionResponseModel>();
		Cursor cursor = null;
		try {
			cursor = database.query(TABLE_NAME, null, null, null, null, null,
					null, null);
			// The boolean from moveToFirst is ignored. On an empty cursor isAfterLast is already
			// true, so the loop body never runs.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				TransactionResponseModel tResponse = new TransactionResponseModel();
				tResponse.setTransactionId(cursor.getString(cursor
						.getColumnIndex(TRANSACTION_ID)));
				// Column types are fixed by the getters used here: student and organization ids
				// are read as int, merchant id, amount and surcharge as double, everything else as
				// String. The cursor converts stored values to these types.
				tResponse.setStudentId(cursor.getInt(cursor
						.getColumnIndex(STUDENT_ID)));
				tResponse.setOrganizationId(cursor.getInt(cursor
						.getColumnIndex(ORGANIZATION_ID)));
				tResponse.setMerchant_id(cursor.getDouble(cursor
						.getColumnIndex(MERCHANT_ID)));
				tResponse
						.setUdf9(cursor.getString(cursor.getColumnIndex(UDF9)));
				tResponse
						.setUdf6(cursor.getString(cursor.getColumnIndex(UDF6)));
				tResponse
						.setUdf5(cursor.getString(cursor.getColumnIndex(UDF5)));
				tResponse
						.setUdf4(cursor.getString(cursor.getColumnIndex(UDF4)));
				tResponse
						.setUdf3(cursor.getString(cursor.getColumnIndex(UDF3)));
				tResponse
						.setUdf2(cursor.getString(cursor.getColumnIndex(UDF2)));
				tResponse
						.setUdf1(cursor.getString(cursor.getColumnIndex(UDF1)));
				tResponse.setCardNumber(cursor.getString(cursor
						.getColumnIndex(CARD_NUMBER)));
				tResponse.setAmt(cursor.getDouble(cursor
						.getColumnIndex(AMT)));
				tResponse.setIpg_txn_id(cursor.getString(cursor
						.getColumnIndex(IPG_TXN_ID)));
				tResponse.setClientcode(cursor.getString(cursor
						.getColumnIndex(CLIENT_CODE)));
				tResponse.setMmp_txn(cursor
						.getString(cursor.getColumnIndex(MMP_TXN)));
				tResponse.setDate(cursor.getString(cursor
						.getColumnIndex(DATE)));
				tResponse.setSurcharge(cursor.getDouble(cursor
						.getColumnIndex(SUR_CHARGES)));
				tResponse.setDesc(cursor
						.getString(cursor.getColumnIndex(DESC)));
				tResponse.setBank_name(cursor.getString(cursor
						.getColumnIndex(BANK_NAME)));
				tResponse.setDiscriminator(cursor.getString(cursor
						.getColumnIndex(DISCRIMINATOR)));
				tResponse.setAuth_code(cursor.getString(cursor
						.getColumnIndex(AUTH_CODE)));
				tResponse.setMer_txn(cursor.getString(cursor
						.getColumnIndex(MER_TXN)));
				tResponse.setBank_txn(cursor.getString(cursor
						.getColumnIndex(BANK_TXN)));
				tResponse.setProd(cursor.getString(cursor
						.getColumnIndex(PROD)));
				tResponse.setF_code(cursor.getString(cursor
						.getColumnIndex(F_CODE)));
				tResponse.setSync_status(cursor.getString(cursor
						.getColumnIndex(SYNC_STATUS)));
				tResponse.setSignature(cursor.getString(cursor
						.getColumnIndex(SIGNATURE)));
				// A new model is created per row before being added, so each list entry is a
				// distinct object.
				transactionResponses.add(tResponse);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			// Runs on both success and failure, so the cursor is released even when a column read
			// throws midway through a row.
			if (cursor != null)
				cursor.close();
		}
		return transactionResponses;
	}

	/**
	 * Never returns null. When no row matches, it returns a model with the model's default field
	 * values. When several rows match, each one overwrites the same object, so the last row the
	 * cursor yields wins.
	 */
	public TransactionResponseModel getTransactionResponseBySIdTId(
			int student_id, String transaction_id, int organization_id)
			throws DbException {
		TransactionResponseModel tResponse = new TransactionResponseModel();
		Cursor cursor = null;
		try {
			// The placeholders are bound in the order organization, transaction, student, which
			// differs from the parameter order. For example, (5, "T1", 9) binds ORGANIZATION_ID=9,
			// TRANSACTION_ID="T1", STUDENT_ID=5; keep the two arrays aligned when editing.
			cursor = database.query(
					TABLE_NAME,
					null,
					ORGANIZATION_ID + "=? AND " + TRANSACTION_ID
							+ "=? AND " + STUDENT_ID
							+ "=?",
					new String[] { Integer.toString(organization_id),
							transaction_id, Integer.toString(student_id) },
							null, null, null, null);
			cursor.moveToFirst();
			// This loop reuses the single tResponse created above instead of creating one per row,
			// which is why only the final matching row's values survive.
			while (!cursor.isAfterLast()) {
				tResponse.setTransactionId(cursor.getString(cursor
						.getColumnIndex(TRANSACTION_ID)));
				tResponse.setStudentId(cursor.getInt(cursor
						.getColumnIndex(STUDENT_ID)));
				tResponse.setOrganizationId(cursor.getInt(cursor
						.getColumnIndex(ORGANIZATION_ID)));
				tResponse.setMerchant_id(cursor.getDouble(cursor
						.getColumnIndex(MERCHANT_ID)));
				tResponse
						.setUdf9(cursor.getString(cursor.getColumnIndex(UDF9)));
				tResponse
						.setUdf6(cursor.getString(cursor.getColumnIndex(UDF6)));
				tResponse
						.setUdf5(cursor.getString(cursor.getColumnIndex(UDF5)));
				tResponse
						.setUdf4(cursor.getString(cursor.getColumnIndex(UDF4)));
				tResponse
						.setUdf3(cursor.getString(cursor.getColumnIndex(UDF3)));
				tResponse
						.setUdf2(cursor.getString(cursor.getColumnIndex(UDF2)));
				tResponse
						.setUdf1(cursor.getString(cursor.getColumnIndex(UDF1)));
				tResponse.setCardNumber(cursor.getString(cursor
						.getColumnIndex(CARD_NUMBER)));
				tResponse.setAmt(cursor.getDouble(cursor
						.getColumnIndex(AMT)));
				tResponse.setIpg_txn_id(cursor.getString(cursor
						.getColumnIndex(IPG_TXN_ID)));
				tResponse.setClientcode(cursor.getString(cursor
						.getColumnIndex(CLIENT_CODE)));
				tResponse.setMmp_txn(cursor
						.getString(cursor.getColumnIndex(MMP_TXN)));
				tResponse.setDate(cursor.getString(cursor
						.getColumnIndex(DATE)));
				tResponse.setSurcharge(cursor.getDouble(cursor
						.getColumnIndex(SUR_CHARGES)));
				tResponse.setDesc(cursor
						.getString(cursor.getColumnIndex(DESC)));
				tResponse.setBank_name(cursor.getString(cursor
						.getColumnIndex(BANK_NAME)));
				tResponse.setDiscriminator(cursor.getString(cursor
						.getColumnIndex(DISCRIMINATOR)));
				tResponse.setAuth_code(cursor.getString(cursor
						.getColumnIndex(AUTH_CODE)));
				tResponse.setMer_txn(cursor.getString(cursor
						.getColumnIndex(MER_TXN)));
				tResponse.setBank_txn(cursor.getString(cursor
						.getColumnIndex(BANK_TXN)));
				tResponse.setProd(cursor.getString(cursor
						.getColumnIndex(PROD)));
				tResponse.setF_code(cursor.getString(cursor
						.getColumnIndex(F_CODE)));
				tResponse.setSync_status(cursor.getString(cursor
						.getColumnIndex(SYNC_STATUS)));
				tResponse.setSignature(cursor.getString(cursor
						.getColumnIndex(SIGNATURE)));
				cursor.moveToNext();
			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return tResponse;
	}

	/**
	 * Returns only rows for this organization and student whose SYNC_STATUS is exactly "UNSYNC".
	 * Rows holding "SYNC", a null status or any other string are left out, and an empty list means
	 * nothing is pending.
	 */
	public ArrayList<TransactionResponseModel> getUnSyncTransactionResponseBySIdTId(
			int student_id, int organization_id) throws DbException {
		ArrayList<TransactionResponseModel> transactionResponses = new ArrayList<TransactionResponseModel>();
		Cursor cursor = null;
		try {
			// Bind order is organization then student, matching the two placeholders; the status
			// literal is bound as a third argument rather than concatenated into the SQL.
			cursor = database.query(
					TABLE_NAME,
					null,
					ORGANIZATION_ID + "=? AND " + STUDENT_ID
							+ "=? AND " + SYNC_STATUS + "=?",
					new String[] { Integer.toString(organization_id),
							Integer.toString(student_id), "UNSYNC" }, null,
							null, null, null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				TransactionResponseModel tResponse = new TransactionResponseModel();
				tResponse.setTransactionId(cursor.getString(cursor
						.getColumnIndex(TRANSACTION_ID)));
				tResponse.setStudentId(cursor.getInt(cursor
						.getColumnIndex(STUDENT_ID)));
				tResponse.setOrganizationId(cursor.getInt(cursor
						.getColumnIndex(ORGANIZATION_ID)));
				tResponse.setMerchant_id(cursor.getDouble(cursor
						.getColumnIndex(MERCHANT_ID)));
				tResponse
						.setUdf9(cursor.getString(cursor.getColumnIndex(UDF9)));
				tResponse
						.setUdf6(cursor.getString(cursor.getColumnIndex(UDF6)));
				tResponse
						.setUdf5(cursor.getString(cursor.getColumnIndex(UDF5)));
				tResponse
						.setUdf4(cursor.getString(cursor.getColumnIndex(UDF4)));
				tResponse
						.setUdf3(cursor.getString(cursor.getColumnIndex(UDF3)));
				tResponse
						.setUdf2(cursor.getString(cursor.getColumnIndex(UDF2)));
				tResponse
						.setUdf1(cursor.getString(cursor.getColumnIndex(UDF1)));
				tResponse.setCardNumber(cursor.getString(cursor
						.getColumnIndex(CARD_NUMBER)));
				tResponse.setAmt(cursor.getDouble(cursor
						.getColumnIndex(AMT)));
				tResponse.setIpg_txn_id(cursor.getString(cursor
						.getColumnIndex(IPG_TXN_ID)));
				tResponse.setClientcode(cursor.getString(cursor
						.getColumnIndex(CLIENT_CODE)));
				tResponse.setMmp_txn(cursor
						.getString(cursor.getColumnIndex(MMP_TXN)));
				tResponse.setDate(cursor.getString(cursor
						.getColumnIndex(DATE)));
				tResponse.setSurcharge(cursor.getDouble(cursor
						.getColumnIndex(SUR_CHARGES)));
				tResponse.setDesc(cursor
						.getString(cursor.getColumnIndex(DESC)));
				tResponse.setBank_name(cursor.getString(cursor
						.getColumnIndex(BANK_NAME)));
				tResponse.setDiscriminator(cursor.getString(cursor
						.getColumnIndex(DISCRIMINATOR)));
				tResponse.setAuth_code(cursor.getString(cursor
						.getColumnIndex(AUTH_CODE)));
				tResponse.setMer_txn(cursor.getString(cursor
						.getColumnIndex(MER_TXN)));
				tResponse.setBank_txn(cursor.getString(cursor
						.getColumnIndex(BANK_TXN)));
				tResponse.setProd(cursor.getString(cursor
						.getColumnIndex(PROD)));
				tResponse.setF_code(cursor.getString(cursor
						.getColumnIndex(F_CODE)));
				tResponse.setSync_status(cursor.getString(cursor
						.getColumnIndex(SYNC_STATUS)));
				tResponse.setSignature(cursor.getString(cursor
						.getColumnIndex(SIGNATURE)));
				transactionResponses.add(tResponse);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return transactionResponses;
	}

	/**
	 * Filters on student id alone, so rows from every organization for that student are returned,
	 * in the table's natural order.
	 */
	public ArrayList<TransactionResponseModel> getTransactionResponseBySId(
			int student_id) throws DbException {
		ArrayList<TransactionResponseModel> transactionResponses = new ArrayList<TransactionResponseModel>();
		Cursor cursor = null;
		try {
			// String.valueOf and Integer.toString give the same decimal text here; SQLite compares
			// it against the stored column value.
			cursor = database.query(TABLE_NAME, null, STUDENT_ID + "=?",
					new String[] { String.valueOf(student_id) }, null, null,
					null, null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				TransactionResponseModel tResponse = new TransactionResponseModel();
				tResponse.setTransactionId(cursor.getString(cursor
						.getColumnIndex(TRANSACTION_ID)));
				tResponse.setStudentId(cursor.getInt(cursor
						.getColumnIndex(STUDENT_ID)));
				tResponse.setOrganizationId(cursor.getInt(cursor
						.getColumnIndex(ORGANIZATION_ID)));
				tResponse.setMerchant_id(cursor.getDouble(cursor
						.getColumnIndex(MERCHANT_ID)));
				tResponse
						.setUdf9(cursor.getString(cursor.getColumnIndex(UDF9)));
				tResponse
						.setUdf6(cursor.getString(cursor.getColumnIndex(UDF6)));
				tResponse
						.setUdf5(cursor.getString(cursor.getColumnIndex(UDF5)));
				tResponse
						.setUdf4(cursor.getString(cursor.getColumnIndex(UDF4)));
				tResponse
						.setUdf3(cursor.getString(cursor.getColumnIndex(UDF3)));
				tResponse
						.setUdf2(cursor.getString(cursor.getColumnIndex(UDF2)));
				tResponse
						.setUdf1(cursor.getString(cursor.getColumnIndex(UDF1)));
				tResponse.setCardNumber(cursor.getString(cursor
						.getColumnIndex(CARD_NUMBER)));
				tResponse.setAmt(cursor.getDouble(cursor
						.getColumnIndex(AMT)));
				tResponse.setIpg_txn_id(cursor.getString(cursor
						.getColumnIndex(IPG_TXN_ID)));
				tResponse.setClientcode(cursor.getString(cursor
						.getColumnIndex(CLIENT_CODE)));
				tResponse.setMmp_txn(cursor
						.getString(cursor.getColumnIndex(MMP_TXN)));
				tResponse.setDate(cursor.getString(cursor
						.getColumnIndex(DATE)));
				tResponse.setSurcharge(cursor.getDouble(cursor
						.getColumnIndex(SUR_CHARGES)));
				tResponse.setDesc(cursor
						.getString(cursor.getColumnIndex(DESC)));
				tResponse.setBank_name(cursor.getString(cursor
						.getColumnIndex(BANK_NAME)));
				tResponse.setDiscriminator(cursor.getString(cursor
						.getColumnIndex(DISCRIMINATOR)));
				tResponse.setAuth_code(cursor.getString(cursor
						.getColumnIndex(AUTH_CODE)));
				tResponse.setMer_txn(cursor.getString(cursor
						.getColumnIndex(MER_TXN)));
				tResponse.setBank_txn(cursor.getString(cursor
						.getColumnIndex(BANK_TXN)));
				tResponse.setProd(cursor.getString(cursor
						.getColumnIndex(PROD)));
				tResponse.setF_code(cursor.getString(cursor
						.getColumnIndex(F_CODE)));
				tResponse.setSync_status(cursor.getString(cursor
						.getColumnIndex(SYNC_STATUS)));
				tResponse.setSignature(cursor.getString(cursor
						.getColumnIndex(SIGNATURE)));
				transactionResponses.add(tResponse);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null)
				cursor.close();
		}

		return transactionResponses;

	}

	/**
	 * Unlike getTransactionResponseBySIdTId, this returns null when nothing matches, so callers
	 * must null-check. When several rows share the transaction id, only the first row the cursor
	 * yields is read.
	 */
	public TransactionResponseModel getTransactionResponseByTId(
			String transaction_id) throws DbException {
		TransactionResponseModel tResponse = null;
		Cursor cursor = null;
		try {

			cursor = database.query(TABLE_NAME, null, TRANSACTION_ID + "=?",
					new String[] { transaction_id }, null, null, null, null);

			// Checking getCount before reading avoids calling column getters on an empty cursor,
			// and it leaves tResponse null for the no-match case.
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				tResponse = new TransactionResponseModel();
				tResponse.setTransactionId(cursor.getString(cursor
						.getColumnIndex(TRANSACTION_ID)));
				tResponse.setStudentId(cursor.getInt(cursor
						.getColumnIndex(STUDENT_ID)));
				tResponse.setOrganizationId(cursor.getInt(cursor
						.getColumnIndex(ORGANIZATION_ID)));
				tResponse.setMerchant_id(cursor.getDouble(cursor
						.getColumnIndex(MERCHANT_ID)));
				tResponse
						.setUdf9(cursor.getString(cursor.getColumnIndex(UDF9)));
				tResponse
						.setUdf6(cursor.getString(cursor.getColumnIndex(UDF6)));
				tResponse
						.setUdf5(cursor.getString(cursor.getColumnIndex(UDF5)));
				tResponse
						.setUdf4(cursor.getString(cursor.getColumnIndex(UDF4)));
				tResponse
						.setUdf3(cursor.getString(cursor.getColumnIndex(UDF3)));
				tResponse
						.setUdf2(cursor.getString(cursor.getColumnIndex(UDF2)));
				tResponse
						.setUdf1(cursor.getString(cursor.getColumnIndex(UDF1)));
				tResponse.setCardNumber(cursor.getString(cursor
						.getColumnIndex(CARD_NUMBER)));
				tResponse.setAmt(cursor.getDouble(cursor
						.getColumnIndex(AMT)));
				tResponse.setIpg_txn_id(cursor.getString(cursor
						.getColumnIndex(IPG_TXN_ID)));
				tResponse.setClientcode(cursor.getString(cursor
						.getColumnIndex(CLIENT_CODE)));
				tResponse.setMmp_txn(cursor
						.getString(cursor.getColumnIndex(MMP_TXN)));
				tResponse.setDate(cursor.getString(cursor
						.getColumnIndex(DATE)));
				tResponse.setSurcharge(cursor.getDouble(cursor
						.getColumnIndex(SUR_CHARGES)));
				tResponse.setDesc(cursor
						.getString(cursor.getColumnIndex(DESC)));
				tResponse.setBank_name(cursor.getString(cursor
						.getColumnIndex(BANK_NAME)));
				tResponse.setDiscriminator(cursor.getString(cursor
						.getColumnIndex(DISCRIMINATOR)));
				tResponse.setAuth_code(cursor.getString(cursor
						.getColumnIndex(AUTH_CODE)));
				tResponse.setMer_txn(cursor.getString(cursor
						.getColumnIndex(MER_TXN)));
				tResponse.setBank_txn(cursor.getString(cursor
						.getColumnIndex(BANK_TXN)));
				tResponse.setProd(cursor.getString(cursor
						.getColumnIndex(PROD)));
				tResponse.setF_code(cursor.getString(cursor
						.getColumnIndex(F_CODE)));
				tResponse.setSync_status(cursor.getString(cursor
						.getColumnIndex(SYNC_STATUS)));
				tResponse.setSignature(cursor.getString(cursor
						.getColumnIndex(SIGNATURE)));
			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return tResponse;
	}

	/**
	 * Deletes every row in the table regardless of sync state. It returns true once the delete
	 * call returns; the number of rows removed is not checked, so an already empty table also
	 * gives true.
	 */
	public boolean deleteTransactionResponses() throws Exception {
		try {
			// A null where clause and null arguments make SQLiteDatabase.delete remove all rows.
			database.delete(TABLE_NAME, null, null);
			return true;
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			// The method declares Exception, but the only thing it throws is this DbException.
			throw new DbException(e.getMessage());
		}
	}


	/**
	 * Marks rows matching both transaction id and student id as "SYNC"; organization is not part
	 * of the match. Returns true when the update changed at least one row, and false when nothing
	 * matched, which the caller can treat as "already gone or never stored".
	 */
	public boolean updateTransactionResponsePostStatus(String transactionId, int studId) throws DbException
	{
		boolean status = false;
		try
		{
			ContentValues cv = new ContentValues();
			// Only SYNC_STATUS is in the ContentValues, so every other column of the matched rows
			// is left as it was.
			cv.put(SYNC_STATUS, "SYNC");
			// update returns the number of rows changed. If two rows share the transaction and
			// student ids across organizations, both are marked and the count is 2, still giving
			// true.
			if (database.update(TABLE_NAME, cv,TRANSACTION_ID + "=? AND "+ STUDENT_ID + "=?",
					new String[] { transactionId,Integer.toString(studId) }) > 0)
			{
				status = true;
				// A success message logged at error level under TAG; nothing else happens on
				// success besides setting status.
				Log.e(TAG, " Transaction Response updated Successfully");
			}
		}
		catch (Exception e)
		{
			// This path logs under "--ERROR--" instead of "Error", but it still wraps the failure
			// in DbException with only the message kept, so the original exception type is not
			// available to callers.
			Log.e("--ERROR--", "ERROR", e);
			throw new DbException(e.getMessage());
		}
		// Stays false when no row matched, since the exception path never reaches this return.
		return status;
	}
}
