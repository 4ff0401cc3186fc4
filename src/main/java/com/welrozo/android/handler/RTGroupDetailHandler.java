package com.welrozo.android.handler;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.android.model.GroupAppSettingNew;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTSessionManager;

import java.util.ArrayList;

/**
 * This class is use to handle the operations for the group details.
 */
public class RTGroupDetailHandler {
	private RTSessionManager mSessionManager;

	SQLiteDatabase database = null;

	/**
	 * Constructor for initialize database
	 * 
	 * @param database
	 */
	public RTGroupDetailHandler(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * Only this constructor creates the session manager; a handler built with the other
	 * constructor has none, and getGroupDetailByGroupCode then keeps the stored teacher URL.
	 */
	public RTGroupDetailHandler(SQLiteDatabase database, Context context) {
		this.database = database;
		mSessionManager = new RTSessionManager(context);
	}

	/**
	 * This method is used to add group details in to database.
	 * 
	 * @return true if the group details were stored, else false
	 * @throws Exception
	 */

	public boolean addGroupDetails(GroupAppSettingNew groupDetail)
			throws Exception {

		boolean status = true;
		try {
			try {
				String sql = "INSERT OR REPLACE INTO group_details(GROUPN_CODE ,GROUP_LOGO  ,MAIN_DOMAIN_URL ,DOMAIN_URL  ,SCHOOL_NAME  ,SCHOOL_ID  ,TEST_DOMAIN_URL  ,ALTERNATE_DOMAIN_URL  ,ALTERNATE_TEST_DOMAINURL  ,RESELLER_ID  ,RESELLER_NAME  ,APPLICATION_LANGUAGE  ,APPLICATION_EXPIRYDATE  ,DOCUMENT_URL  ,ALTERNATE_DOCUMENT_URL  ,DOWNLOAD_DOCUMENT_URL,TEACHER_APP_DOMAIN_URL,ALTERNATE_TEACHER_DOMAIN_URL)VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";

				// truncate table to delete old group default app setting details
				deleteGroup();

				Log.i(RTGroupDetailHandler.class.getSimpleName(),
						"------------------------------ DATA ENTRY OF GROUP DETAILS STARTED-------------------------");
				SQLiteStatement stmt = database.compileStatement(sql);
				// The transaction begins after compileStatement; if compiling or deleting throws,
				// the finally block still ends a transaction that was never begun.
				database.beginTransaction();
				stmt.bindString(1, checkNull(groupDetail.getGroupCode()));
				stmt.bindString(2, checkNull(groupDetail.getGroupLogo()));
				stmt.bindString(3, checkNull(groupDetail.getMainDomainUrl()));
				stmt.bindString(4, checkNull(groupDetail.getDomainUrl()));
				stmt.bindString(5, checkNull(groupDetail.getSchoolName()));
				stmt.bindString(6, checkNull(groupDetail.getSchoolId()));
				stmt.bindString(7, checkNull(groupDetail.getTestDomainUrl()));
				stmt.bindString(8,
						checkNull(groupDetail.getAlternateDomainUrl()));
				stmt.bindString(9,
						checkNull(groupDetail.getAlternateTestDomainUrl()));
				stmt.bindString(10, checkNull(groupDetail.getResellerId()));
				stmt.bindString(11, checkNull(groupDetail.getResellerName()));
				stmt.bindString(12, checkNull(groupDetail.getApplicationLanguage()));
				stmt.bindString(13,
						checkNull(groupDetail.getApplicationExpiryDate()));
				stmt.bindString(14, checkNull(groupDetail.getDocumentUrl()));
				stmt.bindString(15,
						checkNull(groupDetail.getAlternateDocumentUrl()));
				stmt.bindString(16,
						checkNull(groupDetail.getDownloadDocumentUrl()));
				stmt.bindString(17, checkNull(groupDetail.getTeacherAppDomainURL()));
				stmt.bindString(18, checkNull(groupDetail.getAlternateTeacherDomainURL()));
				stmt.execute();

				Log.i(RTGroupDetailHandler.class.getSimpleName(),
						"------------------------------ DATA ENTRY OF GROUP DETAILS SUCCESS --------------------------");

			} catch (Exception e) {
				// Failures are logged and reported as false rather than rethrown.
				status = false;
				Log.e("--ERROR--", "ERROR", e);
			}
		} finally {
			// the transaction is committed and closed even when the entry failed
			database.setTransactionSuccessful();
			database.endTransaction();
		}

		return status;
	}

	/**
	 * This method is use to fetch group detail
	 * 
	 * @return {@link GroupAppSettingNew}
	 * @throws Exception
	 */
	public GroupAppSettingNew getGroupDetailByGroupCode() throws Exception {
		// Null is returned when the table is empty; with several rows, the last one read wins.
		GroupAppSettingNew mGroupAppSettingNew = null;
		Cursor cursor = null;
		try {

			cursor = database
					.rawQuery(
							" SELECT   GROUPN_CODE  ,GROUP_LOGO  , MAIN_DOMAIN_URL ,DOMAIN_URL  ,SCHOOL_NAME  ,SCHOOL_ID  ,TEST_DOMAIN_URL  ,ALTERNATE_DOMAIN_URL  ,ALTERNATE_TEST_DOMAINURL  ,RESELLER_ID  ,RESELLER_NAME  ,APPLICATION_LANGUAGE,APPLICATION_EXPIRYDATE  ,DOCUMENT_URL  ,ALTERNATE_DOCUMENT_URL,DOWNLOAD_DOCUMENT_URL,TEACHER_APP_DOMAIN_URL,ALTERNATE_TEACHER_DOMAIN_URL FROM group_details",
							null);

			cursor.moveToFirst();
			while (!(cursor.isAfterLast())) {

				mGroupAppSettingNew = new GroupAppSettingNew();

				mGroupAppSettingNew.setGroupCode(cursor.getString(cursor
						.getColumnIndex("GROUPN_CODE")));
				mGroupAppSettingNew.setGroupLogo(cursor.getString(cursor
						.getColumnIndex("GROUP_LOGO")));
				mGroupAppSettingNew.setMainDomainUrl(cursor.getString(cursor
						.getColumnIndex("MAIN_DOMAIN_URL")));
				mGroupAppSettingNew.setDomainUrl(cursor.getString(cursor
						.getColumnIndex("DOMAIN_URL")));
				mGroupAppSettingNew.setSchoolName(cursor.getString(cursor
						.getColumnIndex("SCHOOL_NAME")));
				mGroupAppSettingNew.setSchoolId(cursor.getString(cursor
						.getColumnIndex("SCHOOL_ID")));
				mGroupAppSettingNew.setTestDomainUrl(cursor.getString(cursor
						.getColumnIndex("TEST_DOMAIN_URL")));
				mGroupAppSettingNew.setAlternateDomainUrl(cursor
						.getString(cursor
								.getColumnIndex("ALTERNATE_DOMAIN_URL")));
				mGroupAppSettingNew.setAlternateTestDomainUrl(cursor
						.getString(cursor
								.getColumnIndex("ALTERNATE_TEST_DOMAINURL")));
				mGroupAppSettingNew.setResellerId(cursor.getString(cursor
						.getColumnIndex("RESELLER_ID")));
				mGroupAppSettingNew.setResellerName(cursor.getString(cursor
						.getColumnIndex("RESELLER_NAME")));
				mGroupAppSettingNew.setApplicationLanguage(cursor
						.getString(cursor
								.getColumnIndex("APPLICATION_LANGUAGE")));
				mGroupAppSettingNew.setApplicationExpiryDate(cursor
						.getString(cursor
								.getColumnIndex("APPLICATION_EXPIRYDATE")));
				mGroupAppSettingNew.setDocumentUrl(cursor.getString(cursor
						.getColumnIndex("DOCUMENT_URL")));
				mGroupAppSettingNew.setAlternateDocumentUrl(cursor
						.getString(cursor
								.getColumnIndex("ALTERNATE_DOCUMENT_URL")));
				mGroupAppSettingNew
						.setDownloadDocumentUrl(cursor.getString(cursor
								.getColumnIndex("DOWNLOAD_DOCUMENT_URL")));
				
				// a global stub URL overrides the stored teacher app domain URL
				if (mSessionManager != null && mSessionManager.getGlobalStubURL() != null) {
					String url = mSessionManager.getGlobalStubURL()
							+ "android/r_teacherApp";
					Log.d("GroupHandler-STUB", "URL = " + url);
					mGroupAppSettingNew.setTeacherAppDomainURL(url);
				}  else {
					mGroupAppSettingNew
					.setTeacherAppDomainURL(cursor.getString(cursor
							.getColumnIndex("TEACHER_APP_DOMAIN_URL")));
				}
				
				mGroupAppSettingNew
						.setAlternateTeacherDomainURL(cursor.getString(cursor
								.getColumnIndex("ALTERNATE_TEACHER_DOMAIN_URL")));
				cursor.moveToNext();

			}

		} catch (Exception e) {
			Log.e("--ERROR--", "ERROR", e);
			throw new Exception(e.getMessage());
		} finally {
			if (cursor != null)
				cursor.close();
		}

		return mGroupAppSettingNew;
	}

	/**
	 * This method is used to delete group details from database.
	 * 
	 * @return true if delete successfully
	 * @throws Exception
	 */
	public boolean deleteGroup() throws Exception {
		try {
			// The where clause "1" is always true, so every row is deleted.
			database.delete("group_details", "1", null);
		} catch (Exception e) {
			Log.e("--ERROR--", "ERROR", e);
			throw new Exception(e.getMessage());
		}

		return true;
	}

	/**
	 * This method is use to check the contents if have any null string.
	 * 
	 * @param pString
	 *            is an instance of {@link java.lang.String} to be validated by
	 *            null check
	 * @return Checked value : should be null or empty String("").
	 */
	public String checkNull(String pString) {
		// Null becomes ""; any other value, including an empty string, is returned unchanged.
		return pString != null ? pString : "";
	}

	// not implemented, always returns null
	public ArrayList<GroupAppSettingNew> getAllGroupDetail() {
		return null;
	}

}
