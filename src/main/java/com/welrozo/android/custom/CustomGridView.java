/*
 * GridView that measures itself tall enough to show all of its rows instead of limiting its height
 * to the space its parent offers.
 */
package com.welrozo.android.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class CustomGridView extends GridView {
	int mRequestedNumColumns = 0;

	public CustomGridView(Context context) {
		super(context);
	}

	public CustomGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measure with the largest possible height so all rows are shown
		int expandSpec = MeasureSpec.makeMeasureSpec(
				View.MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
		// MEASURED_SIZE_MASK is the largest size a spec can carry, so AT_MOST with it lets the
		// grid ask for its full content height.
		super.onMeasure(widthMeasureSpec, expandSpec);
		// The view must already have layout params here; otherwise this line throws.
		getLayoutParams().height = getMeasuredHeight();
	}
}
