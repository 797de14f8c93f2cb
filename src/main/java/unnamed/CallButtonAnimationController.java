package unnamed;

import android.view.animation.Animation;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Tells the call screen's listeners when the end-call button's move has ended.
 */
public class CallButtonAnimationController implements Animation.AnimationListener {

  /** Told when the button's animation has ended. */
  public interface Listener {

    void onAnimationEnd();
  }

  /**
   * Copy-on-write: a listener may add or remove itself during dispatch without breaking the loop.
   */
  private final Set<Listener> listeners = new CopyOnWriteArraySet<>();

  public void addListener(Listener listener) {
    listeners.add(listener);
  }

  public void removeListener(Listener listener) {
    listeners.remove(listener);
  }

  @Override public void onAnimationStart(Animation animation) {
  }

  @Override public void onAnimationEnd(Animation animation) {
    // Each dispatch walks a snapshot, so a listener added meanwhile is first told on the next end.
    for (Listener listener : listeners) {
      listener.onAnimationEnd();
    }
  }

  @Override public void onAnimationRepeat(Animation animation) {
  }
}
