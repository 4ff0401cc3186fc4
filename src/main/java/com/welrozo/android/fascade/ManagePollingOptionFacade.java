/*
 * Relays poll-option reads and writes to PollingOptionService, opening a new SQLiteDatabase
 * through ConnectionManager on every call. Each method builds the service on that connection and
 * returns its result. Errors are printed with printStackTrace. Write methods return false on any
 * exception. getAllPollingOptionDetails catches only BusinessException and lets other exceptions
 * through.
 */
package com.welrozo.android.fascade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.PollingOptionModel;
import com.welrozo.android.outputbean.CompositePollingOptionModel;
import com.welrozo.android.service.PollingOptionService;
import com.welrozo.android.util.ConnectionManager;

import java.util.ArrayList;

public class ManagePollingOptionFacade {
	/**
	 * Reassigned by every method before use, so they hold only the most recent call's handles.
	 */
	ConnectionManager connectionManager = null;
	SQLiteDatabase database = null;
	Context context = null;

	public ManagePollingOptionFacade(Context context) {
		this.context = context;

	}

	/**
	 * Null after a BusinessException; any other exception type propagates to the caller, which
	 * must handle the declared Exception.
	 */
	public ArrayList<PollingOptionModel> getAllPollingOptionDetails()
			throws Exception {

		ArrayList<PollingOptionModel> list = null;

		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			PollingOptionService pService = new PollingOptionService(database);
			list = pService.getAllPollingOptionDetails();
		} catch (BusinessException ex) {
			ex.printStackTrace();
		}

		return list;
	}

	/**
	 * Inserts the whole option list in one service call; false if opening the database or the
	 * insert throws.
	 */
	public boolean addPollingOptionDetails(
			ArrayList<CompositePollingOptionModel> compositePollingOptionList)
			throws BusinessException {

		boolean flag = false;

		try {

			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			PollingOptionService psi = new PollingOptionService(database);
			flag = psi.addPollingOptionDetails(compositePollingOptionList);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return flag;
	}

	/**
	 * Clears option rows as PollingOptionService decides; false on any exception.
	 */
	public boolean deletePollingOptionDetails() throws BusinessException {

		boolean flag = false;

		try {

			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			PollingOptionService psi = new PollingOptionService(database);
			flag = psi.deletePollingOptionDetails();

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return flag;
	}

	/**
	 * Declares no checked exceptions since every Exception is caught; the server list is passed
	 * through unchanged.
	 */
	public boolean updateServerPollingOptionDetailsByPollingOptionId(
			ArrayList<CompositePollingOptionModel> compositeServerPollingOptionList) {

		boolean flag = false;

		try {

			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			PollingOptionService pService = new PollingOptionService(database);
			flag = pService
					.updateServerPollingOptionDetailsByPollingOptionId(compositeServerPollingOptionList);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return flag;
	}

	/**
	 * Deletes the options named in the server list; failures collapse to false.
	 */
	public boolean deletePollingOptionFromServerDetails(
			ArrayList<CompositePollingOptionModel> compositeServerPollingOptionDeletedList) {

		boolean flag = false;

		try {

			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			PollingOptionService pService = new PollingOptionService(database);
			flag = pService
					.deletePollingOptionFromServerDetails(compositeServerPollingOptionDeletedList);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return flag;
	}

	/**
	 * Takes a single option model holding the user's choice; the service's boolean is returned, or
	 * false after an exception.
	 */
	public boolean updateUserResponseForRadioBtn(
			PollingOptionModel pollingOptionModel) {

		boolean flag = false;

		try {

			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			PollingOptionService pService = new PollingOptionService(database);
			flag = pService
					.updateUserResponseForRadioBtn(pollingOptionModel);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return flag;
	}

	/**
	 * Unlike getAllPollingOptionDetails, this catches every Exception, so a failure for any reason
	 * returns null rather than throwing.
	 */
	public ArrayList<PollingOptionModel> getAllPollingOptionDetailsByPollingId(
			int pollingId) throws Exception {

		ArrayList<PollingOptionModel> list = null;

		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			PollingOptionService pService = new PollingOptionService(database);
			list = pService.getAllPollingOptionDetailsByPollingId(pollingId);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return list;
	}

}
