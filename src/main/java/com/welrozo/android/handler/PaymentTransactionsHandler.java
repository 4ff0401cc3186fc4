/*
 * Persists payment transaction history in the SQLite table named by TABLE_NAME, using a database
 * handle supplied by the caller and never opened or closed here. addPaymentTransactions maps each
 * model's getters onto the column-name constants and inserts row by row with replace-on-conflict.
 * The three readers run a query, walk the cursor and copy every column back into a new model
 * through the same constants, so a renamed column must change in both directions.
 * deleteTransactionHistory empties the table. Every method logs a failure and rethrows it as a
 * DbException carrying only the original message.
 */
package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.payment.TransactionHistoryModel;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class PaymentTransactionsHandler {
	private static final String TAG = PaymentTransactionsHandler.class
			.getSimpleName();
	/**
	 * Table shared by every query below; the column constants that follow are the exact names used
	 * both when writing ContentValues and when looking columns up by name on read.
	 */
	private static final String TABLE_NAME = "transactions_history";
	private static final String TRANSACTION_ID = "TRANSACTION_ID";
	private static final String STUDENT_ID = "STUDENT_ID";
	private static final String STUDENT_ADMIT_ID = "STUDENT_ADMIT_ID";
	private static final String PARENT_ID = "PARENT_ID";
	private static final String ORGANIZATION_ID = "ORGANIZATION_ID";
	private static final String ORGANIZATION_NAME = "ORGANIZATION_NAME";
	private static final String TRANSACTION_AMOUNT = "TRANSACTION_AMOUNT";
	private static final String MODE_OF_PAYMENT = "MODE_OF_PAYMENT";
	private static final String CARD_TYPE = "CARD_TYPE";
	private static final String TRANSACTION_TIMESTAMP = "TRANSACTION_TIMESTAMP";
	private static final String DEVICE_ID = "DEVICE_ID";
	private static final String RECEIPT_ID = "RECEIPT_ID";
	private static final String RECEIPT_URL = "RECEIPT_URL";
	private static final String TRANSACTION_STATUS = "TRANSACTION_STATUS";
	private static final String TRANSACTION_STATUS_DETAILS = "TRANSACTION_STATUS_DETAILS";
	private static final String STATUS = "STATUS";
	private static final String NOTES = "NOTES";
	private static final String CREATED_BY = "CREATED_BY";
	private static final String CREATED_DATE = "CREATED_DATE";
	private static final String UPDATED_BY = "UPDATED_BY";
	private static final String UPDATED_DATE = "UPDATED_DATE";
	/**
	 * Set once by the constructor and used by every method; the caller owns the handle's
	 * lifecycle, so it must still be open whenever a method here runs.
	 */
	private SQLiteDatabase database = null;

	public PaymentTransactionsHandler(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * Returns false for a null or empty list without touching the database, and true once at least
	 * one insert has been issued. Rows are inserted one by one with no surrounding transaction, so
	 * if the third item throws, the first two stay stored and the method exits with a DbException.
	 */
	public boolean addPaymentTransactions(ArrayList<TransactionHistoryModel> transactionHistoryModels)
			throws DbException {
		boolean result = false;

		if (transactionHistoryModels != null) {
			for (TransactionHistoryModel transactionHistoryModel : transactionHistoryModels) {
				ContentValues values = null;

				try {

					/* contruct data to be added */
					values = new ContentValues();
					values.put(TRANSACTION_ID,
							transactionHistoryModel.getTransactionId());
					values.put(STUDENT_ID,
							transactionHistoryModel.getStudentId());
					values.put(STUDENT_ADMIT_ID,
							transactionHistoryModel.getStudentAdmitId());
					values.put(PARENT_ID,
							transactionHistoryModel.getParentId());
					values.put(ORGANIZATION_ID,
							transactionHistoryModel.getOrganizationId());
					values.put(ORGANIZATION_NAME,
							transactionHistoryModel.getOrganizationName());
					values.put(TRANSACTION_AMOUNT,
							transactionHistoryModel.getTransactionAmount());
					values.put(MODE_OF_PAYMENT,
							transactionHistoryModel.getModeOfPayment());
					values.put(CARD_TYPE,
							transactionHistoryModel.getCardType());
					values.put(TRANSACTION_TIMESTAMP,
							transactionHistoryModel.getTimestampOfTransaction());
					values.put(DEVICE_ID,
							transactionHistoryModel.getDeviceId());
					values.put(RECEIPT_ID,
							transactionHistoryModel.getReceiptId());
					values.put(RECEIPT_URL,
							transactionHistoryModel.getReceiptUrl());
					values.put(TRANSACTION_STATUS,
							transactionHistoryModel.getTransactionStatus());
					values.put(TRANSACTION_STATUS_DETAILS,
							transactionHistoryModel.getTransactionStatusDetails());
					values.put(STATUS,
							transactionHistoryModel.getStatus());
					values.put(NOTES, transactionHistoryModel.getNotes());
					values.put(CREATED_BY,
							transactionHistoryModel.getCreatedBy());
					values.put(CREATED_DATE,
							transactionHistoryModel.getCreatedDate());
					values.put(UPDATED_BY,
							transactionHistoryModel.getUpdatedBy());
					values.put(UPDATED_DATE,
							transactionHistoryModel.getUpdatedDate());

					// CONFLICT_REPLACE means a row that collides with an existing one on any
					// unique constraint the table declares replaces it rather than failing, so
					// re-adding the same transaction overwrites the old row. The row id the call
					// returns is not inspected; result is set once the call returns.
					this.database.insertWithOnConflict(TABLE_NAME, null,
							values, SQLiteDatabase.CONFLICT_REPLACE);
					result = true;
				} catch (Exception e) {
					Log.e("Error", "Error occurred", e);
					// Only the message is carried into DbException, so the stack trace survives
					// only in the log line above; throwing here also stops the loop at the failing
					// item.
					throw new DbException(e.getMessage());
				}
			}
		}

		return result;
	}

	/**
	 * Returns one model per row in whatever order the query yields, since no ORDER BY is given; an
	 * empty table gives an empty list rather than null.
	 */
	public ArrayList<TransactionHistoryModel> getAllPaymentTransactions()
			throws DbException {

		ArrayList<TransactionHistoryModel> transactionHistoryModels = new ArrayList<TransactionHistoryModel>();
		TransactionHistoryModel transactionHistoryModel = null;
		Cursor cursor = null;

		try {
			// Null column list and null selection ask for all columns of all rows.
			cursor = this.database.query(TABLE_NAME, null, null, null, null,
					null, null, null);
			// On an empty result moveToFirst leaves the cursor after the last row, so isAfterLast
			// is already true and the loop body never runs.
			cursor.moveToFirst();

			while (false == cursor.isAfterLast()) {
				transactionHistoryModel = new TransactionHistoryModel();
				transactionHistoryModel
						.setTransactionId(cursor
								.getString(cursor
										.getColumnIndex(TRANSACTION_ID)));
				// Ids and the created/updated-by columns are read as int and the amount as double;
				// for a NULL value SQLite's cursor yields 0 from getInt, so a missing
				// STUDENT_ADMIT_ID comes back as 0, not an error.
				transactionHistoryModel.setStudentId(cursor.getInt(cursor
						.getColumnIndex(STUDENT_ID)));
				transactionHistoryModel.setStudentAdmitId(cursor.getInt(cursor
						.getColumnIndex(STUDENT_ADMIT_ID)));
				transactionHistoryModel.setParentId(cursor.getInt(cursor
						.getColumnIndex(PARENT_ID)));
				transactionHistoryModel.setOrganizationId(cursor.getInt(cursor
						.getColumnIndex(ORGANIZATION_ID)));
				transactionHistoryModel
						.setOrganizationName(cursor.getString(cursor
								.getColumnIndex(ORGANIZATION_NAME)));
				transactionHistoryModel
						.setTransactionAmount(cursor.getDouble(cursor
								.getColumnIndex(TRANSACTION_AMOUNT)));
				transactionHistoryModel
						.setModeOfPayment(cursor.getString(cursor
								.getColumnIndex(MODE_OF_PAYMENT)));
				transactionHistoryModel
						.setCardType(cursor.getString(cursor
								.getColumnIndex(CARD_TYPE)));
				transactionHistoryModel
						.setTimestampOfTransaction(cursor.getString(cursor
								.getColumnIndex(TRANSACTION_TIMESTAMP)));
				transactionHistoryModel
						.setDeviceId(cursor.getString(cursor
								.getColumnIndex(DEVICE_ID)));
				// The receipt id is read as an int while the receipt URL, timestamps and dates
				// stay strings exactly as stored.
				transactionHistoryModel
						.setReceiptId(cursor.getInt(cursor
								.getColumnIndex(RECEIPT_ID)));
				transactionHistoryModel
						.setReceiptUrl(cursor.getString(cursor
								.getColumnIndex(RECEIPT_URL)));
				transactionHistoryModel
						.setTransactionStatus(cursor.getString(cursor
								.getColumnIndex(TRANSACTION_STATUS)));
				transactionHistoryModel
						.setTransactionStatusDetails(cursor.getString(cursor
								.getColumnIndex(TRANSACTION_STATUS_DETAILS)));
				transactionHistoryModel
						.setStatus(cursor.getString(cursor
								.getColumnIndex(STATUS)));
				transactionHistoryModel.setNotes(cursor.getString(cursor
						.getColumnIndex(NOTES)));
				transactionHistoryModel.setCreatedBy(cursor.getInt(cursor
						.getColumnIndex(CREATED_BY)));
				transactionHistoryModel.setCreatedDate(cursor.getString(cursor
						.getColumnIndex(CREATED_DATE)));
				transactionHistoryModel.setUpdatedBy(cursor.getInt(cursor
						.getColumnIndex(UPDATED_BY)));
				transactionHistoryModel.setUpdatedDate(cursor.getString(cursor
						.getColumnIndex(UPDATED_DATE)));
				// A new model is created at the top of each pass, so every list entry is a
				// distinct object rather than one reused instance.
				transactionHistoryModels.add(transactionHistoryModel);
				// Advancing past the last row makes isAfterLast true and ends the loop.
				cursor.moveToNext();
			}

		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null) {
				// Closing in finally releases the cursor on both the normal path and after the
				// DbException above.
				cursor.close();
			}
		}

		return transactionHistoryModels;
	}

	/**
	 * Same row-to-model mapping as getAllPaymentTransactions, limited to rows whose STUDENT_ID
	 * equals the argument; no match gives an empty list.
	 */
	public ArrayList<TransactionHistoryModel> getPaymentTransactions(
			int studentId) throws DbException {

		ArrayList<TransactionHistoryModel> transactionHistoryModels = new ArrayList<TransactionHistoryModel>();
		TransactionHistoryModel transactionHistoryModel = null;
		Cursor cursor = null;

		try {
			// The id goes in as a bound argument rather than being spliced into the SQL; it is
			// bound as text, so studentId 42 is passed as "42".
			cursor = this.database.query(TABLE_NAME, null, STUDENT_ID + "=?",
					new String[] { "" + studentId }, null, null, null, null);
			cursor.moveToFirst();

			while (false == cursor.isAfterLast()) {
				transactionHistoryModel = new TransactionHistoryModel();
				transactionHistoryModel
						.setTransactionId(cursor
								.getString(cursor
										.getColumnIndex(TRANSACTION_ID)));
				transactionHistoryModel.setStudentId(cursor.getInt(cursor
						.getColumnIndex(STUDENT_ID)));
				transactionHistoryModel.setStudentAdmitId(cursor.getInt(cursor
						.getColumnIndex(STUDENT_ADMIT_ID)));
				transactionHistoryModel.setParentId(cursor.getInt(cursor
						.getColumnIndex(PARENT_ID)));
				transactionHistoryModel.setOrganizationId(cursor.getInt(cursor
						.getColumnIndex(ORGANIZATION_ID)));
				transactionHistoryModel
						.setOrganizationName(cursor.getString(cursor
								.getColumnIndex(ORGANIZATION_NAME)));
				transactionHistoryModel
						.setTransactionAmount(cursor.getDouble(cursor
								.getColumnIndex(TRANSACTION_AMOUNT)));
				transactionHistoryModel
						.setModeOfPayment(cursor.getString(cursor
								.getColumnIndex(MODE_OF_PAYMENT)));
				transactionHistoryModel
						.setCardType(cursor.getString(cursor
								.getColumnIndex(CARD_TYPE)));
				transactionHistoryModel
						.setTimestampOfTransaction(cursor.getString(cursor
								.getColumnIndex(TRANSACTION_TIMESTAMP)));
				transactionHistoryModel
						.setDeviceId(cursor.getString(cursor
								.getColumnIndex(DEVICE_ID)));
				transactionHistoryModel
						.setReceiptId(cursor.getInt(cursor
								.getColumnIndex(RECEIPT_ID)));
				transactionHistoryModel
						.setReceiptUrl(cursor.getString(cursor
								.getColumnIndex(RECEIPT_URL)));
				transactionHistoryModel
						.setTransactionStatus(cursor.getString(cursor
								.getColumnIndex(TRANSACTION_STATUS)));
				transactionHistoryModel
						.setTransactionStatusDetails(cursor.getString(cursor
								.getColumnIndex(TRANSACTION_STATUS_DETAILS)));
				transactionHistoryModel
						.setStatus(cursor.getString(cursor
								.getColumnIndex(STATUS)));
				transactionHistoryModel.setNotes(cursor.getString(cursor
						.getColumnIndex(NOTES)));
				transactionHistoryModel.setCreatedBy(cursor.getInt(cursor
						.getColumnIndex(CREATED_BY)));
				transactionHistoryModel.setCreatedDate(cursor.getString(cursor
						.getColumnIndex(CREATED_DATE)));
				transactionHistoryModel.setUpdatedBy(cursor.getInt(cursor
						.getColumnIndex(UPDATED_BY)));
				transactionHistoryModel.setUpdatedDate(cursor.getString(cursor
						.getColumnIndex(UPDATED_DATE)));
				transactionHistoryModels.add(transactionHistoryModel);
				cursor.moveToNext();
			}

		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return transactionHistoryModels;
	}

	/**
	 * Looks up the row matching both the transaction id and the student id and returns null when
	 * none matches. If several rows match, only the first one the query returns is mapped.
	 */
	public TransactionHistoryModel getPaymentTransactionById(
			String transactionId, int studentId) throws DbException {

		TransactionHistoryModel transactionHistoryModel = null;
		Cursor cursor = null;

		try {
			cursor = this.database
					.query(TABLE_NAME, null, TRANSACTION_ID + "=? and "
							+ STUDENT_ID + "=?", new String[] { transactionId,
							Integer.toString(studentId) }, null, null, null,
							null);
			// Checking the count first is what makes the no-match case return null instead of
			// reading from an empty cursor.
			if (cursor.getCount() > 0) {
				// Only this first row is read; any further matching rows are ignored.
				cursor.moveToFirst();
				transactionHistoryModel = new TransactionHistoryModel();
				transactionHistoryModel
						.setTransactionId(cursor
								.getString(cursor
										.getColumnIndex(TRANSACTION_ID)));
				transactionHistoryModel.setStudentId(cursor.getInt(cursor
						.getColumnIndex(STUDENT_ID)));
				transactionHistoryModel.setStudentAdmitId(cursor.getInt(cursor
						.getColumnIndex(STUDENT_ADMIT_ID)));
				transactionHistoryModel.setParentId(cursor.getInt(cursor
						.getColumnIndex(PARENT_ID)));
				transactionHistoryModel.setOrganizationId(cursor.getInt(cursor
						.getColumnIndex(ORGANIZATION_ID)));
				transactionHistoryModel
						.setOrganizationName(cursor.getString(cursor
								.getColumnIndex(ORGANIZATION_NAME)));
				transactionHistoryModel
						.setTransactionAmount(cursor.getDouble(cursor
								.getColumnIndex(TRANSACTION_AMOUNT)));
				transactionHistoryModel
						.setModeOfPayment(cursor.getString(cursor
								.getColumnIndex(MODE_OF_PAYMENT)));
				transactionHistoryModel
						.setCardType(cursor.getString(cursor
								.getColumnIndex(CARD_TYPE)));
				transactionHistoryModel
						.setTimestampOfTransaction(cursor.getString(cursor
								.getColumnIndex(TRANSACTION_TIMESTAMP)));
				transactionHistoryModel
						.setDeviceId(cursor.getString(cursor
								.getColumnIndex(DEVICE_ID)));
				transactionHistoryModel
						.setReceiptId(cursor.getInt(cursor
								.getColumnIndex(RECEIPT_ID)));
				transactionHistoryModel
						.setReceiptUrl(cursor.getString(cursor
								.getColumnIndex(RECEIPT_URL)));
				transactionHistoryModel
						.setTransactionStatus(cursor.getString(cursor
								.getColumnIndex(TRANSACTION_STATUS)));
				transactionHistoryModel
						.setTransactionStatusDetails(cursor.getString(cursor
								.getColumnIndex(TRANSACTION_STATUS_DETAILS)));
				transactionHistoryModel
						.setStatus(cursor.getString(cursor
								.getColumnIndex(STATUS)));
				transactionHistoryModel.setNotes(cursor.getString(cursor
						.getColumnIndex(NOTES)));
				transactionHistoryModel.setCreatedBy(cursor.getInt(cursor
						.getColumnIndex(CREATED_BY)));
				transactionHistoryModel.setCreatedDate(cursor.getString(cursor
						.getColumnIndex(CREATED_DATE)));
				transactionHistoryModel.setUpdatedBy(cursor.getInt(cursor
						.getColumnIndex(UPDATED_BY)));
				transactionHistoryModel.setUpdatedDate(cursor.getString(cursor
						.getColumnIndex(UPDATED_DATE)));
			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			// Closed here whether a row was found, none was found, or mapping threw.
			if (cursor != null) {
				cursor.close();
			}
		}

		return transactionHistoryModel;
	}

	/**
	 * Removes every row, since the where clause is null, while leaving the table in place; returns
	 * true when the delete call completes and otherwise logs and throws DbException.
	 */
	public boolean deleteTransactionHistory() throws Exception {

		try {
			this.database.delete(TABLE_NAME, null, null);
			return true;
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		}
	}
}
