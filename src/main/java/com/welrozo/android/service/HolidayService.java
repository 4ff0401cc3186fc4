/*
 * Exposes holiday calendar operations over the SQLiteDatabase passed in, with each call creating
 * its own HolidayHandler around it. Failures are printed rather than rethrown, so boolean methods
 * report false and list lookups return null. The two server-sync methods walk the given list one
 * item at a time, so their result reflects only the last handler call.
 */
package com.welrozo.android.service;

import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.handler.HolidayHandler;
import com.welrozo.android.model.HolidayModel;
import com.welrozo.android.outputbean.CompositeHolidayModel;

import java.util.ArrayList;

public class HolidayService
{
	SQLiteDatabase database = null;
    public HolidayService(SQLiteDatabase db)
    {
		this.database = db;
    }
    
    public boolean addHolidayDetails(ArrayList<CompositeHolidayModel> HolidayModel) throws BusinessException 
	{
		HolidayHandler handler = new HolidayHandler(database);
		boolean status = false;
		try{
			status = handler.addHolidayDetails(HolidayModel);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}
    
    public boolean deleteHolidayDetails() throws BusinessException 
	{
		HolidayHandler handler = new HolidayHandler(database);
		boolean status = false;
		try{
			// Always hands 0 to the handler; no value chosen by the caller reaches it.
			status = handler.deleteHolidayDetails(0);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}
    public ArrayList<HolidayModel> getAllHolidayList() throws BusinessException
    {
		HolidayHandler handler = new HolidayHandler(this.database);
		// Only DbException is caught here; any other exception from the handler propagates.
		ArrayList<HolidayModel> holidayModels = null;
		try 
		{
			holidayModels = handler.getAllHolidayList();
		}
		catch (DbException e)
		{
			e.printStackTrace();
		}
		return holidayModels;
    }
    public ArrayList<HolidayModel> getAllHolidayList(int day) throws BusinessException
    {
    	HolidayHandler handler = new HolidayHandler(database);
		ArrayList<HolidayModel> list = null;
		try
		{
			list = handler.getAllHolidayList(day);
		} 
		catch (DbException e)
		{
			e.printStackTrace();
		}
		return list;
    }
    public boolean deleteHolidayFromServerDetails(ArrayList<CompositeHolidayModel> holidayModels)throws BusinessException 
    {
    	HolidayHandler handler = new HolidayHandler(database);
		boolean status = false;
		try {
				// A null list throws inside the try and yields false, and an empty list skips the
				// loop and also yields false. An exception part-way through stops the loop, leaves
				// later items untouched and keeps status at the last completed result.
				for(int i = 0;i<holidayModels.size();i++)
				{
					// Math.abs turns a negative calendar id into its positive form before the
					// handler sees it, e.g. -42 becomes 42.
					status = handler.deleteHolidayFromServerDetails(Math.abs(holidayModels.get(i).getHolidayCalendarId()));
				}
			}
		catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}
    public boolean updateServerHolidayDetails(ArrayList<CompositeHolidayModel> holidayModels)throws BusinessException 
    {
    	HolidayHandler handler = new HolidayHandler(database);
		boolean status = false;
		try {
				for(int i = 0;i<holidayModels.size();i++)
				{
					CompositeHolidayModel model=holidayModels.get(i);
					int id=Math.abs(model.getHolidayCalendarId());
					// Status is overwritten on each pass, so with results true, false, true the
					// method returns true.
					status = handler.updateServerHolidayDetails(model);
				}
			}
		catch (Exception e) {
			e.printStackTrace();
		}
		return status;
    }
}
