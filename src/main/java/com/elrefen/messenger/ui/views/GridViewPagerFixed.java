/*
 * Grid pager that lets its children take vertical drags while still paging on horizontal ones. On
 * a down event, both touch callbacks reset the running totals and the last position. On each move,
 * they add the absolute x and y travel since the previous event. A gesture counts as vertical
 * while the summed y travel is larger than the summed x travel. The pager intercepts only moves
 * that are not vertical and whose x travel exceeds the touch slop.
 */
package com.elrefen.messenger.ui.views;

import android.content.Context;
import android.support.wearable.view.GridViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class GridViewPagerFixed extends GridViewPager {

    /**
     * These hold summed absolute travel since the last down, not net displacement, so
     * back-and-forth motion keeps adding up.
     */
    private float totalDeltaX;
    private float totalDeltaY;
    private float lastY;
    private float lastX;

    public GridViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Falls through to default, so the parent pager still receives the down event.
                setDownPosition(event);
            default:
                return super.onInterceptTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                // Intercept only mostly horizontal moves past the touch slop; vertical ones and taps
                // go to the children
                return !isVerticalSwipe(event)
                        && totalDeltaX > ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setDownPosition(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning false for vertical moves keeps the pager from scrolling on them.
                if (isVerticalSwipe(event)) {
                    return false;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    private void setDownPosition(MotionEvent event) {
        totalDeltaX = totalDeltaY = 0.0f;
        lastX = event.getX();
        lastY = event.getY();
    }

    /**
     * Updates the totals and the last position as a side effect, so it should run once per move
     * event. Example: moves of (3,10) and then (8,1) give totals x=11 and y=11; the strict
     * comparison makes a tie count as not vertical.
     */
    private boolean isVerticalSwipe(MotionEvent event) {
        float currentX = event.getX();
        float currentY = event.getY();
        totalDeltaX += Math.abs(currentX - lastX);
        totalDeltaY += Math.abs(currentY - lastY);
        lastX = currentX;
        lastY = currentY;

        return totalDeltaX < totalDeltaY;
    }
}
