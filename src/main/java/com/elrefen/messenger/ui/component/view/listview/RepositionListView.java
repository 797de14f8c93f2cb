/*
 * ListView that scrolls a requested position into view during the next layout. setPendingPosition
 * stores the position and requests layout. layoutChildren then applies it once and resets it to
 * -1, which means nothing is pending.
 */
package com.elrefen.messenger.ui.component.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.elrefen.commons.log.Logger;

import unnamed.LoggerFactory;

public class RepositionListView extends ListView {

  private final Logger logger = LoggerFactory.getLogger();

  private int pendingPosition = -1;

  public RepositionListView(Context context) {
    super(context);
  }

  public RepositionListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public RepositionListView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setPendingPosition(int pendingPosition) {
    this.pendingPosition = pendingPosition;
    requestLayout();
  }

  @Override
  protected void layoutChildren() {
    try {
      super.layoutChildren();
      if (pendingPosition != -1) {
        // One is added while row 0 is on screen; for example, pending 4 with row 0 showing targets
        // 5.
        int targetPosition = pendingPosition + (getFirstVisiblePosition() == 0 ? 1 : 0);
        pendingPosition = -1;
        // The first visible row is counted as not visible, so a target there is still moved. The
        // list then lays out again at the new position.
        if (!isPositionVisible(targetPosition)) {
          setSelectionFromTop(targetPosition, getTopOffset());
          super.layoutChildren();
        }
      }
    } catch (IllegalArgumentException exception) {
      logger.e("RepositionListView", "Illegal Argument Exception while layout children");
    }
  }

  /**
   * Reuses the current vertical offset: the second child's top while row 0 shows, otherwise the
   * first child's top, and 0 when there are no children.
   */
  private int getTopOffset() {
    if (getChildAt(0) != null) {
      if (getFirstVisiblePosition() == 0 && getChildAt(1) != null) {
        return getChildAt(1).getTop();
      } else {
        return getChildAt(0).getTop();
      }
    }
    return 0;
  }

  private boolean isPositionVisible(int position) {
    return position >= getFirstVisiblePosition() + 1 && position <= getLastVisiblePosition();
  }

}
