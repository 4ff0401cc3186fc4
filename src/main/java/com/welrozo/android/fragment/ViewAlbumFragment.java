/*
 * Shows the organisation's albums in a grid loaded through RTCentralDelegate, with a header of
 * class, date, day and subject above it. The header comes from the teacher timetable stored in the
 * session, or from session values when no timetable is found. A tap opens CreateAlbumFragment for
 * that album. A long-press stores the album's id and name in galleryId and galleryName, which the
 * share and delete buttons then read and reset to 0. The adapter reads the galleryModels field
 * directly, so deleteAlbum reloads that field before notifying the grid. setInstances must run
 * before findViewById, because the header lookup uses the delegate and session manager it creates.
 */
package com.welrozo.android.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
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
import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.model.ClassModel;
import com.welrozo.android.model.Division;
import com.welrozo.android.model.GalleryModel;
import com.welrozo.android.model.MediaModel;
import com.welrozo.android.model.TeacherTimeTable;
import com.welrozo.android.util.GetDateDayCurrentWeek;
import com.welrozo.android.util.RTDateUtility;
import com.welrozo.android.util.RTSessionManager;
import com.welrozo.android.util.RTToastMessage;

import java.util.ArrayList;
import java.util.Calendar;

public class ViewAlbumFragment extends Fragment {

