/*
 * The touch handler, the long-press listener and the scroll listener share the drag state held in
 * the fields. A long press records the lifted item's id and the ids of its neighbours. Each move
 * then shifts the floating bitmap and checks for a swap, and scroll-state callbacks keep the edge
 * scrolling going. Rows are found by adapter id, not by view, because swaps and relayouts move
 * items between row views.
 */
package com.welrozo.android.dynamicView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.Collections;
import java.util.List;

/**
 * ListView whose rows can be reordered by dragging: a long press lifts the row (drawn as a
 * floating copy that follows the finger), and passing over a neighbour swaps the two items in
 * the list given to setCheeseList, which must be the adapter's own list. The adapter must have
 * stable ids that follow the items (as TeacherTrackingArrayAdapter gives). Dragging near the top
 * or bottom edge scrolls the list.
 */
public class DynamicListView extends ListView {

    /**
     * Divided by screen density to get the pixel step of each edge scroll: density 2 gives 7 px
     * and density 3 gives 5 px after int truncation.
     */
    private static final int SMOOTH_SCROLL_AMOUNT_AT_EDGE = 15;
    /**
     * Stroke width in pixels of the border around the floating row; the stroke is centred on the
     * bitmap's edge, so about half of it falls inside.
     */
    private static final int LINE_THICKNESS = 8;
    private static final int INVALID_ID = -1;
    private static final int INVALID_POINTER_ID = -1;

    /**
     * Must be the same list the adapter reads, since swaps are made here and then announced
     * through notifyDataSetChanged.
     */
    private List<?> mCheeseList;

    private int mLastEventY = -1;
    /**
     * Reset to the latest touch Y after each swap, while mTotalOffset takes in the distance moved
     * so far, so the floating row's position stays continuous.
     */
    private int mDownY = -1;
    private int mDownX = -1;
    /**
     * Floating top = original top + mTotalOffset + (current Y - mDownY). Example: with a top of
     * 100 and a press at 120, a move to 190 gives 170; after a swap at 190 the offset is 70, and a
     * move to 200 gives 180.
     */
    private int mTotalOffset = 0;

    private boolean mCellIsMobile = false;
    private boolean mIsMobileScrolling = false;
    private int mSmoothScrollAmountAtEdge = 0;

    /**
     * Kept as ids so they still find the right rows after a swap or a scroll has moved items
     * between row views.
     */
    private long mAboveItemId = INVALID_ID;
    private long mMobileItemId = INVALID_ID;
    private long mBelowItemId = INVALID_ID;

    private BitmapDrawable mHoverCell;
    private Rect mHoverCellCurrentBounds;
    private Rect mHoverCellOriginalBounds;

    private int mActivePointerId = INVALID_POINTER_ID;

    /**
     * Set when the finger lifts during a scroll, so that the row is put down once the scroll state
     * returns to idle.
     */
    private boolean mIsWaitingForScrollFinish = false;
    private int mScrollState = OnScrollListener.SCROLL_STATE_IDLE;

    public DynamicListView(Context context) {
        super(context);
        init(context);
    }

