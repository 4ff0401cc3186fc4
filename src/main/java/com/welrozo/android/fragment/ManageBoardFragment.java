/*
 * Edits the list of boards for the SchoolInfoActivity host. The list is shown in a RecyclerView
 * whose rows can be deleted or edited. New boards come from BoardDialog, either by ticking one of
 * four presets or by typing a name with notes. The fragment, its adapter and both dialogs work on
 * one shared ArrayList. That list is taken from the activity's schoolInfoModel when it exists, is
 * changed in place, and is redrawn through mAdapter.notifyDataSetChanged(). onResume relabels the
 * activity's edit button and action bar for this screen.
 */
package com.welrozo.android.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.akshardham.R;
import com.google.android.material.textfield.TextInputEditText;
import com.welrozo.android.activity.RTInjection;
import com.welrozo.android.activity.RTViewModelFactory;
import com.welrozo.android.activity.SchoolInfoActivity;
import com.welrozo.android.model.Board;
import com.welrozo.android.viewmodel.ManageBoardViewModel;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

public class ManageBoardFragment extends Fragment {

    private final String TAG = "ManageBoardFragment";
    /**
     * Created anew on each onCreateView and cleared in onStop, so onStop relies on a view having
     * been created first.
     */
    private CompositeDisposable mCompositeDisposable;
    private View rootView;
    private RecyclerView rcv_board;
    private BoardListAdapter mAdapter;
    /**
     * After onCreateView this holds the same object as the adapter's list. Adds and removes made
     * anywhere in this class therefore reach the adapter directly.
     */
    private ArrayList<Board> boardArrayList = new ArrayList<>();
    ManageBoardViewModel mViewModel;
    RTViewModelFactory mViewModelFactory;
    private SchoolInfoActivity activity;
    private CardView card_add_board;

