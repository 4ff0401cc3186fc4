/*
 * Keeps one user record in the ex_new_user table of a SQLiteDatabase that the constructor receives
 * and every method shares. A write clears the table and then inserts the model, so after a
 * successful write the table holds just that row. One read maps the first row into a NewUserModel,
 * another maps the first row whose STATUS is 0 and returns null when there is none, and a count
 * tells whether any row is stored. updateSync sets STATUS to "1" or "0" for one NEW_USER_ID, which
 * moves a record in and out of what the unsynced read finds.
 */
package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.NewUserModel;
import com.welrozo.android.util.CommonUtilities;

/**
 * Class for New User details
 * 
 */
public class NewUserHandler {

	/**
	 * Used as the log tag by the write and read methods; updateSync logs through the project's own
	 * Log class instead.
	 */
	private static final String TAG = "NewUserHandler";

	/**
	 * Set once by the constructor; the handler never opens or closes it.
	 */
	SQLiteDatabase database = null;

	/**
	 * Table and column names of the new user table.
	 */
	public final class NewUserTable {
		/**
		 * Several methods spell out "ex_new_user" as a literal instead of using this constant, so
		 * renaming the table means changing those literals as well.
		 */
		public static final String TABLE_NAME = "ex_new_user";
		/**
		 * Read back by the getters and matched by updateSync, but never written by
		 * insertOrUpdateNewUser, so its value comes from the table itself.
		 */
		public static final String NEW_USER_ID = "NEW_USER_ID";
		public static final String PARENT_ID = "PARENT_ID";
		public static final String FIRST_NAME = "FIRST_NAME";
		public static final String MIDDLE_NAME = "MIDDLE_NAME";
		public static final String LAST_NAME = "LAST_NAME";
		public static final String EMAIL_ID = "EMAIL_ID";
		public static final String MOBILE_NO = "MOBILE_NO";
		public static final String PHONE_NO = "PHONE_NO";
		public static final String IMAGE_URL = "IMAGE_URL";
		public static final String LOCAL_IMAGE_URI = "LOCAL_IMAGE_URI";
		public static final String CHILD_NAME = "CHILD_NAME";
		public static final String SCHOOL_NAME = "SCHOOL_NAME";
		public static final String GENDER = "GENDER";
		public static final String DATE_OF_BIRTH = "DATE_OF_BIRTH";
		public static final String CLASS_NAME = "CLASS_NAME";
		public static final String ADDRESS = "ADDRESS";
		public static final String PINCODE = "PINCODE";
		public static final String NOTES = "NOTES";
		public static final String STATUS = "STATUS";
		public static final String CREATED_BY = "CREATED_BY";
		public static final String CREATED_DATE = "CREATED_DATE";
		public static final String UPDATED_BY = "UPDATED_BY";
		public static final String UPDATED_DATE = "UPDATED_DATE";

	}

	/**
	 * Class constructor
	 * 
	 * @param db
	 */
	public NewUserHandler(SQLiteDatabase db) {
		this.database = db;
	}

