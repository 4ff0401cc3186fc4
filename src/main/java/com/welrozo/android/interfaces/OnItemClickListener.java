package com.welrozo.android.interfaces;

import android.view.View;

/**
 * Click on a row of a list, given by its position.
 */
public interface OnItemClickListener {
    /**
     * position is the clicked row's index in the list, not an item id.
     */
    void onItemClick(View view, int position);
}
