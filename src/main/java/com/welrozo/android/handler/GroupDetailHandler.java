/*
 * Stores and reads group settings rows in the SQLite table ex_group_detail, using a database
 * handle that the caller supplies and owns. addGroupDetails writes one GroupDetailOB through a
 * compiled INSERT OR REPLACE inside a transaction. getGroupDetailByGroupCode and getAllGroupDetail
 * map query rows back into GroupDetailOB objects column by column, and deletAllGroup empties the
 * table. Each method that touches the database catches any exception, logs it, and rethrows it as
 * a DbException that carries only the original message. No method here opens or closes the handle.
 */
package com.welrozo.android.handler;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.outputbean.GroupDetailOB;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class GroupDetailHandler
{

	/**
	 * Set only by the constructor and shared by every method. Each query dereferences it directly,
	 * so its lifetime belongs to whoever built this handler.
	 */
	SQLiteDatabase database = null;

	private static final String TAG = "GroupDetailHandler";
	

	public GroupDetailHandler(SQLiteDatabase db)
	{
		this.database = db;
		
	}
	
		/**
		 * Inserts one group row. INSERT OR REPLACE replaces any row that clashes on a unique key
		 * instead of failing, so calling this again for the same group overwrites it. Returns 0
		 * on success. Exceptions are logged and rethrown as DbException.
		 */
		public int addGroupDetails(GroupDetailOB groupdetail)throws DbException
		{
			try 
			{
				Log.i(GroupDetailHandler.class.getSimpleName(), "------------------------------ DATA ENTRY OF GROUP DETAILS STARTED-------------------------");
				// The statement has twenty-three columns and twenty-three placeholders, and the
				// bind indexes below follow this column order. Adding a column means changing both
				// lists and renumbering every bind after it.
				String Query="INSERT OR REPLACE INTO ex_group_detail(GROUPN_CODE, GROUP_LOGO, MAIN_DOMAIN_URL, DOMAIN_URL, SCHOOL_NAME, SCHOOL_ID, TEST_DOMAIN_URL," +
						" ALTERNATE_DOMAIN_URL, ALTERNATE_TEST_DOMAINURL, RESELLER_ID, RESELLER_NAME, APPLICATION_LANGUAGE, APPLICATION_EXPIRYDATE," +
						" DOCUMENT_URL, ALTERNATE_DOCUMENT_URL, STATUS, NOTES, CREATED_BY, CREATED_DATE, UPDATED_BY, UPDATED_DATE, DOWNLOAD_DOCUMENT_URL, APP_LOGO_NAME)" +
						"VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);"; 
				// Compiling happens before the transaction begins. If it fails, for example on an
				// unknown column name, the exception goes straight to the outer catch and no
				// transaction is left open.
				SQLiteStatement stmt=database.compileStatement(Query);
				
				// endTransaction in the finally block commits only if setTransactionSuccessful was
				// reached. A failure while binding or executing rolls the insert back, and the
				// exception then propagates to the outer catch.
				database.beginTransaction();
				try
				{
				// SQLiteStatement.bindString throws IllegalArgumentException on a null value, so
				// every string bound here first goes through CommonUtilities.checkNull.
				stmt.bindString(1,CommonUtilities.checkNull(groupdetail.getGroupCode()));
				stmt.bindString(2,CommonUtilities.checkNull( groupdetail.getGroupLogo()));
				stmt.bindString(3,CommonUtilities.checkNull( groupdetail.getMainDomainUrl()));
				stmt.bindString(4,CommonUtilities.checkNull(groupdetail.getDomainUrl()));
				stmt.bindString(5,CommonUtilities.checkNull( groupdetail.getSchoolName()));
				stmt.bindString(6, CommonUtilities.checkNull(groupdetail.getSchoolId()));
				stmt.bindString(7,CommonUtilities.checkNull( groupdetail.getTestDomainUrl()));
				stmt.bindString(8, CommonUtilities.checkNull( groupdetail.getAlternateDomainUrl()));
				stmt.bindString(9, CommonUtilities.checkNull(groupdetail.getAlternateTestDomainUrl()));
				stmt.bindString(10, CommonUtilities.checkNull(groupdetail.getResellerId()));
				stmt.bindString(11,CommonUtilities.checkNull(groupdetail.getResellerName()));
				stmt.bindString(12, CommonUtilities.checkNull(groupdetail.getApplicationLanguage()));
				stmt.bindString(13, CommonUtilities.checkNull(groupdetail.getApplicationExpiryDate()));
				stmt.bindString(14,CommonUtilities.checkNull(groupdetail.getDocumentUrl()));
				stmt.bindString(15, CommonUtilities.checkNull(groupdetail.getAlternateDocumentUrl()));
				stmt.bindString(16, CommonUtilities.checkNull(groupdetail.getStatus()));
				stmt.bindString(17, CommonUtilities.checkNull(groupdetail.getNotes()));
				// CREATED_BY and UPDATED_BY are bound as integers with bindLong. Every other
				// column is bound as a string.
				stmt.bindLong(18,groupdetail.getCreatedBy());
				stmt.bindString(19, CommonUtilities.checkNull(groupdetail.getCreatedDate()));
				stmt.bindLong(20,groupdetail.getUpdatedBy());
				stmt.bindString(21, CommonUtilities.checkNull(groupdetail.getUpdatedDate()));
				stmt.bindString(22, CommonUtilities.checkNull(groupdetail.getDownloadDocumentUrl()));
				stmt.bindString(23, CommonUtilities.checkNull(groupdetail.getAppLogoName())); 
				stmt.execute();
				database.setTransactionSuccessful();
				}
				finally
				{
					database.endTransaction();
				}
				
				Log.i(GroupDetailHandler.class.getSimpleName(), "------------------------------ DATA ENTRY OF GROUP DETAILS SUCCESS --------------------------");
				
			} catch (Exception e) {
				Log.e("Error", "Error occurred", e);
				throw new DbException(e.getMessage());
			}
			return 0;
		}
	
		
		/**
		 * Matches GROUPN_CODE against where_param, ignoring ASCII case through COLLATE NOCASE, so
		 * "abc" finds a row stored as "ABC". It returns null when nothing matches. If several rows
		 * match, a new object is built for each one and the last is returned. The result is not
		 * filled from NOTES, CREATED_BY, CREATED_DATE, UPDATED_BY or UPDATED_DATE.
		 */
		public GroupDetailOB getGroupDetailByGroupCode(String where_param)throws DbException
		{
			String selection = "GROUPN_CODE = ? COLLATE NOCASE";
			GroupDetailOB groupDetailOB = null;
			Cursor cursor = null;
			try 
			{
				// Passing null for the column list selects every column. The code is passed as a
				// selection argument rather than joined into the SQL text.
				cursor = database.query("ex_group_detail", null, selection, new String[]{where_param}, null, null, null);
				

				// On an empty cursor, isAfterLast is already true after moveToFirst, so the loop
				// body never runs and groupDetailOB stays null.
				for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) 
				{
					groupDetailOB=new GroupDetailOB();
					
					groupDetailOB.setGroupCode(cursor.getString(cursor.getColumnIndex("GROUPN_CODE")));
					groupDetailOB.setGroupLogo(cursor.getString(cursor.getColumnIndex("GROUP_LOGO")));
					groupDetailOB.setMainDomainUrl(cursor.getString(cursor.getColumnIndex("MAIN_DOMAIN_URL")));
					groupDetailOB.setDomainUrl(cursor.getString(cursor.getColumnIndex("DOMAIN_URL")));
					groupDetailOB.setSchoolName(cursor.getString(cursor.getColumnIndex("SCHOOL_NAME")));
					groupDetailOB.setSchoolId(cursor.getString(cursor.getColumnIndex("SCHOOL_ID"))); 
					groupDetailOB.setTestDomainUrl(cursor.getString(cursor.getColumnIndex("TEST_DOMAIN_URL")));
					groupDetailOB.setAlternateDomainUrl(cursor.getString(cursor.getColumnIndex("ALTERNATE_DOMAIN_URL"))); 
					groupDetailOB.setAlternateTestDomainUrl(cursor.getString(cursor.getColumnIndex("ALTERNATE_TEST_DOMAINURL"))); 
					groupDetailOB.setResellerId(cursor.getString(cursor.getColumnIndex("RESELLER_ID"))); 
					groupDetailOB.setResellerName(cursor.getString(cursor.getColumnIndex("RESELLER_NAME"))); 
					groupDetailOB.setApplicationLanguage(cursor.getString(cursor.getColumnIndex("APPLICATION_LANGUAGE")));
					groupDetailOB.setApplicationExpiryDate(cursor.getString(cursor.getColumnIndex("APPLICATION_EXPIRYDATE"))); 
					groupDetailOB.setDocumentUrl(cursor.getString(cursor.getColumnIndex("DOCUMENT_URL")));
					groupDetailOB.setAlternateDocumentUrl(cursor.getString(cursor.getColumnIndex("ALTERNATE_DOCUMENT_URL"))); 
					groupDetailOB.setStatus(cursor.getString(cursor.getColumnIndex("STATUS"))); 
					groupDetailOB.setDownloadDocumentUrl(cursor.getString(cursor.getColumnIndex("DOWNLOAD_DOCUMENT_URL")));
					groupDetailOB.setAppLogoName(cursor.getString(cursor.getColumnIndex("APP_LOGO_NAME")));
					
				}
				
			} 
			catch (Exception e) 
			{
				Log.e("Error", "Error occurred", e);
				throw new DbException(e.getMessage());
			}
			finally {
				// cursor is still null only when the query itself threw. Closing it in finally
				// releases it on both the success and the error path.
				if (cursor != null) {
					cursor.close();
				}
			}
			return groupDetailOB;
		}
		
		/**
		 * Returns every row in cursor order, each as a new GroupDetailOB filled from the same
		 * eighteen columns as the lookup by code. An empty table yields an empty list, and a
		 * successful call never returns null.
		 */
		public ArrayList<GroupDetailOB> getAllGroupDetail() throws DbException {
			ArrayList<GroupDetailOB> groupList = new ArrayList<>();
			Cursor cursor = null;
			try {

				cursor = database.query("ex_group_detail", null, null,
						null, null, null, null);
				
				for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
						.moveToNext()) {
					GroupDetailOB groupDetailOB = new GroupDetailOB();
					groupDetailOB
							.setGroupCode(cursor.getString(cursor
									.getColumnIndex("GROUPN_CODE")));
					groupDetailOB
							.setGroupLogo(cursor.getString(cursor
									.getColumnIndex("GROUP_LOGO")));
					groupDetailOB
							.setMainDomainUrl(cursor.getString(cursor
									.getColumnIndex("MAIN_DOMAIN_URL")));
					groupDetailOB
							.setDomainUrl(cursor.getString(cursor
									.getColumnIndex("DOMAIN_URL")));
					groupDetailOB
							.setSchoolName(cursor.getString(cursor
									.getColumnIndex("SCHOOL_NAME")));
					groupDetailOB
							.setSchoolId(cursor.getString(cursor
									.getColumnIndex("SCHOOL_ID")));
					groupDetailOB
							.setTestDomainUrl(cursor.getString(cursor
									.getColumnIndex("TEST_DOMAIN_URL")));
					groupDetailOB
							.setAlternateDomainUrl(cursor.getString(cursor
									.getColumnIndex("ALTERNATE_DOMAIN_URL")));
					groupDetailOB
							.setAlternateTestDomainUrl(cursor.getString(cursor
									.getColumnIndex("ALTERNATE_TEST_DOMAINURL")));
					groupDetailOB
							.setResellerId(cursor.getString(cursor
									.getColumnIndex("RESELLER_ID")));
					groupDetailOB
							.setResellerName(cursor.getString(cursor
									.getColumnIndex("RESELLER_NAME")));
					groupDetailOB
							.setApplicationLanguage(cursor.getString(cursor
									.getColumnIndex("APPLICATION_LANGUAGE")));
					groupDetailOB
							.setApplicationExpiryDate(cursor.getString(cursor
									.getColumnIndex("APPLICATION_EXPIRYDATE")));
					groupDetailOB
							.setDocumentUrl(cursor.getString(cursor
									.getColumnIndex("DOCUMENT_URL")));
					groupDetailOB
							.setAlternateDocumentUrl(cursor.getString(cursor
									.getColumnIndex("ALTERNATE_DOCUMENT_URL")));
					groupDetailOB.setStatus(cursor.getString(cursor
							.getColumnIndex("STATUS")));
					groupDetailOB
							.setDownloadDocumentUrl(cursor.getString(cursor
									.getColumnIndex("DOWNLOAD_DOCUMENT_URL")));
					groupDetailOB
							.setAppLogoName(cursor.getString(cursor
									.getColumnIndex("APP_LOGO_NAME")));

					groupList.add(groupDetailOB);
				}
			} catch (Exception e) {

				Log.e("Error", "Error occurred", e);
				throw new DbException(e.getMessage());
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
			return groupList;
		}
		
		
		public int updateGroupDetails(GroupDetailOB groupDetail)
		{
			return 0;
			
		}
		
		/**
		 * The where clause "1" is true for every row, so this clears the whole table. It returns 0
		 * however many rows were deleted.
		 */
		public int deletAllGroup() throws Exception
		{
			try
			{
				database.delete("ex_group_detail", "1", null);
			} catch (Exception e) {
				Log.e("Error", "Error occurred", e);
				throw new DbException(e.getMessage());
			}
			return 0;
		}
}
