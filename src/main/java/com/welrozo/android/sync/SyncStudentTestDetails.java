/*
 * Writes the tests of a parent data set into the local database through CentralDelegate in a fixed
 * order. Test rows go first with their instruction and test-question rows, then question and
 * answer rows, then one member-test row per child and test. Questions already stored are skipped
 * together with their answers. Member tests already stored for the same test and member are
 * updated instead of inserted. Member ids come from the subscription ids the tests carry. Each
 * step logs its errors and rethrows them wrapped in a new Exception, so a failure stops the steps
 * after it.
 */
package com.welrozo.android.sync;

import android.content.Context;
import android.content.res.Resources;

import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.model.OperationModel;
import com.welrozo.android.outputbean.CompositeAnswerModel;
import com.welrozo.android.outputbean.CompositeMemberTestModel;
import com.welrozo.android.outputbean.CompositeQuestionModel;
import com.welrozo.android.outputbean.CompositeTestInstructionModel;
import com.welrozo.android.outputbean.CompositeTestModel;
import com.welrozo.android.outputbean.CompositeTestQuestionModel;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

import java.util.ArrayList;

public class SyncStudentTestDetails {

	private final static String TAG = "SyncStudentTestDetails";
	Context context = null;
	Resources res = null;
	CentralDelegate centralDelegate = null;
	AppSettingModel appSettingModel = null;
	String fileName = "";
	SessionManager sessionManager = null;
	String schoolTestUrl = "";

	public SyncStudentTestDetails(Context context) {
		this.context = context;
		this.res = context.getResources();
		this.centralDelegate = new CentralDelegate(context);
		sessionManager = new SessionManager(context);

	}

	/**
	 * Stores the tests that a parent data set (login or sync answer) carries: the tests with their
	 * instructions and questions, the questions with their answers, then each child's test. The
	 * children's subscriptions must be stored first. An answer without tests changes nothing.
	 */
	public void insertStudentTestDetails(OperationModel model) throws Exception {
		// Questions are stored only when the member-test list is non-empty. The question list
		// itself may be null, which insertQuestionDetails treats as nothing to do.
		if (model.getMemberTestList() != null && model.getMemberTestList().size() > 0) {
			insertTestDetails(model.getMemberTestList());
			insertQuestionDetails(model.getQuestionList());
			insertMemberTestDetails(model.getMemberTestList());
		}
	}

	/**
	 * this is the method which insert the student its test detail, its
	 * subscription details into the data base.
	 */
	private void insertMemberTestDetails(
			ArrayList<CompositeTestModel> compositeTestModelList)
			throws Exception {
		Log.i(" ", "safely entered into insert student test Details");
		try {
			// New rows are gathered in memberTestModelList and written in one
			// addStudentTestDetails call after the loop. Rows that already exist are updated one
			// by one inside the loop.
			CompositeMemberTestModel memberTestModel = null;
			ArrayList<CompositeMemberTestModel> memberTestModelList = new ArrayList<CompositeMemberTestModel>();
			CompositeTestModel compositeTestModel = null;
			int testId = 0;
			int memberId = 0;
			for (int k = 0; k < compositeTestModelList.size(); k++) {
				compositeTestModel = compositeTestModelList.get(k);
				// The child's subscription must already be stored, because the member id is read
				// from that row.
				testId = compositeTestModel.getTestId();

				// code for getting student id by student subscription id
				memberId = centralDelegate
						.getMemberSubscriptionDetailsByMemberSubscriptionId(compositeTestModel
								.getStudentSubscriptionId())
						.getMemberId();

				// code for checking for student test id
				boolean isStudentTestExist = centralDelegate
						.checkForMemberTestId(testId, memberId);
				// Existence is checked on the pair of test id and member id, so one test gives a
				// row per child. For example, test 12 sent for the subscriptions of members 3 and
				// 4 yields two inserts on the first sync and two updates afterwards.
				if (isStudentTestExist) {
					boolean studentTestUpdatedStatus = centralDelegate
							.updateStudentTestDetails(compositeTestModel);
					// A false update result is logged as nothing to change and does not stop the
					// loop.
					if (studentTestUpdatedStatus) {
						Log.i(" ", "StudentId:"
								+ compositeTestModel
										.getStudentSubscriptionId()
								+ "and Test Id" + compositeTestModel.getTestId()
								+ "updated successfully");
					} else {
						Log.i(" ", "No field needed to be updated for StudentId:"
								+ compositeTestModel
										.getStudentSubscriptionId()
								+ "and Test Id" + compositeTestModel.getTestId());
					}
				} else {
					// Inserted rows copy the scheduling and test-behaviour settings from the
					// server model. The student id is the member id resolved above, not the
					// subscription id.
					memberTestModel = new CompositeMemberTestModel();
					memberTestModel.setStudentId(memberId);
					memberTestModel.setTestId(compositeTestModel.getTestId());
					memberTestModel.setFromDate(compositeTestModel
							.getFromDate());
					memberTestModel.setToDate(compositeTestModel.getToDate());
					memberTestModel
							.setAllowPartiallyCorrectAnswers(compositeTestModel
									.getAllowPartiallyCorrectAnswers());
					memberTestModel.setExtraTimeFactor(compositeTestModel
							.getExtraTimeFactor());
					memberTestModel.setCreatedBy(compositeTestModel
							.getCreatedBy());
					memberTestModel.setCreatedDate(compositeTestModel
							.getCreatedDate());
					memberTestModel.setNegativeFactor(compositeTestModel
							.getNegativeFactor());
					memberTestModel.setNotes(compositeTestModel.getNotes());
					memberTestModel
							.setQuestionGenerated(compositeTestModel
									.getQuestionGenerated());
					memberTestModel.setReattemptTest(compositeTestModel.getReattemptTest());
					memberTestModel.setReveiewQuestion(compositeTestModel
							.getReveiewQuestion());
					memberTestModel.setSecurityKey(compositeTestModel
							.getSecurityKey());
					memberTestModel.setSkipQuestion(compositeTestModel.getSkipQuestion());
					memberTestModel.setStatus(compositeTestModel.getStatus());
					memberTestModel.setUseTestMaterial(compositeTestModel
							.getUseTestMaterial());
					memberTestModelList.add(memberTestModel);
				}
			}
			// This call also runs when every test already existed and the list is empty. A false
			// result is only logged, not thrown.
			boolean memberTestStatus = centralDelegate
					.addStudentTestDetails(memberTestModelList);
			if (memberTestStatus) {
				Log.i(" ", "successfully insert student test Details");
			} else {
				Log.i(" ", "Error in  insert student test Details");
			}

			Log.i(" ", "safely exited from insert student test Details");
		} catch (Exception ex) {
			Log.e("Error", "Error occurred", ex);
			// Rethrowing lets the caller of insertStudentTestDetails see the failure, with the
			// original exception kept as the cause.
			throw new Exception(ex);
		}
	}

