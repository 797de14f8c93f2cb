/*
 * Keeps two flags that are only ever set: entered by startEnterAnimation, and exiting by the first
 * startExitAnimation, so one instance runs at most one exit. Listeners hear start then end, either
 * from the animator's callbacks or back to back when the reveal is skipped.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewAnimationUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The dialer's closing reveal: once the screen's entry has finished, closing grows the animation
 * view as a circle from the screen's centre over it; before that, closing runs at once. Listeners
 * hear the start and the end.
 */
public class DialerRevealAnimator {

  private final List<AnimationListener> listeners = new ArrayList<>();
  private boolean entered;
  private boolean exiting;

  @Inject
  public DialerRevealAnimator() {
  }

  public void addListener(AnimationListener listener) {
    listeners.add(listener);
  }

  public void removeListener(AnimationListener listener) {
    listeners.remove(listener);
  }

  public void startEnterAnimation() {
    entered = true;
  }

  public void startExitAnimation(View animationView, View activityLayout) {
    if (exiting) {
      // Repeat calls are ignored, so listeners never hear a second start and end.
      return;
    }
    exiting = true;
    // Without an entry, or with the view detached, the reveal is skipped but both callbacks still
    // fire, so anything waiting on the end goes on.
    if (!entered || !animationView.isAttachedToWindow()) {
      notifyStart();
      notifyEnd();
      return;
    }
    int centerX = activityLayout.getWidth() / 2;
    int centerY = activityLayout.getHeight() / 2;
    Animator reveal = ViewAnimationUtils.createCircularReveal(animationView, centerX, centerY, 0,
        (float) Math.hypot(centerX, centerY));
    reveal.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationStart(Animator animation) {
        notifyStart();
      }

      @Override public void onAnimationEnd(Animator animation) {
        notifyEnd();
      }
    });
    // Made visible before starting, so the growing circle shows the view.
    animationView.setVisibility(View.VISIBLE);
    reveal.start();
  }

  private void notifyStart() {
    // Iterates over a copy, so a listener may remove itself in its callback without a
    // ConcurrentModificationException.
    for (AnimationListener listener : new ArrayList<>(listeners)) {
      listener.onAnimationStart();
    }
  }

  private void notifyEnd() {
    for (AnimationListener listener : new ArrayList<>(listeners)) {
      listener.onAnimationEnd();
    }
  }

  public interface AnimationListener {

    void onAnimationStart();

    void onAnimationEnd();
  }
}
