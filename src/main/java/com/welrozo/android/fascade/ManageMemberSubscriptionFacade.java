/*
 * Forwards student subscription reads and writes to StudentSubscriptionService, creating one
 * service instance per call on a database opened through a ConnectionManager built from the stored
 * Context. Each call overwrites the shared connectionManager and database fields. Most methods
 * open the connection inside a try that catches Exception, logs it and returns null or false.
 * addMemberSubscriptionDetails and getMemberSubscriptionDetailsByMemberSubscriptionId open the
 * connection before that try, so an exception from ConnectionManager or openConnection reaches
 * their caller instead.
 */
package com.welrozo.android.fascade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.StudentSubscription;
import com.welrozo.android.outputbean.CompositeStudentSubscriptionModel;
import com.welrozo.android.outputbean.StudentSubscriptionTestOB;
import com.welrozo.android.service.StudentSubscriptionService;
import com.welrozo.android.util.ConnectionManager;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

/**
 * manage student subscription details
 * 
 */
public class ManageMemberSubscriptionFacade {
	private static final String TAG = "ManageMemberSubscriptionFacade";
	/**
	 * Each public method call reassigns this; no method relies on a value set by an earlier one.
	 */
	ConnectionManager connectionManager = null;
	SQLiteDatabase database = null;
	Context context = null;

	/**
	 * constructor
	 * 
	 * @param context
	 */
	public ManageMemberSubscriptionFacade(Context context) {
		// Only stores the Context; no database is opened until a method is called.
		this.context = context;
	}

	/**
	 * method for getting the subscription details of a member
	 * 
	 * @param memberId
	 * @return arraylist of studentSubscription
	 * @throws BusinessException
	 */
	public ArrayList<StudentSubscription> getMemberSubscriptionDetailsByMemberId(
			int memberId) throws BusinessException {
		try {
			// This stays null if opening the database or the service query throws, so on failure
			// callers get null rather than an empty list.
			ArrayList<StudentSubscription> studentSubscriptions = null;

			try {
				connectionManager = new ConnectionManager(context);
				database = connectionManager.openConnection();
				StudentSubscriptionService subscriptionService = new StudentSubscriptionService(
						database);

				studentSubscriptions = subscriptionService
						.getMemberSubscriptionDetailsByMemberId(memberId);

			} catch (Exception e) {
				Log.e("Error", "Error occurred", e);
			}

			return studentSubscriptions;
		} finally {

		}
	}

	/**
	 * this method will add the details of studentsubscription
	 * 
	 * @param subscriptions
	 * @return boolean value
	 * @throws BusinessException
	 */
	public boolean addMemberSubscriptionDetails(
			ArrayList<CompositeStudentSubscriptionModel> subscriptions)
			throws BusinessException {

		// The connection is opened outside the try below, so a failure here propagates to the
		// caller instead of being logged and turned into false.
		connectionManager = new ConnectionManager(context);
		database = connectionManager.openConnection();

		try {
			boolean response = false;
			try {
				StudentSubscriptionService subscriptionService = new StudentSubscriptionService(
						database);
				response = subscriptionService
						.addMemberSubscriptionDetails(subscriptions);
			} catch (Exception e) {
				// Only exceptions from creating the service or adding the records are caught here,
				// and response keeps false in that case.
				Log.e("Error", "Error occurred", e);
			}
			return response;
		} finally {

		}
	}

	/**
	 * method for getting studentsubscription details using
	 * studentSubscriptionId
	 * 
	 * @param studentSubscriptionId
	 * @return studentSubscription object
	 */
	public StudentSubscription getMemberSubscriptionDetailsByMemberSubscriptionId(
			int studentSubscriptionId) throws BusinessException {
		// As in addMemberSubscriptionDetails, the connection opens before the try, so a connection
		// error is not turned into a null result.
		connectionManager = new ConnectionManager(context);
		database = connectionManager.openConnection();
		try {
			StudentSubscription studentSubscription = null;
			try {
				StudentSubscriptionService subscriptionService = new StudentSubscriptionService(
						database);
				studentSubscription = subscriptionService
						.getMemberSubscriptionDetailsByMemberSubscriptionId(studentSubscriptionId);
			} catch (Exception e) {
				Log.e("Error", "Error occurred", e);
			}
			// Null means either that the service returned nothing or that its call threw and was
			// logged.
			return studentSubscription;
		} finally {

		}
	}