	/**
	 * this is the method which insert the student its questions detail and
	 * answer details into the data base.
	 */
	private void insertQuestionDetails(
			ArrayList<CompositeQuestionModel> compositeQuestionModelList)
			throws Exception {
		Log.i(" ", "safely entered into insert Question  Details");
		try {
			CompositeQuestionModel compositeQuestionModel = null;
			ArrayList<CompositeAnswerModel> answerModelList = new ArrayList<CompositeAnswerModel>();
			ArrayList<CompositeQuestionModel> questionModelList = new ArrayList<CompositeQuestionModel>();

			// A null or empty question list skips the database entirely.
			if (compositeQuestionModelList != null
					&& compositeQuestionModelList.size() > 0) {
				for (int k = 0; k < compositeQuestionModelList.size(); k++) {
					compositeQuestionModel = compositeQuestionModelList.get(k);
					int questionId = compositeQuestionModel.getQuestionId();

					// code for checking for question id
					boolean isQuestionExist = centralDelegate
							.checkForQuestionIdId(questionId);
					// A question already stored is skipped together with its answers, so answers
					// for a known question are not rewritten here.
					if (isQuestionExist) {
						continue;
					} else {

						// Answers from every new question are collected into one list, so all of
						// them go in a single addAnswerDetails call after the questions.
						if (compositeQuestionModel.getAnswerList() != null) {
							answerModelList.addAll(compositeQuestionModel
									.getAnswerList());
						}
						questionModelList.add(compositeQuestionModel);
					}
				}
				// Questions are written before answers, and each write happens only when its list
				// has entries. For example, two new questions with three answers each give one
				// call adding two questions and one call adding six answers.
				if (questionModelList.size() > 0) {
					centralDelegate.addQuestionDetails(questionModelList);
				}
				if (answerModelList.size() > 0) {
					centralDelegate.addAnswerDetails(answerModelList);
				}
			}

			Log.i(" ", "safely exited from insert question Details");
		} catch (Exception ex) {
			Log.e("Error", "Error occurred", ex);
			throw new Exception(ex);
		}
	}

	/**
	 * this is the method which insert the student its test detail , its test
	 * questions detail and test instructions details into the data base.
	 */
	private void insertTestDetails(
			ArrayList<CompositeTestModel> compositeTestModelList)
			throws Exception {
		Log.i(" ", "safely entered into insert test Details");
		try {
			CompositeTestModel compositeTestModel = null;
			ArrayList<CompositeTestInstructionModel> testInstructionModelList = new ArrayList<CompositeTestInstructionModel>();
			ArrayList<CompositeTestQuestionModel> testQuestionModelList = new ArrayList<CompositeTestQuestionModel>();
			// Instructions and test-question links from all tests are flattened into two lists. A
			// test with a null list contributes nothing.
			for (int k = 0; k < compositeTestModelList.size(); k++) {
				compositeTestModel = compositeTestModelList.get(k);
				if (compositeTestModel.getTestInstructionModelList() != null) {
					testInstructionModelList.addAll(compositeTestModel
							.getTestInstructionModelList());
				}
				if (compositeTestModel.getTestQuestionList() != null) {
					testQuestionModelList.addAll(compositeTestModel
							.getTestQuestionList());
				}
			}
			// Tests are passed on without the existence check used for questions. The three writes
			// run in this order: tests, then instructions, then test questions.
			centralDelegate.addTestDetails(compositeTestModelList);
			centralDelegate.addTestInstructionDetails(testInstructionModelList);
			centralDelegate.addTestQuestionsDetails(testQuestionModelList);
			Log.i(" ", "safely exited from insert test Details");
		} catch (Exception ex) {
			Log.e("Error", "Error occurred", ex);
			throw new Exception(ex);
		}
	}

}
