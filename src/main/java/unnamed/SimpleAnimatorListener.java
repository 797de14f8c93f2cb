package unnamed;

import android.animation.AnimatorListenerAdapter;

/**
 * An animator listener that does nothing: subclasses override the events they need.
 */
public abstract class SimpleAnimatorListener extends AnimatorListenerAdapter {
}
