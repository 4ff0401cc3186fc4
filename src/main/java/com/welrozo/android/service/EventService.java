/*
 * Handles events in the local SQLite database through EventsHandler: fetching them by student or
 * id, adding and deleting them, and updating their open, notify and server-side state.
 * getAllEventDetailsByStudentId is the one method that does more than delegate, because it drops
 * events whose show-up-to date falls before the current date. The two batch methods walk a list of
 * CompositeEventModel and call one handler once per item. When the handler fails, the method
 * prints the stack trace and returns its default value.
 */
package com.welrozo.android.service;

import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.handler.EventsHandler;
import com.welrozo.android.model.Event;
import com.welrozo.android.outputbean.CompositeEventModel;
import com.welrozo.android.util.DateUtility;

import java.util.ArrayList;
import java.util.Date;

public class EventService {

	SQLiteDatabase database = null;

	public EventService(SQLiteDatabase database) {
		this.database = database;
	}

	public ArrayList<Event> getAllEventDetailsByStudentId(final int studentId) throws BusinessException {
		EventsHandler handler = new EventsHandler(database);
		ArrayList<Event> eventList = null;
		// Collects only the events still to be shown, and is returned even if the handler throws,
		// so a failure yields an empty list.
		ArrayList<Event> tempEventList = new ArrayList<Event>();
		try {
			eventList = handler.getAllEventDetailsByStudentId(studentId);

			if((eventList!=null)&&(!eventList.isEmpty())){
				for(int i=0;i<eventList.size();i++){
					// Parses each event's show-up-to string with the dash-input parser; an
					// exception other than DbException raised while parsing is not caught here and
					// reaches the caller.
					Date showUpToDate = DateUtility.getDateObjectFormatForDashInput(eventList.get(i).getShowUpTo());
					Date currentDate = DateUtility.getCurrentDate();
					if(showUpToDate.compareTo(currentDate) != -1) { // show up to date should be either equals to showdate or greator than show date
						tempEventList.add(eventList.get(i));
					}
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return tempEventList;
	}

	public Event getEventDetails(final int eventId) throws BusinessException {
		EventsHandler handler = new EventsHandler(database);
		Event event = null;
		try {
			event = handler.getEventDetails(eventId);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return event;
	}
	
	/**
	 * isOpen is passed through as a plain int flag; the method returns false if the handler throws
	 * any Exception.
	 */
	public boolean updateEventDetailsByEventId(final int eventId,final int isOpen) throws BusinessException {
		EventsHandler handler = new EventsHandler(database);
		boolean iSEventUpdated = false;
		try {
			iSEventUpdated = handler.updateEventDetailsByEventId(eventId,isOpen);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return iSEventUpdated;
	}

	/**
	 * Calls a different handler method from getEventDetails, even though both take only an event
	 * id.
	 */
	public Event getEventDetailsByEventId(final int eventId) throws BusinessException {
		EventsHandler handler = new EventsHandler(database);
		Event event = null;
		try {
			event = handler.getEventDetailsByEventId(eventId);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return event;
	}

	public ArrayList<Event> getAllEventDetails() throws BusinessException {
		ArrayList<Event> eventList = new ArrayList<Event>();
		EventsHandler handler = new EventsHandler(database);
		try {
			eventList = handler.getAllEventDetails();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return eventList;
	}

	public boolean addEventDetails(ArrayList<CompositeEventModel> eventDetailsModels) throws BusinessException {
		EventsHandler handler = new EventsHandler(database);
		boolean iSEventAdded = false;
		try {
			iSEventAdded = handler.addEventDetails(eventDetailsModels);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return iSEventAdded;
	}

	public boolean deleteEventDetails(int eventId) throws BusinessException {
		EventsHandler handler = new EventsHandler(database);
		boolean iSEventDeleted = false;
		try {
			iSEventDeleted = handler.deleteEventDetails(eventId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return iSEventDeleted;
	}

	/**
	 * Sends only the event id to the handler; the method returns false on any Exception.
	 */
	public boolean updateEventIsNotifyStatus(int eventId) throws BusinessException {
		EventsHandler handler = new EventsHandler(database);
		boolean iSEventDeleted = false;
		try {
			iSEventDeleted = handler.updateEventIsNotifyStatus(eventId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return iSEventDeleted;
	}

	/**
	 * Only the last item's result is returned, so an earlier false is overwritten, and an empty
	 * list returns false. An exception ends the loop early and returns the result set before it.
	 */
	public boolean updateServerEventDetailsByEventId(ArrayList<CompositeEventModel> eventDetailsModelList){
		EventsHandler handler = new EventsHandler(database);
		boolean isEventUpdated = false;
		try {
			for(int i=0;i<eventDetailsModelList.size();i++) {
				isEventUpdated = handler.updateServerEventDetailsByEventId(eventDetailsModelList.get(i));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isEventUpdated;
	}

	public boolean deleteEventFromServerDetails(ArrayList<CompositeEventModel> eventDetailsModelList){
		EventsHandler handler = new EventsHandler(database);
		boolean isDeleted = false;
		try {
			for(int i=0;i<eventDetailsModelList.size();i++) {
				// Math.abs turns a negative event id positive before the handler sees it, so ids
				// -42 and 42 are both passed as 42; as in the update loop, only the last result is
				// returned.
				isDeleted = handler.deleteEventFromServerDetails(Math.abs(eventDetailsModelList.get(i).getEventId()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isDeleted;
	}

}