    public ManageBoardFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated root is cached and reused when the view is recreated. The lookups, adapter
        // and listeners below are still redone on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_board_selection, container, false);
        }

        // This requires a SchoolInfoActivity host. Because the ViewModel is scoped to the
        // activity, it is shared with anything else that asks the same activity for
        // ManageBoardViewModel.
        activity = (SchoolInfoActivity) getActivity();
        mViewModelFactory = RTInjection.provideViewModelFactory(activity);
        mViewModel = ViewModelProviders.of(activity, mViewModelFactory).get(ManageBoardViewModel.class);
        mCompositeDisposable = new CompositeDisposable();

        rcv_board = rootView.findViewById(R.id.rcv_board);
        card_add_board = rootView.findViewById(R.id.card_add_board);

        rcv_board.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));

        // Without a schoolInfoModel the list keeps its previous contents, which is an empty list
        // on first creation.
        if(activity.schoolInfoModel!=null) {
            boardArrayList = activity.schoolInfoModel.getBoards();
        }
        mAdapter = new BoardListAdapter(boardArrayList);
        rcv_board.setAdapter(mAdapter);
        // Each click builds a new BoardDialog, so no state from an earlier dialog carries over.
        card_add_board.setOnClickListener(view -> {
            BoardDialog dialog = new BoardDialog(activity);
            dialog.show();
        });
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // This depends on activity having been set in onCreateView, which the fragment lifecycle
        // runs before onResume.
        activity.mEditBtn.setText("Save");
        activity.mActionBar.setTitle("Manage Board");
    }

    /**
     * Appends two fixed active boards, both with id 234, without notifying the adapter. A caller
     * must refresh the list itself for them to appear.
     */
    void initBoardModel() {
        Board board = new Board();
        board.setBoardName("SSC");
        board.setStatus("active");
        board.setSchoolBoardId(234);
        boardArrayList.add(board);

        Board board1 = new Board();
        board1.setBoardName("CBSE");
        board1.setStatus("active");
        board1.setSchoolBoardId(234);
        boardArrayList.add(board1);

    }

    class BoardListAdapter extends RecyclerView.Adapter<BoardListAdapter.ViewHolder> {

        /**
         * Set to the fragment's list in the constructor, so every removal here also changes the
         * fragment's list.
         */
        ArrayList<Board> boardArrayList;

        public BoardListAdapter(ArrayList<Board> boardArrayList) {
            this.boardArrayList = boardArrayList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view;
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_board_list, viewGroup, false);
            return new BoardListAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            Board boardDetail = boardArrayList.get(i);
            viewHolder.txtBoardName.setText(boardDetail.getBoardName());
            // The listener captures the position that was current when the row was bound. After a
            // removal, the full notifyDataSetChanged rebinds every row so these indices stay
            // current. For example, deleting B at index 1 of [A,B,C] leaves [A,C], and C's row is
            // rebound with index 1.
            viewHolder.imgDelete.setOnClickListener(view -> {
                        boardArrayList.remove(i); // remove the item from list
                        mAdapter.notifyDataSetChanged(); // notify the adapter
                    }
            );

            viewHolder.imgEdit.setOnClickListener(view -> {
                // The board id is passed in as the dialog's position argument and written back
                // unchanged on save. mBoard must be set before select is pressed, because the
                // dialog edits that same object in place.
                EditBoardDialog dialog = new EditBoardDialog(activity, boardDetail.getBoardName(), boardDetail.getNotes(), boardDetail.getSchoolBoardId());
                dialog.mBoard = boardDetail;
                dialog.show();
            });
        }

        @Override
        public int getItemCount() {
            return boardArrayList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtBoardName;
            ImageView imgDelete, imgEdit;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                txtBoardName = itemView.findViewById(R.id.txt_board_name);
                imgDelete = itemView.findViewById(R.id.img_delete);
                imgEdit = itemView.findViewById(R.id.img_edit);
            }
        }
    }


    class BoardDialog extends Dialog {

        private final String TAG = "BoardDialog";
        public Button btn_select, btn_cancel;
        private CheckedTextView mChCBSE, mChSSC, mChIB, mChICSE;
        private TextInputEditText edtBoardName, edtBoardDescription;

        public BoardDialog(Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Android requires requestWindowFeature to be called before setContentView adds
            // content, so these two calls cannot be swapped.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_manage_board);

            btn_select = findViewById(R.id.btn_select);
            btn_cancel = findViewById(R.id.btn_cancel);
            edtBoardName = findViewById(R.id.edt_board_name);
            mChCBSE = findViewById(R.id.txt_check_cbse);
            mChSSC = findViewById(R.id.txt_check_ssc);
            mChIB = findViewById(R.id.txt_check_ib);
            mChICSE = findViewById(R.id.txt_check_icse);
            edtBoardDescription = findViewById(R.id.edt_board_description);


            btn_cancel.setOnClickListener(view -> dismiss());

            // Each checked preset adds a Board named after its label, with status "Active", id 234
            // and no notes. The typed-name path additionally stores the trimmed notes.
            btn_select.setOnClickListener(view -> {
                String boardName = edtBoardName.getText().toString().trim();
                String notes = edtBoardDescription.getText().toString().trim();

                if (mChCBSE.isChecked()) {
                    Board boardDetail = new Board();
                    boardDetail.setBoardName(mChCBSE.getText().toString());
                    boardDetail.setStatus("Active");
                    boardDetail.setSchoolBoardId(234);
                    boardArrayList.add(boardDetail);
                    mAdapter.notifyDataSetChanged();
                    BoardDialog.this.dismiss();

                }
                if (mChSSC.isChecked()) {
                    Board boardDetail = new Board();
                    boardDetail.setBoardName(mChSSC.getText().toString());
                    boardDetail.setStatus("Active");
                    boardDetail.setSchoolBoardId(234);
                    boardArrayList.add(boardDetail);
                    mAdapter.notifyDataSetChanged();
                    BoardDialog.this.dismiss();

                }
                if (mChICSE.isChecked()) {
                    Board boardDetail = new Board();
                    boardDetail.setBoardName(mChICSE.getText().toString());
                    boardDetail.setStatus("Active");
                    boardDetail.setSchoolBoardId(234);
                    boardArrayList.add(boardDetail);
                    mAdapter.notifyDataSetChanged();
                    BoardDialog.this.dismiss();

                }
                if (mChIB.isChecked()) {
                    Board boardDetail = new Board();
                    boardDetail.setBoardName(mChIB.getText().toString());
                    boardDetail.setStatus("Active");
                    boardDetail.setSchoolBoardId(234);
                    boardArrayList.add(boardDetail);
                    mAdapter.notifyDataSetChanged();
                    BoardDialog.this.dismiss();
                } else {
                    // Validation order is name first, then notes, and only the first empty field
                    // gets an error. For example, name "ABC" with blank notes marks the
                    // description "Required", adds nothing and leaves the dialog open.
                    if (boardName.length() > 0) {
                        edtBoardName.setError(null);
                        if (notes.length() > 0) {
                            edtBoardDescription.setError(null);

                            Board boardDetail = new Board();
                            boardDetail.setBoardName(edtBoardName.getText().toString().trim());
                            boardDetail.setStatus("Active");
                            boardDetail.setSchoolBoardId(234);
                            boardDetail.setNotes(edtBoardDescription.getText().toString().trim());
                            boardArrayList.add(boardDetail);
                            mAdapter.notifyDataSetChanged();
                            BoardDialog.this.dismiss();

                        } else {
                            edtBoardDescription.setError("Required");
                        }
                    } else {
                        edtBoardName.setError("Required");
                    }
                }
            });

            // CheckedTextView does not toggle itself on click, so each listener flips its own
            // state. Checking one preset clears the other three, which makes them act like radio
            // buttons that can also be unticked.
            mChCBSE.setOnClickListener(view -> {
                if (mChCBSE.isChecked()) {
                    // uncheck it
                    mChCBSE.setChecked(false);
                } else {
                    // check it and uncheck the others
                    mChCBSE.setChecked(true);
                    mChIB.setChecked(false);
                    mChICSE.setChecked(false);
                    mChSSC.setChecked(false);
                }

            });

            mChSSC.setOnClickListener(view -> {
                if (mChSSC.isChecked()) {
                    // uncheck it
                    mChSSC.setChecked(false);
                } else {
                    // check it and uncheck the others
                    mChSSC.setChecked(true);
                    mChIB.setChecked(false);
                    mChICSE.setChecked(false);
                    mChCBSE.setChecked(false);
                }
            });

            mChICSE.setOnClickListener(view -> {
                if (mChICSE.isChecked()) {
                    // uncheck it
                    mChICSE.setChecked(false);
                } else {
                    // check it and uncheck the others
                    mChICSE.setChecked(true);
                    mChIB.setChecked(false);

                    mChCBSE.setChecked(false);
                    mChSSC.setChecked(false);
                }
            });

            mChIB.setOnClickListener(view -> {
                if (mChIB.isChecked()) {
                    // uncheck it
                    mChIB.setChecked(false);
                } else {
                    // check it and uncheck the others
                    mChIB.setChecked(true);
                    mChCBSE.setChecked(false);
                    mChICSE.setChecked(false);
                    mChSSC.setChecked(false);
                }
            });
        }
    }

