/*
 * Shows the review of a finished test attempt, one row per TestAttemptQuestionAnswerOB, with the
 * numbered question, the student's answer and the correct answer. For each row it fetches the
 * question's answers through CentralDelegate to find the correct answer text. It then marks the
 * row as skipped, wrong or right. Each getView call inflates a new row and creates a new
 * CentralDelegate.
 */
package com.welrozo.android.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.akshardham.R;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.AnswerModelForDevice;
import com.welrozo.android.model.ClassTimeTable;
import com.welrozo.android.outputbean.TestAttemptQuestionAnswerOB;
import com.welrozo.android.util.SessionManager;

import java.util.ArrayList;

public class TestAttemptReviewListAdapter extends BaseAdapter
{
	private LayoutInflater l_Inflater;
	Context context = null;
	Resources resources = null;
	SessionManager sessionManager = null;

	/**
	 * Index 0 is the right-answer image and index 1 the wrong-answer image.
	 */
	int flags[] =
	{ R.drawable.right_answer, R.drawable.wrong_answer };

	ArrayList<TestAttemptQuestionAnswerOB> answerOBs = null;
	CentralDelegate centralDelegate = null;
	private static ArrayList<ClassTimeTable> classTimeTables;
	
	public TestAttemptReviewListAdapter(ArrayList<TestAttemptQuestionAnswerOB> answerOBs, Context context)
	{
		this.answerOBs = answerOBs;
		this.context = context;
		l_Inflater = LayoutInflater.from(context);
		resources = context.getResources();
		sessionManager = new SessionManager(context);
	}

	public int getCount()
	{
		return answerOBs.size();
	}

	public Object getItem(int position)
	{
		return answerOBs.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int pos, View convertView, ViewGroup parent)
	{

		// convertView is replaced on every call, so rows are never reused and each bind starts
		// from a freshly inflated layout.
		convertView = l_Inflater.inflate(R.layout.attempt_review_layout_item,parent, false);
		centralDelegate = new CentralDelegate(context);
		TextView questionNameTxtView = (TextView) convertView.findViewById(R.id.questionName);
		TextView studentAnswerTxtView = (TextView) convertView.findViewById(R.id.studentAnswerTxtView);
		TextView studentAnswerStatusTxtView = (TextView) convertView.findViewById(R.id.studentAnswerStatusTxtView);

		ImageView rightImgView = (ImageView) convertView.findViewById(R.id.rightImgView);
		ImageView wrongImgView = (ImageView) convertView.findViewById(R.id.wrongImgView);

		for (int i = 0; i < answerOBs.size(); i++)
		{
			TestAttemptQuestionAnswerOB testAttemptQuestionAnswerOB = new TestAttemptQuestionAnswerOB();
			testAttemptQuestionAnswerOB = answerOBs.get(pos);
			// Numbers questions from 1, e.g. pos 2 puts "3. " before the question text.
			questionNameTxtView.setText(pos + 1 + ". " + testAttemptQuestionAnswerOB.getQuestionText());
			String correctAnswerText = "";
			AnswerModelForDevice answerModelForDevice = null;
			ArrayList<AnswerModelForDevice> answerModelForDevices = null;
			try
			{
				// A BusinessException leaves the answer list null, so the scan below is skipped
				// and the correct answer text stays empty.
				answerModelForDevices = centralDelegate.getAllAnswersByQuestionId(testAttemptQuestionAnswerOB.getQuestionId());
			}
			catch (BusinessException e)
			{
				e.printStackTrace();
				answerModelForDevices = null;
			}
			// If several answers are flagged correct, the last one in the list is the one shown.
			for (int j = 0; answerModelForDevices != null && j < answerModelForDevices.size(); j++)
			{
				answerModelForDevice = answerModelForDevices.get(j);
				if (answerModelForDevice.getCorrectAnswerInd() == 1)
				{
					correctAnswerText = answerModelForDevice.getAnswerText();
				}
			}
			
			// A null answer means the question was skipped: both images are cleared and only the
			// correct answer is shown.
			if (testAttemptQuestionAnswerOB.getAnswerText() == null)
			{
				studentAnswerTxtView.setText(resources.getString(R.string.you_skipp_qe));
				studentAnswerStatusTxtView.setText(resources.getString(R.string.correct_ans) + ": " + correctAnswerText);
				wrongImgView.setImageDrawable(null);
				rightImgView.setImageDrawable(null);
			}
			else if (testAttemptQuestionAnswerOB.getCorrectAnswerInd() == 0)// wrong answer
			{
				// A wrong answer puts the wrong-answer image into rightImgView and shows the
				// correct answer after a space rather than a colon.
				studentAnswerTxtView.setText(resources.getString(R.string.your_ans)+ ": " + testAttemptQuestionAnswerOB.getAnswerText());
				rightImgView.setImageResource(flags[1]);
				studentAnswerStatusTxtView.setText(resources.getString(R.string.correct_ans) + " " + correctAnswerText);
			}
			else
			{
				// A correct answer shows the right-answer image and leaves the status line empty.
				studentAnswerTxtView.setText(resources.getString(R.string.your_ans)+ ": " + testAttemptQuestionAnswerOB.getAnswerText());
				studentAnswerStatusTxtView.setText("");
				rightImgView.setImageResource(flags[0]);
				wrongImgView.setImageDrawable(null);
			}
		
		}
		return convertView;
	}
}
