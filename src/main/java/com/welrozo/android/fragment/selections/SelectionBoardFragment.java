package com.welrozo.android.fragment.selections;

import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.interfaces.SelectionFragmentActionListener;
import com.welrozo.android.model.Board;

import java.util.List;

/**
 * First selection tab: the boards of the organisation. Picking one stores it in the session and
 * opens the class tab, or finishes the selection when the host asked for a board only
 * ("BOARD_ONLY").
 */
public class SelectionBoardFragment extends SelectionGridFragment<Board> {

    /**
     * Implemented by the activity hosting the selection tabs.
     */
    public interface SelectionBoardFragmentActionListener extends SelectionFragmentActionListener {
    }

    @Override
    protected String title() {
        return "Select Board";
    }

    @Override
    protected List<Board> loadItems(RTCentralDelegate centralDelegate) throws Exception {
        // Uses the OrganizationId argument when it is positive, else the organisation in the
        // session.
        return centralDelegate.getAllBoardListByOrgId(argumentOr("OrganizationId", mSessionManager.getOrgnizationId()));
    }

    @Override
    protected String label(Board item) {
        return item.getBoardName();
    }

    @Override
    protected int itemId(Board item) {
        return item.getSchoolBoardId();
    }

    @Override
    protected int selectedId() {
        return mSessionManager.getBoardId();
    }

    @Override
    protected void onPicked(Board item) {
        mSessionManager.addBoardId(item.getSchoolBoardId());
        mSessionManager.addBoardName(item.getBoardName());
        // A new board clears the class, division and subject picked under the old one.
        mSessionManager.addClassId(0);
        mSessionManager.addClassName("");
        mSessionManager.addDivisionId(0);
        mSessionManager.addDivisionName("");
        mSessionManager.addSubjectId(0);
        mSessionManager.addSubjectName("");
        // Without a BOARD_ONLY argument, the class tab follows.
        if (getArguments() != null && getArguments().getBoolean("BOARD_ONLY", false)) {
            mListener.onFinishSelection();
        } else {
            mSessionManager.putBooleanValue("SELECTION_BRD_TAB_FIRST_TIME_VIEW", true);
            // 2 asks the host for the class tab and passes it the picked board id.
            mListener.addFragment(2, item.getSchoolBoardId());
        }
    }
}
