/*
 * Shows a student's past test attempts as an expandable list. Each group row is one attempt from
 * groupList, and its child rows come from studentTestOBs under that attempt's student test id
 * turned into a string. Group rows show the test name, the attempt number, the attempt date, a
 * score computed by getTotalResult from the attempt's answer review, and a button that opens the
 * review screen for that attempt. Child rows show the question count, duration and total points.
 * They also show a re-attempt button, visible only while the current date lies strictly between
 * the test's from and to dates. Tapping re-attempt either opens the instruction screen, or records
 * a new attempt through CentralDelegate and opens the question screen.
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
import com.welrozo.android.activity.TestAttemptReviewActivity;
import com.welrozo.android.activity.TestInstructionActivity;
import com.welrozo.android.activity.TestQuestionActivity;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.CompositeTestAttemptModel;
import com.welrozo.android.model.Test;
import com.welrozo.android.model.TestInstruction;
import com.welrozo.android.outputbean.TestAttemptQuestionAnswerOB;
import com.welrozo.android.outputbean.TestOB;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class AttemptedTestExpandableListAdapter extends BaseExpandableListAdapter {
    private static final String TAG = "AtmptdTestExpListAdtr";
    /**
     * Child rows for each group, keyed by String.valueOf of the group's student test id. Every id
     * in groupList needs an entry here, or getChild and getChildrenCount fail on a null list.
     */
    Map<String, List<TestOB>> studentTestOBs = null;
    /**
     * One entry per group row, in display order. Its index is also the group id and sets the
     * attempt number shown.
     */
    ArrayList<TestOB> groupList = null;
    /**
     * Data access used for question counts, answer reviews, and the re-attempt lookups and
     * inserts.
     */
    CentralDelegate centralDelegate = null;
    SessionManager sessionManager = null;
    Resources resources = null;

    /**
     * Kept as an Activity so rows can use its layout inflater and start other screens directly.
     */
    private Activity context;

    public AttemptedTestExpandableListAdapter(Activity context, ArrayList<TestOB> groupList,
                                              Map<String, List<TestOB>> studentTestOBs) {
        this.context = context;
        this.groupList = groupList;
        this.studentTestOBs = studentTestOBs;
        this.centralDelegate = new CentralDelegate(context);
        this.sessionManager = new SessionManager(context);
        this.resources = context.getResources();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Turns the group's student test id into its map key, then picks the child by position.
        // For a group whose student test id is 7, the list under "7" is used.
        return this.studentTestOBs.get(String.valueOf(this.groupList.get(groupPosition).getStudentTestId())).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        try {
            TestOB testOB = (TestOB) getChild(groupPosition, childPosition);
            LayoutInflater infalInflater = context.getLayoutInflater();
            // Recycled rows are reused as they are, so every text, listener, tag and visibility
            // below is set again to make a reused row show the current test.
            if (convertView == null) {
                convertView = infalInflater.inflate(R.layout.student_attempted_test_expandable_list_item, null);
            }
            // Questions are loaded on every bind just to count them for the total-question text.
            ArrayList testQuestionOBS = centralDelegate.getTestQuestionDetailsByTestId(testOB.getTestId());

            TextView totalQuestionTxtView = (TextView) convertView.findViewById(R.id.totalQuestionTxtView);
            totalQuestionTxtView.setText(resources.getString(R.string.total_qe) + " " + String.valueOf(testQuestionOBS.size()));

            TextView totalTimeTxtView = (TextView) convertView.findViewById(R.id.totalTimeTxtView);
            totalTimeTxtView.setText(resources.getString(R.string.total_time) + " " + String.valueOf(testOB.getTestDuration() + " " + resources.getString(R.string.min)));

            TextView totalMarksTxtView = (TextView) convertView.findViewById(R.id.totalMarksTxtView);
            totalMarksTxtView.setText(resources.getString(R.string.total_points) + " " + String.valueOf(testOB.getTotalPoints()));

            // Both dates are reduced to the text used for the window check; an empty result on
            // either side leaves showFlag false.
            String fromDate = convertIntoTimestamp(testOB.getFromDate());
            String toDate = convertIntoTimestamp(testOB.getToDate());

            Date currentDate = DateUtility.getCurrentDate();
            boolean showFlag = false;
            if (!fromDate.equals("") && !toDate.equals("")) {
                Date fromDateUtile = DateUtility.getDateFromTimeStamp(DateUtility.getTimeStampFromStringLong(fromDate));
                Date toDateUtile = DateUtility.getDateFromTimeStamp(DateUtility.getTimeStampFromStringLong(toDate));

                // Both comparisons are strict, so the button stays hidden at the exact from or to
                // moment as well as outside the window.
                if (currentDate.compareTo(fromDateUtile) > 0 && currentDate.compareTo(toDateUtile) < 0) {
                    showFlag = true;
                } else {
                    showFlag = false;
                }
            }

            ImageView reAttemptImgView = (ImageView) convertView.findViewById(R.id.reAttemptImgView);
            // The listener reads the student test id from the view's tag at click time, so setting
            // the tag after attaching the listener still gives the right id.
            reAttemptImgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        int studentTestId = (int) v.getTag();
                        int testId = centralDelegate.getStudentTestDetailsByStudentTestId(studentTestId).getTestId();
                        Test testOB = centralDelegate.getTestDetailsByTestId(testId);
                        int studentId = sessionManager.getStudentId();

                        new ArrayList<>();
                        ArrayList<TestInstruction> testInstructionOBS = centralDelegate.getTestInstructionDetailsByTestId(testId);

                        // With instructions, the instruction screen is opened and gets only the
                        // student test id; no attempt record is written on this path.
                        if (testInstructionOBS != null && testInstructionOBS.size() > 0) {
                            Intent testInstructionIntent = new Intent(context, TestInstructionActivity.class);
                            testInstructionIntent.putExtra("STUDENT_TEST_ID", studentTestId);
                            context.startActivity(testInstructionIntent);
                        } else {
                            // Without instructions, a new attempt is stored first. It has empty
                            // start and end times, the test's duration and points, and the student
                            // as creator and updater, and the returned row id goes to the question
                            // screen as TestAttemptId.
                            CompositeTestAttemptModel compositeTestAttemptModel = new CompositeTestAttemptModel();
                            compositeTestAttemptModel.setStudentId(studentId);
                            compositeTestAttemptModel.setStudentTestId(studentTestId);
                            compositeTestAttemptModel.setAttemptStartTime("");
                            compositeTestAttemptModel.setAttemptEndTime("");
                            compositeTestAttemptModel.setAttemptDuration(testOB.getTestDuration());
                            compositeTestAttemptModel.setTotalPoints(testOB.getTotalPoints());
                            compositeTestAttemptModel.setCreatedBy(studentId);
                            compositeTestAttemptModel.setCreatedDate(String.valueOf(DateUtility.getCurrentTimestamp()));
                            compositeTestAttemptModel.setUpdatedBy(studentId);
                            compositeTestAttemptModel.setUpdatedDate(String.valueOf(DateUtility.getCurrentTimestamp()));

                            long rowId = centralDelegate.addTestAttempt(compositeTestAttemptModel);

                            Intent testQuestionIntent = new Intent(context, TestQuestionActivity.class);
                            testQuestionIntent.putExtra("STUDENT_TEST_ID", studentTestId);
                            // The row id is narrowed to int for the extra.
                            testQuestionIntent.putExtra("TestAttemptId", (int) rowId);
                            context.startActivity(testQuestionIntent);
                        }
                    } catch (Exception e) {
                        // A failure in any lookup or the insert is logged and the tap does nothing
                        // further.
                        Log.e("Error", "Error occurred", e);
                    }
                }
            });
            // Refreshed on every bind so a recycled row's button acts on the current student test
            // id.
            reAttemptImgView.setTag(testOB.getStudentTestId());

            if (showFlag) {
                reAttemptImgView.setVisibility(View.VISIBLE);

            } else {
                reAttemptImgView.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            // On a binding failure the row is blanked and the re-attempt button hidden, so a
            // recycled row does not keep another test's values. If inflation itself failed,
            // convertView is still null and is returned that way.
            Log.e(TAG, "Error binding child row", e);
            if (convertView != null) {
                ((TextView) convertView.findViewById(R.id.totalQuestionTxtView)).setText("");
                ((TextView) convertView.findViewById(R.id.totalTimeTxtView)).setText("");
                ((TextView) convertView.findViewById(R.id.totalMarksTxtView)).setText("");
                convertView.findViewById(R.id.reAttemptImgView).setVisibility(View.INVISIBLE);
            }
        }


        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Same key lookup as getChild; the size of that list is the number of children.
        return this.studentTestOBs.get(String.valueOf(this.groupList.get(groupPosition).getStudentTestId())).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the student test id rather than the TestOB itself.
        return this.groupList.get(groupPosition).getStudentTestId();
    }

    @Override
    public int getGroupCount() {
        return this.groupList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are their positions.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        TestOB testOB = this.groupList.get(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.student_attempted_test_list_item, null);
        }

        ImageView thumbnailImageView = (ImageView) convertView.findViewById(R.id.thumbnail);

        TextView testNameTxtView = (TextView) convertView.findViewById(R.id.testName);
        TextView attemptCountTxtView = (TextView) convertView.findViewById(R.id.attemptCountTxtView);
        TextView resultTxtView = (TextView) convertView.findViewById(R.id.resultTxtView);
        TextView attemptDateTextView = (TextView) convertView.findViewById(R.id.attemptDateTextView);
        ImageView reViewImgView = (ImageView) convertView.findViewById(R.id.reViewImgView);
        // Tapping review opens the review screen for the attempt id held in the view's tag, which
        // is refreshed on each bind.
        reViewImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int testAttemptId = (int) v.getTag();
                Intent intent2 = new Intent(context, TestAttemptReviewActivity.class);
                intent2.putExtra("TEST_ATTEMPT_ID", testAttemptId);
                context.startActivity(intent2);
            }
        });
        reViewImgView.setTag(testOB.getTestAttemptId());

        // Score is the count of correctly answered questions in this attempt, and it stays 0 when
        // the lookup throws.
        int result = 0;
        try {
            result = getTotalResult(testOB.getTestAttemptId());
        } catch (Exception e) {
        }

        // The correct answers are counted against the test's number of questions, as the review
        // screen shows them; for example 9 correct out of 10 questions shows "9/10".
        resultTxtView.setText(resources.getString(R.string.result) + " " + (String.valueOf(result) + "/" + testOB.getNoOfQuestion()));
        testNameTxtView.setText(testOB.getTestName());
        // The attempt number is the one-based group position, so the third group shows 3. It
        // follows groupList order, not a stored count.
        attemptCountTxtView.setText(resources.getString(R.string.attempt) + " " + (groupPosition + 1));
        // Only the part of the created date before the first space is formatted.
        attemptDateTextView.setText(DateUtility.getDateObjectPaternForDDMMYY(testOB.getCreatedDate().split(" ")[0]));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Drops the first six characters and keeps the text before the first ')'. It returns "" when
     * that text starts with '-', because splitting on '-' then gives an empty first part. For
     * example, a remainder of "123)xy" gives "123" and "-5)" gives "". The remainder must split
     * into at most two pieces on ')', since only two slots are kept.
     */
    private String convertIntoTimestamp(String dateFrom) {
        String date = "";
        String newDate = dateFrom.substring(6);
        String[] tempDate = new String[2];
        int counter = 0;

        StringTokenizer timeToken = new StringTokenizer(newDate, ")");
        while (timeToken.hasMoreTokens()) {
            tempDate[counter] = timeToken.nextToken();
            counter++;
        }
        date = tempDate[0];
        String dummyDate[] = date.split("-");
        if (dummyDate != null) {
            if (dummyDate[0].equals("")) {
                date = "";
                return date;
            }
        }
        return date;
    }

    /**
     * Counts review rows whose correct-answer indicator is exactly 1; rows flagged 1, 0, 1 give a
     * result of 2.
     */
    public int getTotalResult(int testAttemptId) throws BusinessException {
        int result = 0;
        ArrayList<TestAttemptQuestionAnswerOB> testAttemptQuestionAnswerOBS = this.centralDelegate.getTestAttemptDetailsReviewByTestAttemptId(testAttemptId);
        for (int i = 0; i < testAttemptQuestionAnswerOBS.size(); i++) {
            if (testAttemptQuestionAnswerOBS.get(i).getCorrectAnswerInd() == 1) {
                result = result + 1;
            }
        }
        return result;
    }
}
