/*
 * Loads an animation resource through Android's AnimationUtils; the explicit import takes
 * precedence over this package's own AnimationUtils.
 */
package unnamed;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Loads view animations from resources.
 */
public class AnimationLoader {

  public Animation loadAnimation(Context context, int animationId) {
    return AnimationUtils.loadAnimation(context, animationId);
  }
}
