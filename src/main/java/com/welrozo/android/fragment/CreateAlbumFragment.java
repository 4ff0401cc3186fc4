/*
 * Lets the user build a new photo album from images picked on the device, or view and edit a
 * stored one, and saves it through RTCentralDelegate. onCreate reads the gallery id argument,
 * where -1 means a new album. onCreateView loads the stored media URIs into uriList or opens the
 * picker, and onActivityResult appends picked URIs to it. uriList is the one ordered list behind
 * the grid, the save rows and deletion. ImageAdapter draws it as thumbnails. Multi-choice mode
 * gathers checked URIs for deleteMedia, while saveMedia turns uriList into gallery and media rows
 * and then offers sharing.
 */
package com.welrozo.android.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.akshardham.R;
import com.welrozo.android.activity.RTBaseActivity;
import com.welrozo.android.activity.multipleimage.AlbumSelectActivity;
import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.ClassModel;
import com.welrozo.android.model.Division;
import com.welrozo.android.model.GalleryModel;
import com.welrozo.android.model.GroupAppSettingNew;
import com.welrozo.android.model.MediaModel;
import com.welrozo.android.model.TeacherTimeTable;
import com.welrozo.android.model.multipleimages.Image;
import com.welrozo.android.util.GetDateDayCurrentWeek;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTDateUtility;
import com.welrozo.android.util.RTSessionManager;
import com.welrozo.android.util.RTToastMessage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Set;

public class CreateAlbumFragment extends Fragment {

	/**
	 * Used as the log tag for every Log call in this class.
	 */
	public static String TAG = CreateAlbumFragment.class.getSimpleName();

	/**
	 * Cap on the number of images: passed as "limit" to the in-app picker and checked again before
	 * a new or edited album is stored.
	 */
	private final int galleryImageSelectionCount = 20;
	RTSessionManager sessionManager = null;
	View rootView = null;
	Activity activity = null;
	GridView imageGridView;
	private AlertDialog mDelAlert;
	Button chooseImageImgView = null, createBtn = null;
	TextView albumNameTextView = null, albumDiscreptionTextView;

	private AlertDialog mExitAlert;
	/**
	 * Key under which a gallery id is passed as a long: read in onCreate and written when opening
	 * ShareAlbumFragment.
	 */
	public static final String ARG_GALLERY_ID = "URI_LIST";
	public static final String ARG_GALLERY_NAME = "GALLERY_NAME";

	Fragment fragment = null;
	RTCentralDelegate centralDelegate = null;
	RTToastMessage toast = null;
	ArrayList<MediaModel> mediaList = null;
	GroupAppSettingNew groupAppSettingNew = null;
	/**
	 * URIs currently checked in the contextual delete mode; deleteMedia reads it, and it is reset
	 * after a delete and when the mode ends.
	 */
	ArrayList<String> SelectItemUriList = new ArrayList<String>();
	private AlertDialog mShareAlertDialog;

	ImageAdapter imageAdapter = null;

	/**
	 * Grid positions are indexes into this list. getCount, getView, saveMedia and deleteMedia all
	 * read it.
	 */
	ArrayList<String> uriList = new ArrayList<String>();
	int orgnizationId = 0, groupId = 0;

	/**
	 * The two request codes tell onActivityResult which picker returned: the in-app album picker
	 * or the system chooser.
	 */
	private static final int SELECT_IMAGE_REQUEST_GALLERY = 10101;
	private static final int SELECT_IMAGE_REQUEST_GALLERY_LIBRARY = 20202;
	private SparseArray<Bitmap> mThumbnailList = new SparseArray<Bitmap>();

	/**
	 * -1 marks a new album. Any other value is the stored gallery being shown; deleteMedia sets it
	 * back to -1 when the album is removed.
	 */
	private long mSelectedGalleryID = -1;

	private ArrayList<Image> images = null;

	private String mTag = "CreateAlbum";

