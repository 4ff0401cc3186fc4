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
import com.welrozo.android.model.ClassModel;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTSessionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Second selection tab: the classes of the picked board. Picking one stores it in the session and
 * opens the division tab.
 */
public class SelectionClassFragment extends Fragment {

    private static final String TAG = "SelectionClassFragment";

    private SelectionFragmentActionListener mListener;
    private RTSessionManager mSessionManager;
    private final List<ClassModel> mItems = new ArrayList<>();
    private int mSelectedId;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof SelectionFragmentActionListener) {
            mListener = (SelectionFragmentActionListener) context;
        } else {
            throw new ClassCastException(context.toString() + " must implement SelectionFragmentActionListener");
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
        txtTitle.setText("Select Class");
        // One column as a list unless the host asks for the grid.
        gridView.setNumColumns(mSessionManager.getBooleanValue("SELECTION_TAB_SHOW_GRID_VIEW") ? 3 : 1);

        mItems.clear();
        try {
            RTCentralDelegate centralDelegate = new RTCentralDelegate(getActivity());
            List<ClassModel> items = centralDelegate.getClassByBoardId(getArguments() != null && getArguments().getInt("BoardId", 0) > 0 ? getArguments().getInt("BoardId") : mSessionManager.getBoardId());
            if (items != null) {
                mItems.addAll(items);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error reading selection items", e);
        }
        txtEmpty.setVisibility(mItems.isEmpty() ? View.VISIBLE : View.GONE);
        mSelectedId = mSessionManager.getClassId();

        gridView.setAdapter(new ArrayAdapter<ClassModel>(getActivity(), R.layout.item_selection_grid, R.id.textview_selection_item, mItems) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ClassModel item = getItem(position);
                TextView textView = view.findViewById(R.id.textview_selection_item);
                textView.setText(item.getClassName());
                // The level picked before shows in the selected colours.
                boolean selected = item != null && item.getClassId() == mSelectedId;
                textView.setSelected(selected);
                return view;
            }
        });
        gridView.setOnItemClickListener((parent, view, position, id) -> onPicked(mItems.get(position)));
        return rootView;
    }

    private void onPicked(ClassModel item) {
        if (mListener == null) {
            return;
        }
        mSessionManager.addClassId(item.getClassId());
        mSessionManager.addClassName(item.getClassName());
        mSessionManager.addDivisionId(0);
        mSessionManager.addDivisionName("");
        mSessionManager.addSubjectId(0);
        mSessionManager.addSubjectName("");
        mSessionManager.putBooleanValue("SELECTION_CLS_TAB_FIRST_TIME_VIEW", true);
        mListener.addFragment(3, item.getClassId());
    }
}
