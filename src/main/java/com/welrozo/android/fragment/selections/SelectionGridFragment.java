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
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTSessionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the selection screen: a grid (or list) of the items of one level. Picking an item
 * stores it in the session and tells the host which tab comes next.
 */
public abstract class SelectionGridFragment<T> extends Fragment {

    private static final String TAG = "SelectionGridFragment";

    protected SelectionFragmentActionListener mListener;
    protected RTSessionManager mSessionManager;
    private final List<T> mItems = new ArrayList<>();
    private int mSelectedId;

    protected abstract String title();

    /** The items of this level, under the id the host passed in the arguments or else the session's. */
    protected abstract List<T> loadItems(RTCentralDelegate centralDelegate) throws Exception;

    protected abstract String label(T item);

    protected abstract int itemId(T item);

    protected abstract int selectedId();

    protected abstract void onPicked(T item);

    /** The id the host passed under key, or else the one in the session. */
    protected int argumentOr(String key, int sessionValue) {
        // Only a positive argument overrides; a missing, zero or negative one falls back to the
        // session. Example: BoardId 0 in the arguments uses the session's board id.
        return getArguments() != null && getArguments().getInt(key, 0) > 0 ? getArguments().getInt(key) : sessionValue;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must implement the listener; any other host fails at attach.
        if (context instanceof SelectionFragmentActionListener) {
            mListener = (SelectionFragmentActionListener) context;
        } else {
            throw new ClassCastException(context.toString() + " must implement SelectionFragmentActionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Item taps are ignored while the listener is null.
        mListener = null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_selection_grid, container, false);
        // The session manager is created here, so loadItems and selectedId must not run before
        // onCreateView.
        mSessionManager = new RTSessionManager(getActivity());
        GridView gridView = rootView.findViewById(R.id.gridview_selection);
        TextView txtEmpty = rootView.findViewById(R.id.textview_selection_empty);
        TextView txtTitle = rootView.findViewById(R.id.textview_selection_title);
        txtTitle.setText(title());
        // One column as a list unless the host asks for the grid.
        gridView.setNumColumns(mSessionManager.getBooleanValue("SELECTION_TAB_SHOW_GRID_VIEW") ? 3 : 1);

        // The list is cleared so a recreated view does not show the items twice.
        mItems.clear();
        try {
            // Items load synchronously on the thread running onCreateView. An exception is logged
            // and the tab shows as empty; a null list is treated the same way.
            List<T> items = loadItems(new RTCentralDelegate(getActivity()));
            if (items != null) {
                mItems.addAll(items);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error reading selection items", e);
        }
        txtEmpty.setVisibility(mItems.isEmpty() ? View.VISIBLE : View.GONE);
        // The selected id is read once per view, so a later change in the session does not
        // recolour the grid.
        mSelectedId = selectedId();

        // The adapter holds mItems itself, so a position in the click listener indexes the same
        // list.
        gridView.setAdapter(new ArrayAdapter<T>(getActivity(), R.layout.item_selection_grid, R.id.textview_selection_item, mItems) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                T item = getItem(position);
                TextView textView = view.findViewById(R.id.textview_selection_item);
                // The subclass label replaces the adapter's default toString text.
                textView.setText(label(item));
                // The level picked before shows in the selected colours.
                textView.setSelected(item != null && itemId(item) == mSelectedId);
                return view;
            }
        });
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            if (mListener != null) {
                onPicked(mItems.get(position));
            }
        });
        return rootView;
    }
}