/**
 * Reuses the add-board layout for editing a single existing Board. It hides the preset list and
 * prefills the text fields from the constructor values.
 */
class EditBoardDialog extends Dialog {

    private final String TAG = "BoardDialog";
    public Button btn_select, btn_cancel;
    private CheckedTextView mChCBSE, mChSSC, mChIB, mChICSE;
    private TextInputEditText edtBoardName, edtBoardDescription;
    LinearLayout ll_board_list;
    String mName;
    String mDescription;
    int boardId;
    Board mBoard;

    /**
     * The position argument holds the board's schoolBoardId, as passed by the adapter's edit
     * listener.
     */
    public EditBoardDialog(Context context, String name, String desc, int position) {
        super(context);
        mName = name;
        mDescription = desc;
        boardId = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_manage_board);

        btn_select = findViewById(R.id.btn_select);
        btn_cancel = findViewById(R.id.btn_cancel);
        ll_board_list = findViewById(R.id.ll_board_list);
        // INVISIBLE keeps the space of the preset list in the layout, whereas GONE would collapse
        // it.
        ll_board_list.setVisibility(View.INVISIBLE);
        edtBoardName = findViewById(R.id.edt_board_name);
        edtBoardDescription = findViewById(R.id.edt_board_description);
        // A null description shows as empty text. The required-notes check below then forces one
        // to be entered before saving.
        edtBoardDescription.setText(mDescription);
        edtBoardName.setText(mName);
        btn_cancel.setOnClickListener(view -> dismiss());

        btn_select.setOnClickListener(view -> {
            String boardName = edtBoardName.getText().toString().trim();
            String notes = edtBoardDescription.getText().toString().trim();

            if (boardName.length() > 0) {
                edtBoardName.setError(null);
                if (notes.length() > 0) {
                    edtBoardDescription.setError(null);

                    // Changes the shared Board object in place instead of adding a new one, so the
                    // row keeps its list position and only needs a redraw.
                    Board boardDetail = mBoard;
                    boardDetail.setBoardName(edtBoardName.getText().toString().trim());
                    boardDetail.setStatus("Active");
                    boardDetail.setSchoolBoardId(boardId);
                    boardDetail.setNotes(notes);
                    mAdapter.notifyDataSetChanged();
                    EditBoardDialog.this.dismiss();

                } else {
                    edtBoardDescription.setError("Required");
                }
            } else {
                edtBoardName.setError("Required");
            }
        });
    }
}


    /**
     * clear() disposes every held subscription while leaving the container usable. Nothing in this
     * class adds to it.
     */
    @Override
    public void onStop() {
        super.onStop();
        // clear all the subscriptions
        mCompositeDisposable.clear();
    }
}
