/*
 * Gives screens one entry point to local SQLite storage and to a few server calls. Many methods
 * build a new facade from the stored Context and pass arguments and results straight through.
 * Others open a new connection through ConnectionManager and hand the SQLiteDatabase to a handler.
 * The database and connectionManager fields are shared state: the constructor opens the first
 * handle, many methods replace it before use, and a few handler methods use whatever handle was
 * stored last without reopening. Error handling differs per method: some let BusinessException,
 * DbException or Exception escape, while others log and return null, false, 0 or an empty list.
 * The timeline methods merge organization settings, communications, subject mappings, gallery,
 * attendance and reviews into one TimelineDetailsModel list, and the payment and recommendation
 * methods pair local records with calls through SyncHandler or SyncStrategy.
 */
package com.welrozo.android.centraldelegate;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.akshardham.R;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.factory.CentralDelegateInterface;
import com.welrozo.android.fascade.ManageAnswerFascade;
import com.welrozo.android.fascade.ManageAppFacade;
import com.welrozo.android.fascade.ManageClassTimetableFacade;
import com.welrozo.android.fascade.ManageDuesFacade;
import com.welrozo.android.fascade.ManageExtraCurriculum;
import com.welrozo.android.fascade.ManageGalleryFacade;
import com.welrozo.android.fascade.ManageGroupDetailFacade;
import com.welrozo.android.fascade.ManageHolidayFascade;
import com.welrozo.android.fascade.ManageHomeworkFacade;
import com.welrozo.android.fascade.ManageMealFacade;
import com.welrozo.android.fascade.ManageMemberSubscriptionFacade;
import com.welrozo.android.fascade.ManageMemberTestFacade;
import com.welrozo.android.fascade.ManageOrganizationFacade;
import com.welrozo.android.fascade.ManageParentFacade;
import com.welrozo.android.fascade.ManagePollingFacade;
import com.welrozo.android.fascade.ManagePollingOptionFacade;
import com.welrozo.android.fascade.ManageQuestionFascade;
import com.welrozo.android.fascade.ManageStudentAttendanceFacade;
import com.welrozo.android.fascade.ManageStudentFacade;
import com.welrozo.android.fascade.ManageStudentFees;
import com.welrozo.android.fascade.ManageTestAttemptFacade;
import com.welrozo.android.fascade.ManageTestFacade;
import com.welrozo.android.fascade.ManageTestInstructionFacade;
import com.welrozo.android.fascade.ManageTestResultFacade;
import com.welrozo.android.handler.ClassTimetableHandler;
import com.welrozo.android.handler.CommunicationHandler;
import com.welrozo.android.handler.CommunicationResourceHandler;
import com.welrozo.android.handler.CommunicationSmileyHandler;
import com.welrozo.android.handler.DueHandler;
import com.welrozo.android.handler.HolidayHandler;
import com.welrozo.android.handler.NewUserHandler;
import com.welrozo.android.handler.OrganizationProfileSettingHandler;
import com.welrozo.android.handler.OrganizationSettingHandler;
import com.welrozo.android.handler.ParentHandler;
import com.welrozo.android.handler.PaymentTransactionResponseHandler;
import com.welrozo.android.handler.PaymentTransactionsHandler;
import com.welrozo.android.handler.ProfileSettingApproveStatusHandler;
import com.welrozo.android.handler.RecommendFeatureHandler;
import com.welrozo.android.handler.StudentAttendanceHandler;
import com.welrozo.android.handler.StudentHandler;
import com.welrozo.android.handler.StudentSubjectMappingHandler;
import com.welrozo.android.handler.SyncHandler;
import com.welrozo.android.handler.TestResultHandler;
import com.welrozo.android.handler.UpdatedProfileHandler;
import com.welrozo.android.handler.VendorHandler;
import com.welrozo.android.model.Answer;
import com.welrozo.android.model.AnswerModelForDevice;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.model.ClassTimeTable;
import com.welrozo.android.model.CompositeAttemptQuestionModel;
import com.welrozo.android.model.CompositeEntityProfileUpdateModel;
import com.welrozo.android.model.CompositeResourceModel;
import com.welrozo.android.model.CompositeTestAttemptModel;
import com.welrozo.android.model.CompositeVendorModel;
import com.welrozo.android.model.Event;
import com.welrozo.android.model.Gallery;
import com.welrozo.android.model.HolidayModel;
import com.welrozo.android.model.Homework;
import com.welrozo.android.model.MealMenu;
import com.welrozo.android.model.MealPlan;
import com.welrozo.android.model.MemberTestModel;
import com.welrozo.android.model.NewUserModel;
import com.welrozo.android.model.Notice;
import com.welrozo.android.model.OrgSetting;
import com.welrozo.android.model.Organization;
import com.welrozo.android.model.OrganizationProfileSettingModel;
import com.welrozo.android.model.Parent;
import com.welrozo.android.model.PollingModel;
import com.welrozo.android.model.PollingOptionModel;
import com.welrozo.android.model.RecommendFeatureDetail;
import com.welrozo.android.model.Review;
import com.welrozo.android.model.SchoolActivity;
import com.welrozo.android.model.ShareEnquiry;
import com.welrozo.android.model.Student;
import com.welrozo.android.model.StudentAttendance;
import com.welrozo.android.model.StudentFeeModel;
import com.welrozo.android.model.StudentSubscription;
import com.welrozo.android.model.TempSchoolActivity;
import com.welrozo.android.model.Test;
import com.welrozo.android.model.TestInstruction;
import com.welrozo.android.model.TestQuestion;
import com.welrozo.android.model.TestResultModel;
import com.welrozo.android.model.TimelineDetailsModel;
import com.welrozo.android.model.UpdatedProfileFieldModel;
import com.welrozo.android.model.communication.CompositeCommunication;
import com.welrozo.android.model.communication.CompositeMediaModel;
import com.welrozo.android.model.communication.TeacherSmiley;
import com.welrozo.android.model.payment.PaymentOperationModel;
import com.welrozo.android.model.payment.PaymentTransactionResponseModel;
import com.welrozo.android.model.payment.TransactionHistoryModel;
import com.welrozo.android.model.payment.TransactionResponseModel;
import com.welrozo.android.outputbean.CompositeAnswerModel;
import com.welrozo.android.outputbean.CompositeClassTimetableModel;
import com.welrozo.android.outputbean.CompositeDuesDetails;
import com.welrozo.android.outputbean.CompositeEventModel;
import com.welrozo.android.outputbean.CompositeGalleryModel;
import com.welrozo.android.outputbean.CompositeHolidayModel;
import com.welrozo.android.outputbean.CompositeHomeworkModel;
import com.welrozo.android.outputbean.CompositeMealPlanModel;
import com.welrozo.android.outputbean.CompositeMemberTestModel;
import com.welrozo.android.outputbean.CompositeMenuModel;
import com.welrozo.android.outputbean.CompositeNoticeModel;
import com.welrozo.android.outputbean.CompositeOrgSettingModel;
import com.welrozo.android.outputbean.CompositeOrganizationModel;
import com.welrozo.android.outputbean.CompositeParentModel;
import com.welrozo.android.outputbean.CompositePollingModel;
import com.welrozo.android.outputbean.CompositePollingOptionModel;
import com.welrozo.android.outputbean.CompositeQuestionModel;
import com.welrozo.android.outputbean.CompositeReviewModel;
import com.welrozo.android.outputbean.CompositeStudentAttendanceModel;
import com.welrozo.android.outputbean.CompositeStudentFeeModel;
import com.welrozo.android.outputbean.CompositeStudentModel;
import com.welrozo.android.outputbean.CompositeStudentSubscriptionModel;
import com.welrozo.android.outputbean.CompositeTestInstructionModel;
import com.welrozo.android.outputbean.CompositeTestModel;
import com.welrozo.android.outputbean.CompositeTestQuestionModel;
import com.welrozo.android.outputbean.GroupDetailOB;
import com.welrozo.android.outputbean.PollOptionOB;
import com.welrozo.android.outputbean.StudentCourseOB;
import com.welrozo.android.outputbean.StudentSubjectMapping;
import com.welrozo.android.outputbean.StudentSubscriptionTestOB;
import com.welrozo.android.outputbean.TestAttemptQuestionAnswerOB;
import com.welrozo.android.outputbean.TestOB;
import com.welrozo.android.outputbean.TestQuestionOB;
import com.welrozo.android.sync.SyncStrategy;
import com.welrozo.android.util.ConnectionManager;
import com.welrozo.android.util.DateUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance holds one Context and one current database handle. Facades are created anew inside
 * each call, so no facade instance is reused between calls. Handlers get either the SQLiteDatabase
 * the method just opened or whatever the field holds at that moment.
 */
public class CentralDelegate implements CentralDelegateInterface {
	/**
	 * Passed to every facade, ConnectionManager, SyncHandler and SyncStrategy this class creates,
	 * and used to resolve string resources for timeline labels and payment messages.
	 */
	Context context = null;
	/**
	 * Tag for the methods that log under TAG; some gallery, organization, parent and
	 * recommendation methods log under their own literal tags instead.
	 */
	private static final String TAG = "CentralDelegate";
	/**
	 * Replaced by every method that calls openConnection. getAllConsentDetails, the dues delete
	 * and count methods, the three student subject delete methods and getShareAppCount read it
	 * without reopening, so they work on the constructor's handle or the one opened by the latest
	 * reopening call.
	 */
	SQLiteDatabase database;
	/**
	 * Replaced together with database whenever a method reopens a connection; only the latest
	 * instance is kept in the field.
	 */
	ConnectionManager connectionManager;

	/**
	 * Opens a connection at once, so the methods that read the database field without reopening
	 * have a handle even when they are the first call made.
	 */
	public CentralDelegate(Context context) {
		this.context = context;
		connectionManager = new ConnectionManager(this.context);
		this.database = connectionManager.openConnection();
	}

	public boolean checkRecordsInParent() throws BusinessException {
		// Like many methods below, this builds a fresh facade from context for the one call; the
		// facade's result and any BusinessException it throws reach the caller unchanged.
		return new ManageParentFacade(context).checkRecordsInParent();
	}

	/**
	 * Looks up the parent matching both credentials through ManageParentFacade and returns the
	 * facade's result as is.
	 */
	public Parent getMemberDetailsByUserNameAndPassword(String userName,
			String password) throws BusinessException {
		Parent parent = new Parent();
		return new ManageParentFacade(context)
				.getMemberDetailsByUserNameAndPassword(userName, password);
	}

	/**
	 * Same credential lookup with the group code added as a third match key, delegated to the
	 * facade's three-argument method.
	 */
	public Parent getMemberDetailsByUserNameAndPasswordGroupCode(
			String userName, String password, String groupCode)
			throws BusinessException {
		Parent parent = new Parent();
		return new ManageParentFacade(context)
				.getMemberDetailsByUserNameAndPasswordGroupCode(userName,
						password, groupCode);
	}

	public boolean addParentDetails(CompositeParentModel compositeMemberModel)
			throws BusinessException {
		return new ManageParentFacade(context)
				.addParentDetails(compositeMemberModel);
	}

