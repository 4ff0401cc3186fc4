package com.welrozo.android.interfaces;

/**
 * Told by a drag helper when a row has been moved or swiped.
 */
public interface DragActionCompletionContract {
    /**
     * oldPosition is where the row started; newPosition is where it landed.
     */
    void onViewMoved(int oldPosition, int newPosition);

    void onViewSwiped(int position);
}
