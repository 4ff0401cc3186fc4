/*
 * Passes app-setting work through AppHandler over a shared SQLiteDatabase: clearing a table,
 * adding and updating setting records, and reading or deleting one setting by its name. Every
 * method builds a new handler per call, catches any Exception, prints it and returns the default
 * false or null. A failure and a negative outcome therefore look the same to callers.
 */
package com.welrozo.android.service;

import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.handler.AppHandler;
import com.welrozo.android.model.AppSettingModel;

public class AppService {
	/**
	 * Set once by the constructor and shared by every AppHandler this service creates; the caller
	 * owns its lifecycle.
	 */
	SQLiteDatabase database = null;

	public AppService(SQLiteDatabase database){
		this.database = database;
	}
	public boolean deleteAllRecordsFromTable() throws BusinessException {
		AppHandler appHandler = new AppHandler(
				database);
		boolean recordsDeleted = false;
		// Returns false both when the handler reports no deletion and when it throws.
		try {
			recordsDeleted = appHandler.deleteAllRecordsFromTable();

		} catch (Exception e) {
			e.printStackTrace();

		}
		return recordsDeleted;

	}

	/**
	 * Add appSetting details
	 * 
	 * @param appSettingModel
	 * @return boolean true if added otherwise return false
	 * @throws BusinessException 
	 */
	public boolean addAppSettingDetails(AppSettingModel appSettingModel) throws BusinessException {
		// Stays false if the handler throws, since the exception is printed and swallowed.
		boolean isAdded = false;
		AppHandler appHandler = new AppHandler(
				database);
		try {
			isAdded = appHandler.addAppSettingDetails(appSettingModel);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isAdded;

	}
	/**
	 * Update app setting details
	 * 
	 * @param appSettingModel
	 * @return boolean true if updated otherwise return false
	 * @throws BusinessException 
	 */
	public boolean updateAppSettingDetails(AppSettingModel appSettingModel) throws BusinessException {
		boolean isAdded = false;
		AppHandler appHandler = new AppHandler(
				database);
		try {
			isAdded = appHandler.updateAppSettingDetails(appSettingModel);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isAdded;

	}
	/**
	 * Update app setting details by setting name
	 * 
	 * @param appSettingModel
	 * @return boolean true if updated otherwise return false
	 * @throws BusinessException 
	 */
	public boolean updateAppSettingDetailsByAppSettingName(AppSettingModel appSettingModel) throws BusinessException {
		boolean isAdded = false;
		AppHandler appHandler = new AppHandler(
				database);
		try {
			isAdded = appHandler.updateAppSettingDetails(appSettingModel);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isAdded;
	}
	public AppSettingModel getAppSettingModelBySettingName(String settingName) throws BusinessException {
		AppHandler appHandler = new AppHandler(
				database);
		// Remains null when the handler returns null or the lookup throws, so callers must
		// null-check before use.
		AppSettingModel appSettingModel = null;
		try {
			appSettingModel = appHandler.getAppSettingModelBySettingName(settingName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return appSettingModel;
	}
	/**
	 * Unlike the other methods this one declares no checked exception; any failure shows only as a
	 * false result.
	 */
	public boolean deleteAppSettingBySettingName(String settingName) {
		AppHandler appHandler = new AppHandler(
				database);
		boolean isDeleted = false;
		try {
			isDeleted = appHandler.deleteAppSettingBySettingName(settingName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isDeleted;
	}
}
