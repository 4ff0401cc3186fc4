/*
 * Wraps ParentService so callers can store, look up and clear parent or member records without
 * managing the database. Each method opens a SQLiteDatabase through a new ConnectionManager,
 * creates a ParentService on it and returns its answer. Failures are logged with the literal tag
 * "Error" and absorbed, so the declared BusinessException does not reach callers from these
 * methods. The single-record lookups start from a new Parent(), so after an exception the caller
 * gets an empty Parent rather than null.
 */
package com.welrozo.android.fascade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.Parent;
import com.welrozo.android.outputbean.CompositeParentModel;
import com.welrozo.android.service.ParentService;
import com.welrozo.android.util.ConnectionManager;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class ManageParentFacade {
	private static final String TAG = "ManageParentFacade";
	/**
	 * Reassigned by every method; after a call they refer to the connection that call opened.
	 */
	ConnectionManager connectionManager = null;
	SQLiteDatabase database = null;
	Context context = null;

	public ManageParentFacade(Context context) {
		this.context = context;

	}

	/**
	 * True when ParentService reports existing parent rows; false both when none exist and when an
	 * exception occurs.
	 */
	public boolean checkRecordsInParent() throws BusinessException {

		boolean flag = false;

		try {

			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			ParentService parentService = new ParentService(database);
			flag = parentService.checkRecordsInParent();

		} catch (Exception ex) {
			Log.e("Error", "Error occurred", ex);
		}

		return flag;
	}
	
	
	/**
	 * Stores one composite parent model; the boolean is the service's result, or false after a
	 * failure.
	 */
	public boolean addParentDetails(CompositeParentModel compositeParentModel)
			throws BusinessException {

		boolean flag = false;

		try {

			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			ParentService psi = new ParentService(database);
			flag = psi.addParentDetails(compositeParentModel);

		} catch (Exception ex) {
			Log.e("Error", "Error occurred", ex);
		}

		return flag;
	}

	/**
	 * The new Parent() is replaced by the service's return value on success; it is returned only
	 * when opening the database or the query throws.
	 */
	public Parent getMemberDetailsByUserNameAndPassword(String userName,
			String password) throws BusinessException {

		Parent parent = new Parent();

		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			ParentService pService = new ParentService(database);
			parent = pService.getMemberDetailsByUserNameAndPassword(userName,
					password);

		} catch (Exception ex) {
			Log.e("Error", "Error occurred", ex);
		}

		return parent;
	}

	/**
	 * Same pattern as the two-argument lookup, with groupCode passed through as a third match
	 * value.
	 */
	public Parent getMemberDetailsByUserNameAndPasswordGroupCode(
			String userName, String password, String groupCode)
			throws BusinessException {

		Parent parent = new Parent();

		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			ParentService pService = new ParentService(database);
			parent = pService.getMemberDetailsByUserNameAndPasswordGroupCode(
					userName, password, groupCode);

		} catch (Exception ex) {
			Log.e("Error", "Error occurred", ex);
		}

		return parent;
	}

	/**
	 * Starts with an empty list, so a failure returns an empty list rather than null and callers
	 * can iterate without a null check.
	 */
	public ArrayList<Parent> getAllParentDetails() throws BusinessException {

		ArrayList<Parent> parentList = new ArrayList<>();

		try {

			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			ParentService pService = new ParentService(database);
			parentList = pService.getAllParentDetails();

		} catch (Exception ex) {
			Log.e("Error", "Error occurred", ex);
		}

		return parentList;
	}

	/**
	 * Looks up by member id; an exception leaves the default empty Parent in place.
	 */
	public Parent getMemberDetailsByMemberId(int memberId)
			throws BusinessException {
		Parent parent = new Parent();
		try {

			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			ParentService psi = new ParentService(database);
			parent = psi.getMemberDetailsByMemberId(memberId);

		} catch (Exception ex) {
			Log.e("Error", "Error occurred", ex);
		}

		return parent;
	}

	/**
	 * Returns the service's credential check; its early return in the catch gives the same false
	 * the final return would.
	 */
	public boolean checkUserNamePassword(String userName, String password)
			throws BusinessException {
		boolean flag = false;

		try {

			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			ParentService pService = new ParentService(database);
			flag = pService.checkUserNamePassword(userName, password);

		} catch (Exception ex) {
			Log.e("Error", "Error occurred", ex);
			return flag;
		}

		return flag;
	}

	/**
	 * Logs only ex.getMessage() at info level, unlike the other methods, so no stack trace is
	 * recorded for a failed delete.
	 */
	public boolean deleteParentDetails() throws BusinessException {

		boolean deleteFlag = false;
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			ParentService oDeleteService = new ParentService(database);
			deleteFlag = oDeleteService.deleteParentDetails();

		} catch (Exception ex) {
			Log.i("Error", ex.getMessage());
		}
		return deleteFlag;
	}

	
}
