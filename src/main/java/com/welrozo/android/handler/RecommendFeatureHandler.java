/*
 * Stores and reads rows of the recommend_feature SQLite table on a database handed in by the
 * caller, which this class neither opens nor closes. Inserts replace any row that clashes on a
 * unique key, and the readers filter by organization, student, feature name and a SYNC_STATUS text
 * of "SYNC" or "UNSYNC". updateRecommendFeatureStatus moves matching rows to "SYNC", so rows
 * written as "UNSYNC" stop showing in the unsynced readers and start showing in
 * getFeatureBySIdOId. Failures are logged and rethrown as DbException carrying only the message,
 * except in getShareAppCount, which lets exceptions pass unwrapped.
 */
package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.RecommendFeatureDetail;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

/**
 * Every method works directly on the shared mDataBase, so its calls run on whatever transaction or
 * thread the caller is using.
 */
public class RecommendFeatureHandler {
	private static final String TAG = "RecommendFeatureHandler";
	/**
	 * Column names of the recommend_feature table, used both for writing ContentValues and for
	 * finding cursor columns by name when reading rows back.
	 */
	private static final String RECOMMEND_ID = "RECOMMEND_ID";
	private static final String STUDENT_ID = "STUDENT_ID";
	private static final String PARENT_ID = "PARENT_ID";
	private static final String ORGANIZATION_ID = "ORGANIZATION_ID";
	private static final String DEVICE_UNIQUE_NUMBER = "DEVICE_UNIQUE_NUMBER";
	private static final String DEVICE_ACTIVATION_DATE = "DEVICE_ACTIVATION_DATE";
	private static final String PREVIOUS_SYNC_DATE = "PREVIOUS_SYNC_DATE";
	private static final String LAST_SYNC_DATE = "LAST_SYNC_DATE";
	private static final String NOTES = "NOTES";
	private static final String GROUP_ID = "GROUP_ID";
	private static final String DEVICE_MODEL_NAME = "DEVICE_MODEL_NAME";
	private static final String OPERATOR_NAME = "OPERATOR_NAME";
	private static final String APP_VERSION_NAME = "APP_VERSION_NAME";
	private static final String APP_VERSION_CODE = "APP_VERSION_CODE";
	private static final String ANDROID_APP_ID = "ANDROID_APP_ID";
	private static final String DEVICE_OS = "DEVICE_OS";
	private static final String FIELD1 = "FIELD1";
	private static final String FIELD2 = "FIELD2";
	private static final String FIELD3 = "FIELD3";
	private static final String FIELD4 = "FIELD4";
	private static final String FEATURE_NAME = "FEATURE_NAME";
	private static final String RECOMMEND_DATE_TIME = "RECOMMEND_DATE_TIME";
	private static final String FEEDBACK = "FEEDBACK";
	private static final String RATING = "RATING";
	private static final String SYNC_STATUS = "SYNC_STATUS";
	private static final String TABLE_NAME = "recommend_feature";
	/**
	 * Set once by the constructor; every query, insert, update and delete in this class goes
	 * through it.
	 */
	private SQLiteDatabase mDataBase = null;

	public RecommendFeatureHandler(SQLiteDatabase dataBase) {
		mDataBase = dataBase;
	}

