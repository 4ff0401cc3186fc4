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
import com.welrozo.android.activity.RTHomeworkActivity;
import com.welrozo.android.model.Division;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTSessionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Third selection tab: the divisions of the picked class. Picking one stores it in the session and
 * opens the subject tab where the host lets subjects be picked, or else finishes the selection.
 */
public class SelectionDivisionFragment extends Fragment {

    private static final String TAG = "SelectionDivisionFragment";

    /**
     * Implemented by the activity hosting the selection tabs.
     */
    public interface SelectionDivisionFragmentActionListener extends SelectionFragmentActionListener {
    }

    private SelectionDivisionFragmentActionListener mListener;
    private RTSessionManager mSessionManager;
    private final List<Division> mItems = new ArrayList<>();
    private int mSelectedId;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof SelectionDivisionFragmentActionListener) {
            mListener = (SelectionDivisionFragmentActionListener) context;
        } else {
            throw new ClassCastException(context.toString() + " must implement SelectionDivisionFragmentActionListener");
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
        txtTitle.setText("Select Division");
        // One column as a list unless the host asks for the grid.
        gridView.setNumColumns(mSessionManager.getBooleanValue("SELECTION_TAB_SHOW_GRID_VIEW") ? 3 : 1);

        mItems.clear();
        try {
            RTCentralDelegate centralDelegate = new RTCentralDelegate(getActivity());
            List<Division> items = centralDelegate.getDivisionByClassId(getArguments() != null && getArguments().getInt("ClassId", 0) > 0 ? getArguments().getInt("ClassId") : mSessionManager.getClassId());
            if (items != null) {
                mItems.addAll(items);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error reading selection items", e);
        }
        txtEmpty.setVisibility(mItems.isEmpty() ? View.VISIBLE : View.GONE);
        mSelectedId = mSessionManager.getDivisionId();

        gridView.setAdapter(new ArrayAdapter<Division>(getActivity(), R.layout.item_selection_grid, R.id.textview_selection_item, mItems) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                Division item = getItem(position);
                TextView textView = view.findViewById(R.id.textview_selection_item);
                textView.setText(item.getDivisionName());
                // The level picked before shows in the selected colours.
                boolean selected = item != null && item.getDivisionId() == mSelectedId;
                textView.setSelected(selected);
                return view;
            }
        });
        gridView.setOnItemClickListener((parent, view, position, id) -> onPicked(mItems.get(position)));
        return rootView;
    }

    private void onPicked(Division item) {
        if (mListener == null) {
            return;
        }
        mSessionManager.addDivisionId(item.getDivisionId());
        mSessionManager.addDivisionName(item.getDivisionName());
        // A picked division starts without a lecture of the time table.
        mSessionManager.addTeacherTimeTableId(0);
        boolean subjectAllowed = mSessionManager.getBooleanValue("SELECTION_ALLOW_SUBJECT_TAB_FIRST_TIME")
                || (getActivity() != null && getActivity().getCallingActivity() != null
                && getActivity().getCallingActivity().getClassName().equals(RTHomeworkActivity.class.getName()));
        if (subjectAllowed) {
            mListener.addFragment(4, item.getClassId());
        } else {
            mListener.onFinishSelection();
        }
    }
}
