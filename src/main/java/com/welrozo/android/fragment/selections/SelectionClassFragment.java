/*
 * Lists the classes of one board and, on a pick, stores that class in the session and asks the
 * host for tab 3 with the class id. The board comes from the "BoardId" argument when it is
 * positive, otherwise from the session's board. Picking a class also resets the lower levels in
 * the session, so no division or subject from an earlier class stays selected.
 */
package com.welrozo.android.fragment.selections;

import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.model.ClassModel;

import java.util.List;

/**
 * Second selection tab: the classes of the picked board. Picking one stores it in the session and
 * opens the division tab.
 */
public class SelectionClassFragment extends SelectionGridFragment<ClassModel> {

    /**
     * Shown as the heading of the grid.
     */
    @Override
    protected String title() {
        return "Select Class";
    }

    @Override
    protected List<ClassModel> loadItems(RTCentralDelegate centralDelegate) throws Exception {
        // A missing or zero "BoardId" argument falls back to the board stored in the session.
        return centralDelegate.getClassByBoardId(argumentOr("BoardId", mSessionManager.getBoardId()));
    }

    @Override
    protected String label(ClassModel item) {
        return item.getClassName();
    }

    @Override
    protected int itemId(ClassModel item) {
        return item.getClassId();
    }

    @Override
    protected int selectedId() {
        return mSessionManager.getClassId();
    }

    @Override
    protected void onPicked(ClassModel item) {
        mSessionManager.addClassId(item.getClassId());
        mSessionManager.addClassName(item.getClassName());
        // Division and subject are reset to id 0 and an empty name, the values the session uses
        // for nothing picked.
        mSessionManager.addDivisionId(0);
        mSessionManager.addDivisionName("");
        mSessionManager.addSubjectId(0);
        mSessionManager.addSubjectName("");
        // Marks in the session that the class tab has been passed through.
        mSessionManager.putBooleanValue("SELECTION_CLS_TAB_FIRST_TIME_VIEW", true);
        // Tab 3 is the division tab; it receives this class id, which it can read back as its
        // "ClassId" argument.
        mListener.addFragment(3, item.getClassId());
    }
}
