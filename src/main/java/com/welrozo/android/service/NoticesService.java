/*
 * Manages notices stored in the SQLiteDatabase supplied at construction, with a new NoticeHandler
 * for each call. The by-student query keeps only notices whose show-up-to date, parsed with
 * DateUtility's dash-format parser, is not before the current date. Errors are printed and mapped
 * to false, null or an empty list. The server-sync methods loop over the given notices and return
 * only the last handler result.
 */
package com.welrozo.android.service;

import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.handler.NoticeHandler;
import com.welrozo.android.model.Notice;
import com.welrozo.android.outputbean.CompositeNoticeModel;
import com.welrozo.android.util.DateUtility;

import java.util.ArrayList;

/**
 * NoticeService class used to perform business operation on Notice
 */
public class NoticesService 
{
	SQLiteDatabase database = null;

	public NoticesService(SQLiteDatabase db)
	{
		this.database = db;
	}
	/**
	 * Used to get list of Notice entities
	 * 
	 * @param studentId
	 *            - Student Id
	 * @return List<Notice> - List of object
	 * @throws BusinessException 
	 */
	public ArrayList<Notice> getAllNoticeDetailsByStudentId(int studentId) throws BusinessException 
	{
		NoticeHandler handler = new NoticeHandler(database);
		// Created before the query so the caller gets an empty list, not null, when the handler
		// returns null, returns no notices, or throws a DbException.
		ArrayList<Notice> listOfNotice = new ArrayList<Notice>();
		try
		{
			ArrayList<Notice> listOfNoticeByStudent = handler.getAllNoticeDetailsByStudentId(studentId);
			if(listOfNoticeByStudent!=null)
				{
					if(!listOfNoticeByStudent.isEmpty())
					{
						for(int i=0;i<listOfNoticeByStudent.size();i++)
						{
							// res = -1 if date1 is less than date2. 
							if(DateUtility.getDateObjectFormatForDashInput(listOfNoticeByStudent.get(i).getShowUpTo()).compareTo(DateUtility.getCurrentDate())!=-1)
							{
								// A notice whose show-up-to date equals the current date compares
								// as 0 and is included.
								listOfNotice.add(listOfNoticeByStudent.get(i));
							}
						}
					}
				}
				
			} 
		catch (DbException e)
		{
			e.printStackTrace();
		}
		return listOfNotice;
	}
	
/**
 * Used to get list of all Notice entities
 * @return
 * @throws BusinessException
 */
	
	public ArrayList<Notice> getAllNoticeDetails() throws BusinessException 
	{
		NoticeHandler handler = new NoticeHandler(database);
		ArrayList<Notice> listOfNotice = null;
		try 
		{
			// Unlike the by-student query, no date filter applies here, and a DbException yields
			// null.
			listOfNotice = handler.getAllNoticeDetails();
		} 
		catch (DbException e)
		{
			e.printStackTrace();
		}
		return listOfNotice;
	}
	public Notice getNoticeDetails(int NoticeId)throws BusinessException
	{
		NoticeHandler handler = new NoticeHandler(database);
		
		Notice oNot = null;
		try 
		{
			oNot = handler.getNoticeDetails(NoticeId);
		} 
		catch (DbException e) 
		{
			e.printStackTrace();
		}
		return oNot;
	}
	
	public boolean updateNoticeDetailsByNoticeId(int noticeId, int status)
			throws BusinessException {
		NoticeHandler handler = new NoticeHandler(database);
		boolean noticeStatus = false;
		try {
			// The status value is passed to the handler unchanged; its meaning is decided there.
			noticeStatus = handler.updateNoticeDetailsByNoticeId(noticeId,
					status);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return noticeStatus;
	}
	
	public boolean addNoticeDetails(ArrayList<CompositeNoticeModel> oStdtNot)throws BusinessException
	{
		NoticeHandler handler = new NoticeHandler(database);
		boolean status = false; 
		try
		{
			status = handler.addNoticeDetails(oStdtNot);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return status;
	}
	
	public boolean deleteNoticeDetails(int noticeId)throws BusinessException
	{
		NoticeHandler handler = new NoticeHandler(database);
		boolean status = false; 
		try
		{
			status = handler.deleteNoticeDetails(noticeId);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return status;
	}
	
	public boolean updateNoticeIsNotifyStatus(int noticeId)throws BusinessException
	{
		NoticeHandler handler = new NoticeHandler(database);
		boolean status = false; 
		try
		{
			status = handler.updateNoticeIsNotifyStatus(noticeId);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return status;
	}
	
	
	public boolean updateServerNoticeDetailsByNoticeId(ArrayList<CompositeNoticeModel> notices)
	{
		NoticeHandler handler = new NoticeHandler(database);
		boolean status =false;
		try
		{
			// Only the single statement under the loop repeats; status is overwritten on each
			// pass, and an empty list returns false.
			for(int i=0 ; i<notices.size() ; i++)
				status = handler.updateServerNoticeDetailsByNoticeId(notices.get(i));
		}
		catch (Exception e) 
		{
			// A failure part-way through the list stops the loop, leaves later notices not
			// updated, and returns the last completed result.
			e.printStackTrace();
		}
		return status;
	}
	public boolean deleteNoticeFromServerDetails(ArrayList<CompositeNoticeModel> oStdtNot) 
	{
		NoticeHandler handler = new NoticeHandler(database);
		boolean status = false;
		try 
		{	
			for(int i=0 ; i<oStdtNot.size() ; i++)
			{	
				// Ids are made non-negative first, so -12 is passed as 12.
				int id = Math.abs(oStdtNot.get(i).getNoticeId());
				status = handler.deleteNoticeFromServerDetails(id);
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return status;
	}
	
}