	public CreateAlbumFragment() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments the id stays -1, so the fragment works in create mode.
		if (getArguments() != null) {
			mSelectedGalleryID = getArguments().getLong(ARG_GALLERY_ID);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		try {
			rootView = inflater.inflate(R.layout.fragment_create_album,
					container, false);
			activity = getActivity();
			activity.setTitle("Create Album");

			sessionManager = new RTSessionManager(getActivity());

			// setInstances must run before findViewById, because showHeaderData, reached from
			// there, queries centralDelegate. addEvent needs the views that findViewById looks up.
			setInstances();
			findViewById();
			addEvent();
			centralDelegate = new RTCentralDelegate(activity);
			groupAppSettingNew = centralDelegate.getGroupDetailByGroupCode();

			String schoolId = groupAppSettingNew.getSchoolId();
			orgnizationId = sessionManager.getOrgnizationId();

			// A null or empty school id leaves groupId at 0. A non-numeric id throws from parseInt
			// and lands in the outer catch, which logs it and shows a toast.
			if (schoolId != null && !schoolId.equals("")) {
				groupId = Integer.parseInt(schoolId);
			}
			GalleryModel galleryModel = null;
			try {
				if (mSelectedGalleryID == -1)
				{
					createBtn.setText(R.string.save);

				} else
				{
					galleryModel = centralDelegate
							.getGalleryById(mSelectedGalleryID);
					// A gallery whose sync status is "S" is shown read-only: save and picker
					// buttons are hidden and the key listeners removed, so name and description
					// can't be typed.
					if(galleryModel.getSyncStatus().equals("S"))
					{
						createBtn.setVisibility(View.GONE);
						chooseImageImgView.setVisibility(View.GONE);
						albumNameTextView.setKeyListener(null);
						albumDiscreptionTextView.setKeyListener(null);
					}else
					{
						createBtn.setText(R.string.update);

					}
					if (galleryModel.getMediaList().isEmpty()) {
						Toast.makeText(activity, "Gallery has no photo", Toast.LENGTH_SHORT).show();
					}
				}
				// When the lookup returns null, the picker opens at once; otherwise the stored
				// name, description and media URIs fill the form.
				GalleryModel model = centralDelegate
						.getGalleryById(mSelectedGalleryID);
				uriList = new ArrayList<String>();
				if (model != null) {
					albumNameTextView.setText(model.getGalleryName());
					albumDiscreptionTextView.setText(model
							.getGalleryDescription());
					// Kept in the field so deleteMedia can map selected URIs back to stored media
					// rows.
					mediaList = model.getMediaList();
					if (mediaList != null && !mediaList.isEmpty()) {
						for (int i = 0; i < mediaList.size(); i++) {
							MediaModel mediaModel = mediaList.get(i);
							if (mediaModel != null) {
								uriList.add(mediaModel.getMediaUri());
							}
						}
					}
					if (model.getMediaList().isEmpty()) {
						Toast.makeText(activity, "Gallery has no Photo", Toast.LENGTH_SHORT).show();
					}
					// A new adapter starts with an empty selection map and shows the freshly
					// loaded uriList.
					imageAdapter = new ImageAdapter(
							activity.getApplicationContext());
					imageGridView.setAdapter(imageAdapter);

				} else {
					getMultiplePhoto();

				}
			} catch (Exception ex) {
				// This inner catch only logs, so the inflated view is still returned.
				Log.e(TAG, " create album", ex);
			}
		} catch (Exception ex) {

			Log.e(TAG, "Error during Fragment on createview", ex);
			Toast.makeText(activity, "Something wrong",Toast.LENGTH_SHORT).show();
		}
		return rootView;

	}

	private void setInstances() {

		centralDelegate = new RTCentralDelegate(activity);
		toast = new RTToastMessage(activity);

	}

	private void findViewById() {
		imageGridView = (GridView) rootView.findViewById(R.id.imageGridView);
		chooseImageImgView = (Button) rootView.findViewById(R.id.imageChooseImageView);
		createBtn = (Button) rootView.findViewById(R.id.create_btn);
		albumNameTextView = (TextView) rootView
				.findViewById(R.id.galleryNameTxtView);
		albumDiscreptionTextView = (TextView) rootView
				.findViewById(R.id.descriptionTxtView);

		try {
			String date = null;

			if(sessionManager.getAttendanceDate() != null){
				date = sessionManager.getAttendanceDate();
			} else {
				date = RTDateUtility
						.getCurrentDateInDDMMFormat();
			}
			// Prefills the description with "Gallery " plus the session's attendance date, or
			// today's date in DDMM form when none is set; the user can overwrite it.
			albumDiscreptionTextView.setText("Gallery " + date);
		}catch (Exception ex){
			Log.e(TAG , ex.getMessage());
		}

		showHeaderData();

	}

