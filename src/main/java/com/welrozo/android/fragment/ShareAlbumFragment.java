/*
 * Lets a teacher share one photo gallery either privately, with chosen students of a class and
 * division, or publicly as a single gallery-wide share row, writing the result through
 * RTCentralDelegate. onCreateView reads the gallery id, loads the gallery and its existing shares,
 * sets the private/public controls from the gallery type and fills the student grid for the class
 * and division held in RTSessionManager. The grid checkboxes, select-all and unselect-all edit the
 * shared selectStudentList, which fillShareModel turns into share rows. On submit, dia asks for
 * the approval status and shareSubmit writes the rows, updates the gallery type, starts a sync and
 * shows ViewAlbumFragment.
 */
package com.welrozo.android.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.akshardham.R;
import com.welrozo.android.activity.RTBaseActivity;
import com.welrozo.android.activity.SelectionActivity;
import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.custom.AttendanceChechBox;
import com.welrozo.android.model.Board;
import com.welrozo.android.model.ClassModel;
import com.welrozo.android.model.ClassSubject;
import com.welrozo.android.model.Division;
import com.welrozo.android.model.GalleryModel;
import com.welrozo.android.model.GroupAppSettingNew;
import com.welrozo.android.model.MediaShareModel;
import com.welrozo.android.model.RTStudent;
import com.welrozo.android.util.RTDateUtility;
import com.welrozo.android.util.RTSessionManager;
import com.welrozo.android.util.RTUtilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareAlbumFragment extends Fragment {

	public static String TAG = ShareAlbumFragment.class.getSimpleName();

	/**
	 * Argument keys. The gallery id is read with getLong, so callers must store a long under this
	 * key; otherwise the default 0 is read.
	 */
	public static final String ARG_GALLERY_ID = "URI_LIST";
	public static final String ARG_GALLERY_NAME = "GALLERY_NAME";
	ImageAdapter imageAdapter = null;
	/**
	 * Students of the current division drawn in the grid. It is replaced on every reload, and
	 * ImageAdapter holds the same list object, so select-all reads exactly what the grid draws.
	 */
	ArrayList<RTStudent> studentList = new ArrayList<RTStudent>();
	/**
	 * Students currently ticked. It is written by the checkbox listeners, selectAll, unselectAll
	 * and both reload methods, and read by fillShareModel when rows are built. Membership uses
	 * RTStudent equality through contains and remove.
	 */
	ArrayList<RTStudent> selectStudentList = new ArrayList<RTStudent>();
	RTCentralDelegate centralDelegate = null;
	RTSessionManager sessionManager = null;
	GridView studentGrid = null;
	Context context = null;
	int groupId = 0;
	String galleryType = "";
	private Spinner boardName;
	private Spinner className;
	private Spinner divName;
	private Spinner subName;
	Board board = null;
	ClassModel classModel = null;
	Division division = null;
	ClassSubject classSubject = null;
	String goTo = "";
	/**
	 * Counts spinner selection callbacks. addBoard, addClss and addDiv force the session's board,
	 * class and division only while the count is at most 1, 2 and 3. startView lowers it by one
	 * after addBoard.
	 */
	int selectionChangeCount = 0;
	public Dialog dialog;
	ArrayList<Board> boardArrayList = null;
	int orgnizationId = 0;
	Activity activity = null;
	Activity contextActivity = null;
	View rootView = null;
	/**
	 * Id of the gallery being shared. It is 0 when no argument was given, and that is the only
	 * case in which the public confirmation dialog is shown.
	 */
	long mSelectedGalleryID = 0;
	String galleryName = "";
	GroupAppSettingNew groupAppSettingNew = null;
	private GalleryModel mGalleryModel;
	/**
	 * Existing share rows of the gallery, refreshed on each student reload.
	 * submitValuesAfterSelection uses its emptiness to choose add or update. It is cleared when
	 * none of its student ids belong to the loaded division.
	 */
	ArrayList<MediaShareModel> mediaShareModelsold = null;
	String addOrUpdate = "";
	String approvalStatus = "APR";// default approved
	/**
	 * Rows built by fillShareModel for a private save or update. shareSubmit reads this field, so
	 * it must be filled before dia is shown. The public branches build their own local list
	 * instead.
	 */
	ArrayList<MediaShareModel> mediaShareModelList = null;
	String addOrTextViewUpdate = "";
	/**
	 * Message set by whichever dia button was pressed and shown by shareSubmit after a successful
	 * write.
	 */
	String toast = "";
	private String mTag = "ShareAlbum";

	RadioGroup privatePublic;
	RadioButton privateRadioBtn, publicRadioBtn;
	private TextView galleryNameText,boardText,classText,divText,subText,txtBoardName,txtClassName,txtDivName,btnChangeClassAndDivision;
	public Button pause;
	public Button started;
	public Button notStarted;
	private Button submitUpdateBtn;
	private Button selectAllBtn, unSelectAllBtn;
	private LinearLayout llBoard, llClass, llDivision;
	/**
	 * Public-share confirmation, built once on first use and dismissed in onDestroy.
	 */
	private AlertDialog mPublicMediaAlert;
	private AlertDialog contentDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		try {

			// Everything below runs inside one try. Any failure, such as a null gallery or a
			// non-numeric school id, skips the rest of the setup and only shows a toast. rootView
			// is still returned.
			rootView = inflater.inflate(R.layout.fragment_share_album, container, false);
			activity = getActivity();
			getActivity().setTitle("Share Album");
			contextActivity = getActivity();
			if (getArguments() != null) {
				mSelectedGalleryID = getArguments().getLong(ARG_GALLERY_ID);
				galleryName = getArguments().getString(ARG_GALLERY_NAME);
			}

			centralDelegate = new RTCentralDelegate(activity);
			sessionManager = new RTSessionManager(getActivity());

			// Get the group details from DB
			groupAppSettingNew = centralDelegate.getGroupDetailByGroupCode();

			// findViewById must run before addEvent, and addEvent before the radios are checked
			// below. Checking a radio fires the group listener, and that listener sets the
			// visibility of the selection rows.
			findViewById();
			addEvent();
			mGalleryModel = centralDelegate.getGalleryById(mSelectedGalleryID);

			galleryType = mGalleryModel.getGalleryType();
			orgnizationId = sessionManager.getOrgnizationId();
			mediaShareModelsold = centralDelegate
					.getMediaShareByGalleryId(mSelectedGalleryID);
			// There are three cases. A private gallery that already has share rows opens in update
			// mode with the spinners filled. A public gallery locks the public radio and hides
			// submit. Anything else, such as a private gallery with no shares, opens the spinners
			// for a first save.
			if (galleryType.equals("Private")
					&& mediaShareModelsold != null
					&& !mediaShareModelsold.isEmpty()) {
				submitUpdateBtn.setText(R.string.update);
				if (galleryType.equals("Private")) {
					startView();
					privateRadioBtn.setChecked(true);
					privateRadioBtn.setEnabled(true);

				} else {
					publicRadioBtn.setChecked(true);
					privateRadioBtn.setVisibility(View.GONE);
					selectAllBtn.setVisibility(View.GONE);
					unSelectAllBtn.setVisibility(View.GONE);
					publicRadioBtn.setEnabled(false);
				}
			} else if (galleryType.equals("Public")) {
				submitUpdateBtn.setVisibility(View.GONE);
				publicRadioBtn.setChecked(true);
				privateRadioBtn.setVisibility(View.GONE);
				selectAllBtn.setVisibility(View.GONE);
				unSelectAllBtn.setVisibility(View.GONE);
				publicRadioBtn.setEnabled(false);
			} else {
				startView();
			}
			// The group's school id becomes groupId for every new share row. A null or empty id
			// leaves groupId at 0.
			String s = groupAppSettingNew.getSchoolId();
			if (s != null && !s.equals(""))
				groupId = Integer.parseInt(s);
			galleryNameText.setText(String.format("Gallery : %s", mGalleryModel.getGalleryName()));


			if(sessionManager!=null) {
				txtBoardName.setText(sessionManager.getBoardName());
				txtClassName.setText(sessionManager.getClassName());
				txtDivName.setText(sessionManager.getDivName());
			}
			// Loads the grid for the session's class and division. Because it runs after
			// startView, it replaces the student list and adapter set up so far.
			getStudentAfterSelectionChange();

			// open selection screen to change class/division if required
			btnChangeClassAndDivision.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Request code 1005 is matched in onActivityResult, which reloads from the
					// session when the selection screen returns.
					Intent intent = new Intent(getActivity(), SelectionActivity.class);
					startActivityForResult(intent, 1005);
				}
			});


		} catch (Exception e) {
			Toast.makeText(activity, "Something wrong", Toast.LENGTH_SHORT)
					.show();
		}

		return rootView;
	}

	/**
	 * Binds layout views to fields. The submit button starts hidden and becomes visible only once
	 * a student list is loaded or the public radio is chosen.
	 */
	private void findViewById() {
		privatePublic = (RadioGroup) rootView.findViewById(R.id.private_public_radio_group);
		privateRadioBtn = (RadioButton) rootView.findViewById(R.id.private_radio);
		publicRadioBtn = (RadioButton) rootView.findViewById(R.id.public_radio);
		galleryNameText = (TextView) rootView.findViewById(R.id.gallery_text);
		boardText = (TextView) rootView.findViewById(R.id.board_text);
		boardName = (Spinner) rootView.findViewById(R.id.board_name);
		classText = (TextView) rootView.findViewById(R.id.class_text);
		className = (Spinner) rootView.findViewById(R.id.class_name);
		divText = (TextView) rootView.findViewById(R.id.div_text);
		divName = (Spinner) rootView.findViewById(R.id.div_name);
		subText = (TextView) rootView.findViewById(R.id.sub_text);
		studentGrid = (GridView) rootView.findViewById(R.id.studentGridView);
		submitUpdateBtn = (Button) rootView.findViewById(R.id.dashbord_btn);
		submitUpdateBtn.setVisibility(View.GONE);
		selectAllBtn = (Button) rootView.findViewById(R.id.selectAll);
		unSelectAllBtn = (Button) rootView.findViewById(R.id.unSelectAll);
		llBoard = (LinearLayout) rootView.findViewById(R.id.ll_board);
		llClass = (LinearLayout) rootView.findViewById(R.id.ll_class);
		llDivision = (LinearLayout) rootView.findViewById(R.id.ll_division);
		txtBoardName = (TextView)rootView.findViewById(R.id.txt_board_name);
		txtClassName = (TextView)rootView.findViewById(R.id.txt_class_name);
		txtDivName = (TextView)rootView.findViewById(R.id.txt_div_name);
		btnChangeClassAndDivision=(TextView)rootView.findViewById(R.id.btnChangeClassAndDivision);
	}

	/**
	 * When the organisation has boards, fills the board spinner. Otherwise it hides the board row
	 * and lists every class of the organisation through addClss(0). Then it attaches the submit
	 * handler. Failures are only logged.
	 */
	private void startView() {
		try {
			boardArrayList = centralDelegate
					.getAllBoardListByOrgId(orgnizationId);
			if (boardArrayList != null && !boardArrayList.isEmpty()
					&& boardArrayList.size() > 0) {
				addBoard();
				// The counter drops to -1, so the board spinner's first callback, which increments
				// it, brings it back to 0 and keeps the class and division preselection thresholds
				// reachable.
				selectionChangeCount--;
			} else {

				boardText.setVisibility(View.GONE);
				boardName.setVisibility(View.GONE);
				txtBoardName.setVisibility(View.GONE);
				llBoard.setVisibility(View.GONE);
				addClss(0);

			}

			submitValues();

		} catch (Exception e) {
			Log.i(TAG, e.getMessage());
		}

	}

	/**
	 * Builds the board spinner with "Select..." first, then each board name in the order returned.
	 * Names are map keys, so two boards with the same name both appear but both resolve to the
	 * last one. The placeholder is stored under "Select", so looking up "Select..." finds no key
	 * and yields null.
	 */
	private void addBoard() {
		try {
			ArrayList<Board> boardList = centralDelegate
					.getAllBoardListByOrgId(orgnizationId);
			final HashMap<String, Board> boardMap = new HashMap<String, Board>();
			final List<String> boardlist = new ArrayList<String>();
			boardlist.add("Select...");
			boardMap.put("Select", null);
			submitUpdateBtn.setVisibility(View.GONE);
			unSelectAllBtn.setVisibility(View.GONE);
			selectAllBtn.setVisibility(View.GONE);

			if (boardList != null && !boardList.isEmpty()) {
				for (Board board : boardList) {
					boardMap.put(board.getBoardName(), board);
					boardlist.add(board.getBoardName());
				}
			}

			ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
					contextActivity, android.R.layout.simple_spinner_item,
					boardlist);
			dataAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			boardName.setAdapter(dataAdapter);
			// The session board is forced only during the first selections. Its name is looked up
			// in the adapter to find the position.
			if (sessionManager.getBoardId() > 0 && selectionChangeCount <= 1) {
				Board sessionboard = centralDelegate.getBoardById(sessionManager.getBoardId());
				int index = dataAdapter.getPosition(sessionboard.getBoardName());
				this.boardName.setSelection(index);
			}

			this.boardName
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent,
								View arg1, int position, long id) {
							// Every callback bumps the counter, whether the user or setSelection
							// caused it. A real board loads its classes and hides the grid until a
							// division is picked. The placeholder passes -10, which addClss treats
							// as having no classes.
							selectionChangeCount++;
							String itemString = boardlist.get(position);
							board = boardMap.get(itemString);
							if (board != null) {
								submitUpdateBtn.setEnabled(false);
								studentGrid.setVisibility(View.GONE);
								addClss(board.getSchoolBoardId());
							} else {
								addClss(-10);
								studentGrid.setVisibility(View.GONE);
							}

						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
						}
					});
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}

	}

	/**
	 * Fills the class spinner from id. A positive id loads that board's classes, a negative id
	 * gives only the placeholder, and 0 loads every class of the organisation. For example,
	 * addBoard's placeholder passes -10, leaving just "Select...", while startView without boards
	 * passes 0. Action buttons stay hidden until students are reloaded.
	 */
	private void addClss(int id) {
		try {
			submitUpdateBtn.setVisibility(View.GONE);
			unSelectAllBtn.setVisibility(View.GONE);
			selectAllBtn.setVisibility(View.GONE);
			ArrayList<ClassModel> classList = null;
			if (id > 0)
				classList = centralDelegate.getClassByBoardId(id);
			else if (id < 0) {
				classList = null;
			} else
				classList = centralDelegate
						.getAllClassListByOrgId(orgnizationId);

			final HashMap<String, ClassModel> classMap = new HashMap<String, ClassModel>();
			final List<String> classlist = new ArrayList<String>();
			classlist.add("Select...");
			classMap.put("Select", null);
			if (classList != null && !classList.isEmpty()) {
				for (ClassModel classModel : classList) {
					classMap.put(classModel.getClassName(), classModel);
					classlist.add(classModel.getClassName());
				}
			}

			ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
					contextActivity, android.R.layout.simple_spinner_item,
					classlist);
			dataAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			className.setAdapter(dataAdapter);

			className
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent,
								View arg1, int position, long id) {
							// A chosen class loads its divisions. The placeholder calls addDiv(0),
							// which asks the delegate for divisions of class id 0.
							selectionChangeCount++;
							String itemString = classlist.get(position);
							classModel = classMap.get(itemString);
							if (classModel != null) {
								submitUpdateBtn.setEnabled(false);
								studentGrid.setVisibility(View.GONE);
								addDiv(classModel.getClassId());
							} else {
								addDiv(0);
								studentGrid.setVisibility(View.GONE);
							}

						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
						}
					});
			// The session class is forced only while the counter is at most 2. After that, later
			// user choices are left alone.
			if (sessionManager.getClassId() > 0 && selectionChangeCount <= 2) {
				ClassModel sessionclassmodel = centralDelegate
						.getClassById(sessionManager.getClassId());
				int index = dataAdapter.getPosition(sessionclassmodel
						.getClassName());
				this.className.setSelection(index);
			}

		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
	}

	/**
	 * Fills the division spinner for a class id. Submit is enabled but stays hidden, along with
	 * select and unselect, until a real division is chosen. That division's callback shows the
	 * grid, loads students through getStudent and reattaches the submit handler.
	 */
	private void addDiv(int id) {
		submitUpdateBtn.setEnabled(true);
		try {

			ArrayList<Division> divisionList = null;

			divisionList = centralDelegate.getDivisionByClassId(id);

			final HashMap<String, Division> divisionMap = new HashMap<String, Division>();
			final List<String> divisionlist = new ArrayList<String>();
			divisionlist.add("Select...");
			divisionMap.put("Select", null);
			submitUpdateBtn.setVisibility(View.GONE);
			unSelectAllBtn.setVisibility(View.GONE);
			selectAllBtn.setVisibility(View.GONE);
			if (divisionList != null && !divisionList.isEmpty()) {
				for (Division division : divisionList) {
					divisionMap.put(division.getDivisionName(), division);
					divisionlist.add(division.getDivisionName());
				}
			}

			ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
					contextActivity, android.R.layout.simple_spinner_item,
					divisionlist);
			dataAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			divName.setAdapter(dataAdapter);
			dataAdapter.notifyDataSetChanged();
			// The session division is forced only while the counter is at most 3.
			if (sessionManager.getDivisionId() > 0 && selectionChangeCount <= 3) {
				Division sessionDivision = centralDelegate
						.getDivisionById(sessionManager.getDivisionId());
				int index = dataAdapter.getPosition(sessionDivision
						.getDivisionName());
				this.divName.setSelection(index);
			}

			this.divName
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent,
								View arg1, int position, long id) {
							selectionChangeCount++;
							submitUpdateBtn.setEnabled(true);
							String itemString = divisionlist.get(position);
							division = divisionMap.get(itemString);
							// The placeholder resolves to null and leaves the grid as it was.
							if (division != null) {
								studentGrid.setVisibility(View.VISIBLE);
								getStudent();
								submitValues();
							}

						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
						}
					});
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}

	}

	/**
	 * Loads students of the spinner-selected class and division, but only when both are set;
	 * otherwise the previous studentList is redrawn. Preselection follows the same rules as
	 * getStudentAfterSelectionChange.
	 */
	public void getStudent() {
		try {
			if (classModel != null && division != null) {
				studentList = centralDelegate.getStudentListByDivisionId(
						classModel.getClassId(), division.getDivisionId());
				mediaShareModelsold = centralDelegate
						.getMediaShareByGalleryId(mSelectedGalleryID);
			}
			if (studentList != null && !studentList.isEmpty()) {
				submitUpdateBtn.setVisibility(View.VISIBLE);
				selectAllBtn.setVisibility(View.VISIBLE);
				unSelectAllBtn.setVisibility(View.VISIBLE);
				subText.setText("");
				selectStudentList.clear();
				selectStudentList.addAll(studentList);
				imageAdapter = new ImageAdapter(
						activity.getApplicationContext(), studentList);
				studentGrid.setAdapter(imageAdapter);
				ArrayList<RTStudent> newListStudent = new ArrayList<RTStudent>();
				if (galleryType.equals("Private")) {
					ArrayList<MediaShareModel> oldSelectedStudentList = centralDelegate
							.getMediaShareByGalleryId(mSelectedGalleryID);
					for (MediaShareModel mediaAlbumModel : oldSelectedStudentList) {
						int oldId = mediaAlbumModel.getStudentId();
						for (RTStudent student : selectStudentList) {
							if (student.getStudentId() == oldId) {
								newListStudent.add(student);
							}
						}
					}
					selectStudentList.clear();
					selectStudentList.addAll(newListStudent);
					if(selectStudentList.isEmpty()) {
						selectStudentList.addAll(studentList);
						mediaShareModelsold.clear();
					}
				}

			} else {
				// On an empty result the grid gets an empty adapter and the action buttons hide,
				// so submit cannot be pressed.
				studentList.clear();
				
				subText.setText(R.string.no_students_to_share);
				imageAdapter = new ImageAdapter(
						activity.getApplicationContext(), studentList);
				studentGrid.setAdapter(imageAdapter);
				selectAllBtn.setVisibility(View.GONE);
				unSelectAllBtn.setVisibility(View.GONE);
				submitUpdateBtn.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			com.welrozo.android.util.Log.e(TAG, "",e);
		}

	}

	/**
	 * Attaches the submit handler from the gallery's stored type: private galleries take the
	 * update path, all others the add path. submitValuesAfterSelection replaces this handler after
	 * a selection change and decides from the existing shares instead.
	 */
	private void submitValues() {

		if (mGalleryModel.getGalleryType().equals("Private")
				&& mGalleryModel.getGalleryType()
				.equals("Private")) {
			submitUpdateBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					updateShareDetailsAfterSelection();
				}
			});
		} else {
			submitUpdateBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					addShareDetailsAfterSelection();
				}
			});

		}
	}

	private void addShareDetails() {
		try {

			if (privateRadioBtn.isChecked()) {
				if (classModel == null && division == null) {
					TextView errorText = (TextView) className.getSelectedView();
					errorText.setError("");
					errorText = (TextView) divName.getSelectedView();
					errorText.setError("");
				} else if (classModel == null) {
					TextView errorText = (TextView) className.getSelectedView();
					errorText.setError("");
				} else if (division == null) {
					TextView errorText = (TextView) divName.getSelectedView();
					errorText.setError("");
				} else {
					ArrayList<MediaShareModel> addMediaModell = fillShareModel();
					if (addMediaModell.isEmpty())
						Toast.makeText(activity, "please select student",
								Toast.LENGTH_SHORT).show();
					else {
						dia("PRIVATE_SAVE");
					}
				}
			} else {
				dia("PUBLIC_SAVE");
			}

		} catch (Exception e) {
			Toast.makeText(activity, "Fail to Share " , Toast.LENGTH_SHORT)
					.show();
			com.welrozo.android.util.Log.e(TAG, "share album",e);
		}

	}

	private void updateShareDetails() {
		try {

			if (privateRadioBtn.isChecked()) {
				if (classModel == null && division == null) {
					TextView errorText = (TextView) className.getSelectedView();
					errorText.setError("");
					errorText = (TextView) divName.getSelectedView();
					errorText.setError("");
				} else if (classModel == null) {
					TextView errorText = (TextView) className.getSelectedView();
					errorText.setError("");
				} else if (division == null) {
					TextView errorText = (TextView) divName.getSelectedView();
					errorText.setError("");
				} else {
					mediaShareModelList = fillShareModel();
					if (mediaShareModelList.isEmpty())
						Toast.makeText(activity, "please select student",
								Toast.LENGTH_SHORT).show();
					else {
						dia("PRIVATE_UPDATE");
					}
				}
			} else {
				dia("PUBLIC_UPDATE");
			}

		} catch (Exception e) {
			Toast.makeText(activity, "Fail to Share " , Toast.LENGTH_SHORT)
					.show();
			com.welrozo.android.util.Log.e(TAG, "share album",e);
		}

	}

	/**
	 * Asks for the approval status, then saves. Both buttons set toast and approvalStatus before
	 * shareSubmit reads them: the positive button stores "APR" and the negative "DAPR". The
	 * activity is finished right after shareSubmit returns, whatever the outcome. Cancelling the
	 * dialog writes nothing.
	 */
	public void dia(final String saveOrUpdate) {

		new AlertDialog.Builder(activity)
				.setCancelable(true)
				.setTitle(R.string.approve_status_title)
				.setMessage(R.string.approve_status_msg)
				.setPositiveButton(R.string.send_to_students,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								toast = "Gallery Shared successfully";
								approvalStatus = "APR";
								shareSubmit(saveOrUpdate);
								activity.finish();
							}
						})
				.setNegativeButton(R.string.send_for_approval,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								toast = "Gallery sent for approval";
								approvalStatus = "DAPR";
								shareSubmit(saveOrUpdate);
								activity.finish();

							}
						}).create().show();

	}

	/**
	 * Writes shares for one of four modes passed by dia. In each mode the gallery type is updated
	 * only if adding the rows succeeded, because of the && short-circuit. Only when both succeed
	 * does it start a sync on an RTBaseActivity host, show the toast and swap in
	 * ViewAlbumFragment; otherwise it toasts a failure. Exceptions are also shown as a failure.
	 */
	public void shareSubmit(String saveOrUpdate) {
		try {
			if (saveOrUpdate.equals("PRIVATE_SAVE")) {
				// PRIVATE_SAVE adds the rows already built into mediaShareModelList and removes
				// none of the earlier ones.
				boolean isShare = centralDelegate
						.addMediaShare(mediaShareModelList);
				boolean isGalleryUpdated = isShare && centralDelegate
						.updateGalleryType(mSelectedGalleryID,
								"Private", approvalStatus,
								sessionManager.getTeacherId());

				if (isGalleryUpdated) {
					if (getActivity() != null
							&& getActivity() instanceof RTBaseActivity) {
						((RTBaseActivity) getActivity()).startSync();
					}
					Toast.makeText(activity, " \n" + toast,
							Toast.LENGTH_SHORT).show();
					ViewAlbumFragment viewFragment = new ViewAlbumFragment();
					FragmentTransaction transaction = getFragmentManager()
							.beginTransaction();
					transaction.replace(R.id.content_frame, viewFragment);
					transaction.commit();
				} else
					Toast.makeText(activity, "Fail to Share ",
							Toast.LENGTH_SHORT).show();
			} else if (saveOrUpdate.equals("PUBLIC_SAVE")) {
				// A public share is one row with zero class, division and student ids. This local
				// list shadows the field, so the field is left untouched.
				ArrayList<MediaShareModel> mediaShareModelList=new ArrayList<MediaShareModel>();
				MediaShareModel mediaShareModel = new MediaShareModel();
				mediaShareModel.setGroupId(groupId);
				mediaShareModel.setOrganizationId(orgnizationId);
				mediaShareModel.setGalleryId(mSelectedGalleryID);
				mediaShareModel.setClassId(0);
				mediaShareModel.setDivisionId(0);
				mediaShareModel.setStudentId(0);
				mediaShareModel.setStatus("ACTIVE");
				mediaShareModel.setSyncStatus("U");
				mediaShareModel.setCreatedBy(sessionManager.getTeacherId());
				mediaShareModel.setCreatedTime(RTDateUtility.getStringFromTimestamp(RTDateUtility.getCurrentTimestamp()));
				mediaShareModel.setUpdatedBy(sessionManager.getTeacherId());
				mediaShareModel.setUpdatedTime(RTDateUtility.getStringFromTimestamp(RTDateUtility.getCurrentTimestamp()));
				mediaShareModelList.add(mediaShareModel);
				boolean isShared = centralDelegate
						.addMediaShare(mediaShareModelList);
				boolean isGalleryUpdated = isShared && centralDelegate
						.updateGalleryType(mSelectedGalleryID,
								"Public", approvalStatus,
								sessionManager.getTeacherId());
				if (isGalleryUpdated) {
					if (getActivity() != null
							&& getActivity() instanceof RTBaseActivity) {
						((RTBaseActivity) getActivity()).startSync();
					}
					Toast.makeText(activity, "\n" + toast,
							Toast.LENGTH_SHORT).show();
					ViewAlbumFragment viewFragment = new ViewAlbumFragment();
					FragmentTransaction transaction = getFragmentManager()
							.beginTransaction();
					transaction.replace(R.id.content_frame, viewFragment);
					transaction.commit();
				} else
					Toast.makeText(activity, "Fail to Share ",
							Toast.LENGTH_SHORT).show();

			} else if (saveOrUpdate.equals("PRIVATE_UPDATE")) {
				// Update replaces the shares of the division on screen: its old rows are deleted
				// before the new selection is added, and the gallery's rows for other divisions
				// stay. If the add fails, that division's old rows are still gone.
				for (MediaShareModel oldShare : centralDelegate.getMediaShareByGalleryId(mSelectedGalleryID))
					if (oldShare.getDivisionId() == sessionManager.getDivisionId())
						centralDelegate.deleteMediaShareById(oldShare.getMediaShareId());
				// The gallery stays Private, and its approval status becomes the one chosen in
				// dia.
				boolean isShared = centralDelegate
						.addMediaShare(mediaShareModelList);
				boolean isGalleryUpdated = isShared && centralDelegate
						.updateGalleryType(mSelectedGalleryID,
								"Private", approvalStatus,
								sessionManager.getTeacherId());
				if (isGalleryUpdated) {
					if (getActivity() != null
							&& getActivity() instanceof RTBaseActivity) {
						((RTBaseActivity) getActivity()).startSync();
					}
					Toast.makeText(activity, toast, Toast.LENGTH_SHORT)
							.show();
					ViewAlbumFragment viewFragment = new ViewAlbumFragment();
					FragmentTransaction transaction = getFragmentManager()
							.beginTransaction();
					transaction.replace(R.id.content_frame, viewFragment);
					transaction.commit();
				} else
					Toast.makeText(activity, "Fail to Share ",
							Toast.LENGTH_SHORT).show();

			} else if (saveOrUpdate.equals("PUBLIC_UPDATE")) {
				ArrayList<MediaShareModel> mediaShareModelList=new ArrayList<MediaShareModel>();
				MediaShareModel mediaShareModel = new MediaShareModel();
				mediaShareModel.setGroupId(groupId);
				mediaShareModel.setOrganizationId(orgnizationId);
				mediaShareModel.setGalleryId(mSelectedGalleryID);
				mediaShareModel.setClassId(0);
				mediaShareModel.setDivisionId(0);
				mediaShareModel.setStudentId(0);
				mediaShareModel.setStatus("ACTIVE");
				mediaShareModel.setSyncStatus("U");
				mediaShareModel.setCreatedBy(sessionManager.getTeacherId());
				mediaShareModel.setCreatedTime(RTDateUtility.getStringFromTimestamp(RTDateUtility.getCurrentTimestamp()));
				mediaShareModel.setUpdatedBy(sessionManager.getTeacherId());
				mediaShareModel.setUpdatedTime(RTDateUtility.getStringFromTimestamp(RTDateUtility.getCurrentTimestamp()));
				mediaShareModelList.add(mediaShareModel);
				// Every share row of the gallery is deleted before the single public row is added.
				// If the add fails, the gallery is left with no share rows.
				centralDelegate.deleteMediaShareByGalleryId(mSelectedGalleryID);
				boolean isShared = centralDelegate
						.addMediaShare(mediaShareModelList);
				boolean isGalleryUpdated = isShared && centralDelegate
						.updateGalleryType(mSelectedGalleryID,
								"Public", approvalStatus,
								sessionManager.getTeacherId());
				if (isGalleryUpdated) {
					if (getActivity() != null
							&& getActivity() instanceof RTBaseActivity) {
						((RTBaseActivity) getActivity()).startSync();
					}
					Toast.makeText(activity, toast, Toast.LENGTH_SHORT)
							.show();
					ViewAlbumFragment viewFragment = new ViewAlbumFragment();
					FragmentTransaction transaction = getFragmentManager()
							.beginTransaction();
					transaction.replace(R.id.content_frame, viewFragment);
					transaction.commit();
				} else
					Toast.makeText(activity, "Fail to Share ",
							Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Toast.makeText(activity, "Fail to Share ", Toast.LENGTH_SHORT)
					.show();
			com.welrozo.android.util.Log.e(TAG, "share album",e);
		}

	}

	/**
	 * Builds one ACTIVE row with sync status "U" for each selected student. Class and division
	 * come from the session, not the spinners. For example, three selected students give three
	 * rows that differ only in student id and timestamps. An empty selection gives an empty list,
	 * which callers report with a toast.
	 */
	private ArrayList<MediaShareModel> fillShareModel() {
		ArrayList<MediaShareModel> mediaShareModelList = new ArrayList<MediaShareModel>();
		if (!selectStudentList.isEmpty()) {
			MediaShareModel mediaShareModel;

			for (RTStudent student : selectStudentList) {

				mediaShareModel = new MediaShareModel();
				mediaShareModel.setGroupId(groupId);
				mediaShareModel.setOrganizationId(orgnizationId);
				mediaShareModel.setGalleryId(mSelectedGalleryID);

				mediaShareModel.setClassId(sessionManager.getClassId());
				mediaShareModel.setDivisionId(sessionManager.getDivisionId());
				mediaShareModel.setStudentId(student.getStudentId());
				mediaShareModel.setStatus("ACTIVE");
				mediaShareModel.setSyncStatus("U");
				mediaShareModel.setCreatedBy(sessionManager.getTeacherId());
				mediaShareModel.setCreatedTime(RTDateUtility.getStringFromTimestamp(RTDateUtility.getCurrentTimestamp()));
				mediaShareModel.setUpdatedBy(sessionManager.getTeacherId());
				mediaShareModel.setUpdatedTime(RTDateUtility.getStringFromTimestamp(RTDateUtility.getCurrentTimestamp()));
				mediaShareModelList.add(mediaShareModel);
			}
		}
		return mediaShareModelList;

	}

	/**
	 * Wires select-all, unselect-all and the private/public radio group.
	 */
	private void addEvent() {

		selectAllBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				selectAll();

			}
		});
		unSelectAllBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				unselectAll();

			}
		});

		privatePublic.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup radioGroup, int i) {
						// The private case shows the board, class and division rows and the grid.
						// The select buttons appear only when students are loaded; otherwise the
						// empty message shows and submit hides.
						switch (i) {
							case R.id.private_radio:
								boardText.setVisibility(View.VISIBLE);
								boardName.setVisibility(View.VISIBLE);
								txtBoardName.setVisibility(View.VISIBLE);
								llBoard.setVisibility(View.VISIBLE);
								classText.setVisibility(View.VISIBLE);
								className.setVisibility(View.VISIBLE);
								llClass.setVisibility(View.VISIBLE);
								divText.setVisibility(View.VISIBLE);
								divName.setVisibility(View.VISIBLE);
								llDivision.setVisibility(View.VISIBLE);
								subText.setVisibility(View.VISIBLE);
								btnChangeClassAndDivision.setVisibility(View.VISIBLE);
								subText.setText("");
								studentGrid.setVisibility(View.VISIBLE);
								if (studentList != null && !studentList.isEmpty()) {
									selectAllBtn.setVisibility(View.VISIBLE);
									unSelectAllBtn.setVisibility(View.VISIBLE);
								}else{
									selectAllBtn.setVisibility(View.GONE);
									unSelectAllBtn.setVisibility(View.GONE);
									subText.setText(R.string.no_students_to_share);
									submitUpdateBtn.setVisibility(View.GONE);
								}
								break;
							case R.id.public_radio:
								// The public case builds the confirmation only once. Its cancel
								// button re-checks the private radio, which runs the private case
								// again. The dialog shows only when no gallery id was passed;
								// otherwise the selection rows are simply hidden and submit is
								// shown.
								if (mPublicMediaAlert == null) {
									mPublicMediaAlert = new AlertDialog.Builder(activity)
											.setTitle(R.string.confirmation)
											.setMessage(R.string.public_media_share_confirm_msg)
											.setPositiveButton("I Confirm", null)
											.setNegativeButton(R.string.cancel_text, new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													privatePublic.check(R.id.private_radio);
												}
											}).create();
								}
								mPublicMediaAlert.setCancelable(true);
								if(mSelectedGalleryID == 0)
									mPublicMediaAlert.show();
								else
									subText.setText("");
								boardText.setVisibility(View.GONE);
								boardName.setVisibility(View.GONE);
								txtBoardName.setVisibility(View.GONE);
								llBoard.setVisibility(View.GONE);
								className.setVisibility(View.GONE);
								classText.setVisibility(View.GONE);
								llClass.setVisibility(View.GONE);
								divName.setVisibility(View.GONE);
								divText.setVisibility(View.GONE);
								llDivision.setVisibility(View.GONE);
								studentGrid.setVisibility(View.GONE);
								selectAllBtn.setVisibility(View.GONE);
								unSelectAllBtn.setVisibility(View.GONE);
								submitUpdateBtn.setVisibility(View.VISIBLE);
								btnChangeClassAndDivision.setVisibility(View.GONE);
								
								
								break;
						}
					}
				});
	}

	/**
	 * Copies every loaded student into the selection. notifyDataSetChanged makes getView recheck
	 * each visible box. imageAdapter must already exist, and the reload methods create it.
	 */
	private void selectAll() {

		selectStudentList.clear();

		for (int j = 0; j < studentList.size(); j++) {
			RTStudent student = studentList.get(j);
			selectStudentList.add(student);
		}
		imageAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		com.welrozo.android.util.Log.e(TAG, "onActivityResult Fragment ::::::::::   " +requestCode);
		// Only the selection screen's request is handled, whatever its result code. The reload
		// happens only when the session now holds a non-empty division name.
		if (requestCode == 1005) {
			if (sessionManager != null && sessionManager.getDivName() != null && !sessionManager.getDivName().isEmpty()) {

				studentGrid.setVisibility(View.VISIBLE);

				txtBoardName.setText(sessionManager.getBoardName());
				txtClassName.setText(sessionManager.getClassName());
				txtDivName.setText(sessionManager.getDivName());

				// Order matters: the reload refreshes mediaShareModelsold, which
				// submitValuesAfterSelection then reads to pick add or update.
				getStudentAfterSelectionChange();
				submitValuesAfterSelection();
			}
		}
	}
	/**
	 * Loads students of the session's class and division and shows the action buttons. It builds a
	 * new adapter with every student preselected, then narrows that preselection for private
	 * galleries.
	 */
	private void getStudentAfterSelectionChange() {

		try {

			if (sessionManager != null) {
				studentList = centralDelegate.getStudentListByDivisionId(
						sessionManager.getClassId(), sessionManager.getDivisionId());
				mediaShareModelsold = centralDelegate
						.getMediaShareByGalleryId(mSelectedGalleryID);
			}
			if (studentList != null && !studentList.isEmpty()) {
				submitUpdateBtn.setVisibility(View.VISIBLE);
				selectAllBtn.setVisibility(View.VISIBLE);
				unSelectAllBtn.setVisibility(View.VISIBLE);
				subText.setText("");
				selectStudentList.clear();
				selectStudentList.addAll(studentList);
				imageAdapter = new ImageAdapter(
						activity.getApplicationContext(), studentList);
				studentGrid.setAdapter(imageAdapter);
				ArrayList<RTStudent> newListStudent = new ArrayList<RTStudent>();
				// For a private gallery, the preselection keeps only students that already have a
				// share row for this gallery. Example: students 1, 2 and 3 with stored shares for
				// 2 and 9 give a selection of [2]. With a stored share only for 9, nothing
				// matches, so all three are selected and the snapshot is cleared, which makes
				// submit choose add.
				if (galleryType.equals("Private")) {
					ArrayList<MediaShareModel> oldSelectedStudentList = centralDelegate
							.getMediaShareByGalleryId(mSelectedGalleryID);
					for (MediaShareModel mediaAlbumModel : oldSelectedStudentList) {
						int oldId = mediaAlbumModel.getStudentId();
						for (RTStudent student : selectStudentList) {
							if (student.getStudentId() == oldId) {
								newListStudent.add(student);
							}
						}
					}
					selectStudentList.clear();
					selectStudentList.addAll(newListStudent);
					if(selectStudentList.isEmpty()) {
						selectStudentList.addAll(studentList);
						mediaShareModelsold.clear();
					}
				}

			} else {
				// When no students are found, studentList may be null here, so an empty list is
				// used instead.
				if (studentList == null)
					studentList = new ArrayList<RTStudent>();
				studentList.clear();
				// the empty message is shown only for an existing gallery shared privately
				if(mSelectedGalleryID > 0 && privateRadioBtn.isChecked())
					subText.setText(R.string.no_students_to_share);
				imageAdapter = new ImageAdapter(
						activity.getApplicationContext(), studentList);
				studentGrid.setAdapter(imageAdapter);
				selectAllBtn.setVisibility(View.GONE);
				unSelectAllBtn.setVisibility(View.GONE);
				submitUpdateBtn.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			com.welrozo.android.util.Log.e(TAG, "",e);
		}

	}
	/**
	 * Picks the submit handler from the existing shares. No shares means a first save; otherwise
	 * it is an update that replaces the rows of the session's division.
	 */
	private void submitValuesAfterSelection() {

		if (mediaShareModelsold == null || mediaShareModelsold.isEmpty()) {
			submitUpdateBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					addShareDetailsAfterSelection();
				}
			});
		} else{
			submitUpdateBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					updateShareDetailsAfterSelection();
				}
			});

		}
	}
	/**
	 * In the private case, builds rows from the selection into the field shareSubmit reads, then
	 * asks for approval; an empty selection only shows a toast. In the public case, it asks for
	 * approval for the single public row.
	 */
	private void addShareDetailsAfterSelection() {

			if (privateRadioBtn.isChecked()) {

					mediaShareModelList  = fillShareModel();
					if (mediaShareModelList.isEmpty())
						Toast.makeText(activity, "Please select students",
								Toast.LENGTH_SHORT).show();
					else {
						dia("PRIVATE_SAVE");
					}

			} else {
				dia("PUBLIC_SAVE");
			}

	}
	/**
	 * Works like the add path but routes to the update modes. A failure while building rows shows
	 * a toast.
	 */
	private void updateShareDetailsAfterSelection() {
		try {

			if (privateRadioBtn.isChecked()) {

					mediaShareModelList = fillShareModel();
					if (mediaShareModelList.isEmpty())
						Toast.makeText(activity, "please select student",
								Toast.LENGTH_SHORT).show();
					else {
						dia("PRIVATE_UPDATE");
					}
			} else {
				dia("PUBLIC_UPDATE");
			}

		} catch (Exception e) {
			Toast.makeText(activity, "Fail to Share " , Toast.LENGTH_SHORT)
					.show();
			com.welrozo.android.util.Log.e(TAG, "share album",e);
		}

	}

	/**
	 * Empties the selection and redraws, so every visible box is unchecked and turns red.
	 */
	private void unselectAll() {
		selectStudentList.clear();
		imageAdapter.notifyDataSetChanged();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A showing confirmation dialog is dismissed so it does not outlive the activity.
		if (mPublicMediaAlert != null && mPublicMediaAlert.isShowing()) {
			mPublicMediaAlert.dismiss();
		}
	}

	/**
	 * Grid adapter over the list it is given, drawing each student with a checkbox bound to
	 * selectStudentList. getItem and getItemId both return the position.
	 */
	private class ImageAdapter extends BaseAdapter {
		private ArrayList<RTStudent> studentList = new ArrayList<RTStudent>();
		private Context context;

		public ImageAdapter(Context context, ArrayList<RTStudent> studentList) {
			this.context = context;
			this.studentList = studentList;
		}

		@Override
		public int getCount() {
			return studentList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int id, View view, ViewGroup parent) {
			String imagePath;
			final ViewHolder viewHolder;
			LayoutInflater mInflater = (LayoutInflater) getActivity()
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			final RTStudent student = this.studentList.get(id);
			// Rows are recycled through a ViewHolder stored as the view's tag. A new view is
			// inflated only when none is offered.
			if (view == null) {
				viewHolder = new ViewHolder();
				view = mInflater.inflate(
						R.layout.item_student_name_roll_no, null);
				viewHolder.imageview = (ImageView) view.findViewById(
						R.id.imageview_student_item_profile_pic);
				viewHolder.relativeBase = (RelativeLayout) view
						.findViewById(R.id.relative_item_student_name_rollno_base);
				viewHolder.checkbox = (AttendanceChechBox) view.findViewById(
											R.id.attendancecheckbox_item_student_checkbox);
				viewHolder.linearLayoutText = (LinearLayout) view.findViewById(
						R.id.linear_student_item_textlayout);
				viewHolder.studentNameTextView = (TextView) view
						.findViewById(
								R.id.textview_student_item_name);
				viewHolder.studentRollNoTextView = (TextView) view
						.findViewById(
								R.id.textview_student_item_rollno);
				viewHolder.studentRollNoTextView.bringToFront();
				view.setTag(viewHolder);

			} else {

				viewHolder = (ViewHolder) view.getTag();
			}
			viewHolder.checkbox.setId(id);
			viewHolder.relativeBase.setTag(id);
			// Tapping anywhere on the row toggles the checkbox, which runs the checked listener
			// below.
			viewHolder.relativeBase.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					CheckBox checkBox = viewHolder.checkbox;
					if(checkBox.isChecked())
						checkBox.setChecked(false);
					else
						checkBox.setChecked(true);

				}
			});
			// Listeners are attached again on every bind, so a recycled row acts on its current
			// student. Ticking adds the student once and colours the row green with black text.
			// Unticking removes the student and colours the row red with white text.
			viewHolder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							if (isChecked) {
								if (!selectStudentList.contains(student))
									selectStudentList.add(student);
								viewHolder.linearLayoutText.setBackgroundColor(ContextCompat.getColor(context,R.color.green));
								viewHolder.studentRollNoTextView
										.setBackgroundColor(ContextCompat.getColor(context,R.color.green));
								viewHolder.studentRollNoTextView
										.setTextColor(getResources().getColor(
												R.color.black));
								viewHolder.studentNameTextView
								.setTextColor(getResources().getColor(
										R.color.black));
							} else {
								if (selectStudentList.contains(student))
									selectStudentList.remove(student);
								viewHolder.linearLayoutText
										.setBackgroundColor(ContextCompat.getColor(context,R.color.red));
								viewHolder.studentRollNoTextView
										.setBackgroundColor(ContextCompat.getColor(context,R.color.red));
								viewHolder.studentRollNoTextView
										.setTextColor(getResources().getColor(
												R.color.white));
								viewHolder.studentNameTextView
								.setTextColor(getResources().getColor(
										R.color.white));
							}
						}
					});
			imagePath = student.getStudentImageUrl();

		// Loads the student's picture into the row from the stored path and gender.
		RTUtilities.getStudentImgBitmap(context, imagePath, student.getGender(),
				10002, viewHolder.imageview);
	
			// setChecked may fire the listener just attached, but the value equals current
			// membership, so the contains guards leave selectStudentList unchanged. When the box
			// already had that state, no callback runs, which is why the colours are set again
			// below.
			viewHolder.checkbox
					.setChecked(selectStudentList.contains(student));
			if (selectStudentList.contains(student)) {
				viewHolder.linearLayoutText
						.setBackgroundColor(ContextCompat.getColor(context,R.color.green));
				viewHolder.studentRollNoTextView
						.setBackgroundColor(ContextCompat.getColor(context,R.color.green));
				viewHolder.studentRollNoTextView.setTextColor(getResources()
						.getColor(R.color.black));
				viewHolder.studentNameTextView.setTextColor(getResources()
						.getColor(R.color.black));
			} else {
				viewHolder.linearLayoutText.setBackgroundColor(ContextCompat
						.getColor(context,R.color.red));
				viewHolder.studentRollNoTextView.setBackgroundColor(ContextCompat
						.getColor(context,R.color.red));
				viewHolder.studentRollNoTextView.setTextColor(getResources()
						.getColor(R.color.white));
				viewHolder.studentNameTextView.setTextColor(getResources()
						.getColor(R.color.white));
			}

			viewHolder.studentNameTextView.setText(student.getStudentName());
			// The roll number is turned into text by concatenation before it is shown.
			viewHolder.studentRollNoTextView.setText(""
					+ student.getRollNo());
			viewHolder.id = id;

			return view;
		}

		/**
		 * Views of one grid row, kept in the row's tag for reuse.
		 */
		class ViewHolder {
			int id;
			ImageView imageview;
			TextView studentNameTextView, studentRollNoTextView;
			AttendanceChechBox checkbox;
			RelativeLayout relativeBase;
			LinearLayout linearLayoutText;

		}

	}

}
