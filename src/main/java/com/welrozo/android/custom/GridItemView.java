/*
 * Grid cell that inflates a fixed item layout into itself and shows a label whose checked state
 * can be set with or without new text.
 */
package com.welrozo.android.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;

import com.akshardham.R;

public class GridItemView extends FrameLayout {
    private Context context;
    public CheckedTextView textView;

    public GridItemView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_subject_class_assign, this);
        // While the view is detached, getRootView() is this frame, so the lookup searches only the
        // layout inflated just above.
        textView = getRootView().findViewById(R.id.textview_my_class_display_name);
    }

    /**
     * Sets the label text, then delegates the checked state to the one-argument overload.
     */
    public void display(String text, boolean state) {
        textView.setText(text);
        display(state);
    }

    /**
     * Changes only the checked state and leaves the text as it is.
     */
    public void display(boolean state) {

        if (state) {
            textView.setChecked(true);
        } else {
            textView.setChecked(false);

        }
    }
}
