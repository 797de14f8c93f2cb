/*
 * Draws a vertical fast-scroll handle and a text bubble beside a RecyclerView, so that dragging
 * along this view's height jumps the list to the matching fraction of its items. A touch goes to
 * the RecyclerView at first; only move events arriving more than 100 ms after the down, timed from
 * lastTouchTime, drag the handle, show the bubble and scroll. In the other direction, the list's
 * scroll events move the handle to match, and its layout changes hide this view whenever the list
 * cannot scroll either way. setRecyclerView must be called before touches are handled, and the
 * list's adapter must implement BubbleTextProvider to supply bubble labels.
 */
package com.elrefen.messenger.ui.recyclerview.fastscroller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrefen.messenger.R;

import unnamed.BubbleTextProvider;
import com.elrefen.messenger.util.TimeProvider;

/**
 * Main view for showing fastscroller UI.
 */
public class FastScrollerView extends LinearLayout {
  
  private View handleView;
  private TextView bubbleView;
  /**
   * Height in pixels from onSizeChanged; every Y position and fraction is scaled against it, so it
   * stays 0 until the first layout.
   */
  private int height;
  private RecyclerView recyclerView;
  private final HideBubbleTask hideBubbleTask = new HideBubbleTask();
  private final ScrollListener scrollListener = new ScrollListener();
  private final LayoutChangeListener layoutChangeListener = new LayoutChangeListener();
  private final TimeProvider timeProvider = new TimeProvider();
  /**
   * Running hide animation, or null; cancelling it runs onAnimationCancel, which makes the bubble
   * invisible so the next drag shows it again.
   */
  private AnimatorSet bubbleAnimator = null;
  private long lastTouchTime;
  
