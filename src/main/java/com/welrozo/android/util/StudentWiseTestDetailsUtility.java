/*
 * Builds a test-history list with one record per stored test attempt. For each attempt,
 * getStudentWiseTestDetails looks up the student test, student, test and attempt date, and scores
 * the attempt with getTotalResult. It then adds device, group, parent and last-sync values.
 * getTotalResult and getParentId use the centralDelegate field, so they rely on
 * getStudentWiseTestDetails having set it first. Any exception ends the loop, and the records
 * built so far are returned.
 */
package com.welrozo.android.util;

import android.content.Context;

import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.model.CompositeTestAttemptModel;
import com.welrozo.android.model.MemberTestModel;
import com.welrozo.android.model.Student;
import com.welrozo.android.model.Test;
import com.welrozo.android.outputbean.StudentCourseOB;
import com.welrozo.android.outputbean.StudentTestDetailsOB;
import com.welrozo.android.outputbean.TestAttemptQuestionAnswerOB;

import java.util.ArrayList;

public class StudentWiseTestDetailsUtility {
	CentralDelegate centralDelegate=null;
	/**
	 * These fields hold values for the attempt being processed and carry over between iterations
	 * and between calls.
	 */
	int studentId = 0;
	int parentId = 0;
	String groupId = "";
	int organizationId = 0;
	SessionManager sessionManager=null;
	public ArrayList<StudentTestDetailsOB> getStudentWiseTestDetails(Context context)  {
		int totalResult=0;
		ArrayList<StudentTestDetailsOB> arrayStudentTestHistory=new ArrayList<>();
		try	{
			centralDelegate=new CentralDelegate(context);
			sessionManager= new SessionManager(context);
			ArrayList<CompositeTestAttemptModel> getAllTestAttemptDetails = centralDelegate.getAllTestAttemptDetails();
			DeviceInfo deviceInfo = new DeviceInfo(context);
			AppSettingModel appSettingModel = centralDelegate.getAppSettingModelBySettingName("Domain Url");
			// One parent id, taken from the first stored student, is applied to every record.
			parentId = getParentId();
			groupId = appSettingModel.getFileName();
			AppSettingModel lastSyncSettingModel = centralDelegate.getAppSettingModelBySettingName("Last Sync");
			String lastSync="";
			if(lastSyncSettingModel!=null&&!lastSyncSettingModel.equals(""))
				 lastSync=lastSyncSettingModel.getAppSettingValue();
			if(getAllTestAttemptDetails!=null&&!getAllTestAttemptDetails.equals("")){
				for(int i=0;i<getAllTestAttemptDetails.size();i++){
					CompositeTestAttemptModel compositeTestAttemptModel=getAllTestAttemptDetails.get(i);
					StudentTestDetailsOB studentTestDetailsOB=new StudentTestDetailsOB();
					MemberTestModel studentTest=centralDelegate.getStudentTestDetailsByStudentTestId(compositeTestAttemptModel.getStudentTestId());
					studentId=studentTest.getStudentId();
					Student studentDetail=centralDelegate.getStudentDetailsByStudentId(studentId);
					// When the student is not found, organizationId keeps the value from the
					// previous attempt, or 0 on the first.
					if(studentDetail!=null){
						organizationId=studentDetail.getOrganizationId();
					}
					Test test=centralDelegate.getTestDetailsByTestId(studentTest.getTestId());
					String dateTime=centralDelegate.getTestAttemptDetailsByTestAttemptId(compositeTestAttemptModel.getTestAttemptId()).getCreatedDate();
					// Keeps the part before the first space as the date; DateUtility then
					// reformats it and converts it to the record's timestamp.
					String date[]=dateTime.split(" ");
					String dateObjectPaternForDDMMYY = DateUtility.getDateObjectPaternForDDMMYY(date[0]);
					totalResult = getTotalResult(compositeTestAttemptModel.getTestAttemptId());
					studentTestDetailsOB.setStudentId(studentId);
					studentTestDetailsOB.setTestId(studentTest.getTestId());
					studentTestDetailsOB.setTestName(test.getTestName());
					studentTestDetailsOB.setStartTime(compositeTestAttemptModel.getAttemptStartTime());
					studentTestDetailsOB.setEndTime(compositeTestAttemptModel.getAttemptEndTime());
					// Correct answers over the attempt's total points, e.g. 7 correct answers with
					// 10 points gives "7/10".
					studentTestDetailsOB.setResult(""+totalResult+"/"+compositeTestAttemptModel.getTotalPoints());
					studentTestDetailsOB.setTestAttemptDate(DateUtility.getTimestampObject(dateObjectPaternForDDMMYY));
					studentTestDetailsOB.setLastSync(lastSync);
					studentTestDetailsOB.setOrganizationId(organizationId);
					studentTestDetailsOB.setDeviceNumber(deviceInfo.getDeviceID());
					studentTestDetailsOB.setGroupId(groupId);
					studentTestDetailsOB.setParentId(parentId);
					studentTestDetailsOB.setStudentTestId(compositeTestAttemptModel.getStudentTestId());
					arrayStudentTestHistory.add(studentTestDetailsOB);
				}
			}
		}catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return arrayStudentTestHistory;
		
	}

	/**
	 * Counts answers whose correct indicator equals 1; any other value adds nothing. A null review
	 * list throws out to the caller, where getStudentWiseTestDetails catches it.
	 */
	public int getTotalResult(int testAttemptId) throws BusinessException {
		int score=0;
		ArrayList<TestAttemptQuestionAnswerOB> arrayTestAttemptQuestionAns = centralDelegate.getTestAttemptDetailsReviewByTestAttemptId(testAttemptId);
		for(int j=0;j<arrayTestAttemptQuestionAns.size();j++){
			TestAttemptQuestionAnswerOB testAttemptQuestionAnswerOB = arrayTestAttemptQuestionAns.get(j);
			int correctAnswerInd=testAttemptQuestionAnswerOB.getCorrectAnswerInd();
			if(correctAnswerInd==1){
				score=score+1;
			}
			
		}
		return score;
	}
	
	/**
	 * Returns the first stored student's parent id, or 0 when there are no students or the lookup
	 * throws.
	 */
	public int getParentId() {
		int parentId = 0;
		try {
			ArrayList<StudentCourseOB> studentDetail = centralDelegate.getAllStudentDetails();
			for (int i = 0; i < studentDetail.size(); i++) {
				if (i == 0) {
					parentId = studentDetail.get(i).getParentId();
				}
			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return parentId;
	}
}
