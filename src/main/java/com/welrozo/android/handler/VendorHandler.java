/*
 * Reads and writes vendor rows in the ex_vendor_details table of a database the caller supplies.
 * The lookup by vendor id and the lookup by school id both walk a cursor and pass each row to
 * populateVendorDetails. That method reads all seventeen columns by name, so each query must
 * return all of them. addVendorDetails writes a whole list in one transaction through a single
 * compiled INSERT OR REPLACE statement, and deleteVendorDetails empties the table. Each public
 * method logs any failure and rethrows it as a DbException that carries only the cause's message.
 */
package com.welrozo.android.handler;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.CompositeVendorModel;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

/**
 * 
 * A handler to process the transactions related to vendor details for the ex_vendor_details table.
 * 
 */
public class VendorHandler {

	 /**
	  * The handler never opens or closes this database; it only uses the one passed to the
	  * constructor, so it must be open whenever a method runs.
	  */
	 SQLiteDatabase database=null;

	private static final String TAG = "VendorHandler";
	
	/**
	 * These constants are the names populateVendorDetails looks columns up by and the names used
	 * in the WHERE clauses, so each must match a column of ex_vendor_details exactly.
	 */
	private static final String VENDOR_ID="VENDOR_ID";
	private static final String SCHOOL_ID="SCHOOL_ID";
	private static final String VENDOR_NAME="VENDOR_NAME";
	private static final String VENDOR_TYPE="VENDOR_TYPE";
	private static final String IS_SCHOOL_VENDOR="IS_SCHOOL_VENDOR";
	private static final String VENDOR_LOGO_PATH="VENDOR_LOGO_PATH";
	private static final String PRIMARY_MOBILE_NO="PRIMARY_MOBILE_NO";
	private static final String SHOP_PACK_LICENSE_NO="SHOP_PACK_LICENSE_NO";
	private static final String TIN_NO="TIN_NO";
	private static final String TAX_NO="TAX_NO";
	private static final String PAN_NO="PAN_NO";
	private static final String BANK_ACCOUNT_NO="BANK_ACCOUNT_NO";
	private static final String IFSC_CODE="IFSC_CODE";
	private static final String MICR_CODE="MICR_CODE";
	private static final String PRODUCT_ID="PRODUCT_ID";
	private static final String MERCHANT_ID="MERCHANT_ID";
	private static final String PAYMENT_PROVIDER="PAYMENT_PROVIDER";

