/*
 * Reads every consent record as CompositeCommunication objects through a ConsentHandler built on
 * the constructor's database, printing and absorbing a DbException.
 */
package com.welrozo.android.service;

import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.handler.ConsentHandler;
import com.welrozo.android.model.communication.CompositeCommunication;

import java.util.ArrayList;

public class ConsentService {

	SQLiteDatabase database = null;
	public ConsentService(SQLiteDatabase database) {
		this.database = database;
	}
	public ArrayList<CompositeCommunication> getAllConsentDetails() throws BusinessException {
		ConsentHandler handler = new ConsentHandler(database);
		// Starts as null and stays null if the handler throws DbException, so a failed read
		// returns null rather than an empty list.
		ArrayList<CompositeCommunication> consentList  = null;
		try {
			consentList = handler.getAllConsentDetails();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return consentList;
	}
}
