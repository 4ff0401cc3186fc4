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
import com.welrozo.android.model.ClassSubject;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTSessionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Last selection tab: the subjects of the picked class. Picking one stores it in the session and
 * finishes the selection.
 */
public class SelectionSubjectFragment extends Fragment {

    private static final String TAG = "SelectionSubjectFragment";

    /**
     * Implemented by the activity hosting the selection tabs.
     */
    public interface SelectionSubjectFragmentActionListener extends SelectionFragmentActionListener {
    }

    private SelectionSubjectFragmentActionListener mListener;
    private RTSessionManager mSessionManager;
    private final List<ClassSubject> mItems = new ArrayList<>();
    private int mSelectedId;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof SelectionSubjectFragmentActionListener) {
            mListener = (SelectionSubjectFragmentActionListener) context;
        } else {
            throw new ClassCastException(context.toString() + " must implement SelectionSubjectFragmentActionListener");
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
        txtTitle.setText("Select Subject");
        // One column as a list unless the host asks for the grid.
        gridView.setNumColumns(mSessionManager.getBooleanValue("SELECTION_TAB_SHOW_GRID_VIEW") ? 3 : 1);

        mItems.clear();
        try {
            RTCentralDelegate centralDelegate = new RTCentralDelegate(getActivity());
            List<ClassSubject> items = centralDelegate.getClassSubjectByClassId(getArguments() != null && getArguments().getInt("ClassId", 0) > 0 ? getArguments().getInt("ClassId") : mSessionManager.getClassId());
            if (items != null) {
                mItems.addAll(items);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error reading selection items", e);
        }
        txtEmpty.setVisibility(mItems.isEmpty() ? View.VISIBLE : View.GONE);
        mSelectedId = mSessionManager.getSubjectId();

        gridView.setAdapter(new ArrayAdapter<ClassSubject>(getActivity(), R.layout.item_selection_grid, R.id.textview_selection_item, mItems) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ClassSubject item = getItem(position);
                TextView textView = view.findViewById(R.id.textview_selection_item);
                textView.setText(item.getSubjectName());
                // The level picked before shows in the selected colours.
                boolean selected = item != null && item.getClassSubjectId() == mSelectedId;
                textView.setSelected(selected);
                return view;
            }
        });
        gridView.setOnItemClickListener((parent, view, position, id) -> onPicked(mItems.get(position)));
        return rootView;
    }

    private void onPicked(ClassSubject item) {
        if (mListener == null) {
            return;
        }
        mSessionManager.addSubjectId(item.getClassSubjectId());
        mSessionManager.addSubjectName(item.getSubjectName());
        mListener.onFinishSelection();
    }
}
