package unnamed;

import android.view.animation.Animation;

import javax.inject.Inject;

/**
 * Hands the end of a call button's animation to the one listener set.
 */
public class CallButtonAnimationController implements Animation.AnimationListener {

  private Listener listener;

  @Inject
  public CallButtonAnimationController() {
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  public void removeListener(Listener listener) {
    if (this.listener == listener) {
      this.listener = null;
    }
  }

  @Override public void onAnimationStart(Animation animation) {
  }

  @Override public void onAnimationEnd(Animation animation) {
    if (listener != null) {
      listener.onAnimationEnd();
    }
  }

  @Override public void onAnimationRepeat(Animation animation) {
  }

  public interface Listener {

    void onAnimationEnd();
  }
}
