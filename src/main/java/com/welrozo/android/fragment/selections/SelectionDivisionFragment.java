package com.welrozo.android.fragment.selections;

import com.welrozo.android.activity.RTHomeworkActivity;
import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.interfaces.SelectionFragmentActionListener;
import com.welrozo.android.model.Division;

import java.util.List;

/**
 * Third selection tab: the divisions of the picked class. Picking one stores it in the session and
 * opens the subject tab where the host lets subjects be picked, or else finishes the selection.
 */
public class SelectionDivisionFragment extends SelectionGridFragment<Division> {

    /**
     * Implemented by the activity hosting the selection tabs.
     */
    public interface SelectionDivisionFragmentActionListener extends SelectionFragmentActionListener {
    }

    @Override
    protected String title() {
        return "Select Division";
    }

    @Override
    protected List<Division> loadItems(RTCentralDelegate centralDelegate) throws Exception {
        // Uses the ClassId argument when it is positive, else the class in the session.
        return centralDelegate.getDivisionByClassId(argumentOr("ClassId", mSessionManager.getClassId()));
    }

    @Override
    protected String label(Division item) {
        return item.getDivisionName();
    }

    @Override
    protected int itemId(Division item) {
        return item.getDivisionId();
    }

    @Override
    protected int selectedId() {
        return mSessionManager.getDivisionId();
    }

    @Override
    protected void onPicked(Division item) {
        mSessionManager.addDivisionId(item.getDivisionId());
        mSessionManager.addDivisionName(item.getDivisionName());
        // A picked division starts without a lecture of the time table.
        mSessionManager.addTeacherTimeTableId(0);
        // The subject tab follows when the session flag is set, or when RTHomeworkActivity started
        // this screen for a result. getCallingActivity is null for a plain startActivity.
        boolean subjectAllowed = mSessionManager.getBooleanValue("SELECTION_ALLOW_SUBJECT_TAB_FIRST_TIME")
                || (getActivity() != null && getActivity().getCallingActivity() != null
                && getActivity().getCallingActivity().getClassName().equals(RTHomeworkActivity.class.getName()));
        if (subjectAllowed) {
            // 4 asks the host for the subject tab. It gets the class id, because subjects load by
            // class.
            mListener.addFragment(4, item.getClassId());
        } else {
            mListener.onFinishSelection();
        }
    }
}