    public DynamicListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public DynamicListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        setOnItemLongClickListener(mOnItemLongClickListener);
        setOnScrollListener(mScrollListener);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        mSmoothScrollAmountAtEdge = (int) (SMOOTH_SCROLL_AMOUNT_AT_EDGE / metrics.density);
    }

    /** The list the adapter shows; dragging reorders its items. */
    public void setCheeseList(List<?> cheeseList) {
        mCheeseList = cheeseList;
    }

    /** A long press lifts the pressed row so that it can be dragged. */
    private final AdapterView.OnItemLongClickListener mOnItemLongClickListener =
            new AdapterView.OnItemLongClickListener() {
                public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int pos, long id) {
                    mTotalOffset = 0;
                    // Uses the point from ACTION_DOWN rather than pos, and returns false so the
                    // press is not consumed when that point is not on a visible row.
                    int position = pointToPosition(mDownX, mDownY);
                    if (position == INVALID_POSITION) {
                        return false;
                    }
                    int itemNum = position - getFirstVisiblePosition();
                    View selectedView = getChildAt(itemNum);
                    if (selectedView == null) {
                        return false;
                    }
                    mMobileItemId = getAdapter().getItemId(position);
                    mHoverCell = getAndAddHoverView(selectedView);
                    // INVISIBLE keeps the row's space, so the gap stays under the floating copy.
                    selectedView.setVisibility(INVISIBLE);
                    mCellIsMobile = true;
                    updateNeighborViewsForID(mMobileItemId);
                    return true;
                }
            };

    /** A copy of the row, with a border, drawn over the list where the row was. */
    private BitmapDrawable getAndAddHoverView(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        int top = v.getTop();
        int left = v.getLeft();

        Bitmap b = getBitmapWithBorder(v);
        BitmapDrawable drawable = new BitmapDrawable(getResources(), b);

        // Bounds are in the list's coordinates, taken from the child's position, so the copy first
        // covers the row exactly.
        mHoverCellOriginalBounds = new Rect(left, top, left + w, top + h);
        mHoverCellCurrentBounds = new Rect(mHoverCellOriginalBounds);
        drawable.setBounds(mHoverCellCurrentBounds);
        return drawable;
    }

    private Bitmap getBitmapWithBorder(View v) {
        Bitmap bitmap = getBitmapFromView(v);
        Canvas can = new Canvas(bitmap);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(LINE_THICKNESS);
        paint.setColor(Color.BLACK);
        can.drawBitmap(bitmap, 0, 0, null);
        can.drawRect(rect, paint);
        return bitmap;
    }

    private Bitmap getBitmapFromView(View v) {
        // The size is at least 1 px because createBitmap rejects a zero width or height, which a
        // row not yet laid out would have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    /** Remembers the ids of the items above and below the lifted one. */
    private void updateNeighborViewsForID(long itemID) {
        int position = getPositionForID(itemID);
        android.widget.ListAdapter adapter = getAdapter();
        // Example: an item lifted at position 3 gives the ids at positions 2 and 4; at position 0
        // there is no item above, and at the last position none below.
        mAboveItemId = position - 1 >= 0 ? adapter.getItemId(position - 1) : INVALID_ID;
        mBelowItemId = position + 1 < adapter.getCount() ? adapter.getItemId(position + 1) : INVALID_ID;
    }

    /** The visible row showing the item with this id; null when it is off screen. */
    public View getViewForID(long itemID) {
        if (itemID == INVALID_ID) {
            return null;
        }
        int firstVisiblePosition = getFirstVisiblePosition();
        android.widget.ListAdapter adapter = getAdapter();
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            int position = firstVisiblePosition + i;
            // Child i shows position firstVisiblePosition + i. Only visible rows are searched, so
            // ids must be unique for the match to be the right row.
            if (position < adapter.getCount() && adapter.getItemId(position) == itemID) {
                return v;
            }
        }
        return null;
    }

    public int getPositionForID(long itemID) {
        View v = getViewForID(itemID);
        return v == null ? -1 : getPositionForView(v);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The floating copy is drawn after the children so that it lies over them.
        super.dispatchDraw(canvas);
        if (mHoverCell != null) {
            mHoverCell.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mDownX = (int) event.getX();
                mDownY = (int) event.getY();
                // Only this pointer drives the drag; moves from other fingers are ignored.
                mActivePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mActivePointerId == INVALID_POINTER_ID) {
                    break;
                }
                int pointerIndex = event.findPointerIndex(mActivePointerId);
                if (pointerIndex < 0) {
                    break;
                }
                mLastEventY = (int) event.getY(pointerIndex);
                int deltaY = mLastEventY - mDownY;
                if (mCellIsMobile) {
                    mHoverCellCurrentBounds.offsetTo(mHoverCellOriginalBounds.left,
                            mHoverCellOriginalBounds.top + deltaY + mTotalOffset);
                    mHoverCell.setBounds(mHoverCellCurrentBounds);
                    invalidate();
                    handleCellSwitch();
                    mIsMobileScrolling = false;
                    handleMobileCellScroll();
                    // Returning false without calling super stops the ListView from scrolling or
                    // selecting with the finger while a row is lifted.
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                touchEventsEnded();
                break;
            case MotionEvent.ACTION_CANCEL:
                touchEventsCancelled();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The lifted finger's index comes from the action bits, and the drag ends only if
                // it is the tracked pointer.
                pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                        >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == mActivePointerId) {
                    touchEventsEnded();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * When the floating row passes the top of the row above or below it, the two items swap
     * places in the list and the row that moved slides into its new place.
     */
    private void handleCellSwitch() {
        final int deltaY = mLastEventY - mDownY;
        int deltaYTotal = mHoverCellOriginalBounds.top + mTotalOffset + deltaY;

        View belowView = getViewForID(mBelowItemId);
        View mobileView = getViewForID(mMobileItemId);
        View aboveView = getViewForID(mAboveItemId);

        // With 100 px rows and the lifted row at top 100, a swap down happens once its top passes
        // 200, the lower neighbour's top, and a swap up once its top goes above 0, the upper
        // neighbour's top.
        boolean isBelow = (belowView != null) && (deltaYTotal > belowView.getTop());
        boolean isAbove = (aboveView != null) && (deltaYTotal < aboveView.getTop());

        if (isBelow || isAbove) {
            final long switchItemID = isBelow ? mBelowItemId : mAboveItemId;
            View switchView = isBelow ? belowView : aboveView;
            // Without the lifted row on screen, or without the list, there is nothing to swap, so
            // only the neighbours are looked up again.
            if (mobileView == null || mCheeseList == null) {
                updateNeighborViewsForID(mMobileItemId);
                return;
            }
            final int originalItem = getPositionForView(mobileView);
            // This swaps the items, not the views; with stable ids the adapter now reports the
            // lifted id at the neighbour's position.
            Collections.swap(mCheeseList, originalItem, getPositionForView(switchView));
            ((BaseAdapter) getAdapter()).notifyDataSetChanged();

            mDownY = mLastEventY;
            // Recorded before the relayout so the moved row can be slid from here.
            final int switchViewStartTop = switchView.getTop();

            mobileView.setVisibility(View.VISIBLE);
            // After the data change the neighbour's row view shows the lifted item, so it is
            // hidden, and the old row view, which now shows the neighbour, is made visible.
            switchView.setVisibility(View.INVISIBLE);

            updateNeighborViewsForID(mMobileItemId);

            final ViewTreeObserver observer = getViewTreeObserver();
            observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                public boolean onPreDraw() {
                    observer.removeOnPreDrawListener(this);
                    View switchedView = getViewForID(switchItemID);
                    // Adds the distance covered before this swap, which pairs with the mDownY
                    // reset above.
                    mTotalOffset += deltaY;
                    if (switchedView != null) {
                        int switchViewNewTop = switchedView.getTop();
                        // Example: a swap down with 100 px rows moves the neighbour from top 200
                        // to 100, so it starts 100 px lower and slides up into place over 150 ms.
                        switchedView.setTranslationY(switchViewStartTop - switchViewNewTop);
                        switchedView.animate().translationY(0).setDuration(150).start();
                    }
                    return true;
                }
            });
        }
    }

    /** Puts the lifted row down in its new place, once any scrolling has stopped. */
    private void touchEventsEnded() {
        final View mobileView = getViewForID(mMobileItemId);
        if (mCellIsMobile || mIsWaitingForScrollFinish) {
            mCellIsMobile = false;
            mIsWaitingForScrollFinish = false;
            mIsMobileScrolling = false;
            mActivePointerId = INVALID_POINTER_ID;

            // While the list is still scrolling the drop is put off; the scroll listener calls
            // back here when the scroll goes idle.
            if (mScrollState != OnScrollListener.SCROLL_STATE_IDLE) {
                mIsWaitingForScrollFinish = true;
                return;
            }
            mAboveItemId = INVALID_ID;
            mMobileItemId = INVALID_ID;
            mBelowItemId = INVALID_ID;
            if (mobileView != null) {
                mobileView.setVisibility(VISIBLE);
            }
            mHoverCell = null;
            invalidate();
        } else {
            touchEventsCancelled();
        }
    }

    private void touchEventsCancelled() {
        View mobileView = getViewForID(mMobileItemId);
        if (mCellIsMobile) {
            mAboveItemId = INVALID_ID;
            mMobileItemId = INVALID_ID;
            mBelowItemId = INVALID_ID;
            if (mobileView != null) {
                mobileView.setVisibility(VISIBLE);
            }
            mHoverCell = null;
            invalidate();
        }
        mCellIsMobile = false;
        mIsMobileScrolling = false;
        mActivePointerId = INVALID_POINTER_ID;
    }

    private void handleMobileCellScroll() {
        mIsMobileScrolling = handleMobileCellScroll(mHoverCellCurrentBounds);
    }

    /** Scrolls the list a step while the floating row touches its top or bottom edge. */
    public boolean handleMobileCellScroll(Rect r) {
        // offset, extent and range are in the list's scroll units: offset > 0 means content lies
        // above, and offset + extent < range means content lies below.
        int offset = computeVerticalScrollOffset();
        int height = getHeight();
        int extent = computeVerticalScrollExtent();
        int range = computeVerticalScrollRange();
        int hoverViewTop = r.top;
        int hoverHeight = r.height();

        if (hoverViewTop <= 0 && offset > 0) {
            // A duration of 0 makes each step immediate, and the true result lets
            // onScrollStateChanged take the next step when this one ends.
            smoothScrollBy(-mSmoothScrollAmountAtEdge, 0);
            return true;
        }
        // Example with a list 800 high: a floating row at top 750 and 100 high reaches 850 >= 800,
        // so the list scrolls down one step if more content lies below.
        if (hoverViewTop + hoverHeight >= height && (offset + extent) < range) {
            smoothScrollBy(mSmoothScrollAmountAtEdge, 0);
            return true;
        }
        return false;
    }

    /**
     * While a row is lifted, a scroll that brings other rows into view updates its neighbours
     * and may swap; when the scroll stops the edge scrolling goes on or the row is put down.
     */
    private final AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {

        // -1 marks that onScroll has not run yet; the first call takes the current values as the
        // previous ones, so it reports no change.
        private int mPreviousFirstVisibleItem = -1;
        private int mPreviousVisibleItemCount = -1;
        private int mCurrentFirstVisibleItem;
        private int mCurrentVisibleItemCount;

        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            mCurrentFirstVisibleItem = firstVisibleItem;
            mCurrentVisibleItemCount = visibleItemCount;

            mPreviousFirstVisibleItem = (mPreviousFirstVisibleItem == -1) ? mCurrentFirstVisibleItem : mPreviousFirstVisibleItem;
            mPreviousVisibleItemCount = (mPreviousVisibleItemCount == -1) ? mCurrentVisibleItemCount : mPreviousVisibleItemCount;

            boolean firstChanged = mCurrentFirstVisibleItem != mPreviousFirstVisibleItem;
            boolean lastChanged = mCurrentFirstVisibleItem + mCurrentVisibleItemCount
                    != mPreviousFirstVisibleItem + mPreviousVisibleItemCount;
            // New rows on screen may be the lifted item's neighbours or may already lie under the
            // floating row, so both are checked again.
            if ((firstChanged || lastChanged) && mCellIsMobile && mMobileItemId != INVALID_ID) {
                updateNeighborViewsForID(mMobileItemId);
                handleCellSwitch();
            }

            mPreviousFirstVisibleItem = mCurrentFirstVisibleItem;
            mPreviousVisibleItemCount = mCurrentVisibleItemCount;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            mScrollState = scrollState;
            // Each idle state starts the next edge step while the row is still at an edge, which
            // makes a chain of steps; otherwise a drop that was put off finishes here.
            if (mCurrentVisibleItemCount > 0 && scrollState == SCROLL_STATE_IDLE) {
                if (mCellIsMobile && mIsMobileScrolling) {
                    handleMobileCellScroll();
                } else if (mIsWaitingForScrollFinish) {
                    touchEventsEnded();
                }
            }
        }
    };
}