  public FastScrollerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }
  
  public FastScrollerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context);
  }
  
  private void init(Context context) {
    setOrientation(HORIZONTAL);
    setClipChildren(false);
    
    LayoutInflater.from(context).inflate(R.layout.fastscroller, this);
    handleView = findViewById(R.id.fastscroller_handle);
    bubbleView = (TextView) findViewById(R.id.fastscroller_bubble);
  }
  
  @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    this.height = h;
  }
  
  @Override public boolean onTouchEvent(MotionEvent event) {
    // Without an attached list this view acts as a plain LinearLayout; otherwise the down, move,
    // up and cancel actions return true so this view keeps receiving the gesture.
    boolean result = true;
    if (recyclerView == null) {
      result = super.onTouchEvent(event);
    } else {
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
        lastTouchTime = timeProvider.currentTimeMillis();
        dispatchToRecyclerView(event);
      } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
        // A move within 100 ms of the down is treated as part of a list gesture and forwarded;
        // later moves drag the scroller instead.
        if (isIdle()) {
          setScrollerPosition(event.getY());
          
          if (bubbleAnimator != null) {
            bubbleAnimator.cancel();
          }
          // Drops any hide posted when a previous drag lifted, so the bubble stays up for this
          // drag.
          getHandler().removeCallbacks(hideBubbleTask);
          
          if (bubbleView.getVisibility() == INVISIBLE) {
            showBubble();
          }
  
          scrollToFraction(event.getY());
        } else {
          dispatchToRecyclerView(event);
        }
      } else if (event.getAction() == MotionEvent.ACTION_UP ||
          event.getAction() == MotionEvent.ACTION_CANCEL) {
        if (isIdle()) {
          // Hides the bubble one second after a drag ends; the up or cancel is still forwarded so
          // the list can finish its own gesture.
          getHandler().postDelayed(hideBubbleTask, 1000);
        }
        dispatchToRecyclerView(event);
      } else {
        result = super.onTouchEvent(event);
      }
    }
    return result;
  }
  
  private void dispatchToRecyclerView(MotionEvent event) {
    MotionEvent newEvent = MotionEvent.obtain(event);
    // Shifts X by the gap between this view's and the list's left edges, converting to the list's
    // coordinates when both share a parent; Y is kept.
    newEvent.offsetLocation(getLeft() - recyclerView.getLeft(), 0.0f);
    recyclerView.dispatchTouchEvent(newEvent);
  }
  
  private boolean isIdle() {
    return timeProvider.currentTimeMillis() - lastTouchTime > 100;
  }
  
  /**
   * Detaches both listeners from any previous list before attaching them to the new one, so no
   * list is tracked twice; passing null only detaches.
   */
  public void setRecyclerView(RecyclerView recyclerView) {
    if (this.recyclerView != null) {
      this.recyclerView.removeOnScrollListener(scrollListener);
      this.recyclerView.removeOnLayoutChangeListener(layoutChangeListener);
    }
    
    this.recyclerView = recyclerView;
    
    if (recyclerView != null) {
      this.recyclerView.addOnScrollListener(scrollListener);
      this.recyclerView.addOnLayoutChangeListener(layoutChangeListener);
    }
  }
  
  private void setScrollerPosition(float y) {
    int itemCount = recyclerView.getAdapter().getItemCount();
  
    if (itemCount == 0) {
      return;
    }
  
    // Example: height 1000 and y 250 give 0.25, so a 100 px handle sits at (1000 - 100) × 0.25 =
    // 225, and with 40 items the bubble shows the label for index 10.
    float normalizedPosition = y / height;
    
    int handleHeight = handleView.getHeight();
    handleView.setY(clamp(
        0, height - handleHeight,
        (int) ((height - handleHeight) * normalizedPosition))
    );
  
    int bubbleHeight = bubbleView.getHeight();
    bubbleView.setY(clamp(
        0, height - bubbleHeight,
        (int) ((height - bubbleHeight) * normalizedPosition)));
  
    // The clamp covers y at or past the bottom, where 1.0 × itemCount would be one past the last
    // index.
    int index = clamp(0, itemCount - 1, (int) (normalizedPosition * itemCount));
    // The adapter must implement BubbleTextProvider, or this cast throws ClassCastException.
    CharSequence bubbleText = ((BubbleTextProvider) recyclerView.getAdapter()).getBubbleText(index);
    bubbleView.setText(bubbleText);
  }
  
  private int clamp(int min, int max, int value) {
    return Math.min(Math.max(min, value), max);
  }
  
  private void scrollToFraction(float y) {
    if (recyclerView == null) {
      return;
    }
    
    float normalizedPosition = 0.0f;
    
    int itemCount = recyclerView.getAdapter().getItemCount();
    
    // A handle at the very top pins the list to item 0, and a handle within 5 px of the bottom
    // pins it to the last item, so both ends stay reachable when the finger's fraction falls
    // short.
    if (handleView.getY() != 0) {
      if (handleView.getY() + handleView.getHeight() >= height - 5) {
        normalizedPosition = 1.0f;
      } else {
        normalizedPosition = y / height;
      }
    }

    int position = clamp(0, itemCount - 1, (int) (normalizedPosition * itemCount));

    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
    // LinearLayoutManager can place the item flush with the top using offset 0; other managers
    // only bring it into view.
    if (layoutManager instanceof LinearLayoutManager) {
      LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
      linearLayoutManager.scrollToPositionWithOffset(position, 0);
    } else {
      recyclerView.getLayoutManager().scrollToPosition(position);
    }
  }
  
  private void showBubble() {
    AnimatorSet animatorSet = new AnimatorSet();
    
    // Pivot at the bubble's bottom-right corner so it grows from that corner, with scale and alpha
    // rising from 0 to 1 together over 100 ms.
    bubbleView.setPivotX(bubbleView.getWidth());
    bubbleView.setPivotY(bubbleView.getHeight());
    
    bubbleView.setVisibility(VISIBLE);
    
    Animator scaleX = ObjectAnimator.ofFloat(bubbleView, "scaleX", 0f, 1f).setDuration(100);
    Animator scaleY = ObjectAnimator.ofFloat(bubbleView, "scaleY", 0f, 1f).setDuration(100);
    Animator alpha = ObjectAnimator.ofFloat(bubbleView, "alpha", 0f, 1f).setDuration(100);
    
    animatorSet.playTogether(scaleX, scaleY, alpha);
    animatorSet.start();
  }
  
  private void hideBubble() {
    // Kept in the field so a new drag can cancel it; both the end and cancel callbacks make the
    // bubble invisible and clear the field.
    bubbleAnimator = new AnimatorSet();
    
    bubbleView.setPivotX(bubbleView.getWidth());
    bubbleView.setPivotY(bubbleView.getHeight());
    
    Animator scaleX = ObjectAnimator.ofFloat(bubbleView, "scaleX", 1f, 0f).setDuration(100);
    Animator scaleY = ObjectAnimator.ofFloat(bubbleView, "scaleY", 1f, 0f).setDuration(100);
    Animator alpha = ObjectAnimator.ofFloat(bubbleView, "alpha", 1f, 0f).setDuration(100);
    
    bubbleAnimator.playTogether(scaleX, scaleY, alpha);
    
    bubbleAnimator.addListener(new AnimatorListenerAdapter() {
    
      @Override public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        bubbleView.setVisibility(INVISIBLE);
        bubbleAnimator = null;
      }
  
      @Override public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        bubbleView.setVisibility(INVISIBLE);
        bubbleAnimator = null;
      }
    });
    
    bubbleAnimator.start();
  }
  
  class HideBubbleTask implements Runnable {
    
    @Override public void run() {
      hideBubble();
    }
  }
  
  class ScrollListener extends RecyclerView.OnScrollListener {
    
    @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      // Maps the first visible item to a fraction of the list: with 50 items and item 20 first,
      // the handle goes where y = 0.4 × height would put it. If the first visible position plus
      // the visible count equals total minus one, the index snaps to the last item (first 40 with
      // 9 visible gives 49/50).
      int firstVisibleItemPosition = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
      int visibleItemCount = recyclerView.getChildCount();
      int totalItemCount = recyclerView.getAdapter().getItemCount();
      
      int index = firstVisibleItemPosition == 0
          ? 0
          : firstVisibleItemPosition + visibleItemCount == totalItemCount - 1
               ? totalItemCount - 1
               : firstVisibleItemPosition;
  
      float position = index / (float) totalItemCount;

      setScrollerPosition(position * height);
    }
  }
  
  class LayoutChangeListener implements View.OnLayoutChangeListener {
    
    @Override public void onLayoutChange(
        View v, int left, int top, int right, int bottom,
        int oldLeft, int oldTop, int oldRight, int oldBottom) {
      
      // Hides the scroller when the list can scroll neither down (1) nor up (-1), and shows it
      // again once the content overflows.
      if (!recyclerView.canScrollVertically(1) &&
          !recyclerView.canScrollVertically(-1)) {
        
        setVisibility(View.GONE);
      } else {
        setVisibility(View.VISIBLE);
      }
    }
  }
}
