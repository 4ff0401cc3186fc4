/*
 * Backs an ExpandableListView of a student's tests: each group is a StudentSubscriptionTestOB from
 * groupList, and its children are the list stored in the map under that group's student test id as
 * a string. Group rows show the test name and carry the student test id as their tag. Child rows
 * show the question count, duration and total points, and they query CentralDelegate for the
 * questions on each bind. Tapping a child's instruction icon opens TestInstructionActivity when
 * the test has instructions; otherwise it records a new test attempt and opens
 * TestQuestionActivity directly.
 */
package com.welrozo.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.akshardham.R;
import com.welrozo.android.activity.TestInstructionActivity;
import com.welrozo.android.activity.TestQuestionActivity;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.model.CompositeTestAttemptModel;
import com.welrozo.android.model.Test;
import com.welrozo.android.model.TestInstruction;
import com.welrozo.android.outputbean.StudentSubscriptionTestOB;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StudentNewTestExpandableListAdapter extends BaseExpandableListAdapter {
    private static final String TAG = "StudentNewTestExpandableListAdapter";
    
    private Activity context;
    ArrayList<StudentSubscriptionTestOB> groupList = null;
    Map<String, List<StudentSubscriptionTestOB>> studentTestOBs = null;
    CentralDelegate centralDelegate = null;
    SessionManager sessionManager = null;
    Resources resources = null;

    public StudentNewTestExpandableListAdapter(Activity newTestActivity, ArrayList<StudentSubscriptionTestOB> arrayList, Map<String, List<StudentSubscriptionTestOB>> map) {
        this.context = newTestActivity;
        this.groupList = arrayList;
        this.studentTestOBs = map;
        this.centralDelegate = new CentralDelegate(newTestActivity);
        this.sessionManager = new SessionManager(newTestActivity);
        this.resources = newTestActivity.getResources();
    }

    public Object getChild(int groupPosition, int childPosition) {
        // The map key is the group's student test id passed through String.valueOf, so id 42 looks
        // up "42"; a group with no entry gives null and the following get fails, as it does in
        // getChildrenCount.
        return this.studentTestOBs.get(String.valueOf(this.groupList.get(groupPosition).getStudentTestId())).get(childPosition);
    }

    public long getChildId(int groupPosition, int childPosition) {
        return (long) childPosition;
    }

    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        try {
            String totalQE;
            String totalTIME;
            String totalMarks;
            final StudentSubscriptionTestOB moGroup = (StudentSubscriptionTestOB) getChild(groupPosition, childPosition);
            final int testId = moGroup.getTestId();
            LayoutInflater layoutInflater = this.context.getLayoutInflater();
            // Reuses a recycled row when one is given; otherwise it inflates without a parent, so
            // no layout params come from the list.
            if (view == null) {
                view = layoutInflater.inflate(R.layout.student_new_test_expandable_list_item, null);
            }

            // Only the size is used, as the question count shown in the row, and this query runs
            // on every bind.
            ArrayList testQuestionList = this.centralDelegate.getTestQuestionDetailsByTestId(testId);

            totalQE = String.valueOf(testQuestionList.size());
            totalTIME = String.valueOf(moGroup.getTestDuration());
            totalMarks = String.valueOf(moGroup.getTotalPoints());

            TextView textView = view.findViewById(R.id.totalQuestionTxtView);
            textView.setText(this.resources.getString(R.string.total_qe) + " " + totalQE);
            textView = view.findViewById(R.id.totalTimeTxtView);
            textView.setText(this.resources.getString(R.string.total_time) + " " + (totalTIME + " " + this.resources.getString(R.string.min)));
            textView = view.findViewById(R.id.totalMarksTxtView);
            textView.setText(this.resources.getString(R.string.total_points) + " " + totalMarks);

            ImageView imageView = view.findViewById(R.id.testInstructionImgView);
            // The listener reads the student test id from the icon's tag when tapped, so the tag
            // set after it, at the end of this method, decides which test opens.
            imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    try {
                        int studentTestId = ((Integer) view.getTag()).intValue();
                        ArrayList<TestInstruction> moList = null;
                        // Resolves the test in two steps: the student test record gives the test
                        // id, and that id gives the test whose duration and points seed a new
                        // attempt.
                        int currentTestId = StudentNewTestExpandableListAdapter.this.centralDelegate.getStudentTestDetailsByStudentTestId(studentTestId).getTestId();
                        Test testDetailsByTestId = StudentNewTestExpandableListAdapter.this.centralDelegate.getTestDetailsByTestId(currentTestId);
                        int studentId = StudentNewTestExpandableListAdapter.this.sessionManager.getStudentId();

                        Intent intent;
                        CompositeTestAttemptModel compositeTestAttemptModel;
                        long testAttemptId;
                        moList = StudentNewTestExpandableListAdapter.this.centralDelegate.getTestInstructionDetailsByTestId(currentTestId);

                        // Show the instructions first if the test has any, otherwise start an attempt right away
                        if (moList != null && moList.size() > 0) {
                            intent = new Intent(StudentNewTestExpandableListAdapter.this.context, TestInstructionActivity.class);
                            intent.putExtra("STUDENT_TEST_ID", studentTestId);
                            StudentNewTestExpandableListAdapter.this.context.startActivity(intent);
                        } else {
                            // The attempt starts with empty start and end times; the student is
                            // both creator and updater, and both dates take the current timestamp.
                            compositeTestAttemptModel = new CompositeTestAttemptModel();
                            compositeTestAttemptModel.setStudentId(studentId);
                            compositeTestAttemptModel.setStudentTestId(studentTestId);
                            compositeTestAttemptModel.setAttemptStartTime("");
                            compositeTestAttemptModel.setAttemptEndTime("");
                            compositeTestAttemptModel.setAttemptDuration(testDetailsByTestId.getTestDuration());
                            compositeTestAttemptModel.setTotalPoints(testDetailsByTestId.getTotalPoints());
                            compositeTestAttemptModel.setCreatedBy(studentId);
                            compositeTestAttemptModel.setCreatedDate(String.valueOf(DateUtility.getCurrentTimestamp()));
                            compositeTestAttemptModel.setUpdatedBy(studentId);
                            compositeTestAttemptModel.setUpdatedDate(String.valueOf(DateUtility.getCurrentTimestamp()));
                            testAttemptId = StudentNewTestExpandableListAdapter.this.centralDelegate.addTestAttempt(compositeTestAttemptModel);
                            Intent intent2 = new Intent(StudentNewTestExpandableListAdapter.this.context, TestQuestionActivity.class);
                            intent2.putExtra("STUDENT_TEST_ID", studentTestId);
                            // addTestAttempt returns a long but the extra is stored as an int, so
                            // the receiving activity must read it as an int extra.
                            intent2.putExtra("TestAttemptId", (int) testAttemptId);
                            StudentNewTestExpandableListAdapter.this.context.startActivity(intent2);
                        }
                    } catch (Exception errorOccurredException) {
                        // Any failure, such as a missing student test record, is logged and no
                        // activity opens.
                        Log.e("Error", "Error occurred", errorOccurredException);
                    }
                }
            });

            imageView.setTag(moGroup.getStudentTestId());
        } catch (Exception e) {
        }

        // Returned even if binding failed partway, because the catch above discards the error; a
        // recycled row may then still show the previous test's text.
        return view;
    }

    public int getChildrenCount(int groupPosition) {
        return this.studentTestOBs.get(String.valueOf(this.groupList.get(groupPosition).getStudentTestId())).size();
    }

    public Object getGroup(int groupPosition) {
        // The group object is the student test id boxed as an Integer, not the
        // StudentSubscriptionTestOB itself.
        return Integer.valueOf(this.groupList.get(groupPosition).getStudentTestId());
    }

    public int getGroupCount() {
        return this.groupList.size();
    }

    public long getGroupId(int groupPosition) {
        return (long) groupPosition;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        StudentSubscriptionTestOB studentSubscriptionTestOB = this.groupList.get(groupPosition);
        if (view == null) {
            // Inflated through the Activity's layout inflater service; the tag below is set on
            // every call so a recycled group row always carries its current id.
            view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.student_new_test_list_item, null);
        }
        ImageView imageView = view.findViewById(R.id.thumbnail);
        TextView textView = view.findViewById(R.id.test_name);
        view.setTag(Integer.valueOf(studentSubscriptionTestOB.getStudentTestId()));

        textView.setText(studentSubscriptionTestOB.getTestName());
        return view;
    }

    public boolean hasStableIds() {
        return true;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
