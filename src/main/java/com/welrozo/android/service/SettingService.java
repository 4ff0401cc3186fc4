/*
 * Wraps OrganizationSettingHandler to read, add, delete and sync organization settings in the
 * local SQLite database. Every method builds a fresh handler over the shared database and catches
 * failures, returning "", false or null instead of throwing. The two server-sync methods loop over
 * a list, and only the last item's result decides the returned status.
 */
package com.welrozo.android.service;

import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.handler.OrganizationSettingHandler;
import com.welrozo.android.model.OrgSetting;
import com.welrozo.android.outputbean.CompositeOrgSettingModel;

import java.util.ArrayList;

public class SettingService {

	SQLiteDatabase database = null;

	public SettingService(SQLiteDatabase database) {
		super();
		this.database = database;
	}

	/**
	 * Starts from "" so a DbException yields an empty string rather than null.
	 */
	public String checkSettingValuForStudent() throws BusinessException {
		OrganizationSettingHandler organizationSettingHandler = new OrganizationSettingHandler(
				database);
		String settingValue = "";
		try {
			settingValue = organizationSettingHandler
					.checkSettingValuForStudent();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return settingValue;
	}

	/**
	 * Any exception is printed and reported as false.
	 */
	public boolean addOrganizationSettingsDetails(
			ArrayList<CompositeOrgSettingModel> settingList)
			throws BusinessException {
		OrganizationSettingHandler organizationSettingHandler = new OrganizationSettingHandler(
				database);
		boolean status = false;
		try {
			status = organizationSettingHandler
					.addOrganizationSettingsDetails(settingList);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	public boolean deleteOrgSettingDetails() throws BusinessException {
		OrganizationSettingHandler organizationSettingHandler = new OrganizationSettingHandler(
				database);
		boolean status = false;
		try {
			status = organizationSettingHandler.deleteOrgSettingDetails();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Declares no checked exception. A DbException is caught and null is returned.
	 */
	public ArrayList<OrgSetting> getOrganizationSettingDetailsByStudentId(
			int studentId) {
		OrganizationSettingHandler organizationSettingHandler = new OrganizationSettingHandler(
				database);
		ArrayList<OrgSetting> orgSettingList = null;
		try {
			orgSettingList = organizationSettingHandler
					.getOrganizationSettingDetailsByStudentId(studentId);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return orgSettingList;
	}

	/**
	 * A null or empty list skips the database and returns false.
	 */
	public boolean updateServerOrgSettingDetails(
			ArrayList<CompositeOrgSettingModel> orgSettingOBList) {
		boolean status = false;
		if (orgSettingOBList != null && orgSettingOBList.size() > 0) {
			OrganizationSettingHandler organizationSettingHandler = new OrganizationSettingHandler(
					database);
			try {
				// With 3 items where item 2 fails, item 3 is never updated and the result is false.
				for (int i = 0; i < orgSettingOBList.size(); i++) {
					// Each iteration overwrites status, so results true, false, true return true.
					status = organizationSettingHandler
							.updateServerOrgSettingDetails(orgSettingOBList
									.get(i));
				}
			} catch (Exception e) {
				status = false;
				e.printStackTrace();
			}
		}
		return status;
	}

	/**
	 * A null or empty list returns false without touching the database. Each item is deleted by
	 * its org setting id and student id. Status is overwritten per item, so only the last call's
	 * result is returned, and a throw stops the loop with false.
	 */
	public boolean deleteOrgSettingFromServerDetails(
			ArrayList<CompositeOrgSettingModel> orgSettingOBList) {
		boolean status = false;
		if (orgSettingOBList != null && orgSettingOBList.size() > 0) {
			OrganizationSettingHandler organizationSettingHandler = new OrganizationSettingHandler(
					database);
			try {
				for (int i = 0; i < orgSettingOBList.size(); i++) {
					CompositeOrgSettingModel orgOB = orgSettingOBList
							.get(i);
					status = organizationSettingHandler
							.deleteOrgSettingFromServerDetails(
									orgOB.getOrgSettingId(),
									orgOB.getStudentId());
				}
			} catch (Exception e) {
				status = false;
				e.printStackTrace();
			}
		}
		return status;
	}

	/**
	 * Returns null if the handler throws DbException.
	 */
	public ArrayList<OrgSetting> getOrganizationSettingDetails() {
		OrganizationSettingHandler organizationSettingHandler = new OrganizationSettingHandler(
				database);
		ArrayList<OrgSetting> orgSettingList = null;
		try {
			orgSettingList = organizationSettingHandler
					.getOrganizationSettingDetails();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return orgSettingList;
	}

}
