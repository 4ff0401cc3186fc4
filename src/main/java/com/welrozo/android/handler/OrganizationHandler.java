/*
 * Keeps a local SQLite table of organizations in step with server data. Lists of composite models
 * from the server are written in with replace-on-conflict; single rows are updated or deleted by
 * organization id; rows are read back into Organization objects. Every method uses the one
 * SQLiteDatabase passed to the constructor, and any failure is logged and rethrown as a
 * DbException carrying only the original message. The database is neither opened nor closed here,
 * so the caller must keep it open while this handler is in use.
 */
package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.Organization;
import com.welrozo.android.outputbean.CompositeOrganizationModel;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class OrganizationHandler {
	/**
	 * Shared by all methods; supplied by the caller, who keeps ownership of opening and closing
	 * it.
	 */
	SQLiteDatabase database = null;
	private static final String TAG = "OrganizationHandler";

	public OrganizationHandler(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * Returns whether the last row written got a positive row id, not whether every row did:
	 * insertWithOnConflict gives -1 on failure, so a list whose final insert fails returns false
	 * even if earlier ones succeeded. An empty list leaves result at 0 and returns false. Rows
	 * written before an exception stay in the table, because the loop runs no transaction of its
	 * own. CREATED_BY, CREATED_DATE, UPDATED_BY and UPDATED_DATE are not set here.
	 */
	public boolean insertIntoOrganization(ArrayList<CompositeOrganizationModel> organizationModels) throws Exception {
		long result = 0;
		boolean ret = false;
		try {
			for (int i = 0; i < organizationModels.size(); i++) {

				CompositeOrganizationModel organizationModel = organizationModels.get(i);

				ContentValues values = new ContentValues();
				values.put("ORGANIZATION_ID", organizationModel.getOrganizationId());
				values.put("REG_NO", CommonUtilities.checkNull(organizationModel.getRegNo()));
				values.put("ORGANIZATION_NAME", CommonUtilities.checkNull(organizationModel.getOrganizationName()));
				values.put("ORGANIZATION_LOGO", CommonUtilities.checkNull(organizationModel.getOrganizationLogo()));
				values.put("ORGANIZATION_ADDRESS", CommonUtilities.checkNull(organizationModel.getOrganizationAddress()));
				values.put("CITY", CommonUtilities.checkNull(organizationModel.getCity()));
				values.put("STATE", CommonUtilities.checkNull(organizationModel.getState()));
				values.put("COUNTRY", CommonUtilities.checkNull(organizationModel.getCountry()));
				values.put("PINCODE", CommonUtilities.checkNull(organizationModel.getPincode()));
				values.put("EMAIL_ID", CommonUtilities.checkNull(organizationModel.getEmailId()));
				values.put("CONTACT_NO1", CommonUtilities.checkNull(organizationModel.getContactNo1()));
				values.put("CONTACT_NO2", CommonUtilities.checkNull(organizationModel.getContactNo2()));
				values.put("VALID_FROM", CommonUtilities.checkNull(organizationModel.getLicenseValidFrom()));
				values.put("VALID_TO", CommonUtilities.checkNull(organizationModel.getLicenseValidTo()));
				values.put("STATUS", CommonUtilities.checkNull(organizationModel.getStatus()));
				values.put("GROUP_ID", organizationModel.getGroupId());
				values.put("GROUP_CODE", CommonUtilities.checkNull(organizationModel.getGroupCode()));
				
				// CONFLICT_REPLACE drops any existing row that clashes on a unique or primary key
				// before inserting, so re-sending an organization overwrites its previous row
				// instead of failing.
				result = database.insertWithOnConflict("ex_organizations", null, values, SQLiteDatabase.CONFLICT_REPLACE);

			}
		} catch (Exception ex) {
			Log.e("Error", "Error occurred", ex);
			throw new DbException(ex.getMessage());

		}
		if (result > 0) {
			ret = true;
		}
		return ret;

	}

	/**
	 * Returns true whenever the delete runs without throwing, including when the table was already
	 * empty.
	 */
	public boolean deleteOrganization() throws Exception {
		try {
			// The where clause "1" matches every row, so the whole table is cleared and SQLite
			// reports the number of rows removed, which is ignored here.
			database.delete("ex_organizations", "1", null);
			return true;
		} catch (Exception ex) {
			Log.e("Error", "Error occurred", ex);
			throw new DbException(ex.getMessage());
		}
	}

	/**
	 * Returns one Organization per table row in cursor order. On an empty table moveToFirst fails,
	 * isAfterLast is already true, and an empty list comes back. SQL NULLs in the integer columns
	 * read as 0 through getInt.
	 */
	public ArrayList<Organization> getOrganizationDetail() throws DbException {
		ArrayList<Organization> organization = new ArrayList<Organization>();
		Cursor cursor = null;
		try {
			String query = "SELECT ORGANIZATION_ID,REG_NO,ORGANIZATION_NAME,ORGANIZATION_LOGO,ORGANIZATION_ADDRESS,CITY,STATE,COUNTRY,PINCODE,EMAIL_ID,CONTACT_NO1,CONTACT_NO2,VALID_FROM,VALID_TO,STATUS,CREATED_BY,CREATED_DATE,UPDATED_BY,UPDATED_DATE,GROUP_CODE,GROUP_ID FROM ex_organizations";

			cursor = database.rawQuery(query, null);

			// moveToFirst starts the walk, and the loop ends once moveToNext steps past the last
			// row.
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {

				Organization org = new Organization();
				org.setOrganizationId(cursor.getInt(cursor.getColumnIndex("ORGANIZATION_ID")));
				org.setRegNo(cursor.getString(cursor.getColumnIndex("REG_NO")));
				org.setOrganizationName(cursor.getString(cursor.getColumnIndex("ORGANIZATION_NAME")));
				org.setOrganizationLogo(cursor.getString(cursor.getColumnIndex("ORGANIZATION_LOGO")));
				org.setOrganizationAddress(cursor.getString(cursor.getColumnIndex("ORGANIZATION_ADDRESS")));
				org.setCity(cursor.getString(cursor.getColumnIndex("CITY")));
				org.setState(cursor.getString(cursor.getColumnIndex("STATE")));
				org.setCountry(cursor.getString(cursor.getColumnIndex("COUNTRY")));
				org.setPincode(cursor.getString(cursor.getColumnIndex("PINCODE")));
				org.setContactNo1(cursor.getString(cursor.getColumnIndex("CONTACT_NO1")));
				org.setContactNo2(cursor.getString(cursor.getColumnIndex("CONTACT_NO2")));
				org.setValidFrom(cursor.getString(cursor.getColumnIndex("VALID_FROM")));
				org.setValidTo(cursor.getString(cursor.getColumnIndex("VALID_TO")));
				org.setEmailId(cursor.getString(cursor.getColumnIndex("EMAIL_ID")));
				org.setStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
				org.setCreatedBy(cursor.getInt(cursor.getColumnIndex("CREATED_BY")));
				org.setCreatedDate(cursor.getString(cursor.getColumnIndex("CREATED_DATE")));
				org.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));
				org.setUpdatedDate(cursor.getString(cursor.getColumnIndex("UPDATED_DATE")));
				org.setGroupCode(cursor.getString(cursor.getColumnIndex("GROUP_CODE")));
				org.setGroupId(cursor.getInt(cursor.getColumnIndex("GROUP_ID")));

				organization.add(org);

			}
		} catch (Exception ex) {
			Log.e("Error", "Error occurred", ex);
			throw new DbException(ex.getMessage());

		} finally {
			// The cursor is closed in finally so it is released on both the normal path and after
			// an exception.
			if (cursor != null) {
				cursor.close();
			}
		}
		return organization;
	}

	/**
	 * Never returns null: when no row matches, the freshly built Organization comes back with its
	 * default field values. If several rows share the id, each pass overwrites the same object and
	 * the last row read wins.
	 */
	public Organization getOrganization(int organizationId) throws DbException {
		Organization organization = new Organization();
		Cursor cursor = null;
		try {
			// The int id is concatenated straight into the SQL, e.g. organizationId 7 gives "...
			// where ORGANIZATION_ID=7".
			String query = "SELECT ORGANIZATION_ID,REG_NO,ORGANIZATION_NAME,ORGANIZATION_LOGO,ORGANIZATION_ADDRESS,CITY,STATE,COUNTRY,PINCODE,EMAIL_ID,CONTACT_NO1,CONTACT_NO2,VALID_FROM,VALID_TO,STATUS,CREATED_BY,CREATED_DATE,UPDATED_BY,UPDATED_DATE,GROUP_CODE,GROUP_ID  FROM ex_organizations where ORGANIZATION_ID="
					+ organizationId;

			cursor = database.rawQuery(query, null);

			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {

				organization.setOrganizationId(cursor.getInt(cursor.getColumnIndex("ORGANIZATION_ID")));
				organization.setRegNo(cursor.getString(cursor.getColumnIndex("REG_NO")));
				organization.setOrganizationName(cursor.getString(cursor.getColumnIndex("ORGANIZATION_NAME")));
				organization.setOrganizationLogo(cursor.getString(cursor.getColumnIndex("ORGANIZATION_LOGO")));
				organization.setOrganizationAddress(cursor.getString(cursor.getColumnIndex("ORGANIZATION_ADDRESS")));
				organization.setCity(cursor.getString(cursor.getColumnIndex("CITY")));
				organization.setState(cursor.getString(cursor.getColumnIndex("STATE")));
				organization.setCountry(cursor.getString(cursor.getColumnIndex("COUNTRY")));
				organization.setPincode(cursor.getString(cursor.getColumnIndex("PINCODE")));
				organization.setContactNo1(cursor.getString(cursor.getColumnIndex("CONTACT_NO1")));
				organization.setContactNo2(cursor.getString(cursor.getColumnIndex("CONTACT_NO2")));
				organization.setValidFrom(cursor.getString(cursor.getColumnIndex("VALID_FROM")));
				organization.setValidTo(cursor.getString(cursor.getColumnIndex("VALID_TO")));
				organization.setEmailId(cursor.getString(cursor.getColumnIndex("EMAIL_ID")));
				organization.setStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
				organization.setCreatedBy(cursor.getInt(cursor.getColumnIndex("CREATED_BY")));
				organization.setCreatedDate(cursor.getString(cursor.getColumnIndex("CREATED_DATE")));
				organization.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));
				organization.setUpdatedDate(cursor.getString(cursor.getColumnIndex("UPDATED_DATE")));
				organization.setGroupCode(cursor.getString(cursor.getColumnIndex("GROUP_CODE")));
				organization.setGroupId(cursor.getInt(cursor.getColumnIndex("GROUP_ID")));

			}
		} catch (Exception ex) {
			Log.e("Error", "Error occurred", ex);
			throw new DbException(ex.getMessage());

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return organization;
	}
	
	
	/**
	 * Returns true as soon as the update statement runs without an exception, even when no row has
	 * that ORGANIZATION_ID, because the affected-row count from update is ignored. EMAIL_ID,
	 * CONTACT_NO2 and the CREATED_* columns are not in the values, so they keep whatever the row
	 * already holds.
	 */
	public boolean updateServerOrganizationDetails(CompositeOrganizationModel organizationModel) throws DbException {
		boolean IsUpdated = false;
		try {
				ContentValues values = new ContentValues();
				values.put("REG_NO", CommonUtilities.checkNull(organizationModel.getRegNo()));
				values.put("ORGANIZATION_NAME", CommonUtilities.checkNull(organizationModel.getOrganizationName()));
				values.put("ORGANIZATION_LOGO", CommonUtilities.checkNull(organizationModel.getOrganizationLogo()));
				values.put("ORGANIZATION_ADDRESS", CommonUtilities.checkNull(organizationModel.getOrganizationAddress()));
				values.put("CITY", CommonUtilities.checkNull(organizationModel.getCity()));
				values.put("STATE", CommonUtilities.checkNull(organizationModel.getState()));
				values.put("COUNTRY", CommonUtilities.checkNull(organizationModel.getCountry()));
				values.put("PINCODE", CommonUtilities.checkNull(organizationModel.getPincode()));
				values.put("CONTACT_NO1", CommonUtilities.checkNull(organizationModel.getContactNo1()));
				values.put("VALID_FROM", CommonUtilities.checkNull(organizationModel.getLicenseValidFrom()));
				values.put("VALID_TO", CommonUtilities.checkNull(organizationModel.getLicenseValidTo()));
				values.put("STATUS", CommonUtilities.checkNull(organizationModel.getStatus()));
				values.put("UPDATED_BY", organizationModel.getUpdatedBy());
				values.put("UPDATED_DATE", CommonUtilities.checkNull(organizationModel.getUpdatedDate()));
				values.put("GROUP_ID", organizationModel.getGroupId());
				values.put("GROUP_CODE", CommonUtilities.checkNull(organizationModel.getGroupCode()));

				database.update("ex_organizations", values, "ORGANIZATION_ID="
						+organizationModel.getOrganizationId(), null);
				
				IsUpdated=true;
				
		} catch (Exception ex) {
			Log.e("Error", "Error occurred", ex);
			throw new DbException(ex.getMessage());
		}
		return IsUpdated;
	}
	
	
	/**
	 * Returns true whenever the delete runs without an exception, whether or not a row with that
	 * id existed.
	 */
	public boolean deleteOrganizationFromServerDetails(int organizationId) throws DbException {
		boolean IsDeleted = false;
		try {
			database.delete("ex_organizations", "ORGANIZATION_ID="
					+organizationId, null);
			
			IsDeleted=true;
			
		} catch (Exception ex) {
			Log.e("Error", "Error occurred", ex);
			throw new DbException(ex.getMessage());
		}
		
		return IsDeleted;
	}

}
