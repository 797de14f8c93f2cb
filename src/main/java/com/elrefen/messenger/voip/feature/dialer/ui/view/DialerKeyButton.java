/*
 * Frame layout that reports presses to one OnPressedListener: touch down reports true and touch up
 * reports false, each after FrameLayout's own touch handling, whose result is ignored. With a
 * listener set, those two events are consumed; without one, or for any other action, the method
 * returns false.
 */
package com.elrefen.messenger.voip.feature.dialer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class DialerKeyButton extends FrameLayout {
  private OnPressedListener pressedListener;

  public DialerKeyButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setOnPressedListener(OnPressedListener pressedListener) {
    this.pressedListener = pressedListener;
  }

  @Override public boolean onTouchEvent(MotionEvent motionEvent) {
    super.onTouchEvent(motionEvent);
    switch (motionEvent.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // Without a listener, returning false for down means later events of that gesture are not
        // delivered to this view.
        if (pressedListener != null) {
          pressedListener.onPressedStateChanged(this, true);
          return true;
        }
        break;

      // ACTION_CANCEL has no case, so a press that ends in cancel never reports false.
      case MotionEvent.ACTION_UP:
        if (pressedListener != null) {
          pressedListener.onPressedStateChanged(this, false);
          return true;
        }
        break;
    }
    return false;
  }

  public interface OnPressedListener {
    void onPressedStateChanged(View view, boolean pressed);
  }
}
