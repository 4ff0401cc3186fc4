/*
 * Gives callers group-detail operations on GroupDetailService, with a fresh connection opened per
 * call and exceptions absorbed. Each method builds a ConnectionManager from the stored Context,
 * opens a SQLiteDatabase, wraps it in a GroupDetailService and returns the service result. Any
 * Exception is logged under the tag "Error" and replaced by 0 for the int methods or null for
 * lookups. The connectionManager and database fields are reassigned on every call.
 */
package com.welrozo.android.fascade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.outputbean.GroupDetailOB;
import com.welrozo.android.service.GroupDetailService;
import com.welrozo.android.util.ConnectionManager;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class ManageGroupDetailFacade {
	private static final String TAG = "ManageGroupDetailFacade";
	ConnectionManager connectionManager=null;	
	SQLiteDatabase database=null;
	
	Context context=null;
	
	

	public ManageGroupDetailFacade(Context context) {
		super();
		this.context = context;
	}



	/**
	 * Adds the details of group.
	 *
	 * @param groupDetailOB the group detail ob
	 * @return the int
	 */
	public int addGroupDetails(GroupDetailOB groupDetailOB){
		// 0 is both the starting value and the result after a caught exception, so a return of 0
		// does not distinguish a failure from a service result of 0.
		int result=0;
		
		try {
			connectionManager=new ConnectionManager(context);
			database=connectionManager.openConnection();
			
			GroupDetailService groupDetailService=new GroupDetailService(database);
			
			result=groupDetailService.addGroupDetails(groupDetailOB);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);			
		}
		return result;
	}
	
	/**
	 * Update details of group.
	 *
	 * @param groupDetailOB the group detail ob
	 * @return the int
	 */
	public int updateGroupDetails(GroupDetailOB groupDetailOB){
		// Follows the same path as addGroupDetails, with the same 0 fallback after a logged
		// exception.
		int result=0;
		
		try {
			connectionManager=new ConnectionManager(context);
			database=connectionManager.openConnection();
			
			GroupDetailService groupDetailService=new GroupDetailService(database);
			
			result=groupDetailService.updateGroupDetails(groupDetailOB);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);			
		}
		return result;
	}
	
	/**
	 * Gets the group detail by group code.
	 *
	 * @param groupCode the group code
	 * @return the group detail by group code
	 */
	public GroupDetailOB getGroupDetailByGroupCode(String groupCode){
		// Returns null for a failed lookup, as well as whatever the service returns for a
		// groupCode it does not know.
		GroupDetailOB groupDetailOB=null;
		try {
			connectionManager=new ConnectionManager(context);
			database=connectionManager.openConnection();
			
			GroupDetailService groupDetailService=new GroupDetailService(database);
			
			groupDetailOB=groupDetailService.getGroupDetailByGroupCode(groupCode);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			groupDetailOB=null;
		}
		return groupDetailOB;
	}
	
	/**
	 * Gets the all group detail.
	 *
	 * @return the all group detail
	 */
	public ArrayList<GroupDetailOB> getAllGroupDetail(){
		// Starts as null, unlike the list methods of the gallery facade, so a failure here reaches
		// callers as null rather than an empty list; null-check before iterating.
		ArrayList<GroupDetailOB> groupDetailOBList=null;
		try {
			connectionManager=new ConnectionManager(context);
			database=connectionManager.openConnection();
			
			GroupDetailService groupDetailService=new GroupDetailService(database);
			
			groupDetailOBList=groupDetailService.getAllGroupDetail();
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			groupDetailOBList=null;
		}
		return groupDetailOBList;
	}
	
	/**
	 * Removes all groups through the service and returns its integer result, or 0 after a logged
	 * exception.
	 */
	public int deletAllGroup(){
		int result=0;
		try {
			connectionManager=new ConnectionManager(context);
			database=connectionManager.openConnection();
			
			GroupDetailService groupDetailService=new GroupDetailService(database);
			
			result=groupDetailService.deletAllGroup();
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			result=0;
		}
		return result;
	}
}