	/**
	 * Replace the stored user details with the given model.
	 * 
	 * @param model
	 * @return boolean
	 */
	public boolean insertOrUpdateNewUser(NewUserModel model) throws DbException {
		long i;
		try {
			ContentValues value = new ContentValues();

			// NEW_USER_ID is left out of the values, so the inserted row gets whatever id the
			// table assigns. String fields pass through checkNull, while the id and user fields
			// are put as numbers.
			value.put(NewUserTable.PARENT_ID, model.getParentId());
			value.put(NewUserTable.FIRST_NAME, CommonUtilities.checkNull(model.getFirstName()));
			value.put(NewUserTable.MIDDLE_NAME, CommonUtilities.checkNull(model.getMiddleName()));
			value.put(NewUserTable.LAST_NAME, CommonUtilities.checkNull(model.getLastName()));
			value.put(NewUserTable.EMAIL_ID, CommonUtilities.checkNull(model.getEmailId()));
			value.put(NewUserTable.MOBILE_NO, CommonUtilities.checkNull(model.getMobileNo()));
			value.put(NewUserTable.PHONE_NO, CommonUtilities.checkNull(model.getPhoneNo()));
			value.put(NewUserTable.IMAGE_URL, CommonUtilities.checkNull(model.getImageURL()));
			value.put(NewUserTable.LOCAL_IMAGE_URI, CommonUtilities.checkNull(model.getLocalImageURI()));
			value.put(NewUserTable.CHILD_NAME, CommonUtilities.checkNull(model.getChildName()));
			value.put(NewUserTable.SCHOOL_NAME, CommonUtilities.checkNull(model.getSchoolName()));
			value.put(NewUserTable.GENDER, CommonUtilities.checkNull(model.getGender()));
			value.put(NewUserTable.DATE_OF_BIRTH, CommonUtilities.checkNull(model.getDateOfBirth()));
			value.put(NewUserTable.CLASS_NAME, CommonUtilities.checkNull(model.getClassName()));
			value.put(NewUserTable.ADDRESS, CommonUtilities.checkNull(model.getAddress()));
			value.put(NewUserTable.PINCODE, CommonUtilities.checkNull(model.getPincode()));
			value.put(NewUserTable.NOTES, CommonUtilities.checkNull(model.getNotes()));
			value.put(NewUserTable.STATUS, CommonUtilities.checkNull(model.getStatus()));
			value.put(NewUserTable.CREATED_BY, model.getCreatedBy());
			value.put(NewUserTable.CREATED_DATE, CommonUtilities.checkNull(model.getCreatedDate()));
			value.put(NewUserTable.UPDATED_BY, model.getUpdatedBy());
			value.put(NewUserTable.UPDATED_DATE, CommonUtilities.checkNull(model.getUpdatedDate()));

			// A null where clause deletes every row, which makes the following insert the only
			// row.
			database.delete("ex_new_user", null, null);

			// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails instead of
			// throwing.
			i = database.insert("ex_new_user", null, value);

		} catch (Exception e) {
			Log.e(TAG, "Error occurred", e);
			throw new DbException(e.getMessage());
		}

		// The delete and insert are not in a transaction, so when the insert returns -1 the
		// earlier rows are already gone and the method returns false.
		if (i == -1) {
			return false;
		} else {
			// Reads the table back and logs the first three columns of each row by position; which
			// columns those are depends on the table's column order. This block is outside the
			// try, so an error here propagates without being wrapped in DbException.
			Cursor c = database.rawQuery("SELECT * FROM ex_new_user", null);
			if (c.moveToFirst()) {
				do {
					String user = c.getString(0);
					String pspas = c.getString(1);
					String email = c.getString(2);
					Log.e("database=", "=" + user + pspas + email);
				} while (c.moveToNext());
			}

			c.close();
			return true;
		}

	}

