/*
 * Callback for a view's click at a position, short or long; it does nothing.
 */
package com.welrozo.android;

import android.view.View;

public class ItemClickListener
{
    public void onClick(View view, int position, boolean isLongClick)
    {
    }
}
