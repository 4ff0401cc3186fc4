/*
 * Wraps AnswerService calls for callers holding only a Context. Each method opens a new connection
 * through ConnectionManager, builds an AnswerService on it, makes one call and returns the result.
 * Any exception is caught and logged. So although the methods declare BusinessException, failures
 * reach callers as a default value: null, 0, an empty list or false.
 */
package com.welrozo.android.fascade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.Answer;
import com.welrozo.android.model.AnswerModelForDevice;
import com.welrozo.android.outputbean.CompositeAnswerModel;
import com.welrozo.android.service.AnswerService;
import com.welrozo.android.util.ConnectionManager;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class ManageAnswerFascade {

	private static final String TAG = "ManageAnswerFascade";
	/**
	 * Overwritten by every method call, so these fields hold only the latest call's manager and
	 * database.
	 */
	ConnectionManager connectionManager = null;
	SQLiteDatabase database = null;
	Context context = null;

	public ManageAnswerFascade(Context context) {
		this.context = context;
	}

	public Answer getAnswerByQuestionId(int questionId)
			throws BusinessException {
		Answer answer = null;
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			AnswerService answerService = new AnswerService(database);
			answer = answerService.getAnswerByQuestionId(questionId);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return answer;
	}
	public int getCorrectedAnswerByQuestionId(int questionId)
			throws BusinessException {
		// A failure returns 0, the same value a successful lookup could return.
		int answer = 0;
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			AnswerService answerService = new AnswerService(database);
			answer = answerService.getCorrectedAnswerByQuestionId(questionId);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return answer;
	}

	public int getAttemptAnswerByQuestionId(int questionId)
			throws BusinessException {
		// Same fallback as the method above: 0 on any failure.
		int answer = 0;
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			AnswerService answerService = new AnswerService(database);
			answer = answerService.getAttemptAnswerByQuestionId(questionId);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return answer;
	}

	public ArrayList<AnswerModelForDevice> getAllAnswersByQuestionId(int levelNum)
			throws BusinessException {
		// Starts empty, so if the service call throws, the caller gets an empty list instead of
		// null.
		ArrayList<AnswerModelForDevice> answer = new ArrayList<>();
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			AnswerService answerService = new AnswerService(database);
			answer = answerService.getAllAnswersByQuestionId(levelNum);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return answer;
	}
	// Adds the given answer details
	public boolean addAnswerDetails(ArrayList<CompositeAnswerModel> answerList) throws BusinessException {
		// Stays false when opening the connection or the service call throws. So false covers both
		// a thrown error and a false returned by the service.
		boolean res = false;
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			AnswerService answerService = new AnswerService(database);
			res = answerService.addAnswerDetails(answerList);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return res;
	}
}