	/**
	 * Unlike the other parent methods, this goes to ParentHandler directly on a newly opened
	 * connection instead of through ManageParentFacade.
	 */
	public boolean updateParentDetails(CompositeParentModel compositeMemberModel)
			throws BusinessException {
		// Reopening replaces the shared database field, so later methods that read the field
		// without reopening use this handle.
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		ParentHandler parentHandler = new ParentHandler(database);

		boolean status = false;
		// Any exception from the handler is printed and swallowed, so false covers both a handler
		// that reported no update and one that failed; handler failures never escape as
		// exceptions.
		try {
			status = parentHandler.updateParentDetails(compositeMemberModel);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;

	}

	/**
	 * Returns the student setting value as a String, exactly as ManageOrganizationFacade reports
	 * it.
	 */
	public String checkSettingValuForStudent() throws BusinessException {
		return new ManageOrganizationFacade(context)
				.checkSettingValuForStudent();
	}

	/**
	 * Single parent by member id, returned as the facade gives it.
	 */
	public Parent getMemberDetailsByMemberId(int memberId)
			throws BusinessException {
		Parent parent = new Parent();
		return new ManageParentFacade(context)
				.getMemberDetailsByMemberId(memberId);
	}

	public boolean checkUserNamePassword(String userName, String password)
			throws BusinessException {
		return new ManageParentFacade(context).checkUserNamePassword(userName,
				password);
	}

	/**
	 * Subscriptions for one member, passed through from ManageMemberSubscriptionFacade.
	 */
	public ArrayList<StudentSubscription> getMemberSubscriptionDetailsByMemberId(
			int memberId) throws BusinessException {
		return new ManageMemberSubscriptionFacade(context)
				.getMemberSubscriptionDetailsByMemberId(memberId);
	}

	/**
	 * Tests under one subscription id; the single-test lookup below takes a test id instead.
	 */
	public ArrayList<Test> getTestDetailsByStudentSubscriptionId(
			int memberSubscriptionId) throws BusinessException {
		return new ManageTestFacade(context)
				.getTestDetailsByStudentSubscriptionId(memberSubscriptionId);
	}

	/**
	 * Single test by id; checkForTestId further down only reports whether such a test is present.
	 */
	public Test getTestDetailsByTestId(int testId) throws BusinessException {
		return new ManageTestFacade(context).getTestDetailsByTestId(testId);
	}

	/**
	 * The bulk inserts from here through addTestQuestionsDetails each hand the whole list to one
	 * facade call and return its boolean; nothing here checks, splits or copies the list.
	 */
	public boolean insertIntoOrganization(
			ArrayList<CompositeOrganizationModel> compositeOrganizationModelList)
			throws BusinessException {
		return new ManageOrganizationFacade(context)
				.insertIntoOrganization(compositeOrganizationModelList);
	}

	public boolean addOrganizationSettingsDetails(
			ArrayList<CompositeOrgSettingModel> compositeOrgSettingModelList)
			throws BusinessException {
		return new ManageOrganizationFacade(context)
				.addOrganizationSettingsDetails(compositeOrgSettingModelList);
	}

	public boolean addMemberSubscriptionDetails(
			ArrayList<CompositeStudentSubscriptionModel> CompositeMemberSubscriptionModelList)
			throws BusinessException {
		return new ManageMemberSubscriptionFacade(context)
				.addMemberSubscriptionDetails(CompositeMemberSubscriptionModelList);
	}

	public boolean addQuestionDetails(
			ArrayList<CompositeQuestionModel> compositeQuestionModelList)
			throws BusinessException {
		return new ManageQuestionFascade(context)
				.addQuestionDetails(compositeQuestionModelList);
	}

	public boolean addAnswerDetails(
			ArrayList<CompositeAnswerModel> compositeAnswerModelList)
			throws BusinessException {
		return new ManageAnswerFascade(context)
				.addAnswerDetails(compositeAnswerModelList);
	}

	public boolean addTestDetails(
			ArrayList<CompositeTestModel> compositeTestModelList)
			throws BusinessException {
		return new ManageTestFacade(context)
				.addTestDetails(compositeTestModelList);
	}

	public boolean addTestInstructionDetails(
			ArrayList<CompositeTestInstructionModel> compositeTestInstructionModelList)
			throws BusinessException {
		return new ManageTestInstructionFacade(context)
				.addTestInstructionDetails(compositeTestInstructionModelList);
	}

	public boolean addTestQuestionsDetails(
			ArrayList<CompositeTestQuestionModel> compositeTestQuestionModelList)
			throws BusinessException {
		return new ManageQuestionFascade(context)
				.addTestQuestionsDetails(compositeTestQuestionModelList);
	}

	/**
	 * Fetches one question scoped to a test, keyed by both the test id and the question id.
	 */
	public TestQuestionOB getQuestionByTestId(int testId, int questionId)
			throws BusinessException {
		return new ManageQuestionFascade(context).getQuestionByTestId(testId,
				questionId);
	}

	public Answer getAnswerByQuestionId(int questionId)
			throws BusinessException {
		return new ManageAnswerFascade(context)
				.getAnswerByQuestionId(questionId);
	}

	/**
	 * The corrected and attempted answer lookups both return a bare int from ManageAnswerFascade
	 * with no conversion in this class.
	 */
	public int getCorrectedAnswerByQuestionId(int questionId)
			throws BusinessException {
		return new ManageAnswerFascade(context)
				.getCorrectedAnswerByQuestionId(questionId);
	}

	public int getAttemptAnswerByQuestionId(int questionId)
			throws BusinessException {
		return new ManageAnswerFascade(context)
				.getAttemptAnswerByQuestionId(questionId);
	}

	/**
	 * Question count for a test as the question facade computes it.
	 */
	public int getTotalNumberOfQuestionByTestId(int testId)
			throws BusinessException {
		return new ManageQuestionFascade(context)
				.getTotalNumberOfQuestionByTestId(testId);
	}

	/**
	 * Every answer choice for one question, in the device model form used for display.
	 */
	public ArrayList<AnswerModelForDevice> getAllAnswersByQuestionId(
			int questionId) throws BusinessException {
		return new ManageAnswerFascade(context)
				.getAllAnswersByQuestionId(questionId);
	}

	/**
	 * Returns the facade's long result unchanged; this layer does not narrow it to the int ids
	 * that the attempt lookup methods take.
	 */
	public long addTestAttempt(
			CompositeTestAttemptModel compositeTestAttemptModel)
			throws BusinessException {
		return new ManageTestAttemptFacade(context)
				.addTestAttempt(compositeTestAttemptModel);
	}

	/**
	 * Adds one attempted question and returns the facade's long result as is.
	 */
	public long addTestAttemptQuestion(
			CompositeAttemptQuestionModel compositeAttemptQuestionModel)
			throws BusinessException {
		return new ManageTestAttemptFacade(context)
				.addTestAttemptQuestion(compositeAttemptQuestionModel);
	}

	public StudentSubscription getMemberSubscriptionDetailsByMemberSubscriptionId(
			int memberSubscriptionId) throws BusinessException {
		return new ManageMemberSubscriptionFacade(context)
				.getMemberSubscriptionDetailsByMemberSubscriptionId(memberSubscriptionId);
	}

	public ArrayList<TestInstruction> getTestInstructionDetailsByTestId(
			int testId) throws BusinessException {
		return new ManageTestInstructionFacade(context)
				.getTestInstructionDetailsByTestId(testId);
	}

	/**
	 * One attempted question looked up by both the attempt id and the question id.
	 */
	public CompositeAttemptQuestionModel getAttemptedQuestionByTestAttemptIdAndQuestionId(
			int testAttemptId, int questionId) throws BusinessException {
		return new ManageTestAttemptFacade(context)
				.getAttemptedQuestionByTestAttemptIdAndQuestionId(
						testAttemptId, questionId);
	}

	public ArrayList<CompositeTestAttemptModel> getTestAttemptDetailsByTestId(
			int testId) throws BusinessException {
		return new ManageTestAttemptFacade(context)
				.getTestAttemptDetailsByTestId(testId);
	}

	/**
	 * Review data for one attempt comes back as TestAttemptQuestionAnswerOB rows from the attempt
	 * facade.
	 */
	public ArrayList<TestAttemptQuestionAnswerOB> getTestAttemptDetailsReviewByTestAttemptId(
			int testAttemptId) throws BusinessException {
		return new ManageTestAttemptFacade(context)
				.getTestAttemptDetailsReviewByTestAttemptId(testAttemptId);
	}

	/**
	 * Question rows for a test, read through the question facade.
	 */
	public ArrayList<TestQuestion> getTestQuestionDetailsByTestId(int testId)
			throws BusinessException {
		return new ManageQuestionFascade(context)
				.getTestQuestionDetailsByTestId(testId);
	}

	/**
	 * Timetable and attendance inserts each pass their list to a single facade call.
	 */
	public boolean addClassTimetableDetails(
			ArrayList<CompositeClassTimetableModel> compositeClassTimetableModelList)
			throws BusinessException {
		return new ManageClassTimetableFacade(context)
				.addClassTimetableDetails(compositeClassTimetableModelList);
	}

	public boolean addStudentAttendanceDetails(
			ArrayList<CompositeStudentAttendanceModel> compositeStudentAttendenceModelList)
			throws BusinessException {
		return new ManageStudentAttendanceFacade(context)
				.addStudentAttendanceDetails(compositeStudentAttendenceModelList);
	}

	public ArrayList<ClassTimeTable> getClassTimeTableDetailsByStudentId(
			int studentId) throws BusinessException {
		return new ManageClassTimetableFacade(context)
				.getClassTimeTableDetailsByStudentId(studentId);
	}

	/**
	 * Day-filtered timetable reads go straight to ClassTimetableHandler on a fresh connection; a
	 * DbException is printed and the method returns null, not an empty list.
	 */
	public ArrayList<ClassTimeTable> getClassTimeTableDetailsByStudentIdAndDayId(
			int studentId, int dayId) throws BusinessException {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		ClassTimetableHandler handler = new ClassTimetableHandler(database);

		ArrayList<ClassTimeTable> classTimeTableList = null;
		try {
			classTimeTableList = handler
					.getClassTimeTableDetailsByStudentIdAndDayId(studentId,
							dayId);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return classTimeTableList;
	}

	/**
	 * Same pattern as the day-filtered read: fresh connection, DbException printed, null returned
	 * on failure.
	 */
	public ArrayList<ClassTimeTable> getAllClassTimeTable()
			throws BusinessException {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		ClassTimetableHandler handler = new ClassTimetableHandler(database);

		ArrayList<ClassTimeTable> classTimeTableList = null;
		try {
			classTimeTableList = handler.getAllClassTimeTable();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return classTimeTableList;
	}

	public boolean addStudentDetails(
			ArrayList<CompositeStudentModel> compositeStudentModelList)
			throws BusinessException {
		return new ManageStudentFacade(context)
				.addStudentDetails(compositeStudentModelList);
	}

	/**
	 * Students of one parent, as returned by ManageStudentFacade.
	 */
	public ArrayList<Student> getAllStudentDetailsByParentId(int parentId)
			throws BusinessException {

		ArrayList<Student> allStudent = new ArrayList<Student>();
		return new ManageStudentFacade(context)
				.getAllStudentDetailsByParentId(parentId);
	}

	public Student getStudentDetailsByStudentId(int studentId)
			throws BusinessException {
		return new ManageStudentFacade(context)
				.getStudentDetailsByStudentId(studentId);
	}

	/**
	 * Every student with course data, as StudentCourseOB rows from the facade.
	 */
	public ArrayList<StudentCourseOB> getAllStudentDetails()
			throws BusinessException {
		ArrayList<StudentCourseOB> allStudents = new ArrayList<StudentCourseOB>();
		return new ManageStudentFacade(context).getAllStudentDetails();
	}

	/**
	 * Three overloads share this name: no dates, a from/to range and a single date, each forwarded
	 * to the matching facade overload.
	 */
	public ArrayList<StudentAttendance> getStudentAttendanceDetailsByStudentId(
			int studentId) throws BusinessException {
		return new ManageStudentAttendanceFacade(context)
				.getStudentAttendanceDetailsByStudentId(studentId);
	}

	/**
	 * This range overload is the one the timeline uses for its attendance entries, with the same
	 * date strings passed through unchanged.
	 */
	public ArrayList<StudentAttendance> getStudentAttendanceDetailsByStudentId(
			int studentId, String fromDate, String toDate)
			throws BusinessException {
		return new ManageStudentAttendanceFacade(context)
				.getStudentAttendanceDetailsByStudentId(studentId, fromDate,
						toDate);
	}

	public ArrayList<StudentAttendance> getStudentAttendanceDetailsByStudentId(
			int studentId, String date) throws BusinessException {
		return new ManageStudentAttendanceFacade(context)
				.getStudentAttendanceDetailsByStudentId(studentId, date);
	}

	/**
	 * Unfiltered and organization-filtered student lists both come from ManageStudentFacade.
	 */
	public ArrayList<Student> getStudentDetails() throws BusinessException {
		return new ManageStudentFacade(context).getStudentDetails();
	}

	public ArrayList<Student> getStudentDetailsByOrgId(int orgId)
			throws BusinessException {
		return new ManageStudentFacade(context).getStudentDetailsByOrgId(orgId);
	}

	/**
	 * No key is passed, so the scope of the delete is whatever the facade applies.
	 */
	public boolean deleteStudentDetails() throws BusinessException {
		return new ManageStudentFacade(context).deleteStudentDetails();
	}

	/**
	 * Holiday inserts pass the list in one facade call; the delete methods after it take no key.
	 */
	public boolean addHolidayDetails(
			ArrayList<CompositeHolidayModel> compositeHolidayModelList)
			throws BusinessException {
		return new ManageHolidayFascade(context)
				.addHolidayDetails(compositeHolidayModelList);
	}

	public boolean deleteHolidayDetails() throws BusinessException {
		return new ManageHolidayFascade(context).deleteHolidayDetails();
	}

	public boolean deleteOrgSettingDetails() throws BusinessException {
		return new ManageOrganizationFacade(context).deleteOrgSettingDetails();
	}

	public ArrayList<HolidayModel> getAllHolidayList() throws BusinessException {
		return new ManageHolidayFascade(context).getAllHolidayList();
	}

	/**
	 * The int overload passes its id to the facade's own overload; the no-argument form above
	 * returns the facade's full list.
	 */
	public ArrayList<HolidayModel> getAllHolidayList(int id)
			throws BusinessException {
		return new ManageHolidayFascade(context).getAllHolidayList(id);
	}

	/**
	 * Supplies the settings list that both timeline methods scan for SHOW_* flags.
	 */
	public ArrayList<OrgSetting> getOrganizationSettingDetailsByStudentId(
			int studentId) throws BusinessException {
		return new ManageOrganizationFacade(context)
				.getOrganizationSettingDetailsByStudentId(studentId);
	}

	/**
	 * Reads one setting by key on a fresh connection; a DbException is printed and null returned,
	 * so callers cannot tell a missing key from a failed read.
	 */
	public OrgSetting getOrganizationSettingDetailsByKey(String key)
			throws BusinessException {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		OrganizationSettingHandler handler = new OrganizationSettingHandler(database);

		OrgSetting orgSetting = null;
		try {
			orgSetting = handler.getOrganizationSettingDetailsByKey(key);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return orgSetting;
	}

	/**
	 * Like the key lookup but also filtered by student, with studentId passed as a String rather
	 * than the int the other student lookups take; null on DbException.
	 */
	public OrgSetting getOrganizationSettingDetailsByKeyByStudentId(String key,String studentId)
			throws BusinessException {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		OrganizationSettingHandler handler = new OrganizationSettingHandler(database);

		OrgSetting orgSetting = null;
		try {
			orgSetting = handler.getOrganizationSettingDetailsByKeyByStudentId(key, studentId);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return orgSetting;
	}
	public boolean deleteOrganization() throws BusinessException {
		return new ManageOrganizationFacade(context).deleteOrganization();
	}

	/**
	 * Deletes one attendance record by its own id rather than by student.
	 */
	public boolean deleteAttendanceDetails(int studentAttendenceId)
			throws BusinessException {
		return new ManageStudentAttendanceFacade(context)
				.deleteAttendanceDetails(studentAttendenceId);
	}

	public boolean deleteParentDetails() throws BusinessException {
		return new ManageParentFacade(context).deleteParentDetails();
	}

	public boolean deleteStudentSubscriptionDetails(int studentSubscriptionId)
			throws BusinessException {
		return new ManageMemberSubscriptionFacade(context)
				.deleteStudentSubscriptionDetails(studentSubscriptionId);
	}

	/**
	 * Full organization list; getOrganizationById below calls the facade's int overload of the
	 * same method for a single row.
	 */
	public ArrayList<Organization> getOrganizationDetail()
			throws BusinessException {
		return new ManageOrganizationFacade(context).getOrganizationDetail();
	}

	public Organization getOrganizationById(int organizationId)
			throws BusinessException {
		return new ManageOrganizationFacade(context)
				.getOrganizationDetail(organizationId);
	}

	public boolean deleteClassTimeTable(int classTimetableId)
			throws BusinessException {
		return new ManageClassTimetableFacade(context)
				.deleteClassTimeTable(classTimetableId);
	}

	/**
	 * All stored attempts, with no test or student filter.
	 */
	public ArrayList<CompositeTestAttemptModel> getAllTestAttemptDetails()
			throws BusinessException {
		return new ManageTestAttemptFacade(context)
				.getAllTestAttemptDetails();
	}

	/**
	 * Attempt questions are read through the question facade, not the test attempt facade.
	 */
	public ArrayList<CompositeAttemptQuestionModel> getAllTestAttemptQuestionDetails()
			throws BusinessException {
		return new ManageQuestionFascade(
				context).getAllTestAttemptQuestionDetails();
	}

	/**
	 * Forwards the id unchanged to the extra-curriculum facade, which also serves notices, school
	 * activities and reviews below.
	 */
	public ArrayList<Event> getAllEventDetailsByStudentId(int schoolId)
			throws BusinessException {
		return new ManageExtraCurriculum(this.context)
				.getAllEventDetailsByStudentId(schoolId);
	}

	public ArrayList<Notice> getAllNoticeDetailsByStudentId(int schoolId)
			throws BusinessException {
		return new ManageExtraCurriculum(this.context)
				.getAllNoticeDetailsByStudentId(schoolId);
	}

	/**
	 * Notices without the id filter of the overload above.
	 */
	public ArrayList<Notice> getAllNoticeDetails() throws BusinessException {
		return new ManageExtraCurriculum(this.context).getAllNoticeDetails();
	}

	/**
	 * Uses the shared database field without reopening and passes a DbException through to the
	 * caller.
	 */
	public ArrayList<CompositeCommunication> getAllConsentDetails(
			int studentId) throws BusinessException, DbException {
		CommunicationHandler communicationHandler = new CommunicationHandler(
				database);
		return communicationHandler.getAllConsent(studentId);
	}

	/**
	 * getEventDetails and getEventDetailsByEventId call two different facade methods with the same
	 * id.
	 */
	public Event getEventDetails(int eventId) throws BusinessException {
		return new ManageExtraCurriculum(this.context)
				.getEventDetails(eventId);
	}

	public Event getEventDetailsByEventId(int eventId) throws BusinessException {
		return new ManageExtraCurriculum(this.context)
				.getEventDetailsByEventId(eventId);
	}

	/**
	 * Writes the given status for the event; the value is not checked in this class.
	 */
	public boolean updateEventDetailsByEventId(int eventId, int status)
			throws BusinessException {
		return new ManageExtraCurriculum(this.context)
				.updateEventDetailsByEventId(eventId, status);
	}

	public Notice getNoticeDetails(int NoticeId) throws BusinessException {
		return new ManageExtraCurriculum(this.context)
				.getNoticeDetails(NoticeId);
	}

	public boolean updateNoticeDetailsByNoticeId(int NoticeId, int status)
			throws BusinessException {
		return new ManageExtraCurriculum(this.context)
				.updateNoticeDetailsByNoticeId(NoticeId, status);
	}

	/**
	 * New tests for the id come from the subscription facade, not the test facade.
	 */
	public ArrayList<StudentSubscriptionTestOB> getNewTestByStudentId(
			int memberId) throws BusinessException {
		return new ManageMemberSubscriptionFacade(context)
				.getNewTestByStudentId(memberId);
	}

	/**
	 * The whole attempt model goes to the facade, which picks the row by its test attempt id.
	 */
	public boolean updateTestAttemptDetailsByTestAttemptId(
			CompositeTestAttemptModel compositeTestAttemptModel)
			throws BusinessException {
		return new ManageTestAttemptFacade(context)
				.updateTestAttemptDetailsByTestAttemptId(compositeTestAttemptModel);
	}

	public CompositeTestAttemptModel getTestAttemptDetailsByTestAttemptId(
			int testAttemptId) throws BusinessException {
		return new ManageTestAttemptFacade(context).getTestAttemptDetailsByTestAttemptId(testAttemptId);
	}

	/**
	 * Clears app data through ManageAppFacade; which tables are covered is decided in that facade.
	 */
	public boolean deleteAllRecordsFromTable() throws BusinessException {
		return new ManageAppFacade(context).deleteAllRecordsFromTable();
	}

	public boolean checkForTestId(int testId) throws BusinessException {
		return new ManageTestFacade(context).checkForTestId(testId);
	}

	/**
	 * Question rows for a test are inserted through the test attempt facade, with the test id
	 * supplied apart from the list.
	 */
	public boolean addTestQuestionsDetailsByTestId(
			ArrayList<TestQuestion> testQuestionList, int testId)
			throws BusinessException {
		return new ManageTestAttemptFacade(context)
				.addTestQuestionsDetailsByTestId(testQuestionList, testId);
	}

	/**
	 * The attempt question model is updated by its test attempt id and question id, both carried
	 * inside the model.
	 */
	public boolean updateTestAttemptQuestionDetailsByTestAttemptIdAndQuestionId(
			CompositeAttemptQuestionModel compositeAttemptQuestionModel)
			throws BusinessException {
		return new ManageTestAttemptFacade(context)
				.updateTestAttemptQuestionDetailsByTestAttemptIdAndQuestionId(compositeAttemptQuestionModel);
	}

	public ArrayList<Event> getAllEventDetails() throws BusinessException {
		ArrayList<Event> allEvents = new ArrayList<Event>();
		return new ManageExtraCurriculum(context).getAllEventDetails();
	}

	/**
	 * Event, activity and notice inserts each pass their list to one ManageExtraCurriculum call.
	 */
	public boolean addEventDetails(
			ArrayList<CompositeEventModel> compositelEventModelList)
			throws BusinessException {
		return new ManageExtraCurriculum(context)
				.addEventDetails(compositelEventModelList);
	}

	public ArrayList<SchoolActivity> getAllSchoolActivityDetailsByStudentId(
			int studentId) throws BusinessException {
		return new ManageExtraCurriculum(
				this.context).getAllSchoolActivityDetailsByStudentId(studentId);
	}

	public SchoolActivity getSchoolActivityDetails(int activityId)
			throws BusinessException {
		return new ManageExtraCurriculum(this.context)
				.getSchoolActivityDetails(activityId);
	}

	/**
	 * Only the activity id is passed; the facade decides which field it changes.
	 */
	public boolean updateSchoolActivityDetailsByActivityId(int activityId)
			throws BusinessException {
		return new ManageExtraCurriculum(this.context)
				.updateSchoolActivityDetailsByActivityId(activityId);
	}

	public SchoolActivity getSchoolActivityDetailsByActivityId(int activityId)
			throws BusinessException {
		return new ManageExtraCurriculum(this.context)
				.getSchoolActivityDetailsByActivityId(activityId);
	}

	/**
	 * Reads the temp activity records; addSchoolActivityDetails below takes the same
	 * TempSchoolActivity type as input.
	 */
	public ArrayList<TempSchoolActivity> getAllTempSchoolActivityDetails()
			throws BusinessException {
		ArrayList<TempSchoolActivity> allRecord = new ArrayList<TempSchoolActivity>();
		return new ManageExtraCurriculum(context)
				.getAllTempSchoolActivityDetails();
	}

	public boolean addSchoolActivityDetails(
			ArrayList<TempSchoolActivity> tempschoolActivityList)
			throws BusinessException {
		return new ManageExtraCurriculum(context)
				.addSchoolActivityDetails(tempschoolActivityList);
	}

	public boolean addNoticeDetails(
			ArrayList<CompositeNoticeModel> compositeNoticeModelList)
			throws BusinessException {
		return new ManageExtraCurriculum(context)
				.addNoticeDetails(compositeNoticeModelList);
	}

	/**
	 * Notice and event deletes are scoped by the id passed in, named schoolId here.
	 */
	public boolean deleteNoticeDetails(int schoolId) throws BusinessException {

		return new ManageExtraCurriculum(context).deleteNoticeDetails(schoolId);
	}

	public boolean deleteEventDetails(int schoolId) throws BusinessException {

		return new ManageExtraCurriculum(context).deleteEventDetails(schoolId);
	}

	/**
	 * The parameter named studentId is passed as the argument of the facade's
	 * getAllDuesDetailsByStudentFeesId.
	 */
	public ArrayList<CompositeDuesDetails> getAllDuesDetailsByStudentFeesId(
			int studentId) throws BusinessException {
		ArrayList<CompositeDuesDetails> allDues = new ArrayList<CompositeDuesDetails>();
		return new ManageDuesFacade(context)
				.getAllDuesDetailsByStudentFeesId(studentId);
	}

	public ArrayList<CompositeDuesDetails> getAllDuesDetails()
			throws BusinessException {
		ArrayList<CompositeDuesDetails> allDues = new ArrayList<CompositeDuesDetails>();
		
		return new ManageDuesFacade(context)
				.getAllDuesDetails();
	}
	/**
	 * Dues are stored against studentAdmitId, the same key the dues delete and count methods
	 * further down take.
	 */
	public boolean addDuesDetails(ArrayList<CompositeDuesDetails> duesList,
			long studentAdmitId) throws BusinessException {
		return new ManageDuesFacade(context).addDuesDetails(duesList,studentAdmitId);
	}

	public boolean deleteDuesDetails() throws BusinessException {
		return new ManageDuesFacade(context).deleteDuesDetails();
	}

	/**
	 * Fee lists by student or for all students, both through ManageStudentFees.
	 */
	public ArrayList<StudentFeeModel> getAllStudentFeesDetailsByStudentId(
			int studentId) throws BusinessException {
		ArrayList<StudentFeeModel> allStudents = new ArrayList<StudentFeeModel>();
		return new ManageStudentFees(context)
				.getAllStudentFeesDetailsByStudentId(studentId);
	}

	public ArrayList<StudentFeeModel> getStudentFeesDetails()
			throws BusinessException {
		ArrayList<StudentFeeModel> allStudents = new ArrayList<StudentFeeModel>();
		return new ManageStudentFees(context).getStudentFeesDetails();
	}

	public boolean addStudentFeesDetails(
			ArrayList<CompositeStudentFeeModel> compositeStudentFeeModelList)
			throws BusinessException {
		return new ManageStudentFees(context)
				.addStudentFeesDetails(compositeStudentFeeModelList);
	}

	/**
	 * Two fee lookups by student: this one returns a StudentFeeModel, the next a
	 * CompositeStudentFeeModel from a different facade method.
	 */
	public StudentFeeModel getStudentFeesDetailsByStudentId(int studentId)
			throws BusinessException {
		StudentFeeModel studentFee = new StudentFeeModel();
		return new ManageStudentFees(context)
				.getStudentFeesDetailsByStudentId(studentId);
	}
	public CompositeStudentFeeModel getStudentFeesByStudentId(int studentId)
			throws BusinessException {
		CompositeStudentFeeModel studentFee = new CompositeStudentFeeModel();
		return new ManageStudentFees(context)
				.getStudentFeesByStudentId(studentId);
	}
	/**
	 * Deletes the student's fee rows; addModifiedFeesDetails calls this before inserting
	 * replacement fees.
	 */
	public boolean deleteStudentFeesDetails(int studentId)
			throws BusinessException {
		return new ManageStudentFees(context)
				.deleteStudentFeesDetails(studentId);
	}

	/**
	 * Marks the notify status of one event; the notice variant below does the same for notices.
	 */
	public boolean updateEventIsNotifyStatus(int eventId)
			throws BusinessException {
		return new ManageExtraCurriculum(context)
				.updateEventIsNotifyStatus(eventId);
	}

	public boolean updateNoticeIsNotifyStatus(int noticeId)
			throws BusinessException {
		return new ManageExtraCurriculum(context)
				.updateNoticeIsNotifyStatus(noticeId);
	}

	/**
	 * Boolean check for a member test row keyed on both the test id and the member id.
	 */
	public boolean checkForMemberTestId(int testId, int memberId)
			throws BusinessException {
		return new ManageMemberTestFacade(context).checkForMemberTestId(testId,
				memberId);
	}

	public boolean addStudentTestDetails(
			ArrayList<CompositeMemberTestModel> compositeMemberTestModelList)
			throws BusinessException {
		return new ManageMemberTestFacade(context)
				.addStudentTestDetails(compositeMemberTestModelList);
	}

	public MemberTestModel getStudentTestDetailsByStudentTestId(int memberTestId)
			throws BusinessException {
		return new ManageMemberTestFacade(context)
				.getStudentTestDetailsByStudentTestId(memberTestId);
	}

	public boolean checkForQuestionIdId(int questionId)
			throws BusinessException {
		return new ManageQuestionFascade(context)
				.checkForQuestionIdId(questionId);
	}

	/**
	 * Attempts for one student, returned as TestOB rows.
	 */
	public ArrayList<TestOB> getAllTestAttemptDetailsByStudentId(int studentId)
			throws BusinessException {
		return new ManageTestAttemptFacade(context)
				.getAllTestAttemptDetailsByStudentId(studentId);
	}

	/**
	 * The same CompositeTestModel type updates the test table through ManageTestFacade here and
	 * the member test table through ManageMemberTestFacade next.
	 */
	public boolean updateTestDetails(CompositeTestModel compositeTestModelById)
			throws BusinessException {
		return new ManageTestFacade(context)
				.updateTestDetails(compositeTestModelById);
	}

	public boolean updateStudentTestDetails(
			CompositeTestModel compositeTestModelById)
			throws BusinessException {
		return new ManageMemberTestFacade(context)
				.updateStudentTestDetails(compositeTestModelById);
	}

	/**
	 * App setting insert; the two update methods below reach the same facade update call.
	 */
	public boolean addAppSettingDetails(AppSettingModel appSettingModel)
			throws BusinessException {
		return new ManageAppFacade(context).addAppSettingDetails(appSettingModel);
	}

	public boolean updateAppSettingDetails(AppSettingModel appSettingModel)
			throws BusinessException {
		return new ManageAppFacade(context).updateAppSettingDetails(appSettingModel);
	}

	/**
	 * Routes to the same facade update as updateAppSettingDetails, so both names behave the same
	 * here.
	 */
	public boolean updateAppSettingDetailsByAppSettingName(
			AppSettingModel appSettingModel) throws BusinessException {
		return new ManageAppFacade(context).updateAppSettingDetails(appSettingModel);
	}

	/**
	 * Any exception, checked or runtime, is logged and null returned, so a missing setting and a
	 * failed read look the same to callers.
	 */
	public AppSettingModel getAppSettingModelBySettingName(String settingName)
			throws BusinessException {
		AppSettingModel appSettingModel = null;
		try {
			appSettingModel = new ManageAppFacade(context)
					.getAppSettingModelBySettingName(settingName);
		} catch (Exception e) {
			Log.e(TAG, "Error occured", e);
		}
		return appSettingModel;
	}

	/**
	 * The day argument narrows the meal plan; failures are logged and null is returned instead of
	 * an empty list.
	 */
	public ArrayList<MealPlan> getAllMealPlanByStudentIdAndDay(int StudentId, int day)
			throws BusinessException {
		ArrayList<MealPlan> mealPlanList = null;
		try {
			mealPlanList = new ManageMealFacade(context).getAllMealPlanByStudentIdAndDay(
					StudentId, day);
		} catch (Exception e) {
			Log.e(TAG, "Error occured", e);
		}
		return mealPlanList;
	}

	/**
	 * Homework reads here and by subject below log any failure and return null.
	 */
	public ArrayList<Homework> getAllHomeworkDetailsByStudentId(int studentId)
			throws BusinessException {
		ArrayList<Homework> homeWorks = null;
		try {
			homeWorks = new ManageHomeworkFacade(context)
					.getAllHomeworkDetailsByStudentId(studentId);
		} catch (Exception e) {
			Log.e(TAG, "Error occured", e);
		}
		return homeWorks;
	}

	public ArrayList<Homework> getAllHomeworkDetailsBySubjectName(
			String subjectName, int studentId) throws BusinessException {
		ArrayList<Homework> homeWorks = null;
		try {
			homeWorks = new ManageHomeworkFacade(context)
					.getAllHomeworkDetailsBySubjectName(subjectName, studentId);
		} catch (Exception e) {
			Log.e(TAG, "Error occured", e);
		}
		return homeWorks;
	}

	/**
	 * Homework insert, delete and view status updates pass through without catching the facade's
	 * BusinessException.
	 */
	public boolean addHomeworkDetails(
			ArrayList<CompositeHomeworkModel> compositeHomeworkModelList)
			throws BusinessException {
		return new ManageHomeworkFacade(context)
				.addHomeworkDetails(compositeHomeworkModelList);
	}

	public boolean deleteHomeworkDetails(int homeworkId)
			throws BusinessException {
		return new ManageHomeworkFacade(context)
				.deleteHomeworkDetails(homeworkId);
	}

	public boolean updateHomeworkViewStatusDetails(Homework homework)
			throws BusinessException {
		return new ManageHomeworkFacade(context)
				.updateHomeworkViewStatusDetails(homework);
	}

	/**
	 * The updateServer and deleteFromServer methods from here on each forward their list to the
	 * matching facade in one call and return its boolean.
	 */
	public boolean updateServerEventDetailsByEventId(
			ArrayList<CompositeEventModel> compositelEventModelList)
			throws BusinessException {
		return new ManageExtraCurriculum(context)
				.updateServerEventDetailsByEventId(compositelEventModelList);
	}

	public boolean updateServerNoticeDetailsByNoticeId(
			ArrayList<CompositeNoticeModel> compositeNoticeModelList)
			throws BusinessException {
		return new ManageExtraCurriculum(context)
				.updateServerNoticeDetailsByNoticeId(compositeNoticeModelList);
	}

	public ArrayList<Homework> getAllHomeWorkDetails() throws BusinessException {
		ArrayList<Homework> homeWorks = null;
		try {
			homeWorks = new ManageHomeworkFacade(context)
					.getAllHomeWorkDetails();
		} catch (Exception e) {
			Log.e(TAG, "Error occured", e);
		}
		return homeWorks;
	}

	/**
	 * Returns nothing, so callers get no signal of the outcome; exceptions are logged and
	 * swallowed.
	 */
	public void updateServerHomeworkDetails(
			ArrayList<CompositeHomeworkModel> compositeHomeworkModelList)
			throws BusinessException {
		try {
			new ManageHomeworkFacade(context)
					.updateServerHomeworkDetails(compositeHomeworkModelList);
		} catch (Exception e) {
			Log.e(TAG, "Error occured", e);
		}
	}

	public boolean deleteAppSettingBySettingName(String settingName)
			throws BusinessException {
		return new ManageAppFacade(context)
				.deleteAppSettingBySettingName(settingName);
	}

	public ArrayList<StudentAttendance> getAllStudentAttendanceDetails()
			throws BusinessException {
		return new ManageStudentAttendanceFacade(context)
				.getAllStudentAttendanceDetails();
	}

	/**
	 * Applies the attendance list as one facade update.
	 */
	public boolean updateAttendanceDetails(
			ArrayList<CompositeStudentAttendanceModel> compositeAttendanceModelList)
			throws BusinessException {
		return new ManageStudentAttendanceFacade(context)
				.updateAttendanceDetails(compositeAttendanceModelList);
	}

	public boolean deleteEventFromServerDetails(
			ArrayList<CompositeEventModel> compositelEventModelList)
			throws BusinessException {
		return new ManageExtraCurriculum(context)
				.deleteEventFromServerDetails(compositelEventModelList);
	}

	public boolean deleteNoticeFromServerDetails(
			ArrayList<CompositeNoticeModel> compositeNoticeModelList)
			throws BusinessException {
		return new ManageExtraCurriculum(context)
				.deleteNoticeFromServerDetails(compositeNoticeModelList);
	}

	public boolean deleteHomeworkFromServerDetails(
			ArrayList<CompositeHomeworkModel> compositeHomeworkModelList)
			throws BusinessException {
		return new ManageHomeworkFacade(context)
				.deleteHomeworkFromServerDetails(compositeHomeworkModelList);
	}

	public boolean updateServerHolidayDetails(
			ArrayList<CompositeHolidayModel> compositeHolidayModelList)
			throws BusinessException {
		return new ManageHolidayFascade(context)
				.updateServerHolidayDetails(compositeHolidayModelList);
	}

	public boolean deleteHolidayFromServerDetails(
			ArrayList<CompositeHolidayModel> compositeHolidayModelList)
			throws BusinessException {
		return new ManageHolidayFascade(context)
				.deleteHolidayFromServerDetails(compositeHolidayModelList);
	}

	/**
	 * Settings without a student filter, unlike getOrganizationSettingDetailsByStudentId.
	 */
	public ArrayList<OrgSetting> getOrganizationSettingDetails()
			throws BusinessException {
		return new ManageOrganizationFacade(context)
				.getOrganizationSettingDetails();
	}

	public boolean updateServerOrgSettingDetails(
			ArrayList<CompositeOrgSettingModel> compositeOrgSettingModelList)
			throws BusinessException {
		return new ManageOrganizationFacade(context)
				.updateServerOrgSettingDetails(compositeOrgSettingModelList);
	}

	public boolean deleteOrgSettingFromServerDetails(
			ArrayList<CompositeOrgSettingModel> compositeOrgSettingModelList)
			throws BusinessException {
		return new ManageOrganizationFacade(context)
				.deleteOrgSettingFromServerDetails(compositeOrgSettingModelList);
	}

	/**
	 * Has no throws clause; failures are logged and null is returned.
	 */
	public ArrayList<StudentSubscription> getMemberSubscriptionDetails() {
		ArrayList<StudentSubscription> subscriptionList = null;
		try {
			subscriptionList = new ManageMemberSubscriptionFacade(context)
					.getMemberSubscriptionDetails();
		} catch (Exception e) {
			Log.e(TAG, "Error occured", e);
		}
		return subscriptionList;
	}

	public boolean updateServerStudentSubscriptionDetails(
			ArrayList<CompositeStudentSubscriptionModel> compositeMemberSubscriptionModelList) {
		// No catch and no throws clause here, so only unchecked exceptions from the facade can
		// reach the caller.
		return new ManageMemberSubscriptionFacade(context)
				.updateServerStudentSubscriptionDetails(compositeMemberSubscriptionModelList);
	}

	public boolean deleteServerStudentSubscriptionDetails(
			ArrayList<CompositeStudentSubscriptionModel> compositeMemberSubscriptionModelList) {
		return new ManageMemberSubscriptionFacade(context)
				.deleteServerStudentSubscriptionDetails(compositeMemberSubscriptionModelList);
	}

	// Group details table crud operations
	public int addGroupDetails(GroupDetailOB groupDetailOB) {
		// Returns the facade's int result unchanged; the group methods add no exception handling.
		return new ManageGroupDetailFacade(context)
				.addGroupDetails(groupDetailOB);
	}

	public int updateGroupDetails(GroupDetailOB groupDetailOB) {
		return new ManageGroupDetailFacade(context)
				.updateGroupDetails(groupDetailOB);
	}

	/**
	 * Single group looked up by its code string.
	 */
	public GroupDetailOB getGroupDetailByGroupCode(String GroupCode) {
		return new ManageGroupDetailFacade(context)
				.getGroupDetailByGroupCode(GroupCode);
	}

	public ArrayList<GroupDetailOB> getAllGroupDetail() {
		return new ManageGroupDetailFacade(context).getAllGroupDetail();
	}

	/**
	 * Clears all groups and returns the facade's int result.
	 */
	public int deletAllGroup() {
		return new ManageGroupDetailFacade(context).deletAllGroup();
	}

	// to get important dues given by student id
	public ArrayList<CompositeDuesDetails> getImpDueDetailsByStudentId(
			int studentId) {
		ArrayList<CompositeDuesDetails> allDues = new ArrayList<CompositeDuesDetails>();
		// Has no throws clause; the facade's list is returned as is.
		return new ManageDuesFacade(context)
				.getImpDueDetailsByStudentId(studentId);
	}

	/**
	 * Unpaid dues are scoped by both studentId and studentAdmitId.
	 */
	public ArrayList<CompositeDuesDetails> getUnpaidDuesDetailsByStudentId(
			int studentId, int studentAdmitId) {
		ArrayList<CompositeDuesDetails> allDues = new ArrayList<CompositeDuesDetails>();
		return new ManageDuesFacade(context).getUnpaidDuesDetailsByStudentId(
				studentId,studentAdmitId);
	}

	/**
	 * Past dues for one student, as the facade selects them.
	 */
	public ArrayList<CompositeDuesDetails> getPastDuesDetailsByStudentId(
			int studentId) {
		ArrayList<CompositeDuesDetails> allDues = new ArrayList<CompositeDuesDetails>();
		return new ManageDuesFacade(context)
				.getPastDuesDetailsByStudentId(studentId);
	}

	// get dues details by installment no
	public ArrayList<CompositeDuesDetails> getDuesByInstallmentNo(
			int studentFeesId, int installmentNo) {
		ArrayList<CompositeDuesDetails> duesByInstmntNo = new ArrayList<CompositeDuesDetails>();
		// Keyed by studentFeesId and installment number rather than by student id.
		return new ManageDuesFacade(context).getDuesByInstallmentNo(
				studentFeesId, installmentNo);
	}

	/**
	 * Payment details come from the fees facade as one StudentFeeModel.
	 */
	public StudentFeeModel getPaymentDetailsByStudentId(int studentId) {
		StudentFeeModel payemntDetails = new StudentFeeModel();
		return new ManageStudentFees(context).getPaymentDetailsByStudentId(studentId);
	}

	/**
	 * Review inserts and reads go through ManageExtraCurriculum like events and notices.
	 */
	public boolean addReviewDetails(
			ArrayList<CompositeReviewModel> compositeReviewModelList)
			throws BusinessException {
		return new ManageExtraCurriculum(context)
				.addReviewDetails(compositeReviewModelList);
	}
	

	public ArrayList<Review> getAllReviewDetailsByStudentId(int studentId)
			throws BusinessException {
		return new ManageExtraCurriculum(context)
				.getAllReviewDetailsByStudentId(studentId);
	}

	/**
	 * This date-range overload supplies the timeline's type 8 review entries.
	 */
	public ArrayList<Review> getAllReviewDetailsByStudentId(int studentId,
			String fromDate, String toDate) throws BusinessException {
		return new ManageExtraCurriculum(context)
				.getAllReviewDetailsByStudentId(studentId, fromDate, toDate);
	}

	/**
	 * Removes the reviews of one student.
	 */
	public boolean deleteAllReview(int studentId) throws BusinessException {
		return new ManageExtraCurriculum(context).deleteAllReview(studentId);
	}

	public ArrayList<Review> getAllReviewDetails() throws BusinessException {
		return new ManageExtraCurriculum(context).getAllReviewDetails();
	}

	public boolean updateServerReviewDetailsByReviewId(
			ArrayList<CompositeReviewModel> compositeReviewModelList)
			throws BusinessException {
		return new ManageExtraCurriculum(context)
				.updateServerReviewDetailsByReviewId(compositeReviewModelList);
	}

	public boolean deleteReviewFromServerDetails(
			ArrayList<CompositeReviewModel> compositeReviewModelList)
			throws BusinessException {
		return new ManageExtraCurriculum(context).deleteReviewFromServerDetails(compositeReviewModelList);
	}

	/**
	 * Stores the option chosen in the given model through the polling option facade.
	 */
	public boolean updateUserResponseForRadioBtn(PollingOptionModel pollingOptionModel) throws BusinessException
	{
		
		return new ManagePollingOptionFacade(context).updateUserResponseForRadioBtn(pollingOptionModel);
	}

	public ArrayList<PollingModel> getAllPollingDetailsByStudentId(int studentId)
			throws BusinessException {
		
		return new ManagePollingFacade(context).getAllPollingDetailsByStudentId(studentId);
	}

	/**
	 * The polling methods from here on declare plain Exception, so any failure from the polling
	 * facades reaches the caller.
	 */
	public ArrayList<PollingOptionModel> getAllPollingOptionDetailsByPollingId(
			int pollingId) throws Exception {
		return new ManagePollingOptionFacade(context).getAllPollingOptionDetailsByPollingId(pollingId);
	}

	public boolean updatePollingDetailsByPollingId(int pollingId) throws Exception {
		return new ManagePollingFacade(context).updatePollingDetailsByPollingId(pollingId);
	}

	public ArrayList<PollingModel> getAllPollingDetails() throws Exception {
		return new ManagePollingFacade(context).getAllPollingDetails();
	}

	public boolean updateServerPollingDetailsByPollingId(
			ArrayList<CompositePollingModel> compositePollingModelList)
			throws Exception {
		return new ManagePollingFacade(context).updateServerPollingDetailsByPollingId(compositePollingModelList);
	}

	public boolean addPollingDetails(
			ArrayList<CompositePollingModel> compositePollingModelList)
			throws Exception {
		return new ManagePollingFacade(context).addPollingDetails(compositePollingModelList);
	}

	public boolean deletePollingFromServerDetails(
			ArrayList<CompositePollingModel> compositePollingModelList)
			throws Exception {
		return new ManagePollingFacade(context).deletePollingFromServerDetails(compositePollingModelList);
	}

	public ArrayList<PollingOptionModel> getAllPollingOptionDetails()
			throws Exception {
		return new ManagePollingOptionFacade(context).getAllPollingOptionDetails();
	}

	public boolean updateServerPollingOptionDetailsByPollingOptionId(
			ArrayList<CompositePollingOptionModel> compositePollingOptionModelList)
			throws Exception {
		return new ManagePollingOptionFacade(context).updateServerPollingOptionDetailsByPollingOptionId(compositePollingOptionModelList);
	}

	public boolean addPollingOptionDetails(
			ArrayList<CompositePollingOptionModel> compositePollingOptionModelList)
			throws Exception {
		return new ManagePollingOptionFacade(context).addPollingOptionDetails(compositePollingOptionModelList);
	}

	public boolean deletePollingOptionFromServerDetails(
			ArrayList<CompositePollingOptionModel> compositePollingModelList)
			throws Exception {
		return new ManagePollingOptionFacade(context).deletePollingOptionFromServerDetails(compositePollingModelList);
	}

	/**
	 * User responses come back as PollOptionOB rows from the polling facade.
	 */
	public ArrayList<PollOptionOB> getAllUserResponsePollOptionDetails()
			throws Exception {
		return new ManagePollingFacade(context).getAllUserResponsePollOptionDetails();
	}

	/**
	 * Single poll by id, passed through without handling.
	 */
	public PollingModel getPollDetailsByPollId(int pollId) throws Exception {
		PollingModel pollingModel=null;
		pollingModel = new ManagePollingFacade(context).getPollDetailsByPollId(pollId);
		return pollingModel;
	}

	/**
	 * The whole result list goes to addOrUpdateTestResult in one call; deleteAllTestResult below
	 * clears results without a key.
	 */
	public boolean addOrUpdateTestResult(ArrayList<TestResultModel> testResultList)
			throws BusinessException {
		return new ManageTestResultFacade(context).addOrUpdateTestResult(testResultList);
	}

	public boolean deleteAllTestResult() throws BusinessException {
		return new ManageTestResultFacade(context).deleteAllTestResult();
	}




	/**
	 * The test result reads have no throws clause; each returns the facade's list as is.
	 */
	public ArrayList<TestResultModel> getTestResultByStudentId(int studentId) {
		return new ManageTestResultFacade(context).getTestResultByStudentId(studentId);
	}

	public ArrayList<TestResultModel> getTestResultByStudentIdSub(int studentId,
			String subject) {
		return new ManageTestResultFacade(context).getTestResultByStudentIdSub(studentId,subject);
	}

	/**
	 * Bypasses the facade to call TestResultHandler on a fresh connection; failures are logged by
	 * message and null is returned.
	 */
	public ArrayList<TestResultModel> getTestResultByStudentIdTestCode(
			int studentId, String testCode) {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		TestResultHandler testResultHandler = new TestResultHandler(database);

		ArrayList<TestResultModel> testResultArraListModelList = null;
		try{
			testResultArraListModelList = testResultHandler.getTestResultByStudentIdTestCode(studentId, testCode);
		}
		catch (Exception e) {
			com.welrozo.android.util.Log.e(TAG, e.getMessage());
		}
		return testResultArraListModelList;
	}

	public ArrayList<TestResultModel> getTestResultByStudentIdFlag(
			int studentId, String flag) {
		return new ManageTestResultFacade(context).getTestResultByStudentIdFlag(studentId,flag);
	}

	public ArrayList<String> getStudentSubject(int studentId) {
		return new ManageTestResultFacade(context).getStudentSubject(studentId);
	}

	/**
	 * Reads test codes through TestResultHandler on a fresh connection; null on failure, as with
	 * the test code lookup above.
	 */
	public ArrayList<String> getStudentTests(int studentId) {
		
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		TestResultHandler testResultHandler = new TestResultHandler(database);

		ArrayList<String> testCodeList = null;
		try{
			testCodeList = testResultHandler.getStudentTests(studentId);
		}
		catch (Exception e) {
			com.welrozo.android.util.Log.e(TAG, e.getMessage());
		}
		return testCodeList;
	}

	public ArrayList<TestResultModel> getLatestTestResultsforEachSubject(
			int studentId) {
		ArrayList<TestResultModel> testResultList = new ArrayList<TestResultModel>();
		// addAll copies the facade's elements into a new list, so the caller can change the
		// returned list without altering the facade's.
		testResultList.addAll(new ManageTestResultFacade(context).getLatestTestResultsforEachSubject(studentId));
		return testResultList;
	}
	/**
	 * Student server updates and deletes return false after printing any exception.
	 */
	public boolean updateServerStudentDetailsByStudentId(ArrayList<CompositeStudentModel> compositeStudentModelList){
		boolean status=false;
		try
		{
			status=new  ManageStudentFacade(context).updateServerStudentDetailsByStudentId(compositeStudentModelList);
		}
		catch (Exception e) {
			
			e.printStackTrace();
		}
		return status;
	}

	public boolean deleteStudentFromServerDetails(
			ArrayList<CompositeStudentModel> compositeStudentModelList) {
				boolean status=false;
				try
				{
					status=new  ManageStudentFacade(context).deleteStudentFromServerDetails(compositeStudentModelList);
				}
				catch (Exception e) {
					
					e.printStackTrace();
				}
				return status;
	}

	
	/**
	 * Declares BusinessException but catches every exception, logs it and returns false instead.
	 */
	public boolean updateServerOrganizationDetails(
			ArrayList<CompositeOrganizationModel> compositeOrganizationModelList)
					throws BusinessException {
		boolean status =false;
		try
		{
			status = new ManageOrganizationFacade(context).updateServerOrganizationDetails(compositeOrganizationModelList);
		}
		catch (Exception e) {
			Log.e("Central Delegate", "Error occurred", e);
		}
		return status;
	}

	/**
	 * Same catch-and-log shape as the organization update above.
	 */
	public boolean deleteOrganizationFromServerDetails(
			ArrayList<CompositeOrganizationModel> compositeOrganizationModelList)
					throws BusinessException {
		boolean status =false;
		try
		{
			status = new ManageOrganizationFacade(context).deleteOrganizationFromServerDetails(compositeOrganizationModelList);
		}
		catch (Exception e) {
			Log.e("Central Delegate", "Error occurred", e);
		}
		return status;
	}

	public ArrayList<Parent> getAllParentDetails()
	{
		// Starts from an empty list so a failed read returns empty, not null; on success the
		// facade's list replaces it.
		ArrayList<Parent> data = new ArrayList<Parent>();
		ManageParentFacade parentFacade = new ManageParentFacade(context);
		try
		{
			data = parentFacade.getAllParentDetails();
		}
		catch (Exception e) {
			Log.e("Central Delegate", "Error occurred", e);
		}
		return data;
	}

	/**
	 * Gallery insert; any failure is logged and reported as false.
	 */
	public boolean addGalleryDetails(ArrayList<CompositeGalleryModel> compositeGalleryList) throws BusinessException {
		boolean status = false;
		try
		{
			ManageGalleryFacade galleryFacade = new ManageGalleryFacade(this.context);
			status = galleryFacade.addGalleryDetails(compositeGalleryList);
		}
		catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return status;
	}

	/**
	 * Lookup by galleryId; the next method looks up by autoGalleryId. Both return null on failure.
	 */
	public Gallery getGalleryDetailsByGalleryId(int galleryId)
			throws BusinessException {
		Gallery gallery = null;
		try
		{
			ManageGalleryFacade galleryFacade = new ManageGalleryFacade(this.context);
			gallery = galleryFacade.getGalleryDetailsByGalleryId(galleryId);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return gallery;
	}

	public Gallery getGalleryDetailsByAutoGalleryId(int autoGalleryId)
			throws BusinessException {
		Gallery gallery = null;
		try
		{
			ManageGalleryFacade galleryFacade = new ManageGalleryFacade(this.context);
			gallery = galleryFacade.getGalleryDetailsByAutoGalleryId(autoGalleryId);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return gallery;
	}

	public ArrayList<Gallery> getAllGalleryDetailsByStudentId(int studentId)
			throws BusinessException {
		// Starts empty so a failure returns an empty list instead of null.
		ArrayList<Gallery> galleryList = new ArrayList<Gallery>();
		try
		{
			ManageGalleryFacade galleryFacade = new ManageGalleryFacade(this.context);
			galleryList = galleryFacade.getAllGalleryDetailsByStudentId(studentId);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return galleryList;
	}

	/**
	 * The timeline uses this overload for type 6 entries; the date strings pass through unchanged,
	 * and a failure leaves the empty list.
	 */
	public ArrayList<Gallery> getAllGalleryDetailsByStudentId(int studentId,
			String fromDate, String toDate) throws BusinessException {
		ArrayList<Gallery> galleryList = new ArrayList<Gallery>();
		try
		{
			ManageGalleryFacade galleryFacade = new ManageGalleryFacade(this.context);
			galleryList = galleryFacade.getAllGalleryDetailsByStudentId(studentId,
					fromDate, toDate);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return galleryList;
	}

	/**
	 * All galleries; empty list on failure, logged under its own tag.
	 */
	public ArrayList<Gallery> getAllGalleryDetails() throws BusinessException {
		ArrayList<Gallery> galleryList = new ArrayList<Gallery>();
		try
		{
			ManageGalleryFacade galleryFacade = new ManageGalleryFacade(this.context);
			galleryList = galleryFacade.getAllGalleryDetails();
		}
		catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return galleryList;
	}

	/**
	 * Single gallery delete by id; false after printing any exception.
	 */
	public boolean deleteGalleryDetails(int galleryId) throws BusinessException {
		boolean status = false;
		try
		{
			status = new ManageGalleryFacade(context).deleteGalleryDetails(galleryId);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Gallery server update and delete lists each go to one facade call, with false on failure.
	 */
	public boolean updateServerGalleryDetailsByGalleryId(
			ArrayList<CompositeGalleryModel> compositeGalleryModelList) {
		boolean status = false;
		try
		{
			status = new  ManageGalleryFacade(context).updateServerGalleryDetailsByGalleryId(compositeGalleryModelList);
		}
		catch (Exception e) {
			
			e.printStackTrace();
		}
		return status;
	}

	public boolean deleteGalleryFromServerDetails(
			ArrayList<CompositeGalleryModel> compositeGalleryModelList) {
		boolean status=false;
		try
		{
			status = new ManageGalleryFacade(context).deleteGalleryFromServerDetails(compositeGalleryModelList);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Logged and swallowed, so false covers both a facade false and a failure.
	 */
	public boolean insertOrUpdateMealPlan(ArrayList<CompositeMealPlanModel> mealPlans) {
		boolean isAdded = false;
		try {
			ManageMealFacade facade = new ManageMealFacade(context);
			isAdded = facade.insertOrUpdateMealPlan(mealPlans);
		} catch (Exception e) {
			Log.e(TAG, "Error occurred", e);
		}
		return isAdded;
	}

	/**
	 * Accepts any List, unlike insertOrUpdateMealPlan, which takes an ArrayList.
	 */
	public boolean insertOrUpdateMenus(List<CompositeMenuModel> compositeMenus) {
		boolean isAdded = false;
		try {
			ManageMealFacade facade = new ManageMealFacade(context);
			isAdded = facade.insertOrUpdateMenus(compositeMenus);
		} catch (Exception e) {
			Log.e(TAG, "Error occurred", e);
		}
		return isAdded;

	}

	/**
	 * No catch here: a DbException from the facade reaches the caller, and orgId is passed as a
	 * String.
	 */
	public List<MealMenu> getMenu(String orgId) throws DbException {
		List<MealMenu> menus = null;
		ManageMealFacade facade = new ManageMealFacade(context);
		menus = facade.getMenu(orgId);
		return menus;
	}
	
	/**
	 * Meal server updates and deletes log failures and report false.
	 */
	public boolean updateServerMealDetailsByMealIdAndStudentId(List<CompositeMealPlanModel> meals){
		boolean status=false;
		try
		{
			status=new  ManageMealFacade(context).updateServerMealDetailsByMealIdAndStudentId(meals);
		}
		catch (Exception e) {
			Log.e(TAG, "Error occurred", e);
			
		}
		return status;
	}
	
	public boolean deleteMealFromServerDetails(List<CompositeMealPlanModel> mealPlans) {
		boolean status=false;
		try
		{
			status=new  ManageMealFacade(context).deleteMealFromServerDetails(mealPlans);
		}
		catch (Exception e) {
			Log.e(TAG, "Error occurred", e);
			
		}
		return status;
	}

	/**
	 * Meal plan reads return null on any failure, logged under TAG.
	 */
	public ArrayList<CompositeMealPlanModel> getAllMealPlan() throws BusinessException {
		ArrayList<CompositeMealPlanModel> mealPlanList = null;
		try {
			mealPlanList = new ManageMealFacade(context).getAllMealPlan();
		} catch (Exception e) {
			Log.e(TAG, "Error occured", e);
		}
		return mealPlanList;
	}

	public ArrayList<CompositeMealPlanModel> getAllMealPlanByStudentId(int studentId) throws BusinessException {
		ArrayList<CompositeMealPlanModel> mealPlanList = null;
		try {
			mealPlanList = new ManageMealFacade(context).getAllMealPlanByStudentId(studentId);
		} catch (Exception e) {
			Log.e(TAG, "Error occured", e);
		}
		return mealPlanList;
	}

	/**
	 * Declares DbException but catches every exception and returns null.
	 */
	public MealPlan getAllMealPlanByStudentIdAndMealId(int studentId, int mealId) throws DbException {
		MealPlan mealPlan = null;
		try
		{
			mealPlan = new ManageMealFacade(context).getAllMealPlanByStudentIdAndMealId(studentId, mealId);
		} catch (Exception e) {
			Log.e(TAG, "Error occured", e);
		}
		return mealPlan;
	}

	/**
	 * Passes the whole MealPlan to the facade; nothing is caught, so a DbException escapes.
	 */
	public ArrayList<MealPlan> getAllMealPlanByStudentIdAndMealIdAndDay(MealPlan mealPlan) throws DbException{
		
		return new ManageMealFacade(context).getAllMealPlanByStudentIdAndMealIdAndDay(mealPlan);
		
	}

	/**
	 * The new user methods each open a fresh connection and build a NewUserHandler on it; only
	 * updateNewUser catches exceptions.
	 */
	public NewUserModel getNewUser() throws DbException {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		return new NewUserHandler(database).getNewUser();
	}

	public NewUserModel getUnsyncedNewUser() throws DbException {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		return new NewUserHandler(database).getUnsyncedNewUser();
	}

	/**
	 * Goes to insertOrUpdateNewUser, so whether a row is inserted or updated is decided in the
	 * handler.
	 */
	public boolean insertNewUser(NewUserModel newUserModel) throws DbException{
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		return new NewUserHandler(database).insertOrUpdateNewUser(newUserModel);
	}

	public int countNewUser() throws DbException {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		return new NewUserHandler(database).countNewUser();
	}

	/**
	 * Any failure is printed and reported as false.
	 */
	public boolean updateNewUser(boolean synced, int orgId) throws DbException {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		NewUserHandler newUserHandler = new NewUserHandler(database);
		boolean result = false;
		try {
			result = newUserHandler.updateSync(synced, orgId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * The profile field methods each open a fresh connection for an UpdatedProfileHandler and let
	 * DbException through.
	 */
	public ArrayList<UpdatedProfileFieldModel> getProfileUpdatedFields() throws DbException {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		UpdatedProfileHandler updatedProfileHandler = new UpdatedProfileHandler(
				database);
		return updatedProfileHandler.getUpdatedProfileFields();
	}

	public boolean insertProfileUpdatedFields(
			UpdatedProfileFieldModel updatedProfileFieldModel) throws DbException {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		UpdatedProfileHandler updatedProfileHandler = new UpdatedProfileHandler(
				database);
		return updatedProfileHandler
				.insertUpdatedProfileFields(updatedProfileFieldModel);
	}

	/**
	 * startsWith and isPartialOrLikeWhere pass straight to the handler, which builds the match
	 * from them.
	 */
	public boolean removeProfileUpdatedFields(int id, boolean startsWith,
			boolean isPartialOrLikeWhere) throws DbException {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		UpdatedProfileHandler updatedProfileHandler = new UpdatedProfileHandler(
				database);
		return updatedProfileHandler.removeUpdatedProfileFields(id, startsWith,
				isPartialOrLikeWhere);
	}

	public boolean removeAllProfileUpdatedFields() throws DbException {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		UpdatedProfileHandler updatedProfileHandler = new UpdatedProfileHandler(
				database);
		return updatedProfileHandler.removeAllUpdatedProfileFields();
	}

	/**
	 * Organization profile settings are read by organization id and key on a fresh connection.
	 */
	public ArrayList<OrganizationProfileSettingModel> getOrganizationProfileSettingModel(
			int organizationId, String key) throws DbException {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		OrganizationProfileSettingHandler organizationProfileSettingHandler = new OrganizationProfileSettingHandler(
				database);
		return organizationProfileSettingHandler
				.getOrganizationProfileSettingModels(organizationId, key);
	}

	public boolean insertOrganizationProfileSetting(
			ArrayList<OrganizationProfileSettingModel> profileSettingModels)
			throws DbException {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		OrganizationProfileSettingHandler organizationProfileSettingHandler = new OrganizationProfileSettingHandler(
				database);
		return organizationProfileSettingHandler
				.insertOrganizationProfileSetting(profileSettingModels);
	}

	public boolean removeOrganizationProfileSetting() throws DbException {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		OrganizationProfileSettingHandler organizationProfileSettingHandler = new OrganizationProfileSettingHandler(
				database);
		return organizationProfileSettingHandler
				.removeOrganizationProfileSetting();
	}

	/**
	 * The approval message methods use ProfileSettingApproveStatusHandler on a fresh connection;
	 * the insert goes to insertUpdateProfileSettingApproveStatus.
	 */
	public ArrayList<CompositeEntityProfileUpdateModel> getCompositeEntityProfileUpdateModels(
			int id, int organizationId, String field) throws DbException {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		ProfileSettingApproveStatusHandler profileSettingApproveStatusHandler = new ProfileSettingApproveStatusHandler(
				database);
		return profileSettingApproveStatusHandler
				.getCompositeEntityProfileUpdateModels(id, organizationId, field);
	}

	public boolean insertProfileUpdateApprovalMessage(
			ArrayList<CompositeEntityProfileUpdateModel> compositeEntities)
			throws DbException {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		ProfileSettingApproveStatusHandler profileSettingApproveStatusHandler = new ProfileSettingApproveStatusHandler(
				database);
		return profileSettingApproveStatusHandler
				.insertUpdateProfileSettingApproveStatus(compositeEntities);
	}

	public boolean removeAllProfileUpdateApprovalMessage() throws DbException {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		ProfileSettingApproveStatusHandler profileSettingApproveStatusHandler = new ProfileSettingApproveStatusHandler(
				database);
		return profileSettingApproveStatusHandler
				.removeAllUpdateProfileSettingApproveStatus();
	}

	/**
	 * Removal is keyed on role code, organization id and status together.
	 */
	public boolean removeProfileUpdateApprovalMessage(String roleCode,
			int organizationId, String status) throws DbException {

		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		ProfileSettingApproveStatusHandler profileSettingApproveStatusHandler = new ProfileSettingApproveStatusHandler(
				database);
		return profileSettingApproveStatusHandler
				.removeUpdateProfileSettingApproveStatus(roleCode,
						organizationId, status);
	}

	/**
	 * Deletes a student's meals through the facade; false on failure.
	 */
	public boolean deleteMealFromServerDetailsByStudentId(int studentId) {
		boolean status=false;
		try
		{
			status=new  ManageMealFacade(context).deleteMealFromServerDetailsByStudentId(studentId);
		}
		catch (Exception e) {
			Log.e(TAG, "Error occurred", e);
			
		}
		return status;
	}

	/**
	 * attendancemonth is passed as a String and its format is set by the handler.
	 */
	public StudentAttendance getStudentAttendance(int studentId,
			String attendancemonth) throws DbException {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		StudentAttendanceHandler studentAttendanceHandler = new StudentAttendanceHandler(database);
		return studentAttendanceHandler.getStudentAttendance(studentId, attendancemonth);
	}

	/**
	 * Holiday for the given date string, read on a fresh connection.
	 */
	public HolidayModel getHolidayToday(String todayDate) throws DbException {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		HolidayHandler holidayHandler = new HolidayHandler(database);
		return holidayHandler.getHolidayToday(todayDate);
	}

	/**
	 * Builds the date-bounded timeline in a fixed order: communications first, then gallery,
	 * attendance and review entries, each gated by an organization setting; nothing here sorts the
	 * combined list. Any exception inside is rethrown as BusinessException carrying only its
	 * message.
	 */
	public ArrayList<TimelineDetailsModel> getTimelineListFromToDate(int studentId,String fromDate,String toDate,boolean read) throws BusinessException {
		ArrayList<TimelineDetailsModel> timeLineList = new ArrayList<TimelineDetailsModel>();
		try {
			ArrayList<OrgSetting> orgSettingList = null;
			// A failed settings lookup is swallowed, leaving orgSettingList null; the flag scan
			// below runs only when it is non-null.
			try {
				orgSettingList = getOrganizationSettingDetailsByStudentId(studentId);
			} catch (BusinessException e) {

			}

			// Communications are fetched with the same settings list, date range and read filter.
			ArrayList<TimelineDetailsModel> timelineCommunicationList = getTimelineCommunicationsFromToDate(
					studentId, orgSettingList,fromDate,toDate,read);
			// Communication entries are kept only when both dates are non-empty strings and at
			// least one entry came back; with either date empty the result holds only gallery,
			// attendance and review entries.
			if(!"".equals(fromDate) && !"".equals(toDate) && !timelineCommunicationList.isEmpty() && timelineCommunicationList.size()>0) {
				timeLineList.addAll(timelineCommunicationList);
			}

			if (orgSettingList != null) {
		
				// Flags start at 0 and are only ever set to 1, so a matching row anywhere in the
				// list turns a section on and a later row for the same key cannot turn it off.
				// Example: SHOW_MEDIA=yes followed by SHOW_MEDIA=No leaves showMedia at 1.
				int showTest = 0;
				int showAttendence = 0;
				int showMedia = 0;

				for (int i = 0; i < orgSettingList.size(); i++) {
					OrgSetting orgSetting = orgSettingList.get(i);
					String key = orgSetting.getSettingKey();
					String value = orgSetting.getSettingValue();

					// Keys must match in exact case while values match Yes in any case, so YES and
					// yes both enable the section but a key written show_media does not.
					if ((key != null) && (key.equals("SHOW_MEDIA"))
							&& (value != null) && (value.equalsIgnoreCase("Yes"))) {
						showMedia = 1;
					}
					
					if ((key != null) && (key.equals("SHOW_ATTENDANCE"))
							&& (value != null) && (value.equalsIgnoreCase("Yes"))) {
						showAttendence = 1;
					}

					if ((key != null) && (key.equals("SHOW_TEST"))
							&& (value != null) && (value.equalsIgnoreCase("Yes"))) {
						showTest = 1;
					}
				}

				if (showMedia == 1) {
					// Goes through the public gallery range overload, which turns any failure into
					// an empty list.
					List<Gallery> list = getAllGalleryDetailsByStudentId(
							studentId, fromDate, toDate);
					if (list != null && list.size() > 0) {
						// Logged at error level though it only reports a count.
						Log.e(TAG, "Timeline                  Gallery size  :: "
								+ list.size());
						for (int i = 0; i < list.size(); i++) {
							// Each gallery row becomes one type 6 entry: its type is shown after a
							// Type : prefix, name and description fill the text fields, and from,
							// to, status and updated date are copied as is, with no media list
							// attached.
							Gallery gallery = list.get(i);
							// timeline type 6: gallery
							timeLineList
									.add(new TimelineDetailsModel(
											6, gallery
													.getGalleryId(), 0, gallery
													.getStudentId(), "Type : "
													+ gallery
															.getGalleryType(),
											gallery.getGalleryName(), gallery
													.getGalleryDescription(),
											"", gallery.getFromDate(), gallery
													.getToDate(), gallery
													.getStatus(), gallery
													.getUpdatedDate(), null, "",
											""));
						}
					}

				}
				
				if (showAttendence == 1) {
					
					// Uses the from/to overload, so the timeline's dates bound the attendance rows
					// too.
					List<StudentAttendance> attendanceList = getStudentAttendanceDetailsByStudentId(
							studentId, fromDate, toDate);
					
					if (attendanceList != null && attendanceList.size() > 0) {
						Log.e(TAG,"Timeline                  Attendance size  :: "
								+ attendanceList.size());
						
						
					for (int i = 0; i < attendanceList.size(); i++) 
						{
							// Each attendance row becomes a type 7 entry titled with subject and
							// attendance type; its status fills both the text and status fields,
							// and the attendance date is both start and end.
							StudentAttendance studentAttendance=attendanceList.get(i);
							
							// A period suffix appears only for attendance of type Lecture Wise in
							// any case with a non-empty period name. Example: type lecture wise
							// with period 3 gives the timeline_period_name string followed by 3,
							// while any other type gives an empty string.
							String period = ((studentAttendance.getAttendanceType()
									.equalsIgnoreCase("Lecture Wise")) && !"".equals(studentAttendance.getPeriodName())) ? this.context
									.getString(R.string.timeline_period_name)
									+ studentAttendance.getPeriodName() : "";

							// timeline type 7: attendance
							timeLineList.add(new TimelineDetailsModel(
									7, studentAttendance.getStudentAttendanceId(),
									0, studentAttendance.getStudentId(), studentAttendance.getSubject()+" "
											+ studentAttendance.getAttendanceType(), studentAttendance.getStatus(),
									period, "", studentAttendance.getAttendanceDate(),
									studentAttendance.getAttendanceDate(), studentAttendance.getStatus(),
									studentAttendance.getUpdatedDate(), null, "",
									""));
						}
					}
				}
				// Reviews are shown under the SHOW_TEST setting, not under a setting of their own.
				if (showTest == 1) {
					// Reads reviews for the same range; a BusinessException from this overload
					// escapes to the outer catch.
					List<Review> list = getAllReviewDetailsByStudentId(
							studentId, fromDate, toDate);
					if (list != null && list.size() > 0) {
						Log.e(TAG,
								"Timeline                  Reviews size  :: "
										+ list.size());
						for (int i = 0; i < list.size(); i++) {
							// The title joins the formatted showFrom and showUpTo values with a
							// hyphen, and publishOn and showUpTo become the entry's start and end
							// dates.
							Review review = list.get(i);

							// timeline type 8: review
							timeLineList.add(new TimelineDetailsModel(
									8, review.getReviewId(), 0,
									review.getStudentId(),
									(DateUtility
											.getDateFromTimeStampFormatYYDDMM(review
													.getShowFrom()))
											+ " - "
											+ (DateUtility
													.getDateFromTimeStampFormatYYDDMM(review
															.getShowUpTo())),
									review.getHead(), review.getDetails(),
									review.getUrl(), review.getPublishOn(),
									review.getShowUpTo(), review.getStatus(),
									review.getUpdatedDate(), null, "", ""));

						}
					}

				}

			}
		} catch (Exception e) {
			// Only the message is kept; the original exception and its stack trace are not
			// attached.
			throw new BusinessException(e.getMessage());
		}
		return timeLineList;
	}
	/**
	 * Turns live communications in the date range into timeline entries. It reads four SHOW_*
	 * flags, fetches communications, drops homework whose subject the student is not mapped to,
	 * then converts each remaining row by type id. With read true every enabled type is kept; with
	 * read false only UNREAD rows are. A null settings list fails on its first size() call and
	 * surfaces as the BusinessException below.
	 */
	private ArrayList<TimelineDetailsModel> getTimelineCommunicationsFromToDate(int studentId,
			ArrayList<OrgSetting> orgSettingList,String fromDate,String toDate,boolean read) throws BusinessException {
		ArrayList<TimelineDetailsModel> timeLineList = new ArrayList<TimelineDetailsModel>();
		try {
			// Same flag rule as the outer method: exact key, Yes in any case, set once and never
			// cleared.
			int showHomework  = 0;
			int showEvents  = 0;
			int showNotices  = 0;
			int showCalendar  = 0;

			for (int i = 0; i < orgSettingList.size(); i++) {
				OrgSetting orgSetting = orgSettingList.get(i);
				String key = orgSetting.getSettingKey();
				String value = orgSetting.getSettingValue();

				if ((key != null) && (key.equals("SHOW_HOMEWORK"))
						&& (value != null) && (value.equalsIgnoreCase("Yes"))) {
					showHomework = 1;
				}

				if ((key != null) && (key.equals("SHOW_NOTICES"))
						&& (value != null) && (value.equalsIgnoreCase("Yes"))) {
					showNotices = 1;
				}

				if ((key != null) && (key.equals("SHOW_EVENTS"))
						&& (value != null) && (value.equalsIgnoreCase("Yes"))) {
					showEvents = 1;
				}

				if ((key != null) && (key.equals("SHOW_SCHOOLCALENDAR"))
						&& (value != null)
						&& (value.equalsIgnoreCase("Yes"))) {
					showCalendar = 1;
				}
			}

			// Rows come from CommunicationHandler on a fresh connection, so this call replaces the
			// shared database field.
			List<CompositeCommunication> communicationList = getLiveCommunicationsFromToDate(studentId,fromDate,toDate);

			
			// Mappings are read once and reused for every homework row below; an exception here
			// also becomes the BusinessException.
			List<StudentSubjectMapping> studentMappingList = getAllSubjectsOfStudent(studentId);
			
			//removing all unwanted homeworks
			for(int i=communicationList.size()-1;i>=0;i--){
				
				// Iterating from the end lets remove(i) run without shifting rows not yet visited.
				// Only rows headed HOMEWORK are tested; other heads pass through untouched.
				if(communicationList.get(i).getHead().equals("HOMEWORK")){
					// an empty mapping list keeps the homework
					boolean currentEntryNotMapped=false;
					// The flag ends true only when at least one mapping exists and none matches.
					// Example: with mappings Math and Science, homework subject English is true
					// after both checks and is removed; subject Science sets true on Math, then
					// false on Science with a break, so it stays.
					for(StudentSubjectMapping mappings : studentMappingList){
						if(mappings.getSubjectName().equals(communicationList.get(i).getSubject())){
							currentEntryNotMapped = false;
							break;
						}
						currentEntryNotMapped = true;
					}
					if(currentEntryNotMapped) communicationList.remove(i);
				}
			}

			if (communicationList != null && communicationList.size() > 0) {

				// communication types: 1 event, 2 notice, 3 homework, 5 school calendar
				for (int i = 0; i < communicationList.size(); i++) {
					CompositeCommunication communication =  communicationList.get(i) ;
					// UNREAD is set only when viewedOn is non-null and empty; a null viewedOn
					// counts as READ.
					String readStatus = "READ";
					if (communication.getViewedOn() != null && (communication.getViewedOn() == "" || communication.getViewedOn().isEmpty())) {
						readStatus = "UNREAD";
					}
					
				// With read true every enabled type is added whatever its status; otherwise the
				// else branch adds only UNREAD rows.
				if(read==true)	{	
						// Types are checked in an else-if chain, so each row yields at most one
						// entry, and rows of other type ids or of a disabled section are skipped.
						// Homework uses the subject as title and spans fromDate to dueDate.
						if (communication.getCommunicationTypeId() ==3 && showHomework==1) {
							timeLineList.add(new TimelineDetailsModel(3,
									communication.getCommunicationId(), communication.getSchoolId(),
									communication.getStudentId(), communication.getSubject(),
									communication.getCommunicationName(), communication.getDetails(),
									communication.getWebUrl(), communication.getFromDate(),communication.getDueDate(),
									readStatus, communication.getUpdatedDate(),communication.getCompositeMediaModels(),"",""));
						}
						
						else if (communication.getCommunicationTypeId() ==  1&& showEvents==1) {
							// Events get a localized From : date - To : date title from the
							// R.string.from and R.string.to resources, and span publishOn to
							// toDate rather than fromDate.
							timeLineList.add(new TimelineDetailsModel(1,
									communication.getCommunicationId(), communication.getSchoolId(),
									communication.getStudentId(), this.context
									.getString(R.string.from)+" : "+ DateUtility.getDateFromTimeStampFormatYYDDMM(communication.getFromDate())+" - "+
									this.context.getString(R.string.to)+" : "+ DateUtility.getDateFromTimeStampFormatYYDDMM(communication.getToDate())
									, communication.getCommunicationName(), communication.getDetails(),
									communication.getWebUrl(), communication.getPublishOn(),communication.getToDate(),
									readStatus, communication.getUpdatedDate(),communication.getCompositeMediaModels(),"",""));
						}
						
						else if (communication.getCommunicationTypeId() == 2 && showNotices==1) 
						{
							// Notices are built exactly like events apart from type number 2.
							timeLineList
									.add(new TimelineDetailsModel(2,
											communication.getCommunicationId(), communication.getSchoolId(),
											communication.getStudentId(), this.context
											.getString(R.string.from)+" : "+ DateUtility.getDateFromTimeStampFormatYYDDMM(communication.getFromDate())+" - "+
											this.context.getString(R.string.to)+" : "+ DateUtility.getDateFromTimeStampFormatYYDDMM(communication.getToDate())
											,communication.getCommunicationName(), communication.getDetails(),
											communication.getWebUrl(), communication.getPublishOn(),communication.getToDate(),
											readStatus, communication.getUpdatedDate(),communication.getCompositeMediaModels(),"",""));
						}
						
						else if (communication.getCommunicationTypeId()==5&& showCalendar==1) 
						{
							// Calendar entries use the head for title, name and detail text, and
							// span fromDate to toDate.
							timeLineList.add(new TimelineDetailsModel(5,
									communication.getCommunicationId(), communication.getSchoolId(),
									communication.getStudentId(), communication.getHead(),
									communication.getHead(),
									communication.getHead(),
									communication.getWebUrl(),communication.getFromDate(), communication.getToDate(),
									readStatus, communication.getUpdatedDate(),communication.getCompositeMediaModels(),"",""));
						}
					}
				else{
					// readStatus only ever holds one of the two literals assigned above, so this
					// reference comparison matches exactly the rows set to UNREAD.
					if(readStatus== "UNREAD")		
					{
						// The branches below repeat the read-true conversions unchanged, limited
						// to UNREAD rows.
						if (communication.getCommunicationTypeId() ==3 && showHomework==1) {
							timeLineList.add(new TimelineDetailsModel(3,
									communication.getCommunicationId(), communication.getSchoolId(),
									communication.getStudentId(), communication.getSubject(),
									communication.getCommunicationName(), communication.getDetails(),
									communication.getWebUrl(), communication.getFromDate(),communication.getDueDate(),
									readStatus, communication.getUpdatedDate(),communication.getCompositeMediaModels(),"",""));
						}
						
						else if (communication.getCommunicationTypeId() ==  1&& showEvents==1) {
							timeLineList.add(new TimelineDetailsModel(1,
									communication.getCommunicationId(), communication.getSchoolId(),
									communication.getStudentId(), this.context
									.getString(R.string.from)+" : "+ DateUtility.getDateFromTimeStampFormatYYDDMM(communication.getFromDate())+" - "+
									this.context.getString(R.string.to)+" : "+ DateUtility.getDateFromTimeStampFormatYYDDMM(communication.getToDate())
									, communication.getCommunicationName(), communication.getDetails(),
									communication.getWebUrl(), communication.getPublishOn(),communication.getToDate(),
									readStatus, communication.getUpdatedDate(),communication.getCompositeMediaModels(),"",""));
						}
						
						else if (communication.getCommunicationTypeId() == 2 && showNotices==1) 
						{
							timeLineList
									.add(new TimelineDetailsModel(2,
											communication.getCommunicationId(), communication.getSchoolId(),
											communication.getStudentId(), this.context
											.getString(R.string.from)+" : "+ DateUtility.getDateFromTimeStampFormatYYDDMM(communication.getFromDate())+" - "+
											this.context.getString(R.string.to)+" : "+ DateUtility.getDateFromTimeStampFormatYYDDMM(communication.getToDate())
											,communication.getCommunicationName(), communication.getDetails(),
											communication.getWebUrl(), communication.getPublishOn(),communication.getToDate(),
											readStatus, communication.getUpdatedDate(),communication.getCompositeMediaModels(),"",""));
						}
						
						else if (communication.getCommunicationTypeId()==5 &&showCalendar==1) 
						{
							timeLineList.add(new TimelineDetailsModel(5,
									communication.getCommunicationId(), communication.getSchoolId(),
									communication.getStudentId(), communication.getHead(),
									communication.getHead(),
									communication.getHead(),
									communication.getWebUrl(),communication.getFromDate(), communication.getToDate(),
									readStatus, communication.getUpdatedDate(),communication.getCompositeMediaModels(),"",""));
						}				
					}					
				}
				}	
			
		
			}
		} catch (Exception e) {
			// Wraps the failure message; the calling timeline method then wraps it again in its
			// own BusinessException.
			throw new BusinessException(e.getMessage());
		}
		return timeLineList;
	}

	/**
	 * Builds communication entries with no date range: live communications for the student with a
	 * null head, the same homework subject filter, and one entry per enabled type whatever its
	 * read status.
	 */
	private ArrayList<TimelineDetailsModel> getTimelineListFromCommunication(int studentId, ArrayList<OrgSetting> orgSettingList) throws BusinessException {
		ArrayList<TimelineDetailsModel> timeLineList = new ArrayList<TimelineDetailsModel>();
		try {

			int showHomework = 0;
			int showNotices = 0;
			int showEvents = 0;
			int showCalendar = 0;

			// Same flag scan as the date-range version: exact key, Yes in any case, never cleared.
			for (int i = 0; i < orgSettingList.size(); i++) {
				OrgSetting orgSetting = orgSettingList.get(i);
				String key = orgSetting.getSettingKey();
				String value = orgSetting.getSettingValue();

				if ((key != null) && (key.equals("SHOW_HOMEWORK"))
						&& (value != null) && (value.equalsIgnoreCase("Yes"))) {
					showHomework = 1;
				}

				if ((key != null) && (key.equals("SHOW_NOTICES"))
						&& (value != null) && (value.equalsIgnoreCase("Yes"))) {
					showNotices = 1;
				}

				if ((key != null) && (key.equals("SHOW_EVENTS"))
						&& (value != null) && (value.equalsIgnoreCase("Yes"))) {
					showEvents = 1;
				}

				if ((key != null) && (key.equals("SHOW_SCHOOLCALENDAR"))
						&& (value != null)
						&& (value.equalsIgnoreCase("Yes"))) {
					showCalendar = 1;
				}
			}
			// head stays null and is passed as the filter argument of getLiveCommunications.
			String head = null;

			List<CompositeCommunication> communicationList = getLiveCommunications(head, studentId);

			List<StudentSubjectMapping> studentMappingList = getAllSubjectsOfStudent(studentId);
			
			//removing all unwanted homeworks
			for(int i=communicationList.size()-1;i>=0;i--){
				
				// Same backward removal as the date-range version: a homework row stays if no
				// mappings exist or one subject matches.
				if(communicationList.get(i).getHead().equals("HOMEWORK")){
					// an empty mapping list keeps the homework
					boolean currentEntryNotMapped=false;
					for(StudentSubjectMapping mappings : studentMappingList){
						if(mappings.getSubjectName().equals(communicationList.get(i).getSubject())){
							currentEntryNotMapped = false;
							break;
						}
						currentEntryNotMapped = true;
					}
					if(currentEntryNotMapped) communicationList.remove(i);
				}
			}

			// Logged at error level to report the count left after filtering.
			Log.e(TAG, " Communications size  :: "
					+ communicationList.size());

			if (communicationList != null && communicationList.size() > 0) {

				// communication types: 1 event, 2 notice, 3 homework, 5 school calendar
				for (int i = 0; i < communicationList.size(); i++) {
					CompositeCommunication communication = communicationList.get(i);

					// Same read rule: only a non-null empty viewedOn makes the row UNREAD.
					String readStatus = "READ";
					if (communication.getViewedOn() != null
							&& (communication.getViewedOn() == "" || communication.getViewedOn().isEmpty())) {
						readStatus = "UNREAD";
					}

					// Homework here spans fromDate to toDate, where the date-range version uses
					// dueDate.
					if (communication.getCommunicationTypeId() ==3 && showHomework==1) {
						timeLineList.add(new TimelineDetailsModel(
								3, communication.getCommunicationId(),
								communication.getSchoolId(), communication.getStudentId(),
								communication.getSubject(),
								communication.getCommunicationName(), communication.getDetails(), 
								communication.getWebUrl(), communication.getFromDate(),
								communication.getToDate(), readStatus, communication.getUpdatedDate(),communication.getCompositeMediaModels(),"",""));
					}
					else if (communication.getCommunicationTypeId() ==  1&& showEvents==1) {
						// Event and notice titles here use fixed English From and To labels, not
						// the localized resources of the date-range version.
						timeLineList.add(new TimelineDetailsModel(1,
								communication.getCommunicationId(), communication.getSchoolId(),
								communication.getStudentId(), "From : "
										+ DateUtility.getDateFromTimeStampFormatYYDDMM(communication.getFromDate())
										+ " - To : "+ DateUtility.getDateFromTimeStampFormatYYDDMM(communication.getToDate())
										, communication.getCommunicationName(),
								communication.getDetails(), 
								communication.getWebUrl(), communication.getPublishOn(),communication.getToDate(),
								readStatus, communication.getUpdatedDate(),
								communication.getCompositeMediaModels(),"",""));
					}
					else if (communication.getCommunicationTypeId() == 2 && showNotices==1) {
						timeLineList
								.add(new TimelineDetailsModel(2,
										communication.getCommunicationId(), communication.getSchoolId(),
										communication.getStudentId(), "From : "
												+ DateUtility.getDateFromTimeStampFormatYYDDMM(communication.getFromDate())
												+ " - To : "
												+ DateUtility.getDateFromTimeStampFormatYYDDMM(communication.getToDate())
												, communication.getCommunicationName(), communication.getDetails(),
										communication.getWebUrl(),communication.getPublishOn(),communication.getToDate(),
										readStatus, communication.getUpdatedDate(),communication.getCompositeMediaModels(),"",""));
					}
					else if (communication.getCommunicationTypeId() == 5&& showCalendar==1) {
						// Calendar entries put the communication name in the second text field and
						// the head in the title and detail.
						timeLineList.add(new TimelineDetailsModel(
								5, communication.getCommunicationId(),
								communication.getSchoolId(), communication.getStudentId(),
								communication.getHead(), communication
										.getCommunicationName(),
								communication.getHead(), 
								communication.getWebUrl(),communication.getFromDate(), communication.getToDate(),
								readStatus,communication.getUpdatedDate(), communication.getCompositeMediaModels(),"",""));
					}
				}
			}
		} catch (Exception e) {
			throw new BusinessException(e.getMessage());
		}
		return timeLineList;
	}	
	
	// Terminal Insertion
	public boolean addCommunications(ArrayList<CompositeCommunication> communicationList)throws Exception 
	{
		// Inserts the whole list through CommunicationHandler on a fresh connection; any handler
		// Exception is not caught.
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		CommunicationHandler communicationHandler = new CommunicationHandler(database);
		return communicationHandler.addCommunications(communicationList);
	}

	// Pulling communications from internal storage
	public ArrayList<CompositeCommunication> getAllCommunications()
			throws DbException {
		// Every stored communication, unfiltered, from a fresh connection.
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		CommunicationHandler communicationHandler = new CommunicationHandler(database);
		return communicationHandler.getAllCommunications();
	}

	// Data For TimeLine

	public int getAllUnReadCommunicationsCount(int studentId,ArrayList<OrgSetting> orgSettingList) throws DbException {
		// Passes the settings list through unchanged together with the student id.
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		CommunicationHandler communicationHandler = new CommunicationHandler(
				database);
		return communicationHandler.getAllUnReadCommunicationsCount(studentId,orgSettingList);
	}
	
	/**
	 * String form of the unread count, produced by the handler.
	 */
	public String getAllUnReadCommunicationsCountString(int studentId,ArrayList<OrgSetting> orgSettingList) throws DbException 
	{
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		CommunicationHandler communicationHandler = new CommunicationHandler(
				database);
		return communicationHandler.getAllUnReadCommunicationsCountString(studentId,orgSettingList);
	}

	/**
	 * Live communications for a student filtered by head; the timeline without dates passes a null
	 * head.
	 */
	public ArrayList<CompositeCommunication> getLiveCommunications(String head,int studentId) throws DbException 
	{
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		CommunicationHandler communicationHandler = new CommunicationHandler(
				database);
		return communicationHandler.getLiveCommunications(head,studentId);
	}
	
	/**
	 * Narrows live communications by subject as well as head.
	 */
	public ArrayList<CompositeCommunication> getLiveCommunicationsBySubjects(String head,int studentId,String subject) throws DbException
	{
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		CommunicationHandler communicationHandler = new CommunicationHandler(
				database);
		return communicationHandler.getLiveCommunicationsBySubjects(head,studentId,subject);
	}
	
	/**
	 * Date-bounded live communications; the timeline builder calls this once per build.
	 */
	public  ArrayList<CompositeCommunication> getLiveCommunicationsFromToDate(int studentId,String fromDate,String toDate) throws DbException 
	{
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		CommunicationHandler communicationHandler = new CommunicationHandler(database);
		return communicationHandler.getLiveCommunicationsFromToDate(studentId,fromDate,toDate);
	}
	
	/**
	 * One communication keyed on both the student and the communication id.
	 */
	public  CompositeCommunication getCommunicationById(int studentId,int communicationId) throws DbException 
	{
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		CommunicationHandler communicationHandler = new CommunicationHandler(database);
		return communicationHandler.getCommunicationById(studentId,communicationId);
	}

	/**
	 * Read status changes for one student's communication go through the handler on a fresh
	 * connection.
	 */
	public boolean updateCommunicationReadStatus(int studentId,int communicationId) throws Exception 
	{
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		CommunicationHandler communicationHandler = new CommunicationHandler(database);
		return communicationHandler.updateCommunicationReadStatus(studentId,communicationId);
	}

	public boolean updateCommunicationSyncStatus(int communicationId,int status) throws Exception {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		CommunicationHandler communicationHandler = new CommunicationHandler(database);
		return communicationHandler.updateCommunicationSyncStatus(communicationId, status);
	}

	/**
	 * Deletes one communication of a student; the next method deletes all of a student's
	 * communications.
	 */
	public boolean deleteCommunication(int studentId,int communicationId) throws Exception {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		CommunicationHandler communicationHandler = new CommunicationHandler(database);
		return communicationHandler.deleteCommunication(studentId,communicationId);
	}
	

	public boolean deleteCommunicationByStudentId(int studentId) throws Exception {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		CommunicationHandler communicationHandler = new CommunicationHandler(database);
		return communicationHandler.deleteCommunicationByStudentId(studentId);
	}

	/**
	 * Removes the given expired communications in one handler call.
	 */
	public boolean deleteCommunicationsOnSync(ArrayList<CompositeCommunication> allExpireCommunication) throws Exception {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		CommunicationHandler communicationHandler = new CommunicationHandler(database);
		return communicationHandler.deleteCommunicationsOnSync(allExpireCommunication);
	}

	/**
	 * Existing media for every communication in the list are deleted before any insert, so several
	 * new media for the same communication all survive; deleting inside the insert loop would
	 * remove the earlier ones. An empty list deletes nothing.
	 */
	public boolean addCommunicationMedia(ArrayList<CompositeMediaModel> list) throws Exception {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		CommunicationHandler communicationHandler = new CommunicationHandler(database);
		for (CompositeMediaModel compositeMediaModel : list) {
			communicationHandler.deleteCommunicationMediaByCommunicationId(compositeMediaModel.getCommunicationId());	
		}
		return communicationHandler.addCommunicationMediaList(list);
	}

	/**
	 * Vendor methods open a fresh connection and let any handler Exception through.
	 */
	public ArrayList<CompositeVendorModel> getAllVendorDetailsByVendorId(int vendorId) throws Exception {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		VendorHandler vendor =new VendorHandler(database);
		return vendor.getAllVendorDetailsByVendorId(vendorId);
	}

	public ArrayList<CompositeVendorModel> getVendorsDetailsBySchoolId(int schoolId) throws Exception {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		VendorHandler vendor =new VendorHandler(database);
		return vendor.getVendorsDetailsBySchoolId(schoolId);
	}


	public boolean addStudentVendorDetails(
			ArrayList<CompositeVendorModel> compositeVendorModelList) throws Exception {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		VendorHandler vendor =new VendorHandler(database);
		return vendor.addVendorDetails(compositeVendorModelList);
	}


	public boolean deleteVendorDetail() throws Exception {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		VendorHandler vendor =new VendorHandler(database);
		return vendor.deleteVendorDetails();
	}

	
	/**
	 * Media reads and status updates each open a fresh connection for CommunicationHandler.
	 */
	public ArrayList<CompositeMediaModel> getAllCommunicationMedia()throws DbException {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		CommunicationHandler communicationHandler = new CommunicationHandler(database);
		return communicationHandler.getAllCommunicationMedia();
	}

	public CompositeMediaModel getCommunicationMediaByCommunicationId( int communicationId) throws DbException {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		CommunicationHandler communicationHandler = new CommunicationHandler(database);
		return communicationHandler.getCommunicationMediaByCommunicationId(communicationId);
	}

	/**
	 * status is stored as the given String; the handler defines the accepted values.
	 */
	public boolean updateMediaFileDownloadStatus(int mediaId,String status) throws Exception {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		CommunicationHandler communicationHandler = new CommunicationHandler(database);
		return communicationHandler.updateMediaFileDownloadStatus(mediaId,status);
	}

	public boolean deleteCommunicationMediaByCommunicationId(int communicationId,int mediaId) throws Exception {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		CommunicationHandler communicationHandler = new CommunicationHandler(database);
		return communicationHandler.deleteCommunicationMediaByCommunicationId(communicationId);
		
	}

	/**
	 * Deletes by media id through the handler's deleteCommunicationByMediaId.
	 */
	public boolean deleteCommunicationByMediaId(int mediaId) throws Exception {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		CommunicationHandler communicationHandler = new CommunicationHandler(database);
		return communicationHandler.deleteCommunicationByMediaId(mediaId);
	}

	/**
	 * Removes the given expired media rows in one handler call.
	 */
	public boolean deleteCommunicationMediaOnSync(ArrayList<CompositeMediaModel> allExpireMedia) throws Exception {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		CommunicationHandler communicationHandler = new CommunicationHandler(database);
		return communicationHandler.deleteCommunicationMediaOnSync(allExpireMedia);
	}

	/**
	 * Private wrapper around getCommunicationResources that logs the count and turns any exception
	 * into BusinessException; a null list from the handler fails on size() and is wrapped the same
	 * way.
	 */
	private ArrayList<CompositeResourceModel> getCommunicationResourceList()
			throws BusinessException {
		try{	
			ArrayList<CompositeResourceModel> resourceList = getCommunicationResources();
			Log.e(TAG, " CompositeResource list size  :: "+resourceList.size());
			return resourceList;
		}
			catch (Exception e) {
				throw new BusinessException(e.getMessage());
			}
	}

	/**
	 * Resource reads and writes each open a fresh connection for CommunicationResourceHandler.
	 */
	public ArrayList<CompositeResourceModel> getCommunicationResources()
			throws DbException {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		CommunicationResourceHandler communicationResourceHandler =new CommunicationResourceHandler(database);
		return communicationResourceHandler.getAllResourceList();
	}

	public CompositeResourceModel getCommunicationResourcesById(int id)
			throws DbException {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		CommunicationResourceHandler communicationResourceHandler =new CommunicationResourceHandler(database);
		return communicationResourceHandler.getResourceDetailsById(id);
	}

	public boolean addCommunicationResources(
			ArrayList<CompositeResourceModel> resourceList) throws Exception {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		CommunicationResourceHandler communicationResourceHandler =new CommunicationResourceHandler(database);
		return communicationResourceHandler.addResourceDetails(resourceList);
	}

	public boolean deleteResourcesOnSync(
			ArrayList<CompositeResourceModel> allExpireResource) throws Exception {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		CommunicationResourceHandler communicationResourceHandler =new CommunicationResourceHandler(database);
		return communicationResourceHandler.deleteResourcesOnSync(allExpireResource);
	}

	/**
	 * Removes one resource by id through the handler's deleteResourceFromServerDetails.
	 */
	public boolean deleteResourceById(int id) throws Exception {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		CommunicationResourceHandler communicationResourceHandler =new CommunicationResourceHandler(database);
		return communicationResourceHandler.deleteResourceFromServerDetails(id);
	}

	/**
	 * Smiley methods open a fresh connection for CommunicationSmileyHandler; the insert lets any
	 * Exception through.
	 */
	public boolean addCommunicationSmiley(TeacherSmiley teacherSmiley) throws Exception {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		CommunicationSmileyHandler communicationSmileyHandler = new CommunicationSmileyHandler(database);
		return communicationSmileyHandler.addSmileyDetails(teacherSmiley);
	}

	public TeacherSmiley getSmileyDetailsById(int communicationId, int userId)
			throws DbException {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		CommunicationSmileyHandler communicationSmileyHandler = new CommunicationSmileyHandler(database);
		return communicationSmileyHandler.getSmileyDetailsById(communicationId, userId);
	}

	/**
	 * Boolean lookup keyed on communicationId and userId, returned as the handler gives it.
	 */
	public boolean getSmileyAvailableById(int communicationId, int userId)
			throws DbException {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		CommunicationSmileyHandler communicationSmileyHandler = new CommunicationSmileyHandler(database);
		return communicationSmileyHandler.getSmileyAvailableById(communicationId, userId);
	}

	/**
	 * Goes to CommunicationSmileyHandler, not the resource handler, keyed by resourceId and
	 * smileyId.
	 */
	public boolean deleteResourceFromServerDetails(int resourceId,
			int smileyId) throws DbException {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		CommunicationSmileyHandler communicationSmileyHandler = new CommunicationSmileyHandler(database);
		return communicationSmileyHandler.deleteResourceFromServerDetails(resourceId, smileyId);
	}

	public ArrayList<TeacherSmiley> getAllUnSyncSmileys() throws DbException {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		CommunicationSmileyHandler communicationSmileyHandler = new CommunicationSmileyHandler(database);
		return communicationSmileyHandler.getAllUnSyncSmileysList();
	}

	/**
	 * The whole list goes to updateSmileySyncStatus in one call.
	 */
	public boolean updateSmileyDetailsById(List<TeacherSmiley> list)throws DbException {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		CommunicationSmileyHandler communicationSmileyHandler = new CommunicationSmileyHandler(database);
		return communicationSmileyHandler.updateSmileySyncStatus(list);
	}
	/**
	 * Builds a SyncHandler with the context and this delegate; any failure is logged by message
	 * and null is returned.
	 */
	public PaymentOperationModel getPaymentDetails(PaymentOperationModel paymentOperationModel) 
	{
		PaymentOperationModel pom = null;
		try{
			SyncHandler syncHndlr =new SyncHandler(context, this);
			pom =  syncHndlr.getPaymentDetails(paymentOperationModel);
		}catch(Exception e){
			com.welrozo.android.util.Log.e(TAG, e.getMessage());
		}
		return pom;
	}

	/**
	 * Returns false on any failure; postPaymentTransactionResponse counts such a response as not
	 * posted.
	 */
	public boolean postPaymentDetails(TransactionResponseModel transResModel) 
	{
		Boolean result = false;
		try{
				//hitting service
				SyncHandler syncHandler = new SyncHandler(context, this);
				result =  syncHandler.postPaymentDetails(transResModel);
		}catch(Exception e){
			com.welrozo.android.util.Log.e(TAG, e.getMessage());
		}
		return result;
	}

	/**
	 * Payment history and response methods each open a fresh connection and pass the handler's
	 * result through.
	 */
	public boolean addPaymentTransactions(ArrayList<TransactionHistoryModel> transactionHistoryModels) throws Exception {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		PaymentTransactionsHandler paymentTransactionsHandler = new PaymentTransactionsHandler(database);
		return paymentTransactionsHandler.addPaymentTransactions(transactionHistoryModels);
	}

	public ArrayList<TransactionHistoryModel> getPaymentTransactions(int studentId)throws DbException {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		PaymentTransactionsHandler paymentTransactionsHandler = new PaymentTransactionsHandler(database);
		return paymentTransactionsHandler.getPaymentTransactions(studentId);
	}

	public TransactionHistoryModel getPaymentTransactionById(String transactionId, int studentId) throws DbException {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		PaymentTransactionsHandler paymentTransactionsHandler = new PaymentTransactionsHandler(database);
		return paymentTransactionsHandler.getPaymentTransactionById(transactionId, studentId);
	}

	public boolean addPaymentTransactionResponse(ArrayList<TransactionResponseModel> transResModels) throws Exception {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		PaymentTransactionResponseHandler paymentTransactionResponseHandler = new PaymentTransactionResponseHandler(database);
		return paymentTransactionResponseHandler.addTransactionResponse(transResModels);
	}

	public ArrayList<TransactionResponseModel> getAllTransactionResponse()throws DbException {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		PaymentTransactionResponseHandler paymentTransactionResponseHandler = new PaymentTransactionResponseHandler(database);
		return paymentTransactionResponseHandler.getAllTransactionResponse();
	}

	/**
	 * Single response keyed on student, transaction id and sync post status together.
	 */
	public TransactionResponseModel getTransactionResponseBySIdTId(int studentId,String transactionId,int syncPostStatus)throws DbException {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		PaymentTransactionResponseHandler paymentTransactionResponseHandler = new PaymentTransactionResponseHandler(database);
		return paymentTransactionResponseHandler.getTransactionResponseBySIdTId(studentId, transactionId, syncPostStatus);
	}

	/**
	 * Responses of one student filtered by the given post status.
	 */
	public ArrayList<TransactionResponseModel> getUnSyncTransactionResponseBySIdTId(int studentId,int postStatus)throws DbException {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		PaymentTransactionResponseHandler paymentTransactionResponseHandler = new PaymentTransactionResponseHandler(database);
		return paymentTransactionResponseHandler.getUnSyncTransactionResponseBySIdTId(studentId, postStatus);
	}

	public ArrayList<TransactionResponseModel> getTransactionsResponseBySId(
			int studentId) throws DbException {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		PaymentTransactionResponseHandler paymentTransactionResponseHandler = new PaymentTransactionResponseHandler(database);
		return paymentTransactionResponseHandler.getTransactionResponseBySId(studentId);
	}

	public TransactionResponseModel getTransactionsResponseByTId(
			String transactionId) throws DbException {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		PaymentTransactionResponseHandler paymentTransactionResponseHandler = new PaymentTransactionResponseHandler(database);
		return paymentTransactionResponseHandler.getTransactionResponseByTId(transactionId);
	}
	/**
	 * Every payment response stored locally for the student, synced or not.
	 */
	public ArrayList<TransactionResponseModel> getTransactionDetailsByStudentId(int studentId) throws DbException {
		// Runs the same handler query as getTransactionsResponseBySId.
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		PaymentTransactionResponseHandler paymentTransactionResponseHandler = new PaymentTransactionResponseHandler(database);
		return paymentTransactionResponseHandler.getTransactionResponseBySId(studentId);
	}

	/**
	 * Posts each response not yet marked "SYNC" to the server and marks it "SYNC" once the server
	 * accepts it. The result is successful only when every such response was accepted.
	 */
	public PaymentTransactionResponseModel postPaymentTransactionResponse(ArrayList<TransactionResponseModel> transResModels) throws Exception {
		// Example: with three responses, one already SYNC, one accepted and one rejected, the
		// first is skipped, the second gets its post status updated on a newly opened connection,
		// the third sets allPosted false, and the result reports failure. A null or empty list
		// leaves allPosted true and reports the posted message.
		PaymentTransactionResponseModel responseModel = new PaymentTransactionResponseModel();
		boolean allPosted = true;
		if (transResModels != null) {
			for (TransactionResponseModel transResModel : transResModels) {
				// The literal comes first, so a null sync status counts as not synced instead of
				// throwing.
				if ("SYNC".equals(transResModel.getSync_status())) {
					continue;
				}
				// Posting goes through postPaymentDetails, which turns any exception into false,
				// so a failed post only marks this response as not posted and the loop goes on.
				if (postPaymentDetails(transResModel)) {
					// A fresh connection is opened for each accepted response; allPosted tracks
					// only the results from postPaymentDetails.
					connectionManager = new ConnectionManager(this.context);
					database = connectionManager.openConnection();
					new PaymentTransactionResponseHandler(database).updateTransactionResponsePostStatus(
							transResModel.getTransactionId(), transResModel.getStudentId());
				} else {
					allPosted = false;
				}
			}
		}
		responseModel.setPaymentSuccessful(allPosted);
		// Picks one of two string resources according to allPosted.
		responseModel.setOperationMessage(context.getString(allPosted
				? R.string.payment_response_posted : R.string.payment_response_not_posted));
		return responseModel;
	}

	//get student details for payment
	public StudentCourseOB getStudentDetailById(int studentId) throws DbException
	{
		// Student detail for payment screens comes from StudentHandler on a fresh connection.
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		StudentHandler studentHandler = new StudentHandler(database);
		return studentHandler.getStudentDetailById(studentId);
	}

	/**
	 * All payment transactions, unfiltered.
	 */
	public ArrayList<TransactionHistoryModel> getAllPaymentTransactions()throws DbException {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		PaymentTransactionsHandler paymentTransactionsHandler = new PaymentTransactionsHandler(database);
		return paymentTransactionsHandler.getAllPaymentTransactions();
	}

	public boolean updateTransactionResponsePostStatus(String transactionId,int postStatus) throws Exception {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		PaymentTransactionResponseHandler paymentTransactionResponseHandler = new PaymentTransactionResponseHandler(database);
		return paymentTransactionResponseHandler.updateTransactionResponsePostStatus(transactionId, postStatus);
	}

	/**
	 * Clears the stored transaction history through the handler.
	 */
	public boolean deleteTransactionHistory() throws Exception {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		PaymentTransactionsHandler paymentTransactionsHandler = new PaymentTransactionsHandler(database);
		return paymentTransactionsHandler.deleteTransactionHistory();
	}

	/**
	 * Asks SyncHandler for fee details with the given model; false on any failure, logged by
	 * message.
	 */
	public boolean getModifiedFeesDetails(CompositeStudentFeeModel compositeStudentFeeModel) {
		boolean result = false;
		try{
				SyncHandler syncHandler = new SyncHandler(context, this);
				result = syncHandler.getFeeDetails(compositeStudentFeeModel);
		}catch(Exception e){
			com.welrozo.android.util.Log.e(TAG, e.getMessage());
		}
		return result;
	}

	// Replaces the stored fees and dues of the student with the modified fees on success,
	// otherwise returns the error code or operation status
	public String addModifiedFeesDetails(CompositeStudentFeeModel compositeStudentFeeModel) throws Exception {
		// status starts empty, so a failure before a status is chosen, such as a null operation
		// status, returns an empty string from the outer catch.
		String status = "";
		try{
			// The comparison ignores case, so success or Success also takes the replace path.
			if(compositeStudentFeeModel.getOperationStatus().equalsIgnoreCase("SUCCESS")){
				status = compositeStudentFeeModel.getOperationStatus();
				try{
					com.welrozo.android.util.Log.i("Student Fees Details", "safely entered into insert Student Modified Fees  Details");
					// Old fees are removed before old dues and both before the insert, so on
					// success the student holds only the modified fee set; the dues delete keys on
					// both student and admit id and uses the shared database handle without
					// reopening.
					deleteStudentFeesDetails(compositeStudentFeeModel.getStudentId());
					deleteDuesDetailsByStudentIdAdmitId(compositeStudentFeeModel.getStudentId(), compositeStudentFeeModel.getStudentAdmitId());
					if(compositeStudentFeeModel != null){
						ArrayList<CompositeStudentFeeModel> compositeStudentFeeModelList = new ArrayList<CompositeStudentFeeModel>();
						compositeStudentFeeModelList.add(compositeStudentFeeModel);
						// The single model is wrapped in a one-element list because
						// addStudentFeesDetails takes a list.
						addStudentFeesDetails(compositeStudentFeeModelList);
					}else{
						com.welrozo.android.util.Log.i("Student Modified Fees Details", "Student Fees Details Empty");
					}
					com.welrozo.android.util.Log.i(" ", "safely exited from insert Student Modified Fees  Details");
				}catch(Exception e){
					com.welrozo.android.util.Log.e(TAG, "Error occured Modified Fees ", e);
					// The inner handler logs and rethrows wrapped in a new Exception; the outer
					// catch below then logs it, and the status set above is what gets returned.
					throw new Exception(e);
				}
			}else{
				// Error codes 100, 101 and 102 are returned as the status, and any other code
				// falls back to the operation status. Example: status FAIL with code 101 returns
				// 101, and with code 200 returns FAIL. A null error code makes equals throw, which
				// the outer catch logs, returning the empty status.
				if(compositeStudentFeeModel.getErrorCode().equals("102")){
					status = compositeStudentFeeModel.getErrorCode();
				}else if(compositeStudentFeeModel.getErrorCode().equals("101")){
					status = compositeStudentFeeModel.getErrorCode();
				}else if(compositeStudentFeeModel.getErrorCode().equals("100")){
					status = compositeStudentFeeModel.getErrorCode();
				}else{
					status = compositeStudentFeeModel.getOperationStatus();
				}
				com.welrozo.android.util.Log.i(" ", "Modified Fees details failed...");
			}
			com.welrozo.android.util.Log.i("Modified Fees details ", "Status:" + status);
		}catch(Exception e){
			// Every exception ends here and is logged, so nothing is thrown despite the throws
			// clause.
			com.welrozo.android.util.Log.i("Modified Fees details ", "Exception Occur");
			com.welrozo.android.util.Log.e(TAG, "Error occured Modified Fees details", e);
		}
		return status;
	}
	
	/**
	 * Uses the shared database field without reopening; exceptions are printed and reported as
	 * false.
	 */
	public boolean deleteDuesDetailsByStudentIdAdmitId(int studentId,int studentAdmitId) throws BusinessException {
		DueHandler dueHandler = new DueHandler(this.database);
		boolean status = false;
		try {
			status = dueHandler.deleteDuesDetailsByStudentId(studentId,studentAdmitId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Goes to the handler's getUnpaidDuesCount on the shared handle; returns 0 on failure, so a
	 * failed read looks like no dues.
	 */
	public int getUnpaidOrLateDuesCount(int studentId, String currentDate,int studentAdmitId)
			throws BusinessException {
		DueHandler dueHandler = new DueHandler(database);
		int count = 0;
		try {
			count = dueHandler.getUnpaidDuesCount(studentId, currentDate,studentAdmitId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * Same shape as the count above but calls getAllUnpaidDuesCount; 0 on failure.
	 */
	public int getAllUnpaidDuesCount(int studentId, String currentDate,int studentAdmitId)
			throws BusinessException {
		DueHandler dueHandler = new DueHandler(database);
		int count = 0;
		try {
			count = dueHandler.getAllUnpaidDuesCount(studentId, currentDate,studentAdmitId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}
	
	/**
	 * Stores the recommendation rows locally first and posts them through SyncStrategy only if
	 * that insert succeeded; an insert failure is logged and false returned, and any exception is
	 * logged with its message and also gives false.
	 */
	public boolean postFeatureDetails(AppSettingModel appSetting,ArrayList<RecommendFeatureDetail> recFeatureDetailsList) 
	{
		Boolean result = false;
		try{
				//Adding data to DB
				boolean isAdded = false;
				// addRecommendFeature opens a fresh connection, replacing the shared handle before
				// the post.
				isAdded = addRecommendFeature(recFeatureDetailsList);
				
				//hitting service
				if(isAdded){
					SyncStrategy syncStrategy = new SyncStrategy(context, this);
					result =  syncStrategy.postFeatureDetails(appSetting,recFeatureDetailsList);
				}else{
					Log.e(" ", "Post recommendation feature error while insert...");
				}
				
		}catch(Exception e){
			Log.e(TAG, e.getMessage());
		}
		return result;
	}

	public boolean addRecommendFeature(
			ArrayList<RecommendFeatureDetail> featureDetailsList)
			throws Exception {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		RecommendFeatureHandler recommendFeatureHandler = new RecommendFeatureHandler(database);
		return recommendFeatureHandler.addRecommendFeature(featureDetailsList);
	}

	/**
	 * Recommendation lookups are keyed on student, feature name and organization, each on a fresh
	 * connection.
	 */
	public RecommendFeatureDetail getFeatureBySIdOId(int studentId,
			String featureName,int organizationId) throws Exception {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		RecommendFeatureHandler recommendFeatureHandler = new RecommendFeatureHandler(database);
		return recommendFeatureHandler.getFeatureBySIdOId(studentId, featureName,organizationId);
	}

	public RecommendFeatureDetail getUnSyncFeatureBySIdOId(int studentId,
			String featureName,int organizationId) throws Exception {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		RecommendFeatureHandler recommendFeatureHandler = new RecommendFeatureHandler(database);
		return recommendFeatureHandler.getUnSyncFeatureBySIdOId(studentId, featureName,organizationId);
	}

	public ArrayList<RecommendFeatureDetail> getUnSyncFeaturesBySIdTId(
			int studentId, int status) throws Exception {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		RecommendFeatureHandler recommendFeatureHandler = new RecommendFeatureHandler(database);
		return recommendFeatureHandler.getUnSyncFeaturesBySIdTId(studentId, status);
	}

	/**
	 * Updates the status of one feature row keyed like the lookups above.
	 */
	public boolean updateRecommendFeatureStatus(String featureName,
			int studentId,int organizationId) throws Exception {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		RecommendFeatureHandler recommendFeatureHandler = new RecommendFeatureHandler(database);
		return recommendFeatureHandler.updateRecommendFeatureStatus(featureName, studentId, organizationId);
	}

	/**
	 * Subject mappings stored here are what both timeline methods match homework subjects against.
	 */
	public boolean addStudentSubjectMappings(
			ArrayList<StudentSubjectMapping> studentSubjectMappings)
			throws Exception {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		StudentSubjectMappingHandler studentSubjectMappingHandler=new StudentSubjectMappingHandler(database);
		
		return studentSubjectMappingHandler.addStudentSubjectMappings(studentSubjectMappings);
	}

	/**
	 * Each timeline build calls this once; an exception from it escapes to the timeline's catch
	 * and becomes a BusinessException.
	 */
	public ArrayList<StudentSubjectMapping> getAllSubjectsOfStudent(int studentId) throws Exception {
		
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		StudentSubjectMappingHandler studentSubjectMappingHandler=new StudentSubjectMappingHandler(database);
		
		return studentSubjectMappingHandler.getAllSubjectsOfStudent(studentId);
		
	}

	/**
	 * All stored mappings, unfiltered.
	 */
	public ArrayList<StudentSubjectMapping> getSubjectsStudentMappings() throws Exception {
		connectionManager = new ConnectionManager(this.context);
		database = connectionManager.openConnection();
		StudentSubjectMappingHandler studentSubjectMappingHandler=new StudentSubjectMappingHandler(database);
		
		return studentSubjectMappingHandler.getStudentSubjectsMappings();
	}

	public boolean deleteStudentSubject(int studentId, int subjectId)
			throws BusinessException {
		// The three subject delete methods use the shared database field without reopening and
		// report false after printing any exception.
		StudentSubjectMappingHandler studentSubjectMappingHandler = new StudentSubjectMappingHandler(this.database);
		boolean status = false;
		try {
			status = studentSubjectMappingHandler.deleteStudentSubject(studentId, subjectId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	public boolean deleteStudentSubjectByStudentId(int studentId)
			throws BusinessException {
		StudentSubjectMappingHandler studentSubjectMappingHandler = new StudentSubjectMappingHandler(this.database);
		boolean status = false;
		try {
			status = studentSubjectMappingHandler.deleteStudentSubjectByStudentId(studentId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	public boolean deleteAllStudentSubject() throws BusinessException {
		StudentSubjectMappingHandler studentSubjectMappingHandler = new StudentSubjectMappingHandler(this.database);
		boolean status = false;
		try {
			status = studentSubjectMappingHandler.deleteAllStudentSubject();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	public int getShareAppCount(int studentId,int organizationId) {
		// Reads a count on the shared handle, with no exception handling and no throws clause.
		RecommendFeatureHandler recommendFeatureHandler = new RecommendFeatureHandler(database);
		return recommendFeatureHandler.getShareAppCount(studentId,organizationId);
	}

	
	
	/**
	 * Asks SyncStrategy, built with this delegate, for share enquiry details; null on any failure,
	 * logged by message.
	 */
	public ShareEnquiry getShareQueryDetails(int organizationId,int studentId, int userType)
	{
		ShareEnquiry shareQuery = null;
		try{
				//hitting service
				SyncStrategy syncStrategy = new SyncStrategy(context, this);
				shareQuery =  syncStrategy.getShareQueryDetails(organizationId,studentId,userType);
				
		}catch(Exception e){
			com.welrozo.android.util.Log.e(TAG, e.getMessage());
		}
		return shareQuery;
	}

	
}