	public boolean deleteStudentSubscriptionDetails(int studentSubscriptionId)
			throws BusinessException {
		try {
			boolean response = false;

			try {
				connectionManager = new ConnectionManager(context);
				database = connectionManager.openConnection();
				StudentSubscriptionService subscriptionService = new StudentSubscriptionService(
						database);
				response = subscriptionService
						.deleteStudentSubscriptionDetails(studentSubscriptionId);
			} catch (Exception e) {
				// Only the exception's message goes to Log.i, not the exception object itself; the
				// method still returns false.
				Log.i("Error", e.getMessage());
			}

			return response;
		} finally {

		}
	}

	/**
	 * Uses the same open-and-delegate sequence as the subscription lookups and returns the
	 * service's test list for the student, or null after a caught exception.
	 */
	public ArrayList<StudentSubscriptionTestOB> getNewTestByStudentId(
			int studentId) throws BusinessException {
		try {
			ArrayList<StudentSubscriptionTestOB> testOBs = null;

			try {
				connectionManager = new ConnectionManager(context);
				database = connectionManager.openConnection();
				StudentSubscriptionService subscriptionService = new StudentSubscriptionService(
						database);
				testOBs = subscriptionService.getNewTestByStudentId(studentId);
			} catch (Exception e) {
				Log.e("Error", "Error occurred", e);
			}

			return testOBs;
		} finally {

		}

	}

	/**
	 * method for getting all student subscription details
	 * 
	 * @return arraylist of studentSubscription
	 */
	public ArrayList<StudentSubscription> getMemberSubscriptionDetails() {
		try {
			// No parameter filters this lookup; it returns null when any step throws.
			ArrayList<StudentSubscription> studentSubscriptions = null;

			try {
				connectionManager = new ConnectionManager(context);
				database = connectionManager.openConnection();
				StudentSubscriptionService subscriptionService = new StudentSubscriptionService(
						database);

				studentSubscriptions = subscriptionService
						.getMemberSubscriptionDetails();

			} catch (Exception e) {
				Log.e("Error", "Error occurred", e);
			}

			return studentSubscriptions;
		} finally {

		}
	}

	/**
	 * this method will update the studentsubscription details coming from server
	 * @param subscriptions
	 * @return boolean value
	 */
	public boolean updateServerStudentSubscriptionDetails(
			ArrayList<CompositeStudentSubscriptionModel> subscriptions) {
		// Returns the service's result for the whole list, or false if opening or updating throws;
		// as in deleteStudentSubscriptionDetails, only the exception message is logged.
		try {
			boolean response = false;

			try {
				connectionManager = new ConnectionManager(context);
				database = connectionManager.openConnection();
				StudentSubscriptionService subscriptionService = new StudentSubscriptionService(
						database);

				response = subscriptionService
						.updateServerStudentSubscriptionDetails(subscriptions);

			} catch (Exception e) {
				Log.i("Error", e.getMessage());
			}

			return response;
		} finally {

		}

	}

	/**
	 * this method will delete all those subscription details which are coming from server
	 * @param subscriptions
	 * @return boolean value
	 */
	public boolean deleteServerStudentSubscriptionDetails(
			ArrayList<CompositeStudentSubscriptionModel> subscriptions) {
		// Mirrors updateServerStudentSubscriptionDetails but delegates to the delete call; a
		// thrown exception gives false and a log entry holding only the message.
		try {
			boolean response = false;

			try {
				connectionManager = new ConnectionManager(context);
				database = connectionManager.openConnection();
				StudentSubscriptionService subscriptionService = new StudentSubscriptionService(
						database);

				response = subscriptionService
						.deleteServerStudentSubscriptionDetails(subscriptions);

			} catch (Exception e) {
				Log.i("Error", e.getMessage());
			}

			return response;
		} finally {

		}

	}



}