	/**
	 * Fills the header's date, day, subject and "class (division)" labels. It uses the session's
	 * teacher timetable when one with a positive id is found, and the session's own class,
	 * division and subject otherwise. Any exception is logged and the labels stay as inflated.
	 */
	private void showHeaderData() {

		try {
			int currentTimeTableId = sessionManager.getTeacherTimeTableId();
			TeacherTimeTable teacherTimeTable = centralDelegate
					.getTeacherTimeTableByIdAndOrgId(currentTimeTableId,
							sessionManager.getOrgnizationId());
			TextView classNameTextView = (TextView) rootView
					.findViewById(R.id.classNameTxtView);
			ClassModel classModel = null;
			Division divisionModel = null;
			TextView dateTextView = (TextView) rootView
					.findViewById(R.id.date);
			TextView dayTextView = (TextView) rootView
					.findViewById(R.id.day);
			TextView subjectNameTextView = (TextView) rootView
					.findViewById(R.id.subjectNameTxtView);
			if (teacherTimeTable != null
					&& teacherTimeTable.getTimeTableId() > 0) {
				// The timetable's period day feeds the day name, while the date still comes from
				// the session or today.
				int day = teacherTimeTable.getPeriodDay();
				String date = null, currentDate = null;

				if (sessionManager.getAttendanceDate() != null) {
					currentDate = sessionManager.getAttendanceDate();
					date = currentDate;
				} else {
					date = RTDateUtility.getCurrentDateInDDMMFormat();
				}

				String dayName = GetDateDayCurrentWeek.getDay(day);

				dateTextView.setText(date);
				dayTextView.setText(dayName);

				subjectNameTextView.setText(teacherTimeTable
						.getSubjectName());

				classModel = centralDelegate.getClassById(teacherTimeTable
						.getClassId());
				if (classModel != null) {

					divisionModel = centralDelegate
							.getDivisionById(teacherTimeTable
									.getDivisionId());
					if (classNameTextView != null) {
						// Label reads "ClassName (DivisionName)"; the fallback branch below puts
						// spaces inside the brackets.
						classNameTextView.setText(String.format("%s (%s)",
								classModel.getClassName(),
								divisionModel.getDivisionName()));
					}
				}

			} else {
				final Calendar calendar = Calendar.getInstance();
				// Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1
				// gives 0 to 6; Wednesday, 4, becomes 3.
				final int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
				String date = null, currentDate = null;

				if (sessionManager.getAttendanceDate() != null) {
					currentDate = sessionManager.getAttendanceDate();

					date = currentDate;
				} else {
					date = RTDateUtility.getCurrentDateInDDMMFormat();
				}

				String dayName = GetDateDayCurrentWeek.getDay(day);

				dateTextView.setText(date);
				dayTextView.setText(dayName);
				subjectNameTextView.setText(sessionManager.getSubjectName());
				classModel = centralDelegate.getClassById(sessionManager
						.getClassId());
				if (classModel != null) {

					divisionModel = centralDelegate
							.getDivisionById(sessionManager.getDivisionId());
					classNameTextView.setText(String.format("%s ( %s )",
							classModel.getClassName(),
							divisionModel.getDivisionName()));
				}

			}

		} catch (Exception ex) {
			Log.e(TAG, "Error in showHeaderData", ex);
		}
	}

