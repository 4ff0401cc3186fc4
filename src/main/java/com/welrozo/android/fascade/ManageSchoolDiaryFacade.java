/*
 * Reads and writes school diary entries through SchoolDiaryService, opening a new
 * ConnectionManager connection on each call. The handle is stored in the shared database field and
 * passed to a new service instance. Exceptions are logged and turned into false or null instead of
 * being thrown.
 */
package com.welrozo.android.fascade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.SchoolDiary;
import com.welrozo.android.outputbean.CompositeSchoolDiaryModel;
import com.welrozo.android.service.SchoolDiaryService;
import com.welrozo.android.util.ConnectionManager;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class ManageSchoolDiaryFacade {

	private final static String TAG = "ManageSchoolDiaryFacade";
	/**
	 * Reassigned by each method; it holds whatever the latest call opened.
	 */
	ConnectionManager connectionManager = null;
	SQLiteDatabase database = null;

	Context context = null;

	public ManageSchoolDiaryFacade(Context context) {
		super();
		this.context = context;
	}

	public boolean addSchoolDiaryDetails(
			ArrayList<CompositeSchoolDiaryModel> list)
			throws BusinessException {

		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			return new SchoolDiaryService(database)
					.addSchoolDiaryDetails(list);

		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		// Reached only after a caught exception, so false covers both failure and a false from the
		// service.
		return false;

	}

	public ArrayList<SchoolDiary> getSchoolDiaryDetailsByStudentId(int studentId)
			throws BusinessException {

		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			return new SchoolDiaryService(database)
					.getSchoolDiaryDetailsByStudentId(studentId);

		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		// null here signals a caught failure rather than an empty result list.
		return null;

	}

}
