package com.elrefen.messenger.voip.feature.voicecallfilters.ui.view;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Wraps a ViewPager so off-centre touches reach it and taps on visible side pages select them.
 */
public class VoiceCallFiltersViewPager extends FrameLayout implements ViewPager.OnPageChangeListener {


  private ViewPager viewPager;
  private boolean isPagerDragging = false;
  private Point centerPoint;
  private Point touchPoint;

  public VoiceCallFiltersViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    centerPoint = new Point();
    touchPoint = new Point();
    init();
  }

  public VoiceCallFiltersViewPager(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    centerPoint = new Point();
    touchPoint = new Point();
    init();
  }

  public VoiceCallFiltersViewPager(Context context) {
    super(context);
    centerPoint = new Point();
    touchPoint = new Point();
    init();
  }

  private void init() {
    setClipChildren(false);
    // Software layer, likely so children drawn outside the pager bounds render correctly.
    setLayerType(LAYER_TYPE_SOFTWARE, null);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    try {
      // A missing or wrong-type first child fails inflation with this message.
      viewPager = (ViewPager) getChildAt(0);
      viewPager.addOnPageChangeListener(this);
    } catch (Exception e) {
      throw new IllegalStateException("The root child of PagerContainer must be a ViewPager");
    }
  }

  @Override protected void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
    centerPoint.x = newWidth / 2;
    centerPoint.y = newHeight / 2;
  }

  // A tap on a page selects it; otherwise the event is recentred and handed to the pager.
  @Override public boolean onTouchEvent(MotionEvent ev) {
    boolean wasInPage = false;
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        touchPoint.x = (int) ev.getX();
        touchPoint.y = (int) ev.getY();
        wasInPage = selectPageAtTouch(ev);
        break;
    }

    // Moves the event by how far the touch-down was from the centre, so the pager receives every
    // event of the gesture as if it started at its centre. Example: 200×100 view, down at (30, 50)
    // → offset (+70, 0).
    ev.offsetLocation(centerPoint.x - touchPoint.x, centerPoint.y - touchPoint.y);

    // A tap that selects a page is consumed and not passed to the pager.
    return !wasInPage ? viewPager.dispatchTouchEvent(ev) : wasInPage;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    if (isPagerDragging) {
      // Redraws while scrolling so the unclipped side pages repaint.
      invalidate();
    }
  }

  @Override public void onPageSelected(int position) {

  }

  @Override public void onPageScrollStateChanged(int state) {
    isPagerDragging = state != ViewPager.SCROLL_STATE_IDLE;
  }

  /**
   * Screen coordinates of the view are compared against the raw screen coordinates of the touch;
   * the edges are exclusive.
   */
  private static boolean isPointInView(float x, float y, View view) {
    int[] location = new int[2];
    view.getLocationOnScreen(location);
    int viewX = location[0];
    int viewY = location[1];
    return (x > viewX && x < (viewX + view.getWidth()) && y > viewY && y < (viewY + view.getHeight()));
  }


  private boolean selectPageAtTouch(MotionEvent ev) {
    boolean wasInPage = false;
    // The pager adds pages in the order it makes them, not in adapter order, so each page carries
    // its adapter position as its tag. If several children match, the last one wins.
    for (int i = 0; i < viewPager.getChildCount(); i++) {
      View child = viewPager.getChildAt(i);
      if (isPointInView(ev.getRawX(), ev.getRawY(), child)) {
        viewPager.setCurrentItem((Integer) child.getTag());
        wasInPage = true;
      }
    }
    return wasInPage;
  }
}