    View rootView = null;
    Button chooseImageImgView = null;
    Button shareBtn = null;
    Button deleteBtn;
    TextView headerTxtView = null;
    TextView albumNameTextView = null;
    TextView albumDiscreptionTextView;
    public static String TAG = ViewAlbumFragment.class.getSimpleName();
    RTCentralDelegate centralDelegate = null;
    RTToastMessage toast = null;
    Activity activity = null;
    GridView imageGridView;
    /**
     * Id of the long-pressed album; 0 means nothing is selected, and shareAlbum and deleteAlbum
     * both set it back to 0 once they have used it.
     */
    long galleryId = 0;
    String galleryName = "";
    private static final int SELECT_IMAGE_REQUEST_GALLERY = 2;
    ImageAdapter imageAdapter = null;
    private RTSessionManager mSessionManager;
    private TextView mEmptyTv;
    ArrayList<String> SelectItemUriList = new ArrayList<String>();
    /**
     * Shared by the click listeners and ImageAdapter; grid positions index straight into this
     * list, because the adapter's item id is the position.
     */
    ArrayList<GalleryModel> galleryModels = null;
    private AlertDialog mExitAlert;
    private String mTag = "ViewAlbum";
    private SparseArray<Bitmap> mThumbnailList = new SparseArray<Bitmap>();
    /**
     * Set in onAttach from the host activity and cleared in onDetach, so onButtonPressed only
     * reaches an attached host.
     */
    private OnFragmentInteractionListener viewFragmentListener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Any exception during setup is logged, and whatever view was inflated is still returned.
        try {
            rootView = inflater.inflate(
                    R.layout.fragment_view_album,
                    container, false);
            activity = getActivity();
            activity.setTitle("View Albums");
            // Must come before findViewById, which calls showHeaderData, and that method needs
            // centralDelegate and mSessionManager to exist.
            setInstances();
            findViewById();
            addEvent();
            galleryModels = centralDelegate.getAllGallery(mSessionManager.getOrgnizationId());
            // The adapter is only created for a non-empty list; a null or empty result shows the
            // empty text instead, so imageAdapter stays null in that case.
            if (galleryModels != null && !galleryModels.isEmpty()) {
                imageAdapter = new ImageAdapter(activity);
                imageGridView.setAdapter(imageAdapter);

                mEmptyTv.setVisibility(View.INVISIBLE);
                imageGridView.setVisibility(View.VISIBLE);
            } else {
                mEmptyTv.setVisibility(View.VISIBLE);
                imageGridView.setVisibility(View.INVISIBLE);
                Toast.makeText(activity, "Media list is empty ", Toast.LENGTH_SHORT).show();
            }
            // Registered even when the list is empty; an empty grid simply has no items to tap.
            imageGridView
                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        public void onItemClick(AdapterView<?> parent, View v,
                                                int position, long id) {
                            imageGridView.setDrawSelectorOnTop(true);

                            GalleryModel galleryModel = galleryModels.get(position);

                            CreateAlbumFragment fragment = new CreateAlbumFragment();
                            Bundle args = new Bundle();
                            // The gallery id is passed under the key "URI_LIST", the same key
                            // shareAlbum uses for the id; addToBackStack lets Back return to this
                            // grid.
                            args.putLong("URI_LIST", galleryModel.getGalleryId());
                            fragment.setArguments(args);

                            FragmentTransaction transaction = getFragmentManager().beginTransaction();
                            transaction.replace(R.id.content_frame, fragment);
                            transaction.addToBackStack(null);
                            transaction.commit();
                        }
                    });

        } catch (Exception e) {
            Log.e(TAG, "", e);
        }

        return rootView;
    }

    private void setInstances() {
        centralDelegate = new RTCentralDelegate(activity);
        mSessionManager = new RTSessionManager(activity);
    }

    private void findViewById() {
        imageGridView = (GridView) rootView.findViewById(R.id.albumGrid);
        chooseImageImgView = (Button) rootView.findViewById(R.id.ChooseImage);
        shareBtn = (Button) rootView.findViewById(R.id.share_btn);
        deleteBtn = (Button) rootView.findViewById(R.id.delete_btn);
        // Both buttons stay hidden until a long-press selects an album.
        shareBtn.setVisibility(View.GONE);
        deleteBtn.setVisibility(View.GONE);

        mEmptyTv = (TextView) rootView.findViewById(R.id.empty);

        showHeaderData();
    }

    /**
     * Fills the four header views from one of two sources. A timetable with an id above 0 supplies
     * the day, subject, class and division. Otherwise the current weekday and the session's
     * subject, class and division are used. Either way the date is the session's attendance date,
     * or today's date when that is null. Errors are caught here, so a header failure still lets
     * onCreateView build the grid.
     */
    private void showHeaderData() {
        TextView classTxtView;
        TextView dateTxtView;
        TextView dayTxtView;
        TextView subjectTxtView;
        try {
            // comes from session not from DB
            int teacherTimeTableId = mSessionManager.getTeacherTimeTableId();

            TeacherTimeTable teacherTimeTable = centralDelegate.getTeacherTimeTableByIdAndOrgId(teacherTimeTableId, mSessionManager.getOrgnizationId());
            classTxtView = (TextView) rootView.findViewById(R.id.classNameTxtView);
            dateTxtView = (TextView) rootView.findViewById(R.id.date);
            dayTxtView = (TextView) rootView.findViewById(R.id.day);
            subjectTxtView = (TextView) rootView.findViewById(R.id.subjectNameTxtView);
            // if not null and DB have some time table for this ID
            if (teacherTimeTable != null && teacherTimeTable.getTimeTableId() > 0) {
                String date;
                int periodDay = teacherTimeTable.getPeriodDay();

                if (mSessionManager.getAttendanceDate() != null) {
                    date = mSessionManager.getAttendanceDate();
                } else {
                    date =
                            RTDateUtility.getCurrentDateInDDMMFormat();
                }

                String dayName = GetDateDayCurrentWeek.getDay(periodDay);

                dateTxtView.setText(date);
                dayTxtView.setText(dayName);

                String subjectName = teacherTimeTable.getSubjectName();
                subjectTxtView.setText(subjectName);

                int classId = teacherTimeTable.getClassId();
                ClassModel classModel = centralDelegate.getClassById(classId);

                if (classModel != null) {
                    Division division = centralDelegate.getDivisionById(teacherTimeTable.getDivisionId());

                    if (classTxtView != null) {
                        // With class name "5" and division "B" this branch shows "5 (B)", while
                        // the fallback branch below formats it as "5 ( B )".
                        classTxtView.setText(String.format("%s (%s)", classModel.getClassName(), division.getDivisionName()));
                    }
                }

            } else {
                // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1
                // gives 0 to 6; a Wednesday gives 4 - 1 = 3.
                int dayNo = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
                String date;
                if (mSessionManager.getAttendanceDate() != null) {
                    date = mSessionManager.getAttendanceDate();
                } else {
                    date = RTDateUtility.getCurrentDateInDDMMFormat();
                }

                String dayName = GetDateDayCurrentWeek.getDay(dayNo);

                dateTxtView.setText(date);
                dayTxtView.setText(dayName);

                String subjectName = mSessionManager.getSubjectName();
                subjectTxtView.setText(subjectName);

                int classId = mSessionManager.getClassId();

                ClassModel classModel = centralDelegate.getClassById(classId);

                if (classModel != null) {
                    Division division = centralDelegate.getDivisionById(mSessionManager.getDivisionId());
                    classTxtView.setText(String.format("%s ( %s )", classModel.getClassName(),
                            division.getDivisionName()));
                }
            }

        } catch (Exception e) {
            com.welrozo.android.util.Log.e(TAG, "Error in showHeaderData", e);
        }

    }

    /**
     * Wires the grid's long-press and the three buttons; the long-press decides which buttons are
     * shown for the chosen album.
     */
    private void addEvent() {

        imageGridView
                .setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                    // Records the selection, then picks the buttons by sync status and type.
                    // Status "U" with type "Public" warns the album is already shared and hides
                    // share. Status "U" with any other type shows share and hides choose. Any
                    // other status warns it is already synced, hides share and shows choose.
                    // Delete is shown in every case, and returning true consumes the long-press.
                    public boolean onItemLongClick(AdapterView<?> parent,
                                                   View v, int position, long id) {
                        GalleryModel galleryModel = galleryModels.get(position);
                        galleryId = galleryModel.getGalleryId();
                        galleryName = galleryModel.getGalleryName();
                        imageGridView.setSelector(R.drawable.tab_background_select);
                        imageGridView.setDrawSelectorOnTop(true);
                        if (galleryModel.getSyncStatus().equals("U")) {
                            if (galleryModel.getGalleryType().equals("Public")) {
                                Toast.makeText(activity, R.string.already_shared_to_all_classes_toast,
                                        Toast.LENGTH_LONG).show();
                                shareBtn.setVisibility(View.GONE);
                            } else {
                                shareBtn.setVisibility(View.VISIBLE);
                                chooseImageImgView.setVisibility(View.GONE);
                            }
                        } else {
                            Toast.makeText(activity, R.string.album_already_synced,
                                    Toast.LENGTH_SHORT).show();
                            shareBtn.setVisibility(View.GONE);
                            chooseImageImgView.setVisibility(View.VISIBLE);
                        }


                        deleteBtn.setVisibility(View.VISIBLE);
                        return true;
                    }
                });

        // Opens CreateAlbumFragment with no arguments, unlike a tap on a tile, which passes the
        // gallery id.
        chooseImageImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                launchCreateAlbum();
            }
        });

        shareBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Sharing needs a long-pressed album; galleryId is 0 after any share or delete.
                if (galleryId != 0) {
                    shareAlbum();
                } else {
                    Toast.makeText(activity, "Please select album", Toast.LENGTH_SHORT).show();
                }

            }
        });

        deleteBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Deletion asks first. Yes runs deleteAlbum, while No only hides the delete button
                // and leaves galleryId and the share button as they were.
                if (galleryId != 0) {
                    mExitAlert = new AlertDialog.Builder(activity)
                            .setCancelable(true)
                            .setMessage("Do you want to delete album ?")
                            .setPositiveButton("Yes",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int id) {
                                            deleteAlbum();
                                        }
                                    })
                            .setNegativeButton("No",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int id) {
                                            deleteBtn.setVisibility(View.GONE);
                                        }
                                    })
                            .create();

                    mExitAlert.show();

                } else {
                    Toast.makeText(activity, "Please select album", Toast.LENGTH_SHORT).show();
                }
            }


        });

    }

    /**
     * Replaces the content frame with a new CreateAlbumFragment and keeps this grid on the back
     * stack.
     */
    private void launchCreateAlbum() {
        CreateAlbumFragment createAlbumFragment = new CreateAlbumFragment();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Replace whatever is in the fragment_container view with this fragment,
        // and add the transaction to the back stack so the user can navigate back
        transaction.replace(R.id.content_frame, createAlbumFragment);
        transaction.addToBackStack(null);

        // Commit the transaction
        transaction.commit();
    }

    /**
     * The id and name are copied into the arguments before galleryId is reset and the buttons
     * hidden, so the selection is used up even if the user comes back.
     */
    private void shareAlbum() {
        ShareAlbumFragment fragment = new ShareAlbumFragment();
        FragmentManager fragmentManager = getFragmentManager();

        // pass data using bundle
        Bundle args = new Bundle();
        args.putLong("URI_LIST", galleryId);
        args.putString("GALLERY_NAME", galleryName);
        galleryId = 0;
        deleteBtn.setVisibility(View.GONE);
        shareBtn.setVisibility(View.GONE);
        fragment.setArguments(args);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content_frame, fragment);
        // The back-stack entry is named by mTag ("ViewAlbum"), so it can be popped by that name,
        // unlike the unnamed entries above.
        transaction.addToBackStack(mTag);
        transaction.commit();
    }

    /**
     * On success, the list is reloaded into galleryModels before notifyDataSetChanged, so getCount
     * and getView see the new list. On failure only a toast is shown. In both cases the selection
     * is cleared and the buttons return to their unselected state.
     */
    private void deleteAlbum() {
        try {
            // Runs from the dialog's Yes button, which only appears when galleryId was non-zero at
            // the time delete was pressed.
            if (centralDelegate.deleteGallery(galleryId)) {
                Toast.makeText(activity, " album deleted  ", Toast.LENGTH_SHORT).show();
                galleryModels = centralDelegate.getAllGallery(mSessionManager.getOrgnizationId());
                imageAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(activity, " error in delete album ", Toast.LENGTH_SHORT).show();
            }

            galleryId = 0;
            deleteBtn.setVisibility(View.GONE);
            shareBtn.setVisibility(View.GONE);
            chooseImageImgView.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            Log.e(TAG, "", e);
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement OnFragmentInteractionListener; if it does not, the
            // cast fails and a ClassCastException with a new message is thrown, stopping the
            // attach.
            viewFragmentListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnSignInCompleteListener");
        } catch (Exception e) {
            com.welrozo.android.util.Log.e(TAG, "", e);
        }

    }

    /**
     * Forwards the URI to the host activity only while a listener is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (viewFragmentListener != null) {
            viewFragmentListener.onViewFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        viewFragmentListener = null;
    }

    /**
     * Builds each album tile by position from the fragment's galleryModels field, so a reassigned
     * list takes effect on the next notifyDataSetChanged.
     */
    private class ImageAdapter extends BaseAdapter {
        private Context context;

        public ImageAdapter(Context c) {
            context = c;
        }

        // ---returns the number of albums---
        public int getCount() {

            // Reads the field on each call, so the count follows the list that deleteAlbum
            // reloads.
            return galleryModels.size();
        }

        // ---returns the position of an item---
        public Object getItem(int position) {
            return position;
        }

        // ---returns the ID of an item---
        public long getItemId(int position) {
            return position;
        }

        // ---returns the album tile view---
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycles tiles: a new tile is inflated and its child views cached in a ViewHolder
            // tag, while a reused tile takes its holder back from the tag.
            View view = convertView;
            ViewHolder holder;
            try {
                LayoutInflater vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (view == null) {
                    holder = new ViewHolder();
                    view = vi.inflate(R.layout.rtgallery_item, null);
                    holder.imageview = (ImageView) view.findViewById(R.id.thumbImage);
                    holder.albumName = (TextView) view.findViewById(R.id.albumName);
                    holder.syncStatus = (TextView) view.findViewById(R.id.sync_status);
                    holder.shareStatus = (TextView) view.findViewById(R.id.share_status);
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }

                GalleryModel model = galleryModels.get(position);
                if (model == null) {
                    return view;
                }
                // Albums whose media list is empty get the default thumbnail here; their name and
                // status are still filled in below. A null list passes
                // this check and then fails on size() in the name line.
                if (model.getMediaList() != null && model.getMediaList().size() == 0) {
                    holder.imageview.setImageResource(R.drawable.default_gallery);
                }
                holder.imageview.setId(position);

                // Only status "S" counts as sent; any other value, including "U", shows the
                // not-sent text.
                if (model.getSyncStatus().equals("S")) {
                    holder.syncStatus.setText(R.string.album_is_sent);
                } else {
                    holder.syncStatus.setText(R.string.album_not_sent);
                }

                // Compared without case, so "private" and "PRIVATE" both match; any type other
                // than private or public gets the not-shared text.
                if (model.getGalleryType().equalsIgnoreCase("Private")) {
                    holder.shareStatus.setText(R.string.album_is_shared_private);
                } else if (model.getGalleryType().equalsIgnoreCase("Public")) {
                    holder.shareStatus.setText(R.string.album_is_shared_public);
                } else {
                    holder.shareStatus.setText(R.string.album_is_not_Shared);
                }

                // Album name followed by its media count, e.g. "Trip" with three items shows "Trip
                // [3]".
                holder.albumName.setText(model.getGalleryName() + " [" + model.getMediaList().size() + "]");

                // The first media item's URI is used as the album's cover.
                ArrayList<MediaModel> mediaModels = model.getMediaList();
                String mediUri = "";
                if (mediaModels != null && !mediaModels.isEmpty()) {
                    MediaModel mModel = mediaModels.get(0);
                    if (mModel != null) {
                        mediUri = mModel.getMediaUri();
                    }
                }
                Uri uri = Uri.parse(mediUri);
                String segment = uri.getLastPathSegment();
                com.welrozo.android.util.Log.d(TAG, "LAST SEGMENT IN URI = " + segment);
                int integer;
                // handles media ids in the "image:1234" form
                if (segment.contains("image")) {
                    int index = segment.lastIndexOf(":");
                    String idStr = segment.substring(index + 1, segment.length());
                    integer = Integer.parseInt(idStr);
                } else {
                    integer = Integer.parseInt(segment);
                }
                uri.getPath();
                // Fetches the MICRO_KIND thumbnail for that image id through the content resolver,
                // on the calling thread; a null result falls back to the default gallery drawable.
                Bitmap Thumb = MediaStore.Images.Thumbnails.getThumbnail(activity.getApplicationContext().getContentResolver(), integer, MediaStore.Images.Thumbnails.MICRO_KIND, null);

                if (Thumb == null) {
                    try {
                        holder.imageview.setImageResource(R.drawable.default_gallery);
                    } catch (Exception ex) {
                        com.welrozo.android.util.Log.e(TAG, "", ex);
                    }
                } else {
                    holder.imageview.setImageBitmap(Thumb);
                }
                holder.id = position;
            } catch (Exception e) {
                Log.e(TAG, "view album", e);
            }

            return view;
        }

        /**
         * Caches a tile's child views so findViewById runs once per inflated tile; id holds the
         * position last bound to the tile.
         */
        class ViewHolder {
            ImageView imageview;
            TextView albumName;
            public TextView syncStatus;
            TextView shareStatus;
            int id;
        }


    }


    /**
     * Host activities implement this to receive the URIs passed to onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onViewFragmentInteraction(Uri uri);
    }

}
