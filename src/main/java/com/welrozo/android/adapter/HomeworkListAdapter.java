/*
 * Feeds an ExpandableListView with homework. Each group is one Homework entry from groupList, and
 * its children are the Homework items stored in homeworkMap under that group's homework id as a
 * String. The group row shows the heading, a "published on" date built from the due date and a
 * download icon; the child row shows the item's content. Tapping the icon starts a download
 * through FileDownloaderUtility, and a relative URL is first prefixed with the "Domain Url" app
 * setting, which is read through CentralDelegate on each group bind.
 */
package com.welrozo.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.akshardham.R;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.model.Homework;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.FileDownloaderUtility;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *
 * Expandable list adapter for homework entries
 *
 */
public class HomeworkListAdapter extends BaseExpandableListAdapter {

	private static final String TAG = "HomeworkListAdapter";

	private Activity context;
	/**
	 * Keys are homework ids converted with String.valueOf, matching the lookups in getChild and
	 * getChildrenCount.
	 */
	Map<String, List<Homework>> homeworkMap = null;
	ArrayList<Homework> groupList = null;
	CentralDelegate centralDelegate = null;
	SessionManager sessionManager = null;
	AppSettingModel appSettingModel = null;
	/**
	 * Shared by all rows and overwritten on each group bind; click handlers read it when tapped,
	 * not when bound.
	 */
	String domainUrl = "";
	Resources res = null;

	/**
	 * Builds its own CentralDelegate and SessionManager from the activity; res is handed to
	 * FileDownloaderUtility when a download starts.
	 */
	public HomeworkListAdapter(Activity context, ArrayList<Homework> homeworkGroupList, Map<String, List<Homework>> homeworkMap,
							   Resources res) {

		this.context = context;
		this.groupList = homeworkGroupList;
		this.homeworkMap = homeworkMap;
		centralDelegate = new CentralDelegate(context);
		sessionManager = new SessionManager(context);
		this.res = res;
	}

	public Object getChild(int groupPosition, int childPosition) {
		// Children are looked up by the group's homework id turned into a String. Each group id
		// needs an entry in homeworkMap, or get returns null and the next call throws.
		return homeworkMap.get(String.valueOf(groupList.get(groupPosition).getHomeWorkId())).get(childPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
		View sectionView = convertView;
		Homework eventInfo = null;
		TextView textView = null;

		try {

			// Any exception from the lookup or view setup is logged, and convertView is returned
			// unchanged instead of a filled row.
			eventInfo = (Homework) getChild(groupPosition, childPosition);
			LayoutInflater inflater = context.getLayoutInflater();

			if (convertView == null) {
				// Inflated with a null parent, so the layout params of the XML root are not
				// applied.
				sectionView = inflater.inflate(R.layout.event_expandable_list_item, null);
			} else {
				sectionView = convertView;
			}

			textView = (TextView) sectionView.findViewById(R.id.eventDescTxtView);
			textView.setText(eventInfo.getContent());

		} catch (final Exception e) {
			Log.e("Error", "Error occurred", e);
		}

		return sectionView;
	}

	public int getChildrenCount(int groupPosition) {
		// Throws if the group's id has no map entry, since get then returns null, so every group
		// needs a list, possibly empty.
		return homeworkMap.get(String.valueOf(groupList.get(groupPosition).getHomeWorkId())).size();
	}

	public Object getGroup(int groupPosition) {
		// Returns the homework id, not the Homework object.
		return groupList.get(groupPosition).getHomeWorkId();
	}

	@Override
	public void onGroupExpanded(int groupPosition) {
		// Exceptions from the base class are caught and dropped, so expanding a group never
		// propagates them.
		try {
			super.onGroupExpanded(groupPosition);
		} catch (Exception ex) {

		}
	}

	public int getGroupCount() {
		return groupList.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		final View sectionView; // Display the title for each homework entry
		final TextView titleToDisplayOnEventCell, publishedOn, viewedOn;
		final ImageView downloadFileImageView;


		final Homework homework = groupList.get(groupPosition);


		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			sectionView = inflater.inflate(R.layout.event_list_item_layout, null);
		} else {
			sectionView = convertView;
		}

		titleToDisplayOnEventCell = (TextView) sectionView.findViewById(R.id.eventTitle);
		publishedOn = (TextView) sectionView.findViewById(R.id.publishedOnTxtView);
		viewedOn = (TextView) sectionView.findViewById(R.id.viewedOnTxtView);
		downloadFileImageView = sectionView.findViewById(R.id.download_file_img_view);

		try {
			// Looked up on every group bind; if it throws, the error is logged and the model
			// stored by an earlier bind is used.
			appSettingModel = centralDelegate.getAppSettingModelBySettingName("Domain Url");
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		domainUrl = appSettingModel.getAppSettingValue();

		downloadFileImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String downloadFileUrl = homework.getUrl();
				String mFinalUrl = homework.getUrl();
				// With a null or empty URL the tap does nothing.
				if(downloadFileUrl!=null&&!downloadFileUrl.equals("")) {

					// Only an isAbsolute of "N", in any case, counts as relative: domain D and url
					// files/a.pdf become D/files/a.pdf. Null or any other value leaves the URL as
					// given.
					if(homework.isAbsolute()!=null&&homework.isAbsolute().equalsIgnoreCase("N")){
						downloadFileUrl = domainUrl+"/"+downloadFileUrl;
						mFinalUrl = downloadFileUrl;
					}else{
						mFinalUrl = downloadFileUrl;
					}

					try {
						new FileDownloaderUtility(context,res).startDownload(mFinalUrl);
					} catch (Exception e) {
						Log.e("Error", "Error occurred", e);
					}
				}
			}
		});
		// Tags the icon with the homework id of the row it was last bound to.
		downloadFileImageView.setTag(homework.getHomeWorkId());

		titleToDisplayOnEventCell.setText(homework.getHeading());
		publishedOn.setText(context.getString(R.string.published_on)+" "+ DateUtility.getDateObjectPaternForDDMMYY(homework.getDueDate()));
		// INVISIBLE keeps the view's space in the layout.
		viewedOn.setVisibility(View.INVISIBLE);

		return sectionView;
	}



	/**
	 * Lists the root of the app assets, copies the first file whose name matches resume (ignoring
	 * case) to /sdcard/ under the same name, and returns. A failed copy is logged and the scan
	 * continues.
	 */
	private void CopyAssetsbrochure(String resume) {
		AssetManager assetManager = context.getAssets();
		String[] files = null;
		try {
			files = assetManager.list("");
		} catch (IOException e) {
			Log.e("tag", e.getMessage());
		}


		for (int i = 0; i < files.length; i++) {
			if (files[i].equalsIgnoreCase(resume)) {

				InputStream in = null;
				OutputStream out = null;
				try {
					in = assetManager.open(files[i]);
					out = new FileOutputStream("/sdcard/" + files[i]);
					copyFile(in, out);
					in.close();
					out.flush();
					out.close();
					return;

				} catch (Exception e) {
					Log.e("tag", e.getMessage());
				}
			}
		}
	}

	/**
	 * Copies in 1024-byte chunks, writing only the count read each time, until read returns -1; it
	 * neither flushes nor closes, leaving both to the caller.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	public boolean hasStableIds() {
		return true;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
