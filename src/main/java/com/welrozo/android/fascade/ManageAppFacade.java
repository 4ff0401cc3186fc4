/*
 * Wraps AppService calls for a Context. Each method opens a fresh connection with
 * ConnectionManager, builds an AppService on it and returns that service's result. Exceptions are
 * caught and logged, so callers see false or null instead. deleteAppSettingBySettingName is the
 * only method that declares no exception.
 */
package com.welrozo.android.fascade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.service.AppService;
import com.welrozo.android.util.ConnectionManager;
import com.welrozo.android.util.Log;

public class ManageAppFacade {

	private static final String TAG = "ManageAppFacade";
	/**
	 * Reassigned by each call; the fields keep only the latest connection objects.
	 */
	ConnectionManager connectionManager = null;
	SQLiteDatabase database = null;
	Context context = null;

	public ManageAppFacade(Context context) {
		this.context = context;
	}

	/**
	 * Returns false both when the service reports failure and when any exception is thrown along
	 * the way.
	 */
	public boolean deleteAllRecordsFromTable() throws BusinessException {
		boolean res = false;
		try {
			connectionManager = new ConnectionManager(context);
			// Each call opens a new connection rather than reusing the database from an earlier
			// call.
			database = connectionManager.openConnection();
			AppService appService = new AppService(database);
			res = appService.deleteAllRecordsFromTable();
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return res;
	}

	public boolean addAppSettingDetails(AppSettingModel appSettingModel)
			throws BusinessException {
		boolean res = false;
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			AppService appService = new AppService(database);
			res = appService.addAppSettingDetails(appSettingModel);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return res;
	}

	public boolean updateAppSettingDetails(AppSettingModel appSettingModel)
			throws BusinessException {
		boolean res = false;
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			AppService appService = new AppService(database);
			res = appService.updateAppSettingDetails(appSettingModel);

		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return res;
	}

	public boolean updateAppSettingDetailsByAppSettingName(
			AppSettingModel appSettingModel) throws BusinessException {
		boolean res = false;
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			AppService appService = new AppService(database);
			// Calls the same AppService.updateAppSettingDetails as updateAppSettingDetails, so
			// both methods behave identically for the same model.
			res = appService.updateAppSettingDetails(appSettingModel);

		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return res;
	}

	public AppSettingModel getAppSettingModelBySettingName(String settingsName)
			throws BusinessException {
		// Stays null if an exception is caught, and a null from the service is passed through as
		// well, so callers must handle null.
		AppSettingModel appSettingModel = null;
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			AppService appService = new AppService(database);
			appSettingModel = appService
					.getAppSettingModelBySettingName(settingsName);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return appSettingModel;
	}

	/**
	 * Declares no checked exception; like the other methods, it turns any failure into false.
	 */
	public boolean deleteAppSettingBySettingName(String settingsName) {
		boolean res = false;
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			AppService appService = new AppService(database);
			res = appService.deleteAppSettingBySettingName(settingsName);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return res;
	}
}