	/**
	 * Get newly registered user using registration or login
	 * 
	 * @return newUser details
	 */
	public NewUserModel getNewUser() throws DbException {
		NewUserModel newUser = new NewUserModel();
		Cursor cursor = null;
		try {
			// Queries every column of every row with no filter or order, and then maps only the
			// first row.
			cursor = database.query(NewUserTable.TABLE_NAME, null, null, null, null, null, null);

			// The result of moveToFirst is not checked. On an empty table the first getInt fails,
			// and the caller receives a DbException, so countNewUser can be used first to see
			// whether a row exists.
			cursor.moveToFirst();
			newUser.setNewUserId(cursor.getInt(cursor.getColumnIndex(NewUserTable.NEW_USER_ID)));
			newUser.setParentId(cursor.getInt(cursor.getColumnIndex(NewUserTable.PARENT_ID)));
			newUser.setFirstName(cursor.getString(cursor.getColumnIndex(NewUserTable.FIRST_NAME)));
			newUser.setMiddleName(cursor.getString(cursor.getColumnIndex(NewUserTable.MIDDLE_NAME)));
			newUser.setLastName(cursor.getString(cursor.getColumnIndex(NewUserTable.LAST_NAME)));
			newUser.setEmailId(cursor.getString(cursor.getColumnIndex(NewUserTable.EMAIL_ID)));
			newUser.setMobileNo(cursor.getString(cursor.getColumnIndex(NewUserTable.MOBILE_NO)));
			newUser.setPhoneNo(cursor.getString(cursor.getColumnIndex(NewUserTable.PHONE_NO)));
			newUser.setImageURL(cursor.getString(cursor.getColumnIndex(NewUserTable.IMAGE_URL)));
			newUser.setLocalImageURI(cursor.getString(cursor.getColumnIndex(NewUserTable.LOCAL_IMAGE_URI)));
			newUser.setChildName(cursor.getString(cursor.getColumnIndex(NewUserTable.CHILD_NAME)));
			newUser.setSchoolName(cursor.getString(cursor.getColumnIndex(NewUserTable.SCHOOL_NAME)));
			newUser.setGender(cursor.getString(cursor.getColumnIndex(NewUserTable.GENDER)));
			newUser.setDateOfBirth(cursor.getString(cursor.getColumnIndex(NewUserTable.DATE_OF_BIRTH)));
			newUser.setClassName(cursor.getString(cursor.getColumnIndex(NewUserTable.CLASS_NAME)));
			newUser.setAddress(cursor.getString(cursor.getColumnIndex(NewUserTable.ADDRESS)));
			newUser.setPincode(cursor.getString(cursor.getColumnIndex(NewUserTable.PINCODE)));
			newUser.setNotes(cursor.getString(cursor.getColumnIndex(NewUserTable.NOTES)));
			newUser.setStatus(cursor.getString(cursor.getColumnIndex(NewUserTable.STATUS)));
			newUser.setCreatedBy(cursor.getInt(cursor.getColumnIndex(NewUserTable.CREATED_BY)));
			newUser.setCreatedDate(cursor.getString(cursor.getColumnIndex(NewUserTable.CREATED_DATE)));
			newUser.setUpdatedBy(cursor.getInt(cursor.getColumnIndex(NewUserTable.UPDATED_BY)));
			newUser.setUpdatedDate(cursor.getString(cursor.getColumnIndex(NewUserTable.UPDATED_DATE)));

		} catch (Exception e) {
			Log.e(TAG, "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return newUser;
	}

	/**
	 * Get not synched newUser detail
	 * 
	 * @return not synced newUser details
	 * @throws DbException
	 */
	public NewUserModel getUnsyncedNewUser() throws DbException {
		// Stays null unless a matching row is found, so null means there is no row with STATUS 0.
		NewUserModel newUser = null;
		Cursor cursor = null;
		try {
			// Only the first matching row is mapped, even when several rows have STATUS 0.
			String selectQuery = "SELECT * FROM " + NewUserTable.TABLE_NAME + " WHERE " + NewUserTable.STATUS + " = 0";
			cursor = database.rawQuery(selectQuery, null);
			// The count check keeps the column reads from running on an empty cursor, which avoids
			// the failure getNewUser hits on an empty table.
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				newUser = new NewUserModel();
				newUser.setNewUserId(cursor.getInt(cursor.getColumnIndex(NewUserTable.NEW_USER_ID)));
				newUser.setParentId(cursor.getInt(cursor.getColumnIndex(NewUserTable.PARENT_ID)));
				newUser.setFirstName(cursor.getString(cursor.getColumnIndex(NewUserTable.FIRST_NAME)));
				newUser.setMiddleName(cursor.getString(cursor.getColumnIndex(NewUserTable.MIDDLE_NAME)));
				newUser.setLastName(cursor.getString(cursor.getColumnIndex(NewUserTable.LAST_NAME)));
				newUser.setEmailId(cursor.getString(cursor.getColumnIndex(NewUserTable.EMAIL_ID)));
				newUser.setMobileNo(cursor.getString(cursor.getColumnIndex(NewUserTable.MOBILE_NO)));
				newUser.setPhoneNo(cursor.getString(cursor.getColumnIndex(NewUserTable.PHONE_NO)));
				newUser.setImageURL(cursor.getString(cursor.getColumnIndex(NewUserTable.IMAGE_URL)));
				newUser.setLocalImageURI(cursor.getString(cursor.getColumnIndex(NewUserTable.LOCAL_IMAGE_URI)));
				newUser.setChildName(cursor.getString(cursor.getColumnIndex(NewUserTable.CHILD_NAME)));
				newUser.setSchoolName(cursor.getString(cursor.getColumnIndex(NewUserTable.SCHOOL_NAME)));
				newUser.setGender(cursor.getString(cursor.getColumnIndex(NewUserTable.GENDER)));
				newUser.setDateOfBirth(cursor.getString(cursor.getColumnIndex(NewUserTable.DATE_OF_BIRTH)));
				newUser.setClassName(cursor.getString(cursor.getColumnIndex(NewUserTable.CLASS_NAME)));
				newUser.setAddress(cursor.getString(cursor.getColumnIndex(NewUserTable.ADDRESS)));
				newUser.setPincode(cursor.getString(cursor.getColumnIndex(NewUserTable.PINCODE)));
				newUser.setNotes(cursor.getString(cursor.getColumnIndex(NewUserTable.NOTES)));
				newUser.setStatus(cursor.getString(cursor.getColumnIndex(NewUserTable.STATUS)));
				newUser.setCreatedBy(cursor.getInt(cursor.getColumnIndex(NewUserTable.CREATED_BY)));
				newUser.setCreatedDate(cursor.getString(cursor.getColumnIndex(NewUserTable.CREATED_DATE)));
				newUser.setUpdatedBy(cursor.getInt(cursor.getColumnIndex(NewUserTable.UPDATED_BY)));
				newUser.setUpdatedDate(cursor.getString(cursor.getColumnIndex(NewUserTable.UPDATED_DATE)));
			}
		} catch (Exception e) {
			Log.e(TAG, "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return newUser;
	}

	/**
	 * Get count of rows in the new user table.
	 * 
	 * @return count of the new User table if 0 then not present
	 */
	public int countNewUser() {
		// This method has no try and catch, so database errors reach the caller unwrapped instead
		// of as DbException. A result of 0 means no user is stored.
		int totalCount = 0;
		// Every row is loaded just to take the count from the cursor.
		Cursor cursor = database.rawQuery("SELECT  * FROM ex_new_user", null);
		totalCount = cursor.getCount();
		cursor.close();
		return totalCount;
	}

	/**
	 * Update sync status of a newUser record
	 * 
	 * @param synced
	 * @param newUserId
	 * @return flag
	 */
	public boolean updateSync(final boolean synced, int newUserId) throws Exception {

		try {
			ContentValues values = new ContentValues();

			// STATUS is stored as the text "1" for synced and "0" for not synced.
			if (synced) {
				values.put(NewUserTable.STATUS, "1"); // sync = 1
			} else {
				values.put(NewUserTable.STATUS, "0"); // sync = 0
			}

			// The id is bound as a selection argument, so only the row with that NEW_USER_ID
			// changes. When no row matches, nothing is updated and no error is raised.
			database.update("ex_new_user", values, "NEW_USER_ID=?", new String[] { String.valueOf(newUserId) });
		} catch (Exception e) {
			// Fully qualified because android.util.Log is the Log imported in this file.
			com.welrozo.android.util.Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		}

		// Returns true whenever no exception was thrown, including when no row matched the id.
		return true;
	}
}
