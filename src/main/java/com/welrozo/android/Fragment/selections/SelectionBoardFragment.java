package com.welrozo.android.fragment.selections;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.akshardham.R;
import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.interfaces.SelectionFragmentActionListener;
import com.welrozo.android.model.Board;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTSessionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * First selection tab: the boards of the organisation. Picking one stores it in the session and
 * opens the class tab, or finishes the selection when the host asked for a board only
 * ("BOARD_ONLY").
 */
public class SelectionBoardFragment extends Fragment {

    private static final String TAG = "SelectionBoardFragment";

    /**
     * Implemented by the activity hosting the selection tabs.
     */
    public interface SelectionBoardFragmentActionListener extends SelectionFragmentActionListener {
    }

    private SelectionBoardFragmentActionListener mListener;
    private RTSessionManager mSessionManager;
    private final List<Board> mItems = new ArrayList<>();
    private int mSelectedId;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof SelectionBoardFragmentActionListener) {
            mListener = (SelectionBoardFragmentActionListener) context;
        } else {
            throw new ClassCastException(context.toString() + " must implement SelectionBoardFragmentActionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_selection_grid, container, false);
        mSessionManager = new RTSessionManager(getActivity());
        GridView gridView = rootView.findViewById(R.id.gridview_selection);
        TextView txtEmpty = rootView.findViewById(R.id.textview_selection_empty);
        TextView txtTitle = rootView.findViewById(R.id.textview_selection_title);
        txtTitle.setText("Select Board");
        // One column as a list unless the host asks for the grid.
        gridView.setNumColumns(mSessionManager.getBooleanValue("SELECTION_TAB_SHOW_GRID_VIEW") ? 3 : 1);

        mItems.clear();
        try {
            RTCentralDelegate centralDelegate = new RTCentralDelegate(getActivity());
            List<Board> items = centralDelegate.getAllBoardListByOrgId(getArguments() != null && getArguments().getInt("OrganizationId", 0) > 0 ? getArguments().getInt("OrganizationId") : mSessionManager.getOrgnizationId());
            if (items != null) {
                mItems.addAll(items);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error reading selection items", e);
        }
        txtEmpty.setVisibility(mItems.isEmpty() ? View.VISIBLE : View.GONE);
        mSelectedId = mSessionManager.getBoardId();

        gridView.setAdapter(new ArrayAdapter<Board>(getActivity(), R.layout.item_selection_grid, R.id.textview_selection_item, mItems) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                Board item = getItem(position);
                TextView textView = view.findViewById(R.id.textview_selection_item);
                textView.setText(item.getBoardName());
                // The level picked before shows in the selected colours.
                boolean selected = item != null && item.getSchoolBoardId() == mSelectedId;
                textView.setSelected(selected);
                return view;
            }
        });
        gridView.setOnItemClickListener((parent, view, position, id) -> onPicked(mItems.get(position)));
        return rootView;
    }

    private void onPicked(Board item) {
        if (mListener == null) {
            return;
        }
        mSessionManager.addBoardId(item.getSchoolBoardId());
        mSessionManager.addBoardName(item.getBoardName());
        // A new board clears the class, division and subject picked under the old one.
        mSessionManager.addClassId(0);
        mSessionManager.addClassName("");
        mSessionManager.addDivisionId(0);
        mSessionManager.addDivisionName("");
        mSessionManager.addSubjectId(0);
        mSessionManager.addSubjectName("");
        if (getArguments() != null && getArguments().getBoolean("BOARD_ONLY", false)) {
            mListener.onFinishSelection();
        } else {
            mSessionManager.putBooleanValue("SELECTION_BRD_TAB_FIRST_TIME_VIEW", true);
            mListener.addFragment(2, item.getSchoolBoardId());
        }
    }
}
