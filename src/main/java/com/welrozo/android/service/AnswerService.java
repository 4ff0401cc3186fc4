/*
 * Wraps AnswerHandler calls on one SQLiteDatabase to store answer details and to read a question's
 * answer, corrected answer id, attempted answer id and answer list. Each method builds a fresh
 * handler on the shared database and delegates to it. A caught failure becomes a printed stack
 * trace plus a default result of false, null or 0.
 */
package com.welrozo.android.service;

import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.handler.AnswerHandler;
import com.welrozo.android.model.Answer;
import com.welrozo.android.model.AnswerModelForDevice;
import com.welrozo.android.outputbean.CompositeAnswerModel;

import java.util.ArrayList;

public class AnswerService {
	
	/**
	 * Supplied once by the constructor and handed to every AnswerHandler; this class neither opens
	 * nor closes it.
	 */
	SQLiteDatabase database = null;
	
	public AnswerService(SQLiteDatabase database){
		this.database = database;
	}
	
	public boolean addAnswerDetails(ArrayList<CompositeAnswerModel> compositeAnswerModelList) throws BusinessException {
		AnswerHandler answerHandler = new AnswerHandler(
				database);
		boolean answerAdded = false;
		// Unlike the other methods, which catch only DbException, this one catches any exception,
		// so false means either nothing was added or the handler failed.
		try {
			answerAdded = answerHandler.addAnswerDetails(compositeAnswerModelList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return answerAdded;

	}

	public Answer getAnswerByQuestionId(int questionId) throws BusinessException {
		AnswerHandler answerHandler = new AnswerHandler(
				database);
		Answer answerModel = null;
		
		try {
			answerModel = answerHandler.getAnswerByQuestionId(questionId);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return answerModel;
	}
	
	public int getCorrectedAnswerByQuestionId(int questionId) throws BusinessException {
		AnswerHandler answerHandler = new AnswerHandler(
				database);
		// Stays 0 if the handler throws DbException, so callers get 0 both for a failed lookup and
		// for whatever the handler itself returns as no id.
		int correctedAnswerId = 0;
		
		try {
			correctedAnswerId = answerHandler.getCorrectedAnswerByQuestionId(questionId);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return correctedAnswerId;
	}
	
	
	public int getAttemptAnswerByQuestionId(int questionId) throws BusinessException {
		AnswerHandler answerHandler = new AnswerHandler(
				database);
		int attemptAnswerId = 0;
		
		try {
			attemptAnswerId = answerHandler.getAttemptAnswerByQuestionId(questionId);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return attemptAnswerId;
	}
	public ArrayList<AnswerModelForDevice> getAllAnswersByQuestionId(int questionId) throws BusinessException{
		AnswerHandler answerHandler = new AnswerHandler(
				database);
		// Left null when the handler throws DbException, so callers must check for null as well as
		// for an empty list.
		ArrayList<AnswerModelForDevice> answerList = null;
		
		try {
			answerList = answerHandler.getAllAnswersByQuestionId(questionId);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return answerList;
	}
	
}
