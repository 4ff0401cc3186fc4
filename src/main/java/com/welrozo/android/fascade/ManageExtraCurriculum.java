/*
 * Passes extra-curricular records (events, notices, reviews, school activities, temporary
 * activities and consents) between callers and per-entity services over a local SQLite database.
 * Each data method takes the same path: create a ConnectionManager from the stored Context, open a
 * database, wrap it in the matching service, and return that service's result. Any Exception
 * raised along that path is caught and logged, and the caller gets a default instead: an empty
 * list, a default-constructed model, or false for writes. The connectionManager and database
 * fields are shared by all methods and reassigned by each call.
 */
package com.welrozo.android.fascade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.Event;
import com.welrozo.android.model.Notice;
import com.welrozo.android.model.Review;
import com.welrozo.android.model.SchoolActivity;
import com.welrozo.android.model.TempSchoolActivity;
import com.welrozo.android.model.communication.CompositeCommunication;
import com.welrozo.android.outputbean.CompositeEventModel;
import com.welrozo.android.outputbean.CompositeNoticeModel;
import com.welrozo.android.outputbean.CompositeReviewModel;
import com.welrozo.android.service.ConsentService;
import com.welrozo.android.service.EventService;
import com.welrozo.android.service.NoticesService;
import com.welrozo.android.service.ReviewService;
import com.welrozo.android.service.SchoolActivityService;
import com.welrozo.android.util.ConnectionManager;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

/**
 * @class : ManageExtraCurriculum.java
 * @Description :  This class is used to manage the transaction for getting all new action related to schooling.
 * @Package : com.welrozo.android.fascade 
 */
