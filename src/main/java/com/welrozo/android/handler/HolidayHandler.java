/*
 * Keeps organisation holiday rows in the SQLite table ex_organization_holidays, using a database
 * handle that the caller supplies. addHolidayDetails bulk-writes a list of CompositeHolidayModel
 * with one compiled INSERT OR REPLACE inside a single transaction. The read methods map rows into
 * HolidayModel objects: all rows, the rows of one organisation, or the first row on a given date.
 * The remaining methods clear the table, delete one row, or update one row keyed by
 * ORGANIZATION_HOLIDAY_ID, which the models expose as the holiday calendar id. In most methods a
 * failure is logged and rethrown as DbException.
 */
package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.HolidayModel;
import com.welrozo.android.outputbean.CompositeHolidayModel;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class HolidayHandler {
	/**
	 * Assigned once in the constructor and used directly by every method. This class never opens
	 * or closes it.
	 */
	SQLiteDatabase database = null;
	
	private static final String TAG = "HolidayHandler";

	public HolidayHandler(SQLiteDatabase db) {
		this.database = db;
		
	}
	

	/**
	 * All items are written in one transaction, so either every row lands or none does. A row that
	 * clashes on a unique key is replaced instead of failing. An empty list commits an empty
	 * transaction and still returns true. Failures come back as DbException without being logged
	 * here.
	 */
	public boolean addHolidayDetails(ArrayList<CompositeHolidayModel> holidayList) throws Exception
	   {
			 try
		      {
		         String Query ="INSERT OR REPLACE INTO ex_organization_holidays(ORGANIZATION_HOLIDAY_ID,ORGANIZATION_ID,HOLIDAY_DATE,DESCRIPTION,REMARK,CREATED_BY ,CREATED_DATE ,UPDATED_BY ,UPDATED_DATE )" +
							"VALUES (?,?,?,?,?,?,?,?,?);" ;
		         // Compiled once and reused for every item. Each pass rebinds all nine
		         // placeholders, so no value carries over from the previous item.
		         SQLiteStatement sqliteCompiledStmt = database.compileStatement(Query);
		         
		         database.beginTransaction();
		         try {
		         for(int i=0;i<holidayList.size();i++)
					{
		        	    CompositeHolidayModel compositeHolidayModel=new CompositeHolidayModel();
		        	    compositeHolidayModel=holidayList.get(i);
		        	    
		        	//The order of Parameter's is Important Here
		        	    
		        	    sqliteCompiledStmt.bindLong(1, compositeHolidayModel.getHolidayCalendarId());
			        	// Every placeholder is rebound for each item before execute.
			        	sqliteCompiledStmt.bindLong(2, compositeHolidayModel.getOrganizationId());
			        	// bindString throws on null, so each text value is first passed through
			        	// CommonUtilities.checkNull.
			        	sqliteCompiledStmt.bindString(3, CommonUtilities.checkNull(compositeHolidayModel.getHolidayDate()));
			        	sqliteCompiledStmt.bindString(4, CommonUtilities.checkNull(compositeHolidayModel.getDescription()));
			        	sqliteCompiledStmt.bindString(5, CommonUtilities.checkNull(compositeHolidayModel.getRemark()));
			        	// The creator and updater ids are bound as integers with bindLong. The
			        	// dates are bound as text.
			        	sqliteCompiledStmt.bindLong(6, compositeHolidayModel.getCreatedBy());
			        	sqliteCompiledStmt.bindString(7, CommonUtilities.checkNull(compositeHolidayModel.getCreatedDate()));
			        	sqliteCompiledStmt.bindLong(8, compositeHolidayModel.getUpdatedBy());
			        	sqliteCompiledStmt.bindString(9, CommonUtilities.checkNull(compositeHolidayModel.getUpdatedDate()));
			        	sqliteCompiledStmt.execute();
						  
					} 
					// This is reached only after the loop has finished. If, say, the third of five
					// items throws, this line is skipped, endTransaction rolls back the first two
					// as well, and the outer catch turns the error into a DbException.
					database.setTransactionSuccessful();
		         } finally {
					database.endTransaction();
		         }
					return true;
					
		      } 
		      catch(Exception exp)
		      {
		         throw new DbException(exp.getMessage());
		      }
		    	
	   }
	
	/**
	 * The where clause "1" matches every row, so this clears the whole holiday table. It returns
	 * true whenever delete does not throw.
	 */
	public boolean deleteHolidayDetails(int id) throws Exception
	   {
			 try
		      {
				database.delete("ex_organization_holidays", "1", null); 
				return true;
		      } 
		      catch(Exception exp)
		      {
			      Log.e("Error", "Error occurred", exp);
					throw new DbException(exp.getMessage());
		      }
		    	
	   }
	/**
	 * Returns every holiday row in cursor order, or an empty list when the table is empty. The id
	 * columns are read with getInt and the rest with getString.
	 */
	public ArrayList<HolidayModel> getAllHolidayList() throws DbException
	   {
			ArrayList<HolidayModel> listInfo = new ArrayList<HolidayModel>();
			Cursor cursor = null;
			String selectQuery = "SELECT ORGANIZATION_HOLIDAY_ID,ORGANIZATION_ID,HOLIDAY_DATE,DESCRIPTION,REMARK,CREATED_BY ,CREATED_DATE ,UPDATED_BY ,UPDATED_DATE from ex_organization_holidays ";
			try 
			{
				
				cursor = database.rawQuery(selectQuery, null);
				for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) 
				{
					HolidayModel holidayModel = new HolidayModel();
					holidayModel.setHolidayCalendarId(cursor.getInt(cursor.getColumnIndex("ORGANIZATION_HOLIDAY_ID")));
					holidayModel.setOrganizationId(cursor.getInt(cursor.getColumnIndex("ORGANIZATION_ID")));
					holidayModel.setHolidayDate(cursor.getString(cursor.getColumnIndex("HOLIDAY_DATE")));
					holidayModel.setDescription(cursor.getString(cursor.getColumnIndex("DESCRIPTION")));
					holidayModel.setRemark(cursor.getString(cursor.getColumnIndex("REMARK")));
					holidayModel.setCreatedBy(cursor.getInt(cursor.getColumnIndex("CREATED_BY")));
					holidayModel.setCreatedDate(cursor.getString(cursor.getColumnIndex("CREATED_DATE")));
					holidayModel.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));
					holidayModel.setUpdatedDate(cursor.getString(cursor.getColumnIndex("UPDATED_DATE")));
					
					listInfo.add(holidayModel);
				}
				
			} 
			catch (Exception exp) 
			{
			    Log.e("Error", "Error occurred", exp);
				throw new DbException(exp.getMessage());

			} 
			finally {
				if (cursor != null) {
					cursor.close();
				}

			}

			return listInfo;

	   }
	
	/**
	 * The int is placed directly into the WHERE text. For example, id 7 produces "... WHERE
	 * ORGANIZATION_ID = 7", and an organisation with no holidays gives an empty list.
	 */
	public ArrayList<HolidayModel>  getAllHolidayList(int id) throws DbException
	   {
			ArrayList<HolidayModel> listInfo = new ArrayList<HolidayModel>();
			Cursor cursor = null;
			String selectQuery = "SELECT ORGANIZATION_HOLIDAY_ID,ORGANIZATION_ID,HOLIDAY_DATE,DESCRIPTION,REMARK,CREATED_BY ,CREATED_DATE ,UPDATED_BY ,UPDATED_DATE from ex_organization_holidays WHERE ORGANIZATION_ID = "+id;
			try 
			{
				
				cursor = database.rawQuery(selectQuery, null);
				for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) 
				{
					HolidayModel holidayModel = new HolidayModel();
					holidayModel.setHolidayCalendarId(cursor.getInt(cursor.getColumnIndex("ORGANIZATION_HOLIDAY_ID")));
					holidayModel.setOrganizationId(cursor.getInt(cursor.getColumnIndex("ORGANIZATION_ID")));
					holidayModel.setHolidayDate(cursor.getString(cursor.getColumnIndex("HOLIDAY_DATE")));
					holidayModel.setDescription(cursor.getString(cursor.getColumnIndex("DESCRIPTION")));
					holidayModel.setRemark(cursor.getString(cursor.getColumnIndex("REMARK")));
					holidayModel.setCreatedBy(cursor.getInt(cursor.getColumnIndex("CREATED_BY")));
					holidayModel.setCreatedDate(cursor.getString(cursor.getColumnIndex("CREATED_DATE")));
					holidayModel.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));
					holidayModel.setUpdatedDate(cursor.getString(cursor.getColumnIndex("UPDATED_DATE")));
					
					listInfo.add(holidayModel);
				}
				
			} 
			catch (Exception e) 
			{
			    Log.e("Error", "Error occurred", e);
				throw new DbException(e.getMessage());
			} 
			finally {
				if (cursor != null) {
					cursor.close();
				}

			}

			return listInfo;

	   }

	/**
	 * Deletes the row with this ORGANIZATION_HOLIDAY_ID and returns true only if at least one row
	 * was removed. Nothing is caught here, so an SQLite error reaches the caller unchanged.
	 */
	public boolean deleteHolidayFromServerDetails(int id)
	   {
		 	return (database.delete("ex_organization_holidays", "ORGANIZATION_HOLIDAY_ID=" + id, null)>0);
		    
   }
	
	/**
	 * Overwrites the row whose ORGANIZATION_HOLIDAY_ID equals the model's holiday calendar id. It
	 * returns true even when no row matches, because the count returned by update is not checked.
	 */
	public boolean updateServerHolidayDetails(CompositeHolidayModel compositeHolidayModel) throws DbException
	   {
			 try
		      {
		         
		         ContentValues args = new ContentValues();
		         args.put("ORGANIZATION_ID", compositeHolidayModel.getOrganizationId());
		         args.put("HOLIDAY_DATE ", CommonUtilities.checkNull(compositeHolidayModel.getHolidayDate()));
		         args.put("DESCRIPTION", CommonUtilities.checkNull(compositeHolidayModel.getDescription()));
		         args.put("REMARK", CommonUtilities.checkNull(compositeHolidayModel.getRemark()));
		         args.put("CREATED_BY", compositeHolidayModel.getCreatedBy());
		         args.put("CREATED_DATE", CommonUtilities.checkNull(compositeHolidayModel.getCreatedDate()));
		         args.put("UPDATED_BY", compositeHolidayModel.getUpdatedBy());
		         args.put("UPDATED_DATE", CommonUtilities.checkNull(compositeHolidayModel.getUpdatedDate()));
		         
		         // The id is concatenated into the where clause, so getHolidayCalendarId 12 gives
		         // "ORGANIZATION_HOLIDAY_ID=12". No selection arguments are used.
		         database.update("ex_organization_holidays", args, "ORGANIZATION_HOLIDAY_ID=" + compositeHolidayModel.getHolidayCalendarId(), null);
				return true;
		      } 
		      catch(Exception exp)
		      {
		    	  Log.e("Error", "Error occurred", exp);
					throw new DbException(exp.getMessage());
		      }
		    	
	   }
	
	/**
	 * Looks up holidays by exact text equality on HOLIDAY_DATE, so the caller's date string must
	 * use the same format as the stored value. When nothing matches, the freshly created empty
	 * HolidayModel is returned rather than null, so callers must check its fields.
	 */
	public HolidayModel getHolidayToday(String date) throws DbException
	   {
		 
		   Cursor cursor = null;
		   HolidayModel holidayModel = new HolidayModel();
			try 
			{
				
				cursor = database.query("ex_organization_holidays", null, "HOLIDAY_DATE=?", new String[] {date}, null, null, null);
				
				// Only the first matching row is read. If several holidays share one date, the
				// rest are ignored.
				if (cursor.moveToFirst())
				{
				 
					holidayModel.setHolidayCalendarId(cursor.getInt(cursor.getColumnIndex("ORGANIZATION_HOLIDAY_ID")));
					holidayModel.setOrganizationId(cursor.getInt(cursor.getColumnIndex("ORGANIZATION_ID")));
					holidayModel.setHolidayDate(cursor.getString(cursor.getColumnIndex("HOLIDAY_DATE")));
					holidayModel.setDescription(cursor.getString(cursor.getColumnIndex("DESCRIPTION")));
					holidayModel.setRemark(cursor.getString(cursor.getColumnIndex("REMARK")));
					holidayModel.setCreatedBy(cursor.getInt(cursor.getColumnIndex("CREATED_BY")));
					holidayModel.setCreatedDate(cursor.getString(cursor.getColumnIndex("CREATED_DATE")));
					holidayModel.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));
					holidayModel.setUpdatedDate(cursor.getString(cursor.getColumnIndex("UPDATED_DATE")));
					
				
				}
				return holidayModel;
				
			} 
			catch (Exception e) 
			{

			    Log.e("Error", "Error occurred", e);
				throw new DbException(e.getMessage());
			} 
			finally {
				// Closing in finally runs even though the return sits inside the try block, so the
				// cursor is released on both the success and the error path.
				if (cursor != null) {
					cursor.close();
				}

			}

	   }
	
}
