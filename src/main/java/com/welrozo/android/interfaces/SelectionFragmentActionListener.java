package com.welrozo.android.interfaces;

/**
 * Implemented by the activity hosting the selection tabs: a pick in one tab adds the next tab,
 * the last pick finishes the selection.
 */
public interface SelectionFragmentActionListener {
    /**
     * id identifies the item picked in tab selectionIndex; the next tab follows it.
     */
    void addFragment(int selectionIndex, int id);

    void onFinishSelection();
}
