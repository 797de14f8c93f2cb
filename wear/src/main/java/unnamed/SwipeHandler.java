package unnamed;

import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Lets a button be dragged away from its side: released a third of the screen away it counts as
 * swiped, otherwise it goes back to its margin.
 */
public class SwipeHandler implements View.OnTouchListener {

  public interface Listener {
    void onSwiped(View view);
  }

  private final View view;
  private final int startMargin;
  private final boolean fromLeft;
  private final Listener listener;
  private final int swipeDistance;
  private float downX;

  /**
   * @param fromLeft whether the view sits by its left margin and is dragged right; otherwise it
   *     sits by its right margin and is dragged left
   */
  public SwipeHandler(DisplayMetrics metrics, View view, int startMargin, boolean fromLeft,
      Listener listener) {
    this.view = view;
    this.startMargin = startMargin;
    this.fromLeft = fromLeft;
    this.listener = listener;
    // A third of the screen width; for example, 320 px wide gives 106 px.
    this.swipeDistance = metrics.widthPixels / 3;
  }

  public void enable() {
    view.setOnTouchListener(this);
  }

  @Override public boolean onTouch(View v, MotionEvent event) {
    // A disabled view takes no touches, so it neither drags nor swipes.
    if (!v.isEnabled()) {
      return false;
    }
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downX = event.getRawX();
        // Returning true keeps the rest of the gesture coming here.
        return true;
      case MotionEvent.ACTION_MOVE:
        // The margin grows with the drag. Dragging back past the start holds it at startMargin.
        setMargin(startMargin + dragged(event));
        return true;
      case MotionEvent.ACTION_UP:
        if (dragged(event) >= swipeDistance) {
          // On a swipe the margin stays where the view was dropped; the listener decides what
          // follows.
          listener.onSwiped(v);
        } else {
          setMargin(startMargin);
        }
        return true;
      case MotionEvent.ACTION_CANCEL:
        setMargin(startMargin);
        return true;
      default:
        return false;
    }
  }

  private int dragged(MotionEvent event) {
    final float dx = event.getRawX() - downX;
    // Only drags away from the side count; drags toward it give 0. For example, dx -40 gives 0
    // when fromLeft and 40 otherwise.
    return (int) Math.max(0, fromLeft ? dx : -dx);
  }

  private void setMargin(int margin) {
    // The view must sit in a RelativeLayout, or this cast fails.
    final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
    if (fromLeft) {
      params.leftMargin = margin;
    } else {
      params.rightMargin = margin;
    }
    view.setLayoutParams(params);
  }
}
