/*
 * Passes news queries and updates straight to a NewsHandler built on the SQLiteDatabase given at
 * construction.
 */
package com.welrozo.android.service;

import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.handler.NewsHandler;
import com.welrozo.android.model.News;

import java.util.ArrayList;

public class NewsService
{
	SQLiteDatabase database = null;

	public NewsService(SQLiteDatabase db)
	{
		this.database = db;
	}
	/**
	 * There is no try block here, so any exception from the handler reaches the caller instead of
	 * being turned into null or false.
	 */
	public ArrayList<News> getAllNewsDetails() 
	{
		NewsHandler handler = new NewsHandler(database);
		ArrayList<News> listOfNotice = null;
		
			listOfNotice = handler.getAllNewsDetails();
			return listOfNotice;
	}
	
	public boolean updateNewsDetailsByNewsId(int newsId) 
	{
		NewsHandler handler = new NewsHandler(database);
		boolean status=false;
		
			status = handler.updateNewsDetailsByNewsId(newsId);
		
		return status;
	}
	
	public News getNewsDetails(int newsId)
	{
		NewsHandler handler = new NewsHandler(database);
		News oNews=null;
		
			oNews = handler.getNewsDetails(newsId);
		
		return oNews;
	}
}
