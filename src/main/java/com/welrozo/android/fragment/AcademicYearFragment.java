/*
 * Shows a school's academic years as a vertical list inside the hosting SchoolInfoActivity and
 * lets the user add, edit and delete entries in memory. The list adapter wraps either the
 * activity's schoolInfoModel year list or the fragment's own list. Adding, editing and deleting
 * all change that same list object, or an element of it, and then call notifyDataSetChanged, so
 * any holder of the list sees the change. Tapping the add card opens YearDialog, a row's edit icon
 * opens EditYearDialog bound to that row's model, and the delete icon opens a YES/NO confirmation.
 * Both dialogs require three non-empty text fields and ask for confirmation before writing a
 * model.
 */
package com.welrozo.android.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.akshardham.R;
import com.google.android.material.textfield.TextInputEditText;
import com.welrozo.android.activity.RTInjection;
import com.welrozo.android.activity.RTViewModelFactory;
import com.welrozo.android.activity.SchoolInfoActivity;
import com.welrozo.android.model.AcademicYearModel;
import com.welrozo.android.viewmodel.ManageAcademicYearViewModel;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Calendar;

public class AcademicYearFragment extends Fragment {
    /**
     * Factory from RTInjection, built from the host activity and used only to obtain mViewModel.
     */
    private RTViewModelFactory mViewModelFactory;
    /**
     * Obtained with the activity as owner, so every fragment of the same activity that asks for
     * this class receives the same instance.
     */
    private ManageAcademicYearViewModel mViewModel;
    /**
     * Created in onCreateView and cleared in onStop, so onCreateView must have run before onStop
     * is reached.
     */
    private CompositeDisposable mCompositeDisposable;
    private final String TAG = "AcademicYearFragment";
    private RecyclerView rcv_year;
    /**
     * Kept across onCreateView calls so the layout is inflated once per fragment instance and
     * reused when the view is recreated.
     */
    private View rootView;
    private CardView card_add_year;
    /**
     * Host activity, cast in onCreateView; its schoolInfoModel, mEditBtn and mActionBar are read
     * and changed directly.
     */
    private SchoolInfoActivity activity;
    /**
     * Holds the most recently opened add dialog; the add dialog's YES handler checks it for null
     * and showing before dismissing it.
     */
    YearDialog mYearDialog;
    /**
     * Single adapter whose boardArrayList is the list that add, edit and delete all change.
     */
    YearListAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call; later calls hand back the same view tree.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_academic_managment, container, false);
        }
        // The cast throws ClassCastException if the fragment is attached to any other activity
        // type.
        activity = (SchoolInfoActivity) getActivity();

        mViewModelFactory = RTInjection.provideViewModelFactory(activity);

        mViewModel = ViewModelProviders.of(activity, mViewModelFactory).get(ManageAcademicYearViewModel.class);
        mCompositeDisposable = new CompositeDisposable();
        rcv_year = rootView.findViewById(R.id.rcv_academic);
        card_add_year = rootView.findViewById(R.id.card_add_year);
        // Rows stack top to bottom in normal order.
        rcv_year.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));

        // When the activity has no schoolInfoModel, the adapter is backed by the fragment's own
        // list, so the list renders empty until years are added.
        if (activity.schoolInfoModel != null) {
            mAdapter = new YearListAdapter(activity.schoolInfoModel.getAcademicYears());
            rcv_year.setAdapter(mAdapter);
        } else {
            mAdapter = new YearListAdapter(academicArrayList);
            rcv_year.setAdapter(mAdapter);
        }
        // Each tap builds a fresh YearDialog and overwrites mYearDialog, so only the latest one is
        // reachable through that field.
        card_add_year.setOnClickListener(v -> {
            mYearDialog = new YearDialog(activity);
            mYearDialog.show();
        });


        // The same rootView is returned on every call, inflated or reused.
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the host's shared button label and toolbar title every time this fragment
        // resumes.
        activity.mEditBtn.setText("Save");
        activity.mActionBar.setTitle("Manage Academic Year");

    }

    /**
     * Builds a YES/NO alert; YES removes the element at index from the adapter's list and redraws
     * the whole list, and NO only closes the alert. The index is the row position captured at bind
     * time, and an index outside the list throws IndexOutOfBoundsException on remove.
     */
    void conformationDialog(String msg, int index){
        AlertDialog.Builder builder =new AlertDialog.Builder(activity);
        builder.setMessage(msg);
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // The removal acts on the backing list itself, so with a schoolInfoModel present
                // the activity's year list shrinks too.
                mAdapter.boardArrayList.remove(index);
                mAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        AlertDialog alert=builder.create();
        alert.show();
    }

    /**
     * Fallback backing list used when the activity has no schoolInfoModel; as a field initializer
     * it already exists when onCreateView runs.
     */
    ArrayList<AcademicYearModel> academicArrayList =new ArrayList<>();
    /**
     * Renders AcademicYearModel rows and wires each row's edit and delete icons to the dialogs
     * below.
     */
    class YearListAdapter extends RecyclerView.Adapter<YearListAdapter.ViewHolder> {
        ArrayList<AcademicYearModel> boardArrayList;

        public YearListAdapter(ArrayList<AcademicYearModel> boardArrayList) {
            // Keeps the caller's list reference rather than a copy, which is what lets outside
            // changes to the list show after notifyDataSetChanged.
            this.boardArrayList = boardArrayList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_academic_year, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            AcademicYearModel model = boardArrayList.get(position);
            holder.txtYearName.setText(model.getDisplayName());
            // The start text gets a trailing " -" so the start and end views read together as a
            // range.
            holder.txtStartDate.setText(model.getAcademicStartDate() +" -");
            holder.txtEndDate.setText(model.getAcademicEndDate());
            holder.txtAcademicStatus.setText(model.getAcademicYearStatus());
            holder.txtBoardName.setText(model.getAcademicBoardName());
            // Trimmed, case-insensitive match, so "current" or " Current " gets the green
            // background; anything else, including empty text, gets the other drawable. Both
            // branches set a background so a recycled holder never keeps the previous row's
            // colour.
            if (holder.txtAcademicStatus.getText().toString().trim().equalsIgnoreCase("current")){
                holder.txtAcademicStatus.setBackground(ContextCompat.getDrawable(activity,R.drawable.rounded_corner_green));
            }else {
                holder.txtAcademicStatus.setBackground(ContextCompat.getDrawable(activity,R.drawable.rounded_corner_event));
            }

            // The lambda captures position as it was at bind time and passes it to
            // conformationDialog as the index to remove.
            holder.imgDelete.setOnClickListener(v->{
                conformationDialog("Do you want to delete this board ?", position);
            });

            holder.imgEdit.setOnClickListener(v->{

                // Copies the row's current values into the dialog's constructor for prefilling,
                // then hands over the model itself so the YES handler can write back into the same
                // list element.
                EditYearDialog editDialog = new EditYearDialog(activity,model.getDisplayName(),model.getAcademicBoardName(),model.getAcademicStartDate(),model.getAcademicEndDate(),model.getAcademicYearStatus());
                editDialog.editModel = model;
                editDialog.show();
            });

        }

        @Override
        public int getItemCount() {
            // Row count follows the backing list size, so an empty list shows no rows.
            return boardArrayList.size();
        }

        /**
         * Caches the row's view lookups once per inflated row so binding only sets text,
         * backgrounds and listeners.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtYearName,txtBoardName,txtStartDate,txtEndDate,txtAcademicStatus;
            ImageView imgDelete,imgEdit;
            public ViewHolder(View view) {
                super(view);
                txtYearName = view.findViewById(R.id.txt_academic_display_name);
                txtBoardName = view.findViewById(R.id.txt_academic_board);
                txtStartDate = view.findViewById(R.id.txt_academic_start);
                txtEndDate = view.findViewById(R.id.txt_academic_end);
                txtAcademicStatus= view.findViewById(R.id.txt_academic_status);
                imgDelete= view.findViewById(R.id.img_delete);
                imgEdit= view.findViewById(R.id.img_edit);
            }
        }
    }

    /**
     * Add dialog: collects a display name, start and end dates and a current/previous choice, then
     * on confirmation appends a new model to the adapter's list.
     */
    class YearDialog extends Dialog {
        private final String TAG = "BoardDialog";
        public Button btn_select;
        public Button btn_cancel;
        TextInputEditText edtDisplayName, edtStartDate, edtEdtDate;
        CheckedTextView chkCurrent, chkPrevious;

        public YearDialog(Context mContext) {
            super(mContext);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_manage_academic);

            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;
            // Window is six sevenths of screen width and half its height with integer division; on
            // a 1080 x 1920 screen, 6 * 1080 / 7 = 925 and 1920 / 2 = 960.
            getWindow().setLayout((6 * width) / 7, (height / 2));

            btn_select = findViewById(R.id.btn_select);
            btn_cancel = findViewById(R.id.btn_cancel);
            edtDisplayName = findViewById(R.id.edt_display_name);
            edtStartDate = findViewById(R.id.edt_start_date);
            edtEdtDate = findViewById(R.id.edt_end_date);
            chkCurrent = findViewById(R.id.txt_check_current);
            chkPrevious = findViewById(R.id.txt_check_previous);

            // Opens a date picker preset to today; the chosen date replaces the field text.
            edtStartDate.setOnClickListener(v -> {
                Calendar mcurrentDate = Calendar.getInstance();
                int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
                int mYear = mcurrentDate.get(Calendar.YEAR);
                int mMonth = mcurrentDate.get(Calendar.MONTH);

                DatePickerDialog.OnDateSetListener pDateSetListener = new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // Calendar months are zero-based, so the + 1 gives the usual month number:
                        // picking the fifth of March arrives as monthOfYear 2 and is written as
                        // "5/3/" followed by the year.
                        edtStartDate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                    }
                };
                new DatePickerDialog(activity, pDateSetListener, mYear, mMonth, mDay).show();
            });

            edtEdtDate.setOnClickListener(v -> {
                Calendar mcurrentDate = Calendar.getInstance();
                int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
                int mYear = mcurrentDate.get(Calendar.YEAR);
                int mMonth = mcurrentDate.get(Calendar.MONTH);

                DatePickerDialog.OnDateSetListener pDateSetListener = new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        edtEdtDate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                    }
                };
                new DatePickerDialog(activity, pDateSetListener, mYear, mMonth, mDay).show();
            });

            btn_cancel.setOnClickListener(v -> {
                AcademicYearFragment.YearDialog.this.dismiss();
            });

            // The two checked views act as a radio pair: a tap on either flips both, so after any
            // tap exactly one of them is checked.
            chkCurrent.setOnClickListener(v -> {
                if (chkCurrent.isChecked()) {
                    chkCurrent.setChecked(false);
                    chkPrevious.setChecked(true);
                } else {
                    chkCurrent.setChecked(true);
                    chkPrevious.setChecked(false);
                }
            });

            chkPrevious.setOnClickListener(v -> {
                if (chkPrevious.isChecked()) {
                    chkPrevious.setChecked(false);
                    chkCurrent.setChecked(true);
                } else {
                    chkPrevious.setChecked(true);
                    chkCurrent.setChecked(false);
                }
            });

            // Checks name, then start, then end; the first empty field gets a "required" error and
            // later fields are not checked, while each field that passes has its earlier error
            // cleared.
            btn_select.setOnClickListener(v -> {

                // Trimmed first, so a field holding only spaces counts as empty.
                String name = edtDisplayName.getText().toString().trim();
                String start = edtStartDate.getText().toString().trim();
                String end = edtEdtDate.getText().toString().trim();
                if (name.length() > 0) {
                    edtDisplayName.setError(null);
                    if (start.length() > 0) {
                        edtStartDate.setError(null);
                        if (end.length() > 0) {
                            edtEdtDate.setError(null);


                            AlertDialog.Builder builder =new AlertDialog.Builder(activity);
                            builder.setMessage("Do you want to add academic year?");
                            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // The model's fields are read again from the views at the
                                    // moment YES is pressed.
                                    AcademicYearModel model = new AcademicYearModel();
                                    model.setDisplayName(edtDisplayName.getText().toString().trim());
                                    model.setAcademicStartDate(edtStartDate.getText().toString().trim());
                                    model.setAcademicEndDate(edtEdtDate.getText().toString().trim());
                                    // Status stores the visible label of whichever view is
                                    // checked; the adapter's "current" colour test and
                                    // EditYearDialog's prefill both compare against this stored
                                    // text.
                                    if (chkCurrent.isChecked()) {
                                        model.setStatus(chkCurrent.getText().toString());
                                    } else {
                                        model.setStatus(chkPrevious.getText().toString());
                                    }

                                    // Appended at the end of the shared list, so the new year
                                    // becomes the last row.
                                    mAdapter.boardArrayList.add(model);
                                    mAdapter.notifyDataSetChanged();

                                    // Closes the add dialog once the model is stored; pressing an
                                    // AlertDialog button already closes the alert itself.
                                    if (mYearDialog != null && mYearDialog.isShowing()) {
                                        mYearDialog.dismiss();
                                    }
                                }
                            });

                            // NO only closes the alert and leaves the add dialog open with its
                            // entered values.
                            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            });

                            AlertDialog alert=builder.create();
                            alert.show();



                        } else {
                            edtEdtDate.setError("required");
                        }

                    } else {
                        edtStartDate.setError("required");
                    }

                } else {
                    edtDisplayName.setError("required");
                }


            });
        }
    }


    /**
     * Edit dialog: same layout as the add dialog, prefilled from one row, and on confirmation it
     * overwrites that row's model in place.
     */
    class EditYearDialog extends Dialog {
        private final String TAG = "BoardDialog";
        public Button btn_select;
        public Button btn_cancel;
        TextInputEditText edtDisplayName, edtStartDate, edtEdtDate;
        CheckedTextView chkCurrent, chkPrevious;
        /**
         * Initial values copied from the row; they are read only in onCreate to prefill the
         * fields.
         */
        String boardName,displayName,startDate,endDate,status;
        /**
         * Set by the caller after construction and before show(); the YES handler writes through
         * this reference.
         */
        AcademicYearModel editModel;

        /**
         * Stores the row's values for onCreate, since the field views do not exist until
         * setContentView runs.
         */
        public EditYearDialog(Context mContext,String displayName,String boardName,String startDate,String endDate,String status) {
            super(mContext);
            this.displayName=displayName;
            this.boardName=boardName;
            this.startDate=startDate;
            this.endDate=endDate;
            this.status=status;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_manage_academic);

            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;
            // Same sizing as the add dialog: six sevenths of screen width, half of screen height.
            getWindow().setLayout((6 * width) / 7, (height / 2));

            btn_select = findViewById(R.id.btn_select);
            btn_cancel = findViewById(R.id.btn_cancel);
            edtDisplayName = findViewById(R.id.edt_display_name);
            edtStartDate = findViewById(R.id.edt_start_date);
            edtEdtDate = findViewById(R.id.edt_end_date);
            chkCurrent = findViewById(R.id.txt_check_current);
            chkPrevious = findViewById(R.id.txt_check_previous);

            // Prefills after setContentView and the lookups, because the views are only available
            // from then on.
            edtDisplayName.setText(displayName);
            edtStartDate.setText(startDate);
            edtEdtDate.setText(endDate);

            // Any case of "current" selects the current option and every other value selects
            // previous, so exactly one option starts checked.
            if (status.equalsIgnoreCase("current")){
                chkCurrent.setChecked(true);
                chkPrevious.setChecked(false);
            }else {
                chkCurrent.setChecked(false);
                chkPrevious.setChecked(true);
            }

            // Uses the fragment's shared date helper instead of an inline picker; the picked date
            // is written into the tapped field.
            edtStartDate.setOnClickListener(v -> {
                setCalenderDate(edtStartDate);
            });

            edtEdtDate.setOnClickListener(v -> {
                setCalenderDate(edtEdtDate);
            });

            btn_cancel.setOnClickListener(v -> {
                AcademicYearFragment.EditYearDialog.this.dismiss();
            });

            chkCurrent.setOnClickListener(v -> {
                if (chkCurrent.isChecked()) {
                    chkCurrent.setChecked(false);
                    chkPrevious.setChecked(true);
                } else {
                    chkCurrent.setChecked(true);
                    chkPrevious.setChecked(false);
                }
            });

            chkPrevious.setOnClickListener(v -> {
                if (chkPrevious.isChecked()) {
                    chkPrevious.setChecked(false);
                    chkCurrent.setChecked(true);
                } else {
                    chkPrevious.setChecked(true);
                    chkCurrent.setChecked(false);
                }
            });

            // Validation works as in the add dialog: first empty field of name, start, end gets
            // "required", and passing fields have their errors cleared.
            btn_select.setOnClickListener(v -> {

                String name = edtDisplayName.getText().toString().trim();
                String start = edtStartDate.getText().toString().trim();
                String end = edtEdtDate.getText().toString().trim();
                if (name.length() > 0) {
                    edtDisplayName.setError(null);
                    if (start.length() > 0) {
                        edtStartDate.setError(null);
                        if (end.length() > 0) {
                            edtEdtDate.setError(null);


                            AlertDialog.Builder builder =new AlertDialog.Builder(activity);
                            builder.setMessage("Do you want to add academic year?");
                            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // The edited row's model is updated from the current field values on YES.
                                    AcademicYearModel model = editModel;
                                    model.setDisplayName(edtDisplayName.getText().toString().trim());
                                    model.setAcademicStartDate(edtStartDate.getText().toString().trim());
                                    model.setAcademicEndDate(edtEdtDate.getText().toString().trim());
                                    if (chkCurrent.isChecked()) {
                                        model.setStatus(chkCurrent.getText().toString());
                                    } else {
                                        model.setStatus(chkPrevious.getText().toString());
                                    }
                                    // Nothing is added or removed, because the list element was
                                    // changed in place; a redraw is enough to show the new values.
                                    mAdapter.notifyDataSetChanged();

                                    if (mYearDialog != null && mYearDialog.isShowing()) {
                                        mYearDialog.dismiss();
                                    }
                                }
                            });

                            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            });

                            AlertDialog alert=builder.create();
                            alert.show();



                        } else {
                            edtEdtDate.setError("required");
                        }

                    } else {
                        edtStartDate.setError("required");
                    }

                } else {
                    edtDisplayName.setError("required");
                }


            });
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // clear disposes the current subscriptions but leaves the container usable, unlike
        // dispose, so it can take new ones if the fragment starts again.
        mCompositeDisposable.clear();
    }

    /**
     * Opens a date picker preset to today and, when a date is set, writes it into the given field
     * as day/month/year with the month shifted from zero-based to one-based.
     */
    void setCalenderDate(EditText edtDate){
        Calendar mcurrentDate = Calendar.getInstance();
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);

        DatePickerDialog.OnDateSetListener pDateSetListener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                edtDate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
            }
        };
        new DatePickerDialog(activity, pDateSetListener, mYear, mMonth, mDay).show();
    }
}