	/**
	 * Constructor to initialise database for the caller
	 *
	 * @param database database used by this handler
	 */
	public VendorHandler(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 *Fetching VendorsDetails for the given VendorId
	 *
	 * @param vendorId
	 * @return List<CompositeVendorModel>
	 * @throws DbException
	 */
	public  ArrayList<CompositeVendorModel> getAllVendorDetailsByVendorId(int vendorId) throws DbException{
		Cursor cursor=null;
		CompositeVendorModel compositeVendorModel;
		ArrayList<CompositeVendorModel> compositeVendor = new ArrayList<CompositeVendorModel>();

		try {
			// The id is an int, so it is joined straight into the SQL text; for example, vendorId
			// 42 gives "... where VENDOR_ID=42". The column list names every column that
			// populateVendorDetails reads back.
			String query="SELECT VENDOR_ID ,SCHOOL_ID,VENDOR_NAME ,VENDOR_TYPE ,IS_SCHOOL_VENDOR ,VENDOR_LOGO_PATH ,PRIMARY_MOBILE_NO," +
					"SHOP_PACK_LICENSE_NO ,TIN_NO ,TAX_NO, PAN_NO,BANK_ACCOUNT_NO,IFSC_CODE,MICR_CODE,PRODUCT_ID,MERCHANT_ID,PAYMENT_PROVIDER" +
					" FROM ex_vendor_details where "+VENDOR_ID+"="+vendorId;
			cursor = database.rawQuery(query, null);

			// On an empty result moveToFirst fails and isAfterLast is already true, so the loop
			// never runs and an empty list is returned.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				compositeVendorModel=new CompositeVendorModel();
				compositeVendor.add(populateVendorDetails(cursor));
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
		return compositeVendor;
	}

	/**
	 *Fetching VendorsDetails for the given SchoolId
	 *
	 * @param schoolId
	 * @return List<CompositeVendorModel>
	 * @throws DbException
	 */
	public  ArrayList<CompositeVendorModel> getVendorsDetailsBySchoolId(int schoolId) throws DbException{
		Cursor cursor=null;
		CompositeVendorModel compositeVendorModel;
		ArrayList<CompositeVendorModel> compositeVendor = new ArrayList<CompositeVendorModel>();
		// The id is turned into text because selection arguments are strings; it fills the ?
		// placeholder rather than being joined into the SQL.
		String id = Integer.toString(schoolId);
		try {

			// A null column array selects every column of the table, which populateVendorDetails
			// needs because it looks each one up by name.
			cursor = database.query("ex_vendor_details", null,
					SCHOOL_ID + "=?", new String[]{ id }, null, null, null);

			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				compositeVendorModel=new CompositeVendorModel();
				compositeVendor.add(populateVendorDetails(cursor));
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
		return compositeVendor;
	}

	   /**
	    * Populate CompositeVendorModel information  from cursor
	    * @param cursor
	    * @return {@link CompositeVendorModel}
	    */
	   private CompositeVendorModel populateVendorDetails(Cursor cursor) {
		   // Reads only the row at the cursor's current position; moving and closing the cursor
		   // stay with the caller. VENDOR_ID and SCHOOL_ID are read as ints and every other column
		   // as a string.
		   CompositeVendorModel vendorInfo = new CompositeVendorModel();

	        vendorInfo.setVendorId(cursor.getInt(cursor.getColumnIndex(VENDOR_ID)));
	        vendorInfo.setSchoolId(cursor.getInt(cursor.getColumnIndex(SCHOOL_ID)));
	        vendorInfo.setVendorName(cursor.getString(cursor.getColumnIndex(VENDOR_NAME)));
	        vendorInfo.setVendorType(cursor.getString(cursor.getColumnIndex(VENDOR_TYPE)));
	        vendorInfo.setIsSchoolVendor(cursor.getString(cursor.getColumnIndex(IS_SCHOOL_VENDOR)));
	        vendorInfo.setVendorLogoPath(cursor.getString(cursor.getColumnIndex(VENDOR_LOGO_PATH)));
	        vendorInfo.setPrimaryMobileNo(cursor.getString(cursor.getColumnIndex(PRIMARY_MOBILE_NO)));
	        vendorInfo.setShoppackLicenseNo(cursor.getString(cursor.getColumnIndex(SHOP_PACK_LICENSE_NO)));
	        vendorInfo.setTinNo(cursor.getString(cursor.getColumnIndex(TIN_NO)));
	        vendorInfo.setTaxNo(cursor.getString(cursor.getColumnIndex(TAX_NO)));
	        vendorInfo.setPanNo(cursor.getString(cursor.getColumnIndex(PAN_NO)));
	        vendorInfo.setBankAccountNo(cursor.getString(cursor.getColumnIndex(BANK_ACCOUNT_NO)));
	        vendorInfo.setIfscCode(cursor.getString(cursor.getColumnIndex(IFSC_CODE)));
	        vendorInfo.setMicrCode(cursor.getString(cursor.getColumnIndex(MICR_CODE)));
	        vendorInfo.setProductId(cursor.getString(cursor.getColumnIndex(PRODUCT_ID)));
	        vendorInfo.setMerchantId(cursor.getString(cursor.getColumnIndex(MERCHANT_ID)));
	        vendorInfo.setPaymentProvider(cursor.getString(cursor.getColumnIndex(PAYMENT_PROVIDER)));
	        return vendorInfo;
	    }

	   /**
	    *Inserting bulk insert of CompositeVendorModel List to sqlite
	    * @param vendorDetailsList
	    * @return true on success
	    * @throws Exception
	    */
	   public boolean addVendorDetails(ArrayList<CompositeVendorModel> vendorDetailsList) throws Exception {

			CompositeVendorModel vendorInfo;
			String query;
			boolean transactionOpen = false;

			try {
				// INSERT OR REPLACE lets a vendor that clashes with a stored key overwrite that
				// row instead of failing the batch. The column order here fixes bind indexes 1 to
				// 17 below.
				query = "INSERT OR REPLACE INTO ex_vendor_details(VENDOR_ID ,SCHOOL_ID,VENDOR_NAME ," +
						"VENDOR_TYPE ,IS_SCHOOL_VENDOR ,VENDOR_LOGO_PATH ,PRIMARY_MOBILE_NO,SHOP_PACK_LICENSE_NO ,TIN_NO ,TAX_NO," +
						" PAN_NO,BANK_ACCOUNT_NO,IFSC_CODE,MICR_CODE,PRODUCT_ID,MERCHANT_ID,PAYMENT_PROVIDER)" +
						"VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";

				// The statement is compiled once and rebound for each vendor; each bind overwrites
				// the previous vendor's value at that index before execute.
				SQLiteStatement insert = database.compileStatement(query);
				database.beginTransaction();
				// The flag records that endTransaction is still owed, so the catch block ends a
				// transaction only if one was begun and not yet ended. If compileStatement throws,
				// nothing is ended.
				transactionOpen = true;

				for(int i =0; i<vendorDetailsList.size(); i++){
					vendorInfo = vendorDetailsList.get(i);
					insert.bindLong(1, vendorInfo.getVendorId());
					insert.bindLong(2, vendorInfo.getSchoolId());
					// bindString rejects null, so each text value passes through checkNull before
					// it is bound.
					insert.bindString(3, CommonUtilities.checkNull(vendorInfo.getVendorName()));
					insert.bindString(4, CommonUtilities.checkNull(vendorInfo.getVendorType()));
					insert.bindString(5, CommonUtilities.checkNull(vendorInfo.getIsSchoolVendor()));
					insert.bindString(6, CommonUtilities.checkNull(vendorInfo.getVendorLogoPath()));
					insert.bindString(7, CommonUtilities.checkNull(vendorInfo.getPrimaryMobileNo()));
					insert.bindString(8, CommonUtilities.checkNull(vendorInfo.getShoppackLicenseNo()));
					insert.bindString(9, CommonUtilities.checkNull(vendorInfo.getTinNo()));
					insert.bindString(10, CommonUtilities.checkNull(vendorInfo.getTaxNo()));
					insert.bindString(11, CommonUtilities.checkNull(vendorInfo.getPanNo()));
					insert.bindString(12, CommonUtilities.checkNull(vendorInfo.getBankAccountNo()));
					insert.bindString(13, CommonUtilities.checkNull(vendorInfo.getIfscCode()));
					insert.bindString(14, CommonUtilities.checkNull(vendorInfo.getMicrCode()));
					insert.bindString(15, CommonUtilities.checkNull(vendorInfo.getProductId()));
					insert.bindString(16, CommonUtilities.checkNull(vendorInfo.getMerchantId()));
					insert.bindString(17, CommonUtilities.checkNull(vendorInfo.getPaymentProvider()));
					insert.execute();
				}
				// Marking success before endTransaction commits every row together. The flag is
				// cleared first, so if endTransaction itself throws, the catch block does not end
				// the transaction a second time.
				database.setTransactionSuccessful();
				transactionOpen = false;
				database.endTransaction();
				return true;

			} catch (Exception e) {
				Log.e("Error", "Error occurred", e);
				// Ending without setTransactionSuccessful rolls back every row inserted in this
				// call.
				if (transactionOpen) {
					database.endTransaction();
				}
				throw new DbException(e.getMessage());
			}
		}

		/**
		 * Deleting All Vendors Details
		 *
		 * @return true on success
		 * @throws Exception
		 */
	  public boolean deleteVendorDetails()throws Exception {
			try{
				// The where clause "1" is true for every row, so the whole table is cleared; the
				// row count that delete returns is ignored.
				database.delete("ex_vendor_details", "1", null);
				return true;
			}catch (Exception e) {
				Log.e("Error", "Error occurred", e);
				throw new DbException(e.getMessage());
			}
		}

}
