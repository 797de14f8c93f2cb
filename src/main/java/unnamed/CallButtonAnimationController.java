package unnamed;

import android.view.animation.Animation;

<<<<<<< HEAD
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
=======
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

  private final Set<Listener> listeners = new CopyOnWriteArraySet<>();

  public void setListener(Listener listener) {
    listeners.add(listener);
  }

  public void removeListener(Listener listener) {
    listeners.remove(listener);
>>>>>>> w4-callscreen
  }

  @Override public void onAnimationStart(Animation animation) {
  }

  @Override public void onAnimationEnd(Animation animation) {
<<<<<<< HEAD
    if (listener != null) {
=======
    for (Listener listener : listeners) {
>>>>>>> w4-callscreen
      listener.onAnimationEnd();
    }
  }

  @Override public void onAnimationRepeat(Animation animation) {
  }
<<<<<<< HEAD

  public interface Listener {

    void onAnimationEnd();
  }
=======
>>>>>>> w4-callscreen
}
