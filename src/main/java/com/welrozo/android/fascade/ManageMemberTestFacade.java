package com.welrozo.android.fascade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.MemberTestModel;
import com.welrozo.android.outputbean.CompositeMemberTestModel;
import com.welrozo.android.outputbean.CompositeTestModel;
import com.welrozo.android.service.MemberTestService;
import com.welrozo.android.util.ConnectionManager;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

/**
 * this class manages the student test details in db
 * 
 */

public class ManageMemberTestFacade {
	/**
	 * TAG is unused; logging uses the literal "Error" tag.
	 */
	private static final String TAG = "ManageMemberTestFacade";
	/**
	 * These fields are overwritten by each call and hold only the last connection opened; it is
	 * never closed in this class.
	 */
	ConnectionManager connectionManager = null;
	SQLiteDatabase database = null;
	Context context = null;

	/**
	 * constructor for StudentTest
	 * 
	 * @param context
	 */
	public ManageMemberTestFacade(Context context) {
		this.context = context;
	}

	/**
	 * method for checking in studentTest whether the entry for studentId and
	 * testId is present or not
	 * 
	 * @param studentId
	 * @param testId
	 * @return boolean value
	 */
	public boolean checkForMemberTestId(int studentId, int testId)
			throws BusinessException {
		try {
			// Defaults to false, so a caught exception is indistinguishable from the entry being
			// absent.
			boolean resposne = false;

			try {
				connectionManager = new ConnectionManager(context);
				database = connectionManager.openConnection();
				MemberTestService memberTestService = new MemberTestService(
						database);

				resposne = memberTestService.checkForMemberTestId(studentId,
						testId);

			} catch (Exception e) {
				// BusinessException is declared but any error is swallowed here and reported as
				// false.
				Log.e("Error", "Error occurred", e);
			}

			return resposne;
		} finally {

		}
	}

	/**
	 * this method will add the student test details
	 * 
	 * @param memberTests
	 * @return boolean value
	 */
	public boolean addStudentTestDetails(
			ArrayList<CompositeMemberTestModel> memberTests)
			throws BusinessException {
		try {
			boolean response = false;

			try {
				connectionManager = new ConnectionManager(context);
				database = connectionManager.openConnection();
				MemberTestService memberTestService = new MemberTestService(
						database);
				// A false result may mean either the service rejected the insert or an exception
				// was logged.
				response = memberTestService.addStudentTestDetails(memberTests);

			} catch (Exception e) {
				Log.e("Error", "Error occurred", e);
			}

			return response;
		} finally {

		}
	}

	/**
	 * this method will fetch the studentTest details according to primary key
	 * studentTestId
	 * 
	 * @param studentTestId
	 * @return MemberTestModel object
	 */
	public MemberTestModel getStudentTestDetailsByStudentTestId(
			int studentTestId) throws BusinessException {
		try {
			// Stays null when no row matches the studentTestId or when an error occurs.
			MemberTestModel testModel = null;

			try {
				connectionManager = new ConnectionManager(context);
				database = connectionManager.openConnection();
				MemberTestService memberTestService = new MemberTestService(
						database);
				testModel = memberTestService
						.getStudentTestDetailsByStudentTestId(studentTestId);

			} catch (Exception e) {
				Log.e("Error", "Error occurred", e);
			}

			return testModel;
		} finally {

		}
	}

	/**
	 * this method will update the student test details
	 * 
	 * @param testModel
	 * @return boolean value
	 */
	public boolean updateStudentTestDetails(CompositeTestModel testModel)
			throws BusinessException {
		try {
			boolean response = false;

			try {
				connectionManager = new ConnectionManager(context);
				database = connectionManager.openConnection();
				MemberTestService memberTestService = new MemberTestService(
						database);

				// Any exception from the update is logged and reported to the caller only as
				// false.
				response = memberTestService.updateStudentTestDetails(testModel);
			} catch (Exception e) {
				Log.e("Error", "Error occurred", e);
			}

			return response;
		} finally {

		}
	}
}
