/*
 * Routes holiday storage operations to HolidayService, opening a new database connection through
 * ConnectionManager on every call. Each method follows the same steps: build a ConnectionManager
 * from the stored Context, call openConnection, create a new HolidayService, then delegate. Any
 * Exception is caught and logged under the tag "Error". Boolean methods fall back to false and
 * both list methods fall back to null, so callers must null-check the lists.
 */
package com.welrozo.android.fascade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.HolidayModel;
import com.welrozo.android.outputbean.CompositeHolidayModel;
import com.welrozo.android.service.HolidayService;
import com.welrozo.android.util.ConnectionManager;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class ManageHolidayFascade {

	private static final String TAG = "ManageHolidayFascade";
	ConnectionManager connectionManager=null;	
	SQLiteDatabase database=null;
	/**
	 * Supplied by the constructor and used by every method to build its ConnectionManager; the
	 * connectionManager and database fields above are replaced on each call.
	 */
	Context context=null;
	public ManageHolidayFascade(Context context) {
		this.context = context;
	}
	
	/**
	 * Adds the given holidays and returns the service flag. False also results from any exception,
	 * whether it is raised while opening the database or inside the service.
	 */
	public boolean addHolidayDetails(ArrayList<CompositeHolidayModel> compositeHolidayModelList) throws BusinessException {
		boolean flag=false;
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			HolidayService  holidayService = new HolidayService(database);

			flag = holidayService.addHolidayDetails(compositeHolidayModelList);
		}
		catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			flag=false;
		}
		return flag;
	}
	
	
	/**
	 * Takes no arguments and returns the service's flag from deleteHolidayDetails; which rows are
	 * removed is decided by HolidayService.
	 */
	public boolean deleteHolidayDetails() throws BusinessException {
		boolean flag=false;
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			HolidayService  holidayService = new HolidayService(database);

			flag = holidayService.deleteHolidayDetails();
		}
		catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			flag=false;
		}
		return flag;
	}
	
	public ArrayList<HolidayModel> getAllHolidayList() throws BusinessException {
		// Null here, not an empty list, so a logged failure reaches the caller as null.
		ArrayList<HolidayModel> holidayModelList = null;
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			HolidayService  holidayService = new HolidayService(database);

			holidayModelList = holidayService.getAllHolidayList();
		}
		catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			holidayModelList=null;
		}
		return holidayModelList;
	}
	
	/**
	 * Passes monthAsInt unchanged. Its range and numbering are decided by HolidayService, and no
	 * check is made here.
	 */
	public ArrayList<HolidayModel> getAllHolidayList(int monthAsInt) throws BusinessException {
		ArrayList<HolidayModel> holidayModelList = null;
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			HolidayService  holidayService = new HolidayService(database);

			holidayModelList = holidayService.getAllHolidayList(monthAsInt);
		}
		catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			holidayModelList=null;
		}
		return holidayModelList;
	}
	
	/**
	 * Takes the same composite list type as addHolidayDetails and returns false after any logged
	 * exception.
	 */
	public boolean updateServerHolidayDetails(ArrayList<CompositeHolidayModel> compositeHolidayModelList) throws BusinessException {
		boolean flag=false;
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			HolidayService  holidayService = new HolidayService(database);

			flag = holidayService.updateServerHolidayDetails(compositeHolidayModelList);
		}
		catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			flag=false;
		}
		return flag;
	}
	
	/**
	 * Mirrors updateServerHolidayDetails but delegates to the service's server-delete step, with
	 * the same false fallback.
	 */
	public boolean deleteHolidayFromServerDetails(ArrayList<CompositeHolidayModel> compositeHolidayModelList) throws BusinessException {
		boolean flag=false;
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			HolidayService  holidayService = new HolidayService(database);

			flag = holidayService.deleteHolidayFromServerDetails(compositeHolidayModelList);
		}
		catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			flag=false;
		}
		return flag;
	}	
}
