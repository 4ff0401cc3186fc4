package com.welrozo.android.fragment.selections;

import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.interfaces.SelectionFragmentActionListener;
import com.welrozo.android.model.ClassSubject;

import java.util.List;

/**
 * Last selection tab: the subjects of the picked class. Picking one stores it in the session and
 * finishes the selection.
 */
public class SelectionSubjectFragment extends SelectionGridFragment<ClassSubject> {

    /**
     * Implemented by the activity hosting the selection tabs.
     */
    public interface SelectionSubjectFragmentActionListener extends SelectionFragmentActionListener {
    }

    @Override
    protected String title() {
        return "Select Subject";
    }

    @Override
    protected List<ClassSubject> loadItems(RTCentralDelegate centralDelegate) throws Exception {
        // Subjects load by class, not by division: the ClassId argument when it is positive, else
        // the class in the session.
        return centralDelegate.getClassSubjectByClassId(argumentOr("ClassId", mSessionManager.getClassId()));
    }

    @Override
    protected String label(ClassSubject item) {
        return item.getSubjectName();
    }

    @Override
    protected int itemId(ClassSubject item) {
        // This id is compared with the session's subject id, which onPicked stores as this
        // class-subject id.
        return item.getClassSubjectId();
    }

    @Override
    protected int selectedId() {
        return mSessionManager.getSubjectId();
    }

    @Override
    protected void onPicked(ClassSubject item) {
        mSessionManager.addSubjectId(item.getClassSubjectId());
        mSessionManager.addSubjectName(item.getSubjectName());
        // This is the last level, so there is nothing below to clear and the selection ends.
        mListener.onFinishSelection();
    }
}