	/**
	 * Wires the grid's selection behaviour and the two buttons' click handlers.
	 */
	private void addEvent() {

		// This adapter is replaced later by imageAdapter once uriList is loaded or picked.
		imageGridView.setAdapter(new ImageAdapter(activity));
		// In modal multiple-choice mode a long press starts a contextual action mode, and every
		// check change is reported to MultiChoiceModeListener.
		imageGridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
		imageGridView.setMultiChoiceModeListener(new MultiChoiceModeListener());
		imageGridView.setSelector(R.drawable.tab_background_select);

		imageGridView.setDrawSelectorOnTop(true);
		imageGridView
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(AdapterView<?> parentView,
												   View view, int position, long id) {
						// Flips the item's checked state using the adapter's selection map and
						// hides the save button while items are being chosen.
						imageGridView.setItemChecked(position,
								!imageAdapter.isPositionChecked(position));
						createBtn.setVisibility(View.GONE);
						return false;
					}
				});

		chooseImageImgView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getMultiplePhoto();

			}
		});
		createBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// "Create" is not "Share", so after a successful insert saveMedia shows the share
				// dialog instead of opening ShareAlbumFragment directly.
				saveMedia("Create");

			}
		});
	}

	/**
	 * From API 16 up, the in-app AlbumSelectActivity is used with a selection limit. Older
	 * versions get the system ACTION_PICK chooser, which returns one image.
	 */
	private void getMultiplePhoto() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			Intent intent = new Intent(getActivity(), AlbumSelectActivity.class);
			// set limit on number of images that can be selected
			intent.putExtra("limit", galleryImageSelectionCount);
			startActivityForResult(intent, SELECT_IMAGE_REQUEST_GALLERY_LIBRARY);

		} else {

			startActivityForResult(
					Intent.createChooser(new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
							"Select Picture"), SELECT_IMAGE_REQUEST_GALLERY);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Closes a delete confirmation still showing when the fragment comes back to the
		// foreground.
		if (mDelAlert != null && mDelAlert.isShowing()) {
			mDelAlert.dismiss();
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Both result branches append to uriList rather than replacing it, so picks add to
		// existing images; the count cap is applied only at save time.
		if (requestCode == SELECT_IMAGE_REQUEST_GALLERY_LIBRARY
				&& resultCode == Activity.RESULT_OK && null != data) {

			images = data.getParcelableArrayListExtra("images");
			if (images != null && images.size() > 0) {
				for (Image model : images) {
					// Rebuilds a media content URI by appending the image id. An id of 42 ends the
					// URI in "/42", which getView later parses back as the last path segment.
					Uri uri = Uri.withAppendedPath(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							Long.toString(model.id));
					uriList.add(uri.toString());

				}
			}

			// A fresh adapter resets the selection map and redraws the grown list.
			imageAdapter = new ImageAdapter(activity.getApplicationContext());
			imageGridView.setAdapter(imageAdapter);

			// With images present, the name and description fields are shown; with none, the
			// picker button is shown again.
			if (!uriList.isEmpty()) {
				albumNameTextView.setVisibility(View.VISIBLE);
				albumDiscreptionTextView.setVisibility(View.VISIBLE);
			} else {
				chooseImageImgView.setVisibility(View.VISIBLE);
			}
		} else if (requestCode == SELECT_IMAGE_REQUEST_GALLERY
				&& resultCode == Activity.RESULT_OK && null != data) {
			try {
				String path = null;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

					// ClipData carries several picks; when it is null, the single pick arrives
					// through getData.
					ClipData c = data.getClipData();
					if (c != null) {

						for (int count = 0; count < c.getItemCount(); count++) {
							Uri uri = c.getItemAt(count).getUri();
							path = uri.toString();

							uriList.add(path);

						}
					} else { // Case if only 1 image is selected
						if (data.getData() != null) {
							Uri uri = data.getData();
							path = uri.toString();

							uriList.add(path);
						}
					}
				} else { // Case if multiple photo is not available this code
					// will run
					Uri uri = data.getData();
					path = uri.toString();

					uriList.add(path);
				}

				imageAdapter = new ImageAdapter(activity.getApplicationContext());
				imageGridView.setAdapter(imageAdapter);

				if (!uriList.isEmpty()) {
					albumNameTextView.setVisibility(View.VISIBLE);
					albumDiscreptionTextView.setVisibility(View.VISIBLE);
				} else {
					chooseImageImgView.setVisibility(View.VISIBLE);
				}

			} catch (Exception e) {
				Log.e(TAG, "get images from gallery", e);
			}
		}
	}

	/**
	 * Draws one cell per uriList entry, with its 1-based position and a micro thumbnail. Checked
	 * positions are tracked in mSelection, keyed by grid position.
	 */
	private class ImageAdapter extends BaseAdapter {
		private HashMap<Integer, Boolean> mSelection = new HashMap<Integer, Boolean>();
		private Context context;

		public ImageAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return uriList.size();
		}

		@Override
		public Object getItem(int position) {
			// Items are identified purely by their index into uriList.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;

		}

		@Override
		public View getView(int pos, View view, ViewGroup parent) {
			try {

				ViewHolder holder = null;
				LayoutInflater inflater = (LayoutInflater) activity
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// A recycled view already carries its ViewHolder as tag, so inflation and lookups
				// happen only for new cells.
				if (view == null) {
					holder = new ViewHolder();

					view = inflater.inflate(R.layout.rtgallery_item, null);

					holder.imageview = (ImageView) view
							.findViewById(R.id.thumbImage);
					holder.albumName = (TextView) view
							.findViewById(R.id.albumName);
					holder.syncStatus = (TextView) view
							.findViewById(R.id.sync_status);
					view.setTag(holder);

				} else {
					holder = (ViewHolder) view.getTag();
				}
				holder.syncStatus.setVisibility(View.GONE);
				holder.imageview.setId(pos);
				// Position 0 is labelled "1", position 1 "2", and so on.
				holder.albumName.setText(""+(pos+1));
				Uri uri = Uri.parse(uriList.get(pos));

				// The thumbnail query needs the numeric media id, taken from the URI's last path
				// segment.
				String lastPathSegment = uri.getLastPathSegment();
				Log.d(TAG, "LAST SEGMENT IN URI = " + lastPathSegment);

				int id;

				// document uris carry the media id after the last ':'
				if (lastPathSegment.contains("image")) {
					// For a segment such as "image:1234", the text after the last ':' gives 1234.
					// A non-numeric segment makes parseInt throw; the catch below logs it and
					// returns the cell as filled so far.
					String val = lastPathSegment.substring(lastPathSegment.lastIndexOf(":") + 1,
							lastPathSegment.length());
					id = Integer.parseInt(val);

				} else {
					id = Integer.parseInt(lastPathSegment);

				}
				uri.getPath();

				// A null micro thumbnail falls back to the default gallery drawable.
				Bitmap bitmap = MediaStore.Images.Thumbnails.getThumbnail(
						activity.getApplicationContext()
								.getContentResolver(), id,
						MediaStore.Images.Thumbnails.MICRO_KIND, null);

				if (bitmap == null) {
					try
					{
						holder.imageview
								.setImageResource(R.drawable.default_gallery);
					}catch (Exception e){
						Log.e(TAG, "", e);
					}

				} else {
					holder.imageview.setImageBitmap(bitmap);

				}

				holder.id = pos;

			} catch (Exception e) {
				Log.e(TAG, "Create gried view from imagessss ===", e);
			}
			return view;
		}

		/**
		 * Stores the flag for the position and redraws the grid.
		 */
		public void setNewSelection(int position, boolean value) {
			mSelection.put(position, value);
			notifyDataSetChanged();
		}

		public boolean isPositionChecked(int position) {
			Boolean result = mSelection.get(position);
			// Positions never stored count as unchecked.
			return result == null ? false : result;
		}

		public Set<Integer> getCurrentCheckedPosition() {
			return mSelection.keySet();
		}

		public void removeSelection(int position) {
			mSelection.remove(position);
			notifyDataSetChanged();
		}

		public void clearSelection() {
			// The map is replaced rather than cleared, so a key set returned earlier by
			// getCurrentCheckedPosition still holds the old positions.
			mSelection = new HashMap<Integer, Boolean>();
			notifyDataSetChanged();
		}

		class ViewHolder {
			TextView albumName;
			ImageView imageview;
			public TextView syncStatus;
			int id;
		}

	}

	/**
	 * Runs the contextual action mode that offers deletion of the checked images.
	 */
	class MultiChoiceModeListener implements
			GridView.MultiChoiceModeListener {

		private int selectedCount = 0;

		@Override
		public boolean onCreateActionMode(android.view.ActionMode mode,
				Menu menu) {
			// The counter restarts each time a new action mode opens.
			selectedCount = 0;
			MenuInflater inflater = mode.getMenuInflater();
			inflater.inflate(R.menu.contextual_menu, menu);
			return true;
		}

		@Override
		public boolean onPrepareActionMode(android.view.ActionMode mode,
				Menu menu) {

			return true;
		}

		@Override
		public boolean onActionItemClicked(final android.view.ActionMode mode,
				MenuItem item) {
			int itemID = item.getItemId();
			if (itemID == R.id.item_delete) {
				selectedCount = 0;

				// Deletion needs at least one checked URI; otherwise only a toast is shown.
				if (SelectItemUriList.isEmpty()) {

					Toast.makeText(activity, "Please select media",
							Toast.LENGTH_SHORT).show();
				} else {

					String msg = "Do you want to delete?";

					// Sizes alone decide the warning: when as many URIs are checked as there are
					// stored media rows, the user is told the album will go too.
					if(mediaList != null && mediaList.size() == SelectItemUriList.size())
					{
						msg = "You are deleting all images. Album will also be deleted. Do you want to continue?";
					}


					mDelAlert = new AlertDialog.Builder(getActivity())
							.setTitle(R.string.delete)
							.setMessage(msg)
							.setPositiveButton(R.string.yes_btn_text,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {

											// deleteMedia reads SelectItemUriList, so it must run
											// before the list is reset; the selection is cleared
											// and the mode closed afterwards.
											deleteMedia();
											SelectItemUriList = new ArrayList<String>();

											imageAdapter.clearSelection();

											mode.finish();

										}
									})
							.setNegativeButton(R.string.cancel,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {

											// Do nothing.
										}
									}).create();
					mDelAlert.show();

				}

			}

			return false;
		}

		@Override
		public void onDestroyActionMode(android.view.ActionMode mode) {
			// Both selection stores are emptied, so the next action mode starts with nothing
			// checked.
			imageAdapter.clearSelection();
			SelectItemUriList = new ArrayList<String>();

		}

		@Override
		public void onItemCheckedStateChanged(android.view.ActionMode mode,
				int position, long id, boolean checked) {

			// The count comes from the grid itself; three checked items give the title "3
			// selected".
			final int checkedCount = imageGridView.getCheckedItemCount();

			if (checked) {
				selectedCount++;
				imageAdapter.setNewSelection(position, checked);
			} else {
				selectedCount--;
				imageAdapter.removeSelection(position);
			}
			// Membership is toggled by URI string, so two positions holding the same URI share one
			// entry.
			if (SelectItemUriList.contains(uriList.get(position))) {
				SelectItemUriList.remove(uriList.get(position));
			} else {
				SelectItemUriList.add(uriList.get(position));
			}
			mode.setTitle(checkedCount + " selected");

		}
	}

	/**
	 * Validates the form, builds one media row per URI, then inserts a new gallery or replaces the
	 * media of the stored one. Success leads to showShareDialog. BusinessException from the store
	 * is logged.
	 */
	private void saveMedia(String action) {

		long id = 0;
		GalleryModel galleryModel;

		try {
			// With no images, the user is prompted and nothing is stored.
			if (uriList.isEmpty()) {
				Toast.makeText(activity, "Please add Photo ",Toast.LENGTH_SHORT).show();
			} else
			{
				if (mSelectedGalleryID == -1)
				{
					ArrayList<MediaModel> mediaList = new ArrayList<MediaModel>();
					galleryModel = new GalleryModel();
					// The name is checked before the description, so only the first empty field
					// gets an error.
					if (albumNameTextView.getText().toString().equals(""))
					{
						albumNameTextView.requestFocus();
						albumNameTextView.setError("Enter Gallery Name");
					} else if (albumDiscreptionTextView.getText().toString()
							.equals(""))
					{
						albumDiscreptionTextView.requestFocus();
						albumDiscreptionTextView
								.setError("Enter Gallery Description");
					} else {

						albumNameTextView.setError(null);
						galleryModel.setGroupId(groupId);
						galleryModel.setOrganizationId(orgnizationId);
						galleryModel.setFromDate(RTDateUtility
								.getCurrentDateInDDMMFormat());
						galleryModel.setGalleryName(albumNameTextView.getText()
								.toString());
						galleryModel
						.setGalleryDescription(albumDiscreptionTextView
								.getText().toString());
						// New galleries and their media start with sync status "U"; onCreateView
						// makes only "S" galleries read-only.
						galleryModel.setSyncStatus("U");
						galleryModel.setStatus("ACTIVE");
						galleryModel.setApproval("DAPR");

						galleryModel.setCreatedBy(sessionManager
								.getTeacherId());
						galleryModel.setCreatedTime(RTDateUtility
								.getStringFromTimestamp(RTDateUtility
										.getCurrentTimestamp()));
						galleryModel.setUpdatedBy(sessionManager
								.getTeacherId());
						galleryModel.setUpdatedTime(RTDateUtility
								.getStringFromTimestamp(RTDateUtility
										.getCurrentTimestamp()));
						// Rows follow uriList order. Each gets its own generated file name, the
						// location from RTBaseActivity.mLatitude and mLongitude, and the board id
						// in field1.
						for (int i = 0; i < uriList.size(); i++) {
							MediaModel mediaModel = new MediaModel();

							String mediaUri = uriList.get(i);
							mediaModel.setGroupId(groupId);
							mediaModel.setOrganizationId(orgnizationId);
							mediaModel.setMediaDate(RTDateUtility
									.getCurrentDateInDDMMFormat());
							mediaModel.setMediaUri(mediaUri);
							mediaModel.setGeneretedMediaFileName(getGenFileName());
							mediaModel.setSyncStatus("U");
							mediaModel.setStatus("ACTIVE");

							mediaModel.setCreatedBy(sessionManager
									.getTeacherId());
							mediaModel.setCreatedTime(RTDateUtility
									.getStringFromTimestamp(RTDateUtility
											.getCurrentTimestamp()));
							mediaModel.setUpdatedBy(sessionManager
									.getTeacherId());
							mediaModel.setUpdatedTime(RTDateUtility
									.getStringFromTimestamp(RTDateUtility
											.getCurrentTimestamp()));

							mediaModel.setLatitude(""
									+ RTBaseActivity.mLatitude);
							mediaModel.setLongitude(""
									+ RTBaseActivity.mLongitude);
							int boardId = sessionManager.getBoardId();
							mediaModel.setField1("" + boardId);
							mediaModel.setField2("");

							mediaList.add(mediaModel);
						}

						galleryModel.setMediaList(mediaList);
						int albumNameLength = albumNameTextView.getText().length();
						// At most 20 rows are inserted; 21 shows the toast and leaves id at 0, so
						// neither branch below runs.
						if (mediaList.size() <= galleryImageSelectionCount) {
							id = centralDelegate.addGallery(galleryModel);
						} else {
							if (mediaList.size() > galleryImageSelectionCount) {
								Toast.makeText(
										activity,
										"Maximum 20 photos allowed. "
												+ "Please delete some photos and try again. \n",
										Toast.LENGTH_SHORT).show();
							}
						}

					}
					// A positive id means the gallery was stored. "Share" opens ShareAlbumFragment
					// straight away; any other action shows a toast and the share dialog.
					if (id > 0 && action.equals("Share")) {
						ShareAlbumFragment fragment = new ShareAlbumFragment();
						Bundle args = new Bundle();
						args.putLong(ARG_GALLERY_ID, id);
						fragment.setArguments(args);
						FragmentManager fragmentManager = getFragmentManager();
						FragmentTransaction ft = fragmentManager
								.beginTransaction();
						ft.replace(R.id.content_frame, fragment);
						ft.addToBackStack(null);
						ft.commit();
					} else if (id > 0) {
						Toast.makeText(activity, R.string.album_created,	Toast.LENGTH_SHORT).show();
						showShareDialog(galleryModel, id, false);
					}
				} else {
					boolean result = false;
					// Edit mode reloads the stored gallery for its id and current media rows.
					galleryModel = centralDelegate
							.getGalleryById(mSelectedGalleryID);

					if (albumNameTextView.getText().toString().equals(""))
					{
						albumNameTextView.requestFocus();
						albumNameTextView.setError("Enter Gallery Name");
					} else if (albumDiscreptionTextView.getText().toString()
							.equals("")) {
						albumDiscreptionTextView.requestFocus();
						albumDiscreptionTextView
								.setError("Enter Gallery Description");
					} else {
						createBtn.setText(R.string.update_media);
						galleryModel.setOrganizationId(orgnizationId);
						galleryModel.setFromDate(RTDateUtility
								.getCurrentDateInDDMMFormat());
						galleryModel.setGalleryName(albumNameTextView.getText()
								.toString());
						galleryModel
								.setGalleryDescription(albumDiscreptionTextView
										.getText().toString());

						ArrayList<MediaModel> mediaList = galleryModel
								.getMediaList();
						// Editing replaces the media set: every stored media row is deleted, then
						// one row per URI in uriList is added. The deletes happen only when the
						// limit check below will allow the insert.
						if (uriList.size() <= galleryImageSelectionCount) {
							for (MediaModel m : mediaList) {

								centralDelegate.deleteMedia(m.getMediaId());
							}
						}
						// Replacement rows are tied to the existing gallery id and otherwise built
						// like the rows of a new album.
						ArrayList<MediaModel> mList = new ArrayList<MediaModel>();
						for (String mUri : uriList) {
							MediaModel m = new MediaModel();
							m.setGalleryId(galleryModel.getGalleryId());
							m.setGroupId(groupId);
							m.setOrganizationId(orgnizationId);
							m.setMediaDate(RTDateUtility
									.getCurrentDateInDDMMFormat());
							m.setMediaUri(mUri);

							m.setGeneretedMediaFileName(getGenFileName());
							m.setSyncStatus("U");
							m.setStatus("ACTIVE");
							m.setCreatedBy(sessionManager.getTeacherId());
							m.setCreatedTime(RTDateUtility
									.getStringFromTimestamp(RTDateUtility
											.getCurrentTimestamp()));
							m.setUpdatedBy(sessionManager.getTeacherId());
							m.setUpdatedTime(RTDateUtility
									.getStringFromTimestamp(RTDateUtility
											.getCurrentTimestamp()));
							m.setLatitude("" + RTBaseActivity.mLatitude);
							m.setLongitude("" + RTBaseActivity.mLongitude);
							int boardId = sessionManager.getBoardId();
							m.setField1("" + boardId);
							m.setField2("");
							mList.add(m);

						}
						// mList has one row per URI, so this test matches the one guarding the
						// deletes. With 25 URIs nothing is deleted, the toast is shown and result
						// stays false.
						if (mList.size() <= galleryImageSelectionCount) {
							centralDelegate.addMedia(mList);
							result = centralDelegate
									.updateGallery(galleryModel);
						} else {
							if (mList.size() > galleryImageSelectionCount)
							{
								Toast.makeText(activity,
										"Maximum " + galleryImageSelectionCount +" photos are allowed",
										Toast.LENGTH_SHORT).show();
							}
						}

					}

					// result is true only when updateGallery reported success.
					if (result) {
						Toast.makeText(activity, "Album Update successfully",
								Toast.LENGTH_SHORT).show();
						showShareDialog(galleryModel,galleryModel.getGalleryId(), true);
					}

				}

			}
		}  catch (BusinessException e) {

			Log.e(TAG, "adding media = ", e);
		}
	}

	/**
	 * For an updated gallery of type "Public", a sync is started and the back stack popped without
	 * asking. In every other case a non-cancelable dialog asks whether to share, worded for create
	 * or update.
	 */
	private void showShareDialog(GalleryModel galleryModel, final long galleryId, boolean isUpdate) {
		if (isUpdate && galleryModel != null
				&& galleryModel.getGalleryType().equals("Public")) {
			Toast.makeText(getActivity(), "Album is updated",
					Toast.LENGTH_LONG).show();

			// startSync and the pop run only while the host is an RTBaseActivity.
			if (getActivity() != null
					&& getActivity() instanceof RTBaseActivity) {
				((RTBaseActivity) getActivity()).startSync();
				FragmentManager fragmentManager = getFragmentManager();
				fragmentManager.popBackStack();
			}
		} else {


			String message = getString(isUpdate ? R.string.share_updated_media_message : R.string.share_media_message);
			// Yes replaces the content frame with ShareAlbumFragment on the back stack; No pops
			// the back stack. setCancelable(false) forces one of the two.
			mShareAlertDialog = new AlertDialog.Builder(activity)
					.setTitle(R.string.share_media_title)
					.setMessage(message)
					.setPositiveButton(R.string.yes_btn_text,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									ShareAlbumFragment fragment = new ShareAlbumFragment();
									Bundle args = new Bundle();
									args.putLong(ARG_GALLERY_ID,
											galleryId);
									fragment.setArguments(args);
									FragmentManager fragmentManager = getFragmentManager();
									FragmentTransaction ft = fragmentManager
											.beginTransaction();
									ft.replace(R.id.content_frame,
											fragment);
									ft.addToBackStack(null);
									ft.commit();
								}
							})
					.setNegativeButton(R.string.no_btn_txt,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									FragmentManager fragmentManager = getFragmentManager();
									fragmentManager.popBackStack();
								}
							}).setCancelable(false).create();

			mShareAlertDialog.show();
		}
	}

	/**
	 * Deletes the stored media whose URIs are selected. If the store reports success, uriList is
	 * reloaded from the stored gallery, keeping unselected unsaved picks. Otherwise, the selected URIs are removed from uriList
	 * only, which is the path for unsaved picks that have no stored row.
	 */
	public void deleteMedia() {
		boolean result = false;

		ArrayList<MediaModel> selectMediaList = new ArrayList<MediaModel>();
		try {
			// Collects the stored rows whose URI is checked. Unsaved picks match no stored row and
			// so are not part of this list.
			if (mediaList != null && !mediaList.isEmpty()) {
				for (int i = 0; i < mediaList.size(); i++) {
					MediaModel mediaModel = mediaList.get(i);
					if (!SelectItemUriList.isEmpty()) {

						for (int j = 0; j < SelectItemUriList.size(); j++) {
							if (SelectItemUriList.get(j).equals(
									mediaModel.getMediaUri())) {
								selectMediaList.add(mediaModel);
							}
						}
					}
				}
			}

			// The delete result chooses between reloading from the store and removing URIs from
			// uriList directly.
			result = centralDelegate.deleteMediaList(selectMediaList);
			// Clears the grid's own checked state, which the adapter's map does not control.
			imageGridView.clearChoices();
			if (result) {
				GalleryModel model = centralDelegate
						.getGalleryById(mSelectedGalleryID);
				if (model != null) {
					albumNameTextView.setText(model.getGalleryName());
					albumDiscreptionTextView.setText(model
							.getGalleryDescription());
					// Unsaved picks are worked out before mediaList is replaced: stored URIs and
					// checked URIs are removed from a copy. With uriList [a,b,c], a and b stored,
					// and b checked, this leaves [c]; after reload uriList becomes [a,c].
					ArrayList<String> unsavedUris = new ArrayList<String>(uriList);
					if (mediaList != null) {
						for (MediaModel stored : mediaList) {
							if (stored != null) {
								unsavedUris.remove(stored.getMediaUri());
							}
						}
					}
					unsavedUris.removeAll(SelectItemUriList);
					mediaList = model.getMediaList();

					uriList.clear();

					if (mediaList != null && !mediaList.isEmpty()) {
						for (int i = 0; i < mediaList.size(); i++) {
							MediaModel mediaModel = mediaList.get(i);
							if (mediaModel != null) {
								uriList.add(mediaModel.getMediaUri());

							}
						}
					} else {
						// Once no stored media remain, the gallery row is deleted and the id
						// reset, so a later save creates a new album.
						if (mediaList != null && mediaList.isEmpty()) {
							centralDelegate.deleteGallery(mSelectedGalleryID);
							mSelectedGalleryID = -1;

						}
					}
					// Unsaved picks go after the stored ones, keeping their relative order.
					uriList.addAll(unsavedUris);
				}
				imageAdapter.notifyDataSetChanged();

			} else {
				for (int i = 0; i < SelectItemUriList.size(); i++) {
					String elementAtUri = SelectItemUriList.get(i);
					// List.remove(Object) drops only the first equal entry, so a URI listed twice
					// keeps one copy.
					uriList.remove(elementAtUri);
					imageAdapter.notifyDataSetChanged();
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "", e);
		}
	}

	/**
	 * Joins group id, organization id, current millis, a Math.random double and ".jpg" with no
	 * separator before the random part. Group 5, organization 7, millis 1000 and random 0.25 give
	 * "5_7_10000.25.jpg".
	 */
	private String getGenFileName() {
		Long timeForImageId = RTDateUtility.getCurrentTimeInMillis();
		String fileNamePrefix = groupId + "_"
				+ sessionManager.getOrgnizationId();
		return fileNamePrefix + "_" + timeForImageId + Math.random() + ".jpg";
	}

	@Override
	public void onDestroy() {
		// Cancels a share dialog still on screen so it does not outlive the fragment.
		if (mShareAlertDialog != null && mShareAlertDialog.isShowing()) {
			mShareAlertDialog.cancel();
		}

		super.onDestroy();
	}

}
