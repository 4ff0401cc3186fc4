/*
 * Gives the rest of the app one entry point for organization records and organization settings
 * stored in SQLite. Each public method builds a ConnectionManager from the stored Context, opens a
 * SQLiteDatabase, hands it to a new OrganizationService or SettingService, and returns whatever
 * that service returns. The connectionManager and database fields are reassigned at the start of
 * every call, so they hold only the handles opened by the most recent call on this instance. Every
 * method catches Exception, logs it under TAG and returns its starting value instead: false, an
 * empty string or null.
 */
package com.welrozo.android.fascade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.OrgSetting;
import com.welrozo.android.model.Organization;
import com.welrozo.android.outputbean.CompositeOrgSettingModel;
import com.welrozo.android.outputbean.CompositeOrganizationModel;
import com.welrozo.android.service.OrganizationService;
import com.welrozo.android.service.SettingService;
import com.welrozo.android.util.ConnectionManager;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class ManageOrganizationFacade {

	private static final String TAG = "ManageOrganizationFacade";

	/**
	 * Shared by all methods and overwritten before each use; no method reads a value left here by
	 * an earlier call.
	 */
	ConnectionManager connectionManager = null;
	SQLiteDatabase database = null;
	Context context = null;

	/**
	 * Only keeps the Context; no database is opened until a method runs, and each method opens its
	 * own.
	 */
	public ManageOrganizationFacade(Context context) {
		this.context = context;

	}

	/**
	 * Returns the service's result for inserting the whole list; false if opening the database or
	 * the insert throws.
	 */
	public boolean insertIntoOrganization(
			ArrayList<CompositeOrganizationModel> OrganizationsCelebrityList)
			throws BusinessException {

		boolean flag = false;

		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			OrganizationService organizationService = new OrganizationService(
					database);
			flag = organizationService
					.insertIntoOrganization(OrganizationsCelebrityList);

		} catch (Exception ex) {
			Log.e(TAG, "Error occurred", ex);
			// Yields the same value as the final return: the exception means the assignment to
			// flag never finished, so flag is still false.
			return flag;
		}

		return flag;
	}
	
	/**
	 * The empty string set here is what callers get if opening the database or the lookup throws,
	 * because the catch returns it unchanged.
	 */
	public String checkSettingValuForStudent()
			throws BusinessException {

		String OrgSettingVal = "";

		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			SettingService settingService = new SettingService(
					database);
			OrgSettingVal = settingService
					.checkSettingValuForStudent();

		} catch (Exception ex) {
			Log.e(TAG, "Error occurred", ex);
			return OrgSettingVal;
		}

		return OrgSettingVal;
	}
	
	/**
	 * Passes the whole settings list to SettingService in one call; the boolean is whatever that
	 * service reports, or false after an exception.
	 */
	public boolean addOrganizationSettingsDetails(
			ArrayList<CompositeOrgSettingModel> compositeOrgSettingModelList)
			throws BusinessException {

		boolean flag = false;

		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			SettingService settingService = new SettingService(database);
			
			
			flag = settingService.addOrganizationSettingsDetails(compositeOrgSettingModelList);

		} catch (Exception ex) {
			Log.e(TAG, "Error occurred", ex);
			return flag;
		}

		return flag;
	}

	
	/**
	 * Takes no filter, so which settings rows are removed is decided entirely by
	 * SettingService.deleteOrgSettingDetails.
	 */
	public boolean deleteOrgSettingDetails()
			throws BusinessException {

		boolean flag = false;

		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			SettingService settingService = new SettingService(database);
			flag = settingService
					.deleteOrgSettingDetails();

		} catch (Exception ex) {
			Log.e(TAG, "Error occurred", ex);
			return flag;
		}

		return flag;
		
	}
	
	/**
	 * Returns null, not an empty list, when an exception occurs, so callers must check for null
	 * before iterating.
	 */
	public ArrayList<OrgSetting> getOrganizationSettingDetailsByStudentId(
			int studentId) throws BusinessException {

		ArrayList<OrgSetting> settingList = null;

		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			SettingService settingService = new SettingService(database);
			
			
			settingList = settingService.getOrganizationSettingDetailsByStudentId(studentId);

		} catch (Exception ex) {
			Log.e(TAG, "Error occurred", ex);
			return settingList;
		}

		return settingList;
	}
	
	/**
	 * Unlike the methods above, the catch has no early return; control falls through to the single
	 * return, which gives false after a failure.
	 */
	public boolean deleteOrganization() throws BusinessException {

		boolean orgDeleteFlag = false;

		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();

			OrganizationService oDeleteService = new OrganizationService(
					database);

			orgDeleteFlag = oDeleteService.deleteOrganization();

		} catch (Exception ex) {
			Log.e(TAG, "Error occurred", ex);
		}

		return orgDeleteFlag;
	}

	/**
	 * Overloaded with getOrganizationDetail(int): this form returns the service's list of
	 * organizations, or null if anything throws.
	 */
	public ArrayList<Organization> getOrganizationDetail()
			throws BusinessException {
		ArrayList<Organization> oList = null;

		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			OrganizationService oService = new OrganizationService(database);
			oList = oService.getOrganizationDetail();

		} catch (Exception ex) {
			Log.e(TAG, "Error occurred", ex);
		}

		return oList;
	}

	/**
	 * Returns one Organization for orgId as found by OrganizationService; null after an exception,
	 * and also whatever the service returns when no row matches.
	 */
	public Organization getOrganizationDetail(int orgId)
			throws BusinessException {
		Organization org = null;

		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			OrganizationService oService = new OrganizationService(database);
			org = oService.getOrganizationDetail(orgId);

		} catch (Exception ex) {
			Log.e(TAG, "Error occurred", ex);
		}

		return org;
	}

	
	/**
	 * Reads all settings through SettingService; null on failure, same as the student-specific
	 * lookup.
	 */
	public ArrayList<OrgSetting> getOrganizationSettingDetails()
			throws BusinessException {
		ArrayList<OrgSetting> oList = null;

		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			SettingService oService = new SettingService(database);
			oList = oService.getOrganizationSettingDetails();

		} catch (Exception ex) {
			Log.e(TAG, "Error occurred", ex);
		}

		return oList;
	}
	
	/**
	 * Applies server-supplied setting rows through SettingService.updateServerOrgSettingDetails;
	 * false if that or opening the database throws.
	 */
	public boolean updateServerOrgSettingDetails(
			ArrayList<CompositeOrgSettingModel> compositeSettingList)
			throws BusinessException {

		boolean flag = false;

		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			SettingService settingService = new SettingService(database);
			flag = settingService.updateServerOrgSettingDetails(compositeSettingList);
					

		} catch (Exception ex) {
			Log.e(TAG, "Error occurred", ex);
			return flag;
		}

		return flag;
	}

	
	/**
	 * Removes the settings named in the server list; the matching rules are in SettingService,
	 * this method only relays the result.
	 */
	public boolean deleteOrgSettingFromServerDetails(
			ArrayList<CompositeOrgSettingModel> compositeServerSettingList)
			throws BusinessException {

		boolean flag = false;

		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			SettingService settingService = new SettingService(database);
			flag = settingService
					.deleteOrgSettingFromServerDetails(compositeServerSettingList);

		} catch (Exception ex) {
			Log.e(TAG, "Error occurred", ex);
			return flag;
		}

		return flag;
	}
	

	

	/**
	 * Applies server-supplied organization rows through OrganizationService; false on any
	 * exception.
	 */
	public boolean updateServerOrganizationDetails(
			ArrayList<CompositeOrganizationModel> compositeServerOrganizationList)
			throws BusinessException {

		boolean flag = false;

		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			OrganizationService organizationService = new OrganizationService(
					database);
			flag = organizationService
					.updateServerOrganizationDetails(compositeServerOrganizationList);

		} catch (Exception ex) {
			Log.e(TAG, "Error occurred", ex);
			return flag;
		}

		return flag;
	}

	

	/**
	 * Deletes the organizations listed by the server; as with the other list methods, a thrown
	 * exception turns into a false result.
	 */
	public boolean deleteOrganizationFromServerDetails(
			ArrayList<CompositeOrganizationModel> compositeServerOrganizationDeleteList)
			throws BusinessException {

		boolean flag = false;

		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			OrganizationService organizationService = new OrganizationService(
					database);
			flag = organizationService
					.deleteOrganizationFromServerDetails(compositeServerOrganizationDeleteList);

		} catch (Exception ex) {
			Log.e(TAG, "Error occurred", ex);
			return flag;
		}

		return flag;
	}
	
	

}
