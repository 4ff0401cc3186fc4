/*
 * Wraps GroupDetailHandler calls for group detail rows on the SQLiteDatabase given at
 * construction, and builds a fresh handler for each call. Each method logs any exception and
 * returns a neutral result instead of rethrowing it: 0 for the add, update and delete counts, and
 * null for the lookups.
 */
package com.welrozo.android.service;

import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.handler.GroupDetailHandler;
import com.welrozo.android.outputbean.GroupDetailOB;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class GroupDetailService 
{
	/**
	 * Shared by every method; set only by the constructor and never reassigned here.
	 */
	SQLiteDatabase database = null;
	public GroupDetailService(SQLiteDatabase db)
	{
		this.database = db;

	}
	public int addGroupDetails(GroupDetailOB groupDetailOB)
	{
		GroupDetailHandler handler = new GroupDetailHandler(database);
		// Stays 0 if the handler throws, so 0 also serves as the failure value.
		int id =0;
		try {
			id = handler.addGroupDetails(groupDetailOB);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return id;
	}
	public int updateGroupDetails(GroupDetailOB groupDetailOB)
	{
		GroupDetailHandler handler = new GroupDetailHandler(database);
		int id =0;
		try {
			id = handler.updateGroupDetails(groupDetailOB);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return id;
	}
	public GroupDetailOB getGroupDetailByGroupCode (String groupCode)
	{
		GroupDetailOB groupDetailOB = null;
		GroupDetailHandler handler = new GroupDetailHandler(database);
		try {
			groupDetailOB = handler.getGroupDetailByGroupCode(groupCode);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return groupDetailOB;
		
	}
	public ArrayList<GroupDetailOB> getAllGroupDetail()
	{
		// A caller gets null, not an empty list, when the handler throws.
		ArrayList<GroupDetailOB> list = null;
		GroupDetailHandler handler = new GroupDetailHandler(database);
		try {
			list = handler.getAllGroupDetail();
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return list;
		
	}
	public int deletAllGroup()
	{
		int status =0;
		GroupDetailHandler handler = new GroupDetailHandler(database);
		try{
			status = handler.deletAllGroup();
		}catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return status;
	}
}
