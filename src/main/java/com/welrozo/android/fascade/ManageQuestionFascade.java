/*
 * Gives callers question, test-question and attempt-question data by opening a database handle
 * through ConnectionManager and handing it to a new QuestionService, TestQuestionService or
 * TestAttemptQuestionService. Every method follows the same path: build a manager from the stored
 * context, open the connection, delegate, and return the service's result. Any exception on that
 * path is logged and replaced by a fallback value (null, 0 or false), so callers see failure only
 * through that value. All methods share the connectionManager and database fields, and each call
 * reassigns them.
 */
package com.welrozo.android.fascade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.CompositeAttemptQuestionModel;
import com.welrozo.android.model.TestQuestion;
import com.welrozo.android.outputbean.CompositeQuestionModel;
import com.welrozo.android.outputbean.CompositeTestQuestionModel;
import com.welrozo.android.outputbean.TestQuestionOB;
import com.welrozo.android.service.QuestionService;
import com.welrozo.android.service.TestAttemptQuestionService;
import com.welrozo.android.service.TestQuestionService;
import com.welrozo.android.util.ConnectionManager;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class ManageQuestionFascade {
	private final static String TAG = "ManageQuestionFascade";
	/**
	 * Overwritten by every method call, so after a call it holds the manager from that call.
	 */
	ConnectionManager connectionManager = null;
	SQLiteDatabase database = null;
	Context context = null;

	/**
	 * Only stores the context; no connection is opened until a method runs.
	 */
	public ManageQuestionFascade(Context context) {
		super();
		this.context = context;
	}

	public TestQuestionOB getQuestionByTestId(int testId, int questionNo)
			throws BusinessException {

		try {
			// A new manager is built on each call rather than reused from the field.
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			return new QuestionService(database).getQuestionByTestId(testId,
					questionNo);

		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		// Reached only after an exception was caught and logged above.
		return null;

	}

	public int getTotalNumberOfQuestionByTestId(int testId)
			throws BusinessException {

		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			return new QuestionService(database)
					.getTotalNumberOfQuestionByTestId(testId);

		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		// On failure the count is 0, which looks the same as a test with no questions.
		return 0;

	}

	public boolean addQuestionDetails(ArrayList<CompositeQuestionModel> list)
			throws BusinessException {

		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			return new QuestionService(database).addQuestionDetails(list);

		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		// false here means a caught failure; a false from the service is returned unchanged, so
		// both cases look alike to the caller.
		return false;

	}

	public boolean addTestQuestionsDetails(
			ArrayList<CompositeTestQuestionModel> list)
			throws BusinessException {

		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			return new TestQuestionService(database)
					.addTestQuestionsDetails(list);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return false;
	}

	public ArrayList<TestQuestion> getTestQuestionDetailsByTestId(int testId)
			throws BusinessException {

		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			return new TestQuestionService(database)
					.getTestQuestionDetailsByTestId(testId);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		// Reached only on a caught failure; the successful path returns the service list from
		// inside the try.
		return null;
	}

	public ArrayList<CompositeAttemptQuestionModel> getAllTestAttemptQuestionDetails()
			throws BusinessException {

		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			return new TestAttemptQuestionService(database)
					.getAllTestAttemptQuestionDetails();
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return null;
	}

	/**
	 * Delegates to QuestionService.checkForQuestionId; false comes either from that call or from a
	 * caught exception.
	 */
	public boolean checkForQuestionIdId(int questionId)
			throws BusinessException {

		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			return new QuestionService(database)
					.checkForQuestionId(questionId);

		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return false;

	}

}