public class ManageExtraCurriculum {
	private static final String TAG = "ManageExtraCurriculum";
	/**
	 * Reassigned at the start of every data method, so it holds the manager created by whichever
	 * call ran last.
	 */
	ConnectionManager connectionManager = null;
	/**
	 * Set from openConnection in every data method and passed straight into a service; if
	 * openConnection throws, it keeps the value from the previous call.
	 */
	SQLiteDatabase database = null;
	/**
	 * The only state set at construction; every ConnectionManager this class creates is built from
	 * it.
	 */
	Context context=null;
	/**
	 * @constructor : ManageExtraCurriculum
	 * @description : it is a constructor of a class ManageExtraCurriculum
	 * @param context
	 * 
	 */
	public ManageExtraCurriculum(Context context){
		this.context = context;
	}
	/**
	 * @method : getAllEventDetailsByStudentId
	 * 
	 * @param studentId
	 * @throws BusinessException
	 * 
	 */
	public ArrayList<Event> getAllEventDetailsByStudentId(int studentId)
			throws BusinessException {
		// Default result: if opening the connection, building the service or the query throws,
		// this empty list is what the caller receives.
		ArrayList<Event> eventList = new ArrayList<Event>();
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			EventService eventService = new EventService(database);
			// Whatever the service returns, null included, replaces the default list.
			eventList = eventService.getAllEventDetailsByStudentId(studentId);
		} catch (Exception e) {
			// Unlike the other methods, this logs at info level with an empty tag and only the
			// exception message, so no stack trace is written.
			Log.i("", "Error " + e.getMessage());
		}
		return eventList;

	}
	/**
	 * @method : getAllNoticeDetailsByStudentId
	 * 
	 * @param studentId
	 * @throws BusinessException
	 * 
	 */
	public ArrayList<Notice> getAllNoticeDetailsByStudentId(int studentId)throws BusinessException {
		// Failure leaves this empty list in place, so the caller cannot tell a failed read from a
		// student with no notices.
		ArrayList<Notice> noticeList = new ArrayList<Notice>();
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			NoticesService noticesService = new NoticesService(database);
			noticeList =  noticesService.getAllNoticeDetailsByStudentId(studentId);
		} catch (Exception e) {
			Log.e("Error", "Error occurred",e);
		}
		return noticeList;

	}
	/**
	 * @method : getAllReviewDetailsByStudentId
	 * 
	 * @param studentId
	 * @throws BusinessException
	 * 
	 */
	public ArrayList<Review> getAllReviewDetailsByStudentId(int studentId)throws BusinessException {
		// Same pattern as the notice lookup, delegated to ReviewService; a failure yields this
		// empty list.
		ArrayList<Review> reviewList = new ArrayList<Review>();
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			ReviewService reviewService = new ReviewService(database);			
			reviewList = reviewService.getAllReviewDetailsByStudentId(studentId);
		} catch (Exception e) {
			Log.e("Error", "Error occurred",e);
		}
		return reviewList;

	}
	/**
	 * @method : getAllReviewDetailsByStudentId
	 * 
	 * @param study_id
	 * @param start_date
	 * @param end_date
	 * @throws BusinessException
	 * 
	 */
	public ArrayList<Review> getAllReviewDetailsByStudentId(int study_id,String start_date, String end_date) throws BusinessException {
		ArrayList<Review> reviewList = new ArrayList<Review>();
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			ReviewService reviewService = new ReviewService(database);			
			// The date strings are handed to the service unchanged; this layer neither parses nor
			// checks them, so their format is whatever ReviewService expects.
			reviewList = reviewService.getAllReviewDetailsByStudentId(study_id, start_date, end_date);
		} catch (Exception e) {
			Log.e("Error", "Error occurred",e);
		}
		return reviewList;

	}
	/**
	 * @method : deleteAllReview
	 * 
	 * @param studentId
	 * @throws BusinessException
	 * 
	 */
	public boolean deleteAllReview(int studentId) throws BusinessException {
		// Starts true, but only the service's result or the catch decides the returned value,
		// since one of the two always runs.
		boolean status = true;
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			ReviewService reviewService = new ReviewService(database);
			status = reviewService.deleteAllReview(studentId);
		} catch (Exception e) {
			// Any exception during connection or deletion is reported to the caller as false
			// rather than rethrown.
			status = false;
			Log.e("Error", "Error occurred",e);
		}
		return status;

	}
	/**
	 * @method : getAllNoticeDetails
	 * 
	 * @throws BusinessException
	 * 
	 */
	public ArrayList<Notice> getAllNoticeDetails() throws BusinessException {
		ArrayList<Notice> noticeList = new ArrayList<Notice>();
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			NoticesService noticesService = new NoticesService(database);
			// No student filter here: the service is asked for every stored notice.
			noticeList=noticesService.getAllNoticeDetails();
		} catch (Exception e) {
			Log.e("Error", "Error occurred",e);
		}
		return noticeList;

	}
	/**
	 * @method : getAllConsentDetails
	 * 
	 * @throws BusinessException
	 * 
	 */
	public ArrayList<CompositeCommunication> getAllConsentDetails()throws BusinessException {
		ArrayList<CompositeCommunication> communicationList = new ArrayList<CompositeCommunication>();
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			ConsentService consentService = new ConsentService(database);
			// The only method that uses ConsentService; it returns CompositeCommunication records
			// rather than a model from this class's other services.
			communicationList = consentService.getAllConsentDetails();
		} catch (Exception e) {
			Log.e("Error", "Error occurred",e);
		}
		return communicationList;
		
	}
	/**
	 * @method : getAllReviewDetails
	 * 
	 * @throws BusinessException
	 * 
	 */
	public ArrayList<Review> getAllReviewDetails() throws BusinessException {
		ArrayList<Review> reviewList = new ArrayList<Review>();
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			ReviewService reviewService = new ReviewService(database);			
			// Unfiltered read of all reviews; compare the student and date-range variants above.
			reviewList = reviewService.getAllReviewDetails();
		} catch (Exception e) {
			Log.e("Error", "Error occurred",e);
		}
		return reviewList;

	}
	/**
	 * @method : getEventDetails
	 * 
	 * @param eventId
	 * @throws BusinessException
	 * 
	 */
	public Event getEventDetails(int eventId) throws BusinessException {
		// On failure the caller gets this default-constructed Event rather than null; a null
		// returned by the service, though, is passed through unchanged.
		Event eventModel = new Event();
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			EventService eventService = new EventService(database);
			eventModel = eventService.getEventDetails(eventId);
		} catch (Exception e) {
			Log.e("Error", "Error occurred",e);
		}
		return eventModel;

	}
	/**
	 * @method : getEventDetailsByEventId
	 * 
	 * @param eventId
	 * @throws BusinessException
	 * 
	 */
	public Event getEventDetailsByEventId(int eventId) throws BusinessException {
		Event eventModel = new Event();
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			EventService eventService = new EventService(database);
			// Same shape as getEventDetails, but it calls the service's ByEventId variant; the two
			// methods differ only in the service query they reach.
			eventModel = eventService.getEventDetailsByEventId(eventId);
		} catch (Exception e) {
			Log.e("Error", "Error occurred",e);
		}
		return eventModel;

	}
	/**
	 * @method : updateEventDetailsByEventId
	 * 
	 * @param id
	 * @param viewStatus
	 * @throws BusinessException
	 * 
	 */
	public boolean updateEventDetailsByEventId(int id,int viewStatus)throws BusinessException {
		// As in the other update methods, true is only a placeholder: the service result
		// overwrites it, or the catch sets false.
		boolean status=true;
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			EventService eventService = new EventService(database);
			// The viewStatus integer is passed through untouched; its meaning is defined by
			// EventService.
			status = eventService.updateEventDetailsByEventId(id, viewStatus);
		} catch (Exception e) {
			status = false;
			Log.e("Error", "Error occurred",e);
		}
		return status;
	}
	/**
	 * @method : getNoticeDetails
	 * 
	 * @param noticeId
	 * @throws BusinessException
	 * 
	 */
	public Notice getNoticeDetails(int noticeId) throws BusinessException {
		// A default-constructed Notice is returned if anything in the try block throws.
		Notice notice = new Notice();
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			NoticesService noticesService = new NoticesService(database);
			notice = noticesService.getNoticeDetails(noticeId);
		} catch (Exception e) {
			Log.e("Error", "Error occurred",e);
		}
		return notice;

	}
	/**
	 * @method : updateNoticeDetailsByNoticeId
	 * 
	 * @param noticeId
	 * @param viewStatus
	 * @throws BusinessException
	 * 
	 */
	public boolean updateNoticeDetailsByNoticeId(int noticeId, int viewStatus)throws BusinessException {
		boolean status=true;
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			NoticesService noticesService = new NoticesService(database);
			// Like the event update, the viewStatus value is forwarded as-is to NoticesService.
			status = noticesService.updateNoticeDetailsByNoticeId(noticeId, viewStatus);
		} catch (Exception e) {
			status = false;
			Log.e("Error", "Error occurred",e);
		}
		return status;

	}
	/**
	 * @method : getAllEventDetails
	 * 
	 * @throws BusinessException
	 * 
	 */
	public ArrayList<Event> getAllEventDetails() throws BusinessException {
		ArrayList<Event> eventList = new ArrayList<Event>();
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			EventService eventService = new EventService(database);
			// Reads all events without a student filter, whereas the student-based variant above
			// filters by studentId.
			eventList = eventService.getAllEventDetails();
		} catch (Exception e) {
			Log.e("Error", "Error occurred",e);
		}
		return eventList;

	}
	/**
	 * @method : addEventDetails
	 * 
	 * @param modelWebserviceList
	 * @throws BusinessException
	 * 
	 */
	public boolean addEventDetails(ArrayList<CompositeEventModel> modelWebserviceList)throws BusinessException {
		boolean status = true;
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			EventService eventService = new EventService(database);
			// The whole list goes to the service in a single call, so status reflects that one
			// call; how items inside it succeed or fail is up to EventService.
			status = eventService.addEventDetails(modelWebserviceList);
		} catch (Exception e) {
			status = false;
			Log.e("Error", "Error occurred",e);
		}
		return status;

	}
	/**
	 * @method : getAllSchoolActivityDetailsByStudentId
	 * 
	 * @param studentId
	 * @throws BusinessException
	 * 
	 */
	public ArrayList<SchoolActivity> getAllSchoolActivityDetailsByStudentId(int studentId) throws BusinessException {
		// Failure returns this empty list, matching the other list readers.
		ArrayList<SchoolActivity> activityList = new ArrayList<SchoolActivity>();
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			SchoolActivityService activityService = new SchoolActivityService(database);
			activityList = activityService.getAllSchoolActivityDetailsByStudentId(studentId);
		} catch (Exception e) {
			Log.e("Error", "Error occurred",e);
		}
		return activityList;

	}
	/**
	 * @method : getSchoolActivityDetails
	 * 
	 * @param activityId
	 * @throws BusinessException
	 * 
	 */
	public SchoolActivity getSchoolActivityDetails(int activityId) throws BusinessException {

		// Default-constructed SchoolActivity returned when the lookup throws.
		SchoolActivity activity = new SchoolActivity();
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			SchoolActivityService activityService = new SchoolActivityService(database);
			activity = activityService.getSchoolActivityDetails(activityId);
		} catch (Exception e) {
			Log.e("Error", "Error occurred",e);
		}
		return activity;

	}
	/**
	 * @method : updateSchoolActivityDetailsByActivityId
	 * 
	 * @param activityId
	 * @throws BusinessException
	 * 
	 */
	public boolean updateSchoolActivityDetailsByActivityId(int activityId)throws BusinessException {
		boolean status = true;
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			SchoolActivityService activityService = new SchoolActivityService(database);
			// Only the activity id is passed; unlike the event and notice updates there is no
			// viewStatus argument, so the value written is chosen inside the service.
			status = activityService.updateSchoolActivityDetailsByActivityId(activityId);
		} catch (Exception e) {
			status = false;
			Log.e("Error", "Error occurred",e);
		}
		return status;

	}
	/**
	 * @method : getSchoolActivityDetailsByActivityId
	 * 
	 * @param activityId
	 * @throws BusinessException
	 * 
	 */
	public SchoolActivity getSchoolActivityDetailsByActivityId(int activityId) throws BusinessException {
		SchoolActivity activity = new SchoolActivity();
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			SchoolActivityService activityService = new SchoolActivityService(database);
			// Same shape as getSchoolActivityDetails but reaches the service's ByActivityId query.
			activity = activityService.getSchoolActivityDetailsByActivityId(activityId);
		} catch (Exception e) {
			Log.e("Error", "Error occurred",e);
		}
		return activity;

	}
	/**
	 * @method : getAllTempSchoolActivityDetails
	 * 
	 * @throws BusinessException
	 * 
	 */
	public ArrayList<TempSchoolActivity> getAllTempSchoolActivityDetails() throws BusinessException{
		ArrayList<TempSchoolActivity> activityList = new ArrayList<TempSchoolActivity>();
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			SchoolActivityService activityService = new SchoolActivityService(database);
			// Reads TempSchoolActivity rows, a separate model from SchoolActivity, through the
			// same SchoolActivityService.
			activityList = activityService.getAllTempSchoolActivityDetails();
		} catch (Exception e) {
			Log.e("Error", "Error occurred",e);
		}
		return activityList;

	}
	/**
	 * @method : addSchoolActivityDetails
	 * 
	 * @param modelWebserviceList
	 * @throws BusinessException
	 * 
	 */
	public boolean addSchoolActivityDetails(ArrayList<TempSchoolActivity> modelWebserviceList)throws BusinessException {
		boolean status = true;
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			SchoolActivityService activityService = new SchoolActivityService(database);
			// Takes TempSchoolActivity items, not SchoolActivity, and returns the service's status
			// or false if anything throws.
			status = activityService.addSchoolActivityDetails(modelWebserviceList);
		} catch (Exception e) {
			status = false;
			Log.e("Error", "Error occurred",e);
		}
		return status;
	}
	/**
	 * @method : addNoticeDetails
	 * 
	 * @param modelWebserviceList
	 * @throws BusinessException
	 * 
	 */
	public boolean addNoticeDetails(
			ArrayList<CompositeNoticeModel> modelWebserviceList)
			throws BusinessException {
		boolean status = true;
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			NoticesService noticesService = new NoticesService(database);
			// Notices are added in one service call; exceptions become false.
			status = noticesService.addNoticeDetails(modelWebserviceList);
		} catch (Exception e) {
			status = false;
			Log.e("Error", "Error occurred",e);
		}
		return status;

	}
	/**
	 * @method : addReviewDetails
	 * 
	 * @param modelWebserviceList
	 * @throws BusinessException
	 * 
	 */
	public boolean addReviewDetails(ArrayList<CompositeReviewModel> modelWebserviceList)throws BusinessException {
		boolean status = true;
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			ReviewService reviewService = new ReviewService(database);
			// Reviews are added in one service call through ReviewService; any exception becomes
			// false.
			status = reviewService.addReviewDetails(modelWebserviceList);
		} catch (Exception e) {
			status = false;
			Log.e("Error", "Error occurred",e);
		}
		return status;
	}
	/**
	 * @method : deleteNoticeDetails
	 * 
	 * @param noticeId
	 * @throws BusinessException
	 * 
	 */
	public boolean deleteNoticeDetails(int noticeId) throws BusinessException {
		boolean status = true;
		try {
			 connectionManager = new ConnectionManager(context);
			 database=connectionManager.openConnection();
			 NoticesService noticesService =new NoticesService(database);
			 // Deletes by notice id through NoticesService; any exception thrown during the call
			 // is reported as false.
			 status =noticesService.deleteNoticeDetails(noticeId);
			
		} catch (Exception e) {
			status = false;
			Log.e("Error", "Error occurred",e);
		}
		return status;

	}
	/**
	 * @method : deleteEventDetails
	 * 
	 * @param eventId
	 * @throws BusinessException
	 * 
	 */
	public boolean deleteEventDetails(int eventId) throws BusinessException {
		boolean status = true;
		try {
			connectionManager = new ConnectionManager(context);
			database=connectionManager.openConnection();
			EventService eventService =new EventService(database);
			// Deletes by event id; the result comes from EventService, or is false when anything
			// throws.
			status = eventService.deleteEventDetails(eventId);
			
		} catch (Exception e) {
			status = false;
			Log.e("Error", "Error occurred",e);
		}
		return status;

	}
	/**
	 * @method : updateEventIsNotifyStatus
	 * 
	 * @param eid
	 * @throws BusinessException
	 * 
	 */
	public boolean updateEventIsNotifyStatus(int eid) throws BusinessException {
		boolean status=true;
		try {
			 connectionManager=new ConnectionManager(context);
			 database=connectionManager.openConnection();
			 EventService eventService=new EventService(database);
			 // Only the event id is supplied, so the notify value written is decided inside
			 // EventService.
			 status=eventService.updateEventIsNotifyStatus(eid);
		} catch (Exception e) {
			status=false;
			Log.e("Error", "Error occurred",e);
		}
		return status;

	}
	/**
	 * @method : updateNoticeIsNotifyStatus
	 * 
	 * @param nid
	 * @throws BusinessException
	 * 
	 */
	public boolean updateNoticeIsNotifyStatus(int nid)throws BusinessException {
		boolean status=true;
		try{
			 connectionManager=new ConnectionManager(context);
			 database=connectionManager.openConnection();
			 NoticesService noticesService=new NoticesService(database);
			 // Notice counterpart of updateEventIsNotifyStatus, taking only the notice id.
			 status=noticesService.updateNoticeIsNotifyStatus(nid);	
		}catch(Exception e){
			status=false;
			Log.e("Error", "Error occurred",e);
		}
		return status;

	}
	/**
	 * @method : updateServerEventDetailsByEventId
	 * 
	 * @param modelWebservices
	 */
	public boolean updateServerEventDetailsByEventId(ArrayList<CompositeEventModel> modelWebservices){
		// Unlike the earlier write methods this one declares no checked exception; the catch still
		// turns any Exception into false.
		boolean status =true;
		try{
			 connectionManager=new ConnectionManager(context);
			 database=connectionManager.openConnection();
			 EventService eventService=new EventService(database);
			 // The full list of event models is applied by the service in one call, and each item
			 // is matched by the service rather than here.
			 status=eventService.updateServerEventDetailsByEventId(modelWebservices);
		}catch(Exception e){
			status=false;
			Log.e("Error", "Error occurred",e);
		}
		return status;
	}
	/**
	 * @method : updateServerNoticeDetailsByNoticeId
	 * 
	 * @param modelWebservices
	 */
	public boolean updateServerNoticeDetailsByNoticeId(ArrayList<CompositeNoticeModel> modelWebservices){
		boolean status =true;
		try{
			 connectionManager=new ConnectionManager(context);
			 database=connectionManager.openConnection();
			 NoticesService noticesService=new NoticesService(database);
			 // Notice version of the bulk update; any exception in the service yields false.
			 status=noticesService.updateServerNoticeDetailsByNoticeId(modelWebservices);
		}catch(Exception e){
			status=false;
			Log.e("Error", "Error occurred",e);
		}
		return status;
	}
	/**
	 * @method : updateServerReviewDetailsByReviewId
	 * 
	 * @param modelWebservices
	 */
	public boolean updateServerReviewDetailsByReviewId(ArrayList<CompositeReviewModel> modelWebservices){
		boolean status =true;
		try{
			 connectionManager=new ConnectionManager(context);
			 database=connectionManager.openConnection();
			 ReviewService reviewService=new ReviewService(database);
			// Review version of the bulk update; the list is forwarded unchanged to ReviewService.
			status=reviewService.updateServerReviewDetailsByReviewId(modelWebservices);
		}catch(Exception e){
			status=false;
			Log.e("Error", "Error occurred",e);
		}
		return status;
	}
	/**
	 * @method : deleteEventFromServerDetails
	 * 
	 * @param modelWebserviceList
	 * 
	 */
	public boolean deleteEventFromServerDetails(ArrayList<CompositeEventModel> modelWebserviceList){
		boolean status = true;
		try{
			 connectionManager=new ConnectionManager(context);
			 database=connectionManager.openConnection();
			 EventService eventService=new EventService(database);
			 // Removes events listed in the given models in a single service call; status is the
			 // service result or false on an exception.
			 status=eventService.deleteEventFromServerDetails(modelWebserviceList);
			
		}catch(Exception e){
			status=false;
			Log.e("Error", "Error occurred",e);
		}
		return status;
	}
	/**
	 * @method : deleteNoticeFromServerDetails
	 * 
	 * @param modelWebserviceList
	 */
	public boolean deleteNoticeFromServerDetails(ArrayList<CompositeNoticeModel> modelWebserviceList){
		boolean status = true;
		try{
			 connectionManager=new ConnectionManager(context);
			 database=connectionManager.openConnection();
			 NoticesService noticesService=new NoticesService(database);
			 // Notice counterpart of deleteEventFromServerDetails, delegated to NoticesService.
			 status=noticesService.deleteNoticeFromServerDetails(modelWebserviceList);
			
		}catch(Exception e){
			status=false;
			Log.e("Error", "Error occurred",e);
		}
		return status;
	}
	/**
	 * @method : deleteReviewFromServerDetails
	 * 
	 * @param modelWebserviceList
	 */
	public boolean deleteReviewFromServerDetails(ArrayList<CompositeReviewModel> modelWebserviceList){
		boolean status = true;
		try{
			 connectionManager=new ConnectionManager(context);
			 database=connectionManager.openConnection();
			 ReviewService reviewService=new ReviewService(database);
			 // Review counterpart, delegated to ReviewService; like every method here it opens its
			 // own connection before the call.
			 status=reviewService.deleteReviewFromServerDetails(modelWebserviceList);
			
		}catch(Exception e){
			status=false;
			Log.e("Error", "Error occurred",e);
		}
		// False here means either the service reported failure or an exception was caught; the
		// caller cannot tell which.
		return status;
	}
}
