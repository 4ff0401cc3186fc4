/*
 * Shows polls as an expandable list in which each group is a poll question and its children are
 * that poll's options, found in a map keyed by the poll id as a string. Expanding a group tells
 * CentralDelegate to update details for that poll and student. Unviewed polls show a right arrow
 * and an icon that opens a CustomDialog for answering, configured by the poll's option type.
 * Option rows show the option text, a marker when it was the user's answer, and the server's
 * response. A row becomes an empty view when that response is an empty string.
 */
package com.welrozo.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.akshardham.R;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.model.PollingModel;
import com.welrozo.android.model.PollingOptionModel;
import com.welrozo.android.util.CustomDialog;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PollingListAdapter extends BaseExpandableListAdapter {
	private static final String TAG="PollingListAdapter";
	/**
	 * Keys are String.valueOf of each poll id, so a numeric id such as 7 is looked up as "7".
	 */
	Map<String, List<PollingOptionModel>> pollingOptionMap = null;
	ArrayList<PollingModel> pollingArrayList = null;
	CentralDelegate centralDelegate = null;
	SessionManager sessionManager = null;
	Resources res = null;

	ImageView expandImageView = null;
	private Activity context;



	public PollingListAdapter(Activity context,
			ArrayList<PollingModel> pollingArrayList,
			Map<String, List<PollingOptionModel>> pollingOptionMap,
			Resources res) {

		this.context = context;
		this.pollingArrayList = pollingArrayList;
		this.pollingOptionMap = pollingOptionMap;
		// centralDelegate is built here for use when a group expands.
		centralDelegate = new CentralDelegate(context);
		sessionManager = new SessionManager(context);
		this.res = res;
		
	}

	public Object getChild(int groupPosition, int childPosition) {
		// Converts the poll id to its string key and indexes into that poll's option list.
		return pollingOptionMap.get(String.valueOf(pollingArrayList.get(groupPosition).getPollingId())).get(childPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public boolean hasStableIds() {
		return true;
	}

	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		try {
			PollingOptionModel optionModel = (PollingOptionModel) getChild(
					groupPosition, childPosition);
			LayoutInflater inflater = context.getLayoutInflater();

			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.event_expandable_list_item, null);
			}

			// An option whose server response is the empty string is drawn as a bare empty View. A
			// null response still takes the full-row path below.
			if(optionModel.getServerResponse() !=null &&  optionModel.getServerResponse().equals("")){
				return new View(context);
			} else {
				
				// The poll layout is inflated fresh for every shown option, replacing any recycled
				// or just-inflated view, so the answer label from an earlier option never carries
				// over.
				convertView = inflater.inflate(
						R.layout.poll_expandable_list_item, null);

				TextView optionTextView = (TextView) convertView
						.findViewById(R.id.optionTextView);
				TextView userResponseTextView = (TextView) convertView
						.findViewById(R.id.userResponseTextView);
				TextView serverResponseTextView = (TextView) convertView
						.findViewById(R.id.serverResponseTextView);
				
				optionTextView.setText(optionModel.getOptionText());
				// The answer label is set only when the user's response is exactly the string
				// "True".
				if(optionModel.getUserResponse().equals("True"))
					userResponseTextView.setText(R.string.your_answer);
				
				
				serverResponseTextView.setText(optionModel.getServerResponse());
			}
			
		} catch (Exception e) {
			// Any failure while binding is logged, and whatever convertView holds at that point is
			// returned.
			Log.e("Error", "Error occurred", e);
		}

		return convertView;
	}

	public int getChildrenCount(int groupPosition) {
		// Counts the options stored under this poll's string key.
		return pollingOptionMap.get(String.valueOf(pollingArrayList.get(groupPosition).getPollingId())).size();
	}

	public Object getGroup(int groupPosition) {
		// The group object is the poll id, not the PollingModel.
		return pollingArrayList.get(groupPosition).getPollingId();
	}
	
	
	@Override
	public void onGroupExpanded(final int groupPosition) {
		try{
			super.onGroupExpanded(groupPosition);
			
			// Each expansion passes the poll id and the student id to the delegate. Any exception
			// from it is swallowed, so the group still expands.
			centralDelegate.updateNoticeDetailsByNoticeId(pollingArrayList.get(groupPosition).getPollingId(),pollingArrayList.get(groupPosition).getStudentId());
		} catch(Exception e) {
		}
	};

	public int getGroupCount() {
		return pollingArrayList.size();
	}

	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		final PollingModel  pollingModel = pollingArrayList.get(groupPosition);
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.polling_list_item_layout, null);
		}
		
		expandImageView = (ImageView) convertView.findViewById(R.id.expandarrow);
		// Status "UNVIEW" shows the right arrow whatever the expansion state; otherwise the arrow
		// follows isExpanded. Putting the constant first also handles a null status.
		if("UNVIEW".equals(pollingModel.getStatus())){			
			expandImageView.setImageResource(R.drawable.arrow_right);
		} else if (isExpanded) {
			expandImageView.setImageResource(R.drawable.arrow_up);
		} else {
			// if group is not expanded then expand arrow image
			expandImageView.setImageResource(R.drawable.arrow_down);
		}

		//Poll text title
		TextView pollTextTitle = (TextView) convertView.findViewById(R.id.pollTitle);
		
		ImageView downloadImageView = (ImageView) convertView.findViewById(R.id.download_file_img_view);
		// A new listener is set on every bind, so the click uses this position's poll and not that
		// of a recycled row.
		downloadImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				//Do operation on Polling type selection
				if(pollingModel.getPollingOptionType().equals("Single")){
					new CustomDialog(context, false, pollingModel).show();
				} else {
					new CustomDialog(context, true, pollingModel).show();
				}
			}
		});
		// The icon is shown only for unviewed polls. INVISIBLE keeps its space, so the title does
		// not shift.
		if(pollingModel.getStatus() != null && pollingModel.getStatus().equals("UNVIEW"))
			downloadImageView.setVisibility(View.VISIBLE);
		else
			downloadImageView.setVisibility(View.INVISIBLE);
		pollTextTitle.setText(pollingModel.getQuestionText());
		return convertView;
	}
	
	public long getGroupId(int groupPosition) {
		// Group ids are positions.
		return groupPosition;
	}
	
	public boolean isChildSelectable(int arg0, int arg1) {
		return true;
	}
	

}
