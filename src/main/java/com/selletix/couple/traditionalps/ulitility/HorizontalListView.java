/*
 * Lays out an adapter's items in a row across the view's width and scrolls them by horizontal
 * drag. Only the items that overlap the visible window are kept as children. The gesture detector
 * turns drag distances into scrollPos and asks for a new layout. onLayout then clamps scrollPos,
 * trims children that left either edge, fills in new ones from the adapter on both sides, and
 * places them. Removed children go to a recycled queue that addChild and onMeasure hand back to
 * adapter.getView. firstPosition and firstLeft tie the first child to its adapter position and
 * content x, so every pass needs the children kept in adapter order.
 */
package com.selletix.couple.traditionalps.ulitility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import java.util.LinkedList;

/**
 * A list of the adapter's views side by side, scrolled horizontally by drag. Only the
 * views on screen are children; a tap on one reports its position to the item click listener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    public ListAdapter adapter;
    // Content coordinates: scrollPos is the content x at the view's left edge; the item at
    // firstPosition starts at firstLeft and the children follow it in order.
    private int scrollPos;
    /**
     * Upper bound for scrollPos. It stays at Integer.MAX_VALUE until a layout pass has the last
     * adapter item among its children, so before that, drags toward the end are not clamped.
     */
    private int maxScroll = Integer.MAX_VALUE;
    private int firstPosition;
    private int firstLeft;
    /**
     * Set by setAdapter so the next onLayout drops every child and starts again at position 0 with
     * content x 0.
     */
    private boolean dataChanged;
    /**
     * Views taken off the list, handed back to adapter.getView as the convertView; poll gives null
     * when the queue is empty, and the adapter then has to make a new view.
     */
    private final LinkedList<View> recycled = new LinkedList<>();
    private final GestureDetector gestureDetector;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down is what lets the detector go on to report scrolls and
                // taps for the gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous x minus the current x, so a finger moving left gives a
                // positive value and moves the content left; the clamp to 0..maxScroll is applied
                // in onLayout, not here.
                scrollPos += (int) distanceX;
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Children sit in adapter order from firstPosition, so child index i is adapter
                // position firstPosition + i; a tap on no child still consumes the event.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        int position = firstPosition + i;
                        performItemClick(child, position, adapter.getItemId(position));
                        return true;
                    }
                }
                return true;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        scrollPos = 0;
        dataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // the list takes every touch itself: taps become item clicks, drags scroll
        gestureDetector.onTouchEvent(ev);
        // super is never called, so the children get no touch events of their own and their own
        // click handlers never run.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // wrap_content: as tall as the first item
        if (heightMode != MeasureSpec.EXACTLY) {
            int itemHeight = 0;
            if (adapter != null && adapter.getCount() > 0) {
                // Item 0 is measured with no limits and then put into recycled, so the first
                // layout pass can reuse it.
                View item = adapter.getView(0, recycled.poll(), this);
                item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                itemHeight = item.getMeasuredHeight();
                recycled.add(item);
            }
            // AT_MOST caps the item height at the parent's size, so an item of 120 with at most
            // 100 gives 100; UNSPECIFIED takes the item height as it is; with no items the height
            // is 0.
            height = heightMode == MeasureSpec.AT_MOST ? Math.min(itemHeight, height) : itemHeight;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            // With no adapter the children are dropped without going to recycled.
            removeAllViewsInLayout();
            return;
        }
        if (dataChanged) {
            dataChanged = false;
            // Every child goes to recycled, and the window restarts at position 0, content x 0,
            // with the end not yet known.
            while (getChildCount() > 0) {
                removeChild(0);
            }
            firstPosition = 0;
            firstLeft = 0;
            maxScroll = Integer.MAX_VALUE;
        }
        // The clamp happens here, once per pass: with maxScroll 500, a drag to 560 leaves
        // scrollPos at 500, and a drag past the left end gives 0.
        scrollPos = Math.max(0, Math.min(scrollPos, maxScroll));
        // items may have changed size since the last pass (images loading)
        for (int i = 0; i < getChildCount(); i++) {
            measureChild(getChildAt(i));
        }
        int width = getWidth();
        // drop the items gone off the left edge
        while (getChildCount() > 0 && firstLeft + getChildAt(0).getMeasuredWidth() <= scrollPos) {
            // firstLeft moves on by the dropped width so the next child keeps its content x: with
            // firstLeft 0, widths 100 and 150 and scrollPos 120, child 0 (0..100) goes and
            // firstLeft becomes 100.
            firstLeft += getChildAt(0).getMeasuredWidth();
            firstPosition++;
            removeChild(0);
        }
        // contentRight is the content x just past the last child; the trims and fills below keep
        // it in step with the children.
        int contentRight = firstLeft;
        for (int i = 0; i < getChildCount(); i++) {
            contentRight += getChildAt(i).getMeasuredWidth();
        }
        // drop the items gone off the right edge
        while (getChildCount() > 0 && contentRight - getChildAt(getChildCount() - 1).getMeasuredWidth() >= scrollPos + width) {
            contentRight -= getChildAt(getChildCount() - 1).getMeasuredWidth();
            removeChild(getChildCount() - 1);
        }
        // fill to the right edge; with no children left, skip the items wholly left of the view
        int position = firstPosition + getChildCount();
        while (contentRight < scrollPos + width && position < adapter.getCount()) {
            View child = addChild(position, -1);
            int childWidth = child.getMeasuredWidth();
            // When the loop began with no children, for instance after a long jump, an item that
            // ends at or before scrollPos is removed at once. Example: scrollPos 250 and items 100
            // wide; items 0 and 1 are dropped in turn, firstLeft reaches 200, and item 2
            // (200..300) is kept.
            if (getChildCount() == 1 && contentRight + childWidth <= scrollPos) {
                removeChild(0);
                firstLeft += childWidth;
                firstPosition++;
            }
            contentRight += childWidth;
            position++;
        }
        // fill to the left edge; with no children left, skip the items wholly right of the view
        while (firstLeft > scrollPos && firstPosition > 0) {
            View child = addChild(firstPosition - 1, 0);
            int childWidth = child.getMeasuredWidth();
            firstLeft -= childWidth;
            firstPosition--;
            // firstLeft has already moved left by the item's width, so a lone item lying wholly
            // right of the view is dropped and contentRight is reset to firstLeft, which keeps the
            // empty window consistent.
            if (getChildCount() == 1 && firstLeft >= scrollPos + width) {
                removeChild(0);
                contentRight = firstLeft;
            }
        }
        // The content end is known only when the last adapter item is a child. maxScroll is then
        // how far the content extends past the view, e.g. a content right of 1300 and a width of
        // 480 give 820; content narrower than the view gives 0.
        if (firstPosition + getChildCount() == adapter.getCount()) {
            maxScroll = Math.max(0, contentRight - width);
        }
        // Content x becomes view x by subtracting scrollPos; children are placed top-aligned at 0,
        // one after another.
        int x = firstLeft - scrollPos;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    private View addChild(int position, int index) {
        // index -1 appends and 0 prepends; a view with no layout params gets wrap-content width
        // and match-parent height.
        View child = adapter.getView(position, recycled.poll(), this);
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        // addViewInLayout with preventRequestLayout true, so adding a child during onLayout does
        // not start another layout pass.
        addViewInLayout(child, index, params, true);
        measureChild(child);
        return child;
    }

    private void removeChild(int index) {
        // The view is queued before it is removed; both reads of getChildAt happen before removal
        // shifts the indexes.
        recycled.add(getChildAt(index));
        removeViewInLayout(getChildAt(index));
    }

    /**
     * A fixed width or height in the params is used exactly. A wrap or match width is measured
     * without limit. A match-parent height takes this view's current height exactly, and
     * wrap-content takes at most that height.
     */
    private void measureChild(View child) {
        LayoutParams params = child.getLayoutParams();
        int widthSpec = params.width >= 0
                ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightSpec = params.height >= 0
                ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(getHeight(), params.height == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        child.measure(widthSpec, heightSpec);
    }
}
