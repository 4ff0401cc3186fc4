/*
 * Opens a new connection, builds an AnswerService and returns one Answer from it, logging any
 * exception.
 */
package com.welrozo.android.fascade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.model.Answer;
import com.welrozo.android.service.AnswerService;
import com.welrozo.android.util.ConnectionManager;
import com.welrozo.android.util.Log;

public class ManageDashBoardFascade {

	private static final String TAG = "ManageDashBoardFascade";
	ConnectionManager connectionManager = null;
	SQLiteDatabase database = null;
	Context context = null;

	public ManageDashBoardFascade(Context context) {
		this.context = context;
	}

	public Answer getAllStudent(int classId) {
		Answer answer = null;
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			AnswerService answerService = new AnswerService(database);
			// classId is passed unchanged to AnswerService.getAnswerByQuestionId. The result stays
			// null if anything throws, so callers must check for null.
			answer = answerService.getAnswerByQuestionId(classId);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return answer;
	}

}