	/**
	 * Turns each detail into one row and inserts it with replace-on-conflict, so a row that
	 * clashes with an existing one on a unique or primary key is deleted and written again. It
	 * returns true when at least one insert gave a positive row id; a null or empty list returns
	 * false. An exception on any item ends the loop, and rows already inserted stay in the table.
	 */
	public boolean addRecommendFeature(
			ArrayList<RecommendFeatureDetail> recommendFeatureDetails)
			throws DbException {
		// Starts at -1, the value insertWithOnConflict itself returns when an insert fails.
		long result = -1;
		boolean isAdded = false;
		if (recommendFeatureDetails != null) {
			for (RecommendFeatureDetail recommendFeatureDetail : recommendFeatureDetails) {

				try {
					ContentValues values = new ContentValues();
					values.put(STUDENT_ID,
							recommendFeatureDetail.getStudentId());
					// The contact id is stored in the PARENT_ID column; the readers below map that
					// column back to setContactId.
					values.put(PARENT_ID, recommendFeatureDetail.getContactId());
					values.put(ORGANIZATION_ID,
							recommendFeatureDetail.getOrganizationId());
					values.put(DEVICE_UNIQUE_NUMBER,
							recommendFeatureDetail.getDeviceUniqueNumber());
					values.put(DEVICE_ACTIVATION_DATE,
							recommendFeatureDetail.getDeviceActivationDate());
					values.put(LAST_SYNC_DATE,
							recommendFeatureDetail.getLastSyncDate());
					values.put(PREVIOUS_SYNC_DATE,
							recommendFeatureDetail.getPreviousSyncDate());
					values.put(NOTES, recommendFeatureDetail.getNotes());
					values.put(GROUP_ID, recommendFeatureDetail.getGroupId());
					values.put(DEVICE_MODEL_NAME,
							recommendFeatureDetail.getDeviceModelName());
					values.put(OPERATOR_NAME,
							recommendFeatureDetail.getOperatorName());
					values.put(APP_VERSION_NAME,
							recommendFeatureDetail.getAppVersionName());
					values.put(APP_VERSION_CODE,
							recommendFeatureDetail.getAppVersionCode());
					values.put(ANDROID_APP_ID,
							recommendFeatureDetail.getAndroidAppId());
					values.put(DEVICE_OS, recommendFeatureDetail.getDeviceOS());
					values.put(FIELD1, recommendFeatureDetail.getField1());
					values.put(FIELD2, recommendFeatureDetail.getField2());
					values.put(FIELD3, recommendFeatureDetail.getField3());
					values.put(FIELD4, recommendFeatureDetail.getField4());
					values.put(FEATURE_NAME,
							recommendFeatureDetail.getFeatureName());
					// String concatenation stores the date as its text form, so a null value is
					// stored as the four letters "null". The readers parse this text back through
					// DateUtility.getRecommendDate.
					values.put(RECOMMEND_DATE_TIME,
							"" + recommendFeatureDetail.getRecommendDateTime());
					values.put(FEEDBACK, recommendFeatureDetail.getFeedback());
					values.put(RATING, recommendFeatureDetail.getRating());
					values.put(SYNC_STATUS,
							recommendFeatureDetail.getSyncStatus());

					// Passing null as the nullColumnHack is acceptable here because values always
					// carries every column put above, so it is never empty.
					result = mDataBase.insertWithOnConflict(TABLE_NAME, null,
							values, SQLiteDatabase.CONFLICT_REPLACE);
				} catch (Exception e) {
					Log.e("Error", "Recommendation Feature Error occurred", e);
					throw new DbException(e.getMessage());
				}

				// true as soon as any row has been inserted
				if (result > 0)
					isAdded = true;
			}

		}
		return isAdded;
	}

