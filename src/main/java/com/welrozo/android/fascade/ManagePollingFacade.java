/*
 * Relays poll reads and writes to PollingService over a freshly opened SQLiteDatabase. Each method
 * creates a ConnectionManager from the stored Context, opens the database, builds a new service on
 * it and returns its result. Errors are printed with printStackTrace instead of the app's Log
 * helper. Four methods catch only BusinessException, so any other exception thrown while opening
 * the database or querying reaches their callers. The rest catch every Exception and return false.
 */
package com.welrozo.android.fascade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.PollingModel;
import com.welrozo.android.outputbean.CompositePollingModel;
import com.welrozo.android.outputbean.PollOptionOB;
import com.welrozo.android.service.PollingService;
import com.welrozo.android.util.ConnectionManager;

import java.util.ArrayList;

public class ManagePollingFacade {
	/**
	 * Overwritten at the start of each method; they keep only the handles from the latest call.
	 */
	ConnectionManager connectionManager = null;
	SQLiteDatabase database = null;
	Context context = null;

	public ManagePollingFacade(Context context) {
		this.context = context;

	}

	/**
	 * Catches only BusinessException; on that error the result is null, while other exception
	 * types propagate.
	 */
	public ArrayList<PollingModel> getAllPollingDetailsByStudentId(
			int studentId) throws BusinessException {
		ArrayList<PollingModel> list = null;

		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			PollingService pService = new PollingService(database);
			list = pService.getAllPollingDetailsByStudentId(studentId);
		} catch (BusinessException ex) {
			ex.printStackTrace();
		}

		return list;

	}

	/**
	 * Same handling as the student lookup: null after a BusinessException, other exceptions pass
	 * through.
	 */
	public ArrayList<PollingModel> getAllPollingDetails()
			throws BusinessException {
		ArrayList<PollingModel> list = null;

		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			PollingService pService = new PollingService(database);
			list = pService.getAllPollingDetails();
		} catch (BusinessException ex) {
			ex.printStackTrace();
		}

		return list;

	}

	/**
	 * Catches all exceptions, so any failure yields false.
	 */
	public boolean updatePollingDetailsByPollingId(int id)
			throws BusinessException {

		boolean flag = false;

		try {

			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			PollingService pService = new PollingService(database);
			flag = pService.updatePollingDetailsByPollingId(id);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return flag;
	}

	/**
	 * Adds the whole list through one service call; false if anything throws.
	 */
	public boolean addPollingDetails(
			ArrayList<CompositePollingModel> compositePollingList)
			throws BusinessException {

		boolean flag = false;

		try {

			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			PollingService psi = new PollingService(database);
			flag = psi.addPollingDetails(compositePollingList);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return flag;
	}

	/**
	 * Takes no filter; which poll rows are removed is decided by
	 * PollingService.deletePollingDetails.
	 */
	public boolean deletePollingDetails() throws BusinessException {

		boolean flag = false;

		try {

			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			PollingService psi = new PollingService(database);
			flag = psi.deletePollingDetails();

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return flag;
	}

	/**
	 * Declares no checked exceptions because every Exception is caught here; callers only see
	 * false on failure.
	 */
	public boolean updateServerPollingDetailsByPollingId(
			ArrayList<CompositePollingModel> compositePollingList) {

		boolean flag = false;

		try {

			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			PollingService pService = new PollingService(database);
			flag = pService
					.updateServerPollingDetailsByPollingId(compositePollingList);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return flag;
	}

	/**
	 * Removes the polls listed by the server; like the update above, it absorbs all exceptions and
	 * returns false.
	 */
	public boolean deletePollingFromServerDetails(
			ArrayList<CompositePollingModel> compositePollingDeletedList) {

		boolean flag = false;

		try {

			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			PollingService pService = new PollingService(database);
			flag = pService
					.deletePollingFromServerDetails(compositePollingDeletedList);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return flag;
	}

	/**
	 * Declares throws Exception yet catches only BusinessException, so any other exception goes to
	 * the caller; a BusinessException yields null.
	 */
	public ArrayList<PollOptionOB> getAllUserResponsePollOptionDetails()
			throws Exception {
		ArrayList<PollOptionOB> list = null;

		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			list = new PollingService(database)
					.getAllUserResponsePollOptionDetails();
		} catch (BusinessException ex) {
			ex.printStackTrace();
		}

		return list;
	}

	/**
	 * Returns null after a BusinessException, and also whatever PollingService returns when no
	 * poll has this id.
	 */
	public PollingModel getPollDetailsByPollId(int pollId) throws Exception {
		PollingModel pollDetail = null;

		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			pollDetail = new PollingService(database)
					.getPollDetailsByPollId(pollId);
		} catch (BusinessException ex) {
			ex.printStackTrace();
		}

		return pollDetail;
	}
}
