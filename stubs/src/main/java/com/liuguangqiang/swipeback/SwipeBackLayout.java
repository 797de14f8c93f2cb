package com.liuguangqiang.swipeback;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for com.liuguangqiang.swipeback's SwipeBackLayout (not served): a layout whose content
 * the user drags down to close its activity. A drag starts only while the scroll child (if any)
 * cannot scroll up; released past a quarter of the height it finishes the activity, else the
 * content goes back. The listener hears the drag as fractions of that anchor and of the height.
 */
public class SwipeBackLayout extends FrameLayout {

    public interface SwipeBackListener {
        void onViewPositionChanged(float fractionAnchor, float fractionScreen);
    }

    private final int touchSlop;
    private SwipeBackListener listener;
    private View scrollChild;
    private float downY;
    private boolean dragging;

    public SwipeBackLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSwipeBackListener(SwipeBackListener listener) {
        this.listener = listener;
    }

    public void setScrollChild(View scrollChild) {
        this.scrollChild = scrollChild;
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            dragging = event.getY() - downY > touchSlop && (scrollChild == null || !scrollChild.canScrollVertically(-1));
        }
        return dragging;
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        float offset = Math.max(0, event.getY() - downY);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                moveContent(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && offset > getAnchor() && getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                } else {
                    moveContent(0);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveContent(float offset) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
        if (listener != null && getHeight() > 0) {
            listener.onViewPositionChanged(Math.min(1f, offset / getAnchor()), Math.min(1f, offset / getHeight()));
        }
    }

    private float getAnchor() {
        return getHeight() / 4f;
    }
}