	/**
	 * Looks up the rows marked "SYNC" for one organization, feature and student and copies them
	 * into a single detail object. Because the same object is overwritten on each row, with
	 * several matches the last row returned wins. With no match, the freshly constructed, unfilled
	 * object comes back, never null.
	 */
	public RecommendFeatureDetail getFeatureBySIdOId(int StudentId,
			String featureName, int organizationId) throws DbException {
		RecommendFeatureDetail recommendFeatureDetail = new RecommendFeatureDetail();
		Cursor cursor = null;
		try {
			// A null column list selects all columns. The four arguments must stay in the same
			// order as the placeholders: organization, feature name, student, then status.
			cursor = mDataBase.query(TABLE_NAME, null, ORGANIZATION_ID + "=?"
					+ " AND " + FEATURE_NAME + "=?" + " AND " + STUDENT_ID
					+ "=?" + " AND " + SYNC_STATUS + "=?",
					new String[] { Integer.toString(organizationId),
							featureName, Integer.toString(StudentId),
							"SYNC" }, null, null, null, null);

			// On an empty result this leaves the cursor after the last row, so the loop body never
			// runs.
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {
				// PARENT_ID is read into the contact id, mirroring how addRecommendFeature writes
				// it.
				recommendFeatureDetail.setContactId(cursor.getInt(cursor
						.getColumnIndex(PARENT_ID)));
				recommendFeatureDetail.setStudentId(cursor.getInt(cursor
						.getColumnIndex(STUDENT_ID)));
				recommendFeatureDetail.setOrganizationId(cursor.getInt(cursor
						.getColumnIndex(ORGANIZATION_ID)));
				recommendFeatureDetail
						.setDeviceUniqueNumber(cursor.getString(cursor
								.getColumnIndex(DEVICE_UNIQUE_NUMBER)));
				recommendFeatureDetail
						.setDeviceActivationDate(cursor.getString(cursor
								.getColumnIndex(DEVICE_ACTIVATION_DATE)));
				recommendFeatureDetail.setLastSyncDate(cursor.getString(cursor
						.getColumnIndex(LAST_SYNC_DATE)));
				recommendFeatureDetail
						.setPreviousSyncDate(cursor.getString(cursor
								.getColumnIndex(PREVIOUS_SYNC_DATE)));
				recommendFeatureDetail.setNotes(cursor.getString(cursor
						.getColumnIndex(NOTES)));
				recommendFeatureDetail.setGroupId(cursor.getString(cursor
						.getColumnIndex(GROUP_ID)));
				recommendFeatureDetail
						.setDeviceModelName(cursor.getString(cursor
								.getColumnIndex(DEVICE_MODEL_NAME)));
				recommendFeatureDetail.setOperatorName(cursor.getString(cursor
						.getColumnIndex(OPERATOR_NAME)));
				recommendFeatureDetail
						.setAppVersionName(cursor.getString(cursor
								.getColumnIndex(APP_VERSION_NAME)));
				// The app version code is the one column besides the three ids that is read as an
				// int; the other text columns are read as strings.
				recommendFeatureDetail
						.setAppVersionCode(cursor.getInt(cursor
								.getColumnIndex(APP_VERSION_CODE)));
				recommendFeatureDetail.setAndroidAppId(cursor.getString(cursor
						.getColumnIndex(ANDROID_APP_ID)));
				recommendFeatureDetail.setDeviceOS(cursor.getString(cursor
						.getColumnIndex(DEVICE_OS)));
				recommendFeatureDetail.setField1(cursor.getString(cursor
						.getColumnIndex(FIELD1)));
				recommendFeatureDetail.setField2(cursor.getString(cursor
						.getColumnIndex(FIELD2)));
				recommendFeatureDetail.setField3(cursor.getString(cursor
						.getColumnIndex(FIELD3)));
				recommendFeatureDetail.setField4(cursor.getString(cursor
						.getColumnIndex(FIELD4)));
				recommendFeatureDetail.setFeatureName(cursor.getString(cursor
						.getColumnIndex(FEATURE_NAME)));
				// The stored text is turned back into a date value through DateUtility, which
				// reverses the "" + conversion used on insert.
				recommendFeatureDetail.setRecommendDateTime(DateUtility.getRecommendDate(cursor
						.getString(cursor.getColumnIndex(RECOMMEND_DATE_TIME))));
				recommendFeatureDetail.setFeedback(cursor.getString(cursor
						.getColumnIndex(FEEDBACK)));
				recommendFeatureDetail.setRating(cursor.getString(cursor
						.getColumnIndex(RATING)));
				recommendFeatureDetail.setSyncStatus(cursor.getString(cursor
						.getColumnIndex(SYNC_STATUS)));

				cursor.moveToNext();
			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			// The finally block closes the cursor whether the loop finished or threw, including
			// when the exception has already been turned into DbException.
			if (cursor != null)
				cursor.close();

		}
		return recommendFeatureDetail;
	}

	/**
	 * Same lookup and copying as getFeatureBySIdOId, but it matches rows whose status is "UNSYNC".
	 * With several matches the last row wins, and with none an unfilled object is returned.
	 */
	public RecommendFeatureDetail getUnSyncFeatureBySIdOId(int StudentId,
			String featureName, int organizationId) throws DbException {
		RecommendFeatureDetail recommendFeatureDetail = new RecommendFeatureDetail();
		Cursor cursor = null;
		try {
			cursor = mDataBase.query(TABLE_NAME, null, ORGANIZATION_ID + "=?"
					+ " AND " + FEATURE_NAME + "=?" + " AND " + STUDENT_ID
					+ "=?" + " AND " + SYNC_STATUS + "=?",
					new String[] { Integer.toString(organizationId),
							featureName, Integer.toString(StudentId),
							"UNSYNC" }, null, null, null, null);

			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {
				recommendFeatureDetail.setContactId(cursor.getInt(cursor
						.getColumnIndex(PARENT_ID)));
				recommendFeatureDetail.setStudentId(cursor.getInt(cursor
						.getColumnIndex(STUDENT_ID)));
				recommendFeatureDetail.setOrganizationId(cursor.getInt(cursor
						.getColumnIndex(ORGANIZATION_ID)));
				recommendFeatureDetail
						.setDeviceUniqueNumber(cursor.getString(cursor
								.getColumnIndex(DEVICE_UNIQUE_NUMBER)));
				recommendFeatureDetail
						.setDeviceActivationDate(cursor.getString(cursor
								.getColumnIndex(DEVICE_ACTIVATION_DATE)));
				recommendFeatureDetail.setLastSyncDate(cursor.getString(cursor
						.getColumnIndex(LAST_SYNC_DATE)));
				recommendFeatureDetail
						.setPreviousSyncDate(cursor.getString(cursor
								.getColumnIndex(PREVIOUS_SYNC_DATE)));
				recommendFeatureDetail.setNotes(cursor.getString(cursor
						.getColumnIndex(NOTES)));
				recommendFeatureDetail.setGroupId(cursor.getString(cursor
						.getColumnIndex(GROUP_ID)));
				recommendFeatureDetail
						.setDeviceModelName(cursor.getString(cursor
								.getColumnIndex(DEVICE_MODEL_NAME)));
				recommendFeatureDetail.setOperatorName(cursor.getString(cursor
						.getColumnIndex(OPERATOR_NAME)));
				recommendFeatureDetail
						.setAppVersionName(cursor.getString(cursor
								.getColumnIndex(APP_VERSION_NAME)));
				recommendFeatureDetail
						.setAppVersionCode(cursor.getInt(cursor
								.getColumnIndex(APP_VERSION_CODE)));
				recommendFeatureDetail.setAndroidAppId(cursor.getString(cursor
						.getColumnIndex(ANDROID_APP_ID)));
				recommendFeatureDetail.setDeviceOS(cursor.getString(cursor
						.getColumnIndex(DEVICE_OS)));
				recommendFeatureDetail.setField1(cursor.getString(cursor
						.getColumnIndex(FIELD1)));
				recommendFeatureDetail.setField2(cursor.getString(cursor
						.getColumnIndex(FIELD2)));
				recommendFeatureDetail.setField3(cursor.getString(cursor
						.getColumnIndex(FIELD3)));
				recommendFeatureDetail.setField4(cursor.getString(cursor
						.getColumnIndex(FIELD4)));
				recommendFeatureDetail.setFeatureName(cursor.getString(cursor
						.getColumnIndex(FEATURE_NAME)));
				recommendFeatureDetail.setRecommendDateTime(DateUtility.getRecommendDate(cursor
						.getString(cursor.getColumnIndex(RECOMMEND_DATE_TIME))));
				recommendFeatureDetail.setFeedback(cursor.getString(cursor
						.getColumnIndex(FEEDBACK)));
				recommendFeatureDetail.setRating(cursor.getString(cursor
						.getColumnIndex(RATING)));
				recommendFeatureDetail.setSyncStatus(cursor.getString(cursor
						.getColumnIndex(SYNC_STATUS)));

				cursor.moveToNext();
			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null)
				cursor.close();

		}
		return recommendFeatureDetail;
	}

	/**
	 * Returns every "UNSYNC" row for one organization and student across all feature names, one
	 * detail per row, in the order the cursor returns them. The list is empty when nothing
	 * matches.
	 */
	public ArrayList<RecommendFeatureDetail> getUnSyncFeaturesBySIdTId(
			int studentId, int organizationId) throws DbException {

		ArrayList<RecommendFeatureDetail> recommendFeatureDetailList = new ArrayList<RecommendFeatureDetail>();
		Cursor cursor = null;
		try {
			// The arguments bind in order to organization, student and "UNSYNC", matching the
			// three placeholders.
			cursor = mDataBase.query(TABLE_NAME, null, ORGANIZATION_ID + "=?"
					+ " AND " + STUDENT_ID + "=?" + " AND " + SYNC_STATUS
					+ "=?", new String[] { Integer.toString(organizationId),
					Integer.toString(studentId), "UNSYNC" },
					null, null, null, null);
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {
				// A new object is needed on each row because the list keeps references. Reusing
				// one object as the single-row readers do would fill the list with copies of the
				// last row.
				RecommendFeatureDetail recommendFeatureDetail = new RecommendFeatureDetail();
				recommendFeatureDetail.setContactId(cursor.getInt(cursor
						.getColumnIndex(PARENT_ID)));
				recommendFeatureDetail.setStudentId(cursor.getInt(cursor
						.getColumnIndex(STUDENT_ID)));
				recommendFeatureDetail.setOrganizationId(cursor.getInt(cursor
						.getColumnIndex(ORGANIZATION_ID)));
				recommendFeatureDetail
						.setDeviceUniqueNumber(cursor.getString(cursor
								.getColumnIndex(DEVICE_UNIQUE_NUMBER)));
				recommendFeatureDetail
						.setDeviceActivationDate(cursor.getString(cursor
								.getColumnIndex(DEVICE_ACTIVATION_DATE)));
				recommendFeatureDetail.setLastSyncDate(cursor.getString(cursor
						.getColumnIndex(LAST_SYNC_DATE)));
				recommendFeatureDetail
						.setPreviousSyncDate(cursor.getString(cursor
								.getColumnIndex(PREVIOUS_SYNC_DATE)));
				recommendFeatureDetail.setNotes(cursor.getString(cursor
						.getColumnIndex(NOTES)));
				recommendFeatureDetail.setGroupId(cursor.getString(cursor
						.getColumnIndex(GROUP_ID)));
				recommendFeatureDetail
						.setDeviceModelName(cursor.getString(cursor
								.getColumnIndex(DEVICE_MODEL_NAME)));
				recommendFeatureDetail.setOperatorName(cursor.getString(cursor
						.getColumnIndex(OPERATOR_NAME)));
				recommendFeatureDetail
						.setAppVersionName(cursor.getString(cursor
								.getColumnIndex(APP_VERSION_NAME)));
				recommendFeatureDetail
						.setAppVersionCode(cursor.getInt(cursor
								.getColumnIndex(APP_VERSION_CODE)));
				recommendFeatureDetail.setAndroidAppId(cursor.getString(cursor
						.getColumnIndex(ANDROID_APP_ID)));
				recommendFeatureDetail.setDeviceOS(cursor.getString(cursor
						.getColumnIndex(DEVICE_OS)));
				recommendFeatureDetail.setField1(cursor.getString(cursor
						.getColumnIndex(FIELD1)));
				recommendFeatureDetail.setField2(cursor.getString(cursor
						.getColumnIndex(FIELD2)));
				recommendFeatureDetail.setField3(cursor.getString(cursor
						.getColumnIndex(FIELD3)));
				recommendFeatureDetail.setField4(cursor.getString(cursor
						.getColumnIndex(FIELD4)));
				recommendFeatureDetail.setFeatureName(cursor.getString(cursor
						.getColumnIndex(FEATURE_NAME)));
				recommendFeatureDetail.setRecommendDateTime(DateUtility.getRecommendDate(cursor
						.getString(cursor.getColumnIndex(RECOMMEND_DATE_TIME))));
				recommendFeatureDetail.setFeedback(cursor.getString(cursor
						.getColumnIndex(FEEDBACK)));
				recommendFeatureDetail.setRating(cursor.getString(cursor
						.getColumnIndex(RATING)));
				recommendFeatureDetail.setSyncStatus(cursor.getString(cursor
						.getColumnIndex(SYNC_STATUS)));
				recommendFeatureDetailList.add(recommendFeatureDetail);

				cursor.moveToNext();
			}

		} catch (Exception e) {
			Log.e("Error", "Recommendation Feature Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null)
				cursor.close();
		}

		return recommendFeatureDetailList;
	}

	/**
	 * Passing a null where clause deletes every row in the table. The method returns true whenever
	 * delete does not throw, even if the table was already empty.
	 */
	public boolean deleteTransactionResponses() throws Exception {
		try {
			mDataBase.delete(TABLE_NAME, null, null);
			return true;
		} catch (Exception e) {
			Log.e("Error", " Recommendation Feature Error occurred", e);
			throw new DbException(e.getMessage());
		}
	}

	/**
	 * Sets SYNC_STATUS to "SYNC" on every row matching feature, student and organization, whatever
	 * its current status. It returns true only when at least one row changed, so a call with no
	 * matching rows returns false.
	 */
	public boolean updateRecommendFeatureStatus(String featureName,
			int studentId, int organizationId) throws DbException {
		boolean isUpdated = false;
		try {
			ContentValues values = new ContentValues();
			values.put(SYNC_STATUS, "SYNC");

			// The placeholder order here is feature, student, organization, which differs from the
			// queries above, and the argument array follows it.
			long status = mDataBase.update(TABLE_NAME, values, FEATURE_NAME
					+ "=? AND " + STUDENT_ID + "=? AND " + ORGANIZATION_ID
					+ "=?", new String[] { featureName,
					Integer.toString(studentId), Integer.toString(organizationId) });

			if (status > 0) {
				Log.e(TAG, " Recommendation Feature updated Successfully");
				isUpdated = true;
			}
		} catch (Exception e) {
			Log.e("--ERROR--", "ERROR", e);
			throw new DbException(e.getMessage());
		}

		return isUpdated;
	}
	/**
	 * Counts all rows whose feature name is "SHARE_APP" for the organization and student, in any
	 * sync status. For example, two "SYNC" rows and one "UNSYNC" row give 3. There is no catch, so
	 * query errors reach the caller unwrapped.
	 */
	public int getShareAppCount(int organizationId, int studentId)	{
		Cursor cursor = null;
		try {
			cursor = mDataBase.query(TABLE_NAME, null, ORGANIZATION_ID + "=?"
					+ " AND " + STUDENT_ID + "=?" + " AND " + FEATURE_NAME + "=?", new String[] {
					Integer.toString(organizationId),Integer.toString(studentId), "SHARE_APP" }, null, null, null, null);
			// The count is taken inside the try, before the finally block closes the cursor.
			return cursor.getCount();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		
	}
}
