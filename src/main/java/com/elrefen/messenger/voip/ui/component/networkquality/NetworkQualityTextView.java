/*
 * TextView that can reveal a message one character at a time while sliding its left margin in from
 * 0 to 5 dp. animationState moves from IDLE to RUNNING on the first setAnimatedText. It becomes
 * ENDED when typing finishes or when a later call sets the text at once, and restart sets it back
 * to IDLE. lock guards the state and charIndex shared by setAnimatedText and the posted typing
 * steps.
 */
package com.elrefen.messenger.voip.ui.component.networkquality;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NetworkQualityTextView extends TextView {
  private final Object lock = new Object();
  private Resources resources;

  private AnimationState animationState;
  private int charIndex;
  private String text;

  public NetworkQualityTextView(Context context) {
    super(context);
    initialize();
  }

  public NetworkQualityTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initialize();
  }

  public NetworkQualityTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initialize();
  }

  public void restart() {
    charIndex = 0;
    animationState = AnimationState.IDLE;
    setText("");
  }

  public void setAnimatedText(String text) {
    this.text = text;
    synchronized (lock) {
      if (animationState == AnimationState.IDLE) {
        animationState = AnimationState.RUNNING;
        startTypingAnimation();
        startSlideAnimation();
      } else {
        animationState = AnimationState.ENDED;
        setText(text);
      }
    }
  }

  /**
   * Overloads TextView's setText(CharSequence) rather than overriding it, so only String arguments
   * reset the margin to the full 5 dp; the CharSequence calls in the typing loop leave the slide
   * in control.
   */
  public void setText(String text) {
    super.setText(text);
    setLeftMargin(1f);
  }

  private void initialize() {
    resources = getResources();
    charIndex = 0;
    animationState = AnimationState.IDLE;
  }

  private void startTypingAnimation() {
    postDelayed(new Runnable() {
      @Override public void run() {
        synchronized (lock) {
          // Runs every 10 ms; for a 4-character text it shows lengths 0 through 4 over five steps
          // and marks ENDED on the sixth.
          if (animationState == AnimationState.RUNNING && charIndex <= text.length()) {
            setText(text.subSequence(0, charIndex));
            charIndex++;
            postDelayed(this, 10);
          } else {
            animationState = AnimationState.ENDED;
          }
        }
      }
    }, 10);
  }

  private void startSlideAnimation() {
    Animation animation = new Animation() {
      @Override protected void applyTransformation(float interpolatedTime, Transformation t) {
        // interpolatedTime goes from 0 to 1 over 100 ms, so the margin grows from 0 to 5 dp.
        setLeftMargin(interpolatedTime);
      }
    };
    animation.setDuration(100);
    startAnimation(animation);
  }

  private void setLeftMargin(float percentage) {
    // The cast needs the parent to give this view LinearLayout.LayoutParams.
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
    layoutParams.leftMargin =
        (int) (resources.getDisplayMetrics().density * 5
            * percentage);
    setLayoutParams(layoutParams);
  }

  enum AnimationState {
    IDLE, RUNNING, ENDED
  }
}
